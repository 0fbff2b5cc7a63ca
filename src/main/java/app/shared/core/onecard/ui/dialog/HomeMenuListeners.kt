/*
 * Each subclass fixes a title and a route path, and the shared onClick builds a MenuData from them
 * for MenuNavigator.
 */
package app.shared.core.onecard.ui.dialog

import android.app.Activity
import android.view.View
import app.client.core.common.util.MenuNavigator
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.onecard.ui.dialog.HomeMenuDialog

/** An item of the home "+" menu: closes the menu and opens its screen (each needs a login). */
open class HomeMenuItemListener(private val dialog: HomeMenuDialog, private val name: String, private val path: String) :
    View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        val menu = MenuData(name, "", path)
        menu.loginFlag = "1"
        // The dialog must be built on an Activity context, because any other context makes this
        // cast throw.
        MenuNavigator.openMenu(dialog.context as Activity, menu)
    }
}

/**
 * Only the title and path differ between these three subclasses, so a new menu entry needs just
 * another subclass like them.
 */
class EsscCodeClickListener(dialog: HomeMenuDialog) : HomeMenuItemListener(dialog, "电子社保卡", "/module_essc/SocialCardActivity")

class MyMsgClickListener(dialog: HomeMenuDialog) : HomeMenuItemListener(dialog, "我的消息", "/app/MsgCenter")

class CardClickListener(dialog: HomeMenuDialog) : HomeMenuItemListener(dialog, "我的卡包", "/module_user/MyCardActivity")
