/*
 * Declares the Retrofit endpoints as suspend POST calls, each to a path relative to the client's
 * base URL, so they must be called from a coroutine. Every call sends the same kind of encrypted
 * EncData body and returns a BaseResp wrapper whose payload type differs per endpoint. Callers
 * check isSuccess (code 0) before reading data. HTTP and I/O failures come back as thrown
 * exceptions, not as a BaseResp.
 */
package com.fenbetor.ms.library_framework.network

import com.fenbetor.ms.library_framework.bean.BannerBean
import com.fenbetor.ms.library_framework.bean.EncData
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.module_infomation.bean.NewsBeanX
import com.fenbetor.ms.module_user.bean.VersionInfoData
import com.fenbetor.ms.onecard.bean.CategoryBean
import com.fenbetor.ms.onecard.bean.MsgListBean
import com.fenbetor.ms.onecard.bean.NearByListBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The API of the start and the main screens (BaseRepository, MainRepository); each body is
 * ApiParameter.getParameter(params).
 */
interface ApiService {
    @POST("app/banner/queryBanner")
    suspend fun queryBanner(@Body body: EncData): BaseResp<List<BannerBean>>

    @POST("app/version/queryVersionInfo")
    suspend fun queryVersionInfo(@Body body: EncData): BaseResp<VersionInfoData>

    @POST("app/service/queryService")
    suspend fun queryService(@Body body: EncData): BaseResp<List<MenuData>>

    @POST("app/service/queryHotService")
    suspend fun queryHotService(@Body body: EncData): BaseResp<List<MenuData>>

    /**
     * This call and queryCategory and queryHotTopic return an ArrayList rather than a List, so
     * callers get a mutable list.
     */
    @POST("app/service/queryConvenienceService")
    suspend fun queryConvenienceService(@Body body: EncData): BaseResp<ArrayList<MenuData>>

    @POST("app/service/queryCategory")
    suspend fun queryCategory(@Body body: EncData): BaseResp<ArrayList<CategoryBean>>

    @POST("app/service/queryHotTopic")
    suspend fun queryHotTopic(@Body body: EncData): BaseResp<ArrayList<MenuData>>

    @POST("app/nearby/getAllNearbyInfos")
    suspend fun getAllNearbyInfos(@Body body: EncData): BaseResp<List<NearByListBean>>

    @POST("app/user/getUserInfo")
    suspend fun getUserInfo(@Body body: EncData): BaseResp<UserInfoData>

    /**
     * Returns one NewsBeanX object rather than a list, just as queryMsgList returns one
     * MsgListBean.
     */
    @POST("app/info/queryNewsList")
    suspend fun queryNewsList(@Body body: EncData): BaseResp<NewsBeanX>

    @POST("app/msg/queryMsgList")
    suspend fun queryMsgList(@Body body: EncData): BaseResp<MsgListBean>
}
