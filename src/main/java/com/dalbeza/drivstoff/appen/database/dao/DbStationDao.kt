/*
 * Room data access for the stations table: stations are written by id with replace-on-conflict,
 * and read back per station type together with their prices as DbStationWithPrices.
 */
package com.dalbeza.drivstoff.appen.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dalbeza.drivstoff.appen.database.models.DbStation
import com.dalbeza.drivstoff.appen.database.models.DbStationWithPrices
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface DbStationDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(item: DbStation)

  /**
   * Filters only by type, so pending, deleted and non-favourite rows are returned too.
   */
  @Query("SELECT * FROM ${DbStation.TABLE_NAME} WHERE ${DbStation.COLUMN_STATION_TYPE} = :type")
  fun getEnabled(type: Int): Single<List<DbStationWithPrices>>

  /**
   * A row with null in any of these flag columns matches none of the equalities and is left out.
   */
  @Query("SELECT * FROM ${DbStation.TABLE_NAME} WHERE ${DbStation.COLUMN_FAVOURITE} = 1 AND ${DbStation.COLUMN_PENDING} = 0 AND ${DbStation.COLUMN_DELETED} = 0  AND ${DbStation.COLUMN_STATION_TYPE} = :type")
  fun getFavourites(type: Int): Single<List<DbStationWithPrices>>

  @Query("DELETE FROM ${DbStation.TABLE_NAME} WHERE ${DbStation.COLUMN_ID} = :id")
  fun delete(id: Int)

  @Query("SELECT count(*) FROM ${DbStation.TABLE_NAME}")
  fun countAll(): Single<Int>

  @Query("DELETE FROM ${DbStation.TABLE_NAME}")
  fun deleteAll(): Completable
}
