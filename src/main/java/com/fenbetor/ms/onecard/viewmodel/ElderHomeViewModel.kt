/*
 * Backs the elder home screen with four observable holders (menus, banners, categories and
 * nearbyInfos), each filled by one repository call. Every query method launches on the IO
 * dispatcher in viewModelScope and passes its holder to the repository, so the call returns at
 * once and the work is cancelled when the ViewModel is cleared. Only queryHotService builds its
 * own parameters; the other methods take them from the caller.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.ResigterChannelEnum
import com.fenbetor.ms.onecard.bean.CategoryBean
import com.fenbetor.ms.onecard.bean.Live
import com.fenbetor.ms.onecard.bean.NearByListBean
import com.fenbetor.ms.onecard.repository.MainRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElderHomeViewModel(application: Application) : BaseViewModel<MainRepository>(application) {
    val menus = StateLiveData<List<MenuData>>()
    val banners = StateLiveData<List<BannerBean>>()
    val categories = StateLiveData<ArrayList<CategoryBean>>()
    val nearbyInfos = StateLiveData<List<NearByListBean>>()

    fun queryHotService() {
        val params = HashMap<String, Any>()
        // Reads the city stored under "CITY" and falls back to AppConstants.defaultCity when
        // nothing is stored, so an orgCode is taken even before any city has been saved.
        val city = Hawk.get(
            "CITY",
            AppConstants.defaultCity
        )
        params["orgCode"] = city.code
        params["serviceShowChannel"] = ResigterChannelEnum.ANDROID.code
        params["version"] = "2"
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryHotService(params, menus)
        }
    }

    fun queryBanner(params: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryBanner(params, banners)
        }
    }

    fun getAllNearbyInfos(params: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getAllNearbyInfos(params, nearbyInfos)
        }
    }

    fun queryHotTopic(params: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            // The category query's results go into categories, not into a holder named after
            // topics.
            repository.queryCategory(params, categories)
        }
    }

    interface LiveItemListener {
        fun onLiveItem(live: Live)
    }
}
