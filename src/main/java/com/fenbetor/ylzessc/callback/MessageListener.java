/*
 * Standalone listener, not a Callback subtype, reporting only an error message.
 */
package com.fenbetor.ylzessc.callback;

public interface MessageListener {

	void onError(String errMsg);
	
}
