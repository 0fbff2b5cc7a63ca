package app.mobile.lib.framework.base

import androidx.lifecycle.Observer
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils

/** uiState.event1: show the loading dialog with the text. */
class Event1Observer(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.showLoadingWithMessage(value)
}

/** uiState.event2: dismiss the loading dialog. */
class Event2Observer(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.dismissLoadingDialog()
}

/** uiState.event3: show a toast. */
class Event3Observer(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = CanvasUtils.F1(value)
}

/** uiState.event4: finish the screen. */
class Event4Observer(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.finish()
}

/** uiState.event5: set the title. */
class Event5Observer(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.setTitleText(value)
}
