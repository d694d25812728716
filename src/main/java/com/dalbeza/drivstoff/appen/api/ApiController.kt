/*
 * Provides one shared object through which the app reaches its HTTP backend: every request method
 * here forwards its arguments to a Retrofit-generated ApiControllerInterface and returns the
 * resulting Call without running it. getInstance builds that interface once, over an OkHttp client
 * with fixed timeouts and a Gson converter, and keeps it in companion fields. Each wrapper first
 * checks that the interface exists and calls getInstance if not, so any method can be the first
 * one used. Callers must then execute or enqueue the returned Call themselves and handle a null
 * return.
 */
package com.dalbeza.drivstoff.appen.api

import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import com.dalbeza.drivstoff.appen.models.api.Chat
import com.dalbeza.drivstoff.appen.models.api.ChatMessage
import com.dalbeza.drivstoff.appen.models.api.ChatMessageWithUser
import com.dalbeza.drivstoff.appen.models.api.ChatWithUsers
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.models.api.Country
import com.dalbeza.drivstoff.appen.models.api.Discount
import com.dalbeza.drivstoff.appen.models.api.Favourite
import com.dalbeza.drivstoff.appen.models.api.GasPrice
import com.dalbeza.drivstoff.appen.models.api.Product
import com.dalbeza.drivstoff.appen.models.api.Referral
import com.dalbeza.drivstoff.appen.models.api.Score
import com.dalbeza.drivstoff.appen.models.api.Station
import com.dalbeza.drivstoff.appen.models.api.StationAd
import com.dalbeza.drivstoff.appen.models.api.StationExtrasPost
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.models.api.User
import com.dalbeza.drivstoff.appen.models.api.WrongPriceReportRequest
import com.dalbeza.drivstoff.appen.models.api.WrongPriceReportResponse

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The private constructor means instances come only from getInstance, which also builds the
 * Retrofit interface that every method uses.
 */
class ApiController private constructor() {

    companion object {
        /**
         * Read once, when the companion is initialised, so changing the system property later has
         * no effect. If it points to a URL with a path, that path must end in "/" or Retrofit's
         * baseUrl call throws.
         */
        private val API_ENDPOINT = System.getProperty("drivstoff.api.url", "https://api.fuelprices.example")
        /**
         * One value shared by the connect, read, write and whole-call timeouts, so a stalled
         * request fails after at most 120 seconds.
         */
        private const val TIMEOUT_SECONDS = 120L

        /**
         * Companion state shared by all callers: both fields start null and are filled together by
         * getInstance.
         */
        private var apiController: ApiController? = null
        private var apiControllerInterface: ApiControllerInterface? = null

        /**
         * Lazily builds the controller and the HTTP stack on first use and returns the same
         * controller afterwards.
         */
        fun getInstance(): ApiController {
            // If either field is null, both are rebuilt, which replaces any existing controller
            // object with a new one.
            if (apiController == null || apiControllerInterface == null) {
                apiController = ApiController()

                val logging = HttpLoggingInterceptor()
                // At NONE the interceptor logs nothing; raising the level here is enough to see
                // requests and responses.
                logging.level = HttpLoggingInterceptor.Level.NONE

                // callTimeout caps the full call, including redirects and the response body, while
                // the other three limit each phase.
                val httpClient = OkHttpClient().newBuilder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build()

                // Gson maps the model classes to and from JSON; relative paths declared in
                // ApiControllerInterface are resolved against API_ENDPOINT.
                val retrofit = Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(API_ENDPOINT)
                    .client(httpClient)
                    .build()
                // Retrofit creates a proxy from the interface's annotations; the HTTP verbs, paths
                // and parameter names live there, not in this class.
                apiControllerInterface = retrofit.create(ApiControllerInterface::class.java)

            }

            // Cannot fail here, because the branch above assigns apiController whenever it was
            // null.
            return apiController as ApiController
        }
    }

    /* ADMIN METHODS */

    fun getAdminUsersForPayment(userId: String): Call<List<User>>? {
        // Every wrapper repeats this guard, so a method called before getInstance still builds the
        // client first.
        if (apiControllerInterface == null) {
            getInstance()
        }
        // The ?. call gives null only if the interface is still missing. The returned Call has not
        // been sent yet, and a Retrofit Call can run only once, so retries need clone().
        return apiControllerInterface?.getAdminUsersForPayment(userId)
    }
    fun getAdminStations(userId: String, stationType: Int): Call<List<Station>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getAdminStations(userId, stationType)
    }
    fun createOrUpdateStation(userId: String, station: Station): Call<Station>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.createOrUpdateStation(userId, station)
    }
    fun deleteStation(userId: String, stationId: String): Call<String>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.deleteStation(userId, stationId)
    }
    fun getAdminChats(userId: String): Call<List<ChatWithUsers>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getAdminChats(userId)
    }

    /* CONFIG METHODS */

    fun getConfig(): Call<Config>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getConfig()
    }

    /* USER METHODS */

    fun getUser(userId: String): Call<User>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getUser(userId)
    }
    fun saveUser(user: User): Call<User>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.saveUser(user)
    }
    /**
     * params is passed unchanged, so the keys and values sent are decided entirely by the caller.
     */
    fun updateUser(userId: String, params: Map<String, Any?>): Call<User>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.updateUser(userId, params)
    }
    /**
     * userId may be null here and is forwarded unchanged, as it is for the monthly, weekly and
     * daily score methods below.
     */
    fun getTotalScores(userId: String?): Call<List<Score>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getTotalScores(userId)
    }
    /**
     * includeArchive is forwarded as given; these three score methods differ only in which
     * interface endpoint they call.
     */
    fun getMonthlyScores(includeArchive: Boolean, userId: String?): Call<List<Score>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getMonthlyScores(includeArchive, userId)
    }
    fun getWeeklyScores(includeArchive: Boolean, userId: String?): Call<List<Score>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getWeeklyScores(includeArchive, userId)
    }
    fun getDailyScores(includeArchive: Boolean, userId: String?): Call<List<Score>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getDailyScores(includeArchive, userId)
    }
    fun saveReferral(userId: String, referral: Referral): Call<Referral>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.saveReferral(userId, referral)
    }
    fun getReferrals(userId: String): Call<List<Referral>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getReferrals(userId)
    }
    /**
     * fromUser is nullable and passed through as is; the response is the updated User, not a
     * Referral.
     */
    fun saveReferralConfirmed(userId: String, fromUser: String?): Call<User>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.saveReferralConfirmed(userId, fromUser)
    }
    fun saveFavourite(userId: String, stationId: String): Call<Favourite>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.saveFavourite(userId, stationId)
    }
    fun removeFavourite(userId: String, stationId: String): Call<String>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.removeFavourite(userId, stationId)
    }
    fun savePurchase(userId: String, productId: String): Call<Product>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.savePurchase(userId, productId)
    }
    fun removePurchase(userId: String, productId: String): Call<String>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.removePurchase(userId, productId)
    }

    /* STATION METHODS */

    fun getStations(stationType: Int, includeDeleted: Boolean, lastUpdated: String?): Call<List<Station>>? {
        // lastUpdated is nullable and forwarded unchanged alongside stationType and
        // includeDeleted.
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getStations(stationType, includeDeleted, lastUpdated)
    }
    fun getStationAds(stationType: Int): Call<List<StationAd>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getStationAds(stationType)
    }
    /**
     * Unlike the other station methods, this one takes the station id as an Int.
     */
    fun addStationExtras(stationId: Int, extrasPost: StationExtrasPost): Call<Station>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.addStationExtras(stationId, extrasPost)
    }

    /* UPDATE LOGS METHODS */

    fun getActionLogs(
        actionType: UpdateActionType,
        userId: String,
        details: String,
        sort: String,
        order: String,
        limit: Int,
        includeArchive: Boolean
    ): Call<List<UpdateLog>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        // The seven arguments are passed in the same order as the parameters; the enum actionType
        // is serialised by Retrofit's converters.
        return apiControllerInterface?.getActionLogs(
            actionType,
            userId,
            details,
            sort,
            order,
            limit,
            includeArchive
        )
    }
    /**
     * Forwards both the includeReports and includeArchive flags unchanged to the interface.
     */
    fun getLatestPriceUpdateLogs(userId: String, stationId: String, gasType: String, includeReports: Boolean, includeArchive: Boolean): Call<List<UpdateLog>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getLatestPriceUpdateLogs(userId, stationId, gasType, includeReports, includeArchive)
    }
    fun getStatisticLogs(stationId: String, gasType: String, includeArchive: Boolean): Call<List<UpdateLog>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getStatisticLogs(stationId, gasType, includeArchive)
    }

    /**
     * Request and response use separate model types; the response is a WrongPriceReportResponse,
     * not an UpdateLog.
     */
    fun addWrongPriceReportLog(wrongPriceReportRequest: WrongPriceReportRequest): Call<WrongPriceReportResponse>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.addWrongPriceReportLog(wrongPriceReportRequest)
    }

    /* PRICE METHODS */

    fun savePriceScored(userId: String, price: GasPrice): Call<GasPrice>? {
        // savePriceScored and savePriceFree both call addPriceUpdate and differ only in the two
        // booleans: this one passes false then true, the free variant passes true then false.
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.addPriceUpdate(userId, false, true, price)
    }

    /**
     * Mirror of savePriceScored, with the two flags swapped to true then false.
     */
    fun savePriceFree(userId: String, price: GasPrice): Call<GasPrice>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.addPriceUpdate(userId, true, false, price)
    }

    /**
     * Same flag pattern as savePriceScored (false then true), but sent through addPriceConfirm
     * instead of addPriceUpdate.
     */
    fun saveConfirmScored(userId: String, price: GasPrice): Call<GasPrice>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.addPriceConfirm(userId, false, true, price)
    }

    /**
     * Confirmation counterpart of savePriceFree, passing true then false to addPriceConfirm.
     */
    fun saveConfirmFree(userId: String, price: GasPrice): Call<GasPrice>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.addPriceConfirm(userId, true, false, price)
    }

    /**
     * method is forwarded as a plain string; the updated User is returned.
     */
    fun requestPayment(userId: String, method: String): Call<User>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.requestPayment(userId, method)
    }

    /**
     * Takes no arguments, so the result does not depend on a user.
     */
    fun getDiscounts(): Call<List<Discount>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getDiscounts()
    }

    /**
     * Like getDiscounts, this takes no arguments and returns the full list from the endpoint.
     */
    fun getCountries(): Call<List<Country>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getCountries()
    }

    /**
     * Takes no user id; only the Station body is sent.
     */
    fun saveStationSuggestion(station: Station): Call<Station>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.saveStationSuggestion(station)
    }

    /**
     * Returns chats together with their users, the same type that getAdminChats returns.
     */
    fun getChatsForUser(userId: String): Call<List<ChatWithUsers>>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getChatsForUser(userId)
    }

    /**
     * A single chat is looked up by its id, with no user id attached.
     */
    fun getChatById(chatId: String): Call<ChatWithUsers>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.getChatById(chatId)
    }

    /**
     * The request body is a plain Chat, and the response is the enriched ChatWithUsers.
     */
    fun createChat(chat: Chat): Call<ChatWithUsers>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.createChat(chat)
    }

    /**
     * The message is posted under chatId, and the response adds user data to it.
     */
    fun createChatMessage(chatId: String, message: ChatMessage): Call<ChatMessageWithUser>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.createChatMessage(chatId, message)
    }

    /**
     * Both chatId and messageId are forwarded; the response type matches createChatMessage.
     */
    fun readChatMessage(chatId: String, messageId: String): Call<ChatMessageWithUser>? {
        if (apiControllerInterface == null) {
            getInstance()
        }
        return apiControllerInterface?.readChatMessage(chatId, messageId)
    }
}
