/*
 * Supports binding a social card: it fetches card details for the identity number in UserSession,
 * runs bank real-name verification and requests a bind-card URL. Each method builds a parameter
 * map, launches a coroutine in viewModelScope and hands the map with its matching StateLiveData
 * field to the repository. The three calls share no state besides the repository, so this class
 * imposes no order between them.
 */
package com.fenbetor.ms.module_infomation.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_infomation.bean.BankRealnameBean
import com.fenbetor.ms.module_infomation.bean.BindCardUrlBean
import com.fenbetor.ms.module_infomation.bean.SscardInfoBean
import com.fenbetor.ms.module_infomation.repository.InfomationRepository

import com.fenbetor.ms.library_framework.utils.UserSession

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

class BindSocialCardViewModel(application: Application) : BaseViewModel<InfomationRepository>(application) {
    val sscardInfo = StateLiveData<SscardInfoBean>()
    val bankRealname = StateLiveData<BankRealnameBean>()
    val bindCardUrl = StateLiveData<BindCardUrlBean>()

    /**
     * 获取卡信息
     * aac002    身份证显证号码    string
     */
    fun getSscardInfo(){
        val params = HashMap<String, Any?>()
        // The lookup is keyed only by aac002, read from UserSession.idCard at call time rather
        // than taken as an argument.
        params["aac002"] = UserSession.idCard
        // Unlike the other calls here, this launch runs on the IO dispatcher instead of the
        // scope's default.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getSscardInfo(params, sscardInfo)
        }
    }

    /**
     *	银行实名认证
     */
    fun bankRealnameVerify(cardNo: String, certNo: String, phoneNo: String, name: String) {
        val params = hashMapOf<String, Any?>("cardNo" to cardNo, "certNo" to certNo, "phoneNo" to phoneNo, "name" to name)
        viewModelScope.launch {
            repository.bankRealnameVerify(params, bankRealname)
        }
    }

    /**
     * 获取绑卡url
     */
    fun getBindCardUrl(aae010: String, aac002: String, phoneNo: String, aac003: String) {
        // Each key takes the argument of the same name, so callers must pass values in the order
        // aae010, aac002, phoneNo, aac003.
        val params = hashMapOf<String, Any?>("aae010" to aae010, "aac002" to aac002, "phoneNo" to phoneNo, "aac003" to aac003)
        viewModelScope.launch {
            repository.getBindCardUrl(params, bindCardUrl)
        }
    }

}
