/*
 * Shows the elderly service zone page with a white status bar, the title "老年人服务专区" and the same
 * fixed font scale as the search screen. initView adds an ElderNewFragment, created with
 * "elder_zone", into the container R.id.elder_zone. initData creates an ElderZoneHelper and starts
 * it with an ElderZoneCallback. Any exception thrown while creating or starting the helper is
 * caught and discarded, so the page stays open.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.content.res.Resources
import android.graphics.Color

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.onecard.viewmodel.ElderZoneViewModel

import app.mobile.core.framework.utils.ElderZoneHelper
import com.fenbetor.ms.onecard.databinding.ActivityElderZoneBinding
import app.mobile.core.onecard.ui.activity.ElderZoneCallback
import com.fenbetor.ms.onecard.ui.fragment.ElderNewFragment

/**
 * 老年人专区页面
 */
@Route(path = "/app/ElderZoneActivity")
class ElderZoneActivity : BaseActivity<ActivityElderZoneBinding, ElderZoneViewModel>() {


    override fun getVariableId() = 5

    override fun getLayoutId() = R.layout.activity_elder_zone

    lateinit var helper: ElderZoneHelper

    /**
     * Resets fontScale to 1 on every call, so the system font size setting has no effect here.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()//字体不随系统字体大小变化
        val configuration = resources.configuration
        configuration.fontScale = 1.toFloat() //1 标准大小
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("老年人服务专区")
        val supportFragmentManager = supportFragmentManager
        supportFragmentManager.beginTransaction().apply {
            add(R.id.elder_zone, ElderNewFragment.newInstance("elder_zone"))
        }.commit()
    }

    override fun initData() {
        try {
            helper = ElderZoneHelper(this)
            helper.start(ElderZoneCallback())
        } catch (e: Exception) {

        }
    }
}
