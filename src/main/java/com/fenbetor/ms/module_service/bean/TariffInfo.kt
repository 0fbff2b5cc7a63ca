/*
 * Holds a room type with its preferential, weekend and holiday prices.
 */
package com.fenbetor.ms.module_service.bean

data class TariffInfo(val roomType: String, val preferentialPrice: String, val weekendPrice: String, val holidayPrice: String) {
}
