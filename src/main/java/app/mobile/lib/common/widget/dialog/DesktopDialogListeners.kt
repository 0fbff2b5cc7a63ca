package app.mobile.lib.common.widget.dialog

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.fenbetor.ms.library_common.ui.ShortCutActitiy
import com.fenbetor.ms.library_common.widget.dialog.AddDesktopDialog
import com.fenbetor.ms.library_common.widget.dialog.RightMenuDialog

/** 查看帮助 in the add-to-desktop dialog: the guide to allowing desktop shortcuts. */
class HelpClickSpan(private val dialog: AddDesktopDialog) : ClickableSpan() {
    override fun onClick(widget: View) {
        dialog.dismiss()
        dialog.context.startActivity(
            Intent(dialog.context, ShortCutActitiy::class.java).putExtra(ShortCutActitiy.EXTRA_GUIDE, true)
        )
    }
}

/** The right menu's 添加到桌面 item: closes the menu and hands the choice on. */
class AddToDesktopClickListener(private val dialog: RightMenuDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.addToDesktopListener?.onAddToDesktop()
    }
}
