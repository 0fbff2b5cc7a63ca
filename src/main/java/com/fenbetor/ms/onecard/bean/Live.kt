package com.fenbetor.ms.onecard.bean

/**
 * 天气
 */
data class Live(
        var adcode: String,
        var city: String,
        var humidity: String,
        var province: String,
        var reporttime: String,
        var temperature: String,
        var weather: String,
        var winddirection: String,
        var windpower: String
)
