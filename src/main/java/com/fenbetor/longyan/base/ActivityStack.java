/*
 * Keeps one static, process-wide list of Activities in the order they were added, treating the
 * last one as the top. Callers add and remove entries themselves, and finishAll finishes each
 * listed Activity that is not already finishing.
 */
package com.fenbetor.longyan.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 *  Activity 管理类
 */
public class ActivityStack {

	private static List<Activity> activities = new ArrayList<>();//用一个集合来存放

	/**
	 * 添加
	 */
	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * 移除
	 */
	public static void removeActivity(Activity activity) {
		// Removes only the first matching entry; an Activity that is not listed leaves the list
		// unchanged.
		activities.remove(activity);
	}

	/**
	 * 获取top
	 */
	public static Activity getTopActivity() {
		// With an empty list the index is -1 and get throws IndexOutOfBoundsException.
		return getActivity(activities.size() - 1);
	}

	public static Activity getActivity(int index) {
		return activities.get(index);
	}

	/**
	 * 获取当前存放的Activity个数
	 */
	public static int size() {
		return activities.size();
	}

	/**
	 * 结束所有Activity
	 */
	public static void finishAll() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

}
