/*
 * Sends the user's identity data to the backend to get a sign for starting the SDK, looks up a
 * sign number, and reports bind and unbind results after the SDK finishes. Each call builds a
 * parameter map from the session and the access key, then sends it asynchronously. requestSign
 * posts JSON through HttpManager, querySignNo sends a query string, and bindEssc and unbindEssc
 * post JSON through HttpClient. The sign from requestSign is also saved through SignKeyStore,
 * using the current activity as context. Results come back only through callbacks, toasts or logs.
 */
package com.fenbetor.ylzessc.flow;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.fenbetor.ylzessc.EsscConfig;
import com.fenbetor.ylzessc.EsscSession;
import com.fenbetor.ylzessc.config.ApiUrls;
import com.fenbetor.ylzessc.entity.EsscResultEntity;
import com.fenbetor.ylzessc.entity.QuerySignNoEntity;
import com.fenbetor.ylzessc.entity.SignEntity;
import com.fenbetor.ylzessc.callback.ActivityHandler;
import com.fenbetor.ylzessc.callback.MessageListener;
import com.fenbetor.ylzessc.callback.ResultCallback;
import com.fenbetor.ylzessc.http.ParamsEncoder;
import com.fenbetor.ylzessc.http.HttpClient;
import com.fenbetor.ylzessc.http.RequestCallback;
import com.fenbetor.ylzhttp.HttpManager;
import com.fenbetor.ylzhttp.builder.RequestBuilder;
import com.fenbetor.ylzhttp.callback.HttpCallback;
import com.fenbetor.ylzhttp.exception.MyException;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 获取sign值和绑定
 */
public class EsscApi {
    private static final String TAG = "b";

    //请求 sign
    public static void requestSign(EsscSession user, boolean isIndep, String ssToken, ResultCallback resultCallback) {
        // The identity fields are always sent, while each optional field below is added only when
        // non-empty, so the server sees a missing key rather than an empty value.
        Map<String, Object> params = new HashMap<>();
        params.put("accessKey", EsscConfig.getAccessKey());
        params.put("aac002", user.getUserId());
        params.put("aac003", user.getUserName());
        params.put("aac067", user.getCertNo());
        params.put("aab301", user.getRegionCode());
        params.put("aaz500", user.getSecurityCode());
        // "1" is sent only when isIndep is true; when it is false the key is left out entirely.
        if (isIndep) {
            params.put("isIndep", "1");
        }
        // The flag is the text "false" when the configured server URL contains the test server
        // address, and "true" for any other server.
        params.put("isProductEnvironment",
                String.valueOf(!EsscConfig.getServerUrl().contains("https://test-ssc.mohrss.gov.cn")));
        if (!TextUtils.isEmpty(ssToken)) {
            params.put("qrCode", ssToken);
        }
        if (!TextUtils.isEmpty(user.getAppId())) {
            params.put("appId", user.getAppId());
        }
        if (!TextUtils.isEmpty(user.getAccountIdHash())) {
            params.put("accountIdHash", user.getAccountIdHash());
        }
        if (!TextUtils.isEmpty(user.getReturnUrl())) {
            params.put("returnUrl", user.getReturnUrl());
        }

        // The map is posted as a JSON body to SIGN_URL, and the reply arrives parsed as a
        // SignEntity.
        HttpManager.newRequest()
                .url(ApiUrls.SIGN_URL)
                .content(ParamsEncoder.toJsonBody(params))
                .build()
                .execute(new HttpCallback<SignEntity>() {
                    @Override//失败回调
                    public void onError(Call call, MyException exception, int id) {
                        resultCallback.onFailure(exception.getMessage());
                    }

                    @Override//业务成功回调
                    public void onResponse(SignEntity response, int id) {
                        // Code 0 means business success; any other code passes the server's
                        // message on as the failure text.
                        if (response.getCode() == 0) {
                            SignEntity.DataEntity data = response.getData();
                            if (data != null) {
                                String sign = data.getSign();
                                // The sign is written to storage before the caller's onSuccess
                                // runs.
                                SignKeyStore.saveSignKey(EsscConfig.getCurrentActivity(), sign);

                                resultCallback.onSuccess(sign);
                            } else {
                                // Code 0 without a data object is reported as a failure rather
                                // than as a success with null.
                                resultCallback.onFailure("没有获取到sign 数据");
                            }
                        } else {
                            resultCallback.onFailure(response.getMsg());
                        }
                    }
                });
    }

    //根据用户信息查签发号
    public static void querySignNo(EsscSession user, MessageListener listener, ActivityHandler activityHandler) {
        // Only the access key, ID, name and environment flag are sent for this lookup.
        Map<String, Object> params = new HashMap<>();
        params.put("accessKey", EsscConfig.getAccessKey());
        params.put("aac002", user.getUserId());
        params.put("aac003", user.getUserName());
        params.put("isProductEnvironment",
                String.valueOf(!EsscConfig.getServerUrl().contains("https://test-ssc.mohrss.gov.cn")));
        // The path is appended to the API base with no separator added.
        String url = EsscConfig.getApiBase() + "essc/queryEsscSignNo";
        ((RequestBuilder) HttpManager.newRequest().url(url))
                .query(ParamsEncoder.toQueryString(params))
                .build()
                .execute(new HttpCallback<QuerySignNoEntity>() {
                    // Network errors are shown as a toast on the current activity, and the
                    // listener is not called.
                    @Override
                    public void onError(Call call, MyException exception, int id) {
                        Toast.makeText(EsscConfig.getCurrentActivity(), exception.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(QuerySignNoEntity response, int id) {
                        if (response.getCode() == 0) {
                            // The sign number string goes to the listener through onError; when
                            // the data is null a toast is shown and the listener is not called.
                            if (response.getData() != null) {
                                String data = response.getData();
                                listener.onError(data);
                            } else {
                                ToastUtil.showToast(EsscConfig.getCurrentActivity(), "查询签发号异常");
                            }
                        } else {
                            Toast.makeText(EsscConfig.getCurrentActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Closes the activity handler once the request ends. The handler passed in
                    // takes priority over the global one from EsscConfig, and nothing is closed
                    // when both are null.
                    @Override
                    public void onFinish(int id) {
                        super.onFinish(id);
                        if (activityHandler != null) {
                            activityHandler.onClose();
                        } else if (EsscConfig.getActivityHandler() != null) {
                            EsscConfig.getActivityHandler().onClose();
                        }
                    }
                });
    }

    // 签约成功通知后台进行绑卡，传绑定相关参数
    public static void bindEssc(EsscSession user, EsscResultEntity resultEntity) {
        // The bind payload combines the SDK result fields with the session's identity fields, the
        // access key and a fixed bindChannel of "android".
        Map<String, Object> params = new HashMap<>();
        params.put("channelNo", resultEntity.getChannelNo());
        params.put("aab301", resultEntity.getAab301());
        params.put("aac002", user.getUserId());
        params.put("aac003", user.getUserName());
        params.put("aac067", user.getCertNo());
        params.put("signLevel", resultEntity.getSignLevel());
        params.put("regionName", resultEntity.getRegionName());
        params.put("signNo", resultEntity.getSignNo());
        params.put("signSeq", resultEntity.getSignSeq());
        params.put("validDate", resultEntity.getValidDate());
        params.put("signDate", resultEntity.getSignDate());
        params.put("accessKey", EsscConfig.getAccessKey());
        params.put("bindChannel", "android");

        String url = EsscConfig.getApiBase() + "essc/bind";
        // Success is ignored and failure is only logged, so the caller gets no signal either way.
        HttpClient.getInstance().postJson(url, ParamsEncoder.toJsonBody(params), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "绑定失败：" + error);
            }
        });
    }

    // 解绑成功后，通知自己后台解除之前绑定关系
    public static void unbindEssc(EsscSession user, String signNo) {
        // The sign number is the only value sent to identify the binding to remove.
        Map<String, Object> params = new HashMap<>();
        params.put("signNo", signNo);

        String url = EsscConfig.getApiBase() + "essc/unBind";
        // As with binding, only a failure leaves a trace, in the log.
        HttpClient.getInstance().postJson(url, ParamsEncoder.toJsonBody(params), new RequestCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "解绑失败：" + error);
            }
        });
    }
}
