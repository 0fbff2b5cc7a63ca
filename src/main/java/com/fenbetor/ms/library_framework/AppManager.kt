package com.fenbetor.ms.library_framework

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.UserSession
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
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

    /** Back to the home screen (of the elder version when it is on), closing the others. */
    @JvmStatic
    fun backToHome() {
        finishAllActivity()
        ARouter.getInstance().build(if (Hawk.get("IS_ELDER", false)) "/app/ElderMainActivity" else "/app/MainActivity")
            .navigation()
    }

    /** Ends the session and opens the login screen, closing the others. */
    @JvmStatic
    fun logout() {
        UserSession.clear()
        EventBus.getDefault().post(LoginEvent(10001))
        finishAllActivity()
        ARouter.getInstance().build("/module_user/LoginActivity").navigation()
    }
}
