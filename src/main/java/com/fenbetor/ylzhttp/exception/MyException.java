/*
 * Checked exception carrying only a message, passed to HttpCallback.onError.
 */
package com.fenbetor.ylzhttp.exception;

/**
 * 请求失败的原因。
 */
public class MyException extends Exception {
    public MyException(String message) {
        super(message);
    }
}
