/*
 * Starts the SDK on the newest tracked activity and turns each SDK result string into calls on the
 * caller's callback. start must run before any result arrives, because it stores the callback that
 * onESSCResult dispatches to. The interfaces the callback implements decide which notifications it
 * receives. Each result is parsed as JSON and routed by its actionType code; sign results also
 * trigger a backend bind or unbind through EsscApi and clear EsscSession. Several codes also close
 * the SDK after notifying.
 */
package com.fenbetor.ylzessc.flow;

import android.app.Activity;
import android.util.Log;

import com.fenbetor.ylzessc.EsscConfig;
import com.fenbetor.ylzessc.EsscSession;
import com.fenbetor.ylzessc.entity.EsscResultEntity;
import com.fenbetor.ylzessc.entity.WorkerValidateEntity;
import com.fenbetor.ylzessc.callback.ActionCallback;
import com.fenbetor.ylzessc.callback.Callback;
import com.fenbetor.ylzessc.callback.MessageCallback;
import com.fenbetor.ylzessc.callback.StepListener;
import com.fenbetor.ylzessc.callback.StringCallback;
import com.fenbetor.ylzessc.callback.ValidateCallback;
import com.fenbetor.ylzessc.callback.VoidCallback;
import com.fenbetor.ylzhttp.util.JsonUtil;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

/**
 * 回调处理
 */
public class EsscCallbackHandler implements ESSCCallBack {
    /**
     * Set by start. A result is delivered only if this object implements the matching callback
     * interface, so an object implementing several interfaces can get several calls for one
     * result.
     */
    Callback listener;
    private EsscSession user;

    public EsscCallbackHandler(EsscSession user) {
        this.user = user;
    }

    /**
     * Replaces any earlier callback, so only the latest start call receives results.
     */
    public void start(String sign, Callback actionCallback) {
        listener = actionCallback;
        //sdk启动传activity和sign
        Activity activity = EsscConfig.getActivityTracker().getTopActivity();
        // The handler itself is registered as the SDK's result listener; the activity comes from
        // ActivityTracker, which throws if none is tracked.
        EsscSDK.getInstance().startSdk(activity, sign, this);
    }

    private void handleResult(EsscResultEntity entity) {
        // bindEssc copies the user and entity values into its parameter map synchronously, so the
        // map is complete before the session clear below runs.
        EsscApi.bindEssc(user, entity);
        if (listener != null && listener instanceof StepListener) {
            ((StepListener) listener).onStepDone();
        }
        EsscSession.clear();
    }

    @Override
    public void onESSCResult(String result) {
        EsscLog.logError(result);
        // The SDK's userID and userName are copied into the aac002 and aac003 fields of the parsed
        // entity.
        EsscResultEntity entity = com.alibaba.fastjson.JSON.parseObject(result, EsscResultEntity.class);
        entity.setAac002(entity.getUserID());
        entity.setAac003(entity.getUserName());

        // A missing actionType makes the string switch below throw NullPointerException; codes
        // that are not listed pass through with no action.
        String actionType = entity.getActionType();

        // 按 SDK 返回的 actionType 分发
        switch (actionType) {
            // Codes 001, 002 and 005 all go through handleResult: bind, notify, then clear the
            // session.
            case "001":
                handleResult(entity);
                break;
            case "002":
                handleResult(entity);
                break;
            case "003":
                // The unbind request is sent before StepListener.onSignBound runs and before the
                // session is cleared.
                EsscApi.unbindEssc(user, entity.getSignNo());//解绑
                if (listener != null && listener instanceof StepListener) {
                    ((StepListener) listener).onSignBound();
                }
                EsscSession.clear();
                break;
            case "005":
                handleResult(entity);
                break;
            case "006":
                // Code 006 only notifies the listener; the SDK stays open.
                if (listener != null && listener instanceof StepListener) {
                    ((StepListener) listener).onCancel();
                }
                break;
            case "009":
                if (listener != null && listener instanceof StepListener) {
                    ((StepListener) listener).onBusiSeq(entity.getBusiSeq());
                }
                // A MessageCallback receives the business sequence and the SDK is closed; a
                // StepListener on its own leaves the SDK open.
                if (listener != null && listener instanceof MessageCallback) {
                    ((MessageCallback) listener).onMessage(entity.getBusiSeq());
                    EsscSDK.getInstance().closeSDK();
                }
                break;
            case "011":
                if (listener != null && listener instanceof StepListener) {
                    ((StepListener) listener).onFinished();
                }
                if (listener != null && listener instanceof VoidCallback) {
                    ((VoidCallback) listener).onComplete();
                    EsscSDK.getInstance().closeSDK();
                }
                break;
            case "012":
                if (listener != null && listener instanceof StepListener) {
                    ((StepListener) listener).onFinished();
                }
                if (listener != null && listener instanceof VoidCallback) {
                    ((VoidCallback) listener).onComplete();
                    EsscSDK.getInstance().closeSDK();
                }
                break;
            case "013":
                if (listener != null && listener instanceof ActionCallback) {
                    ((ActionCallback) listener).onFinish();
                }
                // Code 013 closes the SDK whatever type the callback is, even when there is none.
                EsscSDK.getInstance().closeSDK();
                break;
            // Codes 014 to 018 are matched but ignored, as is 020.
            case "014":
            case "015":
            case "016":
            case "017":
            case "018":
                break;
            case "019":
                if (listener != null && listener instanceof ValidateCallback) {
                    // The raw result is parsed a second time, with JsonUtil, into the validation
                    // entity; the SDK is closed only when a ValidateCallback is present.
                    WorkerValidateEntity validateEntity = JsonUtil.getInstance().fromJson(result, WorkerValidateEntity.class);
                    ((ValidateCallback) listener).onValidated(validateEntity);
                    EsscSDK.getInstance().closeSDK();
                }
                break;
            case "022":
                // Code 022 passes the raw, unparsed result string to the callback.
                if (listener != null && listener instanceof StringCallback) {
                    ((StringCallback) listener).onResult(result);
                }
                break;
            case "020":
                break;
            case "111"://111 退出电子社保卡页面
                if (listener != null && listener instanceof StepListener) {
                    ((StepListener) listener).onExit();
                }
                Log.e("YlzEssc", "退出电子社保卡页面");
                break;
        }
    }
}
