/*
 * Shows a ride QR code for the user's bound bank card and follows a payment made with it through
 * to a result page. onResume calls refreshQrCode, which asks PayCodeViewModel for a code. The
 * qrCodeLiveData observer then either shows the no-card panel or draws the QR code, raises
 * brightness and starts a QrCodeCountDownTimer. A successful payTransactionLiveData response sets
 * polling and resets retryCount, and the queryPayResultLiveData observer keeps querying until the
 * deal settles or the retry budget runs out. onPause cancels the timer and restores the brightness
 * captured in initView.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.BitmapFactory
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.jaeger.library.StatusBarUtil
import com.lxj.xpopup.XPopup
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.DensityUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.library_framework.utils.ValidateUtils
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.bean.PayTransactionBean
import com.fenbetor.ms.module_infomation.bean.QrCodeBean
import com.fenbetor.ms.module_infomation.bean.QueryPayResultBean
import com.fenbetor.ms.module_infomation.databinding.ActivityRideCodeBinding
import com.fenbetor.ms.module_infomation.viewmodel.PayCodeViewModel

import kotlin.jvm.JvmField

/*
*  乘车吗
**/
@Route(path = "/module_infomation/RideCodeActivity")
class RideCodeActivity : BaseActivity<ActivityRideCodeBinding, PayCodeViewModel>(),
	View.OnClickListener {

	/**
	 * ARouter fills this from the "isFromShort" extra during initView; when true, back press also
	 * opens the main activity route.
	 */
	@JvmField
	@Autowired(name = "isFromShort")
	var fromShort = false

	/**
	 * Set only when a QR code for a bound card is drawn; payment polling reads codeBean.qrNo, so a
	 * code must have rendered before any query runs.
	 */
	lateinit var codeBean: QrCodeBean

	//轮询的标志位
	private var polling: Boolean = false

	//轮询次数统计
	private var retryCount: Int = 0

	/**
	 * Holds at most one live timer, because every path cancels the old one and nulls it before a
	 * new one is created.
	 */
	var countDownTimer: CountDownTimer? = null

	/**
	 * Captured in initView before any QR response sets brightness to 255, so it can be put back on
	 * pause or when no card is bound.
	 */
	var originalBrightness: Int = 0

	override fun initData() {
		viewModel.qrCodeLiveData.observe(this, object : IStateObserver<QrCodeBean>(null) {
			override fun onDataChange(data: QrCodeBean?) {
				dismissLoadingDialog()
				// A null value or null data matches neither "0" nor "1" and falls through to the
				// final else, which only shows the QR panel.
				hasBankCard = data?.isHasBankCard == "1"
				if (data?.isHasBankCard.equals("0")) {
					setScreenBrightness(this@RideCodeActivity, originalBrightness)
					dismissLoadingDialog()
					binding.llNoCard.visibility = View.VISIBLE
					binding.llQrCode.visibility = View.GONE
				} else if (data?.isHasBankCard.equals("1")) {
					setScreenBrightness(this@RideCodeActivity, 255)
					binding.llNoCard.visibility = View.GONE
					binding.llQrCode.visibility = View.VISIBLE
					binding.llRefresh.visibility = View.GONE
					// Sets the expired tip in advance while the refresh row is hidden; onError
					// swaps in the network tip instead.
					binding.tvRefreshTip.text = "二维码已过期，请刷新"
					data?.let {
						codeBean = it
						binding.ivBankIcon.setImageResource(AppConstants.BankType.getBankIconRes(it.sbBankCardType))
						binding.tvBankName.text = it.sbBankCardName
						binding.tvBankCard.text = it.sbBankCard
						binding.ivQrCode.setImageBitmap(
							CanvasUtils.createQrCode(
								it.qrNo,
								DensityUtils.dp2px(204f).toInt(),
								DensityUtils.dp2px(204f).toInt(),
								BitmapFactory.decodeResource(resources, R.mipmap.icon_app_logo)
							)
						)
					}
					try {
						// With qrValidTime "60", time is 55 and the timer runs 55000 ms. A null or
						// non-numeric value throws here, skipping the block so no new timer is
						// created.
						val time = data?.qrValidTime?.toInt()!! - 5   // 设置二维码倒计时刷新时间
						refreshSeconds = time
						retryDelay = 10 //刷新二维码时重置间隔为10秒

						val qrNo = data?.qrNo
						// Cancels any earlier timer so only the newest code's countdown runs.
						countDownTimer?.let {
							it.cancel()
							countDownTimer = null
						}
						if (!TextUtils.isEmpty(qrNo)) {
							countDownTimer = QrCodeCountDownTimer(
								this@RideCodeActivity,
								qrNo!!, (refreshSeconds * 1000).toLong()
							).start()
						}

					} catch (e: java.lang.Exception) {
					}

				} else {
					binding.llNoCard.visibility = View.GONE
					binding.llQrCode.visibility = View.VISIBLE
				}
			}

			// Leaves the QR panel visible with the refresh row shown; tapping tvRefresh calls
			// refreshQrCode.
			override fun onError(e: Throwable?) {
				dismissLoadingDialog()
				CanvasUtils.showToast(e?.message)
				binding.llNoCard.visibility = View.GONE
				binding.llQrCode.visibility = View.VISIBLE
				binding.llRefresh.visibility = View.VISIBLE
				binding.tvRefreshTip.text = "网络异常，请刷新"
			}

			override fun onReload(v: View?) {
				TODO("Not yet implemented")
			}
		})
		// dealStatus 1 opens the result page with the data as JSON, and 2 shows a popup. Any other
		// status only matters while polling.
		viewModel.queryPayResultLiveData.observe(this, object : IStateObserver<QueryPayResultBean>(null) {
			override fun onDataChange(data: QueryPayResultBean?) {
				if (data?.dealStatus == 1) {
					//交易成功处理
					cancelCountDown()
					val toJson = Gson().toJson(data)
					ARouter.getInstance().build("/module_infomation/PayResultActivity").withString("result", toJson).navigation()
					// Settled: no more queries and no second result page.
					polling = false
					return
				} else if (data?.dealStatus == 2) {
					cancelCountDown()
					//交易关闭处理
					XPopup.Builder(this@RideCodeActivity).dismissOnTouchOutside(false)
						.dismissOnBackPressed(false).asConfirm(
							"提示", "请使用付款码支付",
							"取消", "确定", PayCodeConfirmListener(this@RideCodeActivity),
							PayCodeCancelListener(this@RideCodeActivity), false,
							com.fenbetor.ms.library_framework.R.layout.my_confim_popup
						).show()
					polling = false
					return
				}

				// retryCount is reset to 0 when polling starts, and each unsettled reply adds one.
				// Replies 1–4 each trigger another query, so at most five queries run. The fifth
				// reply opens the result page with its data.
				if (polling) {
					//进行的轮询查询处理
					retryCount += 1
					if (retryCount < 5){
						//还可以轮询的次数
						viewModel.queryDealAdviceRecord(codeBean.qrNo)
						return
					}

					//轮询次数已满

					val toJson = Gson().toJson(data)
					ARouter.getInstance().build("/module_infomation/PayResultActivity").withString("result", toJson).navigation()
				}
			}

			// Errors use the same retry budget as unsettled replies; once it is spent the result
			// page opens with an empty result string.
			override fun onError(e: Throwable?) {
				if (polling) {
					retryCount += 1
					if (retryCount < 5){
						//还可以轮询的次数
						viewModel.queryDealAdviceRecord(codeBean.qrNo)
						return
					}

					//轮询次数已满
					ARouter.getInstance().build("/module_infomation/PayResultActivity").withString("result", "").navigation()
				}else {
					dismissLoadingDialog()
					CanvasUtils.showToast(e?.message)
				}

			}

			override fun onReload(v: View?) {
				TODO("Not yet implemented")
			}
		})

		// Polling starts only when respCode is "00" and verifyUserPayPwd is "1"; retryCount is
		// cleared first so an earlier round does not shorten the budget.
		viewModel.payTransactionLiveData.observe(this, object : IStateObserver<PayTransactionBean>(null) {
			override fun onDataChange(data: PayTransactionBean?) {
				dismissLoadingDialog()
				if (data?.respCode.equals("00") && data?.verifyUserPayPwd.equals("1")) {
					showLoading()
					retryCount = 0
					viewModel.queryDealAdviceRecord(codeBean.qrNo)
					polling = true
				} else {
					CanvasUtils.showToast(data?.respMsg)
				}
			}

			override fun onError(e: Throwable?) {
				dismissLoadingDialog()
				CanvasUtils.showToast(e?.message)
			}

			override fun onReload(v: View?) {
				TODO("Not yet implemented")
			}
		})
	}

	fun cancelCountDown() {
		countDownTimer?.let {
			it.cancel()
			countDownTimer = null
		}
	}

	/**
	 * Injection must run before fromShort is read, and brightness is captured here before any QR
	 * response changes it.
	 */
	override fun initView() {
		ARouter.getInstance().inject(this)
		StatusBarUtil.setTranslucentForImageView(this, 0, null)
		binding.setClickListener(this)
		originalBrightness = getScreenBrightness(this)

		// Users aged 65 or more by their ID card number get a popup offering to switch cards.
		if (ValidateUtils.getAgeFromIdCard(UserSession.getIdCardNo()) >= 65) {
			XPopup.Builder(this).dismissOnTouchOutside(true).dismissOnBackPressed(true).asConfirm(
				"提示", "您可享受免费乘车，是否切换至公交敬老卡",
				"取消", "确定", SwitchCardConfirmListener,
				SwitchCardCancelListener, false,
				com.fenbetor.ms.library_framework.R.layout.my_confim_popup
			).show()
		}
	}

	/**
	 * Mirrors isHasBankCard of the last QR response and is true only for "1".
	 */
	private var hasBankCard: Boolean = false //是否有绑卡信息

	override fun getLayoutId(): Int {
		return R.layout.activity_ride_code
	}

	override fun getVariableId(): Int {
		return 5
	}

	override fun onBackPressed() {
		if (fromShort) {
			ARouter.getInstance().build("/app/MainActivity").navigation()
		}
		super.onBackPressed()

	}


	@SingleClick
	override fun onClick(v: View?) {
		// Only tvRefresh is handled; clicks from other views are ignored.
		when (v?.id) {
			R.id.tvRefresh -> {//重试
				refreshQrCode();
			}
		}
	}

	private fun refreshQrCode() {
		//刷新
		showLoading()
		// Stops the current code's countdown while a new code is requested.
		cancelCountDown()
		viewModel.requestQrCode()
	}


	override fun onDestroy() {
		cancelCountDown()
		super.onDestroy()
	}

	/**
	 * The timer is cancelled here and onResume requests a fresh code, so the countdown restarts
	 * with a new code.
	 */
	override fun onPause() {
		super.onPause()
		cancelCountDown()
		setScreenBrightness(this, originalBrightness)
	}

	override fun onResume() {
		super.onResume()
		// Requests a code only when an access token exists and the stored user's authLevel is "2";
		// otherwise the layout keeps its current state.
		if(!TextUtils.isEmpty(Hawk.get<String?>("ACCESS_TOKEN"))
			&& Hawk.get<UserInfoData>("USER_INFO").authLevel == "2") {
			refreshQrCode()
		}
	}

	/**
	 * The default is replaced on each rendered code by qrValidTime minus 5.
	 */
	var refreshSeconds = 55 //定时刷新二维码间隔
	var retryDelay = 10 //刷新二维码失败后重试的间隔时间

	override fun isSecureScreen(): Boolean {
		return true
	}

	fun useDefaultStatusBar(): Boolean {
		return false
	}
}
