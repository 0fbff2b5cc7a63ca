package com.fenbetor.ms.library_framework

import android.app.Activity
import java.util.Stack

/**
 * The stack of open activities, kept by ActivityCallbacks.
 */
object AppManager {
    private val activityStack = Stack<Activity>()

    @JvmField
    val instance: AppManager = this

    @JvmStatic
    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    @JvmStatic
    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    @JvmStatic
    fun currentActivity(): Activity? = if (activityStack.isEmpty()) null else activityStack.lastElement()

    @JvmStatic
    fun finishCurrentActivity() {
        currentActivity()?.finish()
    }

    @JvmStatic
    fun finishAllActivity() {
        for (activity in ArrayList(activityStack)) {
            if (!activity.isFinishing) activity.finish()
        }
        activityStack.clear()
    }

    @JvmStatic
    fun finishAllActivities() = finishAllActivity()

    fun finishAll() = finishAllActivity()
}
