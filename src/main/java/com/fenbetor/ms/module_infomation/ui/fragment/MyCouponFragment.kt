/*
 * Loads one tab's coupons by TYPE into a coupon adapter and sends a tap on 去使用 to a pay-password
 * check instead of paying directly. load() runs when the view is created and on every pull to
 * refresh. Both observers are registered on the view lifecycle and receive the fragment itself.
 * dismissLoading is the public way to end the loading dialog that onViewCreated and onUse open.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.adapter.MyCouponAdapter
import com.fenbetor.ms.module_infomation.databinding.FragmentMyCouponBinding
import com.fenbetor.ms.module_infomation.viewmodel.MyCouponViewModel

/**
 * One tab of MyCouponActivity: the coupons of its TYPE ("1" those that can be used, "0" the
 * others). "去使用" checks the card and pay password (MyCouponBindObserver) before paying.
 */
class MyCouponFragment : Fragment(), MyCouponAdapter.OnCouponUseListener {
    lateinit var binding: FragmentMyCouponBinding
    lateinit var viewModel: MyCouponViewModel
    val mAdapter = MyCouponAdapter(arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_coupon, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[MyCouponViewModel::class.java]
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        mAdapter.useListener = this
        viewModel.myCouponData.observe(viewLifecycleOwner, MyCouponListObserver(this))
        viewModel.hasBindBankData.observe(viewLifecycleOwner, MyCouponBindObserver(this))
        binding.refreshLayout.setOnRefreshListener { load() }
        (activity as BaseActivity<*, *>).showLoading()
        load()
    }

    private fun load() {
        // Without arguments or without a TYPE string, the tab asks for type "1".
        viewModel.queryUserCouponAdvice(hashMapOf("type" to (arguments?.getString("TYPE") ?: "1")))
    }

    /**
     * position is not used here: the check goes by the session's userId, whichever coupon row was
     * tapped.
     */
    override fun onUse(position: Int) {
        (activity as BaseActivity<*, *>).showLoading()
        viewModel.verifyUserIsHasPayPwd(hashMapOf("userId" to UserSession.current().userId))
    }

    /**
     * The as? cast makes this do nothing when the fragment has no activity or its host is not a
     * BaseActivity. The casts before load() and in onUse are hard casts and throw instead.
     */
    fun dismissLoading() {
        (activity as? BaseActivity<*, *>)?.dismissLoadingDialog()
    }
}
