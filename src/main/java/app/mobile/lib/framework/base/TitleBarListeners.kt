package app.mobile.lib.framework.base

import android.app.Activity
import android.view.View
import com.fenbetor.ms.library_framework.base.BaseActivity

/** The title bar's back button: the screen's goBack. */
class TitleBarLeftClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity is BaseActivity<*, *>) activity.goBack() else activity.onBackPressed()
    }
}

/** The title: it takes its clicks so that they do not reach the screen below. */
class TitleBarTitleClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
