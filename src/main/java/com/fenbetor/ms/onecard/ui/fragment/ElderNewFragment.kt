package com.fenbetor.ms.onecard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.client.core.common.util.MenuNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.library_framework.bean.LocationBean
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.onecard.adapter.ConvenienceAdapter
import com.fenbetor.ms.onecard.adapter.ElderHotAdapter
import com.fenbetor.ms.onecard.bean.CategoryBean
import com.fenbetor.ms.onecard.bean.NearByListBean
import com.fenbetor.ms.onecard.databinding.FragmentElderNewBinding
import com.fenbetor.ms.onecard.viewmodel.ElderHomeViewModel
import com.orhanobut.hawk.Hawk

/**
 * The elder home (关爱版), the first tab of the elder main screen and the page of the elder zone:
 * search, banner, at most four hot services ("更多" lists them all), the convenience catalogues
 * and, below, the places nearby in one tab a kind. Pulling down asks for all of them again.
 */
class ElderNewFragment : Fragment() {
    lateinit var binding: FragmentElderNewBinding
    lateinit var viewModel: ElderHomeViewModel
    var hotServiceAdapter: ElderHotAdapter? = null
    var convenienceAdapter: ConvenienceAdapter? = null

    companion object {
        /** from: who shows the page ("elder_zone" for the elder zone, whose title bar replaces the search box). */
        fun newInstance(from: String): ElderNewFragment {
            val fragment = ElderNewFragment()
            fragment.arguments = Bundle().apply { putString("from", from) }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_elder_new, container, false)
        viewModel = ViewModelProvider(this)[ElderHomeViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (arguments?.getString("from") == "elder_zone") binding.tvSearch.visibility = View.GONE
        binding.tvSearch.setOnClickListener { ARouter.getInstance().build("/app/ElderSearchActivity").navigation(activity) }
        binding.tvHotMore.setOnClickListener { ARouter.getInstance().build("/app/ELderHotActivity").navigation(activity) }
        hotServiceAdapter = ElderHotAdapter(ArrayList())
        binding.rvHotService.layoutManager = GridLayoutManager(context, 4)
        binding.rvHotService.adapter = hotServiceAdapter
        hotServiceAdapter?.setOnItemClickListener { adapter, _, position ->
            MenuNavigator.openMenu(requireActivity(), adapter.getItem(position) as MenuData)
        }
        convenienceAdapter = ConvenienceAdapter(ArrayList())
        binding.rvConvenience.layoutManager = GridLayoutManager(context, 2)
        binding.rvConvenience.adapter = convenienceAdapter
        convenienceAdapter?.setOnItemClickListener { adapter, _, position ->
            val category = adapter.getItem(position) as CategoryBean
            ARouter.getInstance().build("/app/Convenience").withString("title", category.catalogName)
                .withString("catalogId", category.catalogId).navigation(activity)
        }
        binding.swipeRefresh.setOnRefreshListener { loadData() }
        viewModel.menus.observe(viewLifecycleOwner, ElderHotServiceObserver(this))
        viewModel.categories.observe(viewLifecycleOwner, ElderConvenienceObserver(this))
        viewModel.banners.observe(viewLifecycleOwner, ElderBannerObserver(this))
        viewModel.nearbyInfos.observe(viewLifecycleOwner, ElderNearbyObserver(this))
        loadData()
    }

    /** Asks for every part of the page for the current city (and the places from where the user is). */
    fun loadData() {
        val city = Hawk.get<LocalData>("CITY", AppConstants.defaultCity).code
        val query = hashMapOf<String, Any>(
            "orgCode" to city,
            "serviceShowChannel" to ResigterChannelEnum.ANDROID.code,
            "version" to AppConstants.AppElderType.ELDER
        )
        viewModel.queryHotService()
        viewModel.queryHotTopic(query)
        viewModel.queryBanner(hashMapOf(
            "orgCode" to city,
            "showChannel" to ResigterChannelEnum.ANDROID.code,
            "type" to AppConstants.BannerType.BANNER,
            "version" to AppConstants.AppElderType.ELDER
        ))
        val nearby = hashMapOf<String, Any>("orgCode" to city)
        Hawk.get<LocationBean>("LOCATION")?.let {
            nearby["longitude"] = it.longitude
            nearby["latitude"] = it.latitude
        }
        viewModel.getAllNearbyInfos(nearby)
    }

    /** The hot services came back (or not): "更多" is offered only with some. */
    fun setHasData(hasData: Boolean) {
        binding.tvHotMore.visibility = if (hasData) View.VISIBLE else View.GONE
    }

    /** The convenience catalogues came back (or not): their section shows only with some. */
    fun setHasMore(hasMore: Boolean) {
        binding.convenienceContainer.visibility = if (hasMore) View.VISIBLE else View.GONE
    }

    /** One tab of places a kind (hospitals, pharmacies, scenic spots). */
    fun initTabBottom(list: List<NearByListBean>) {
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = list.size

            override fun getItem(position: Int): Fragment = NearbyListFragment.newInstance(ArrayList(list[position].items))

            override fun getPageTitle(position: Int) = list[position].title
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
