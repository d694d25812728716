/*
 * Declares the Room database with the station and price tables. getInstance hands out one shared
 * instance per process.
 */
package com.dalbeza.drivstoff.appen.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalbeza.drivstoff.appen.database.dao.DbPriceDao
import com.dalbeza.drivstoff.appen.database.dao.DbStationDao
import com.dalbeza.drivstoff.appen.database.models.DbPrice
import com.dalbeza.drivstoff.appen.database.models.DbStation

/**
 * No migrations are supplied, so with fallbackToDestructiveMigration any change to DB_VERSION
 * drops and recreates every table. All stored data is lost.
 */
@Database(version = DbSession.DB_VERSION, entities = [DbStation::class, DbPrice::class])
abstract class DbSession : RoomDatabase() {

    abstract fun stationDao(): DbStationDao
    abstract fun priceDao(): DbPriceDao

    companion object {

        const val DB_VERSION = 1
        const val DB_NAME = "DrivstoffAppen.db"

        /**
         * Volatile makes the instance assigned on one thread visible to others. The second null
         * check inside synchronized stops two threads from each building an instance.
         */
        @Volatile
        private var databaseInstance: DbSession? = null

        fun getInstance(context: Context): DbSession {
            return databaseInstance ?: synchronized(this) {
                databaseInstance ?: buildInstance(context).also { databaseInstance = it }
            }
        }

        /**
         * allowMainThreadQueries lets DbManager's synchronous and blocking methods run on the main
         * thread without Room throwing.
         */
        private fun buildInstance(context: Context) = Room.databaseBuilder(context, DbSession::class.java, DB_NAME)
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .build()
    }
}
