/*
 * Records each created activity in a list and drops it when destroyed, so the newest live activity
 * can be fetched to start the SDK. The create and destroy callbacks also log when the SDK's main
 * screen opens or closes, and the other callbacks only log or do nothing. The instance must be
 * registered with the Application before the activities it should see are created.
 */
package com.fenbetor.ylzessc.flow;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import hc.mhis.paic.com.essclibrary.activity.ESSCMainActivity;

import java.util.LinkedList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Creation-order list; the last element is the most recently created activity not yet
     * destroyed.
     */
    LinkedList<Activity> activityStack = new LinkedList<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.d("MyActivityLifecycle", "onActivityCreated: " + activity.getLocalClassName());
        Log.d("MyActivityLifecycle", "Pid: " + android.os.Process.myPid());

        activityStack.add(activity);
        if (activity instanceof ESSCMainActivity) {
            Log.e("MyActivityLifecycle", "=========>>>>> 打开 ESSCMainActivity");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("MyActivityLifecycle", "onActivityStarted: " + activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d("MyActivityLifecycle", "onActivityStopped: " + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d("MyActivityLifecycle", "onActivityDestroyed: " + activity.getLocalClassName());
        if (activity instanceof ESSCMainActivity) {
            Log.e("MyActivityLifecycle", "=========>>>>> 关闭 ESSCMainActivity");
        }
        // Without this removal the list would keep destroyed activities and getTopActivity could
        // return one.
        activityStack.remove(activity);
    }

    /**
     * Returns the most recently created live activity, which need not be the one in the
     * foreground; LinkedList.getLast throws NoSuchElementException when no activity is tracked.
     */
    public Activity getTopActivity() {
        return activityStack.getLast();
    }
}
