package com.fenbetor.ms.library_framework.utils

import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.orhanobut.hawk.Hawk

/**
 * The logged-in user, as the app stores it with Hawk: "ACCESS_TOKEN", "USER_INFO" (the
 * UserInfoData), "USER_ID", and per user "USER_INFO"/"USER_ACCOUNT"/"USER_PWD"/"login_type" +
 * the user id, and the fingerprint and gesture switches "IS_OPEN_FINGER"/"IS_OPEN_GESTURE" + id.
 */
object UserSession {

    @JvmStatic
    fun isLogin(): Boolean = !Hawk.get("ACCESS_TOKEN", "").isNullOrEmpty()

    @JvmStatic
    fun isLoggedIn(): Boolean = isLogin()

    /** The stored user, or an empty one. */
    @JvmStatic
    fun current(): UserInfoData = Hawk.get("USER_INFO", UserInfoData())

    private fun userId(): String = Hawk.get("USER_ID", "")

    /** ID-card number (aac002). */
    @JvmStatic
    fun getAac002(): String = current().aac002

    /** Real name (aac003). */
    @JvmStatic
    fun getAac003(): String = current().aac003

    @JvmStatic
    fun getIdCard(): String = getAac002()

    @JvmStatic
    fun getIdNumber(): String = getAac002()

    @JvmStatic
    fun getIdCardNo(): String = getAac002()

    @JvmStatic
    fun thirdRealCard(): String = getAac002()

    val idCard: String
        @JvmName("idCardValue") get() = getAac002()

    @JvmStatic
    fun getName(): String = getAac003()

    @JvmStatic
    fun getUserName(): String = getAac003()

    @JvmStatic
    fun getRealName(): String = getAac003()

    @JvmStatic
    fun thirdName(): String = getAac003()

    val name: String
        @JvmName("nameValue") get() = getAac003()

    /** Mobile number (aac167). */
    @JvmStatic
    fun getMobile(): String = current().aac167

    @JvmStatic
    fun getTelPhoneNumber(): String = getMobile()

    /** The login name the user logs in with. */
    @JvmStatic
    fun getAccount(): String = Hawk.get("USER_ACCOUNT" + userId(), current().username)

    /** "0" not verified, "1" real name verified, "2" verified in person. */
    @JvmStatic
    fun getAuthLevel(): String = current().authLevel

    @JvmStatic
    fun thirdType(): String = getAuthLevel()

    @JvmStatic
    fun isCertified(): Boolean = getAuthLevel() == "2"

    @JvmStatic
    fun getLoginType(): String = Hawk.get("login_type" + userId(), "")

    @JvmStatic
    fun isFingerprintEnabled(): Boolean = Hawk.get("IS_OPEN_FINGER" + userId(), false)

    @JvmStatic
    fun isGestureEnabled(): Boolean = Hawk.get("IS_OPEN_GESTURE" + userId(), false)

    /** Keeps a user who has logged in, with what they logged in with, for the next login. */
    @JvmStatic
    fun saveUser(user: UserInfoData, password: String?, loginType: String) {
        Hawk.put("USER_ID", user.userId)
        Hawk.put("USER_INFO", user)
        Hawk.put("USER_INFO" + user.userId, user)
        Hawk.put("USER_ACCOUNT" + user.userId, user.username)
        Hawk.put("USER_PWD" + user.userId, password ?: "")
        Hawk.put("login_type" + user.userId, loginType)
    }

    @JvmStatic
    fun saveLoginInfo(user: UserInfoData, password: String?, loginType: String) = saveUser(user, password, loginType)

    @JvmStatic
    fun save(user: UserInfoData, password: String?, loginType: String) = saveUser(user, password, loginType)

    /** Records a verified identity on the stored user. */
    @JvmStatic
    fun saveIdentity(realName: String, idNumber: String, authLevel: String) {
        val user = current()
        user.aac003 = realName
        user.aac002 = idNumber
        user.authLevel = authLevel
        Hawk.put("USER_INFO", user)
    }

    /** Logs out: the token and the current user go; the per-user records stay. */
    @JvmStatic
    fun clear() {
        Hawk.delete("USER_INFO")
        Hawk.delete("ACCESS_TOKEN")
        Hawk.delete("login_type")
    }
}
