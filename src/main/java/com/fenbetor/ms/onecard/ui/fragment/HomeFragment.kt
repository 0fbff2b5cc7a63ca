/*
 * Inflates the home tab's data-binding layout and wires adapters and click routes in
 * onViewCreated. It then registers one observer on the view lifecycle for each view-model stream.
 * Loading starts from onResume, which compares the stored city code with the last loaded one, and
 * from pull-to-refresh. loadData sends all four requests at once, and the observers fill the page
 * as results arrive.
 */
package com.fenbetor.ms.onecard.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.client.core.common.util.MenuNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.fenbetor.longyan.R
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.module_infomation.bean.NewsDataBean
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.onecard.adapter.HomeMenuAdapter
import com.fenbetor.ms.onecard.adapter.HotTopicAdapter
import com.fenbetor.ms.onecard.databinding.FragmentHomeBinding
import com.fenbetor.ms.onecard.ui.activity.MainActivity
import com.fenbetor.ms.onecard.ui.dialog.HomeMenuDialog
import com.fenbetor.ms.onecard.viewmodel.HomeViewModel
import com.lxj.xpopup.core.PopupInfo
import com.orhanobut.hawk.Hawk

/**
 * The home tab: the city, search and "+" menu bar, the banner, the hot services (at most seven
 * and "更多服务", which turns to the service tab), the news marquee and the topic services.
 * Pulling down asks for all of them again, as does coming back with another city.
 */
class HomeFragment : Fragment() {
    lateinit var binding: FragmentHomeBinding
    lateinit var viewModel: HomeViewModel
    var menuAdapter: HomeMenuAdapter? = null
    var serviceAdapter: HotTopicAdapter? = null
    /**
     * City code of the last loadData call, null until the first one; onResume uses it to skip
     * reloading while the city is unchanged.
     */
    private var loadedCity: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Scoped to this fragment, so the view model outlives a recreated view and new observers
        // receive the last values.
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        menuAdapter = HomeMenuAdapter()
        binding.rvHotService.layoutManager = GridLayoutManager(context, 4)
        binding.rvHotService.adapter = menuAdapter
        menuAdapter?.setOnItemClickListener { adapter, _, position ->
            val menu = adapter.getItem(position) as MenuData
            // The more tile switches the host's tab instead of opening a menu; outside
            // MainActivity the as? cast yields null and the tap does nothing.
            if (menu.id == MenuData.MORE_ID) (activity as? MainActivity)?.selectTab(AppConstants.TabIndex.INDEX_SERVICE)
            else MenuNavigator.openMenu(requireActivity(), menu)
        }
        serviceAdapter = HotTopicAdapter(ArrayList())
        binding.rvService.layoutManager = LinearLayoutManager(context)
        binding.rvService.adapter = serviceAdapter
        serviceAdapter?.setOnItemClickListener { adapter, _, position ->
            MenuNavigator.openMenu(requireActivity(), adapter.getItem(position) as MenuData)
        }
        binding.tvCity.setOnClickListener { ARouter.getInstance().build("/app/CitySelect").navigation(activity) }
        binding.tvSearch.setOnClickListener { ARouter.getInstance().build("/app/Search").navigation(activity) }
        binding.ivMenu.setOnClickListener {
            val menu = HomeMenuDialog(requireActivity())
            menu.popupInfo = PopupInfo()
            menu.show()
        }
        binding.swipeRefresh.setOnRefreshListener { loadData() }
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and do
        // not pile up when it is recreated.
        viewModel.menuList.observe(viewLifecycleOwner, HomeHotServiceObserver(this))
        viewModel.menuArrayList.observe(viewLifecycleOwner, HomeHotTopicObserver(this))
        viewModel.bannerList.observe(viewLifecycleOwner, HomeBannerObserver(this))
        viewModel.newsInfo.observe(viewLifecycleOwner, HomeNewsObserver(this))
    }

    override fun onResume() {
        super.onResume()
        val city = Hawk.get<LocalData>("CITY", AppConstants.defaultCity)
        // The label is refreshed on every resume, but requests go out only when the code differs,
        // for example after returning from the city picker with a new city.
        binding.tvCity.text = city.text
        if (city.code != loadedCity) loadData()
    }

    /** Asks for every part of the page for the current city. */
    fun loadData() {
        val city = Hawk.get<LocalData>("CITY", AppConstants.defaultCity).code
        // Recorded when the requests go out, not when they succeed, so onResume does not repeat a
        // failed load; pulling down retries it.
        loadedCity = city
        val query = hashMapOf<String, Any>(
            "orgCode" to city,
            "serviceShowChannel" to ResigterChannelEnum.ANDROID.code,
            "version" to AppConstants.AppElderType.COMMON
        )
        viewModel.queryHotService(query)
        // A copy, so the two requests hold separate maps and a change made by one cannot reach the
        // other.
        viewModel.queryHotTopic(HashMap(query))
        viewModel.queryBanner(hashMapOf(
            "orgCode" to city,
            "showChannel" to ResigterChannelEnum.ANDROID.code,
            "type" to AppConstants.BannerType.BANNER,
            "version" to AppConstants.AppElderType.COMMON
        ))
        // News is always page one with ten items and, unlike the other requests, carries no city.
        viewModel.requestNewsList(hashMapOf("pageNum" to 1, "pageSize" to 10))
    }

    /** The news titles turn in the marquee; a title opens its article. */
    fun initMarquee(list: List<NewsDataBean>) {
        binding.marqueeView.startWithList(list)
        // The listener indexes the same list the marquee was started with; calling this again
        // replaces both together.
        binding.marqueeView.setOnItemClickListener { position, _ ->
            ARouter.getInstance().build("/module_infomation/NewsDetail")
                .withParcelable("NewsDataBean", list[position]).navigation(activity)
        }
    }
}
