/*
 * Turns app requests into asynchronous backend calls. Each public method checks its arguments,
 * then checks connectivity, then takes a Retrofit Call from the ApiController singleton and
 * enqueues it with a callback object made for that endpoint. That object gets the caller's
 * CallbackInterface and this instance. Failures found before sending go straight to the caller's
 * fail with a local code and an ApiErrorType, and nothing is sent. Failures after sending go
 * through the internal helpers at the end of the class. The Context passed in is used only for the
 * connectivity check, string resources and the event logger.
 */
package com.dalbeza.drivstoff.appen.api

import android.content.Context

import com.facebook.appevents.AppEventsLogger
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.models.ScoreViewModel
import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.Chat
import com.dalbeza.drivstoff.appen.models.api.ChatMessage
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.models.api.Country
import com.dalbeza.drivstoff.appen.models.api.Favourite
import com.dalbeza.drivstoff.appen.models.api.Referral
import com.dalbeza.drivstoff.appen.models.api.Score
import com.dalbeza.drivstoff.appen.models.api.StationExtrasPost
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.models.api.WrongPriceReportRequest
import com.dalbeza.drivstoff.appen.models.api.WrongPriceReportResponse
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.NetworkUtils

import retrofit2.Call
import retrofit2.Response

/**
 * Each request is stateless apart from the shared ApiController singleton and the session user
 * read by the price and referral methods. The held Context supplies connectivity state and
 * localized error text, so the instance lives as long as that Context reference is kept.
 */
class ApiCallImpl(val context: Context) : ApiCall {
    
    // region SETUP & CONSTANTS
    
    // Facebook app events logger
    internal var facebookLogger: AppEventsLogger = AppEventsLogger.newLogger(context)
    
    /**
     * Declared with in T (contravariant), so a callback typed for a supertype is accepted where a
     * narrower result type is expected. For example, a CallbackInterface<Any> can serve a method
     * that delivers UserViewModel. The error helpers take CallbackInterface<*> because they only
     * ever call fail.
     */
    interface CallbackInterface<in T> {
        fun success(responseObj: T)
        // The helpers in this class always pass both an ApiError carrying one of the companion
        // codes or a response-derived error and the matching ApiErrorType. The caller can branch
        // on the type without parsing messages.
        fun fail(apiError: ApiError, errorType: ApiErrorType)
    }
    
    companion object {
        private const val TAG = "ApiCallImpl"
        
        /**
         * Local codes for failures raised inside this class rather than by the server. Empty is
         * 1000, a thrown client exception is 1001, a missing argument is 1002 and no connectivity
         * is 1003.
         */
        const val codeEmptyErr = 1000
        const val codeClientErr = 1001
        const val codeMissingParamErr = 1002
        const val codeNoInternetErr = 1003
    }
    
    // endregion
    
    // region USERS
    
    override fun getAdminUsersForPayment(userId: String?, callback: CallbackInterface<List<UserViewModel>>) {
        
        // Label written to the log and handed to the callback object, so every log line from this
        // request, including later response handling, can be traced to this entry point.
        val methodContext = "getAdminUsersForPayment"
        
        // errorMissingParam returns Unit, so "return errorMissingParam(...)" both reports and
        // exits. The caller's fail runs synchronously, before this method returns, and no request
        // is built.
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        // Argument checks come before the connectivity check here. An offline call with a blank
        // userId therefore reports MissingParam, not NoInternet.
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getAdminUsersForPayment(userId)
        // enqueue runs the request off the calling thread. The result reaches the caller later
        // through the callback object, never as a return value of this method.
        call?.enqueue(GetAdminUsersForPaymentCallback(methodContext, callback, this))
    }
    
    override fun getAdminStations(userId: String?, stationType: Int, callback: CallbackInterface<List<StationViewModel>>) {
        
        val methodContext = "getAdminStations"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getAdminStations(userId, stationType)
        call?.enqueue(GetAdminStationsCallback(methodContext, callback, this))
    }
    
    override fun createOrUpdateStation(userId: String?, station: StationViewModel, callback: CallbackInterface<StationViewModel>) {
        
        val methodContext = "createOrUpdateStation"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().createOrUpdateStation(userId, station.toApiModel())
        // The original station view model is handed to the callback object together with the
        // caller's callback, so the response handler has both the sent data and the server's
        // reply.
        call?.enqueue(CreateOrUpdateStationCallback(methodContext, callback, station, this))
    }
    
    override fun deleteStation(userId: String?, stationId: String?, callback: CallbackInterface<String>) {
        
        val methodContext = "deleteStation"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        // Both identifiers must be non-blank. The stationId is also given to the callback object,
        // so the handler can refer to the deleted station by the id that was sent.
        if (stationId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "stationId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().deleteStation(userId, stationId)
        call?.enqueue(DeleteStationCallback(methodContext, callback, stationId, this))
    }
    
    override fun getAdminChats(userId: String?, callback: CallbackInterface<MutableList<ChatViewModel>>) {
        
        val methodContext = "getAdminChats"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getAdminChats(userId)
        call?.enqueue(GetAdminChatsCallback(methodContext, callback, this))
    }
    
    override fun getConfig(callback: CallbackInterface<Config>) {
        
        val methodContext = "getConfig"
        
        // No arguments to validate, so connectivity is the only precondition.
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getConfig()
        call?.enqueue(GetConfigCallback(methodContext, callback, this))
    }
    
    override fun getUser(userId: String?, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "getUser"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getUser(userId)
        call?.enqueue(GetUserCallback(methodContext, callback, this))
    }
    
    override fun saveUser(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "saveUser"
        
        // The user is not validated here. Whatever toApiModel produces is sent as the request
        // body.
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().saveUser(user.toApiModel())
        call?.enqueue(SaveUserCallback(methodContext, callback, this))
    }
    
    override fun updateUserCountryCode(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserCountryCode"
        // Every updateUser* variant goes through updateUser. Each one sends only the subset of
        // fields that its toApiModel().getXJson() map contains, so fields left out of the map are
        // not part of that request.
        updateUser(user.id, methodContext, callback, user.toApiModel().getCountryCodeJson())
    }
    
    override fun updateUserCountryCodeAndStationType(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserCountryCodeAndStationType"
        updateUser(user.id, methodContext, callback, user.toApiModel().getCountryCodeAndStationTypeJson())
    }
    
    override fun updateUserDetails(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserDetails"
        updateUser(user.id, methodContext, callback, user.toApiModel().getDetailsJson())
    }
    
    override fun updateUserSettings(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserSettings"
        updateUser(user.id, methodContext, callback, user.toApiModel().getSettingsJson())
    }
    
    override fun updateUserSignedPaymentAgreement(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserSignedPaymentAgreement"
        updateUser(user.id, methodContext, callback, user.toApiModel().getSignedPaymentAgreementJson())
    }
    
    override fun updateUserNotificationSettings(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserNotificationSettings"
        updateUser(user.id, methodContext, callback, user.toApiModel().getNotificationsJson())
    }
    
    override fun updateUserDiscounts(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserDiscounts"
        updateUser(user.id, methodContext, callback, user.toApiModel().getDiscountsJson())
    }
    
    override fun updateUserPicture(user: UserViewModel, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserPicture"
        updateUser(user.id, methodContext, callback, user.toApiModel().getPictureJson())
    }
    
    override fun updateUserData(userId: String?, params: Map<String, Any?>?, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "updateUserData"
        // Sends the caller's raw field map. Unlike the typed variants, the map can hold any keys,
        // and a null or empty map is rejected inside updateUser.
        updateUser(userId, methodContext, callback, params)
    }
    
    /**
     * Shared update path. Checks run in this order: userId, then params, then connectivity. For
     * example, a valid id with an empty map fails as missing "params" with code 1002, even when
     * offline.
     */
    private fun updateUser(userId: String?, methodContext: String, callback: CallbackInterface<UserViewModel>, params: Map<String, Any?>?) {
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (params.isNullOrEmpty()) return errorMissingParam(callback, methodContext, "params")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().updateUser(userId, params)
        call?.enqueue(UpdateUserCallback(methodContext, callback, this))
    }
    
    // endregion
    
    // region USER SCORES
    
    override fun getTotalScores(userId: String?, callback: CallbackInterface<List<ScoreViewModel>>) {
        
        val methodContext = "getTotalScores"
        // The Retrofit Call is created by the caller before getScores runs. When offline it is
        // simply never enqueued. userId is not checked for blank in any of the score methods.
        getScores(methodContext, ApiController.getInstance().getTotalScores(userId), callback)
    }
    
    override fun getMonthlyScores(userId: String?, callback: CallbackInterface<List<ScoreViewModel>>) {
        
        val methodContext = "getMonthlyScores"
        getScores(methodContext, ApiController.getInstance().getMonthlyScores(true, userId), callback)
    }
    
    override fun getWeeklyScores(userId: String?, callback: CallbackInterface<List<ScoreViewModel>>) {
        
        val methodContext = "getWeeklyScores"
        getScores(methodContext, ApiController.getInstance().getWeeklyScores(true, userId), callback)
    }
    
    override fun getDailyScores(userId: String?, callback: CallbackInterface<List<ScoreViewModel>>) {
        
        val methodContext = "getDailyScores"
        getScores(methodContext, ApiController.getInstance().getDailyScores(false, userId), callback)
    }
    
    /**
     * Common tail for the four score queries. They differ only in the Call they build and in their
     * log label, and they share one callback class.
     */
    private fun getScores(methodContext: String, call: Call<List<Score>>?, callback: CallbackInterface<List<ScoreViewModel>>) {
        
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        call?.enqueue(GetScoresCallback(methodContext, callback, this))
    }
    
    // endregion
    
    // region USER REFERRAL
    
    override fun addReferral(userId: String?, referral: Referral, callback: CallbackInterface<ReferralViewModel>) {
        
        val methodContext = "addReferral"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().saveReferral(userId, referral)
        call?.enqueue(AddReferralCallback(methodContext, callback, this))
    }
    
    override fun getReferrals(userId: String?, callback: CallbackInterface<List<ReferralViewModel>>) {
        
        val methodContext = "getReferrals"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getReferrals(userId)
        call?.enqueue(GetReferralsCallback(methodContext, callback, this))
    }
    
    override fun confirmReferral(userId: String?, fromUser: String?, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "confirmReferral"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        // Computed before the request goes out, so it reflects the session score as it was before
        // the server applies the referral. With no session user, or a null score, the elvis falls
        // back to 0L and the flag is true.
        val isFreeScoreUpdate = (AppSession.getCurrentUser()?.getScore() ?: 0L) == 0L
        val call = ApiController.getInstance().saveReferralConfirmed(userId, fromUser)
        
        call?.enqueue(ConfirmReferralCallback(methodContext, isFreeScoreUpdate, this, callback))
    }
    
    // endregion
    
    // region FAVOURITES
    
    override fun updateFavourite(favourite: Favourite, setTo: Boolean, callback: CallbackInterface<String>) {
        
        // Here connectivity is checked before the arguments, the reverse of most methods. An
        // offline call with a blank userId reports NoInternet.
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        // The log label depends on the direction of the change, so add and remove failures are
        // logged separately.
        val methodContext = if (setTo) "addFavourite" else "removeFavourite"
        val userId = favourite.userId
        val stationId = favourite.stationId
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        // stationId is only null-checked, not checked for blank or zero, and it is sent in its
        // string form.
        if (stationId == null) return errorMissingParam(callback, methodContext, "stationId")
        
        // Adding and removing use different endpoints and different callback classes, but the
        // caller's callback type (String) is the same for both.
        if (setTo) {
            val call = ApiController.getInstance().saveFavourite(userId, stationId.toString())
            call?.enqueue(UpdateFavouriteCallback(methodContext, callback, this))
        }
        else {
            val call = ApiController.getInstance().removeFavourite(userId, stationId.toString())
            call?.enqueue(RemoveFavouriteCallback(methodContext, callback, this))
        }
    }
    
    // endregion
    
    // region PURCHASES
    
    override fun updatePurchase(userId: String?, productId: String?, setTo: Boolean, callback: CallbackInterface<String>) {
        
        // Same ordering as updateFavourite: connectivity first, then the two identifiers, and
        // setTo chooses both the label and the endpoint.
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val methodContext = if (setTo) "addPurchase" else "removePurchase"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (productId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "productId")
        
        if (setTo) {
            val call = ApiController.getInstance().savePurchase(userId, productId)
            call?.enqueue(UpdatePurchaseCallback(methodContext, callback, this))
        }
        else {
            val call = ApiController.getInstance().removePurchase(userId, productId)
            call?.enqueue(RemovePurchaseCallback(methodContext, callback, this))
        }
    }
    
    // endregion
    
    // region STATIONS
    
    override fun getStations(stationType: Int, lastUpdated: String?, callback: CallbackInterface<List<StationViewModel>>) {
        
        val methodContext = "getStations"
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
    
        // The callback receives the timer value taken when the request was issued.
        val logStartTimer = Logging.startTimer
        
        val call = ApiController.getInstance().getStations(stationType, true, lastUpdated)
        call?.enqueue(GetStationsCallback(methodContext, logStartTimer, callback, this))
    }
    
    override fun getStationAds(stationType: Int, callback: CallbackInterface<List<StationAdViewModel>>) {
    
        val methodContext = "getStationAds"
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
    
        val call = ApiController.getInstance().getStationAds(stationType)
        call?.enqueue(GetStationAdsCallback(methodContext, callback, this))
    }
    
    override fun updateStationExtras(station: StationViewModel?, stationExtrasPost: StationExtrasPost, callback: CallbackInterface<StationViewModel>) {
        
        val methodContext = "updateStationExtras"
        
        val stationId: Int? = station?.id
        // A station of null, a null id or an id of 0 all count as missing. A negative id passes
        // this check, unlike the later log methods, which reject any value of 0 or below.
        if (stationId == null || stationId == 0) return errorMissingParam(callback, methodContext, "stationId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().addStationExtras(stationId, stationExtrasPost)
        call?.enqueue(UpdateStationExtrasCallback(methodContext, callback, station, this))
    }
    
    override fun getLastExtrasUpdateActionLog(userId: String?, stationId: Int?, callback: CallbackInterface<UpdateLog?>) {
        
        val methodContext = "getLastExtrasUpdateActionLog"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        // Zero and negative station ids are rejected, so only a positive id reaches the query.
        if (stationId == null || stationId <= 0) return errorMissingParam(callback, methodContext, "stationId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        // Queries logs of type ExtrasUpdate for this user, keyed as "stationId-" plus the id. For
        // station 42 the key is "stationId-42". The fixed "timestamp", "desc" and 1 arguments go
        // to the controller unchanged, and the callback's UpdateLog? type allows an absent result.
        val call = ApiController.getInstance().getActionLogs(UpdateActionType.ExtrasUpdate, userId, "stationId-$stationId", "timestamp", "desc", 1, false)
        call?.enqueue(GetLastExtrasUpdateActionLogCallback(methodContext, callback, this))
    }
    
    override fun getLatestPriceUpdateLogs(userId: String?, stationId: String?, gasType: String?, includeReports: Boolean, callback: CallbackInterface<List<UpdateLog>>) {
        
        // Log lines from this method appear under "getPriceUpdateLogs", not under the method's own
        // name.
        val methodContext = "getPriceUpdateLogs"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (stationId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "stationId")
        if (gasType.isNullOrBlank()) return errorMissingParam(callback, methodContext, "gasType")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getLatestPriceUpdateLogs(userId, stationId, gasType, includeReports, false)
        call?.enqueue(GetLatestPriceUpdateLogsCallback(methodContext, callback, this))
    }
    
    override fun getStatisticLogs(stationId: String?, gasType: String?, callback: CallbackInterface<List<UpdateLog>>) {
    
        val methodContext = "getStatisticLogs"
    
        if (stationId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "stationId")
        if (gasType.isNullOrBlank()) return errorMissingParam(callback, methodContext, "gasType")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
    
        val call = ApiController.getInstance().getStatisticLogs(stationId, gasType, true)
        call?.enqueue(GetStatisticLogsCallback(methodContext, callback, this))
    }
    
    override fun addWrongPriceReportLog(userId: String?, stationId: Int?, gasType: String?, callback: CallbackInterface<WrongPriceReportResponse>) {
        
        val methodContext = "addWrongPriceReportLog"
        
        // userId is not validated here. Only the station id and gas type are required before
        // building the request.
        if (stationId == null || stationId <= 0) return errorMissingParam(callback, methodContext, "stationId")
        if (gasType.isNullOrBlank()) return errorMissingParam(callback, methodContext, "gasType")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
    
        // userId goes into the request object as received, and it may be null.
        val wrongPriceReportRequest = WrongPriceReportRequest(userId, stationId, gasType)
    
        val call = ApiController.getInstance().addWrongPriceReportLog(wrongPriceReportRequest)
        call?.enqueue(AddWrongPriceReportLogCallback(methodContext, callback, this))
    }
    
    // endregion
    
    // region PRICE UPDATES
    
    override fun updatePrice(userId: String?, price: GasPriceViewModel, freeUpdate: Boolean, callback: CallbackInterface<GasPriceViewModel>) {
        
        // freeUpdate chooses both the endpoint and the log label.
        val methodContext = if (freeUpdate) "updatePriceFree" else "updatePriceScored"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call =
            if (freeUpdate) ApiController.getInstance().savePriceFree(userId, price.toApiModel())
            else ApiController.getInstance().savePriceScored(userId, price.toApiModel())
        
        // True only when the session score is 0 (or there is no user or score) and the update is a
        // scored one. For example, score 0 with freeUpdate false gives true, score 0 with
        // freeUpdate true gives false, and score 5 gives false either way.
        val isFreeScoreUpdate = (AppSession.getCurrentUser()?.getScore() ?: 0L) == 0L && !freeUpdate
        call?.enqueue(UpdatePriceCallback(methodContext, isFreeScoreUpdate, this, callback))
    }
    
    override fun confirmPrice(userId: String?, price: GasPriceViewModel, freeUpdate: Boolean, callback: CallbackInterface<GasPriceViewModel>) {
        
        val methodContext = if (freeUpdate) "confirmPriceFree" else "confirmPriceScored"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call =
            if (freeUpdate) ApiController.getInstance().saveConfirmFree(userId, price.toApiModel())
            else ApiController.getInstance().saveConfirmScored(userId, price.toApiModel())
        
        // Same rule as updatePrice, worked out before sending, so it reflects the score before
        // this confirmation is counted.
        val isFreeScoreUpdate = (AppSession.getCurrentUser()?.getScore() ?: 0L) == 0L && !freeUpdate
        call?.enqueue(ConfirmPriceCallback(methodContext, isFreeScoreUpdate, this, callback))
    }
    
    // endregion
    
    // region PAYMENT
    
    override fun requestPayment(userId: String?, method: String, callback: CallbackInterface<UserViewModel>) {
        
        val methodContext = "requestPayment"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        // method is passed through unchecked. Only userId is validated.
        val call = ApiController.getInstance().requestPayment(userId, method)
        call?.enqueue(RequestPaymentCallback(methodContext, callback, this))
    }
    
    // endregion
    
    // region MISC
    
    override fun getDiscounts(callback: CallbackInterface<List<DiscountViewModel>>) {
        
        val methodContext = "getDiscounts"
        
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getDiscounts()
        call?.enqueue(GetDiscountsCallback(methodContext, callback, this))
    }
    
    override fun getCountries(callback: CallbackInterface<List<Country>>) {
        
        val methodContext = "getCountries"
        
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getCountries()
        call?.enqueue(GetCountriesCallback(methodContext, callback, this))
    }
    
    override fun addStationSuggestion(station: StationViewModel, callback: CallbackInterface<StationViewModel>) {
        
        // Log lines use "saveStationSuggestion", which matches the controller call rather than
        // this method's name.
        val methodContext = "saveStationSuggestion"
        
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().saveStationSuggestion(station.toApiModel())
        call?.enqueue(AddStationSuggestionCallback(methodContext, callback, this))
    }
    
    // endregion
    
    // region CHATS
    
    override fun getChat(chatId: String?, callback: CallbackInterface<ChatViewModel>) {
        
        val methodContext = "getChat"
        
        if (chatId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "chatId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getChatById(chatId)
        call?.enqueue(GetChatCallback(methodContext, callback, this))
    }
    
    override fun getChatsForUser(userId: String?, callback: CallbackInterface<List<ChatViewModel>>) {
        
        // Log lines use "getChatsByUser" as the label.
        val methodContext = "getChatsByUser"
        
        if (userId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "userId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().getChatsForUser(userId)
        call?.enqueue(GetChatsForUserCallback(methodContext, callback, this))
    }
    
    override fun createChat(chat: Chat?, callback: CallbackInterface<ChatViewModel>) {
        
        val methodContext = "createChat"
        
        // A null chat is the only precondition. Its contents are not inspected before sending.
        if (chat == null) return errorMissingParam(callback, methodContext, "chat")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().createChat(chat)
        call?.enqueue(CreateChatCallback(methodContext, callback, this))
    }
    
    override fun createChatMessage(chatId: String?, chatMessage: ChatMessage?, callback: CallbackInterface<ChatMessageViewModel>) {
        
        val methodContext = "createChatMessage"
        
        if (chatId.isNullOrBlank()) return errorMissingParam(callback, methodContext, "chatId")
        if (chatMessage == null) return errorMissingParam(callback, methodContext, "chatMessage")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        val call = ApiController.getInstance().createChatMessage(chatId, chatMessage)
        call?.enqueue(CreateChatMessageCallback(methodContext, callback, this))
    }
    
    override fun readChatMessage(chatId: Int?, messageId: Int?, callback: CallbackInterface<ChatMessageViewModel>) {
        
        val methodContext = "readChatMessage"
        
        if (chatId == null) return errorMissingParam(callback, methodContext, "chatId")
        if (messageId == null) return errorMissingParam(callback, methodContext, "messageId")
        if (!NetworkUtils.isConnectingToInternet(context)) return errorNoInternet(callback)
        
        // The numeric ids are converted to strings for the controller. Only null is rejected, so 0
        // or negative ids are sent as they are.
        val call = ApiController.getInstance().readChatMessage(chatId.toString(), messageId.toString())
        call?.enqueue(ReadChatMessageCallback(methodContext, callback, this))
    }
    
    // endregion
    
    // region COMMON METHODS
    
    private fun errorNoInternet(callback: CallbackInterface<*>) {
        // Unlike errorMissingParam, this path writes nothing to the log. It builds code 1003 with
        // the localized no-internet text and calls fail synchronously on the caller's thread.
        callback.fail(ApiError(codeNoInternetErr, getString(R.string.error_message_no_internet)), ApiErrorType.NoInternet)
    }
    
    private fun errorMissingParam(callback: CallbackInterface<*>, methodContext: String, paramName: String) {
        // For paramName "userId" the message reads "Missing 'userId' parameter or is empty." The
        // same text is logged under the method's label and sent with code 1002.
        val message = String.format("Missing '%s' parameter or is empty.", paramName)
        Logging.error(methodContext, message)
        callback.fail(ApiError(codeMissingParamErr, message), ApiErrorType.MissingParam)
    }
    
    /**
     * Handles a response the server answered with an error. The ApiError is derived from the
     * response, with the generic resource string given as fallback text, and it is logged before
     * the caller is told.
     */
    internal fun callbackError(methodContext: String, response: Response<*>, callback: CallbackInterface<*>) {
        
        val apiError = ApiError.getApiError(response, getString(R.string.error_generic_message))
        Logging.error(methodContext, "Failed! $apiError")
        
        // "not found" errors are reported as an empty result
        when {
            // Both matches ignore case. For example, an error text of "User Not Found" is turned
            // into an Empty failure with code 1000 through callbackEmpty instead of a Failed one.
            // Any other text is forwarded unchanged as Failed.
            apiError.getError().contains("No entity found", true) ||
            apiError.getError().contains("not found", true) -> callbackEmpty(methodContext, callback)
            else -> callback.fail(apiError, ApiErrorType.Failed)
        }
    }
    
    internal fun clientError(methodContext: String, t: Throwable, callback: CallbackInterface<*>) {
        
        Logging.error(methodContext, "Failed! " + t.message)
        // Used when the request itself throws. The exception message is appended in brackets after
        // the unknown-error text, and a null message becomes the literal "[null]" through string
        // concatenation.
        callback.fail(ApiError(codeClientErr, getString(R.string.error_message_unknown) + " [" + t.message + "]"), ApiErrorType.Failed)
    }
    
    /**
     * Reports a successful call that carried nothing usable. It logs under the method label and
     * fails with code 1000 and ApiErrorType.Empty, so the caller can tell "no data" apart from a
     * real failure.
     */
    internal fun <T> callbackEmpty(methodContext: String, callback: CallbackInterface<T>) {
        
        Logging.error(methodContext, "Null or empty object.")
        callback.fail(ApiError(codeEmptyErr, getString(R.string.error_message_unknown)), ApiErrorType.Empty)
    }
    
    /**
     * All user-facing error text comes from resources through the held Context, so messages follow
     * the app's current locale.
     */
    private fun getString(stringId: Int): String {
        return context.getString(stringId)
    }
    
    // endregion
}
