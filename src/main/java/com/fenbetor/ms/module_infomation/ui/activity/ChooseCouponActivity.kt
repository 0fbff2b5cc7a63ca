/*
 * Shows a selectable coupon list and enables the confirm button only while one coupon is chosen.
 * The list is built in memory in initView, not loaded. The item click listener keeps at most one
 * bean's isChoose flag true and then syncs the button.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenbetor.ms.module_infomation.databinding.ActivityChooseCouponBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.fenbetor.ms.library_framework.aspect.SingleClick
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.adapter.ChooseCouponAdapter
import com.fenbetor.ms.module_infomation.bean.ChooseCouponDataBean
import com.fenbetor.ms.module_infomation.viewmodel.ChooseCouponViewModel

/**
 * @Description 优惠券选择页面
 */

@Route(path = "/module_infomation/ChooseCouponActivity")
class ChooseCouponActivity : BaseActivity<ActivityChooseCouponBinding, ChooseCouponViewModel>(),
    SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.activity_choose_coupon

    lateinit var adapter: ChooseCouponAdapter

    override fun getVariableId():Int = 5

    override fun initView() {
        setStatusBarColor(this, Color.WHITE)
        binding.setClickListener(this)
        titleBar?.setTitle("选择优惠券")
        binding.confirmButton.setOnClickListener(this)
        // Starts disabled because no bean is chosen yet; the click listener updates it after every
        // tap.
        binding.confirmButton.isEnabled = false
        val list = ArrayList<ChooseCouponDataBean>()
        list.add(ChooseCouponDataBean("-1"))
        var i = 1
        // i is incremented before each add, so adds happen at i = 2 through 11: ten "1" entries
        // after the "-1" one, eleven in all.
        do {
            i++
            list.add(ChooseCouponDataBean("1"))
        } while (i <= 10)
        adapter = ChooseCouponAdapter(list)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Every position is visited: the tapped bean flips its flag and all others are
                // cleared, so tapping the chosen coupon again leaves none chosen.
                var i = 0
                while (i <= this@ChooseCouponActivity.adapter.data.size - 1) {
                    if (position == i) {
                        (this@ChooseCouponActivity.adapter.data[i] as ChooseCouponDataBean).apply {
                            isChoose = !(this@ChooseCouponActivity.adapter.data[i] as ChooseCouponDataBean).isChoose
                        }
                    } else {
                        (this@ChooseCouponActivity.adapter.data[i] as ChooseCouponDataBean).isChoose = false
                    }
                    i++
                }
                // A full refresh because up to two rows change: the old choice and the new one.
                this@ChooseCouponActivity.adapter.notifyDataSetChanged()
                // For example, tapping row 3 twice: the first tap chooses it and enables the
                // button, and the second clears it, so any finds nothing and the button is
                // disabled.
                binding.confirmButton.isEnabled = this@ChooseCouponActivity.adapter.data.any { (it as ChooseCouponDataBean).isChoose }
            }
        })
    }

    override fun onRefresh() {
    }

    override fun initData() {
    }

    @SingleClick
    override fun onClick(v: View) {
    }
}
