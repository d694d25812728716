/*
 * Reports whether the device has an active Wi-Fi, cellular or Ethernet connection. It uses
 * NetworkCapabilities on API 23 and newer, and the older NetworkInfo type on earlier versions.
 */
package com.dalbeza.drivstoff.appen.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

object NetworkUtils {

    /**
     * Check if connected to internet via wifi, mobile data or ethernet
     */
    fun isConnectingToInternet(context: Context?): Boolean {
        // A null context produces a null cast to ConnectivityManager, which throws rather than
        // returning false.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // No active network gives null capabilities and therefore false. Any active link over
            // one of the three transports counts.
            return if (capabilities != null) {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } else false

        } else {
            // A null active NetworkInfo, or a type other than Wi-Fi, mobile or Ethernet, gives
            // false.
            return connectivityManager.activeNetworkInfo?.let { networkInfo ->
                when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    ConnectivityManager.TYPE_ETHERNET -> true
                    else -> false
                }
            } ?: false
        }
    }


}
