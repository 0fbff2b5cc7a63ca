/*
 * Immutable record of sixteen string fields, with longitude, latitude and distance held as strings
 * rather than numbers; it implements Serializable so instances can go through Java serialization.
 */
package com.fenbetor.ms.onecard.bean

import java.io.Serializable

data class NearByBean(
        val name: String,
        val mapId: String,
        val type: String,
        val iconUrl: String,
        val url: String,
        val phone: String,
        val address: String,
        val introduction: String,
        val level: String,
        val label: String,
        val openTime: String,
        val regionCode: String,
        val qrCode: String,
        val longitude: String,
        val latitude: String,
        val distance: String
): Serializable
