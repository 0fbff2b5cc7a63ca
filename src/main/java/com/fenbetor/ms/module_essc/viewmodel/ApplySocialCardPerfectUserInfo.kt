package com.fenbetor.ms.module_essc.viewmodel

// Sends the real-person auth update; the result is posted to signLiveData.
suspend fun ApplySocialCardViewModel.perfectUserInfo(params: Map<String, Any?>) {
    // perfectUserInfo is declared suspend, so it must be called from a coroutine.
    repository.updateRealPersonAuth(params, signLiveData)
}
