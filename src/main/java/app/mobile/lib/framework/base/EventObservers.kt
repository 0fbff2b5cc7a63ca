package app.mobile.lib.framework.base

import androidx.lifecycle.Observer
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils

/** uiState.showLoading: show the loading dialog with the text. */
class ShowLoadingObserver(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.showLoadingWithMessage(value)
}

/** uiState.dismissLoading: dismiss the loading dialog. */
class DismissLoadingObserver(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.dismissLoadingDialog()
}

/** uiState.toast: show a toast. */
class ToastObserver(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = CanvasUtils.showToast(value)
}

/** uiState.finish: finish the screen. */
class FinishObserver(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.finish()
}

/** uiState.title: set the title. */
class TitleObserver(private val activity: BaseActivity<*, *>) : Observer<String> {
    override fun onChanged(value: String) = activity.setTitleText(value)
}
