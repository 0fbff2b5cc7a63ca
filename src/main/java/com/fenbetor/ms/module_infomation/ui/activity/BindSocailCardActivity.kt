/*
 * Runs the two steps of binding a social security card for bus rides, with the step chosen by the
 * whereFrom extra. The default car_code mode shows the ride agreement, where the one-cent ride
 * phrase links to its page. Agreeing reopens this activity in bind_card mode and closes the
 * current one. The other mode shows the user's masked card details. There, the next button sends
 * card number, ID, the typed phone and name to a real-name check, and a passed check requests a
 * binding URL that opens in a web view. Card details are fetched on every start, in both modes.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.webview.WebViewActivity
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.BankRealnameBean
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean
import com.fenbetor.ms.module_infomation.databinding.ActivityBindSocialCardBinding
import com.fenbetor.ms.module_infomation.viewmodel.BindSocialCardViewModel

import kotlin.jvm.JvmField

@Route(path = "/module_infomation/BindSocailCardActivity")
/**
 * 绑定社保卡
 */
class BindSocailCardActivity : BaseActivity<ActivityBindSocialCardBinding, BindSocialCardViewModel>(), View.OnClickListener {
    @Autowired(name = "whereFrom")
    @JvmField
    var whereFrom:String = "car_code"
    /**
     * Set only when the card-info request returns data, which is why onClick checks isInitialized
     * before using it.
     */
    lateinit var sscardInfoBean:SscardInfoBean
    override fun getLayoutId(): Int {
        return R.layout.activity_bind_social_card
    }
    override fun getVariableId(): Int {
        return 5
    }
    override fun initView() {
        // Must come before the whereFrom check below, or the default mode would always be used.
        ARouter.getInstance().inject(this)
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        if (whereFrom == "car_code"){
            titleBar?.setTitle("公交乘车协议")
            binding.btnNext.text="同意"
            binding.llAgreement.visibility= View.VISIBLE
            binding.llCardInfo.visibility= View.GONE

            val text = binding.tvAgreement.text
            val spannableString = SpannableStringBuilder(text)
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance()
                        .build("/module_infomation/APennyActivity")
                        .navigation()
                }
            }
            // The span covers exactly the keyword's characters: if it starts at index 5, the span
            // runs from 5 to 10, since the keyword is five characters long.
            val keyword = "1分钱乘车"
            val keywordStartIndex = text.indexOf(keyword)
            val keywordEndIndex = keywordStartIndex + keyword.length
            spannableString.setSpan(clickSpan, keywordStartIndex, keywordEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvAgreement.text = spannableString
            // Without a link movement method the span would not receive taps.
            binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

        }else{
            titleBar?.setTitle("绑定社保卡")
            binding.btnNext.text="下一步"
            binding.llAgreement.visibility= View.GONE
            binding.llCardInfo.visibility= View.VISIBLE
        }
        // Prefills the phone from stored user info when an access token is present, and leaves it
        // empty otherwise. The user can edit it before the check.
        binding.etPhone.setText(if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN")))Hawk.get<UserInfoData>("USER_INFO").aac167 else "")
        showLoading()
        // The reply arrives on sscardInfo, whose observer dismisses the loading dialog.
        viewModel.getSscardInfo()
    }
    override fun onClick(v: View?) {
        if (v?.id != R.id.btnNext) return
        if (whereFrom == "car_code") {
            // Agreed: the card's binding follows.
            ARouter.getInstance().build("/module_infomation/BindSocailCardActivity")
                .withString("whereFrom", "bind_card").navigation()
            // Finishing keeps the agreement screen off the back stack, so going back from the
            // binding step does not return to it.
            finish()
        } else if (this::sscardInfoBean.isInitialized) {
            showLoading()
            viewModel.bankRealnameVerify(sscardInfoBean.aae010, sscardInfoBean.aac002,
                binding.etPhone.text.toString().trim(), sscardInfoBean.aac003)
        }
    }
    override fun initData() {
        //获取用户社保卡详细信息结果
        viewModel.sscardInfo.observe(this, object : IStateObserver<SscardInfoBean>(null) {
            override fun onDataChange(data: SscardInfoBean?) {
                val bean = data as SscardInfoBean?
                dismissLoadingDialog()
                sscardInfoBean=bean!!
                // Any exception from masking a field is swallowed. sscardInfoBean is already set
                // above, so the next button still works.
                try {
                    binding.tvIdNumber.setText(CanvasUtils.maskIdNumber(bean.aac002))
                    binding.tvName.setText(CanvasUtils.maskName(bean.aac003))
                    binding.tvCardNo.setText(CanvasUtils.maskBankCard(bean.aae010))
                }catch (e:Exception){

                }
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                // Without card info this screen cannot go on, so the message appears in a dialog
                // that back and outside taps cannot close, and confirming closes the activity. A
                // null message shows nothing.
                throwable?.message?.let { msg ->
                    XPopup.Builder(this@BindSocailCardActivity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("提示", msg, "", "确认",
                            OnConfirmListener { finish() }, null, true,
                            com.fenbetor.ms.library_framework.R.layout.my_only_confim_popup)
                        .show()
                }
            }
            override fun onReload(view: View?) {
            }
        })
        //获取银行卡绑定URL链接结果
        viewModel.bindCardUrl.observe(this, object : IStateObserver<BindCardUrlBean>(null) {
            override fun onDataChange(data: BindCardUrlBean?) {
                val bindCardUrlBean = data as BindCardUrlBean?
                dismissLoadingDialog()
                // The returned url is joined to the base URL, and the page opens under the bank
                // card binding title.
                WebViewActivity.start(this@BindSocailCardActivity, "银行卡绑定", RetrofitManager.baseUrl+bindCardUrlBean?.url,false)
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
            override fun onReload(view: View?) {
            }
        })
        //校验结果返回
        viewModel.bankRealname.observe(this, object : IStateObserver<BankRealnameBean>(null) {
            override fun onDataChange(data: BankRealnameBean?) {
                val bankRealnameBean = data as BankRealnameBean?
                val phoneNo = binding.etPhone.text.toString().trim()
                viewModel.getBindCardUrl(sscardInfoBean.aae010,sscardInfoBean.aac002,phoneNo,sscardInfoBean.aac003)
            }
            override fun onError(throwable: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(throwable?.message)
            }
            override fun onReload(view: View?) {
            }
        })
    }
}
