/*
 * Joins a station row with its price rows and turns the pair into StationViewModel and
 * GasPriceViewModel instances.
 */
package com.dalbeza.drivstoff.appen.database.models

import androidx.room.Embedded
import androidx.room.Relation
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.StationExtras
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * Room fills prices with every DbPrice whose id equals the station's id, giving at most one entry
 * per type because of the price table's composite key.
 */
data class DbStationWithPrices(
  @Embedded
  var station: DbStation,
  @Relation(
    parentColumn = DbStation.COLUMN_ID,
    entityColumn = DbPrice.COLUMN_ID
  )
  var prices: List<DbPrice>
) {
  /**
   * A flag becomes true only when it is stored as 1, so null and 0 both map to false. The extras
   * bytes are decoded and cast to StationExtras, and a null result passes through.
   */
  fun mapToViewModel(): StationViewModel {
    with(station) {
      return StationViewModel(
        id = id,
        name = name,
        brand = brand,
        location = location,
        countryCode = countryCode,
        discountInfo = discountInfo,
        latitude = latitude,
        longitude = longitude,
        pictureUrl = pictureUrl,
        isFavourite = favourite == 1,
        pending = pending == 1,
        deleted = deleted == 1,
        stationType = StationType.getByCode(stationType),
        prices = prices.map { mapPriceToViewModel(it) }.toMutableList(),
        stationExtras = ViewUtils.decode(extras) as StationExtras?
      )
    }
  }

  private fun mapPriceToViewModel(p: DbPrice): GasPriceViewModel {
    with(p) {
      // A null lastUpdated becomes 0L.
      return GasPriceViewModel(
        stationId = id,
        type = type,
        currency = currency,
        price = price,
        lastUpdated = lastUpdated ?: 0L,
        deleted = deleted == 1
      )
    }
  }
}
