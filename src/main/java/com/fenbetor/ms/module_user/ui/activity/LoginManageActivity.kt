/*
 * Shows whether the signed-in user's WeChat account is bound, and lets them bind or unbind it.
 * initView registers with EventBus and asks the view model for the current status. The three
 * LiveData observers set up in initData write the result into wechatSign and the status label.
 * onClick reads wechatSign to choose a path. Binding starts WeChat authorisation, whose code comes
 * back as a LoginEvent to onMessageEvent, which then calls bindWeChat. Unbinding calls
 * unBindWeChat directly. The EventBus registration made in initView is released in onDestroy.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.databinding.ActivityLoginManageBinding
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.bean.WechatBindData
import com.fenbetor.ms.module_user.viewmodel.LoginManageViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录管理页面
 *
 */
@Route(path = "/module_user/LoginManageActivity")
class LoginManageActivity : BaseActivity<ActivityLoginManageBinding, LoginManageViewModel>() ,View.OnClickListener {

    //微信绑定状态："0"未绑定，"1"已绑定
    var wechatSign: String = "0"

    override fun getLayoutId(): Int {
        return R.layout.activity_login_manage
    }

    override fun initData() {
        // The status query started in initView reports here, and this is the only place wechatSign
        // takes a value from the server.
        viewModel.wechatStatus.observe(this, object : IStateObserver<WechatBindData>(null) {
            override fun onDataChange(data: WechatBindData?) {
                dismissLoadingDialog()
                val wechatBindData:WechatBindData? = data
                // A null response or a null sign both fall back to "0", so the row shows the
                // unbound text rather than failing.
                wechatSign = wechatBindData?.sign ?: run { "0" }
                binding.tvBindStatus.text = if ("0" == wechatSign) "未绑定" else "已绑定"
            }

            override fun onReload(data: View?) {
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
        })

        // Success arrives through onDataEmpty, meaning the response has no body, so the bound
        // state is set locally instead of being queried again.
        viewModel.bindWeChatResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("绑定微信成功")
                wechatSign = "1"
                binding.tvBindStatus.text = "已绑定"
            }

            override fun onReload(data: View?) {
            }

            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
        })

        // Mirrors the bind observer: an empty success response flips wechatSign back to "0"
        // without a fresh status query.
        viewModel.unBindWeChatResult.observe(this, object : IStateObserver<SmsData>(null) {
            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("解绑微信成功")
                wechatSign = "0"
                binding.tvBindStatus.text = "未绑定"
            }

            override fun onReload(data: View?) {
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
        })
    }

    override fun initView() {
        // 注册事件监听者
        EventBus.getDefault().register(this)
        // The alpha of 0 passed with white asks for an opaque white status bar, matching the white
        // title bar.
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        titleBar?.setTitle("登录管理")
        binding.presenter = this
        // The dialog stays up until one of the wechatStatus callbacks dismisses it.
        showLoading()
        val map = HashMap<String, Any>()
        // The cached USER_INFO is read only when ACCESS_TOKEN is non-empty; with no token, no user
        // info is read and an empty userId is sent.
        map["userId"] = if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId
        else ""
        viewModel.checkWechaStatus(map)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rlWechat->{
                // For the bind branch this dialog is dismissed only by the bindWeChatResult
                // observer, after the LoginEvent arrives and the bind request returns.
                showLoading()
                // wechatSign holds whatever the last status, bind or unbind result set, so the tap
                // always does the opposite of the state currently shown.
                if ("0" == wechatSign) {
                    //去绑定
                    WeChatAuth.login(this)
                } else {
                    //取消绑定
                    val map = HashMap<String, Any>()
                    map["userId"] = if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId
                    else ""
                    viewModel.unBindWeChat(map)
                }
            }
        }
    }

    //接收微信绑定事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: LoginEvent) {
        messageEvent.run {
            // Only events of this type that carry a WeChat code (data) start a bind. Inside data?.run,
            // this is the code string, and it is sent with the userId.
            if (type == 40000) {
                data?.run {
                    showLoading()
                    val map = HashMap<String, Any>()
                    map["userId"] = if(!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId
                    else ""
                    // Inside data?.run, this refers to the non-null code string, so a null code
                    // sends nothing.
                    map["code"] = this
                    // The outcome is handled by the bindWeChatResult observer registered in
                    // initData.
                    viewModel.bindWeChat(map)
                }
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun onDestroy() {
        // This unregister pairs with the register in initView; without it, EventBus would keep a
        // reference to the destroyed activity and keep delivering events to it.
        super.onDestroy()
        // 注销事件监听者
        EventBus.getDefault().unregister(this)
    }
}
