/*
 * Repository that exposes a Retrofit-created ElderMainService through its service property.
 */
package com.fenbetor.ms.onecard.repository

import app.ms.onecard.network.api.ElderMainService
import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.network.RetrofitManager

class ElderMainRepository : BaseRepository() {
    //init retrofit service
    val service by lazy {
        RetrofitManager.initRetrofit().getService(ElderMainService::class.java)
    }
}
