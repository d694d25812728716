/*
 * Room entity for one station row, keyed by id alone. Pending, deleted and favourite are nullable
 * Int flags that the favourites query and the view-model mapping treat as set only when equal to
 * 1. equals and hashCode are written by hand because a data class would compare the extras
 * ByteArray by reference. Both walk every field in the same order, so equal stations hash alike.
 */
package com.dalbeza.drivstoff.appen.database.models

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Only id is the key, so inserting a station whose id already exists replaces the whole row under
 * the DAO's replace strategy.
 */
@Entity(tableName = DbStation.TABLE_NAME, primaryKeys = [DbStation.COLUMN_ID])
data class DbStation(
  @ColumnInfo(name = COLUMN_ID)
  val id: Int,
  @ColumnInfo(name = COLUMN_STATION_TYPE)
  val stationType: Int?,
  @ColumnInfo(name = COLUMN_PENDING)
  val pending: Int?,
  @ColumnInfo(name = COLUMN_DELETED)
  val deleted: Int?,
  @ColumnInfo(name = COLUMN_FAVOURITE)
  val favourite: Int?,
  @ColumnInfo(name = COLUMN_COUNTRY_CODE)
  val countryCode: String?,
  @ColumnInfo(name = COLUMN_BRAND)
  val brand: String?,
  @ColumnInfo(name = COLUMN_NAME)
  val name: String?,
  @ColumnInfo(name = COLUMN_LOCATION)
  val location: String?,
  @ColumnInfo(name = COLUMN_DISCOUNT_INFO)
  val discountInfo: String?,
  @ColumnInfo(name = COLUMN_PICTURE_URL)
  val pictureUrl: String?,
  @ColumnInfo(name = COLUMN_LATITUDE)
  val latitude: String?,
  @ColumnInfo(name = COLUMN_LONGITUDE)
  val longitude: String?,
  @ColumnInfo(name = COLUMN_EXTRAS)
  val extras: ByteArray?
) {
  // Compares the extras byte array by content rather than by reference
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as DbStation

    if (id != other.id) return false
    if (stationType != other.stationType) return false
    if (pending != other.pending) return false
    if (deleted != other.deleted) return false
    if (favourite != other.favourite) return false
    if (countryCode != other.countryCode) return false
    if (brand != other.brand) return false
    if (name != other.name) return false
    if (location != other.location) return false
    if (discountInfo != other.discountInfo) return false
    if (pictureUrl != other.pictureUrl) return false
    if (latitude != other.latitude) return false
    if (longitude != other.longitude) return false
    // Both null counts as equal; one null, or arrays with differing bytes, makes the stations
    // unequal.
    if (extras != null) {
      if (other.extras == null) return false
      if (!extras.contentEquals(other.extras)) return false
    } else if (other.extras != null) return false

    return true
  }

  /**
   * Folds each field with the multiplier 31; for example, id 5 with stationType 2 gives 31*5+2 =
   * 157 before the next field is added. Null fields add 0, so a null flag and a flag of 0 hash the
   * same, while equals still tells them apart.
   */
  override fun hashCode(): Int {
    var result = id
    result = 31 * result + (stationType ?: 0)
    result = 31 * result + (pending ?: 0)
    result = 31 * result + (deleted ?: 0)
    result = 31 * result + (favourite ?: 0)
    result = 31 * result + (countryCode?.hashCode() ?: 0)
    result = 31 * result + (brand?.hashCode() ?: 0)
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (location?.hashCode() ?: 0)
    result = 31 * result + (discountInfo?.hashCode() ?: 0)
    result = 31 * result + (pictureUrl?.hashCode() ?: 0)
    result = 31 * result + (latitude?.hashCode() ?: 0)
    result = 31 * result + (longitude?.hashCode() ?: 0)
    // contentHashCode pairs with the contentEquals check in equals, so two stations holding equal
    // bytes in separate arrays get the same hash.
    result = 31 * result + (extras?.contentHashCode() ?: 0)
    return result
  }

  companion object {
    const val TABLE_NAME = "stations"
    const val COLUMN_ID = "id"
    const val COLUMN_STATION_TYPE = "stationType"
    const val COLUMN_PENDING = "pending"
    const val COLUMN_DELETED = "deleted"
    const val COLUMN_FAVOURITE = "favourite"
    const val COLUMN_COUNTRY_CODE = "countryCode"
    const val COLUMN_BRAND = "brand"
    const val COLUMN_NAME = "name"
    const val COLUMN_LOCATION = "location"
    const val COLUMN_DISCOUNT_INFO = "discountInfo"
    const val COLUMN_PICTURE_URL = "pictureUrl"
    const val COLUMN_LATITUDE = "latitude"
    const val COLUMN_LONGITUDE = "longitude"
    const val COLUMN_EXTRAS = "extras"
  }
}
