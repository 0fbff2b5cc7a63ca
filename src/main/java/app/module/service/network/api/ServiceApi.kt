/*
 * Declares the services module's Retrofit endpoints. Each call is a suspending POST of one EncData
 * body to a path relative to the Retrofit base URL, and it returns a BaseResp that the caller
 * unwraps. Each function must run inside a coroutine. The type argument of BaseResp names what its
 * data holds for that path.
 */
package app.module.service.network.api

import com.fenbetor.ms.library_framework.bean.EmptyBean
import com.fenbetor.ms.library_framework.bean.EncData
import com.fenbetor.ms.library_framework.bean.MenuData
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.library_framework.bean.RightsData
import com.fenbetor.ms.library_framework.bean.TalentRecordBean
import com.fenbetor.ms.library_framework.network.BaseResp
import com.fenbetor.ms.module_service.bean.ScanResultBean
import com.fenbetor.ms.module_service.bean.SceneInfo
import com.fenbetor.ms.module_service.bean.ServerMenuData
import com.fenbetor.ms.module_service.bean.TeacherBean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The API of the services module (ServiceRepository); each body is ApiParameter.getParameter(params).
 */
interface ServiceApi {
    /**
     * Returns the full catalog as ServerMenuData groups, while queryHotService below returns flat
     * MenuData items.
     */
    @POST("app/service/catalog/queryService")
    suspend fun queryService(@Body body: EncData): BaseResp<List<ServerMenuData>>

    @POST("app/service/catalog/queryHotService")
    suspend fun queryHotService(@Body body: EncData): BaseResp<List<MenuData>>

    /**
     * Shares ScanResultBean with verifyRealCard, so one handler can read both replies alike.
     */
    @POST("app/service/recordPurMouTalentUserInfo")
    suspend fun recordPurMouTalentUserInfo(@Body body: EncData): BaseResp<ScanResultBean>

    @POST("app/service/queryPurMouTalentActivityRecord")
    suspend fun queryPurMouTalentActivityRecord(@Body body: EncData): BaseResp<TalentRecordBean>

    @POST("app/service/queryCertificate")
    suspend fun queryCertificate(@Body body: EncData): BaseResp<TeacherBean>

    @POST("app/service/verifyRealCard")
    suspend fun verifyRealCard(@Body body: EncData): BaseResp<ScanResultBean>

    @POST("app/service/queryActivityInfos")
    suspend fun queryActivityInfos(@Body body: EncData): BaseResp<SceneInfo>

    @POST("app/service/queryApplicationScenario")
    suspend fun queryApplicationScenario(@Body body: EncData): BaseResp<ArrayList<RightsData>>

    /**
     * This call and chargeConfirm carry no data in the reply, so the caller learns only the
     * BaseResp outcome.
     */
    @POST("app/service/sendToConfirm")
    suspend fun sendToConfirm(@Body body: EncData): BaseResp<EmptyBean>

    @POST("app/service/chargeConfirm")
    suspend fun chargeConfirm(@Body body: EncData): BaseResp<EmptyBean>

    @POST("app/service/userVerify")
    suspend fun userVerify(@Body body: EncData): BaseResp<QueryVerifyBean>

    /**
     * Same path as UserApi.loginOut, but the reply is read as EmptyBean here.
     */
    @POST("app/user/loginOut")
    suspend fun loginOut(@Body body: EncData): BaseResp<EmptyBean>

    @POST("app/service/queryHasVerify")
    suspend fun queryHasVerify(@Body body: EncData): BaseResp<QueryVerifyBean>
}
