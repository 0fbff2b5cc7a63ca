package app.common.core.sdk

import android.app.Activity
import com.umeng.commonsdk.UMConfigure

/**
 * Starts Umeng statistics and push, once the user has agreed to the privacy notice.
 */
class UmengHelper {
    fun init(activity: Activity, appKey: String, messageSecret: String) {
        UMConfigure.init(activity.applicationContext, appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, messageSecret)
    }
}
