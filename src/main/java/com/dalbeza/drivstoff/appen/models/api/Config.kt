/*
 * Describes app settings as a Gson-mapped data class: each property reads the snake_case JSON key
 * named in its @SerializedName. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor that Gson calls first, and keys absent from the JSON keep these
 * defaults.
 */
package com.dalbeza.drivstoff.appen.models.api

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are var so a parsed instance can be changed in place; Serializable lets the object go
 * through Java serialization, which works because every field is a primitive or String.
 */
data class Config(
    //Pay
    @SerializedName("min_price")
    var minPrice: Double = 10.0,
    @SerializedName("max_price")
    var maxPrice: Double = 20.0,
    @SerializedName("pay_per_update")
    var payPerUpdate: Double = 0.0,
    @SerializedName("pay_per_confirm")
    var payPerConfirm: Double = 0.0,
    @SerializedName("pay_per_extras_update")
    var payPerExtrasUpdate: Double = 0.0,
    @SerializedName("pay_minimum_sum")
    var payMinimumSum: Double = 50.0,

    @SerializedName("max_distance_to_show_ad")
    var maxStationAdDistance: Long = 5000,

    // Update price
    @SerializedName("minutes_to_update")
    var updateMinutes: Long = 30L,
    @SerializedName("range_meters_to_update")
    var updateRangeMeters: Long = 1000L,
    @SerializedName("points_per_price_update")
    var pointsPerPriceUpdate: Long = 10L,
    @SerializedName("points_per_thumbs_up")
    var pointsPerThumbsUp: Long = 5L,
    @SerializedName("points_per_extras_update")
    var pointsPerExtrasUpdate: Long = 5L,
    @SerializedName("points_per_referral")
    var pointsPerReferral: Long = 100L,
    @SerializedName("seconds_delay_for_update")
    var secondsDelayForUpdate: Long = 45L,
    @SerializedName("report_price_timeout_minutes")
    var reportPriceTimeoutMin: Long = 30L,

    @SerializedName("show_app_review_popup")
    var showAppReviewPopup: Boolean = false,
    @SerializedName("show_pro_black_friday_promotion_popup")
    var showProBlackFridayPromotionPopup: Boolean = false,
    @SerializedName("show_pro_yearly_promotion_popup")
    var showProYearlyPromotionPopup: Boolean = false,
    @SerializedName("country_codes_available_for_payment")
    var countryCodesForPayment: String = "",
) : Serializable {
    // Prints the object as JSON using the @SerializedName keys, so log output matches the wire
    // format; a fresh Gson is built on every call.
    override fun toString(): String = Gson().toJson(this)
}
