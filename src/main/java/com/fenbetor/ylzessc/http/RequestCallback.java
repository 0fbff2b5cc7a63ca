/*
 * Receives either the response body text or an error message from HttpClient.postJson.
 */
package com.fenbetor.ylzessc.http;

public interface RequestCallback {
  void onSuccess(String result);

  void onError(String error);
}
