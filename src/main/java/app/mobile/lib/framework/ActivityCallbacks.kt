/*
 * Each created activity is passed to AppManager.addActivity and each destroyed one to
 * removeActivity; the other lifecycle stages do nothing.
 */
package app.mobile.lib.framework

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.fenbetor.ms.library_framework.AppManager

/**
 * Keeps AppManager's stack of open activities up to date.
 */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * This also runs for an activity recreated after a configuration change, so the new instance
     * is added after the old one was removed.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        AppManager.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        AppManager.removeActivity(activity)
    }
}
