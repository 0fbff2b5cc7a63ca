package com.fenbetor.ylzessc.callback;

/**
 * 动作执行结束通知
 * 
 */
public interface ActionCallback extends Callback {
	/**
	 * 动作执行结束
	 */
	void onFinish();
}
