/*
 * Shows one fuel price of one station (value, currency, discount flag and time since the last
 * update) and lets the user confirm it, report it as wrong, or open a screen to update it. The
 * station and price come from the fragment arguments. They are replaced when a
 * StationTimestampChangeEvent reaches the subscriber created in onCreate. Each onResume loads the
 * user's latest update logs into confirmLog, reportLog and lastUpdateLog. These logs, compared
 * against timeouts from AppSession.currentConfig, decide whether the thumbs-up and report buttons
 * show as activated. A successful confirmation updates the in-memory models, writes the station to
 * the local database and posts a StationTimestampChangeEvent. A report chains three API calls: add
 * the report log, fetch the user's chats, then add a chat message or create a chat.
 */
package com.dalbeza.drivstoff.appen.fragments.station

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.UpdatePriceActivity
import com.dalbeza.drivstoff.appen.activities.UpdatePriceDualTypesActivity
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator
import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.StationTimestampChangeEvent
import com.dalbeza.drivstoff.appen.events.StationTimestampChangeSubscriber
import com.dalbeza.drivstoff.appen.models.ChatMessageViewModel
import com.dalbeza.drivstoff.appen.models.ChatViewModel
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.models.api.WrongPriceReportResponse
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import java.util.concurrent.TimeUnit

/**
 * Every view field is lateinit and is set in initView, so the methods that touch views may only
 * run after onViewCreated.
 */
class StationDetailsFragment : Fragment() {

    companion object {

        private const val TAG = "StationDetailsFragment"

        /**
         * newInstance writes the arguments under these keys and onViewCreated reads them back, so
         * both sides must use the same constants.
         */
        private const val ARG_STATION = "$TAG.StationViewModel"
        private const val ARG_PRICE = "$TAG.PriceType"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.

         * @return A new instance of fragment StationDetailsFragment.
         */
        @JvmStatic
        fun newInstance(station: StationViewModel, price: GasPriceViewModel): StationDetailsFragment {
            // Both models are stored as Serializable fragment arguments, which Android keeps when
            // it recreates the fragment, so no other constructor parameters are needed.
            val fragment = StationDetailsFragment()
            val bundle = Bundle()

            bundle.putSerializable(ARG_PRICE, price)
            bundle.putSerializable(ARG_STATION, station)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created in onViewCreated; onResume, which runs after it, is the first place that uses it.
     */
    private lateinit var apiCall: ApiCall

    private lateinit var currencyView: TextView
    private lateinit var priceView: TextView
    private lateinit var priceDiscountView: TextView
    private lateinit var dateView: TextView
    private lateinit var thumbsUpButton: AppCompatImageView
    private lateinit var reportButton: AppCompatImageView
    private lateinit var updateButton: Button
    /**
     * Nullable because they may be filled from the arguments or from an event; setupViewDetails
     * draws nothing until both are set.
     */
    private var price: GasPriceViewModel? = null
    private var station: StationViewModel? = null
    /**
     * Latest ConfirmPrice log of the current user. It drives the thumbs-up state and is passed to
     * validateConfirmPriceRequest.
     */
    private var confirmLog: UpdateLog? = null
    /**
     * Latest PriceReport log. Its details are searched for the id of the update log that it
     * reports.
     */
    private var reportLog: UpdateLog? = null
    /**
     * The update log that the report refers to. The report timeout is measured from its timestamp,
     * not from the report's own timestamp.
     */
    private var lastUpdateLog: UpdateLog? = null
    private lateinit var stationTimestampChangeSubscriber: StationTimestampChangeSubscriber

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscriber lives from onCreate to onDestroy, so events are also taken while the view
        // does not exist.
        stationTimestampChangeSubscriber = StationTimestampChangeSubscriber().apply {
            listen { event: StationTimestampChangeEvent ->
                Logging.debug(TAG, "Received new station timestamp update")
                // The station is taken from every event, even for another price type. This keeps
                // station.prices current for the dual-type update screen.
                station = event.station

                // Only take over the price if it is of the type shown here
                if (event.price.type == price?.type) {
                    // If price is still null because the view was never created, the types differ
                    // unless both are null, so the price is not taken over.
                    price = event.price
                    confirmLog = event.confirmLog

                    // The view is redrawn only while the fragment is attached to a context.
                    context?.let {
                        setupViewDetails()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the subscriber created in onCreate, so listening stops only when the fragment
        // itself is destroyed, not when its view is.
        stationTimestampChangeSubscriber.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_station_details,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read only when the fields are empty. When the view is recreated, values
        // received from an event win over the original arguments.
        if (price == null) {
            price = arguments?.getSerializable(ARG_PRICE) as GasPriceViewModel?
        }

        if (station == null) {
            station = arguments?.getSerializable(ARG_STATION) as StationViewModel?
        }

        apiCall = ApiCallImpl(requireContext())

        // initView must come first, because setupViewDetails and initListeners both use the
        // lateinit views it assigns.
        initView(view)
        setupViewDetails()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after returning from an update activity, so the button
        // states reflect the latest server logs.
        getPriceConfirmLogs()
    }

    private fun initView(view: View) {
        currencyView = view.findViewById<TextView>(R.id.station_details_currency_label)
        priceView = view.findViewById<TextView>(R.id.station_details_price_label)
        priceDiscountView = view.findViewById<TextView>(R.id.station_details_price_discount_label)
        dateView = view.findViewById<TextView>(R.id.station_details_timestamp)
        thumbsUpButton = view.findViewById<AppCompatImageView>(R.id.station_details_thumbs_up_button)
        reportButton = view.findViewById<AppCompatImageView>(R.id.station_details_report_button)
        // The button is registered with the progressbutton library, which its progress display and
        // text animator need.
        updateButton = view.findViewById<Button>(R.id.station_details_update_price_button).apply {
            bindProgressButton(this)
        }

        Logging.info(TAG, "initView successful.")
    }

    private fun initListeners() {

        // Text changes on the update button, such as switching to and from the loading state, fade
        // in and out over 100 ms each.
        updateButton.attachTextChangeAnimator {
            fadeInMills = 100
            fadeOutMills = 100
        }

        thumbsUpButton.setOnSingleClickListener {
            handlePriceConfirmAction()
        }

        // The report needs a yes/no confirmation. Only the positive button sends it, and the
        // negative button does nothing.
        reportButton.setOnSingleClickListener {
            val title = getString(R.string.title_report_price)
            val message = getString(R.string.message_report_price)

            DialogUtils.showYesNoDialog(activity, title, message, object: DialogUtils.DialogInteractionListener {
                override fun onPositiveButton() {
                    handleReportWrongPrice()
                }

                override fun onNegativeButton() {
                    // Ignored
                }
            })
        }

        updateButton.setOnSingleClickListener {
            showPriceUpdate()
        }

        Logging.info(TAG, "initListeners successful.")
    }

    private fun setupViewDetails() {
        price?.let { priceType ->
            station?.let { station ->
                val priceTypeColor = StationUtils.getPriceColor(context, priceType.type)
                // Falls back to "Kr" when the price has no currency.
                currencyView.text = priceType.currency ?: "Kr"

                // Price
                val stationPrice = StationUtils.getDiscountedPrice(station, priceType)
                // getDiscountedPrice returns both the value to show and whether a discount was
                // applied; the flag controls the discount label below.
                val priceValueIsDiscounted = stationPrice.discounted
                val priceValueFormatted = ViewUtils.getPriceFormatted(stationPrice.value)
                priceView.text = priceValueFormatted

                // Price, text color
                currencyView.setTextColor(priceTypeColor)
                priceView.setTextColor(priceTypeColor)

                // Update Timestamp
                val lastUpdateDate = priceType.lastUpdateTimestamp
                val dateTime = DateUtils.toTimeAgoDisplay(context, lastUpdateDate)

                // INVISIBLE keeps the label's space in the layout, so the layout does not shift
                // when no time text is available.
                if (dateTime.isNullOrBlank()) {
                    dateView.visibility = View.INVISIBLE
                } else {
                    dateView.visibility = View.VISIBLE
                    dateView.text = dateTime
                }

                // Price discount
                if (priceValueIsDiscounted) {
                    priceDiscountView.visibility = View.VISIBLE
                } else {
                    // GONE, unlike the timestamp label, removes the space entirely when there is
                    // no discount.
                    priceDiscountView.visibility = View.GONE
                }

                Logging.info(TAG, "setupViewDetails successful.")
            }
        }
    }

    private fun getPriceConfirmLogs() {
        // The progress indicator appears on the update button, and the thumbs-up button cannot be
        // pressed until the logs arrive.
        showLoading()
        thumbsUpButton.isClickable = false

        val userId = AppSession.currentUser?.id
        val stationId = station?.id.toString()
        val priceType = price?.type

        apiCall.getLatestPriceUpdateLogs(userId, stationId, priceType, true, object: ApiCallImpl.CallbackInterface<List<UpdateLog>> {
            override fun success(responseObj: List<UpdateLog>) {

                // The fields are not cleared first. If several logs have the same action, the last
                // one in the list wins. If none has that action, the earlier value stays.
                responseObj.forEach {
                    when (it.actionType) {
                        UpdateActionType.ConfirmPrice -> confirmLog = it
                        UpdateActionType.PriceReport -> reportLog = it
                        else -> {}
                    }
                }

                if (reportLog != null) {
                    // contains is a substring test on the report details. The first log in list
                    // order whose id, as text, occurs anywhere in details is chosen; for example,
                    // details holding "42" match the log with id 42.
                    lastUpdateLog = responseObj.find { lastUpdateItem ->
                        reportLog?.details?.contains(lastUpdateItem.id.toString()) == true
                    }
                }

                thumbsUpButton.isClickable = true
                reportButton.isClickable = true
                hideLoading()
                checkIfAlreadyConfirmedPrice()
                checkIfAlreadyReportedPrice()
            }

            // On failure only confirmLog is cleared, and the button states are not re-evaluated.
            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                confirmLog = null
                thumbsUpButton.isClickable = true
                reportButton.isClickable = true
                hideLoading()
            }
        })
    }

    /**
     * The price counts as confirmed while the log is younger than updateMinutes. For example, with
     * 30 minutes the limit is 1,800,000 ms, and a log from 10 minutes ago (600,000 ms) activates
     * the button.
     */
    private fun checkIfAlreadyConfirmedPrice() {
        thumbsUpButton.isClickable = true

        val thumbsUpClickedPreviously = if (this.confirmLog == null) false else {
            val log = this.confirmLog!!
            // A missing timestamp becomes 0, so now - date is the full epoch time and always
            // exceeds the timeout, which leaves the button inactive.
            val date: Long = log.timestamp ?: 0
            val now: Long = System.currentTimeMillis()

            val updateMinutes = AppSession.currentConfig.updateMinutes
            val timeoutStamp = TimeUnit.MINUTES.toMillis(updateMinutes.toLong())
            timeoutStamp > (now - date)
        }

        thumbsUpButton.isActivated = thumbsUpClickedPreviously
    }

    private fun checkIfAlreadyReportedPrice() {
        reportButton.isClickable = true
        // Both logs must exist. The age is taken from lastUpdateLog and compared with
        // reportPriceTimeoutMin in the same way as for confirmations.
        val reportClickedPreviously = if (this.lastUpdateLog == null || reportLog == null) false else {
            val log = this.lastUpdateLog!!
            val date: Long = log.timestamp ?: 0
            val now: Long = System.currentTimeMillis()

            val reportTimeout = AppSession.currentConfig.reportPriceTimeoutMin
            val timeoutStamp = TimeUnit.MINUTES.toMillis(reportTimeout.toLong())
            timeoutStamp > (now - date)
        }

        reportButton.isActivated = reportClickedPreviously
    }

    private fun showPriceUpdate() {
        // Nothing opens if either model is missing.
        val station = this.station ?: return
        val price = this.price ?: return

        context?.let {
            // Diesel and 95 are paired, so each opens the dual-type screen with the other type.
            // Any other type opens the single-price screen.
            when (price.type) {
                "D" -> {
                    showUpdatePriceWithSecondType("95")
                }

                "95" -> {
                    showUpdatePriceWithSecondType("D")
                }

                else -> {
                    val intent = Intent(it, UpdatePriceActivity::class.java).apply {
                        putExtra(UpdatePriceActivity.ARG_STATION, station)
                        putExtra(UpdatePriceActivity.ARG_PRICE, price)
                    }

                    requireContext().startActivity(intent)
                }
            }
        }
    }

    /**
     * Only reached from showPriceUpdate after station was checked for null. findLast takes the
     * last price of the requested type, and if there is none the single-price screen opens.
     */
    private fun showUpdatePriceWithSecondType(secondType: String) {
        val station = station!!
        val secondPriceType: GasPriceViewModel? = station.prices.findLast {
            secondType == it.type
        }

        if (secondPriceType == null) {
            val intent = Intent(context, UpdatePriceActivity::class.java).apply {
                putExtra(UpdatePriceActivity.ARG_STATION, this@StationDetailsFragment.station)
                putExtra(UpdatePriceActivity.ARG_PRICE, price)
            }

            requireContext().startActivity(intent)
        } else {
            val intent = Intent(context, UpdatePriceDualTypesActivity::class.java).apply {
                putExtra(UpdatePriceDualTypesActivity.ARG_STATION, this@StationDetailsFragment.station)
                putExtra(UpdatePriceDualTypesActivity.ARG_PRICE1, price)
                putExtra(UpdatePriceDualTypesActivity.ARG_PRICE2, secondPriceType)
            }

            requireContext().startActivity(intent)
        }
    }

    private fun handlePriceConfirmAction() {
        val context = this.requireContext()
        val station = this.station!!
        val lastConfirmLog = this.confirmLog
        // Any result other than Allowed shows the validation message instead of sending the
        // request.
        val validation = StationUtils.validateConfirmPriceRequest(context, station, lastConfirmLog)
        val validator = validation.validator
        val validatorMessage = validation.errMessage

        Logging.debug(TAG, "Confirm price validation: $validator, message: $validatorMessage")

        when (validator) {
            PriceUpdateValidator.Allowed -> {
                handlePriceConfirmRequest()
            }
            else -> {
                showErrorDialog(message = validatorMessage)
            }
        }
    }

    /**
     * The button is activated at once and made unclickable until the request ends. The fail
     * callback undoes the activation.
     */
    private fun handlePriceConfirmRequest() {
        thumbsUpButton.isActivated = true
        thumbsUpButton.isClickable = false

        val userId = AppSession.currentUser?.id
        val priceCopy = price!!.copy()

        // The new UTC timestamp is set on the result of copy(), and that result is sent; the price
        // field is changed only in postPriceUpdateNotification.
        priceCopy.lastUpdateTimestamp = DateUtils.getTimestampUtc()

        apiCall.confirmPrice(userId, priceCopy, false, object: ApiCallImpl.CallbackInterface<GasPriceViewModel> {
            override fun success(responseObj: GasPriceViewModel) {
                val priceType = price?.type
                val price = price?.price
                Logging.debug(TAG, "Ok, *$priceType* should be confirmed for $price now.")

                thumbsUpButton.isActivated = true
                thumbsUpButton.isClickable = true

                // Post notification about the updated price to all relevant parties
                postPriceUpdateNotification(responseObj)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                thumbsUpButton.isActivated = false
                thumbsUpButton.isClickable = true

                // Status 403 shows the banned-user message. Other errors show the server text, and
                // a blank text falls back to the default in showErrorDialog.
                if (apiError.status == 403) {
                    showErrorDialog(
                        getString(R.string.error_notice_title),
                        getString(R.string.error_message_banned_user)
                    )
                } else {
                    showErrorDialog(message = apiError.error)
                }
            }
        })
    }

    /**
     * Applies the server's confirmed price locally so later checks do not need a refetch: it
     * updates price, builds a local confirmLog and copies the price into station.prices. It then
     * saves the station and posts the event.
     */
    private fun postPriceUpdateNotification(priceModel: GasPriceViewModel) {
        if (station == null) {
            return
        }

        if (price == null) {
            return
        }

        price!!.price = priceModel.price
        price!!.lastUpdateTimestamp = priceModel.lastUpdateTimestamp

        // Update confirmLog, used for validation clicking within the timeframe
        val userId = AppSession.currentUser?.id
        val stationId = station!!.id
        val priceType = priceModel.type
        val type = UpdateActionType.ConfirmPrice.code
        val details = String.format("Confirmed price by %s", AppSession.currentUser?.username)
        val priceValue = priceModel.price
        val stationType = AppSession.stationType.code
        val timestamp = priceModel.lastUpdateTimestamp

        // The id is null because this log is built locally. Its timestamp, the server's
        // lastUpdateTimestamp, makes checkIfAlreadyConfirmedPrice and the confirm validation treat
        // the price as just confirmed.
        confirmLog = UpdateLog(
            id = null,
            userId = userId,
            stationId = stationId,
            priceType = priceType,
            type = type,
            details = details,
            price = priceValue,
            stationType = stationType,
            timestamp = timestamp
        )

        // Update all price items of the same type
        station!!.prices.forEach {
            // Every price entry of the same type in the station is updated, so duplicates of that
            // type stay consistent.
            if (it.type == price!!.type) {
                it.price = price!!.price
                it.lastUpdateTimestamp = price!!.lastUpdateTimestamp
            }
        }

        // Make sure to update the sqlite model of this gas station
        AppSession.db.updateStation(station!!).subscribe()

        // Emit a new event about the updated price
        EventBus.post(StationTimestampChangeEvent(station!!, price!!, confirmLog!!))
    }

    /**
     * The report button is activated and locked right away. Every completion path ends in
     * showReportPriceDialog or showErrorDialog, which hide the loading state, and the 403 and
     * showReportPriceDialog paths also restore the report state through
     * checkIfAlreadyReportedPrice.
     */
    internal fun handleReportWrongPrice() {
        showLoading()

        reportButton.isActivated = true
        reportButton.isClickable = false

        val user = AppSession.currentUser
        val userId = user?.id
        val stationId = station?.id
        val priceType = price?.type

        apiCall.addWrongPriceReportLog(userId, stationId, priceType, object: ApiCallImpl.CallbackInterface<WrongPriceReportResponse> {
            override fun success(responseObj: WrongPriceReportResponse) {
                // Both logs are stored before the chat step, so the report timeout check already
                // sees this report when the final dialog rechecks the button.
                reportLog = responseObj.reportLog
                lastUpdateLog = responseObj.lastUpdateLog

                handleCreateChatMessageForReport(responseObj, user)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                when (apiError.status) {
                    403 -> {
                        // The report was refused, so the button shows the earlier state again.
                        checkIfAlreadyReportedPrice()
                        showErrorDialog(
                            getString(R.string.error_notice_title),
                            getString(R.string.error_message_banned_user)
                        )
                    }
                    // Statuses 404 and 406 are both treated as a report made too late. The message
                    // is formatted with the configured timeout in minutes.
                    404,
                    406 -> {
                        // Price reported too late
                        val stringFormat = getString(R.string.message_report_price_timeout)
                        val timeoutString = String.format(stringFormat, AppSession.currentConfig.reportPriceTimeoutMin)

                        showReportPriceDialog(timeoutString)
                    }
                    409 -> {
                        // Price already reported
                        val message = getString(R.string.message_report_price_already_reported)

                        showReportPriceDialog(message)
                    }
                    else -> showReportPriceDialog(apiError.error)
                }
            }
        })
    }

    /**
     * Second step of a report: fetch the user's chats, then add the report message to one of them.
     */
    private fun handleCreateChatMessageForReport(reportResponse: WrongPriceReportResponse, user: UserViewModel?) {
        apiCall.getChatsForUser(user?.id, object : ApiCallImpl.CallbackInterface<List<ChatViewModel>> {
            override fun success(responseObj: List<ChatViewModel>) {
                handleChatMessageForPriceReport(responseObj, reportResponse, user)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                showReportPriceDialog(apiError.error)
            }

        })
    }

    private fun handleChatMessageForPriceReport(
        chats: List<ChatViewModel>,
        reportResponse: WrongPriceReportResponse,
        user: UserViewModel?
    ) {
        // Only the first chat is used. The message text is formatted from the reported update's
        // price (0.0 when that log or price is missing) and the station name.
        val chat = chats.firstOrNull()
        val stringFormat = getString(R.string.message_report_price_chat)
        val price = reportResponse.lastUpdateLog?.price ?: 0.0
        val stationName = station?.name ?: "Unknown station"
        val stringMessage = String.format(stringFormat, price, stationName)
        val messageModel = ChatMessageViewModel(
            null,
            chat?.id,
            user?.id,
            null,
            stringMessage,
            false,
            user
        )

        // With no usable chat id, a new chat is created that holds this message as its first
        // entry. Otherwise the message is posted to the existing chat. Both outcomes end in
        // showReportPriceDialog.
        if (chat?.id == null) {
            val newChat = ChatViewModel(null, getChatTitle(user), user?.id, null, mutableListOf(messageModel), user)

            apiCall.createChat(newChat.toApiModel(), object : ApiCallImpl.CallbackInterface<ChatViewModel> {
                override fun success(responseObj: ChatViewModel) {
                    val message = getString(R.string.message_report_price_successfully)

                    showReportPriceDialog(message)
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    showReportPriceDialog(apiError.error)
                }
            })
        } else {
            apiCall.createChatMessage(chat.id.toString(), messageModel.toApiModel(), object : ApiCallImpl.CallbackInterface<ChatMessageViewModel> {
                override fun success(responseObj: ChatMessageViewModel) {
                    val message = getString(R.string.message_report_price_successfully)

                    showReportPriceDialog(message)
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    showReportPriceDialog(apiError.error)
                }
            })
        }
    }

    /**
     * The title is the first non-blank value of username, then email, then id, and "N/A" if all
     * are missing. For example, a blank username with an email set gives the email.
     */
    private fun getChatTitle(user: UserViewModel?): String {
        return when {
            !user?.username.isNullOrBlank() -> user?.username!!
            !user?.email.isNullOrBlank() -> user?.email!!
            user?.id != null -> user?.id!!
            else -> "N/A"
        }
    }

    private fun showLoading() {
        // Loading is always shown on the update button, whatever action started it.
        ViewUtils.showLoading(updateButton)
    }

    private fun hideLoading() {
        ViewUtils.hideLoading(updateButton, R.string.label_update_price)
    }

    /**
     * Nothing happens, not even hiding the loading state, while the activity is finishing or
     * destroyed. Blank titles and messages fall back to the confirm-price strings.
     */
    private fun showErrorDialog(title: String? = null, message: String?) {
        activity?.let { activity ->
            if (activity.isFinishing) {
                return@let
            }

            if (activity.isDestroyed) {
                return@let
            }

            context?.let {
                hideLoading()
            }

            val titleToUse = if (title.isNullOrBlank()) {
                activity.getString(R.string.title_confirm_price)
            } else {
                title
            }

            val messageToUse = if (message.isNullOrBlank()) {
                getString(R.string.message_confirm_price_failed)
            } else {
                message
            }

            DialogUtils.showMessageDialog(activity, titleToUse, messageToUse)
        }
    }

    /**
     * Besides hiding the loading state, the report button state is re-evaluated from reportLog and
     * lastUpdateLog before the dialog is shown.
     */
    private fun showReportPriceDialog(message: String) {
        activity?.let { activity ->
            if (activity.isFinishing) {
                return@let
            }

            if (activity.isDestroyed) {
                return@let
            }

            context?.let {
                hideLoading()
                checkIfAlreadyReportedPrice()
            }

            val title = getString(R.string.title_report_price)

            DialogUtils.showMessageDialog(activity, title, message)
        }
    }
}
