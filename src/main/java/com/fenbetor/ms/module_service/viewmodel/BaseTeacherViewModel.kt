/*
 * Holds the live data for the teacher-certificate and identity-verification flows. Each public
 * method builds a small parameter map and starts a coroutine on Dispatchers.IO in viewModelScope.
 * It then hands the map and one StateLiveData field to the matching ServiceRepository call, and
 * that field is where observers read the result. The coroutines are cancelled when the view model
 * is cleared.
 */
package com.fenbetor.ms.module_service.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.QueryVerifyBean
import com.fenbetor.ms.library_framework.bean.RightsData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.library_framework.utils.UserSession
import com.fenbetor.ms.module_service.bean.SceneInfo
import com.fenbetor.ms.module_service.bean.TeacherBean
import com.fenbetor.ms.module_service.repository.ServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BaseTeacherViewModel(application: Application) : BaseViewModel<ServiceRepository>(application) {
    /**
     * Each field is fed by one method: queryCertificate fills teacherData, queryHasVerify fills
     * hasVerifyData, userVerify fills userVerifyData, queryApplicationScenario fills
     * scenarioRights and queryActivityInfos fills activityInfos.
     */
    val teacherData = StateLiveData<TeacherBean>()
    val hasVerifyData = StateLiveData<QueryVerifyBean>()
    val userVerifyData = StateLiveData<QueryVerifyBean>()
    val scenarioRights = StateLiveData<ArrayList<RightsData>>()
    val activityInfos = StateLiveData<SceneInfo>()

    /**
     * Name and id card are read from UserSession when this is called, not when the request is
     * sent.
     */
    fun queryCertificate(type: String) {
        val params = HashMap<String, Any>()
        params["type"] = type
        params["name"] = UserSession.name
        // The key is sent as "idcard" in lowercase here, while queryHasVerify and userVerify send
        // "idCard".
        params["idcard"] = UserSession.idCard
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryCertificate(params, teacherData)
        }
    }

    /**
     * The only parameter is the session id card, so results follow whichever user is in
     * UserSession at call time.
     */
    fun queryHasVerify() {
        val params = HashMap<String, Any>()
        params["idCard"] = UserSession.idCard
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryHasVerify(params, hasVerifyData)
        }
    }

    /**
     * verify is passed through unchanged alongside the session id card.
     */
    fun userVerify(verify: String) {
        val params = HashMap<String, Any>()
        params["idCard"] = UserSession.idCard
        params["verify"] = verify
        viewModelScope.launch(Dispatchers.IO) {
            repository.userVerify(params, userVerifyData)
        }
    }

    /**
     * Both arguments are sent as given, with no empty check.
     */
    fun queryActivityInfos(cardType: String, sceneId: String) {
        val params = HashMap<String, Any>()
        params["cardType"] = cardType
        params["sceneId"] = sceneId
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryActivityInfos(params, activityInfos)
        }
    }

    fun queryApplicationScenario(type: String) {
        val params = HashMap<String, Any>()
        params["type"] = type
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryApplicationScenario(params, scenarioRights)
        }
    }

}
