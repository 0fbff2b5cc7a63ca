/*
 * Mutable holder for a weather response's status fields and Live entries.
 */
package com.fenbetor.ms.onecard.bean

data class WeatherInfoBean(
    var count: String,
    var info: String,
    var infocode: String,
    var lives: List<Live>,
    var status: String
)
