/*
 * Loads two banner lists and a list of FinancialBean entries for observers. Each query builds a
 * parameter map from values kept in Hawk, launches a coroutine on the IO dispatcher in
 * viewModelScope, and hands the map plus one StateLiveData to the repository, which delivers the
 * result there; nothing is returned. Each result has its own LiveData, so the three calls need no
 * particular order.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import android.text.TextUtils

import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.FinancialBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FinancialViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {

    var financialList = StateLiveData<ArrayList<FinancialBean>>()
    var bannerList = StateLiveData<List<BannerBean>>()
    var bannerMiddleList = StateLiveData<List<BannerBean>>()

    /**
     * 获取广告banner
     */
    fun queryBanner(){
        val bannerMap = HashMap<String,Any>()
        // Falls back to AppConstants.defaultCity when no city is stored under "CITY", so orgCode
        // always comes from some city's code.
        bannerMap["orgCode"] = Hawk.get("CITY", AppConstants.defaultCity).code
        bannerMap["showChannel"] = "02"
        // A non-empty stored ACCESS_TOKEN sends the stored user's userId; with no token or an
        // empty one, userId is the empty string.
        bannerMap["userId"] = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId else ""
        // Type "3" here and "4" in queryBannerMiddle are the only parameter difference between the
        // two banner requests, apart from which LiveData receives the result.
        bannerMap["type"] = "3"
        bannerMap["version"] = "1"

        viewModelScope.launch(Dispatchers.IO) {
            repository.queryBanner(bannerMap, bannerList)
        }
    }
    /**
     * 获取中部banner
     */
    fun queryBannerMiddle(){
        val bannerMap = HashMap<String,Any>()
        bannerMap["orgCode"] = Hawk.get("CITY", AppConstants.defaultCity).code
        bannerMap["showChannel"] = "02"
        bannerMap["userId"] = if (!TextUtils.isEmpty(Hawk.get<String>("ACCESS_TOKEN"))) Hawk.get<UserInfoData>("USER_INFO").userId else ""
        bannerMap["type"] = "4"
        bannerMap["version"] = "1"

        viewModelScope.launch(Dispatchers.IO) {
            repository.queryBanner(bannerMap, bannerMiddleList)
        }
    }

    /**
     * 查询服务列表
     */
    fun queryFinancial(){
        val isElder = Hawk.get("IS_ELDER",false)
        val serverMap = HashMap<String, Any>()
        serverMap["orgCode"] = Hawk.get("CITY", AppConstants.defaultCity).code
        serverMap["serviceShowChannel"] = "02"
        serverMap["version"] = "1"

        // Unlike the banner requests, this map carries no userId, so the service list depends only
        // on city, channel and version.
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryFinancial(serverMap, financialList)
        }
    }
}
