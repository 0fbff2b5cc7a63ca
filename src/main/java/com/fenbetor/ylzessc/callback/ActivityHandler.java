/*
 * Hooks an implementer receives when an Activity becomes ready and when it closes.
 */
package com.fenbetor.ylzessc.callback;

import android.app.Activity;

/**
 * Activity操作
 */
public interface ActivityHandler {


	void onClose();
	/**
	 * Activity初始化完成
	 */
	void onActivityReady(Activity activity);

}
