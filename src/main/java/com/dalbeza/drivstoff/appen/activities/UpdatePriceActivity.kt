/*
 * An activity screen that lets a user submit a new price for one fuel type at one station, confirm
 * that the price is unchanged, or alter their own latest update. onCreate reads the station and
 * price from intent extras, builds the views and fetches the user's latest update logs for that
 * station and price type into confirmLog and updateLog. A tap on the update button runs the
 * entered value through StationUtils validation, which picks an update, an alteration, a
 * confirm-only path or an error dialog. Every successful path passes through handlePriceConfirm
 * and ends in postPriceUpdateNotification, which stores the new price locally, posts a
 * StationTimestampChangeEvent and closes the screen.
 */
package com.dalbeza.drivstoff.appen.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseLightActivity
import com.dalbeza.drivstoff.appen.adapters.DecimalPointNumbersTextWatcher
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.PriceUpdateValidator
import com.dalbeza.drivstoff.appen.enums.UpdateActionType
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.StationTimestampChangeEvent
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.UpdateLog
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class UpdatePriceActivity: BaseLightActivity() {

    companion object {
        private const val TAG = "UpdatePriceActivity"
        /**
         * Intent extra keys; both values are read with getSerializableExtra, and a missing one
         * makes onCreate finish the activity.
         */
        const val ARG_PRICE = "UpdatePriceActivity.PriceType"
        const val ARG_STATION = "UpdatePriceActivity.StationViewModel"
    }

    private lateinit var titleView: TextView
    private lateinit var typeView: TextView
    private lateinit var currencyView: TextView
    private lateinit var dateView: TextView
    private lateinit var editPrice: EditText
    private lateinit var updateButton: Button
    private lateinit var closeButton: AppCompatImageView
    private lateinit var apiCall: ApiCall
    private var station: StationViewModel? = null
    private var price: GasPriceViewModel? = null
    /**
     * Latest ConfirmPrice and PriceUpdate logs from the server. Both stay null until
     * getPriceChangeLogs succeeds and are cleared if it fails, so validation then runs with no
     * history.
     */
    private var confirmLog: UpdateLog? = null
    private var updateLog: UpdateLog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_price)

        StatusBarUtil.setTransparent(this)

        val contentLayout = findViewById<ScrollView>(R.id.update_price_content_layout)
        KeyboardUtils.setupKeyboard(this, contentLayout)

        // The nullable casts turn an absent extra into null rather than throwing, so the check
        // below can handle it.
        price = intent?.getSerializableExtra(ARG_PRICE) as GasPriceViewModel?
        station = intent?.getSerializableExtra(ARG_STATION) as StationViewModel?
        if (station == null || price == null) {
            Logging.error(TAG, "Missing intent args ARG_STATION, ARG_PRICE")
            // Returning here matters: the lateinit views and apiCall are never set, so none of the
            // setup calls below may run.
            finish()
            return
        }

        apiCall = ApiCallImpl(this)

        // initView must come first because the listeners, the view details and the loading state
        // in getPriceChangeLogs all use the lateinit views it assigns.
        initView()
        initListeners()
        setupViewDetails()
        getPriceChangeLogs()

        editPrice.requestFocus()
    }

    private fun initView() {
        titleView = findViewById(R.id.update_price_title)
        typeView = findViewById(R.id.update_price_type)
        currencyView = findViewById(R.id.update_price_edit_currency)
        dateView = findViewById(R.id.update_price_timestamp)
        editPrice = findViewById(R.id.update_price_edit)
        closeButton = findViewById(R.id.update_price_close)
        updateButton = findViewById(R.id.update_price_button)

        // Registers updateButton with the progress-button library before any loading state is
        // shown on it.
        bindProgressButton(updateButton)

        Logging.info(TAG, "initView successful.")
    }

    private fun initListeners() {
        // Sets 100 ms fades for the button text when it switches between the loading state and the
        // label.
        updateButton.attachTextChangeAnimator {
            fadeInMills = 100L
            fadeOutMills = 100L
        }

        closeButton.setOnSingleClickListener {
            finish()
        }

        updateButton.setOnSingleClickListener {
            handlePriceUpdateRequest()
        }

        // The decimal-number watcher is added first, so it sees each edit before the keyboard
        // watcher below.
        editPrice.addTextChangedListener(DecimalPointNumbersTextWatcher())
        editPrice.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                val priceLength = text?.length ?: 0
                // The keyboard closes once the text reaches five characters. For example, "14.99"
                // closes it, while "1.5" (three characters) leaves it open.
                if(priceLength >= 5) {
                    if (editPrice.text.length >= 5) { // Need 5 chars (for example 14.99)
                        KeyboardUtils.hideSoftKeyboard(this@UpdatePriceActivity, editPrice)
                    }
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        Logging.info(TAG, "initListeners successful.")
    }

    private fun setupViewDetails() {
        if (price == null || station == null) {
            return
        }
        val context = this
        // The same type-based color is applied to the type label, the currency and the input text.
        val color = StationUtils.getPriceColor(context, price?.type)
        titleView.text = station?.name
        typeView.text = price?.type
        typeView.setTextColor(color)
        // Falls back to "Kr" when the price has no currency.
        currencyView.text = price?.currency ?: "Kr"
        currencyView.setTextColor(color)
        // The current price is shown as the hint, so an empty field still shows the old value.
        editPrice.hint = ViewUtils.getPriceFormatted(price?.price)
        editPrice.setTextColor(color)

        // The guard at the top of this method means price is non-null here.
        val timestamp = price!!.lastUpdateTimestamp
        val dateText = DateUtils.toTimeAgoDisplay(context, timestamp)
        if (dateText.isNullOrBlank()) {
            // INVISIBLE keeps the date view's space in the layout when there is no text to show.
            dateView.visibility = View.INVISIBLE
        } else {
            dateView.visibility = View.VISIBLE
            dateView.text = dateText
        }

        Logging.info(TAG, "setupViewDetails successful.")
    }

    /**
     * Shows the loading state on the button while the logs load. Of the returned logs, only
     * ConfirmPrice and PriceUpdate entries are kept, and if several share a type, the last one in
     * the list wins.
     */
    private fun getPriceChangeLogs() {
        showLoading()

        val userId = AppSession.currentUser?.id
        val stationId = station?.id.toString()
        val priceType = price?.type
        apiCall.getLatestPriceUpdateLogs(userId, stationId, priceType, false, object: ApiCallImpl.CallbackInterface<List<UpdateLog>> {
            override fun success(responseObj: List<UpdateLog>) {
                responseObj.forEach {
                    if (it.actionType == UpdateActionType.ConfirmPrice) {
                        confirmLog = it
                    } else if (it.actionType == UpdateActionType.PriceUpdate) {
                        updateLog = it
                    }
                }
                hideLoading()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                confirmLog = null
                updateLog = null
                hideLoading()
            }
        })
    }

    private fun handlePriceUpdateRequest() {
        val newPriceValue = ViewUtils.getPriceFrom(editPrice)
        val context = this
        // The validator sees the entered value together with the station, the current price and
        // whatever logs have loaded so far, which may still be null.
        val manager = StationUtils.validateUpdatePriceRequest(context, station!!, price!!, updateLog, confirmLog, newPriceValue)
        val validator = manager.validator
        val message = manager.errMessage
        Logging.debug(TAG, "Update price validation: $validator, message: $message")
        when (validator) {
            PriceUpdateValidator.Allowed -> {
                handlePriceUpdateAction(newPriceValue)
            }
            PriceUpdateValidator.Alteration -> {
                handlePriceAlterationAction(newPriceValue)
            }
            PriceUpdateValidator.NotChanged -> {
                // User submitted the same price.
                handlePriceConfirmOnPriceNotChanged()
            }
            else -> {
                showErrorDialog(message = message)
            }
        }
    }

    /**
     * Sends a copy of the price with the new value and the current UTC timestamp. On success it
     * goes on to a confirm with free set to true. A 403 response shows the banned-user message
     * instead of the server error.
     */
    private fun handlePriceUpdateAction(newPriceValue: Double) {
        showLoading()

        val userId = AppSession.currentUser?.id
        val updatedPrice = price!!.copy(price = newPriceValue, lastUpdateTimestamp = DateUtils.getTimestampUtc())

        apiCall.updatePrice(userId, updatedPrice, false, object: ApiCallImpl.CallbackInterface<GasPriceViewModel> {
            override fun success(responseObj: GasPriceViewModel) {
                Logging.debug(TAG, "Ok, *${price?.type}* should be updated to ${newPriceValue} now.")
                handlePriceConfirm(userId, responseObj, true)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                hideLoading()
                if (apiError.status == 403) {
                    showErrorDialog(getString(R.string.error_notice_title), getString(R.string.error_message_banned_user))
                } else {
                    showErrorDialog(message = apiError.error)
                }
            }
        })
    }

    /**
     * Works like handlePriceUpdateAction except that it passes true to updatePrice. It needs an
     * existing updateLog; without one the screen closes and nothing is sent.
     */
    private fun handlePriceAlterationAction(newPriceValue: Double) {
        if (updateLog == null) {
            // We should not continue if it's missing
            finish()
            return
        }
        showLoading()

        val userId = AppSession.currentUser?.id
        val updatedPrice = price!!.copy(price = newPriceValue, lastUpdateTimestamp = DateUtils.getTimestampUtc())

        apiCall.updatePrice(userId, updatedPrice, true, object: ApiCallImpl.CallbackInterface<GasPriceViewModel> {
            override fun success(responseObj: GasPriceViewModel) {
                Logging.debug(TAG, "Ok, *${price?.type}* should be altered to ${newPriceValue} now.")
                handlePriceConfirm(userId, responseObj, true)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                hideLoading()
                if (apiError.status == 403) {
                    showErrorDialog(getString(R.string.error_notice_title), getString(R.string.error_message_banned_user))
                } else {
                    showErrorDialog(message = apiError.error)
                }
            }
        })
    }

    /**
     * Makes no update call. Only the timestamp is refreshed, and the confirm is sent with free set
     * to false.
     */
    private fun handlePriceConfirmOnPriceNotChanged() {
        val userId = AppSession.currentUser?.id
        val updatedPrice = price!!.copy(lastUpdateTimestamp = DateUtils.getTimestampUtc())
        handlePriceConfirm(userId, updatedPrice, false)
    }

    /**
     * When StationUtils allows a confirm given confirmLog, it calls confirmPrice and passes the
     * server's returned model on. Otherwise it skips the network and passes priceModel straight to
     * postPriceUpdateNotification, so an update already saved on the server is still applied
     * locally. In the not-changed case, that means only the refreshed timestamp is applied and no
     * request is made.
     */
    private fun handlePriceConfirm(userId: String?, priceModel: GasPriceViewModel, free: Boolean) {
        val context = this
        val validator = StationUtils.validateConfirmPriceRequest(context, station!!, confirmLog)
        if (validator.validator == PriceUpdateValidator.Allowed) {
            apiCall.confirmPrice(userId, priceModel, free, object: ApiCallImpl.CallbackInterface<GasPriceViewModel> {
                override fun success(responseObj: GasPriceViewModel) {
                    postPriceUpdateNotification(responseObj)
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    hideLoading()
                    if (apiError.status == 403) {
                        showErrorDialog(getString(R.string.error_notice_title), getString(R.string.error_message_banned_user))
                    } else {
                        showErrorDialog(message = apiError.error)
                    }
                }
            })
        } else {
            postPriceUpdateNotification(priceModel)
        }
    }

    /**
     * Mutates the activity's price object in place and copies its price and timestamp into every
     * station price entry of the same type. That way the station carried by the event matches the
     * saved price.
     */
    private fun postPriceUpdateNotification(priceModel: GasPriceViewModel) {
        val station = station ?: return

        val updatedPrice = price ?: return
        updatedPrice.price = priceModel.price
        updatedPrice.lastUpdateTimestamp = priceModel.lastUpdateTimestamp
        station.prices.forEach {
            if (it.type == updatedPrice.type) {
                it.price = updatedPrice.price
                it.lastUpdateTimestamp = updatedPrice.lastUpdateTimestamp
            }
        }

        // Save to local db and notify other activities
        AppSession.db.updatePriceSync(updatedPrice)
        // Replaces confirmLog with a locally built ConfirmPrice entry for the current user. It is
        // only used to go out with the event.
        confirmLog = UpdateLog(
            null,
            userId = AppSession.currentUser?.id,
            stationId = station.id,
            priceType = updatedPrice.type,
            actionType = UpdateActionType.ConfirmPrice.code,
            actionTitle = String.format("Confirmed price by %s", AppSession.currentUser?.username),
            price = updatedPrice.price,
            sourceType = AppSession.stationType.code,
            priceLastUpdateTimestamp = updatedPrice.lastUpdateTimestamp
        )
        // Receivers get the updated station, the price and the new confirm log.
        EventBus.post(StationTimestampChangeEvent(station, updatedPrice, confirmLog))

        // Hide loading and finish activity
        hideLoading()
        // Finishes only after the db write and the event, so listeners already have the new price
        // when this screen closes.
        finish()
    }

    private fun showLoading() {
        ViewUtils.showLoading(updateButton)
    }

    private fun hideLoading() {
        // Restores the button label that the loading state replaced.
        ViewUtils.hideLoading(updateButton, R.string.label_update_price)
    }

    /**
     * Hides loading first so the button is usable again once the dialog is dismissed. A blank or
     * null message falls back to the generic update-failed text.
     */
    private fun showErrorDialog(title: String = getString(R.string.title_update_price), message: String?) {
        hideLoading()

        if (message.isNullOrBlank()) {
            DialogUtils.showMessageDialog(this, title, getString(R.string.message_update_price_failed))
        } else {
            DialogUtils.showMessageDialog(this, title, message)
        }
    }
}
