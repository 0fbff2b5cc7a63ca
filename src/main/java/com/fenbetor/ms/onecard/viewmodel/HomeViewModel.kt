/*
 * Backs the home screen's data: each query method launches a coroutine on the IO dispatcher in
 * viewModelScope and passes the caller's request map, together with one StateLiveData field, to
 * MainRepository. Observers read the results from those fields, and viewModelScope cancels the
 * coroutines when the ViewModel is cleared.
 */
package com.fenbetor.ms.onecard.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.NewsBeanX
import com.fenbetor.ms.onecard.repository.MainRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : BaseViewModel<MainRepository>(application) {

    var menuList = StateLiveData<List<MenuData>>()
    /**
     * queryHotTopic fills this ArrayList-typed field with hot topics. It is kept apart from
     * menuList, which queryHotService fills with the same MenuData type.
     */
    var menuArrayList = StateLiveData<ArrayList<MenuData>>()
    var bannerList = StateLiveData<List<BannerBean>>()
    var newsInfo = StateLiveData<NewsBeanX>()


    /**
     * 热门服务查询
     */
    fun queryHotService(req: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryHotService(req, menuList)
        }
    }

    /**
     * banner查询
     */
    fun queryBanner(req: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryBanner(req, bannerList)
        }
    }

    /**
     * 首页中部topic列表查询
     */
    fun queryHotTopic(req: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryHotTopic(req, menuArrayList)
        }
    }

    /**
     * 资讯列表查询
     */
    fun requestNewsList(req: HashMap<String, Any>) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryNewsList(req, newsInfo)
        }
    }

}
