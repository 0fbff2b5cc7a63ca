/*
 * Keeps the card module's settings in static fields shared by the whole process. init reads the
 * access key and the payment-hall base URL from string resources and derives the sign URL from
 * that base. It also registers the ActivityTracker, which getCurrentActivity then uses to report
 * the top screen. Call init before any getter, because until then the getters read a freshly
 * constructed EsscConfigEntity.
 */
package com.fenbetor.ylzessc;

import android.app.Activity;
import android.app.Application;

import com.fenbetor.longyan.R;
import com.fenbetor.ylzessc.callback.ActivityHandler;
import com.fenbetor.ylzessc.config.ApiUrls;
import com.fenbetor.ylzessc.entity.EsscConfigEntity;
import com.fenbetor.ylzessc.flow.ActivityTracker;

/**
 * 电子社保卡配置：init 在应用启动时调用一次，读取设置（accessKey、缴费大厅服务器地址），
 * 并登记 ActivityTracker，以便找到当前页面。
 */
public class EsscConfig {
    private static EsscConfigEntity config = new EsscConfigEntity();
    private static final ActivityTracker activityTracker = new ActivityTracker();
    private static ActivityHandler activityHandler;

    public static void init(Application application) {
        EsscConfigEntity entity = new EsscConfigEntity();
        entity.setAccessKey(application.getString(R.string.essc_access_key));
        entity.setYlzBaseUrl(application.getString(R.string.essc_ylz_base_url));
        config = entity;
        // This is plain concatenation, so the base must end with "/": a base ending "…/api/" gives
        // a URL ending "…/api/essc/getSign".
        ApiUrls.SIGN_URL = entity.getYlzBaseUrl() + "essc/getSign";
        application.registerActivityLifecycleCallbacks(activityTracker);
    }

    public static String getAccessKey() {
        return config.getAccessKey();
    }

    /** 社会保障卡 API 服务器地址。 */
    public static String getServerUrl() {
        return config.getEsscBaseUrl();
    }

    /** 缴费大厅服务器地址（以 "/" 结尾）。 */
    public static String getApiBase() {
        return config.getYlzBaseUrl();
    }

    public static boolean isCacheSign() {
        return config.isCacheSign();
    }

    public static ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public static Activity getCurrentActivity() {
        return activityTracker.getTopActivity();
    }

    /** 当前会话的页面回调。 */
    public static ActivityHandler getActivityHandler() {
        return activityHandler;
    }

    /**
     * Package-private and set from EsscSession.setActivityHandler, so it holds the handler most
     * recently given to a session.
     */
    static void setActivityHandler(ActivityHandler handler) {
        activityHandler = handler;
    }
}
