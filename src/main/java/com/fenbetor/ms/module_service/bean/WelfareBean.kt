/*
 * Holds one mutable selection flag, isChoose, that callers can toggle.
 */
package com.fenbetor.ms.module_service.bean

data class WelfareBean(var isChoose: Boolean) {
}
