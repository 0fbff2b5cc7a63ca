/*
 * The card flow's steps reported to the caller, one method per step; it extends Callback.
 */
package com.fenbetor.ylzessc.callback;

/**
 * 电子社保卡流程各步骤的通知。
 */
public interface StepListener extends Callback {
    /** 签发成功，已通知后台绑定。 */
    void onStepDone();

    /** 已解除关联。 */
    void onSignBound();

    void onCancel();

    void onBusiSeq(String busiSeq);

    void onFinished();

    /** 退出电子社保卡页面。 */
    void onExit();
}
