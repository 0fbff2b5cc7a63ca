package app.mobile.core.framework.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import com.fenbetor.ms.library_common.constants.AppConstants
import com.fenbetor.ms.library_framework.bean.LocalData
import com.fenbetor.ms.library_framework.bean.LocationBean
import com.orhanobut.hawk.Hawk

/**
 * Finds where the user is for the elder zone (its nearby places are measured from there): the
 * device's last known position, when location is allowed. Without the permission or a position
 * it reports nothing.
 */
class ElderZoneHelper(private val activity: Activity) {

    interface Callback {
        fun onLocated(location: LocationBean)
    }

    fun start(callback: Callback) {
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) return
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time } ?: return
        val city = Hawk.get<LocalData>("CITY", AppConstants.defaultCity)
        callback.onLocated(LocationBean(city.text, "", location.longitude, location.latitude))
    }
}
