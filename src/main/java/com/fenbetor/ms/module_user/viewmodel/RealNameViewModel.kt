/*
 * Sends identity details to UserRepository through four calls that each launch a coroutine in
 * viewModelScope and hand the repository a StateLiveData to fill. No method returns a value:
 * observers of the four result fields get the outcomes, and a launch that is still running is
 * cancelled when the view model is cleared. perfectUserInfo reads the stored user record from Hawk
 * under USER_INFO to add its userId, so that record must be saved before the call.
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.orhanobut.hawk.Hawk
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_essc.bean.EsscSignData
import com.fenbetor.ms.module_user.bean.ImageCodeData
import com.fenbetor.ms.module_user.bean.SmsData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

class RealNameViewModel (application: Application): BaseViewModel<UserRepository>(application)  {

    val perfectUserInfoResult = StateLiveData<EsscSignData>()
    val validateAac147Result = StateLiveData<EsscSignData>()
    val authenticateResult = StateLiveData<SmsData>()
    val imgCodeResult = StateLiveData<ImageCodeData>()
    /**
     * Puts the four arguments into one map under fixed keys and passes it unchanged, so the key
     * names must match what the repository call expects.
     */
    fun authenticate(certNo: String, name: String, captchaKey: String, captchaValue:
    String) {
        val params = HashMap<String, Any>()
        params["captchaKey"] = captchaKey
        params["captchaValue"] = captchaValue
        params["name"] = name
        params["certNo"] = certNo
        // Returns at once, and the result reaches authenticateResult later.
        viewModelScope.launch {
            repository.authenticate(params, authenticateResult)
        }
    }

    fun perfectUserInfo(aac002: String, aac003: String,userBindStatus:String) {
        var userInfoData = Hawk.get<UserInfoData>("USER_INFO")
        val params = HashMap<String, Any>()
        params["aac147"] = aac002
        params["aac003"] = aac003
        params["userId"] = userInfoData.userId
        params["registerChannel"] = "02"
        params["userBindStatus"] = userBindStatus
        viewModelScope.launch {
            repository.perfectUserInfo(params, perfectUserInfoResult)
        }
    }

    /**
     * Wraps the key in a one-entry map and passes it to the map overload, so a key "k1" becomes
     * {captchaKey=k1}.
     */
    fun getImgCode(captchaKey: String) = getImgCode(mapOf("captchaKey" to captchaKey))

    fun getImgCode(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.getImgCode(params, imgCodeResult)
        }
    }

    /**
     * The caller builds the map, and this method adds no keys of its own.
     */
    fun validateAac147(params: Map<String, Any>) {
        viewModelScope.launch {
            repository.validateAac147(params, validateAac147Result)
        }
    }
}
