/*
 * Callback subtype delivering one String result through onResult.
 */
package com.fenbetor.ylzessc.callback;

/**
 * 字符串回调
 * 
 */
public interface StringCallback extends Callback {
	
	void onResult(String result);
}
