/*
 * Callback subtype signalling completion with no data through onComplete.
 */
package com.fenbetor.ylzessc.callback;

/**
 *  空返回,比如一般的事件发生
 * 
 */
public interface VoidCallback extends Callback {
	void onComplete();
}
