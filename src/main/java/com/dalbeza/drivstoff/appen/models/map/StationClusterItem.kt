/*
 * Wraps one station as a map cluster item so the clustering library can place it. The position is
 * worked out once, when the item is built, from the station's coordinates.
 */
package com.dalbeza.drivstoff.appen.models.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.dalbeza.drivstoff.appen.models.StationViewModel

import java.io.Serializable

class StationClusterItem constructor(val station: StationViewModel?): ClusterItem, Serializable {

    /**
     * A null station or a null coordinate falls back to 0.0, which puts the item at latitude 0,
     * longitude 0.
     */
    private val mPosition = LatLng(station?.latDouble ?: 0.0, station?.lngDouble ?: 0.0)
    private var mTitle: String? = null
    private var mSnippet: String? = null

    override fun getPosition(): LatLng {
        return mPosition
    }

    override fun getTitle(): String? {
        return mTitle
    }

    override fun getSnippet(): String? {
        return mSnippet
    }

    // No own z-index: the map's default order applies.
    override fun getZIndex(): Float? = null
}
