/*
 * Shows the catalogue in a vertical list and the user's services in a four-column grid, kept in
 * step through one list stored in Hawk under myServiceKey. query() starts the loads; the catalogue
 * observer calls refreshMyService, which reloads that list into myAdapter and recomputes each
 * catalogue item's isAdd. Edit mode lives in allAdapter.editMode, and every add or removal passes
 * through saveMyService.
 */
package com.fenbetor.ms.module_service.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.core.common.util.MenuNavigator
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_service.R
import com.fenbetor.ms.module_service.adapter.ServiceAdapter
import com.fenbetor.ms.module_service.adapter.ServiceSubAdapter
import com.fenbetor.ms.module_service.databinding.FragmentServiceBinding
import com.fenbetor.ms.module_service.viewmodel.ServiceViewModel
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk

/**
 * The service tab: the service catalogue (one tab and one grid per group, ServiceCatalogObserver)
 * and "my services" (at most 8, kept with Hawk per user; the hot services until the user has a
 * list, ServiceHotServicesObserver). In edit mode a catalogue service is added and one of mine
 * removed; otherwise a tap opens the service's page (MenuNavigator: the login first where it needs one).
 */
class ServiceFragment : Fragment(), ServiceAdapter.OnSubItemClickListener {
    lateinit var binding: FragmentServiceBinding
    lateinit var viewModel: ServiceViewModel
    /**
     * Created with this fragment as its sub-item click listener, so catalogue taps arrive in
     * onSubItemClick; its editMode is the one edit-mode flag the fragment reads.
     */
    val allAdapter = ServiceAdapter(arrayListOf(), this)
    val myAdapter = ServiceSubAdapter(arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_service, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[ServiceViewModel::class.java]
        binding.rvAllService.layoutManager = LinearLayoutManager(requireContext())
        binding.rvAllService.adapter = allAdapter
        binding.rvMyService.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvMyService.adapter = myAdapter
        myAdapter.editType = ServiceSubAdapter.EditType.DEL
        myAdapter.setOnItemClickListener { _, _, position ->
            if (allAdapter.editMode) {
                myAdapter.removeAt(position)
                saveMyService()
            } else {
                open(myAdapter.getItem(position))
            }
        }
        binding.tvEdit.setOnClickListener { setEditMode(!allAdapter.editMode) }
        binding.tabServiceTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                (binding.rvAllService.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(tab.position, 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.refreshLayout.setOnRefreshListener { query() }
        viewModel.services.observe(viewLifecycleOwner, ServiceCatalogObserver(this))
        viewModel.hotServices.observe(viewLifecycleOwner, ServiceHotServicesObserver(this))
        query()
    }

    private fun query() {
        binding.refreshLayout.isRefreshing = true
        // Hot services are fetched only while no list is stored under the user's key, such as on a
        // signed-in user's first visit; once a list exists, even an empty one saved after
        // removals, only the catalogue is reloaded.
        if (!Hawk.contains(myServiceKey())) viewModel.queryHotService(HashMap())
        viewModel.queryService(HashMap())
    }

    /** The Hawk key of the user's services, as ServiceCatalogObserver and ServiceHotServicesObserver write it. */
    private fun myServiceKey(): String = "my_Service" +
            if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId else ""

    /** Shows the saved services and marks which catalogue services they are. */
    fun refreshMyService() {
        val mine: ArrayList<MenuData> = Hawk.get(myServiceKey(), ArrayList())
        myAdapter.setNewInstance(mine)
        // isAdd is recomputed from the stored list with contains, so items removed from my
        // services lose the flag and saved ones gain it.
        allAdapter.data.forEach { group -> group.items.forEach { it.isAdd = mine.contains(it) } }
        allAdapter.notifyDataSetChanged()
    }

    private fun saveMyService() {
        // A copy of the adapter's data is stored, and refreshMyService then replaces the adapter's
        // list with what Hawk returns.
        Hawk.put(myServiceKey(), ArrayList(myAdapter.data))
        refreshMyService()
    }

    private fun setEditMode(editMode: Boolean) {
        allAdapter.editMode = editMode
        myAdapter.editable = editMode
        binding.tvEdit.text = if (editMode) "完成" else "编辑"
        refreshMyService()
    }

    override fun onSubItemClick(position: Int, subPosition: Int) {
        val menu = allAdapter.getItem(position).items[subPosition]
        // Order matters: outside edit mode a tap always opens; in edit mode an already added
        // service is ignored, which prevents duplicates, and with 8 saved a new one only shows the
        // limit toast, so the ninth tap leaves the grid at 8.
        when {
            !allAdapter.editMode -> open(menu)
            menu.isAdd -> {}
            myAdapter.data.size >= 8 -> CanvasUtils.showToast("最多添加8个服务")
            else -> {
                myAdapter.addData(menu)
                saveMyService()
            }
        }
    }

    private fun open(menu: MenuData) {
        MenuNavigator.openMenu(requireActivity(), menu)
    }
}
