package com.fenbetor.ms.library_framework.network

/**
 * Where a request stands, as BaseRepository.executeResp sets it on the BaseResp it posts.
 */
enum class DataState {
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_EMPTY,
    STATE_FAILED,
    STATE_ERROR
}
