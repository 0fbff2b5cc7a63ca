/*
 * Shows the hot services in a two-column grid with pull-to-refresh. initData observes the view
 * model's menus before calling queryHotService, so the observer is in place when the first result
 * arrives. Each result replaces the adapter's list and stops the refresh spinner, while errors
 * only stop the spinner.
 */
package com.fenbetor.ms.onecard.ui.activity

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.fuusy.common.network.net.IStateObserver
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.onecard.adapter.ElderServiceAdapter
import com.fenbetor.ms.onecard.viewmodel.ElderHomeViewModel
import app.client.core.common.util.MenuNavigator
import com.fenbetor.ms.onecard.databinding.ActivityElderHotBinding
import app.client.core.onecard.ui.activity.ElderHotItemClickListener
import app.client.core.onecard.ui.activity.ElderHotRefreshListener

/**
 * Description : 老年人热门服务
 */
@Route(path = "/app/ELderHotActivity")
class ELderHotActivity : BaseActivity<ActivityElderHotBinding, ElderHomeViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var adapter: ElderServiceAdapter

    override fun initData() {
        viewModel.menus.observe(this, object : IStateObserver<List<MenuData>>(null) {
            override fun onDataChange(data: List<MenuData>?) {
                binding.refreshLayout.isRefreshing=false
                // The received list is copied into a mutable list for setNewInstance; a null
                // result stays null.
                adapter.setNewInstance(data?.toMutableList())
            }

            override fun onError(e: Throwable?) {
                binding.refreshLayout.isRefreshing=false
            }

            override fun onReload(v: View?) {
            }
        })
        // The refresh listener receives this activity, and the observer above resets isRefreshing
        // on both outcomes.
        binding.refreshLayout.setOnRefreshListener(ElderHotRefreshListener(this))
        viewModel.queryHotService()
    }

    override fun initView() {
        setStatusBarColor(this@ELderHotActivity, Color.WHITE)
        titleBar?.setTitle("热门服务")
        binding.recyclerView.layoutManager = GridLayoutManager(this@ELderHotActivity,2)
        adapter = ElderServiceAdapter(arrayListOf())
        binding.recyclerView.adapter = adapter
        // Measured against the parent but not attached to it. The adapter displays it whenever the
        // list is empty, including before the first result.
        val view=layoutInflater.inflate(
            R.layout.layou_empty,
            binding.recyclerView.parent as ViewGroup,
            false
        )
        adapter.setEmptyView(view)
        adapter.setOnItemClickListener(ElderHotItemClickListener(adapter, this@ELderHotActivity))
        adapter.setOnItemClickListener { adapter, view, position ->
            val data=adapter.getItem(position) as MenuData
            MenuNavigator.openMenu(this@ELderHotActivity,data)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_elder_hot
    }


    /**
     * This screen reads no intent extras, so there is nothing to prepare before the view is built.
     */
    override fun onPreCreate() {

    }

    override fun getVariableId(): Int {
        return 5
    }
}
