/*
 * Builds the financial tab from one view model. onViewCreated wires five adapters to the binding's
 * banners and lists, registers an observer on each of the three LiveData, then calls load(), which
 * fires the banner, middle-banner and catalogue queries together. The adapters are fields created
 * with the fragment, so they outlive a destroyed view and are set on the new one if the view is
 * recreated. Observers use viewLifecycleOwner, so each view gets its own registration, removed
 * when that view is destroyed.
 */
package com.fenbetor.ms.module_infomation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.module_infomation.R
import com.fenbetor.ms.module_infomation.adapter.BankAdapter
import com.fenbetor.ms.module_infomation.adapter.FinancialAdapter
import com.fenbetor.ms.module_infomation.adapter.XyhAdapter
import com.fenbetor.ms.module_infomation.databinding.FragmentFinancialBinding
import com.fenbetor.ms.module_infomation.viewmodel.FinancialViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The financial tab (惠民生活, MainActivity's fourth tab): the top and middle banners and the
 * catalogue's sections (hot, 星娱号, bank), each filled by its observer; pulling down reloads them.
 */
class FinancialFragment : Fragment() {
    lateinit var binding: FragmentFinancialBinding
    lateinit var viewModel: FinancialViewModel
    /**
     * imageAdapter() is called once per field, so the two banners never share an adapter or its
     * data list.
     */
    val bannerAdapter = imageAdapter()
    val bannerMiddleAdapter = imageAdapter()
    val hotAdapter = FinancialAdapter(arrayListOf())
    val xyhAdapter = XyhAdapter(arrayListOf())
    val bankAdapter = BankAdapter(arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_financial, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is scoped to the fragment, so it and its LiveData survive a view
        // recreation while the fragment lives.
        viewModel = ViewModelProvider(this)[FinancialViewModel::class.java]
        binding.banner.setAdapter(bannerAdapter)
        binding.bannerMiddle.setAdapter(bannerMiddleAdapter)
        binding.hotList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.hotList.adapter = hotAdapter
        binding.xyhList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.xyhList.adapter = xyhAdapter
        binding.bankList.layoutManager = LinearLayoutManager(requireContext())
        binding.bankList.adapter = bankAdapter
        viewModel.bannerList.observe(viewLifecycleOwner, FinancialBannerObserver(this))
        viewModel.bannerMiddleList.observe(viewLifecycleOwner, FinancialBannerMiddleObserver(this))
        viewModel.financialList.observe(viewLifecycleOwner, FinancialCatalogObserver(this))
        // A pull reruns all three queries, not only the section on screen.
        binding.refreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        viewModel.queryBanner()
        viewModel.queryBannerMiddle()
        viewModel.queryFinancial()
    }

    /** A banner of pictures from the banners' pictureUrl. */
    private fun imageAdapter() = object : BannerImageAdapter<BannerBean>(ArrayList()) {
        override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
            // The placeholder and the error image are the same, so a banner whose pictureUrl is
            // null or fails to load looks like one still loading. Glide.with(holder.imageView)
            // ties the request to that view.
            Glide.with(holder.imageView).load(data.pictureUrl).placeholder(R.mipmap.ic_news_mutily_img_holder)
                .error(R.mipmap.ic_news_mutily_img_holder).into(holder.imageView)
        }
    }
}
