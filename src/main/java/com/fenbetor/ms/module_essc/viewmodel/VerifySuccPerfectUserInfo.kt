package com.fenbetor.ms.module_essc.viewmodel

// Sends the real-person auth update; the result is posted to signLiveData.
suspend fun VerifySuccViewModel.perfectUserInfo(params: Map<String, Any?>) {
    // Same request as the ApplySocialCardViewModel version, but results go to this model's own
    // signLiveData.
    repository.updateRealPersonAuth(params, signLiveData)
}
