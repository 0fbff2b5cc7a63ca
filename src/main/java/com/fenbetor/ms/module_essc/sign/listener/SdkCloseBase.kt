/*
 * Subclasses implement onClose; the class has no state or default behaviour.
 */
package com.fenbetor.ms.module_essc.sign.listener

/**
 * 电子社保卡页面关闭时的通知。
 */
abstract class SdkCloseBase {
    abstract fun onClose()
}
