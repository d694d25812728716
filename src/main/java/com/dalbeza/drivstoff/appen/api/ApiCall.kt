/*
 * Declares the app's server operations for users, referrals, scores, stations, prices, favourites,
 * purchases and admin chats. No method returns a value: each one hands its typed result to an
 * ApiCallImpl.CallbackInterface, so callers act inside the callback instead of reading a return
 * value. Many calls identify the acting user by a nullable id string. The user update methods send
 * a whole UserViewModel and get a UserViewModel back.
 */
package com.dalbeza.drivstoff.appen.api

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
import com.dalbeza.drivstoff.appen.models.api.StationExtrasPost
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.models.api.WrongPriceReportResponse

interface ApiCall {

  /**
   * Takes no user or station, and the result is a single Config object.
   */
  fun getConfig(callback: ApiCallImpl.CallbackInterface<Config>)

  /**
   * userId is nullable, so this can be called before an id is known, and the implementation
   * decides what a null id gives.
   */
  fun getUser(
      userId: String?,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  /**
   * updateUserSettings through updateUserPicture each send the full user and deliver a
   * UserViewModel, which callers can use in place of the one they sent.
   */
  fun updateUserSettings(
      user: UserViewModel,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  fun updateUserSignedPaymentAgreement(
      user: UserViewModel, callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  fun updateUserDetails(
      user: UserViewModel,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  fun updateUserCountryCode(
      user: UserViewModel,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  fun updateUserCountryCodeAndStationType(
      user: UserViewModel,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  fun updateUserPicture(
      user: UserViewModel,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  /**
   * Unlike the other user updates, this one takes only an id and a nullable map of field names to
   * nullable values, so fields can be set without a full UserViewModel.
   */
  fun updateUserData(
      userId: String?,
      params: Map<String, Any?>?,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  /**
   * As in the other user updates, the user is non-null here, so callers must have a loaded user
   * first.
   */
  fun updateUserDiscounts(
      user: UserViewModel,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  fun updateUserNotificationSettings(
      user: UserViewModel,
      callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  /**
   * Has the same shape as the targeted updates but does not say which part of the user changes.
   */
  fun saveUser(
      user: UserViewModel, callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  fun getReferrals(
      userId: String?,
      callback: ApiCallImpl.CallbackInterface<List<ReferralViewModel>>)

  /**
   * Takes a Referral request model and delivers the created entry as a ReferralViewModel.
   */
  fun addReferral(
      userId: String?, referral: Referral, callback: ApiCallImpl.CallbackInterface<ReferralViewModel>)

  /**
   * Confirming a referral delivers the updated user, not a referral.
   */
  fun confirmReferral(
      userId: String?, fromUser: String?, callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  /**
   * The four score queries share one signature and differ only in the period their names give, and
   * each delivers a list of ScoreViewModel.
   */
  fun getWeeklyScores(
      userId: String?,
      callback: ApiCallImpl.CallbackInterface<List<ScoreViewModel>>)

  fun getTotalScores(
      userId: String?,
      callback: ApiCallImpl.CallbackInterface<List<ScoreViewModel>>)

  fun getMonthlyScores(
      userId: String?,
      callback: ApiCallImpl.CallbackInterface<List<ScoreViewModel>>)

  fun getDailyScores(
      userId: String?,
      callback: ApiCallImpl.CallbackInterface<List<ScoreViewModel>>)

  /**
   * lastUpdated may be null for the whole list; a timestamp string requests only stations changed
   * after it, and stationType selects which kind of station list is fetched.
   */
  fun getStations(
      stationType: Int,
      lastUpdated: String?,
      callback: ApiCallImpl.CallbackInterface<List<StationViewModel>>)

  /**
   * The one list call with no parameters except the callback.
   */
  fun getCountries(callback: ApiCallImpl.CallbackInterface<List<Country>>)

  /**
   * stationType is an Int here, as in getStations and getAdminStations.
   */
  fun getStationAds(
      stationType: Int,
      callback: ApiCallImpl.CallbackInterface<List<StationAdViewModel>>)

  fun getDiscounts(
      callback: ApiCallImpl.CallbackInterface<List<DiscountViewModel>>)

  fun getAdminStations(
      userId: String?,
      stationType: Int,
      callback: ApiCallImpl.CallbackInterface<List<StationViewModel>>)

  /**
   * confirmPrice and updatePrice take the same arguments, the user, the price and a freeUpdate
   * flag, and both deliver a GasPriceViewModel.
   */
  fun confirmPrice(
      userId: String?,
      price: GasPriceViewModel,
      freeUpdate: Boolean,
      callback: ApiCallImpl.CallbackInterface<GasPriceViewModel>)

  /**
   * Takes no user id, and stationId is a String here.
   */
  fun getStatisticLogs(
      stationId: String?,
      gasType: String?,
      callback: ApiCallImpl.CallbackInterface<List<UpdateLog>>)

  /**
   * includeReports controls whether wrong price reports are mixed into the returned logs; a null or
   * blank gasType fails as a missing parameter, as in getStatisticLogs.
   */
  fun getLatestPriceUpdateLogs(
      userId: String?,
      stationId: String?,
      gasType: String?,
      includeReports: Boolean,
      callback: ApiCallImpl.CallbackInterface<List<UpdateLog>>)

  fun updatePrice(
      userId: String?,
      price: GasPriceViewModel,
      freeUpdate: Boolean,
      callback: ApiCallImpl.CallbackInterface<GasPriceViewModel>)

  /**
   * A single call covers both create and update, and the delivered StationViewModel is the result
   * to use afterwards.
   */
  fun createOrUpdateStation(
      userId: String?,
      station: StationViewModel,
      callback: ApiCallImpl.CallbackInterface<StationViewModel>)

  /**
   * Needs no user id, unlike createOrUpdateStation.
   */
  fun addStationSuggestion(
      station: StationViewModel,
      callback: ApiCallImpl.CallbackInterface<StationViewModel>)

  /**
   * method is non-null, while userId may be null, and the result is the updated user.
   */
  fun requestPayment(
      userId: String?, method: String, callback: ApiCallImpl.CallbackInterface<UserViewModel>)

  /**
   * stationId is an Int? here, while the statistics and delete calls take it as a String.
   */
  fun addWrongPriceReportLog(
      userId: String?,
      stationId: Int?,
      gasType: String?,
      callback: ApiCallImpl.CallbackInterface<WrongPriceReportResponse>)

  /**
   * setTo gives the state to set for the favourite, and the result is a plain String rather than a
   * model.
   */
  fun updateFavourite(
      favourite: Favourite, setTo: Boolean, callback: ApiCallImpl.CallbackInterface<String>)

  /**
   * Uses the same setTo pattern as updateFavourite, keyed by user and product id.
   */
  fun updatePurchase(
      userId: String?,
      productId: String?,
      setTo: Boolean,
      callback: ApiCallImpl.CallbackInterface<String>)

  /**
   * station may be null, and the changed extras travel separately in stationExtrasPost.
   */
  fun updateStationExtras(
      station: StationViewModel?,
      stationExtrasPost: StationExtrasPost,
      callback: ApiCallImpl.CallbackInterface<StationViewModel>)

  /**
   * The callback type is UpdateLog?, so a successful call can still deliver no log.
   */
  fun getLastExtrasUpdateActionLog(
      userId: String?,
      stationId: Int?,
      callback: ApiCallImpl.CallbackInterface<UpdateLog?>)

  /**
   * A null or blank id fails as a missing parameter; the result is the deleted station's id, not
   * the station.
   */
  fun deleteStation(
      userId: String?, stationId: String?, callback: ApiCallImpl.CallbackInterface<String>)

  /**
   * chat may be null, and the result is a ChatViewModel.
   */
  fun createChat(
      chat: Chat?, callback: ApiCallImpl.CallbackInterface<ChatViewModel>)

  /**
   * Looks a chat up by a String id, while readChatMessage takes Int ids.
   */
  fun getChat(
      chatId: String?, callback: ApiCallImpl.CallbackInterface<ChatViewModel>
  )

  fun getChatsForUser(
      userId: String?, callback: ApiCallImpl.CallbackInterface<List<ChatViewModel>>
  )

  /**
   * Both the chat id and the message may be null, and the created message comes back as a
   * ChatMessageViewModel.
   */
  fun createChatMessage(
      chatId: String?, chatMessage: ChatMessage?, callback: ApiCallImpl.CallbackInterface<ChatMessageViewModel>
  )

  fun getAdminUsersForPayment(
      userId: String?, callback: ApiCallImpl.CallbackInterface<List<UserViewModel>>
  )

  /**
   * Delivers the message as a ChatMessageViewModel after the read call.
   */
  fun readChatMessage(
      chatId: Int?, messageId: Int?, callback: ApiCallImpl.CallbackInterface<ChatMessageViewModel>
  )

  /**
   * The only call whose list result is a MutableList, so callers may change the delivered list in
   * place.
   */
  fun getAdminChats(
      userId: String?, callback: ApiCallImpl.CallbackInterface<MutableList<ChatViewModel>>
  )
}
