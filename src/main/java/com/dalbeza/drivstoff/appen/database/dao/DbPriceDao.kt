package com.dalbeza.drivstoff.appen.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dalbeza.drivstoff.appen.database.models.DbPrice
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface DbPriceDao {
  /**
   * A row whose id and type pair already exists is replaced, so synced and saved stations bring
   * their new prices.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(item: DbPrice)

  @Update
  fun update(item: DbPrice)

  /**
   * Both keys are needed because a price row is identified by its station id together with its
   * fuel type.
   */
  @Query("DELETE FROM ${DbPrice.TABLE_NAME} WHERE id = :id AND type = :type")
  fun delete(id: Int, type: String)

  @Query("SELECT count(*) FROM ${DbPrice.TABLE_NAME}")
  fun countAll(): Single<Int>

  @Query("DELETE FROM ${DbPrice.TABLE_NAME}")
  fun deleteAll(): Completable
}
