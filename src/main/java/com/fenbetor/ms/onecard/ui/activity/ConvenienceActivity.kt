/*
 * Lists the services of one catalog in a two-column grid, fetched for the stored city and
 * refreshed by pull-down. onPreCreate takes the title and catalogId extras, and initView builds
 * the adapter with its empty view. initData wires the hotServices observer and then calls
 * loadHotServices, which sends the request parameters to the view model. Results come back through
 * hotServices into the adapter.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.onecard.adapter.ElderServiceAdapter
import com.fenbetor.ms.onecard.viewmodel.ConvenienceViewModel
import app.client.core.common.util.MenuNavigator
import com.fenbetor.ms.onecard.databinding.ActivityConvenienceListBinding
import app.client.core.onecard.ui.activity.ConvenienceItemClickListener
import app.client.core.onecard.ui.activity.ConvenienceRefreshListener

@Route(path = "/app/Convenience")
class ConvenienceActivity : BaseActivity<ActivityConvenienceListBinding, ConvenienceViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var adapter: ElderServiceAdapter

    /**
     * Both fields are set from the launching intent in onPreCreate. They stay empty strings when
     * the extras are absent, and initView and loadHotServices then use those empty values.
     */
    private var title: String = ""

    private var catalogId: String = ""

    override fun initData() {
        // Success and error both end the pull-to-refresh spinner. A successful result replaces the
        // whole adapter list rather than appending to it.
        viewModel.hotServices.observe(this, object : IStateObserver<ArrayList<MenuData>>(null) {
            override fun onDataChange(data: ArrayList<MenuData>?) {
                binding.refreshLayout.isRefreshing=false
                adapter.setNewInstance(data)
            }

            override fun onError(e: Throwable?) {
                binding.refreshLayout.isRefreshing=false
            }

            override fun onReload(v: View?) {
            }
        })
        binding.refreshLayout.setOnRefreshListener(ConvenienceRefreshListener(this))
        loadHotServices()
    }

    override fun initView() {
        setStatusBarColor(this@ConvenienceActivity, Color.WHITE)
        setTitleText(title)
        binding.recyclerView.layoutManager = GridLayoutManager(this@ConvenienceActivity,2)
        adapter = ElderServiceAdapter(arrayListOf())
        binding.recyclerView.adapter = adapter
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params without being added to it. The adapter displays it while its list is
        // empty.
        val view=layoutInflater.inflate(
            R.layout.layou_empty,
            binding.recyclerView.parent as ViewGroup,
            false
        )
        adapter.setEmptyView(view)
        adapter.setOnItemClickListener(ConvenienceItemClickListener(adapter, this@ConvenienceActivity))
        adapter.setOnItemClickListener { adapter, view, position ->
            val data=adapter.getItem(position) as MenuData
            MenuNavigator.openMenu(this@ConvenienceActivity,data)
        }
    }

    override fun onPreCreate() {
        title = intent.getStringExtra("title") ?: ""
        catalogId = intent.getStringExtra("catalogId") ?: ""
    }

    fun loadHotServices() {
        // The org code comes from the city saved under "CITY", or the default city when none is
        // saved, so the stored city decides which services are requested.
        val orgCode =
            Hawk.get<LocalData>("CITY", AppConstants.defaultCity).code
        val params = hashMapOf<String, Any>()
        params["orgCode"] = orgCode
        params["serviceShowChannel"] =
            ResigterChannelEnum.ANDROID.code
        params["version"] = "2"
        params["catalogId"] = catalogId
        viewModel.queryHotService(params)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_convenience_list
    }

    override fun getVariableId(): Int {
        return 5
    }
}
