/*
 * Switches the code field between SMS code and password entry; position 1 means password, and any
 * other position means SMS code.
 */
package app.client.main.user.ui.activity

import android.text.InputType
import android.view.View
import com.fenbetor.ms.module_user.ui.activity.BindWeChatActivity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * The two ways to log in before binding WeChat: 0 by SMS code, 1 by password.
 */
class TabSelectListener(private val activity: BindWeChatActivity) : OnTabSelectListener {

    override fun onTabSelect(position: Int) {
        activity.isPwdLogin = position == 1
        activity.binding.run {
            // Cleared so that text typed in one mode does not carry over into the other.
            etCode.setText("")
            etCode.hint = if (activity.isPwdLogin) "请输入密码" else "请输入验证码"
            // The password variation masks the text; SMS codes get a digit keyboard.
            etCode.inputType = if (activity.isPwdLogin) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                else InputType.TYPE_CLASS_NUMBER
            btnGetSms.visibility = if (activity.isPwdLogin) View.GONE else View.VISIBLE
            ivEye.visibility = if (activity.isPwdLogin) View.VISIBLE else View.GONE
        }
    }

    override fun onTabReselect(position: Int) {}
}
