/*
 * Runs a load-and-claim loop. load() queries the offers for bankCode, and the list observer fills
 * the adapter and clears both the loading dialog and the refresh spinner. A tap on an adapter
 * row's button posts that coupon's code, and a successful claim calls load() again so the claimed
 * coupon drops from the list.
 */
package com.fenbetor.ms.module_infomation.ui.activity

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.adapter.MyCouponAdapter
import com.fenbetor.ms.module_infomation.bean.CouponDataBean
import com.fenbetor.ms.module_infomation.databinding.FragmentMyCouponBinding
import com.fenbetor.ms.module_infomation.viewmodel.PreciseCouponViewModel
import com.fuusy.common.network.net.IStateObserver

/**
 * 获取更多优惠券: the coupons on offer for the card (bankCode) that the account does not hold yet,
 * in the rows and list of 我的优惠券. 领取 takes one into 我的优惠券 and drops it from the offers.
 */
@Route(path = "/module_infomation/PreciseCouponActivity")
class PreciseCouponActivity : BaseActivity<FragmentMyCouponBinding, PreciseCouponViewModel>(),
    MyCouponAdapter.OnCouponUseListener {
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_coupon
    }

    /**
     * Holds the ARouter extra "bankCode" only after inject runs in initView; until then it keeps
     * its initializer.
     */
    @JvmField
    @Autowired(name = "bankCode")
    var bankCode: String = ""//银行卡编码
    val mAdapter = MyCouponAdapter(arrayListOf())

    override fun initData() {
        viewModel.preciseCouponData.observe(this, object : IStateObserver<ArrayList<CouponDataBean>>(null) {
            //可领取的优惠券
            override fun onDataChange(data: ArrayList<CouponDataBean>?) {
                dismissLoadingDialog()
                binding.refreshLayout.isRefreshing = false
                mAdapter.setNewInstance(data)
            }

            // An empty result still replaces the adapter data, so a coupon claimed last disappears
            // and the adapter's empty view shows.
            override fun onDataEmpty() {
                dismissLoadingDialog()
                binding.refreshLayout.isRefreshing = false
                mAdapter.setNewInstance(arrayListOf())
            }

            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                binding.refreshLayout.isRefreshing = false
                CanvasUtils.showToast(e?.message)
            }
        })
        viewModel.receiveCouponData.observe(this, object : IStateObserver<CouponDataBean>(null) {
            //领取结果
            override fun onDataChange(data: CouponDataBean?) {
                CanvasUtils.showToast("领取成功")
                load()
            }

            // Only the error path dismisses the dialog here, because no reload follows to do it.
            override fun onError(e: Throwable?) {
                dismissLoadingDialog()
                CanvasUtils.showToast(e?.message)
            }
        })
    }

    override fun initView() {
        // Injection must come before load() below, because load() reads bankCode.
        ARouter.getInstance().inject(this)//Arouter注入
        setStatusBarColor(this, Color.WHITE)
        titleBar?.setTitle("获取更多优惠券")
        mAdapter.useText = "领取"
        mAdapter.useListener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        // The empty view is inflated against the list's parent to get that parent's layout params,
        // but it is not attached; the adapter shows it while its data is empty.
        mAdapter.setEmptyView(layoutInflater.inflate(com.fenbetor.ms.library_common.R.layout.layou_empty, binding.recyclerView.parent as ViewGroup, false))
        binding.refreshLayout.setOnRefreshListener { load() }
        showLoading()
        load()
    }

    private fun load() {
        viewModel.queryPreciseCoupon(hashMapOf("bankCode" to bankCode))
    }

    /**
     * position indexes the adapter's current data, and the coupon code at that row is the one sent
     * to be claimed.
     */
    override fun onUse(position: Int) {
        showLoading()
        viewModel.receivePreciseCoupon(hashMapOf("couponCD" to mAdapter.data[position].couponCD))
    }

    override fun getVariableId(): Int {
        return 5
    }
}
