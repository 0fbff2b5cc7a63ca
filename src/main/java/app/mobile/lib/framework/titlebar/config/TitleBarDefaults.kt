package app.mobile.lib.framework.titlebar.config

import com.fenbetor.ms.library_framework.widget.title.TitleBarView

/**
 * The title bar every BaseActivity screen gets.
 */
object TitleBarDefaults {
    @JvmStatic
    val builder = TitleBarView.Builder()
}
