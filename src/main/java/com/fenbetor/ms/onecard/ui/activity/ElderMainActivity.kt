/*
 * Hosts the elder-mode main screen: a three-slot pager kept in step with a tab bar, plus start-up
 * checks. initView registers for EventBus, injects the ARouter extras, builds the tabs and fires
 * the version, banner and signing-status requests. The initData observers turn those results into
 * an update dialog or stored banner data. onResume and onPause manage a phone-binding prompt,
 * onActivityResult handles a scan result, and onDestroy undoes the EventBus registration.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.view.View

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.listener.CustomTabEntity
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.TabEntity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_essc.utils.EsscUtils
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.onecard.viewmodel.MainViewModel
import essclib.pingan.ai.request.biap.bean.ScanCodeReultBean
import com.fenbetor.ms.onecard.adapter.MainPagerAdapter
import com.fenbetor.ms.onecard.databinding.ActivityMainElderBinding
import com.fenbetor.ms.onecard.ui.fragment.ElderNewFragment
import com.fenbetor.ms.onecard.ui.fragment.MeFragment
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/ElderMainActivity")
class ElderMainActivity : BaseActivity<ActivityMainElderBinding, MainViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Autowired(name = "tabPosition")
    @JvmField
    var tabPosition = DEFAULT_INDEX

    /**
     * When true, initView requests version info, and the versionInfo observer then shows the
     * update dialog.
     */
    @Autowired(name = "isShowVersion")
    @JvmField
    var isShowVersion: Boolean = false

    private var pagerAdapter: MainPagerAdapter? = null

    private var lastBackPressTime: Long = 0

    private val tabEntities = ArrayList<CustomTabEntity>()

    /**
     * Created once in onResume and then reused, so repeated resumes show the same prompt instead
     * of building a new one.
     */
    private var confirmPopup: BasePopupView? = null

    /**
     * tabTitles, tabIconsNormal, tabIconsSelected and fragments are read by the same index, so
     * they must keep the same length. The middle slot has an empty title, no icon and a blank
     * Fragment.
     */
    private val tabTitles = arrayOf("首页", "", "我的")

    private val fragments = ArrayList<Fragment>()


    private val tabIconsNormal = intArrayOf(
        R.mipmap.ic_elder_tab_home_default,
        0,
        R.mipmap.ic_elder_tab_me_default
    )

    private val tabIconsSelected =
        intArrayOf(
            R.mipmap.ic_elder_tab_home_select,
            0,
            R.mipmap.ic_elder_tab_me_select
        )


    /**
     * Sets fontScale to 1 on every resources lookup, so text keeps its designed size whatever the
     * system font-size setting is.
     */
    override fun getResources(): Resources {
        val res = super.getResources();
        val configuration = res.configuration;
        configuration.fontScale = 1f;
        res.updateConfiguration(configuration, res.displayMetrics);
        return res;
    }

    override fun initData() {
        viewModel.versionInfo.observe(this, object : IStateObserver<VersionInfoData>(null) {
            override fun onDataChange(data: VersionInfoData?) {
                dismissLoadingDialog()
                viewModel.showUpdateDialog(this@ElderMainActivity, data)
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(v: View?) {
            }
        })

        viewModel.bannerList.observe(this, object : IStateObserver<List<BannerBean>>(null) {
            override fun onDataChange(data: List<BannerBean>?) {
                if (!data.isNullOrEmpty()) {
                    // Only the first banner, at index DEFAULT_INDEX (0), is passed on for saving
                    // and preloading.
                    viewModel.saveAndPreloadBanner(this@ElderMainActivity, data[DEFAULT_INDEX])
                }
            }

            override fun onDataEmpty() {
                // The three advertisement entries are removed together, so none is left behind
                // without the others.
                Hawk.delete("ADVERTISE")
                Hawk.delete("ADVERTISE_WIDTH")
                Hawk.delete("ADVERTISE_HEIGHT")
            }

            override fun onReload(v: View?) {
            }

        })
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // Registered here and unregistered in onDestroy. onMessageEvent only receives LoginEvent
        // while this registration holds.
        EventBus.getDefault().register(this)
        // Must run before tabPosition and isShowVersion are read below.
        ARouter.getInstance().inject(this)
        // The elder main screen's home tab: the elder home page.
        fragments.add(ElderNewFragment())
        fragments.add(Fragment())
        fragments.add(MeFragment())
        pagerAdapter = MainPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = pagerAdapter
        // A limit of 3 keeps all three pages in memory when the user switches tabs.
        binding.viewPager.offscreenPageLimit = 3
        for (i in tabTitles.indices) {
            tabEntities.add(TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsNormal[i]))
        }
        binding.tabLayout.setTabData(tabEntities)
        // Pager and tab bar are both set from tabPosition so they start on the same page;
        // onNewIntent repeats this pairing.
        binding.tabLayout.currentTab = tabPosition
        binding.viewPager.currentItem = tabPosition
        binding.tabLayout.setOnTabSelectListener((MainTabSelectListener(this@ElderMainActivity)))
        binding.centerButton.setOnClickListener(MainToolbarClickListener)
        titleBar?.setTitle("一卡通")
        titleBar?.backIcon?.visibility= View.GONE

        if (isShowVersion)
            viewModel.queryVersionInfo()
        viewModel.queryBanner("1")

        checkEsscStatus()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1001 with data, the scan result's result field becomes the service id.
        // A sign number is then requested for the session's aac002 and aac003, and
        // EsscSignCallback handles the reply.
        if (requestCode==1001 && data != null) {
            val msg = data.getSerializableExtra("scanresult") as ScanCodeReultBean?
            val serviceId = msg!!.result
            val utils = EsscUtils()
            val clientId= UserSession.getAac002()
            val channelId= UserSession.getAac003()
            utils.getSignNo2(clientId,channelId,EsscSignCallback(utils,clientId,channelId,serviceId))
        }
    }

    override fun onBackPressed() {
        val curTime = System.currentTimeMillis()
        // A second press within 1000 ms exits. With a first press at t=5000, a second at t=5600
        // gives 600 < 1000 and finishes. A second press at t=6200 instead records 6200 and shows
        // the toast again.
        if (curTime - lastBackPressTime < 1000) {
            super.onBackPressed()
            finish()
            if (!isFinishing) {
                System.exit(0)
            }

        } else {
            lastBackPressTime = curTime
            CanvasUtils.showToast("再点一次退出应用")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main_elder
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun hasTitleBar(): Boolean {
        return false
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: LoginEvent) {
        when (messageEvent.type) {
            // A LoginEvent of type 10000 re-runs checkEsscStatus; other types are ignored.
            10000 -> {
                checkEsscStatus()
            }
        }
    }

    /**
     * Reads tabPosition from the new intent and applies it to both the pager and the tab bar so
     * they stay in step.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before inject, because injection reads the extras from the
        // activity's current intent.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        if (null != binding.tabLayout) {
            binding.viewPager.setCurrentItem(tabPosition)
            binding.tabLayout.currentTab = tabPosition
        }
    }

    override fun onPause() {
        super.onPause()
        if (null != confirmPopup&&confirmPopup?.isShow()==true) {
            confirmPopup?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only applies when an access token is stored. If the stored user info's aac167 is empty,
        // the prompt is shown and cannot be closed by a back press or an outside touch; onPause
        // dismisses it and the next resume shows it again.
        if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))) {
            val phoneNum =
                if (!TextUtils.isEmpty(Hawk.get("ACCESS_TOKEN"))) Hawk.get<UserInfoData>(
                    "USER_INFO"
                ).aac167 else ""
            if (TextUtils.isEmpty(phoneNum)) {

                if (null == confirmPopup) {
                    confirmPopup = XPopup.Builder(this@ElderMainActivity)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm(
                            "温馨提示", "请先绑定手机号", "切换账号", "立即绑定", PhoneBindConfirmListener, SwitchAccountCancelListener, false, R.layout.my_confim_popup
                        )
                }
                confirmPopup?.show()
            }

        }
    }


    fun checkEsscStatus() {
        // Skipped when nobody is logged in. Otherwise the signing status for the session's aac002
        // and aac003 is checked, and SocialCardCallback handles the answer.
        if (UserSession.isLoggedIn()) {
            val signService= EsscUtils()
            signService.checkSignStatus(UserSession.getAac002(), UserSession.getAac003(),SocialCardCallback())
        }
    }

    /**
     * Only the not-signed outcome acts, by opening the social card screen through its ARouter
     * path; signed and error results are ignored.
     */
    class SocialCardCallback : EsscUtils.SignResultListener{
        override fun onNotSigned() {
            ARouter.getInstance().build("/module_essc/SocialCardActivity").navigation()
        }

        override fun onSigned(signNo: String) {

        }

        override fun onError(msg: String) {

        }
    }


}
