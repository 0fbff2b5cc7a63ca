/*
 * Shows a benefits page for one scene and a code that refreshes on a timer. onPreCreate fills
 * title, sceneId and cardType from the route. initView builds the coupon and scene lists and calls
 * queryActivityInfos, whose SceneInfo fills them. Each onResume with an access token runs
 * reloadData for certificate type "9", and the teacherData observer either posts
 * RightsCodeRunnable and starts a RightsCountDownTimer or restores brightness and toasts.
 * hasVerifyData and userVerifyData control a single WelfareDialog, and onPause and onDestroy
 * cancel the shared timer and restore the saved brightness.
 */
package com.fenbetor.ms.module_service.ui.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fuusy.common.network.net.IStateObserver
import com.google.gson.Gson
import com.lxj.xpopup.core.PopupInfo
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.webview.WebViewActivity
import com.fenbetor.ms.library_framework.aspect.AspectDispatcher
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.library_framework.network.RetrofitManager
import com.fenbetor.ms.library_framework.utils.crypto.CryptoUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.adapter.RightsCouponAdapter
import com.fenbetor.ms.module_service.adapter.RightsSceneAdapter
import com.fenbetor.ms.module_service.bean.SceneInfo
import com.fenbetor.ms.module_service.bean.TeacherBean
import com.fenbetor.ms.module_service.databinding.ActivityRightsDetailBinding
import com.fenbetor.ms.module_service.ui.dialog.WelfareDialog
import com.fenbetor.ms.module_service.viewmodel.BaseTeacherViewModel
import shared.app.core.service.ui.activity.RightsCodeRunnable
import shared.app.core.service.ui.activity.RightsCountDownTimer
import shared.app.core.service.ui.activity.RightsClickClosure
import shared.app.core.service.ui.activity.RightsWelfareCallback
import kotlin.jvm.JvmField
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Description: 权益详情
 */
@Route(path = "/module_service/RightsDetailActivity")
class RightsDetailActivity :
    BaseActivity<ActivityRightsDetailBinding, BaseTeacherViewModel>() ,
    View.OnClickListener{

    companion object{
        //onClick切面的静态连接点
        @JvmField
        val onClickStaticPart: JoinPoint.StaticPart

        init {
            // Built once when the class loads; the signature mirrors onClick as public, taking one
            // View named v and returning void, and every click reuses it.
            val factory = Factory("RightsDetailActivity.kt", RightsDetailActivity::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "onClick", "com.fenbetor.ms.module_service.ui.activity.RightsDetailActivity",
                    "android.view.View", "v", "", "void"),
                0
            )
        }

        /**
         * The click body (ajc's onClick_aroundBody0): the code asks for a fresh one, "more" lists
         * every organisation of the scene.
         */
        @JvmStatic
        fun onClick_aroundBody0(activity: RightsDetailActivity, v: View, joinPoint: JoinPoint) {
            // Tapping the code forces a new query at once instead of waiting for the timer. "More"
            // replaces the five-item preview with the full orgInfoVOS from the last activityInfos
            // value and hides itself, and it does nothing if no value has arrived yet.
            when (v.id) {
                R.id.iv_code -> activity.reloadData()
                R.id.tv_more -> activity.viewModel.activityInfos.value?.data?.let {
                    activity.mSceneAdapter.setNewInstance(it.orgInfoVOS)
                    activity.binding.tvMore.visibility = View.GONE
                }
            }
        }
    }

    /**
     * At most one timer is kept; it is cancelled before a new start, in onPause and in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Despite its name, this holds the screen brightness saved in initView, which the failure
     * branch, onPause and onDestroy restore.
     */
    var statusBarColor = 0

    /**
     * Reset to 60 by reloadData and multiplied by 1000 for the timer, so a countdown lasts 60000
     * ms.
     */
    var countdownSeconds = 60//秒

    override fun getLayoutId(): Int {
        return R.layout.activity_rights_detail
    }

    override fun getVariableId(): Int {
        return 5
    }

    /**
     * Created in initView and used by the item click, the "more" click and the activityInfos
     * observer, so touching it before initView throws UninitializedPropertyAccessException.
     */
    lateinit var mSceneAdapter: RightsSceneAdapter

    lateinit var mCouponAdapter: RightsCouponAdapter

    /**
     * Filled from the route extra of the same name by ARouter.inject in onPreCreate, and stays ""
     * if the extra is absent; title is used as the page title.
     */
    @Autowired(name = "title")
    @JvmField
    var title : String = ""

    /**
     * Passed with cardType to queryActivityInfos; it stays "" when the route does not supply it.
     */
    @Autowired(name = "sceneId")
    @JvmField
    var sceneId : String = ""

    @Autowired(name = "cardType")
    @JvmField
    var cardType : String = ""

    override fun initData() {
        viewModel.teacherData.observe(this, object :
            IStateObserver<TeacherBean>(null) {
            override fun onDataChange(data: TeacherBean?) {
                dismissLoadingDialog()
                // Only code "0" is success; a null response or any other code goes to the else
                // branch.
                if (data?.code == "0") {
                    setScreenBrightness(this@RightsDetailActivity, 255)
                    binding.tvCountdown.text = countdownSeconds.toString()
                    binding.ivCode.post(RightsCodeRunnable(
                        this@RightsDetailActivity,
                        data?.codeValue
                    ))
                    //打开定时倒计时刷新
                    countDownTimer?.let {
                        it.cancel()
                        countDownTimer = null
                    }
                    // The previous timer is cancelled first, so a code tap or a resume restarts
                    // the countdown from countdownSeconds instead of stacking timers.
                    countDownTimer =
                        RightsCountDownTimer(
                            this@RightsDetailActivity,
                            (countdownSeconds * 1000).toLong()
                        ).start()
                }else{
                    setScreenBrightness(this@RightsDetailActivity, statusBarColor)
                    CanvasUtils.showToast(data?.msg)
                }
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
        viewModel.activityInfos.observe(this, object :
            IStateObserver<SceneInfo>(null) {
            override fun onDataChange(data: SceneInfo?) {
                dismissLoadingDialog()
                data?.apply {
                    // Coupons are replaced on every result, even when the scene section is hidden;
                    // an empty list shows the empty view set in initView.
                    mCouponAdapter.setNewInstance(activityInfos)
                    // Scenes appear only when there are both coupons and organisations. With 8
                    // organisations the first 5 show and "more" is visible; with exactly 5, all
                    // show and "more" stays hidden.
                    if(activityInfos.isNotEmpty()&&orgInfoVOS.isNotEmpty()){
                        binding.layoutSceneTitle.visibility = View.VISIBLE
                        binding.layoutScene.visibility = View.VISIBLE
                        mSceneAdapter.setNewInstance(orgInfoVOS.take(5).toMutableList())
                        binding.tvMore.visibility = if (orgInfoVOS.size > 5) View.VISIBLE else View.GONE
                    }else{
                        binding.layoutSceneTitle.visibility = View.GONE
                        binding.layoutScene.visibility = View.GONE
                    }
                }
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

        })
        viewModel.hasVerifyData.observe(this, object :
            IStateObserver<QueryVerifyBean>(null) {
            override fun onDataChange(data: QueryVerifyBean?) {
                dismissLoadingDialog()
                // "1" opens the dialog, while "2", "3" and "99" dismiss any existing dialog.
                // "0", null and any other value do nothing.
                when (data?.useFlag) {
                    "0" -> {
                    }
                    "1" -> {
                        // A new dialog is built only when none is showing, so repeated "1" results
                        // do not stack dialogs, and a dismissed instance is replaced by a fresh
                        // one.
                        if(welfareDialog?.isShow!=true){
                            welfareDialog = WelfareDialog(this@RightsDetailActivity,data,RightsWelfareCallback(this@RightsDetailActivity))
                            // Settings that keep the back key and outside taps from closing it
                            // are attached before it shows.
                            welfareDialog?.popupInfo  = PopupInfo().apply {
                                isDismissOnBackPressed = false
                                isDismissOnTouchOutside = false
                            }
                            welfareDialog?.show()
                        }
                    }
                    "2" -> {
                        welfareDialog?.dismiss()
                    }
                    "3" -> {
                        welfareDialog?.dismiss()
                    }
                    "99" -> {
                        welfareDialog?.dismiss()
                    }
                }
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }
        })
        // This is the only observer that also overrides onDataEmpty, so the loading dialog is
        // cleared for an empty verify result too.
        viewModel.userVerifyData.observe(this, object :
            IStateObserver<QueryVerifyBean>(null) {
            override fun onDataChange(data: QueryVerifyBean?) {
                dismissLoadingDialog()
                // A result and an empty result both dismiss the dialog. Only errors skip it.
                welfareDialog?.dismiss()
            }

            override fun onDataEmpty() {
                dismissLoadingDialog()
                welfareDialog?.dismiss()
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(view: View?) {
                TODO("Not yet implemented")
            }

        })
    }

    /**
     * Kept so later verify results can dismiss the dialog shown earlier; it is not cleared after
     * dismissal, and the isShow check decides whether to build another.
     */
    var welfareDialog : WelfareDialog? = null

    override fun initView() {
        binding.lifecycleOwner = this
        // Read before any response can raise brightness, so restores go back to the page's
        // starting level.
        statusBarColor = getScreenBrightness(this)
        setStatusBarColorWithAlpha(this,Color.WHITE,0)
        setTitleText(title)
        mCouponAdapter = RightsCouponAdapter(arrayListOf())
        binding.rvCoupon.adapter = mCouponAdapter
        binding.rvCoupon.layoutManager = LinearLayoutManager(this)
        // The empty view is inflated against the list's parent for layout params but is not
        // attached, so the adapter can host it.
        val mEmptyView = layoutInflater.inflate(R.layout.layout_epmty_rights,  binding.rvCoupon.parent as ViewGroup, false)
        mCouponAdapter.setEmptyView(mEmptyView)
        mSceneAdapter = RightsSceneAdapter(arrayListOf())
        binding.rvScene.adapter = mSceneAdapter
        binding.rvScene.layoutManager = LinearLayoutManager(this)
        mSceneAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped scene item is serialised to JSON by Gson, encrypted by CryptoUtils
                // and appended as encData to RetrofitManager.baseUrl plus a fixed h5 path.
                val info = mSceneAdapter.getItem(position)
                val url = "${RetrofitManager.baseUrl}yktstatic/h5/ly-one-card-h5/#/user-center/my-card/purple-mountain-talent/application-scenarios-detail?encData=".plus(
                    CryptoUtils.encrypt(
                        "YOUR_APP_ID",
                        "YOUR_SECRET_KEY",
                        Gson().toJson(info)
                    )
                )
                WebViewActivity.start(this@RightsDetailActivity, "", url, true)
            }
        })
        // The scene and coupon query runs once per view setup, whereas the certificate query
        // repeats on every resume.
        showLoading()
        viewModel.queryActivityInfos(cardType,sceneId)
    }

    override fun onPreCreate() {
        ARouter.getInstance().inject(this)
    }

    override fun onClick(v: View) {
        // The closure carries this activity, v and the join point so that the dispatcher can run
        // onClick_aroundBody0 in the companion around the aspect.
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, v)
        AspectDispatcher.aspectOf().aroundJoinPoint(
            RightsClickClosure(arrayOf<Any>(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats onPause's cleanup; after a pause the timer is already null, so usually only the
        // brightness reset runs again.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        setScreenBrightness(this, statusBarColor)
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        setScreenBrightness(this, statusBarColor)
    }

    override fun onResume() {
        super.onResume()
        // Every resume with a stored token requests a fresh code and restarts the countdown.
        if(!TextUtils.isEmpty( Hawk.get("ACCESS_TOKEN"))){
            reloadData()
        }
    }

    /**
     * Resets the countdown to 60 s and queries certificate type "9", unlike HeadmasterActivity's
     * "8".
     */
    fun reloadData(){
        showLoading()
        countdownSeconds = 60
        // Called from onResume and from tapping the code, and the response reaches the teacherData
        // observer registered in initData.
        viewModel.queryCertificate("9")
    }
}
