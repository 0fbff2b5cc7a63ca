package com.fenbetor.ms.onecard.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.client.core.common.util.MenuNavigator
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.onecard.databinding.FragmentMeBinding

/** The "我的" tab: who is logged in (or the way to log in) and the user's screens. */
class MineFragment : Fragment() {
    lateinit var binding: FragmentMeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false)
        binding.setClickListener { openMineRow(requireActivity(), it.id) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showUser(binding.tvName, binding.tvPhone)
    }
}

/** The name (or "登录/注册") and the masked mobile of the "me" pages. */
fun showUser(name: TextView, phone: TextView) {
    val user = UserSession.current()
    name.text = if (!UserSession.isLogin()) "登录/注册" else user.aac003.ifEmpty { user.username }
    phone.text = if (UserSession.isLogin()) CanvasUtils.maskMobile(user.aac167) else ""
}

/** A row of the "me" pages opens its screen; the user's own ones ask for a login first. */
fun openMineRow(activity: Activity, id: Int) {
    val (path, login) = when (id) {
        R.id.layout_user -> "/module_user/UserActivity" to true
        R.id.row_card -> "/module_user/MyCardActivity" to true
        R.id.row_msg -> "/app/MsgCenter" to true
        R.id.row_security -> "/module_user/AccountSecurityActivity" to true
        R.id.row_feedback -> "/module_user/FeedBackActivity" to true
        R.id.row_about -> "/module_user/AboutActivity" to false
        else -> "/module_user/SettingActivity" to false
    }
    val menu = MenuData("", "", path)
    menu.loginFlag = if (login) "1" else "0"
    MenuNavigator.openMenu(activity, menu)
}
