/*
 * Shows the user's social security financial account with masked details and lets the user unbind
 * its bank card. initView registers with EventBus, injects router extras, requests account info
 * keyed by the session ID card, and parses the optional codeBean JSON to seed hasPayPwd. The
 * observers set in initData then fill the views from the response and keep aae010 as bankCode.
 * Clicks open coupon, record and bill screens through ARouter, and unbinding sends bankCode to the
 * view model; the result posts LoginEvent 70000 and finishes. hasPayPwd switches to "1" on
 * LoginEvent 60000 and decides what checkPayPwdAndNavigate does.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_common.constants.RouterActivityPath
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.QrCodeBean
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean
import com.fenbetor.ms.module_infomation.databinding.ActivityFinancialAccountBinding
import com.fenbetor.ms.module_infomation.viewmodel.FinancialAccountViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/module_infomation/FinancialAccountActivity")
class FinancialAccountActivity : BaseActivity<ActivityFinancialAccountBinding, FinancialAccountViewModel>(),
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_financial_account
    }

    /**
     * Filled by ARouter.inject in initView from the "codeBean" extra; it stays at its initial
     * value when the extra is absent.
     */
    @JvmField
    @Autowired(name = "codeBean")
    var codeBean: String = ""//二维码扫描内容
    var qrCodeBean: QrCodeBean? = null
    /**
     * Compared only against "0" in checkPayPwdAndNavigate, so any other value counts as a password
     * being set.
     */
    var hasPayPwd = "0"//是否设置交易密码，默认没有设置
    /**
     * Holds aae010 from the account response once it succeeds; both unbinding and
     * checkPayPwdAndNavigate send it.
     */
    var bankCode = ""//银行卡编码

    override fun initData() {
        viewModel.sscardInfoData.observe(this, object : IStateObserver<SscardInfoBean>(null) {
            //查询社保卡信息
            override fun onDataChange(bean: SscardInfoBean?) {
                dismissLoadingDialog()
                // Smart-casts bean to non-null for the block below; a null bean raises
                // NullPointerException here, outside the try.
                bean!!
                // Any exception while filling the views is caught and dropped, so views assigned
                // before the failure keep their new text.
                try {
                    bankCode = bean.aae010
                    binding.tvIdCard.text = CanvasUtils.maskIdNumber(bean.aac002)
                    binding.tvName.text = CanvasUtils.maskName(bean.aac003)
                    // Keeps the first three characters and replaces the rest with six asterisks,
                    // e.g. "ABC12345" becomes "ABC******"; a value shorter than 3 makes
                    // replaceRange throw, which the catch absorbs.
                    binding.tvCardNo.text = if (TextUtils.isEmpty(bean.aaz500)) {
                        "未知"
                    } else bean.aaz500.replaceRange(
                        3,
                        bean.aaz500.length,
                        "******"
                    )
                    binding.tvBankAccount.text = CanvasUtils.maskBankCard(bean.aae010)
                    // The icon is chosen from sbBankCardType through
                    // AppConstants.BankType.getBankIcon.
                    binding.ivBankLogo.setImageResource(AppConstants.BankType.getBankIcon(bean.sbBankCardType))
                } catch (e: Exception) {
                }
            }

            override fun onReload(state: View?) {
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                // The popup appears only when the error has a message; otherwise this handler just
                // hides the loading dialog.
                e?.message?.let {
                    XPopup.Builder(this@FinancialAccountActivity).asConfirm(
                        "提示",
                        it,
                        "",
                        "确认",
                        ConfirmClickListener(this@FinancialAccountActivity),
                        null,
                        true,
                        com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup
                    ).show()
                }


            }
        })
        // A data response and an empty response are handled the same way: toast, post LoginEvent
        // code 70000 to EventBus subscribers, then close this screen.
        viewModel.unbindResultData.observe(this, object : IStateObserver<BindCardUrlBean>(null) {
            //解绑结果
            override fun onDataChange(data: BindCardUrlBean?) {
                dismissLoadingDialog()
                CanvasUtils.showToast("解绑成功")
                EventBus.getDefault().post(LoginEvent(70000))
                finish()
            }

            override fun onReload(state: View?) { }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                CanvasUtils.showToast("解绑成功")
                EventBus.getDefault().post(LoginEvent(70000))
                finish()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }
        })
    }

    override fun initView() {
        // Registration comes first so LoginEvent updates to hasPayPwd can arrive from the start;
        // onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Injection must happen before codeBean is read below, or the extra would never be seen.
        ARouter.getInstance().inject(this);//Arouter注入
        setStatusBarColor(this, Color.WHITE)
        titleBar?.setTitle("社保金融账户管理")

        // 绑定事件
        binding.setClickListener(this)

        //查询账户信息
        showLoading()
        // The info request is keyed only by the ID card stored in UserSession under "aac002".
        val map: MutableMap<String, Any> = HashMap()
        map["aac002"] = UserSession.getIdCard()
        viewModel.getSscardInfo(map)

        if (!TextUtils.isEmpty(codeBean)) {
            // Gson throws on malformed JSON, and no handler here catches it.
            qrCodeBean = Gson().fromJson(codeBean, QrCodeBean::class.java)
            // A null payload or a null isHasPayPwd falls back to "0".
            hasPayPwd = qrCodeBean?.isHasPayPwd ?: "0"
        }

    }

    override fun hasTitleBar(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun onClick(v: View?) {
        // A fresh Bundle per click, so a bankStatus from an earlier click never carries over.
        var bundle = Bundle()
        when (v?.id) {


            //获取更多优惠券
            R.id.btn_get_more -> ARouter.getInstance()
                .build(RouterActivityPath.User.PRECISE_COUPON_ACTIVITY).withString("bankCode",bankCode).navigation()
            //查看全部优惠券
            R.id.img_my_coupon_all, R.id.txt_lblCouponAll -> ARouter.getInstance()
                .build(RouterActivityPath.User.MY_COUPON_ACTIVITY).navigation()
            //查看全部交易记录
            R.id.txt_lblRecord, R.id.img_rightRecord -> {
                // The three record entries open the same screen and differ only in bankStatus:
                // "0", "1" or "2".
                bundle.putString("bankStatus", "0")
                ARouter.getInstance().build(RouterActivityPath.User.NEW_TRANSACTION_RECORD_ACTIVITY)
                    .with(bundle).navigation()
            }

            //参保记录
            R.id.img_ysbjy -> {
                bundle.putString("bankStatus", "1")
                ARouter.getInstance().build(RouterActivityPath.User.NEW_TRANSACTION_RECORD_ACTIVITY)
                    .with(bundle).navigation()
            }
            //充值记录
            R.id.img_payBusRecord -> {
                bundle.putString("bankStatus", "2")
                ARouter.getInstance().build(RouterActivityPath.User.NEW_TRANSACTION_RECORD_ACTIVITY)
                    .with(bundle).navigation()
            }
            //乘坐记录
            R.id.img_busRecord2 -> ARouter.getInstance()
                .build(RouterActivityPath.User.NEW_BUS_RECORD_ACTIVITY).navigation()

            //账单管理
            R.id.img_jyjlgly -> ARouter.getInstance()
                .build(RouterActivityPath.User.BILL_MANAGEMENT_ACTIVITY).navigation()

            //解除绑定
            R.id.tv_unbind -> {
                showLoading()
                // Uses whatever bankCode holds now, which stays at its initial value if the
                // account query has not succeeded.
                viewModel.unbindUserSbBankCard(hashMapOf("aae010" to bankCode))
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: LoginEvent) {
        // Only code 60000 matters here; ThreadMode.MAIN delivers the event on the UI thread.
        if (messageEvent.code == 60000) {
            hasPayPwd = "1"
        }
    }

    fun checkPayPwdAndNavigate(path: String) {
        // With no password set, a confirm dialog using SetPayPwdListener appears instead of
        // navigating; otherwise path opens with bankCode passed as "aae010".
        if (hasPayPwd == "0") {
            XPopup.Builder(this).asConfirm(
                "提示",
                "您还未设置交易密码，是否去设置交易密码",
                "取消",
                "确认",
                SetPayPwdListener,
                null,
                false,
                com.fenbetor.ms.library_framework.R.layout.my_confim_popup
            ).show()
        } else {
            ARouter.getInstance().build(path).withString("aae010", bankCode).navigation()
        }
    }
}
