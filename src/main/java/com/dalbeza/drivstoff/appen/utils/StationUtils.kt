package com.dalbeza.drivstoff.appen.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.location.Location
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.SplashActivity
import com.dalbeza.drivstoff.appen.activities.StationDetailsActivity
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.StationFavouriteChangeEvent
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import com.dalbeza.drivstoff.appen.models.GasPriceDiscountModel
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.Favourite
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

object StationUtils {

    private const val TAG = "StationUtils"

    fun getStationGasTypesSorted(stations: List<StationViewModel>): List<String> {
        return stations
            .flatMap { it.prices }
            .map { it.type }
            .toSet()
            .sortedWith { type1, type2 ->
                when {
                    // Diesel first
                    type1 == "D" -> -1
                    type2 == "D" -> 1
                    // Rest sort as usual
                    else -> type1.compareTo(type2)
                }
            }
    }

    fun getPricesSorted(station: StationViewModel?): List<GasPriceViewModel> {
        val prices = station?.prices ?: return arrayListOf()
        return prices.sortedWith { price1, price2 ->
            // Get types from prices
            val type1 = price1.type
            val type2 = price2.type
            when {
                // Diesel first
                type1 == "D" -> -1
                type2 == "D" -> 1
                // Rest sort as usual
                else -> type1.compareTo(type2)
            }
        }
    }

    fun getStationAdsFilteredByLocation(): List<StationAdViewModel> {
        // Get location
        val loc = AppSession.currentLocation ?: return arrayListOf()
        // Get max distance for station ads
        val adMaxDistance = AppSession.currentConfig.maxStationAdDistance
        // Filter a copy of all station ads by max distance
        return AppSession.stationAds.copyOf().filter {
            val lat = it.latitude
            val lng = it.longitude
            if (lat != null && lng != null) {
                val adLoc = Location("ad")
                adLoc.longitude = lng
                adLoc.latitude = lat
                // Meters are rounded to the nearest whole meter before comparing against
                // maxStationAdDistance. Ads without coordinates are dropped.
                val distance = loc.distanceTo(adLoc).roundToLong()
                distance <= adMaxDistance
            } else
                false
        }
    }

    fun updateDistanceLabels(stations: List<StationViewModel>, location: Location?) {
        // Guard location null
        if (location == null) {
            return
        }
        // Update distance (KMs) for each station
        stations.forEach {
            // Get lat lng
            val lat = it.latDouble
            val lng = it.lngDouble
            // A coordinate of exactly 0.0 is treated as unset. Such stations get a null distance
            // and sort last in orderByDistance.
            if (lat != 0.0 && lng != 0.0) {
                // Calculate distance in KMs between current location and station
                val stationLoc = Location("station")
                stationLoc.longitude = lng
                stationLoc.latitude = lat
                // distanceTo returns meters. For example, 2500 m becomes 2.5 km.
                it.distance = (location.distanceTo(stationLoc) / 1000f) // Transform to KMs
            } else {
                // Clean distance
                it.distance = null
            }
        }
    }

    fun applyDiscounts(stations: List<StationViewModel>): List<StationViewModel> {
        for (station in stations) {
            for (price in station.prices) {
                price.discount = getDiscountedPrice(
                    station,
                    price
                )
            }
        }
        return stations
    }

    @Suppress("RedundantIf")
    fun getDiscountedPrice(
        station: StationViewModel?,
        price: GasPriceViewModel?
    ): GasPriceDiscountModel {
        // 0.0 with discounted = false is the result for a missing station or price. Callers that
        // sort on the discount value would see 0.0 here.
        val nilValue = GasPriceDiscountModel(0.0, false)
        // Guard nulls
        if (station == null || price == null) {
            return nilValue
        }
        // Get current user
        val currentUser = AppSession.currentUser
        // Get discounts of the user
        val discountIds = currentUser?.discounts
        // A user with no discounts, or no user at all, gets the plain price with discounted =
        // false. This is different from the 0.0 returned for a missing station or price.
        if (discountIds.isNullOrEmpty()) {
            // No discounts. Return the current price
            return GasPriceDiscountModel(price.price, false)
        }
        // Get best discounts
        val bestDiscount: DiscountViewModel? = getBestDiscount(
            discountIds,
            station.name
        )
        if (bestDiscount != null) {
            // Start from the current price
            var discountedPrice = price.price
            // Check DiscountPercentage
            if ((bestDiscount.percentage ?: 0.0) > 0) {
                // The percentage is applied first and the amount after it. For example, 20.0 with
                // 10% and 1.0 off gives 20.0 - 2.0 - 1.0 = 17.0. The result is clamped at 0 before
                // rounding.
                discountedPrice -= (bestDiscount.percentage!! / 100) * discountedPrice
            }
            // Check DiscountAmount
            if ((bestDiscount.amount ?: 0.0) > 0) {
                discountedPrice -= bestDiscount.amount!!
            }
            // Round
            discountedPrice = round(Math.max(discountedPrice, 0.0))
            return GasPriceDiscountModel(discountedPrice, true)
        }
        // Return the current price
        return GasPriceDiscountModel(price.price, false)
    }

    private fun getBestDiscount(discountIds: List<Int>?, stationName: String?): DiscountViewModel? {
        // Guard nulls
        if (discountIds.isNullOrEmpty() || stationName.isNullOrBlank()) {
            return null
        }
        // Get discounts chosen by the user
        val discounts = AppSession.discounts.filter { discount -> discountIds.any { it == discount.id } }
        var bestDiscount: DiscountViewModel? = null
        // The start value equals the 20.0 reference price, so a discount is picked only if it
        // lowers that price. A company match that yields no reduction (zero percentage and amount)
        // is never chosen, and the result stays null.
        var bestDiscountValue = 20.0
        // Check discounts to see what is the max
        for (discount in discounts) {
            // Guard company null
            val company = discount.company ?: continue

            // Check station name against company (discount)
            if (stationName.startsWith(company)) {
                // Each discount is scored against a fixed reference price of 20.0, so percentage
                // and amount discounts can be compared. For example, 5% gives 19.0 and an amount
                // of 1.5 gives 18.5, so the amount wins. The comparison is strict, so on a tie the
                // earlier discount in the list is kept.
                val temporalValue = 20.0
                var discountedTemporalPrice = temporalValue
                // Check percentage
                if ((discount.percentage ?: 0.0) > 0) {
                    discountedTemporalPrice = temporalValue -
                            ((discount.percentage!! / 100) * temporalValue)
                }
                // Check amount
                if ((discount.amount ?: 0.0) > 0) {
                    discountedTemporalPrice = Math.max(discountedTemporalPrice - discount.amount!!, 0.0)
                }
                // Check if temporal price it's lower (best) input
                if (bestDiscountValue > discountedTemporalPrice) {
                    // Assign best values
                    bestDiscountValue = discountedTemporalPrice
                    bestDiscount = discount
                }
            }
        }
        return bestDiscount
    }

    /**
     * Filtering station
     */

    // Name or location filter
    fun filterByText(stations: List<StationViewModel>, text: String): List<StationViewModel> {
        return if (text.isEmpty()) {
            stations
        } else {
            stations.filter {
                val name = it.name ?: ""
                val loc = it.location ?: ""
                name.contains(text, true) || loc.contains(text, true)
            }
        }
    }

    // Remove unmatched types (Gas type)
    fun removeUnmatchedTypes(stations: List<StationViewModel>, type: String?): List<StationViewModel> {
        return stations.filter {
            getPriceWith(it.prices, type) != null
        }
    }

    // Remove 0.0 prices
    fun removeZeroPriceStations(stations: List<StationViewModel>, type: String?): List<StationViewModel> {
        return stations.filter {
            // A missing price of that type counts as 0.0 and is removed as well.
            val price = getPriceWith(it.prices, type)?.price ?: 0.0
            price != 0.0
        }
    }

    // Remove stations far away
    fun removeFarAwayStation(stations: List<StationViewModel>, maxDistanceAllowedKm: Int): List<StationViewModel> {
        return stations.filter {
            // An unknown distance counts as 0, so such stations are never removed by this filter.
            val distance = it.distance ?: 0f
            distance <= maxDistanceAllowedKm
        }
    }

    /**
     * Order station
     */

    fun orderByDistance(stations: List<StationViewModel>): List<StationViewModel> {
        return stations.sortedWith { s1, s2 ->
            val s1Distance = s1.distance
            val s2Distance = s2.distance
            when {
                // Stations with no known distance go last. The sort is stable, so their relative
                // order is kept.
                s1Distance == null && s2Distance == null -> 0
                s1Distance == null -> 1
                s2Distance == null -> -1
                else -> s1Distance.compareTo(s2Distance)
            }
        }
    }

    fun orderByPrice(stations: List<StationViewModel>, type: String): List<StationViewModel> {
        // sortedBy puts null keys first, so stations without the requested type come before priced
        // ones. A discount value is preferred whenever the discount object exists, even if it is
        // not discounted.
        return stations.sortedBy {
            getPriceWith(it.prices, type)?.let { price ->
                price.discount?.value ?: price.price
            }
        }
    }

    fun orderByUpdateTimeWindow(stations: List<StationViewModel>, type: String?): List<StationViewModel> {
        val currentTimestamp = DateUtils.getTimestampUtc()
        return stations.sortedWith { s1, s2 ->
            // Get prices
            val s1Price: GasPriceViewModel? = getPriceWith(s1.prices, type)
            val s2Price: GasPriceViewModel? = getPriceWith(s2.prices, type)
            // Get price (values) for ease of comparison
            val s1PriceVal: Double = effectivePrice(s1Price)
            val s2PriceVal: Double = effectivePrice(s2Price)
            // Get distance
            val s1Distance: Float = s1.distance ?: 0f
            val s2Distance: Float = s2.distance ?: 0f
            // Get time (last updated)
            val s1Time = s1Price?.lastUpdateTimestamp ?: 0
            val s2Time = s2Price?.lastUpdateTimestamp ?: 0
            // Window: last 24 hours price update
            val s1PriceWindow = (s1Time + TimeUnit.DAYS.toMillis(1)) >= currentTimestamp
            val s2PriceWindow = (s2Time + TimeUnit.DAYS.toMillis(1)) >= currentTimestamp
            when {
                // When both prices fall inside the 24-hour window, or both fall outside it, the
                // tie-breakers below apply. Otherwise the station updated within the window sorts
                // first.
                s1PriceWindow && s2PriceWindow || !s1PriceWindow && !s2PriceWindow ->
                    comparePricesVsTime(
                        s1PriceVal,
                        s2PriceVal,
                        s1Time,
                        s2Time,
                        s1Distance,
                        s2Distance
                    )
                s1PriceWindow -> -1
                s2PriceWindow -> 1
                else -> comparePricesVsTime(
                    s1PriceVal,
                    s2PriceVal,
                    s1Time,
                    s2Time,
                    s1Distance,
                    s2Distance
                )
            }
        }
    }

    private fun effectivePrice(price: GasPriceViewModel?): Double {
        val discount = price?.discount
        return when {
            // The discount value is used only when discounted is true. Otherwise the list price is
            // used, even if a discount object is present.
            price != null && discount != null && discount.discounted -> discount.value
            price == null -> 0.0
            else -> price.price
        }
    }

    fun orderByLastUpdated(stations: List<StationViewModel>, type: String?): List<StationViewModel> {
        return stations.sortedWith { s1, s2 ->
            // Get prices
            val s1Price: GasPriceViewModel? = getPriceWith(s1.prices, type)
            val s2Price: GasPriceViewModel? = getPriceWith(s2.prices, type)
            // Get time
            val s1Time: Long = s1Price?.lastUpdateTimestamp ?: 0
            val s2Time: Long = s2Price?.lastUpdateTimestamp ?: 0
            // Newest first. A price with no timestamp counts as 0 and goes last.
            s2Time.compareTo(s1Time)
        }
    }

    private fun comparePricesVsTime(
        s1PriceVal: Double, s2PriceVal: Double,
        time1: Long, time2: Long,
        s1Distance: Float, s2Distance: Float
    ): Int {
        // 1. Sort by price
        var ret = s1PriceVal.compareTo(s2PriceVal)
        // 2. Sort by time (when the station price has been updated)
        if (ret == 0) {
            // Integer division buckets the timestamps by hour, so updates within the same clock
            // hour compare equal and fall through to distance. The newer hour sorts first.
            val hour1 = time1 / TimeUnit.HOURS.toMillis(1) // Hour
            val hour2 = time2 / TimeUnit.HOURS.toMillis(1)
            ret = hour2.compareTo(hour1)
        }
        // 3. Sort by distance
        if (ret == 0) ret = s1Distance.compareTo(s2Distance)
        return ret
    }

    // Price
    internal fun getPriceWith(prices: List<GasPriceViewModel>, type: String?): GasPriceViewModel? {
        // A null price type is compared as an empty string, so a null type argument never matches
        // it. Only the first price of a matching type is used.
        return prices.firstOrNull { (it.type ?: "") == type }
    }

    /**
     * Misc utils
     */

    // Get color for the price type
    fun getPriceColor(context: Context?, priceType: String?): Int {
        if (context == null || priceType == null) {
            return Color.DKGRAY
        }
        // Any type other than "95" or "98", including diesel, gets the diesel color.
        val colorId = when (priceType) {
            "95" -> R.color.color95Gas
            "98" -> R.color.color98Gas
            else -> R.color.colorDieselGas
        }
        return ContextCompat.getColor(context, colorId)
    }

    fun showDetails(context: Context?, station: StationViewModel, typeDefault: String? = null) {
        // Guard context
        if (context == null) {
            return
        }
        // Show details
        val intent = Intent(context, StationDetailsActivity::class.java)
        intent.putExtra(StationDetailsActivity.ARG_STATION, station)
        intent.putExtra(StationDetailsActivity.ARG_SELECTED_TYPE, typeDefault)
        context.startActivity(intent)
    }

    // Station favourite

    fun handleFavouriteSet(
        apiCall: ApiCall, favouriteButton: AppCompatImageView,
        station: StationViewModel?, favourite: Boolean
    ) {
        // Get user id
        val userId = AppSession.currentUser?.id
        val stationId = station?.id
        // Create favourite API model
        val favouriteModel = Favourite(userId, stationId)
        // Set favourite to local station
        station?.favourite = favourite
        // Call API
        apiCall.updateFavourite(favouriteModel, favourite, object : ApiCallImpl.CallbackInterface<String> {
            override fun success(responseObj: String) {
                // Append station to UserData
                if (stationId != null) {
                    // The stored list is cast to MutableList and changed in place. The station id
                    // is appended when marking and removed when unmarking.
                    val updatedFavouriteStations = (AppSession.currentUser?.favouriteStations ?: arrayListOf())
                    (updatedFavouriteStations as MutableList).apply { if (favourite) add(stationId) else remove(stationId) }
                    AppSession.currentUser?.favouriteStations = updatedFavouriteStations
                }
                // Save change on DB
                AppSession.db.updateStation(station!!).subscribe()
                // Send event
                EventBus.post(StationFavouriteChangeEvent(station, favourite))
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Set favourite status
                favouriteButton.isActivated = !favourite
                // Set favourite to local station
                station?.favourite = !favourite
            }
        })
    }

    // Last update

    fun validateUpdatePriceRequest(
        context: Context,
        station: StationViewModel,
        price: GasPriceViewModel,
        updateLog: UpdateLog?,
        confirmLog: UpdateLog?,
        newPriceValue: Double
    ): UpdateValidationManager {
        // Validate new price
        var validation = validatePriceRanges(context, price, newPriceValue)
        // The checks run in order: price, then location, then time. The first failure is returned,
        // so the messages never combine.
        if (validation.validator != PriceUpdateValidator.Allowed) {
            return validation
        }
        // Validate location
        val messageFormat = context.getString(R.string.message_update_price_not_allowed_location)
        validation = validatePriceLocation(context, station, messageFormat)
        if (validation.validator != PriceUpdateValidator.Allowed) {
            return validation
        }
        // If update log doesn't exist, no need further validation
        if (updateLog == null) {
            return UpdateValidationManager(PriceUpdateValidator.Allowed, null)
        }
        // Validate time ranges
        val messageFormat2 = context.getString(R.string.message_update_price_not_allowed_time)
        validation = validateTimeRangesForUpdate(context, updateLog, confirmLog, messageFormat2)
        return if (validation.validator != PriceUpdateValidator.Allowed)
            validation
        else
            UpdateValidationManager(PriceUpdateValidator.Allowed, null)
    }

    fun validateConfirmPriceRequest(
        context: Context,
        station: StationViewModel,
        confirmLog: UpdateLog?
    ): UpdateValidationManager {
        // Validate location
        val messageFormat = context.getString(R.string.message_confirm_price_not_allowed_location)
        var validation = validatePriceLocation(context, station, messageFormat)
        if (validation.validator != PriceUpdateValidator.Allowed) {
            return validation
        }
        // If update log null, no need further validation
        if (confirmLog == null) {
            return UpdateValidationManager(PriceUpdateValidator.Allowed, null)
        }
        // Validate time ranges
        val messageFormat2 = context.getString(R.string.message_confirm_price_not_allowed_time)
        validation = validateTimeRangesForConfirm(context, confirmLog, messageFormat2)
        return if (validation.validator != PriceUpdateValidator.Allowed)
            validation
        else
            UpdateValidationManager(PriceUpdateValidator.Allowed, null)
    }

    fun validateExtrasUpdateRequest(
        context: Context,
        station: StationViewModel,
        extrasUpdateLog: UpdateLog?
    ): UpdateValidationManager {
        // Validate location
        val messageFormat = context.getString(R.string.message_extras_update_not_allowed_location)
        var validation = validatePriceLocation(context, station, messageFormat)
        if (validation.validator != PriceUpdateValidator.Allowed) {
            return validation
        }
        // If update log null, no need further validation
        if (extrasUpdateLog == null) {
            return UpdateValidationManager(PriceUpdateValidator.Allowed, null)
        }
        // Validate time ranges
        val messageFormat2 = context.getString(R.string.message_extras_update_not_allowed_time)
        // Extras updates reuse the confirm time rule: the last extras update must be at least
        // updateMinutes old.
        validation = validateTimeRangesForConfirm(context, extrasUpdateLog, messageFormat2)
        return if (validation.validator != PriceUpdateValidator.Allowed)
            validation
        else
            UpdateValidationManager(PriceUpdateValidator.Allowed, null)
    }

    private fun validatePriceRanges(
        context: Context, price: GasPriceViewModel, newPriceValue: Double
    ): UpdateValidationManager {
        // Validate price has been changed
        val currentPrice = price.price
        // An exact double match counts as unchanged. This is checked before the range check.
        if (currentPrice == newPriceValue) {
            val message = context.getString(R.string.message_update_price_same_price)
            return UpdateValidationManager(PriceUpdateValidator.NotChanged, message)
        }
        // Validate price range
        val min = AppSession.currentConfig.minPrice
        val max = AppSession.currentConfig.maxPrice
        // min and max are inclusive.
        if (newPriceValue > max || newPriceValue < min) {
            val message = context.getString(R.string.message_update_price_not_allowed_range)
            val errorFormatted = String.format(message, min, max)
            return UpdateValidationManager(PriceUpdateValidator.NotInPriceRange, errorFormatted)
        }
        // No validation errors
        return UpdateValidationManager(PriceUpdateValidator.Allowed, null)
    }

    private fun validatePriceLocation(
        context: Context, station: StationViewModel, messageFormat: String
    ): UpdateValidationManager {
        // Get current location
        val current = AppSession.currentLocation
        if (current == null) {
            val message = context.getString(R.string.message_update_price_no_current_location)
            return UpdateValidationManager(PriceUpdateValidator.NoCurrentLocation, message)
        }
        // Get max distance allowed for station update
        val maxDistanceAllowed = AppSession.currentConfig.updateRangeMeters
        // Check if user is in range of the station to update price
        val stationLocation = Location("station")
        // The distance is rounded to whole meters and compared against updateRangeMeters. The
        // format receives the allowed distance and then the actual distance.
        stationLocation.latitude = station.latDouble
        stationLocation.longitude = station.lngDouble
        val distanceToStation = current.distanceTo(stationLocation).roundToLong()
        if (distanceToStation > maxDistanceAllowed) {
            // User is far than max allowed. Can't update price
            val errorFormatted = String.format(messageFormat, maxDistanceAllowed, distanceToStation)
            return UpdateValidationManager(PriceUpdateValidator.NotInLocation, errorFormatted)
        }
        // No validation errors
        return UpdateValidationManager(PriceUpdateValidator.Allowed, null)
    }

    private fun validateTimeRangesForConfirm(
        context: Context,
        confirmLog: UpdateLog?,
        messageFormat: String
    ): UpdateValidationManager {
        // Check last time it has been confirmed according to config value
        if (confirmLog != null) {
            // Get current timestamp
            val currentTimestamp = DateUtils.getTimestampUtc()
            // Get minutes range for updating
            val minutes = AppSession.currentConfig.updateMinutes
            val updateRange = TimeUnit.MINUTES.toMillis(minutes)
            // Get last timestamp
            val confirmTimestamp = confirmLog.timestamp ?: 0
            // Get difference
            val diffTimestamp = currentTimestamp - confirmTimestamp
            // Consider max time
            if (diffTimestamp < updateRange) {
                // Not enough time since the last confirmation
                val errorFormatted = String.format(messageFormat, minutes, DateUtils.getTimestampToString(context, confirmTimestamp))
                return UpdateValidationManager(PriceUpdateValidator.NotInTime, errorFormatted)
            }
        }
        // No validation errors
        return UpdateValidationManager(PriceUpdateValidator.Allowed, null)
    }

    private fun validateTimeRangesForUpdate(
        context: Context, updateLog: UpdateLog?, confirmLog: UpdateLog?, messageFormat: String
    ): UpdateValidationManager {
        // Check last time it has been updated according to config value
        if (updateLog != null) {
            // Get current timestamp
            val currentTimestamp = DateUtils.getTimestampUtc()
            // Get minutes range for updating
            val minutes = AppSession.currentConfig.updateMinutes
            val updateRange = TimeUnit.MINUTES.toMillis(minutes)
            // Get max allowed time to consider as alteration. If update time comes with less seconds, it's alteration
            val secondsDelayForUpdate = AppSession.currentConfig.secondsDelayForUpdate
            val maxSecondsDelay = TimeUnit.SECONDS.toMillis(secondsDelayForUpdate)
            // Get last timestamp
            val updateTimestamp = updateLog.timestamp ?: 0
            val confirmTimestamp = confirmLog?.timestamp ?: 0
            // Get difference
            val diffUpdateTimestamp = currentTimestamp - updateTimestamp
            val diffConfirmTimestamp = currentTimestamp - confirmTimestamp
            // Consider max time
            if (diffUpdateTimestamp < maxSecondsDelay || diffConfirmTimestamp < updateRange) {
                // Too soon after the last update or confirmation: treated as alteration
                return UpdateValidationManager(PriceUpdateValidator.Alteration, null)
            }
            // Now check if minutes range for update has reached
            if (diffUpdateTimestamp < updateRange) {
                // Not enough time since the last update
                val errorFormatted = String.format(messageFormat, minutes, DateUtils.getTimestampToString(context, updateTimestamp))
                return UpdateValidationManager(PriceUpdateValidator.NotInTime, errorFormatted)
            }
        }
        // No validation errors
        return UpdateValidationManager(PriceUpdateValidator.Allowed, null)
    }

    // Set new type selected
    fun setStationTypeSelectedToUser(activity: Activity, apiCall: ApiCall, currentStationType: StationType) {
        // Toggles between the two station types.
        val newType = when (currentStationType) {
            StationType.Cars -> StationType.Boats
            StationType.Boats -> StationType.Cars
        }
        // Save into preferences
        SharedPrefsUtils.saveStationType(activity, newType.code)
        Logging.debug(TAG, "Station Type Selected: $newType")
        // Update app session
        AppSession.stationType = newType
        // Save into user (if authenticated)
        AppSession.currentUser?.stationType = newType
        // The user is converted only after the new type has been assigned, so the update carries
        // the new type. With no user, ids and values are null.
        val user = AppSession.currentUser?.toApiModel()
        apiCall.updateUserData(user?.id, user?.stationTypeJson, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // Save UserViewModel
                AppSession.currentUser = responseObj
            }

            // A failed sync is ignored. The type is already saved locally and in the session.
            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
            }
        })
        // Move to splash, finishing the current activity
        ViewUtils.moveToActivityFinishingCurrentNoAnim(activity, SplashActivity::class.java)
    }
}
