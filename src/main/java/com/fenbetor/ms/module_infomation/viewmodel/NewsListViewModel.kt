/*
 * Loads a news list: requestNewsList forwards the caller's parameter map to the repository inside
 * viewModelScope, and views observe newsListData for the outcome.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.NewsBeanX
import com.fenbetor.ms.module_infomation.repository.InfomationRepository
import kotlinx.coroutines.launch

class NewsListViewModel(application: Application): BaseViewModel<InfomationRepository>(application) {

    var newsListData = StateLiveData<NewsBeanX>() //最新实体

    fun requestNewsList(map: Map<String, Any?>) {
        viewModelScope.launch {
            // The map goes through unchanged, so the caller supplies every key the request needs.
            repository.queryNewsList(map, newsListData)
        }
    }

}
