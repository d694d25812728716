/*
 * Retrofit builds the implementation from these annotations. Each method returns a Call that does
 * nothing until the caller executes or enqueues it, handing a Callback such as
 * AddReferralCallback. {name} segments are filled from the matching @Path argument, @Query
 * arguments are appended in declaration order, and @Body objects go through the registered
 * converter. Several pairs share a path and differ only in the HTTP verb, POST or DELETE.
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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit service of the app's REST backend, one method per call ApiController makes. Paths are
 * relative to the base URL. A null @Query value is left out of the URL. The Call<String> methods
 * expect a JSON string in the body, since only the Gson converter is registered.
 */
interface ApiControllerInterface {

    /* ADMIN */

    @GET("admin/{userId}/users/payment")
    fun getAdminUsersForPayment(@Path("userId") userId: String): Call<List<User>>

    /**
     * StationsSearchActivity passes the signed-in user's id and the session station type's code;
     * the list comes back whole, and the screen splits it by pending flag.
     */
    @GET("admin/{userId}/stations")
    fun getAdminStations(@Path("userId") userId: String, @Query("stationType") stationType: Int): Call<List<Station>>

    /**
     * A station without id is created, one with an id is updated.
     */
    @POST("admin/{userId}/stations")
    fun createOrUpdateStation(@Path("userId") userId: String, @Body station: Station): Call<Station>

    /**
     * Only the two path ids are sent; the request has no body.
     */
    @DELETE("admin/{userId}/stations/{stationId}")
    fun deleteStation(@Path("userId") userId: String, @Path("stationId") stationId: String): Call<String>

    /**
     * Answers with the same ChatWithUsers list type as getChatsForUser, but under the admin path
     * for userId.
     */
    @GET("admin/{userId}/chats")
    fun getAdminChats(@Path("userId") userId: String): Call<List<ChatWithUsers>>

    /* CONFIG */

    @GET("config")
    fun getConfig(): Call<Config>

    /* USERS */

    @GET("users/{userId}")
    fun getUser(@Path("userId") userId: String): Call<User>

    /**
     * Sends the whole user object, unlike updateUser, which sends only chosen keys.
     */
    @POST("users")
    fun saveUser(@Body user: User): Call<User>

    /**
     * Sends only the keys in params; the server merges them into the stored user.
     */
    @PATCH("users/{userId}")
    fun updateUser(@Path("userId") userId: String, @Body params: Map<String, @JvmSuppressWildcards Any?>): Call<User>

    /**
     * Unlike the three period lists below, this one has no includeArchive flag.
     */
    @GET("scores/total")
    fun getTotalScores(@Query("userId") userId: String?): Call<List<Score>>

    /**
     * Example: includeArchive false and userId 42 give
     * scores/monthly?includeArchive=false&userId=42; weekly and daily are built the same way.
     */
    @GET("scores/monthly")
    fun getMonthlyScores(@Query("includeArchive") includeArchive: Boolean, @Query("userId") userId: String?): Call<List<Score>>

    @GET("scores/weekly")
    fun getWeeklyScores(@Query("includeArchive") includeArchive: Boolean, @Query("userId") userId: String?): Call<List<Score>>

    @GET("scores/daily")
    fun getDailyScores(@Query("includeArchive") includeArchive: Boolean, @Query("userId") userId: String?): Call<List<Score>>

    /**
     * Same path as getReferrals; POST sends the referral body and gets the stored referral back,
     * which AddReferralCallback maps.
     */
    @POST("users/{userId}/referrals")
    fun saveReferral(@Path("userId") userId: String, @Body referral: Referral): Call<Referral>

    @GET("users/{userId}/referrals")
    fun getReferrals(@Path("userId") userId: String): Call<List<Referral>>

    /**
     * userId is the referring user, fromUser the user who signed up through the referral.
     */
    @POST("users/{userId}/referrals/confirmed")
    fun saveReferralConfirmed(@Path("userId") userId: String, @Query("fromUser") fromUser: String?): Call<User>

    /**
     * Shares its path with removeFavourite; neither sends a body, so the two ids in the path are
     * the whole request.
     */
    @POST("users/{userId}/favourites/{stationId}")
    fun saveFavourite(@Path("userId") userId: String, @Path("stationId") stationId: String): Call<Favourite>

    @DELETE("users/{userId}/favourites/{stationId}")
    fun removeFavourite(@Path("userId") userId: String, @Path("stationId") stationId: String): Call<String>

    /**
     * Built like saveFavourite: the ids are in the path and POST answers with the Product, while
     * DELETE below answers with a string.
     */
    @POST("users/{userId}/purchases/{productId}")
    fun savePurchase(@Path("userId") userId: String, @Path("productId") productId: String): Call<Product>

    @DELETE("users/{userId}/purchases/{productId}")
    fun removePurchase(@Path("userId") userId: String, @Path("productId") productId: String): Call<String>

    /* STATIONS */

    /**
     * lastUpdated is an ISO-8601 UTC time ("2021-03-31T12:00:00Z"); only stations changed since then
     * come back. Null gives all stations.
     */
    @GET("stations")
    fun getStations(
        @Query("stationType") stationType: Int,
        @Query("includeDeleted") includeDeleted: Boolean,
        @Query("lastUpdated") lastUpdated: String?
    ): Call<List<Station>>

    /**
     * stationType is the same numeric code that getStations and getAdminStations take.
     */
    @GET("stations/ads")
    fun getStationAds(@Query("stationType") stationType: Int): Call<List<StationAd>>

    /**
     * stationId is an Int here, unlike the String ids of other paths; Retrofit writes it into the
     * path as its decimal text.
     */
    @POST("stations/{stationId}/extras")
    fun addStationExtras(@Path("stationId") stationId: Int, @Body extrasPost: StationExtrasPost): Call<Station>

    /**
     * No user id is in the path; only the station body is sent.
     */
    @POST("stations/suggestions")
    fun saveStationSuggestion(@Body station: Station): Call<Station>

    /* UPDATE LOGS */

    /**
     * The parameter order must stay the same as in ApiController.getActionLogs.
     */
    @GET("logs")
    fun getActionLogs(
        @Query("actionType") actionType: UpdateActionType,
        @Query("userId") userId: String,
        @Query("details") details: String,
        @Query("sort") sort: String,
        @Query("order") order: String,
        @Query("limit") limit: Int,
        @Query("includeArchive") includeArchive: Boolean
    ): Call<List<UpdateLog>>

    /**
     * Every query here is non-null, so all five always appear in the URL; the Booleans are written
     * as true or false.
     */
    @GET("logs/prices/latest")
    fun getLatestPriceUpdateLogs(
        @Query("userId") userId: String,
        @Query("stationId") stationId: String,
        @Query("gasType") gasType: String,
        @Query("includeReports") includeReports: Boolean,
        @Query("includeArchive") includeArchive: Boolean
    ): Call<List<UpdateLog>>

    /**
     * Same stationId, gasType and includeArchive queries as getLatestPriceUpdateLogs, without
     * userId and includeReports.
     */
    @GET("logs/statistics")
    fun getStatisticLogs(
        @Query("stationId") stationId: String,
        @Query("gasType") gasType: String,
        @Query("includeArchive") includeArchive: Boolean
    ): Call<List<UpdateLog>>

    /**
     * The report travels as a JSON body, not as queries.
     */
    @POST("logs/reports")
    fun addWrongPriceReportLog(@Body wrongPriceReportRequest: WrongPriceReportRequest): Call<WrongPriceReportResponse>

    /* PRICES */

    /**
     * A free update (free=true, scored=false) gives no points.
     */
    @POST("prices/{userId}/updates")
    fun addPriceUpdate(
        @Path("userId") userId: String,
        @Query("free") free: Boolean,
        @Query("scored") scored: Boolean,
        @Body price: GasPrice
    ): Call<GasPrice>

    /**
     * Takes the same free and scored flags as addPriceUpdate and posts the confirmed price as the
     * body.
     */
    @POST("prices/{userId}/confirms")
    fun addPriceConfirm(
        @Path("userId") userId: String,
        @Query("free") free: Boolean,
        @Query("scored") scored: Boolean,
        @Body price: GasPrice
    ): Call<GasPrice>

    /* PAYMENT */

    @POST("users/{userId}/payments")
    fun requestPayment(@Path("userId") userId: String, @Query("method") method: String): Call<User>

    /* MISC */

    @GET("discounts")
    fun getDiscounts(): Call<List<Discount>>

    @GET("countries")
    fun getCountries(): Call<List<Country>>

    /* CHATS */

    @GET("users/{userId}/chats")
    fun getChatsForUser(@Path("userId") userId: String): Call<List<ChatWithUsers>>

    /**
     * Fetches one chat by id with its users, the same ChatWithUsers shape the list calls return.
     */
    @GET("chats/{chatId}")
    fun getChatById(@Path("chatId") chatId: String): Call<ChatWithUsers>

    /**
     * Posts a Chat and gets back ChatWithUsers, so the caller receives the stored chat with its
     * users.
     */
    @POST("chats")
    fun createChat(@Body chat: Chat): Call<ChatWithUsers>

    /**
     * The chat id is in the path and the message is the body; the answer comes back as
     * ChatMessageWithUser.
     */
    @POST("chats/{chatId}/messages")
    fun createChatMessage(@Path("chatId") chatId: String, @Body message: ChatMessage): Call<ChatMessageWithUser>

    /**
     * A PUT with no body; the chat and message ids in the path are all that is sent.
     */
    @PUT("chats/{chatId}/messages/{messageId}/read")
    fun readChatMessage(@Path("chatId") chatId: String, @Path("messageId") messageId: String): Call<ChatMessageWithUser>
}
