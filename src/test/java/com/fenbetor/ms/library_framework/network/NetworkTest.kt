/*
 * Exercises the request path that repositories share, against the test backend. getUserInfo
 * launches BaseRepository.executeResp on the main scope with a Retrofit service call, then waits
 * until the StateLiveData holds a response and returns it. Each test logs a user in first. One
 * checks that a success carries the server's user fields. One checks that a refused call reaches
 * an IStateObserver's onError with the server's message. One checks that a revoked token yields
 * code 401, a single LoginEvent with code 10001, and a cleared stored login.
 */
package com.fenbetor.ms.library_framework.network

import com.fenbetor.longyan.testsupport.BackendTest
import com.fenbetor.ms.library_framework.base.BaseRepository
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.event.LoginEvent
import com.fenbetor.ms.library_framework.network.net.StateLiveData
import com.fuusy.common.network.net.IStateObserver
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The request path every repository takes: encrypted body, token header, decrypted reply, states. */
class NetworkTest : BackendTest() {

    /**
     * The wait's condition is that the live data holds a value, so the !! on return only runs
     * after a response arrived.
     */
    private fun getUserInfo(params: Map<String, Any?>): BaseResp<UserInfoData> {
        val liveData = StateLiveData<UserInfoData>()
        MainScope().launch {
            BaseRepository().executeResp({
                // The parameter map goes through ApiParameter.getParameter before it reaches the
                // service method.
                RetrofitManager.initRetrofit().getService(ApiService::class.java)
                    .getUserInfo(ApiParameter.getParameter(params))
            }, liveData)
        }
        waitFor { liveData.value != null }
        return liveData.value!!
    }

    @Test
    fun loggedInUserInfoComesBackThroughTheEncryptedApi() {
        val user = createUser("13800000001", "pw")
        user.aac003 = "张三"
        login(user)
        val resp = getUserInfo(mapOf("userId" to user.userId))
        assertEquals(DataState.STATE_SUCCESS, resp.dataState)
        assertEquals("张三", resp.data.aac003)
        assertEquals(user.userId, resp.data.userId)
    }

    @Test
    fun refusedRequestReachesTheObserverAsAnErrorWithTheServersMessage() {
        login(createUser("13800000002", "pw"))
        // Logged in as one user but asking for another id, so the server refuses the request.
        val resp = getUserInfo(mapOf("userId" to "someone else"))
        assertEquals(DataState.STATE_FAILED, resp.dataState)
        var error: Throwable? = null
        // This observer exists only to route the failed response through onChanged; it is given
        // null as its constructor argument.
        object : IStateObserver<UserInfoData>(null) {
            override fun onError(e: Throwable?) {
                error = e
            }
        }.onChanged(resp)
        assertEquals("用户信息不匹配", error?.message)
    }

    /**
     * A subscriber for the default EventBus that records each LoginEvent code in arrival order, so
     * the test can assert exactly one post.
     */
    class Events {
        val codes = ArrayList<Int>()

        @Subscribe
        fun on(event: LoginEvent) {
            codes.add(event.code)
        }
    }

    @Test
    fun expiredLoginEndsTheSessionAndPostsLoginEvent() {
        val user = createUser("13800000003", "pw")
        val token = login(user)
        // Revoking on the backend makes the token invalid while the app still holds it for the
        // request header.
        backend.store.revokeToken(token)
        val events = Events()
        EventBus.getDefault().register(events)
        try {
            val resp = getUserInfo(mapOf("userId" to user.userId))
            assertEquals(401, resp.code)
            assertEquals(listOf(10001), events.codes)
            assertNull(Hawk.get<String>("ACCESS_TOKEN"))
            assertFalse(Hawk.contains("USER_INFO"))
        } finally {
            // Unregistered in finally so that a failed assertion does not leave the subscriber on
            // the bus for later tests.
            EventBus.getDefault().unregister(events)
        }
    }
}
