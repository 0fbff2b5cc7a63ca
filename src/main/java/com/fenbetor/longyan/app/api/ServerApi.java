/*
 * Sends the app's server requests. Each public method names a path and passes its form fields as
 * name–value pairs to post. post wraps them in a Volley StringRequest with the session header and
 * queues it on a shared queue. deliver parses the reply into ApiResponse and raises a SessionEvent
 * on status 0. It then hands the reply to the callback. login and logout wrap the caller's
 * callback so that AppContext.State is updated before the reply is passed on; the state is
 * therefore set by the time the caller sees success.
 */
package com.fenbetor.longyan.app.api;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenbetor.longyan.R;
import com.fenbetor.longyan.app.AppContext;
import com.fenbetor.longyan.app.bean.PayModel;
import com.fenbetor.longyan.app.bean.User;
import com.fenbetor.longyan.app.event.SessionEvent;
import com.fenbetor.longyan.app.util.JsonUtils;
import com.fenbetor.longyan.app.util.OkHttpStack;
import com.fenbetor.longyan.base.net.ApiResponse;
import com.fenbetor.longyan.base.net.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's API: each call is a form POST (over Volley on OkHttp) to the base URL of the
 * setting longyan_api_url plus the call's path, carrying the session id; the reply comes to the
 * callback on the main thread. Login and logout also keep the session in AppContext.
 */
public class ServerApi {

    /**
     * The queue and the context it was made for; both change only inside the synchronized queue
     * method.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    /** The request queue of the running application. */
    private static synchronized RequestQueue queue(Context context) {
        // A queue is made on first use, and again only if a different context arrives; the old
        // queue is then stopped so its dispatch threads end. Because post always passes the
        // application context, one queue serves the whole process.
        if (queueContext != context) {
            if (queue != null) {
                queue.stop();
            }
            queue = Volley.newRequestQueue(context, new OkHttpStack());
            queueContext = context;
        }
        return queue;
    }

    /** Posts the parameters (name, value, name, value...) to the path. */
    static void post(String path, final ResponseCallback callback, final String... params) {
        // Requires AppContext.onCreate to have run, since both the base URL and the queue come
        // from the application context.
        final Context context = AppContext.getAppContext();
        StringRequest request = new StringRequest(Request.Method.POST, context.getString(R.string.longyan_api_url) + path,
                reply -> deliver(reply, callback),
                error -> callback.onResponse(ApiResponse.failure("网络连接失败，请稍后重试"))) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // params must alternate name and value, and an odd count would read past the
                // array's end. A null value is sent as a blank field, so the key is still posted;
                // for example, ("idCard", id, "name", null) gives two fields with name blank. The
                // order of the pairs does not matter, since they go into a HashMap.
                for (int i = 0; i < params.length; i += 2) {
                    map.put(params[i], params[i + 1] == null ? "" : params[i + 1]);
                }
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // Volley asks for headers when it sends the request, so the session id read here
                // is the one current at send time, not when post was called.
                headers.put("sessionId", AppContext.getInstance().getSessionId());
                return headers;
            }
        };
        // The policy gives a 15 s timeout, zero retries and backoff 1, so there is one attempt
        // only; a slow reply ends in the error callback after 15 s.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
        // Replies are never served from Volley's cache, so each call reaches the server.
        request.setShouldCache(false);
        queue(context).add(request);
    }

    private static void deliver(String reply, ResponseCallback callback) {
        JSONObject json;
        try {
            // A reply that is not a JSON object goes to onResponse as a failure, and onBack is
            // skipped.
            json = new JSONObject(reply);
        } catch (JSONException e) {
            callback.onResponse(ApiResponse.failure("数据异常"));
            return;
        }
        ApiResponse response = ApiResponse.parse(json);
        // Status 0 posts a SessionEvent to EventBus subscribers, but the reply is still delivered
        // to the callback afterwards.
        if (response.status == 0) {
            EventBus.getDefault().post(new SessionEvent());
        }
        // onBack sees the raw JSON before onResponse sees the parsed reply, and both run on the
        // main thread.
        callback.onBack(json);
        callback.onResponse(response);
    }

    public static void login(String idCard, String password, final ResponseCallback callback) {
        post("login", new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // Only a reply with code 1 and a data object changes the state; any other reply
                // passes to the caller untouched.
                if (response.code == 1 && response.data != null) {
                    User user = JsonUtils.fromJson2(response.data.optJSONObject("user").toString(), User.class);
                    AppContext.State app = AppContext.getInstance();
                    // The session id is stored before setUser, so receivers of the user-change
                    // broadcast already see isLoggedIn as true.
                    app.setSessionId(response.data.optString("sessionId"));
                    app.setTelephone(user.getTelephone());
                    // pending takes the user's authentication flag from the login reply.
                    app.setPending(user.getIsAuthenticate());
                    app.setUser(user);
                    // The id card number is kept as the last username, and apply writes it
                    // asynchronously.
                    AppContext.getAppContext().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("username", user.getIdCard()).apply();
                }
                // Runs for success and failure alike, after any state change.
                callback.onResponse(response);
            }
        }, "idCard", idCard, "password", password);
    }

    public static void logout(final ResponseCallback callback) {
        post("logout", new ResponseCallback() {
            @Override
            public void onResponse(ApiResponse response) {
                // On code 1 the session id is cleared first. setUser(null) then also clears the
                // web token and the QR-code list and broadcasts the change. On any other code the
                // local login stays.
                if (response.code == 1) {
                    AppContext.State app = AppContext.getInstance();
                    app.setSessionId("");
                    app.setPending(false);
                    app.setUser(null);
                }
                callback.onResponse(response);
            }
        });
    }

    /**
     * Registration sends all five fields as given, and a null one is posted as a blank value.
     */
    public static void register(String idCard, String name, String socialCard, String password, String channel, ResponseCallback callback) {
        post("register", callback, "idCard", idCard, "name", name, "socialCard", socialCard, "password", password, "channel", channel);
    }

    /**
     * queryForgetPwdTel and sendPwdCaptcha are separate calls: the first sends the id card, the
     * second the telephone.
     */
    public static void queryForgetPwdTel(String idCard, ResponseCallback callback) {
        post("queryForgetPwdTel", callback, "idCard", idCard);
    }

    public static void checkSiInfo(String idCard, String socialCard, String name, ResponseCallback callback) {
        post("checkSiInfo", callback, "idCard", idCard, "socialCard", socialCard, "name", name);
    }

    public static void sendPwdCaptcha(String telephone, ResponseCallback callback) {
        post("sendPwdCaptcha", callback, "telephone", telephone);
    }

    public static void resetPwd(String idCard, String code, String password, ResponseCallback callback) {
        post("resetPwd", callback, "idCard", idCard, "code", code, "password", password);
    }

    /**
     * Unlike resetPwd, this variant sends matchlogid in place of code.
     */
    public static void resetPwdOther(String idCard, String password, String matchlogid, ResponseCallback callback) {
        post("resetPwdOther", callback, "idCard", idCard, "password", password, "matchlogid", matchlogid);
    }

    public static void changePassword(String idCard, String oldPassword, String newPassword, ResponseCallback callback) {
        post("changePassword", callback, "idCard", idCard, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    /**
     * The server receives both copies of the new password, and nothing here compares them.
     */
    public static void modifyPayPwd(String oldPassword, String newPassword, String newPasswordAgain, ResponseCallback callback) {
        post("modifyPayPwd", callback, "oldPassword", oldPassword, "newPassword", newPassword, "newPasswordAgain", newPasswordAgain);
    }

    /**
     * Calls without fields post an empty form and differ only in their path and the session
     * header.
     */
    public static void queryQrCodeList(ResponseCallback callback) {
        post("queryQrCodeList", callback);
    }

    public static void getLastVersion(ResponseCallback callback) {
        post("getLastVersion", callback);
    }

    public static void getAuthenticatePhoto(ResponseCallback callback) {
        post("getAuthenticatePhoto", callback);
    }

    public static void getAuthenticateInitParams(ResponseCallback callback) {
        post("getAuthenticateInitParams", callback);
    }

    public static void getMessages(int pageNum, int pageSize, ResponseCallback callback) {
        // Page numbers go as decimal strings. getMessages lists pageNum before pageSize and
        // queryGyms the reverse, which changes nothing in the posted form.
        post("getMessages", callback, "pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize));
    }

    public static void getPushReports(String idCard, int pageNum, int pageSize, ResponseCallback callback) {
        post("getPushReports", callback, "idCard", idCard, "pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize));
    }

    public static void getLyAuth(String personId, String signNo, ResponseCallback callback) {
        post("getLyAuth", callback, "personId", personId, "signNo", signNo);
    }

    // health service, medicare pay for others, commercial insurance, authentication, home menus

    public static void queryGyms(String keyword, int pageSize, int pageNum, ResponseCallback callback) {
        post("queryGyms", callback, "keyword", keyword, "pageSize", String.valueOf(pageSize), "pageNum", String.valueOf(pageNum));
    }

    public static void queryGymCatalog(String gymId, String keyword, String minPrice, String maxPrice, int pageSize, int pageNum, ResponseCallback callback) {
        post("queryGymCatalog", callback, "gymId", gymId, "keyword", keyword, "minPrice", minPrice, "maxPrice", maxPrice,
                "pageSize", String.valueOf(pageSize), "pageNum", String.valueOf(pageNum));
    }

    public static void checkPay(ResponseCallback callback) {
        post("checkPay", callback);
    }

    /** The order goes as the JSON of the PayModel. */
    public static void payHealth(PayModel order, ResponseCallback callback) {
        // The PayModel goes as one JSON string in the single order field rather than as separate
        // form fields.
        post("payHealth", callback, "order", JsonUtils.toJson2(order, PayModel.class));
    }

    public static void queryPayLists(String gymId, String status, String startDate, String endDate, int pageSize, int pageNum, ResponseCallback callback) {
        post("queryPayLists", callback, "gymId", gymId, "status", status, "startDate", startDate, "endDate", endDate,
                "pageSize", String.valueOf(pageSize), "pageNum", String.valueOf(pageNum));
    }

    public static void queryAccount(String idCard, String socialCard, ResponseCallback callback) {
        post("queryAccount", callback, "idCard", idCard, "socialCard", socialCard);
    }

    public static void queryYjFund(String idCard, String name, ResponseCallback callback) {
        post("queryYjFund", callback, "idCard", idCard, "name", name);
    }

    /**
     * Names such as jfbh, zt and jycs are the server's field names and must be kept verbatim.
     */
    public static void payDj(String jfbh, String zt, String jycs, String channel, String remark, String name, String socialCard, ResponseCallback callback) {
        post("payDj", callback, "jfbh", jfbh, "zt", zt, "jycs", jycs, "channel", channel, "remark", remark, "name", name, "socialCard", socialCard);
    }

    public static void queryDjAccount(String idCard, String startDate, String endDate, int pageNum, int pageSize, ResponseCallback callback) {
        post("queryDjAccount", callback, "idCard", idCard, "startDate", startDate, "endDate", endDate,
                "pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize));
    }

    public static void queryInsuranceProducts(String companyCode, String sex, String ageTopLimit, String ageBelowLimit, int pageSize, int pageNum, ResponseCallback callback) {
        post("queryInsuranceProducts", callback, "companyCode", companyCode, "sex", sex, "ageTopLimit", ageTopLimit, "ageBelowLimit", ageBelowLimit,
                "pageSize", String.valueOf(pageSize), "pageNum", String.valueOf(pageNum));
    }

    public static void queryCertRealPerson(String idCard, ResponseCallback callback) {
        post("queryCertRealPerson", callback, "idCard", idCard);
    }

    public static void queryProductUrl(String idCard, String name, String socialCard, String telephone, String productId, String productName, String areaCode, ResponseCallback callback) {
        post("queryProductUrl", callback, "idCard", idCard, "name", name, "socialCard", socialCard, "telephone", telephone,
                "productId", productId, "productName", productName, "areaCode", areaCode);
    }

    /**
     * The pageNo argument is sent under the field name pageNum.
     */
    public static void queryOrders(String type, int pageNo, int pageSize, ResponseCallback callback) {
        post("queryOrders", callback, "type", type, "pageNum", String.valueOf(pageNo), "pageSize", String.valueOf(pageSize));
    }

    public static void sendAuthenCaptcha(String telephone, ResponseCallback callback) {
        post("sendAuthenCaptcha", callback, "telephone", telephone);
    }

    public static void checkCode(String code, ResponseCallback callback) {
        post("checkCode", callback, "code", code);
    }

    public static void getLastAuthenticateInfo(ResponseCallback callback) {
        post("getLastAuthenticateInfo", callback);
    }

    public static void checkInitPwd(ResponseCallback callback) {
        post("checkInitPwd", callback);
    }

    /**
     * The six fields are sent as given, and times arrives from the caller already as a string.
     */
    public static void personAuthenticate(String times, String identity, String cardNum, String authTypeCode, String authTypeName, String realname, ResponseCallback callback) {
        post("personAuthenticate", callback, "times", times, "identity", identity, "cardNum", cardNum,
                "authTypeCode", authTypeCode, "authTypeName", authTypeName, "realname", realname);
    }

    public static void getDynamicMenu(String idCard, ResponseCallback callback) {
        post("getDynamicMenu", callback, "idCard", idCard);
    }

    public static void queryDjrCredential(ResponseCallback callback) {
        post("queryDjrCredential", callback);
    }

    public static void loginPharmacy(ResponseCallback callback) {
        post("loginPharmacy", callback);
    }
}
