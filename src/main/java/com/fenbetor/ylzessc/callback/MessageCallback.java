/*
 * Single-method callback carrying one String message; extends the empty Callback marker.
 */
package com.fenbetor.ylzessc.callback;

/**
 * 有消息的回调
 * 
 */
public interface MessageCallback extends Callback{
	void onMessage(String message);
}
