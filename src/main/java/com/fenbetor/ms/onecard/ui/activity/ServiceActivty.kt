/*
 * Shows a two-pane service menu, with a category list on the left and a menu list on the right.
 * Both panes are built from the bundled menu.json asset. loadMenu reads and parses that file on
 * every call, so each adapter gets its own list. Left clicks, right-side scrolling and clicks, and
 * the back button are all handled by listener objects, most of them given this activity. The right
 * pane's layout manager is kept in a property rather than a local.
 */
package com.fenbetor.ms.onecard.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_framework.BaseApplication
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_service.bean.ServerMenuData
import com.fenbetor.ms.onecard.adapter.SerLeftAdapter
import com.fenbetor.ms.onecard.adapter.SerRightAdapter
import com.fenbetor.ms.onecard.viewmodel.ServiceViewModel
import com.fenbetor.ms.onecard.databinding.ActivityServiceBinding
import common.onecard.app.module.ui.listener.ServiceBackClickListener
import common.onecard.app.module.ui.listener.ServiceLeftItemClickListener
import common.onecard.app.module.ui.listener.ServiceRightItemListener
import common.onecard.app.module.ui.listener.ServiceRightScrollListener
import com.jaeger.library.StatusBarUtil
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type
import com.google.gson.JsonSyntaxException

class ServiceActivty : BaseActivity<ActivityServiceBinding, ServiceViewModel>() {

    var rightLayoutManager: LinearLayoutManager? = null
    var lastPosition = 0

    companion object {
        const val defaultIndex = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_service
    }

    override fun getVariableId(): Int {
        return 5
    }

    override fun hasTitleBar(): Boolean = false

    override fun initView() {
        // Draws the screen under a fully transparent status bar and offsets titleLayout so it is
        // not covered.
        StatusBarUtil.setTranslucentForImageView(this, 0, binding.titleLayout)
        rightLayoutManager =
            LinearLayoutManager(this)

        leftAdapter = SerLeftAdapter(loadMenu())
        binding.leftRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.leftRecyclerView.adapter = leftAdapter
        leftAdapter!!.listener = ServiceLeftItemClickListener(this)  //左侧列表点击监听

        rightAdapter = SerRightAdapter(this, loadMenu())
        binding.rightRecyclerView.layoutManager = rightLayoutManager
        binding.rightRecyclerView.adapter = rightAdapter
        binding.rightRecyclerView.addOnScrollListener(ServiceRightScrollListener(this))
        rightAdapter!!.listener = ServiceRightItemListener.INSTANCE
        binding.disabledLayout.isEnabled = false
        binding.backView.setOnClickListener(ServiceBackClickListener(this))
    }

    var leftAdapter: SerLeftAdapter? = null
    var rightAdapter: SerRightAdapter? = null

    /**
     * Returns the parsed menu, or an empty list if reading or parsing fails.
     */
    fun loadMenu(): MutableList<ServerMenuData?> {
        var list: MutableList<ServerMenuData?> = mutableListOf()
        val builder = StringBuilder()
        try {
            val mgr = BaseApplication.application.assets
            val reader = BufferedReader(
                InputStreamReader(
                    mgr.open("menu.json")
                )
            )
            var line: String? = null
            // use closes the reader even if a read throws.
            reader.use {
                while (it.readLine().also { l -> line = l } != null) {
                    // Line breaks are dropped, which JSON does not need.
                    builder.append(line)
                }
            }
        } catch (e: IOException) {
            // After a read failure, whatever text was read so far is still passed to the parser.
            e.printStackTrace()
        }
        val json = builder.toString()
        try {
            val type: Type = ServiceMenuTypeToken().type
            // Gson returns null for empty input, and in that case the empty list is kept.
            // Malformed JSON is caught below, and the empty list is returned.
            list = Gson().fromJson(json, type) ?: list
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
        return list
    }

    override fun initData() {

    }

}
