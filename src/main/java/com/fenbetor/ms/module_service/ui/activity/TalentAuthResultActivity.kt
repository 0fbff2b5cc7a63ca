/*
 * Shows a scanned card holder's details and the welfare items they may claim, then runs the
 * confirmation flow for the chosen item. onPreCreate reads the ScanResultBean and the isRealCard
 * flag from the intent, and initView fills the card, preselects the first usable item and sets
 * userLabel. A tap on the send button calls sendToConfirm on the view model, and its LiveData
 * result picks the path. With isRealCard the confirmed panel shows at once; otherwise a blocking
 * CountDownDialog and a timer run, and when the timer ends verifyInfoRqt queries the status. The
 * status and chargeConfirmResult observers close the dialog, cancel the timer or finish with
 * RESULT_OK.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.core.PopupInfo
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.EmptyBean
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.adapter.WelfareAdapter
import com.fenbetor.ms.module_service.bean.ActivityInfo
import com.fenbetor.ms.module_service.bean.ScanResultBean
import com.fenbetor.ms.module_service.databinding.ActivityTalentAuthResultBinding
import com.fenbetor.ms.module_service.ui.dialog.CountDownDialog
import com.fenbetor.ms.module_service.viewmodel.TalentAuthResultViewModel

@Route(path = "/module_service/TalentAuthResultActivity")
class TalentAuthResultActivity :
    BaseActivity<ActivityTalentAuthResultBinding, TalentAuthResultViewModel>(), View.OnClickListener {
    /**
     * Created in initView; its data list is the source both for item taps and for the welfare tip
     * text in the card-level branches.
     */
    private lateinit var mAdapter: WelfareAdapter

    /**
     * Set in onPreCreate before initView reads it, so the intent must carry a ScanResultBean under
     * "data" or the cast throws.
     */
    private lateinit var scanResultBean: ScanResultBean

    //当前选中的场景
    private var selectedActivity: ActivityInfo? = null

    /**
     * Only one timer is live at a time: it is replaced only after cancelCountDown, and cleared
     * again on status results and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    private var queryVerifyResult: QueryVerifyBean? = null

    /**
     * Chooses the confirmation path: true shows the confirmed panel directly, false goes through
     * the countdown dialog and a status query.
     */
    private var isRealCard = false

    private var countDownDialog: CountDownDialog? = null

    /**
     * Prefix of the confirmation sentence; the default is kept unless cardLevel matches one of the
     * branches in initView.
     */
    private var userLabel = "当前用户"

    /**
     * Length of the countdown in seconds, turned into milliseconds when the timer is built.
     */
    private var countDownSeconds = 59


    override fun getVariableId(): Int = 5

    override fun getLayoutId(): Int {
        return R.layout.activity_talent_auth_result
    }

    override fun initData() {
        //发送确认请求后，让用户确认
        viewModel.sendToConfirmResult.observe(this, object : IStateObserver<EmptyBean>(null) {
            override fun onDataChange(data: EmptyBean?) {
                dismissLoadingDialog()
                if (isRealCard) {
                    binding.layoutConfirmed.visibility = View.VISIBLE
                    binding.layoutWelfare.visibility = View.GONE
                    binding.tvConfirmResult.text = "${userLabel}已确认【${selectedActivity?.content}】福利享受操作"
                } else {
                    // Clears any earlier timer and dialog first, so resending a request does not
                    // leave two timers or stacked dialogs behind.
                    cancelCountDown()
                    countDownDialog?.dismiss()
                    // The dialog callback charges the selected item; its result reaches the
                    // chargeConfirmResult observer, which closes this screen.
                    countDownDialog = CountDownDialog(this@TalentAuthResultActivity) {
                        viewModel.chargeConfirmRqt(selectedActivity!!.aaz933)
                    }
                    // Outside taps and the back key cannot close the dialog, so it only goes away
                    // through the observers' dismiss calls or its own callback.
                    countDownDialog?.popupInfo = PopupInfo().apply {
                        isDismissOnTouchOutside = false
                        isDismissOnBackPressed = false
                    }
                    countDownDialog?.show()
                    // 59 seconds gives 59000 ms with a tick every 1000 ms; each tick shows the
                    // remaining whole seconds, counting down from about 59.
                    countDownTimer = object : CountDownTimer(countDownSeconds * 1000.toLong(), 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            countDownDialog?.updateCountDown("${millisUntilFinished / 1000}")
                        }

                        override fun onFinish() {
                            // When time runs out, the status is fetched instead of being assumed,
                            // and the reply is handled by the hasVerifyResult observer below.
                            viewModel.verifyInfoRqt()
                        }
                    }.start()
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
        //查看用户是否已确认
        viewModel.hasVerifyResult.observe(this, object : IStateObserver<QueryVerifyBean>(null) {
            override fun onDataChange(data: QueryVerifyBean?) {
                dismissLoadingDialog()
                queryVerifyResult = data
                // Only "2", "3" and "99" act; "0", "1", null and any other value leave the screen
                // and timer as they are.
                when (data?.useFlag) {
                    "0" -> {
                    }
                    "1" -> {

                    }
                    "2" -> {
                        //用户已确认享受福利
                        binding.layoutConfirmed.visibility = View.VISIBLE
                        binding.layoutWelfare.visibility = View.GONE
                        // Uses the content returned by the status query, not selectedActivity, so
                        // the text matches what the server recorded.
                        binding.tvConfirmResult.text = "${userLabel}已确认【${data?.content}】福利享受操作"
                        cancelCountDown()
                        countDownDialog?.dismiss()
                    }
                    "3" -> {
                        //用户取消核验
                        cancelCountDown()
                        countDownDialog?.dismiss()
                        CanvasUtils.showToast("用户已取消核验")
                        // The button label changes, but selectedActivity is kept, so a further tap
                        // resends the same item.
                        binding.tvSendConfirm.text = "重新发送确认"
                    }
                    "99" -> {
                        cancelCountDown()
                        countDownDialog?.dismiss()
                    }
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
        //确认核销结果
        viewModel.chargeConfirmResult.observe(this, object : IStateObserver<EmptyBean>(null) {
            override fun onDataChange(data: EmptyBean?) {
                dismissLoadingDialog()
                // The result is set before finish so the calling screen receives RESULT_OK.
                setResult(RESULT_OK)
                finish()
                CanvasUtils.showToast("核验成功")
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

    override fun onPreCreate() {
        scanResultBean = intent.getSerializableExtra("data") as ScanResultBean
        isRealCard = intent.getBooleanExtra("isRealCard", false)
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, android.graphics.Color.WHITE, 0)
        titleBar?.setTitle("紫金人才卡")
        binding.setClickListener(this)
        binding.tvSendConfirm.text = if (isRealCard) "确定" else "点击发送确认"
        mAdapter = WelfareAdapter(arrayListOf())
        binding.rvWelfare.layoutManager = LinearLayoutManager(this)
        binding.rvWelfare.adapter = mAdapter
        mAdapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_welfare, binding.rvWelfare.parent as ViewGroup, false))
        // A tap changes the selection, but items with a nonzero total and a count of 0 are refused
        // with a toast.
        mAdapter.setOnItemClickListener { _, _, position ->
            val selectActivity = mAdapter.data[position] as ActivityInfo
            if (selectActivity.total != 0 && selectActivity.count == 0) {
                CanvasUtils.showToast("当前免费剩余次数为0")
                return@setOnItemClickListener
            }
            // Clears every other item's isChoose so at most one item is marked;
            // notifyDataSetChanged then redraws the whole list.
            mAdapter.data.forEachIndexed { index, it ->
                (it as ActivityInfo).isChoose = position == index
            }
            selectedActivity = mAdapter.data[position] as ActivityInfo
            mAdapter.notifyDataSetChanged()
        }
        val activityInfo = scanResultBean.activityInfos
        if (activityInfo.isNotEmpty()) {
            // An item counts as usable when its total is 0 or its count is not 0. For example,
            // total 3 with count 0 is skipped, total 3 with count 1 is chosen, and total 0 with
            // count 0 is also chosen.
            val availableWelfare = activityInfo.indexOfFirst {
                !(it.total != 0 && it.count == 0) || it.total == 0
            }
            // If no item is usable, nothing is preselected and selectedActivity stays null, so the
            // send button just finishes the screen.
            if (availableWelfare > -1) {
                activityInfo[availableWelfare].isChoose = true
                selectedActivity = activityInfo[availableWelfare]
            }
            mAdapter.setNewInstance(activityInfo)
        } else {
            // With no items, selectedActivity stays null and a tap on the button calls finish
            // rather than sending a request.
            binding.tvSendConfirm.text = "确定"
        }
        binding.tvName.text = CanvasUtils.maskName(scanResultBean.aac003)
        binding.tvIdCard.text = CanvasUtils.maskIdNumber(scanResultBean.aac002)
        binding.tvSex.text = if (scanResultBean.sex == "1") "男" else "女"
        if (!scanResultBean.aac201.isNullOrEmpty()) {
            // The base64 photo is given a jpg data-URI prefix before it is decoded.
            binding.ivPhoto.setImageBitmap(CanvasUtils.base64ToBitmap("data:image/jpg;base64,${scanResultBean.aac201}"))
        }
        // Runs after setNewInstance, so mAdapter.data.size already reflects the scanned items when
        // each branch picks its tip text. Levels "12" to "14" get gold styling, "15" to "17"
        // silver, and "18" normal; any other value leaves the layout defaults and the default
        // userLabel.
        when (scanResultBean.cardLevel) {
            "12" -> {
                binding.tvCardName.text = "紫金山人才卡（特级）"
                binding.ivCardBg.setImageResource(R.drawable.shape_bg_faf0dd_gradient)
                binding.ivLevel.setImageResource(R.mipmap.icon_level_gold)
                binding.layoutCard.setBackgroundResource(R.drawable.shape_bg_card_gold)
                binding.ivThumb.setImageResource(R.mipmap.ic_thumb_gold)
                binding.tvWelfareTip.text = if (mAdapter.data.size == 0) "当前用户为金卡用户，不享受当前场景福利" else "当前用户为金卡用户，可享受以下福利："
                userLabel = "当前金卡用户"
            }
            "13" -> {
                binding.tvCardName.text = "紫金山人才卡（A类）"
                binding.ivCardBg.setImageResource(R.drawable.shape_bg_faf0dd_gradient)
                binding.ivLevel.setImageResource(R.mipmap.icon_level_gold)
                binding.layoutCard.setBackgroundResource(R.drawable.shape_bg_card_gold)
                binding.ivThumb.setImageResource(R.mipmap.ic_thumb_gold)
                binding.tvWelfareTip.text = if (mAdapter.data.size == 0) "当前用户为金卡用户，不享受当前场景福利" else "当前用户为金卡用户，可享受以下福利："
                userLabel = "当前金卡用户"
            }
            "14" -> {
                binding.tvCardName.text = "紫金山人才卡（B类）"
                binding.ivCardBg.setImageResource(R.drawable.shape_bg_faf0dd_gradient)
                binding.ivLevel.setImageResource(R.mipmap.icon_level_gold)
                binding.layoutCard.setBackgroundResource(R.drawable.shape_bg_card_gold)
                binding.ivThumb.setImageResource(R.mipmap.ic_thumb_gold)
                binding.tvWelfareTip.text = if (mAdapter.data.size == 0) "当前用户为金卡用户，不享受当前场景福利" else "当前用户为金卡用户，可享受以下福利："
                userLabel = "当前金卡用户"
            }
            "15" -> {
                binding.tvCardName.text = "紫金山人才卡（C类）"
                binding.ivCardBg.setImageResource(R.drawable.shape_bg_e6f0f8_gradient)
                binding.ivLevel.setImageResource(R.mipmap.ic_level_silver)
                binding.layoutCard.setBackgroundResource(R.drawable.shape_bg_card_silver)
                binding.ivThumb.setImageResource(R.mipmap.ic_thumb_silver)
                binding.tvWelfareTip.text = if (mAdapter.data.size == 0) "当前用户为银卡用户，不享受当前场景福利" else "当前用户为银卡用户，可享受以下福利："
                userLabel = "当前银卡用户"
            }
            "16" -> {
                binding.tvCardName.text = "紫金山人才卡（D类）"
                binding.ivCardBg.setImageResource(R.drawable.shape_bg_e6f0f8_gradient)
                binding.ivLevel.setImageResource(R.mipmap.ic_level_silver)
                binding.layoutCard.setBackgroundResource(R.drawable.shape_bg_card_silver)
                binding.ivThumb.setImageResource(R.mipmap.ic_thumb_silver)
                binding.tvWelfareTip.text = if (mAdapter.data.size == 0) "当前用户为银卡用户，不享受当前场景福利" else "当前用户为银卡用户，可享受以下福利："
                userLabel = "当前银卡用户"
            }
            "17" -> {
                binding.tvCardName.text = "紫金山人才卡（E类）"
                binding.ivCardBg.setImageResource(R.drawable.shape_bg_e6f0f8_gradient)
                binding.ivLevel.setImageResource(R.mipmap.ic_level_silver)
                binding.layoutCard.setBackgroundResource(R.drawable.shape_bg_card_silver)
                binding.ivThumb.setImageResource(R.mipmap.ic_thumb_silver)
                binding.tvWelfareTip.text = if (mAdapter.data.size == 0) "当前用户为银卡用户，不享受当前场景福利" else "当前用户为银卡用户，可享受以下福利："
                userLabel = "当前银卡用户"
            }
            "18" -> {
                binding.tvCardName.text = "紫金山人才卡（F类）"
                binding.ivCardBg.setImageResource(R.drawable.shape_bg_f5e5db_gradient)
                binding.ivLevel.setImageResource(R.mipmap.ic_level_normal)
                binding.layoutCard.setBackgroundResource(R.drawable.shape_bg_card_normal)
                binding.ivThumb.setImageResource(R.mipmap.ic_thumb_normal)
                binding.tvWelfareTip.text = if (mAdapter.data.size == 0) "当前用户为普通卡用户，不享受当前场景福利" else "当前用户为普通卡用户，可享受以下福利："
                userLabel = "当前普通卡用户"
            }
        }
    }

    override fun onClick(v: View) {
        // Sends the chosen right to the person to confirm; with nothing to choose the screen closes.
        if (v.id == R.id.tv_send_confirm) {
            val activity = selectedActivity ?: return finish()
            // The request carries the selected item's aaz933 and the scanned aac002 under the key
            // "idCard".
            val params = HashMap<String, Any>()
            params["aaz933"] = activity.aaz933
            params["idCard"] = scanResultBean.aac002
            // The loading dialog shown here is dismissed by the sendToConfirmResult observer on
            // both success and error.
            showLoading()
            viewModel.sendToConfirm(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so onFinish cannot start a status query after the screen is destroyed.
        cancelCountDown()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        // Nulling the field lets a repeated cancel through the safe call do nothing.
        countDownTimer = null
    }


}
