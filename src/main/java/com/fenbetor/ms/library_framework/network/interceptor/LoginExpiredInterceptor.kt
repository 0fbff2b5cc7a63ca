package com.fenbetor.ms.library_framework.network.interceptor

import com.fenbetor.ms.library_framework.event.LoginEvent
import com.google.gson.JsonParser
import com.orhanobut.hawk.Hawk
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * A reply with the code of an expired login ends the session, as logging out does: the stored
 * user and token are dropped and LoginEvent(10001) is posted.
 */
class LoginExpiredInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val code = try {
            JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string())
                .asJsonObject.get("code")?.asInt
        } catch (e: Exception) {
            null
        }
        if (code == CODE_LOGIN_EXPIRED) {
            Hawk.delete("USER_INFO")
            Hawk.delete("ACCESS_TOKEN")
            Hawk.delete("login_type")
            EventBus.getDefault().post(LoginEvent(10001))
        }
        return response
    }

    companion object {
        const val CODE_LOGIN_EXPIRED = 401
    }
}
