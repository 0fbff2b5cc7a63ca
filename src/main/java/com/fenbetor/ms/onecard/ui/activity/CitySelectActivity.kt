/*
 * Shows the selectable cities in a three-column grid, with the stored current city above it. All
 * setup happens in initView from AppConstants and the Hawk "CITY" entry, and initData does
 * nothing. Item clicks go to a CitySelectItemClickListener, which receives both the adapter and
 * this activity.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.onecard.adapter.CityListAdapter
import com.fenbetor.ms.onecard.viewmodel.CitySelectViewModel
import com.fenbetor.ms.onecard.databinding.ActivityCitySelectBinding
import app.client.core.onecard.ui.activity.CitySelectItemClickListener

/**
 * Description : 城市选择
 */
@Route(path = "/app/CitySelect")
class CitySelectActivity : BaseActivity<ActivityCitySelectBinding,CitySelectViewModel>() {



    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initData() {

    }

    override fun initView() {
        setStatusBarColorWithAlpha(this@CitySelectActivity, Color.WHITE, 0)
        titleBar?.setTitle("切换定位")
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        val data = AppConstants.getCityList()
        val adapter = CityListAdapter(data)
        binding.recyclerView.adapter = adapter

        // Falls back to AppConstants.defaultCity when nothing is saved under "CITY", so a first
        // launch still shows a city.
        val localData = Hawk.get<LocalData>("CITY", AppConstants.defaultCity)
        binding.currentCity.setText(localData.text)

        adapter.setOnItemClickListener(CitySelectItemClickListener(adapter, this@CitySelectActivity))

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_city_select
    }

    override fun getVariableId(): Int {
        return 5
    }

}
