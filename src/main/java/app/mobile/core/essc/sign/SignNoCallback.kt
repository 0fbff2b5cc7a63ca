/*
 * Handles the sign-status reply. It closes the current activity's loading dialog when that
 * activity is a BaseActivity, then parses the body as ValidateEsscSignData. On code 0 it saves the
 * sign number into the kept USER_INFO and passes it to the listener; otherwise it shows a toast.
 */
package app.mobile.core.essc.sign

import com.fenbetor.ms.library_framework.AppManager
import com.fenbetor.ms.library_framework.base.BaseActivity
import com.fenbetor.ms.library_framework.bean.UserInfoData
import com.fenbetor.ms.library_framework.utils.CanvasUtils
import com.fenbetor.ms.module_essc.bean.ValidateEsscSignData
import com.fenbetor.ms.module_essc.utils.EsscUtils
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 签约状态的应答：记下签约号（未签约为空），交给 listener。
 */
class SignNoCallback(private val listener: EsscUtils.SignNoListener) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        (AppManager.currentActivity() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        // A null body or JSON that cannot be parsed gives null, which is handled like a failed
        // request instead of throwing.
        val jsonData = runCatching { Gson().fromJson(response.body()?.string(), ValidateEsscSignData::class.java) }.getOrNull()
        if (jsonData == null || jsonData.code != 0) {
            // Shows the server's message when there is one, otherwise the generic error.
            CanvasUtils.showToast(jsonData?.msg ?: "网络请求异常")
            return
        }
        // A null signNo is stored and passed on as an empty string.
        val signNo = jsonData.data.signNo ?: ""
        // Reading and writing back keeps USER_INFO's other fields; a missing entry starts from a
        // new UserInfoData.
        val userInfo = Hawk.get("USER_INFO", UserInfoData())
        userInfo.signNo = signNo
        Hawk.put("USER_INFO", userInfo)
        listener.onSignNo(signNo)
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        (AppManager.currentActivity() as? BaseActivity<*, *>)?.dismissLoadingDialog()
        CanvasUtils.showToast("网络请求异常")
    }
}
