/*
 * Hosts the main screen: a ViewPager with five pages tied to a tab bar and a center button.
 * ARouter injects tabPosition and showVersion, which pick the first tab and decide whether to
 * check for updates. The view model loads version info and banners, and initData observes both.
 * The social card sign status is checked through EsscUtils at start, after a LoginEvent with code
 * 10000, and after a scan result. Back must be pressed twice to exit, and onResume shows a
 * phone-binding popup while a logged-in user has no aac167.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.listener.CustomTabEntity
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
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

import com.fenbetor.ms.module_infomation.ui.fragment.FinancialFragment
import com.fenbetor.ms.module_service.ui.fragment.ServiceFragment
import com.fenbetor.ms.onecard.adapter.MainPagerAdapter
import com.fenbetor.ms.onecard.databinding.ActivityMainBinding
import com.fenbetor.ms.onecard.ui.fragment.HomeFragment
import com.fenbetor.ms.onecard.ui.fragment.MineFragment

import kotlin.jvm.JvmField
import kotlin.system.exitProcess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/app/MainActivity")
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {


    //社保卡
    class SocialCardCallback : EsscUtils.SignResultListener {
        override fun onNotSigned() {
            ARouter.getInstance().build("/module_essc/SocialCardActivity").navigation()
        }

        override fun onSigned(signNo: String) {

        }

        override fun onError(msg: String) {

        }
    }

    /**
     * Starts as defaultIndex (0) and is replaced by the injected extra when one is present.
     */
    @JvmField
    @Autowired(name = "tabPosition") //设置需要显示到的TabLayout位置
    var tabPosition: Int = defaultIndex

    @JvmField
    @Autowired(name = "isShowVersion")
    var showVersion: Boolean = false //是否检查更新

    var pagerAdapter: MainPagerAdapter? = null

    /**
     * Holds the time of the last back press; it starts at 0, so the first press never counts as a
     * double press.
     */
    var lastBackPressTime: Long = 0

    /**
     * The popup is created once in onResume and then reused; onPause dismisses it while it is
     * showing.
     */
    var popupView: BasePopupView? = null

    override fun getVariableId() = 5

    override fun getLayoutId() = R.layout.activity_main

    override fun hasTitleBar() = false

    @RequiresApi(23)
    override fun initView() {
        // Registers for LoginEvent delivery; onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // Injection must run before tabPosition and showVersion are read further down, or their
        // default values would be used.
        ARouter.getInstance().inject(this)

        // Fragment order matches the index order of tabTitles and the icon arrays. The third entry
        // is an empty placeholder paired with an empty title and 0 icons, and the center slot is
        // served by btnCenter instead.
        fragments.add(HomeFragment()) //首页
        fragments.add(ServiceFragment()) //服务
        fragments.add(Fragment()) //占位Fragment
        fragments.add(FinancialFragment()) //惠民生活
        fragments.add(MineFragment()) //我的
        pagerAdapter = MainPagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = pagerAdapter
        // A limit of 4 keeps the other four pages alive, so none of the five pages is rebuilt when
        // switching tabs.
        binding.viewPager.offscreenPageLimit = 4

        // The loop runs over tabTitles' indices, so both icon arrays must be at least as long as
        // tabTitles.
        for (i in tabTitles.indices) tabEntities.add(TabEntity(tabTitles[i], tabIconsSelected[i], tabIconsUnselected[i]))
        binding.tabLayout.setTabData(tabEntities)
        binding.tabLayout.currentTab = tabPosition
        binding.viewPager.currentItem = tabPosition
        binding.tabLayout.setOnTabSelectListener(MainTabSelectListener(this))
        binding.btnCenter.setOnClickListener(MainToolbarClickListener)
        titleBar?.setTitle("一卡通")
        titleBar?.backImage?.visibility = View.GONE

        //检查更新
        if (showVersion) {
            viewModel.queryVersionInfo()
        }
        //获取广告
        viewModel.queryBanner("1")
        queryCard()
    }

    override fun initData() {
        viewModel.versionInfo.observe(this, object : IStateObserver<VersionInfoData>(null) {
            override fun onDataChange(t: VersionInfoData?) {
                dismissLoadingDialog()
                viewModel.showUpdateDialog(this@MainActivity, t as VersionInfoData)
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }

            override fun onReload(v: View?) {

            }
        })
        viewModel.bannerList.observe(this, object : IStateObserver<List<BannerBean>>(null) {
            override fun onDataChange(t: List<BannerBean>?) {
                // Only the first banner, at index defaultIndex, is saved and preloaded.
                if (t?.isNotEmpty() == true) {
                    viewModel.saveAndPreloadBanner(this@MainActivity, t[defaultIndex])
                }
            }

            override fun onDataEmpty() {//广告为空时删除缓存
                Hawk.delete("ADVERTISE")
                Hawk.delete("ADVERTISE_WIDTH")
                Hawk.delete("ADVERTISE_HEIGHT")
            }

            override fun onReload(v: View?) {

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1001 carries a ScanCodeReultBean under "scanresult". Its result is passed,
        // together with aac002 and aac003 from UserSession, to getSignNo2 through an
        // EsscSignCallback that also receives the same EsscUtils instance. Null data is ignored.
        if (requestCode == 1001) {
            if (data != null) {
                val extras = data.getSerializableExtra("scanresult")
                val scanCodeReultBean = extras as ScanCodeReultBean?
                val result = scanCodeReultBean!!.result
                val mEsscUtils = EsscUtils()
                val aac002 = UserSession.getAac002()
                val aac003 = UserSession.getAac003()
                mEsscUtils.getSignNo2(aac002, aac003, EsscSignCallback(mEsscUtils, aac002, aac003, result))
            }
        }
    }

    override fun onBackPressed() {
        // A second press within 1000 ms exits. For example, presses at 5000 and 5600 are 600 ms
        // apart, so the app exits. Presses at 5000 and 6200 only store 6200 and show the toast
        // again. Before exiting, "isHandler" is stored as false.
        val currentTimeMillis: Long = System.currentTimeMillis()
        val backPressTime = currentTimeMillis - lastBackPressTime
        if (backPressTime < 1000) {
            Hawk.put("isHandler", false)
            super.onBackPressed()
            finish()
            if (!isFinishing) {
                exitProcess(0)
            }
        } else {
            lastBackPressTime = currentTimeMillis
            CanvasUtils.showToast("再点一次退出应用")
        }
    }

    companion object {
        /**
         * Index 0 is the home tab.
         */
        const val defaultIndex = 0 //默认首页
    }

    val tabEntities = ArrayList<CustomTabEntity>()
    val tabTitles = arrayOf("首页", "服务", "", "惠民生活", "我的")
    val fragments = ArrayList<Fragment>()
    val tabIconsUnselected = intArrayOf(
            R.mipmap.ic_tab_home_unselect, R.mipmap.ic_tab_service_unselect, 0,
            R.mipmap.ic_tab_finanical_unselect, R.mipmap.ic_tab_me_unselect)
    val tabIconsSelected = intArrayOf(
            R.mipmap.ic_tab_home_select, R.mipmap.ic_tab_service_select, 0,
            R.mipmap.ic_tab_finanical_select, R.mipmap.ic_tab_me_select)


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: LoginEvent) {
        // Only code 10000 re-queries the card status; other codes are ignored.
        when (messageEvent.code) {
            10000 -> queryCard()
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // tabPosition is read again from the new intent.
        setIntent(intent)
        ARouter.getInstance().inject(this)
        if (binding.tabLayout != null) {
            binding.viewPager.currentItem = tabPosition
            binding.tabLayout.currentTab = tabPosition
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the binding popup when the screen leaves the foreground; onResume shows it again
        // while the condition still holds.
        if (popupView != null && popupView!!.isShow() == true) {
            popupView!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        //token不为空时才读取用户数据
        if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) {
            val aac167 = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").aac167 else ""
            if (TextUtils.isEmpty(aac167)) {
                if (popupView == null) {
                    val popupInfo = PopupInfo()
                    popupInfo.isDismissOnBackPressed = false
                    popupInfo.isDismissOnTouchOutside = false
                    val confirmPopupView = ConfirmPopupView(this, R.layout.my_confim_popup)
                    confirmPopupView.setTitleContent("温馨提示", "请先绑定手机号", null)
                    confirmPopupView.setCancelText("切换账号")
                    confirmPopupView.setConfirmText("立即绑定")
                    confirmPopupView.setListener(PhoneBindConfirmListener, SwitchAccountCancelListener)
                    confirmPopupView.isHideCancel = false
                    confirmPopupView.popupInfo = popupInfo
                    popupView = confirmPopupView
                }
                popupView?.show()
            }
        }

    }

    /**
     * Keeps the pager and the tab bar on the same index.
     */
    fun selectTab(tabIndex: Int) {
        binding.viewPager.currentItem = tabIndex
        binding.tabLayout.currentTab = tabIndex
    }


    /**
     * 查询用户持卡情况
     */
    fun queryCard() {
        // The status is checked only for a logged-in session, and the answer goes to
        // SocialCardCallback, which opens the social card page when the user is not signed.
        if (UserSession.isLogin()) {
            EsscUtils().checkSignStatus(UserSession.getAac002(), UserSession.getAac003(), SocialCardCallback())

        }
    }


}
