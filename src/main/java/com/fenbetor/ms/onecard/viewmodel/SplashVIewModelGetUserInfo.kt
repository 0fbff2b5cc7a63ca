/*
 * Requests user info in viewModelScope; the repository publishes the outcome into userInfo.
 */
package com.fenbetor.ms.onecard.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SplashVIewModel.getUserInfo(params: Map<String, Any>) {
    viewModelScope.launch {
        getRepository().getUserInfo(params, userInfo)
    }
}
