/*
 * Lists the account's usual devices and removes one on request. initView sets up the list. On a
 * child click in a row, it asks for confirmation before calling removeBoundDevice with that row's
 * deviceId. initData observes the device list and the removal result, then starts the first query.
 * A removal that reports empty data counts as success and triggers a fresh query, so the list is
 * redrawn from the new reply.
 */
package com.fenbetor.ms.module_user.ui.activity

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.fuusy.common.network.net.IStateObserver
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_user.R
import com.fenbetor.ms.module_user.adapter.BoundDeviceAdapter
import com.fenbetor.ms.module_user.bean.BoundDeviceData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.databinding.ActivityBoundDeviceBinding
import com.fenbetor.ms.module_user.viewmodel.BoundDeviceViewModel

/**
 * 常用设备: the devices the account logs in on without the new-device check. A removed one is
 * checked again at its next login.
 */
class BoundDeviceActivity : BaseActivity<ActivityBoundDeviceBinding, BoundDeviceViewModel>() {
    private val adapter = BoundDeviceAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_bound_device
    }

    override fun initView() {
        setStatusBarColorWithAlpha(this, Color.WHITE, 0)
        titleBar?.setTitle("常用设备")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position ->
            val deviceId = adapter.getItem(position).deviceId
            showCommonDialog(this, "删除设备", "取消", "删除", "删除后，在该设备登录需重新进行安全校验",
                OnConfirmListener { viewModel.removeBoundDevice(mapOf("deviceId" to deviceId)) })
        }
    }

    override fun initData() {
        viewModel.devices.observe(this, object : IStateObserver<List<BoundDeviceData>>(null) {
            override fun onDataChange(data: List<BoundDeviceData>?) = adapter.setList(data)

            // An empty reply clears the list instead of leaving the old rows shown.
            override fun onDataEmpty() = adapter.setList(null)

            override fun onError(e: Throwable?) = CanvasUtils.showToast(e?.message)
        })
        viewModel.removeResult.observe(this, object : IStateObserver<SmsData>(null) {
            // Only the empty-data case is handled as success here: it shows a toast and queries
            // the list again.
            override fun onDataEmpty() {
                CanvasUtils.showToast("删除成功")
                viewModel.queryBoundDevices()
            }

            override fun onError(e: Throwable?) = CanvasUtils.showToast(e?.message)
        })
        viewModel.queryBoundDevices()
    }

    override fun getVariableId(): Int {
        return 5
    }
}
