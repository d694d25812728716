/*
 * Reads and writes stations and prices in the shared Room database, translating between view
 * models and row models. Writes pass through handleSaveStation or handleSavePrice inside a
 * transaction, which skip records whose id is null or 0. Reads filter by AppSession's current
 * station type code, then query and map on a background thread. They hand the result to a
 * DbCallback on the main thread. The count methods block the calling thread until the query
 * finishes.
 */
package com.dalbeza.drivstoff.appen.database

import android.content.Context
import com.dalbeza.drivstoff.appen.database.dao.DbPriceDao
import com.dalbeza.drivstoff.appen.database.dao.DbStationDao
import com.dalbeza.drivstoff.appen.database.models.DbPrice
import com.dalbeza.drivstoff.appen.database.models.DbStation
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DbManager {

    companion object {

        private const val TAG = "DbManager"
        /**
         * Set by init from the application's onCreate; every instance method reads it.
         */
        private lateinit var database: DbSession

        fun init(context: Context) {
            database = DbSession.getInstance(context)
        }
    }

    /**
     * The Completable is lazy, so nothing is written until it is subscribed. The timer starts at
     * call time, so the logged elapsed time includes any wait before subscription.
     */
    fun saveStations(stationsList: List<StationViewModel>): Completable {
        val startTimer = Logging.startTimer
        return Completable.fromCallable {
            val stationDao = database.stationDao()
            val priceDao = database.priceDao()
            // All stations go in one transaction: if any insert or delete throws, Room rolls back
            // the whole batch.
            database.runInTransaction {
                for (s in stationsList) {
                    handleSaveStation(s, stationDao, priceDao)
                }
                // This line runs only if the loop finished without throwing.
                Logging.info(TAG, "Successfully inserted ${stationsList.size} stations")
            }
            Logging.elapsed("DbManager_saveStations", startTimer)
        }
    }

    fun updateStation(station: StationViewModel): Completable {
        val startTimer = Logging.startTimer
        return Completable.fromCallable {
            val stationDao = database.stationDao()
            val priceDao = database.priceDao()
            database.runInTransaction {
                handleSaveStation(station, stationDao, priceDao)
            }
            Logging.elapsed("DbManager_updateStation", startTimer)
        }
    }

    /**
     * Runs on the caller's thread. The main thread is allowed because DbSession is built with
     * allowMainThreadQueries.
     */
    fun updateStationSync(station: StationViewModel) {
        val startTimer = Logging.startTimer
        database.runInTransaction {
            handleSaveStation(station, database.stationDao(), database.priceDao())
        }
        Logging.elapsed("DbManager_updateStationSync", startTimer)
    }

    fun updatePriceSync(price: GasPriceViewModel) {
        val startTimer = Logging.startTimer
        database.runInTransaction {
            handleSavePrice(price, database.priceDao())
        }
        Logging.elapsed("DbManager_updatePriceSync", startTimer)
    }

    /**
     * A station with a null or 0 id is skipped entirely. Otherwise, a deleted station removes its
     * own row and its price rows; any other station inserts both. A price is touched only if it
     * has a non-zero id and a non-blank type. Example: deleted station 5 with prices (3,"x") and
     * (0,"y") deletes station 5 and price (3,"x") only.
     */
    private fun handleSaveStation(s: StationViewModel, stationDao: DbStationDao, priceDao: DbPriceDao) {
        if (s.id != null && s.id != 0) {
            if (s.deleted) {
                stationDao.delete(s.id!!)
                for (p in s.prices) {
                    if (p.id != null && p.id != 0 && p.type.isNotBlank()) {
                        priceDao.delete(p.id!!, p.type)
                    }
                }
            } else {
                stationDao.insert(s.mapToDbModel())
                for (p in s.prices) {
                    if (p.id != null && p.id != 0 && p.type.isNotBlank()) {
                        priceDao.insert(p.mapToDbModel())
                    }
                }
            }
        }
    }

    /**
     * Prices are matched by id and type. A non-deleted price goes through update, not the insert
     * that handleSaveStation uses.
     */
    private fun handleSavePrice(p: GasPriceViewModel, priceDao: DbPriceDao) {
        if (p.id != null && p.id != 0) {
            if (p.deleted) {
                priceDao.delete(p.id!!, p.type)
            } else {
                priceDao.update(p.mapToDbModel())
            }
        }
    }

    /**
     * Both the query and the mapping to view models run on a new thread; only the callback runs on
     * the main thread. The "queryOnly" timing is logged once the query has emitted but before
     * mapping.
     */
    fun getStations(callback: DbCallback<List<StationViewModel>>) {
        val startTimer = Logging.startTimer
        val disposable = database.stationDao().getEnabled(AppSession.stationType.code)
            .subscribeOn(Schedulers.newThread())
            .map { queryResult ->
                Logging.elapsed("DbManager_getStations_queryOnly", startTimer)
                queryResult.map { s -> s.mapToViewModel() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Logging.info(TAG, "Successfully retrieved ${result.size} stations")
                    Logging.elapsed("DbManager_getStations", startTimer)
                    callback.success(result)
                },
                { throwable ->
                    Logging.error(TAG, "Failed retrieving stations", throwable)
                    callback.fail(throwable)
                }
            )
        Logging.debug(TAG, "Got disposable ${disposable.isDisposed}")
    }

    /**
     * Works like getStations, but uses the favourites query for the current station type.
     */
    fun getFavourites(callback: DbCallback<List<StationViewModel>>) {
        val startTimer = Logging.startTimer
        val disposable = database.stationDao().getFavourites(AppSession.stationType.code)
            .subscribeOn(Schedulers.newThread())
            .map { queryResult ->
                Logging.elapsed("DbManager_getFavourites_queryOnly", startTimer)
                queryResult.map { s -> s.mapToViewModel() }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    Logging.info(TAG, "Successfully retrieved ${result.size} stations")
                    Logging.elapsed("DbManager_getFavourites", startTimer)
                    callback.success(result)
                },
                { throwable ->
                    Logging.error(TAG, "Failed retrieving stations", throwable)
                    callback.fail(throwable)
                }
            )
        Logging.debug(TAG, "Got disposable ${disposable.isDisposed}")
    }

    /**
     * blockingGet waits on the calling thread for the count.
     */
    fun countStations(): Int {
        return database.stationDao().countAll().blockingGet()
    }

    fun countPrices(): Int {
        return database.priceDao().countAll().blockingGet()
    }

    /**
     * Prices are deleted before stations. The deletes run on the io scheduler, and the callback
     * fires on the main thread. If deleting prices fails, stations are left intact and fail
     * receives the error. The two deletes do not share one transaction.
     */
    fun clearAllData(callback: DbCallback<Boolean>) {
        val priceCompletable = database.priceDao().deleteAll()
        priceCompletable.andThen(database.stationDao().deleteAll())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { callback.success(true) },
                { e ->
                    callback.fail(e)
                }
            )
    }

    /**
     * id!! throws if id is null, which is why handleSaveStation checks the id first. Booleans are
     * stored as 1 or 0, e.g. favourite true becomes favourite = 1. extras is stored in the form
     * ViewUtils.encode gives.
     */
    private fun StationViewModel.mapToDbModel() = DbStation(
        id = id!!,
        stationType = stationType.code,
        pending = if (pending) 1 else 0,
        deleted = if (deleted) 1 else 0,
        favourite = if (favourite) 1 else 0,
        countryCode = countryCode,
        brand = brand,
        name = name,
        location = location,
        discountInfo = discountInfo,
        pictureUrl = pictureUrl,
        latitude = latitude,
        longitude = longitude,
        extras = ViewUtils.encode(extras)
    )

    /**
     * deleted is stored as 1 or 0, and lastUpdateTimestamp goes to the lastUpdated column.
     */
    private fun GasPriceViewModel.mapToDbModel() = DbPrice(
        id = id!!,
        type = type,
        currency = currency,
        price = price,
        deleted = if (deleted) 1 else 0,
        lastUpdated = lastUpdateTimestamp
    )
}
