package app.mobile.lib.framework.view.loading

import android.app.Dialog
import android.content.Context

/**
 * The loading dialog BaseActivity shows while a request runs; its content view is set by the caller.
 */
class LoadingDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
