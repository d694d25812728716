/*
 * Room entity for one price row; the composite key of id and type keeps at most one row for each
 * id and type pair, so one station can hold one price per type.
 */
package com.dalbeza.drivstoff.appen.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = DbPrice.TABLE_NAME, primaryKeys = [DbPrice.COLUMN_ID, DbPrice.COLUMN_TYPE])
data class DbPrice(
  @ColumnInfo(name = COLUMN_ID)
  val id: Int,
  @ColumnInfo(name = COLUMN_TYPE)
  val type: String,
  @ColumnInfo(name = COLUMN_CURRENCY)
  val currency: String,
  @ColumnInfo(name = COLUMN_PRICE)
  val price: Double,
  @ColumnInfo(name = COLUMN_DELETED)
  val deleted: Int,
  @ColumnInfo(name = COLUMN_LAST_UPDATED)
  val lastUpdated: Long?
) {
  companion object {
    const val TABLE_NAME = "prices"
    /**
     * DbStationWithPrices matches this column against the station id to gather a station's prices.
     */
    const val COLUMN_ID = "id"
    const val COLUMN_TYPE = "type"
    const val COLUMN_CURRENCY = "currency"
    const val COLUMN_PRICE = "price"
    const val COLUMN_DELETED = "deleted"
    const val COLUMN_LAST_UPDATED = "lastUpdated"
  }
}
