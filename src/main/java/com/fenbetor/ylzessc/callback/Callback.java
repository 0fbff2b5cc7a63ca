package com.fenbetor.ylzessc.callback;

/**
 * 回调基础接口
 */
public interface Callback {

}
