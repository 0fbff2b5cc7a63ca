/*
 * Success or failure outcome, each as a String; not a Callback subtype.
 */
package com.fenbetor.ylzessc.callback;

/**
 * 返回结果
 * 
 */


public interface ResultCallback {
	void onSuccess(String result);
	void onFailure(String errMsg);

}
