package com.dalbeza.drivstoff.appen.models

import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.BanType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.api.CustomUserData
import com.dalbeza.drivstoff.appen.models.api.NotificationSettings
import com.dalbeza.drivstoff.appen.models.api.User

import java.io.Serializable
import java.util.Date

/**
 * The signed-in user or a chat participant. Serializable because it travels inside the chat view
 * models; the enums stand for the Int codes of the API model.
 */
data class UserViewModel(
    var id: String? = null,
    var username: String? = null,
    var email: String? = null,
    // A base64 image or a URL
    @get:JvmName("pictureValue")
    var picture: String? = null,
    var phoneNumber: String? = null,
    var accountNumber: String? = null,
    var countryCode: String? = null,
    @get:JvmName("scoreValue")
    var score: Long? = null,
    var ranking: Long? = null,
    var updates: Long? = null,
    var confirms: Long? = null,
    var referrals: Long? = null,
    var payoutSum: Double? = null,
    var payoutRequested: Double? = null,
    var payoutsApproved: Double? = null,
    var paymentMethod: String? = null,
    var signedPaymentAgreement: Boolean = false,
    var stationsRange: Int? = null,
    var stationsLastUpdatedBefore: Int? = null,
    var customData: CustomUserData = CustomUserData(),
    var notificationSettings: NotificationSettings = NotificationSettings(),
    @set:JvmName("stationTypeValue")
    var stationType: StationType = StationType.Cars,
    var adminType: AdminType = AdminType.None,
    var banType: BanType = BanType.None,
    var createdAt: Date? = null,
    var discounts: List<Int>? = null,
    var favouriteStations: List<Int>? = null,
    var purchasedProducts: MutableList<String>? = null
) : Serializable {

    /**
     * The form used at registration, with the names of the sign-in provider's account.
     */
    constructor(
        userId: String?,
        name: String?,
        email: String,
        profilePicture: String?,
        phoneNumber: String,
        stationType: StationType
    ) : this(id = userId, username = name, email = email, picture = profilePicture, phoneNumber = phoneNumber, stationType = stationType)

    fun getScore(): Long? = score

    /**
     * The same applies to picture: its generated getter is pictureValue, which leaves getPicture
     * to this function.
     */
    fun getPicture(): String? = picture

    fun setStationType(stationType: StationType) {
        this.stationType = stationType
    }

    /**
     * Enums become their codes and createdAt its epoch milliseconds.
     */
    fun toApiModel(): User {
        // The arguments are positional and must follow the order of User's constructor. Swapping
        // neighbours of the same type, such as the Long counters, still compiles.
        return User(
            id,
            username,
            email,
            picture,
            phoneNumber,
            accountNumber,
            countryCode,
            score,
            ranking,
            updates,
            confirms,
            referrals,
            payoutSum,
            payoutRequested,
            payoutsApproved,
            paymentMethod,
            signedPaymentAgreement,
            stationsRange,
            stationsLastUpdatedBefore,
            customData,
            notificationSettings,
            stationType.code,
            adminType.code,
            banType.code,
            createdAt?.time,
            discounts,
            favouriteStations,
            purchasedProducts
        )
    }

    /**
     * Compares what the profile details screen edits: email, username, account and phone number.
     */
    fun equalDetails(other: UserViewModel?): Boolean =
        other != null &&
                email == other.email &&
                username == other.username &&
                accountNumber == other.accountNumber &&
                phoneNumber == other.phoneNumber

    /**
     * Compares what the settings screens edit: the custom data (preferred gas types), the station
     * range and the hours of the last-updated filter.
     */
    fun equalSettings(other: UserViewModel?): Boolean =
        other != null &&
                customData == other.customData &&
                stationsRange == other.stationsRange &&
                stationsLastUpdatedBefore == other.stationsLastUpdatedBefore
}
