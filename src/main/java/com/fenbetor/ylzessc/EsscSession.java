/*
 * Carries one card holder's identity fields, gathered through EsscSessionBuilder, and drives the
 * card SDK with them. start first tries a cached sign when EsscConfig allows caching. Otherwise it
 * calls the handler's onActivityReady, asks the server for a sign through EsscApi, and on either
 * reply calls close before it opens the SDK or shows the error. Call setActivityHandler before
 * start or querySignNo so they can use the handler. clear empties the cached sign so the next
 * start fetches a new one.
 */
package com.fenbetor.ylzessc;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenbetor.ylzessc.callback.ActivityHandler;
import com.fenbetor.ylzessc.callback.MessageListener;
import com.fenbetor.ylzessc.callback.ResultCallback;
import com.fenbetor.ylzessc.flow.EsscApi;
import com.fenbetor.ylzessc.flow.EsscCallbackHandler;
import com.fenbetor.ylzessc.flow.SignKeyStore;
import com.fenbetor.ylzessc.flow.ToastUtil;

import hc.mhis.paic.com.essclibrary.activity.ESSCScanCodeActivity;

/**
 * 一次电子社保卡会话：持卡人信息，start() 向后台请求 sign 后打开电子社保卡 SDK，
 * querySignNo() 查询签发号。由 EsscSessionBuilder 创建。
 */
public class EsscSession {
    private final String userId;        // aac002 身份证号
    private final String userName;      // aac003 姓名
    private final String certNo;        // aac067 手机号
    private final String regionCode;    // aab301 行政区划
    private final String securityCode;  // aaz500 社保卡号
    private String appId;
    private String accountIdHash;
    private String returnUrl;
    private ActivityHandler activityHandler;

    /**
     * Private, so sessions come only from build(). Fields not set on the builder stay null, and
     * nothing here checks them.
     */
    private EsscSession(EsscSessionBuilder builder) {
        userId = builder.idCard;
        userName = builder.name;
        certNo = builder.phone;
        regionCode = builder.regionCode;
        securityCode = builder.socialCard;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccountIdHash() {
        return accountIdHash;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setActivityHandler(ActivityHandler activityHandler) {
        this.activityHandler = activityHandler;
        // Also stored in EsscConfig, so code that reads EsscConfig.getActivityHandler gets this
        // session's handler.
        EsscConfig.setActivityHandler(activityHandler);
    }

    /** 请求 sign（设置了缓存时先用缓存的），再以它打开电子社保卡。 */
    public void start() {
        Activity activity = EsscConfig.getCurrentActivity();
        // If caching is off or nothing is stored, the check below fails and the server request
        // path runs.
        String cached = EsscConfig.isCacheSign() ? SignKeyStore.getSignKey(activity) : "";
        if (!TextUtils.isEmpty(cached)) {
            // A cached sign skips both onActivityReady and the server call, so the handler is
            // never opened and close is not needed.
            new EsscCallbackHandler(this).start(cached, null);
            return;
        }
        if (activityHandler != null) {
            activityHandler.onActivityReady(activity);
        }
        EsscApi.requestSign(this, false, null, new ResultCallback() {
            @Override
            public void onSuccess(String sign) {
                // close runs before the SDK opens or the error shows, so onClose follows
                // onActivityReady whichever way the request ends.
                close();
                new EsscCallbackHandler(EsscSession.this).start(sign, null);
            }

            @Override
            public void onFailure(String errMsg) {
                close();
                // The toast goes to the activity on top when the reply arrives, which may not be
                // the one that started the request.
                ToastUtil.showToast(EsscConfig.getCurrentActivity(), errMsg);
            }
        });
    }

    /**
     * The null check lets a session be started without a handler.
     */
    private void close() {
        if (activityHandler != null) {
            activityHandler.onClose();
        }
    }

    /** 查询签发号，结果交给 listener（未领卡时为空串）。 */
    public void querySignNo(MessageListener listener) {
        EsscApi.querySignNo(this, listener, activityHandler);
    }

    /** 打开电子社保卡扫码页，结果以 requestCode 回到当前页面。 */
    public static void startScan(int requestCode) {
        Activity activity = EsscConfig.getCurrentActivity();
        // Needs a tracked top activity; the scan result comes back to that activity's
        // onActivityResult with requestCode.
        activity.startActivityForResult(new Intent(activity, ESSCScanCodeActivity.class), requestCode);
    }

    /** 签约状态变了（绑定、解绑）：丢弃缓存的 sign。 */
    public static void clear() {
        // Saving an empty key means the next start finds no cached sign and requests a fresh one.
        SignKeyStore.saveSignKey(EsscConfig.getCurrentActivity(), "");
    }

    /**
     * 会话的构造器。各页面用的几组方法名（idCard/name/phone/socialCard/areaCode、
     * setIdCard/setRealName/setName/setTelephone/setSocialCard/setRegionCode）都在这里。
     */
    public static class EsscSessionBuilder {
        private String idCard;
        private String name;
        private String phone;
        private String socialCard;
        private String regionCode;

        /**
         * Each setter returns this so calls can chain; the alias methods below only forward to
         * these five.
         */
        public EsscSessionBuilder setIdCard(String idCard) {
            this.idCard = idCard;
            return this;
        }

        public EsscSessionBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public EsscSessionBuilder setTelephone(String phone) {
            this.phone = phone;
            return this;
        }

        public EsscSessionBuilder setSocialCard(String socialCard) {
            this.socialCard = socialCard;
            return this;
        }

        public EsscSessionBuilder setRegionCode(String regionCode) {
            this.regionCode = regionCode;
            return this;
        }

        public EsscSessionBuilder setRealName(String name) {
            return setName(name);
        }

        public EsscSessionBuilder idCard(String idCard) {
            return setIdCard(idCard);
        }

        public EsscSessionBuilder name(String name) {
            return setName(name);
        }

        public EsscSessionBuilder phone(String phone) {
            return setTelephone(phone);
        }

        public EsscSessionBuilder socialCard(String socialCard) {
            return setSocialCard(socialCard);
        }

        public EsscSessionBuilder areaCode(String regionCode) {
            return setRegionCode(regionCode);
        }

        /**
         * Builds with whatever has been set; no field is validated or given a default.
         */
        public EsscSession build() {
            return new EsscSession(this);
        }
    }
}
