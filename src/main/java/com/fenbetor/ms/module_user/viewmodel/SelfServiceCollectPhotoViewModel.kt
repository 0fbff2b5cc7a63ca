/*
 * Queries and uploads the account's face photo through UserRepository, both in viewModelScope.
 * Both requests deliver to the single photoResult, so a value there does not show which request
 * answered. The query sends an empty map; the upload sends the base64 string under "photo".
 */
package com.fenbetor.ms.module_user.viewmodel

import android.app.Application

import androidx.lifecycle.viewModelScope
import com.fenbetor.ms.library_framework.base.BaseViewModel
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fenbetor.ms.module_user.bean.FacePhotoData
import com.fenbetor.ms.module_user.repository.UserRepository
import kotlinx.coroutines.launch

/**
 * 人脸照片: the kept photo, asked for or sent, arrives through photoResult.
 */
class SelfServiceCollectPhotoViewModel(application: Application) : BaseViewModel<UserRepository>(application) {
    val photoResult = StateLiveData<FacePhotoData>()

    fun queryFacePhoto() {
        viewModelScope.launch {
            repository.queryFacePhoto(mapOf(), photoResult)
        }
    }

    fun uploadFacePhoto(photo: String) {
        viewModelScope.launch {
            repository.uploadFacePhoto(mapOf("photo" to photo), photoResult)
        }
    }
}
