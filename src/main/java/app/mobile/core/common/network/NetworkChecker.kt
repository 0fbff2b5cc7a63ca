/*
 * Tells whether the device's active network is connected.
 */
package app.mobile.core.common.network

import android.content.Context
import android.net.ConnectivityManager

object NetworkChecker {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the comparison gives false, not null.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
