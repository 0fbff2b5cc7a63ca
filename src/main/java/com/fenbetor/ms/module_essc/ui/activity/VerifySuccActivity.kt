/*
 * Shows the outcome of identity authentication in one of three modes chosen by the "type" extra,
 * which Navigator.start puts in along with "failReason". REAL_PERSON runs a three-second countdown
 * with no buttons, while REAL_NAME and REAL_PERSON_FAIL show back and verify buttons. Verify
 * submits the session's identity through perfectUserInfo, and the observer set on signLiveData in
 * initData handles what arrives. Back, by key or by button, closes every activity through
 * AppManager.
 */
package com.fenbetor.ms.module_essc.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.viewModelScope
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_essc.R
import com.fenbetor.ms.module_essc.bean.EsscSignData
import com.fenbetor.ms.module_essc.databinding.ActivityVerifySuccBinding
import com.fenbetor.ms.module_essc.viewmodel.VerifySuccViewModel
import com.fenbetor.ms.module_essc.viewmodel.perfectUserInfo
import kotlinx.coroutines.launch
import app.core.shared.essc.ui.activity.VerifySuccCountDownTimer

class VerifySuccActivity : BaseActivity<ActivityVerifySuccBinding, VerifySuccViewModel>(),
    View.OnClickListener {
    var pageType: String = "";
    var failReason: String = "";
    var countdownSeconds: Int = 3;
    override fun getLayoutId(): Int {
        return R.layout.activity_verify_succ
    }

    override fun onPreCreate() {//读取页面类型和失败原因
         // getStringExtra gives null for a missing extra and toString turns it into the text
         // "null", so a page started without "type" matches no mode in initView.
         pageType = intent.getStringExtra("type").toString();
        failReason = intent.getStringExtra("failReason").toString();
    }

    override fun onBackPressed() {
        AppManager.finishAllActivity();
    }

    override fun initData() {
        viewModel.signLiveData.observe(this, object : IStateObserver<EsscSignData>(null) {
            override fun onDataChange(data: EsscSignData?) {
                dismissLoadingDialog()
                // Success opens a fresh REAL_PERSON page, the countdown mode, before this one
                // finishes.
                Navigator.start(
                    this@VerifySuccActivity,
                    "REAL_PERSON",
                    ""
                )
                // The session identity is saved again with level "2", and the per-user cached
                // record, keyed USER_INFO plus USER_ID, is raised to level "2" with aac058 "01"
                // and put back.
                UserSession.saveIdentity(UserSession.getRealName(),UserSession.getIdNumber(),"2")
                val mUserInfoData: UserInfoData =
                    Hawk.get("USER_INFO" + Hawk.get("USER_ID", ""))
                mUserInfoData.authLevel = "2"
                mUserInfoData.aac058 = "01"
                Hawk.put("USER_INFO" + Hawk.get("USER_ID", ""),mUserInfoData)
                finish()
                AppManager.finishAllActivity()
            }

            override fun onError(e: Throwable?) {
                CanvasUtils.showToast(e?.message)
                dismissLoadingDialog()
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

        })
    }

    /**
     * Kept so the timer can be cancelled in onDestroy or before a new one starts.
     */
    var countDownTimer: CountDownTimer? = null;
    override fun initView() {
        //设置状态栏颜色
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        binding.setClickListener(this)
        if (pageType.equals("REAL_PERSON")) {//实人认证
            titleBar?.setTitle("实人认证")
            binding.resultTitle.setText("实人认证成功")
            binding.countdownHint.setText("  后自动返回我的页面")
            binding.resultIcon.setImageResource(R.mipmap.ic_succ_1)
            binding.resultMessage.setVisibility(View.GONE)
            binding.countdownLayout.setVisibility(View.VISIBLE)
            binding.countdownText.setVisibility(View.VISIBLE)
            binding.backButton.setVisibility(View.GONE)
            binding.verifyButton.setVisibility(View.GONE)
            // Cancelling any earlier timer first keeps a single countdown running if initView runs
            // again.
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer = null
            }
            // 3000 ms gives the three seconds of the hint text; start() returns the same timer,
            // which is what gets stored.
            countDownTimer = VerifySuccCountDownTimer(this@VerifySuccActivity, 3000).start()
        } else if (pageType.equals("REAL_NAME")) {
            titleBar?.setTitle("实名认证")
            binding.resultTitle.setText("实名认证成功")
            binding.resultMessage.setVisibility(View.VISIBLE)
            binding.countdownLayout.setVisibility(View.GONE)
            binding.countdownText.setVisibility(View.GONE)
            binding.backButton.setVisibility(View.VISIBLE)
            binding.verifyButton.setVisibility(View.VISIBLE)
            binding.resultIcon.setImageResource(R.mipmap.ic_succ_1)
            binding.resultMessage.setText("是否立即完成实人认证享受更多功能")
        } else if (pageType.equals("REAL_PERSON_FAIL")) {
            titleBar?.setTitle("实名认证")
            binding.resultTitle.setText("实名认证失败")
            binding.resultMessage.setVisibility(View.VISIBLE)
            binding.countdownLayout.setVisibility(View.GONE)
            binding.countdownText.setVisibility(View.GONE)
            binding.backButton.setVisibility(View.VISIBLE)
            binding.verifyButton.setVisibility(View.VISIBLE)
            binding.resultIcon.setImageResource(R.mipmap.ic_verify_fail)
            binding.verifyButton.setText("重新认证")
            binding.resultMessage.setText(failReason)

        }

    }


    /**
     * Only the back and verify buttons act; clicks on other views bound to this listener do
     * nothing.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.back_button) {
            onBackPressed()
        } else if (v.id == R.id.verify_button) {
            // 实人认证 with the identity already verified by name
            showLoading()
            viewModel.viewModelScope.launch {
                viewModel.perfectUserInfo(mapOf("aac002" to UserSession.getIdNumber(), "aac003" to UserSession.getRealName()))
            }
        }
    }

    override fun getVariableId(): Int {
        return 5
    }

    /**
     * Cancelled here so the countdown cannot fire after the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != countDownTimer) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }



    companion object Navigator {
        /**
         * Both extras are always written; the callers shown pass an empty failReason on success.
         */
        fun start(context: Context, type: String, failReason: String) {
            val intent = Intent(context, VerifySuccActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("failReason", failReason)
            context.startActivity(intent)
        }
    }

}
