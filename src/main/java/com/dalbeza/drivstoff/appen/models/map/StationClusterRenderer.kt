/*
 * Chooses the icon for each single station marker the clustering library draws, coloured by how
 * recently the station's newest price was updated. The three icons are built once, during
 * construction, from the session's car or boat station type at that moment. A later change of that
 * type shows only in a renderer created afterwards. When the session reports an admin level lower
 * than Plus, every station gets the red icon whatever its prices.
 */
package com.dalbeza.drivstoff.appen.models.map

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DateUtils

class StationClusterRenderer(
    val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<StationClusterItem>?
) : DefaultClusterRenderer<StationClusterItem>(context, map, clusterManager) {

    /**
     * These property initialisers run in the constructor, so AppSession.stationType must already
     * hold the wanted value when the renderer is created.
     */
    private val markerRed = getDefaultMarker()
    private val markerYellow = getYellowMarker()
    private val markerGreen = getGreenMarker()

    override fun onBeforeClusterItemRendered(item: StationClusterItem, markerOptions: MarkerOptions) {
        if(AppSession.isUserAdminLowerThan(AdminType.Plus)) {
            markerOptions.icon(markerRed)
        } else {
            // The newest price is the one with the largest timestamp. Null or empty prices give
            // null, which leads to the red icon.
            val gasPriceViewModel: GasPriceViewModel? = item.station?.prices?.maxByOrNull { it.lastUpdateTimestamp }
            val time: Long? = gasPriceViewModel?.lastUpdateTimestamp
            // Marker colour reflects how recently the newest price was updated
            time?.let {
                // The 6-hour check comes before the 24-hour one, so a timestamp that passes both
                // gets green, not yellow.
                if (DateUtils.isTimestampInHours(it, 6)) {
                    markerOptions.icon(markerGreen)
                } else if (DateUtils.isTimestampInHours(it, 24)) {
                    markerOptions.icon(markerYellow)
                } else {
                    markerOptions.icon(markerRed)
                }
            } ?: kotlin.run {
                markerOptions.icon(markerRed)
            }
        }
    }

    private fun getDefaultMarker() : BitmapDescriptor {
        return when(AppSession.stationType) {
            StationType.Cars -> BitmapDescriptorFactory.fromResource(com.dalbeza.drivstoff.appen.R.drawable.ic_map_marker_default)
            StationType.Boats -> BitmapDescriptorFactory.fromResource(com.dalbeza.drivstoff.appen.R.drawable.ic_map_marker_boats_default)
        }
    }

    private fun getYellowMarker() : BitmapDescriptor {
        return when(AppSession.stationType) {
            StationType.Cars -> BitmapDescriptorFactory.fromResource(com.dalbeza.drivstoff.appen.R.drawable.ic_map_marker_yellow)
            StationType.Boats -> BitmapDescriptorFactory.fromResource(com.dalbeza.drivstoff.appen.R.drawable.ic_map_marker_boats_yellow)
        }
    }

    private fun getGreenMarker() : BitmapDescriptor {
        return when(AppSession.stationType) {
            StationType.Cars -> BitmapDescriptorFactory.fromResource(com.dalbeza.drivstoff.appen.R.drawable.ic_map_marker_green)
            StationType.Boats -> BitmapDescriptorFactory.fromResource(com.dalbeza.drivstoff.appen.R.drawable.ic_map_marker_boats_green)
        }
    }
}
