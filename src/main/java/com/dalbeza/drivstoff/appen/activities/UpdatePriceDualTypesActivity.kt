/*
 * Lets the user update two fuel prices of one station on one screen. onCreate reads the station
 * and both prices from the intent extras. It then loads the user's last PriceUpdate and
 * ConfirmPrice logs for each price type, first type then second, into the four log fields. When
 * the update button is pressed, both typed prices are checked against those logs before any
 * network call. Only then does the chain run: the first price's update, alteration or
 * confirmation, then the second's, each step started from the previous success callback. After
 * each success the station's in-memory prices, the local database and an EventBus event are
 * updated, and the activity finishes once the second price is done.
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

class UpdatePriceDualTypesActivity : BaseLightActivity() {
    private lateinit var apiCall: ApiCall
    private lateinit var titleView: TextView
    private lateinit var closeButton: AppCompatImageView
    private lateinit var updateButton: Button
    private lateinit var date1View: TextView
    private lateinit var type1View: TextView
    private lateinit var edit1Price: EditText
    private lateinit var currency1View: TextView
    private lateinit var date2View: TextView
    private lateinit var type2View: TextView
    private lateinit var edit2Price: EditText
    private lateinit var currency2View: TextView
    /**
     * Set from the intent extras in onCreate; the activity finishes before any other method runs
     * if either price or the station is missing, so the later !! uses rely on that check.
     */
    private var station: StationViewModel? = null
    private var price1: GasPriceViewModel? = null
    private var price2: GasPriceViewModel? = null
    /**
     * Filled by the log requests per price type: updateLog holds a PriceUpdate entry, confirmLog a
     * ConfirmPrice entry, and both are null when the request fails or returns no such entry. They
     * feed both validation and the alteration and confirm steps.
     */
    private var updateLog1: UpdateLog? = null
    private var updateLog2: UpdateLog? = null
    private var confirmLog1: UpdateLog? = null
    private var confirmLog2: UpdateLog? = null

    companion object {
        /**
         * Intent extra keys; the values are read with getSerializableExtra and cast with as?, so a
         * wrong type counts the same as a missing extra.
         */
        const val ARG_STATION = "UpdatePriceDualTypesActivity.StationViewModel"
        const val ARG_PRICE1 = "UpdatePriceDualTypesActivity.PriceType1"
        const val ARG_PRICE2 = "UpdatePriceDualTypesActivity.PriceType2"
        private const val TAG = "UpdatePriceDualTypes"
    }

    /**
     * Setup order matters: views are looked up before listeners attach to them, and apiCall is
     * created before getPriceChangeLogs uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_price_dual_types)
        StatusBarUtil.setTransparent(this)

        val scrollView = findViewById<ScrollView>(R.id.update_price_dual_content_layout)

        KeyboardUtils.setupKeyboard(this, scrollView)

        price1 = intent.getSerializableExtra(ARG_PRICE1) as? GasPriceViewModel
        price2 = intent.getSerializableExtra(ARG_PRICE2) as? GasPriceViewModel
        station = intent.getSerializableExtra(ARG_STATION) as? StationViewModel

        // Returning here keeps the rest of onCreate, and the !! uses on station and prices
        // elsewhere, from running without their data.
        if (station == null || price1 == null || price2 == null) {
            Logging.error(TAG, "Missing intent args ARG_STATION, ARG_PRICE1, ARG_PRICE2")
            finish()
            return
        }

        apiCall = ApiCallImpl(this)

        initView()
        initListeners()
        setupViewDetails()
        getPriceChangeLogs()

        // edit first price by default
        edit1Price.requestFocus()
    }

    /**
     * Resolves all lateinit views; any later access before this runs would throw.
     */
    private fun initView() {
        titleView = findViewById(R.id.update_price_dual_title)
        closeButton = findViewById(R.id.update_price_dual_close)
        updateButton = findViewById(R.id.update_price_dual_button)
        type1View = findViewById(R.id.update_price_dual_first_type)
        currency1View = findViewById(R.id.update_price_dual_first_edit_currency)
        date1View = findViewById(R.id.update_price_dual_first_timestamp)
        edit1Price = findViewById(R.id.update_price_dual_first_edit)
        type2View = findViewById(R.id.update_price_dual_second_type)
        currency2View = findViewById(R.id.update_price_dual_second_edit_currency)
        date2View = findViewById(R.id.update_price_dual_second_timestamp)
        edit2Price = findViewById(R.id.update_price_dual_second_edit)

        // Bound before initListeners attaches the text-change animator to the same button.
        bindProgressButton(updateButton)

        Logging.info(TAG, "initView successful.")
    }

    private fun initListeners() {
        updateButton.attachTextChangeAnimator {
            fadeInMills = 100
            fadeOutMills = 100
        }

        // Closing discards the typed prices; nothing is sent.
        closeButton.setOnSingleClickListener {
            finish()
        }

        updateButton.setOnSingleClickListener {
            handlePriceUpdateRequest()
        }

        // Each field gets two watchers: the decimal-input watcher added here and the focus-moving
        // watcher below.
        edit1Price.addTextChangedListener(DecimalPointNumbersTextWatcher())
        edit2Price.addTextChangedListener(DecimalPointNumbersTextWatcher())

        edit1Price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Auto-advance between fields: once this field holds at least 5 characters, the
            // keyboard is hidden if the other field also has 5, otherwise focus moves to the other
            // field. For example typing 21.49 into an empty form moves focus to the second field.
            // A null Editable counts as length 0.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length ?: 0 >= 5) {
                    if (edit2Price.text.length >= 5) {
                        KeyboardUtils.hideSoftKeyboard(this@UpdatePriceDualTypesActivity, edit1Price)
                    } else {
                        edit2Price.requestFocus()
                    }
                }
            }
        })

        edit2Price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Mirror of the first field's watcher, moving focus back to the first field when it is
            // still short.
            override fun afterTextChanged(s: Editable?) {
                if (s?.length ?: 0 >= 5) {
                    if (edit1Price.text.length >= 5) {
                        KeyboardUtils.hideSoftKeyboard(this@UpdatePriceDualTypesActivity, edit2Price)
                    } else {
                        edit1Price.requestFocus()
                    }
                }
            }
        })

        Logging.info(TAG, "initListeners successful.")
    }

    /**
     * Fills both rows the same way. The current price goes in as the hint, not the text, so an
     * untouched field stays empty and what ViewUtils.getPriceFrom makes of it decides the result.
     * Currency falls back to Kr when null.
     */
    private fun setupViewDetails() {
        titleView.text = station?.name

        val priceColor1 = StationUtils.getPriceColor(this, price1?.type)
        type1View.text = price1?.type
        type1View.setTextColor(priceColor1)
        currency1View.text = price1?.currency ?: "Kr"
        currency1View.setTextColor(priceColor1)
        edit1Price.hint = ViewUtils.getPriceFormatted(price1?.price)
        edit1Price.setTextColor(priceColor1)

        val lastPriceUpdateText1 = DateUtils.toTimeAgoDisplay(this, price1!!.lastUpdateTimestamp)
        // INVISIBLE rather than GONE keeps the row's layout space when there is no time-ago text.
        if (lastPriceUpdateText1.isNullOrBlank()) {
            date1View.visibility = View.INVISIBLE
        } else {
            date1View.visibility = View.VISIBLE
            date1View.text = lastPriceUpdateText1
        }

        val priceColor2 = StationUtils.getPriceColor(this, price2?.type)
        type2View.text = price2?.type
        type2View.setTextColor(priceColor2)
        currency2View.text = price2?.currency ?: "Kr"
        currency2View.setTextColor(priceColor2)
        edit2Price.hint = ViewUtils.getPriceFormatted(price2?.price)
        edit2Price.setTextColor(priceColor2)

        val lastPriceUpdateText2 = DateUtils.toTimeAgoDisplay(this, price2!!.lastUpdateTimestamp)
        if (lastPriceUpdateText2.isNullOrBlank()) {
            date2View.visibility = View.INVISIBLE
        } else {
            date2View.visibility = View.VISIBLE
            date2View.text = lastPriceUpdateText2
        }

        Logging.info(TAG, "setupViewDetails successful.")
    }

    /**
     * First of two chained requests; the loading state shown here is cleared only when the second
     * request finishes, in either callback.
     */
    private fun getPriceChangeLogs() {
        showLoading()

        val userId = AppSession.getCurrentUser()?.id
        apiCall.getLatestPriceUpdateLogs(userId, station?.id.toString(), price1?.type, false,
            object : ApiCallImpl.CallbackInterface<List<UpdateLog>> {
                override fun success(responseObj: List<UpdateLog>) {
                    // Every entry is checked; if several share an action type, the last one in the
                    // list wins.
                    for (log in responseObj) {
                        if (log.actionType == UpdateActionType.ConfirmPrice) {
                            confirmLog1 = log
                        } else if (log.actionType == UpdateActionType.PriceUpdate) {
                            updateLog1 = log
                        }
                    }
                    getSecondPriceChangeLogs()
                }

                // A failed lookup is not fatal: the logs for this type stay null and the second
                // lookup still runs, so validation later sees no prior logs.
                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    updateLog1 = null
                    confirmLog1 = null
                    getSecondPriceChangeLogs()
                }
            })
    }

    /**
     * Same lookup for the second price type. Either outcome ends the loading state.
     */
    private fun getSecondPriceChangeLogs() {
        val userId = AppSession.getCurrentUser()?.id
        apiCall.getLatestPriceUpdateLogs(userId, station?.id.toString(), price2?.type, false,
            object : ApiCallImpl.CallbackInterface<List<UpdateLog>> {
                override fun success(responseObj: List<UpdateLog>) {
                    for (log in responseObj) {
                        if (log.actionType == UpdateActionType.ConfirmPrice) {
                            confirmLog2 = log
                        } else if (log.actionType == UpdateActionType.PriceUpdate) {
                            updateLog2 = log
                        }
                    }
                    hideLoading()
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    updateLog2 = null
                    confirmLog2 = null
                    hideLoading()
                }
            })
    }

    /**
     * Validates the first field. Allowed, Alteration and NotChanged may go on; any other result
     * shows the validator's message and stops before the second price is checked or anything is
     * sent.
     */
    private fun handlePriceUpdateRequest() {
        val newPriceValue1 = ViewUtils.getPriceFrom(edit1Price)
        val validationManager1 = StationUtils.validateUpdatePriceRequest(this, station!!, price1!!, updateLog1, confirmLog1, newPriceValue1)
        val validationResponse1 = validationManager1.validator
        val updatePriceErrorMessage1 = validationManager1.errMessage
        Logging.debug(TAG, "Update first price validation: $validationManager1, possible error $updatePriceErrorMessage1")

        if (validationResponse1 != PriceUpdateValidator.Allowed && validationResponse1 != PriceUpdateValidator.Alteration
            && validationResponse1 != PriceUpdateValidator.NotChanged) {
            showErrorDialog(message = updatePriceErrorMessage1)
            return
        }

        checkSecondPriceChange(validationResponse1, newPriceValue1)
    }

    /**
     * Validates the second field the same way, so no request is made unless both prices pass.
     */
    private fun checkSecondPriceChange(price1Validator: PriceUpdateValidator, newPrice1Value: Double) {
        val newPriceValue2 = ViewUtils.getPriceFrom(edit2Price)
        val validationManager2 = StationUtils.validateUpdatePriceRequest(this, station!!, price2!!, updateLog2, confirmLog2, newPriceValue2)
        val validationResponse2 = validationManager2.validator
        val updatePriceErrorMessage2 = validationManager2.errMessage
        Logging.debug(TAG, "Update second price validation: $validationResponse2, message: $updatePriceErrorMessage2")

        if (validationResponse2 != PriceUpdateValidator.Allowed && validationResponse2 != PriceUpdateValidator.Alteration
            && validationResponse2 != PriceUpdateValidator.NotChanged) {
            showErrorDialog(message = updatePriceErrorMessage2)
            return
        }

        handlePriceChangesFor(price1Validator, validationResponse2, newPrice1Value, newPriceValue2)
    }

    /**
     * Maps the first validator to an action: Allowed sends a new price, Alteration sends one with
     * the alteration flag set, NotChanged only confirms. The second price is handled only when
     * that action reports true. On false the activity stays open with the loading state as the
     * failing step left it.
     */
    private fun handlePriceChangesFor(
        validator1: PriceUpdateValidator,
        validator2: PriceUpdateValidator,
        newPrice1: Double,
        newPrice2: Double
    ) {
        showLoading()
        when(validator1) {
            PriceUpdateValidator.Allowed -> {
                handlePriceUpdateAction(price1!!, newPrice1, confirmLog1) {
                    if (it) handleSecondPriceChanges(validator2, newPrice2)
                }
            }
            PriceUpdateValidator.Alteration -> {
                handlePriceAlterationAction(price1!!, newPrice1, updateLog1, confirmLog1) {
                    if (it) handleSecondPriceChanges(validator2, newPrice2)
                }
            }
            PriceUpdateValidator.NotChanged -> {
                handlePriceConfirmOnPriceNotChanged(price1!!, confirmLog1) {
                    if (it) handleSecondPriceChanges(validator2, newPrice2)
                }
            }
            else -> {
                handleSecondPriceChanges(validator2, newPrice2)
            }
        }
    }

    /**
     * Same mapping for the second price; here a true result, or a validator with no action, ends
     * the screen.
     */
    private fun handleSecondPriceChanges(validator2: PriceUpdateValidator, newPrice2: Double) {
        when(validator2) {
            PriceUpdateValidator.Allowed -> {
                handlePriceUpdateAction(price2!!, newPrice2, confirmLog2) {
                    if (it) {
                        finishUpdatePrice()
                    }
                }
            }
            PriceUpdateValidator.Alteration -> {
                handlePriceAlterationAction(price2!!, newPrice2, updateLog2, confirmLog2) {
                    if (it) {
                        finishUpdatePrice()
                    }
                }
            }
            PriceUpdateValidator.NotChanged -> {
                handlePriceConfirmOnPriceNotChanged(price2!!, confirmLog2) {
                    if (it) {
                        finishUpdatePrice()
                    }
                }
            }
            else -> {
                finishUpdatePrice()
            }
        }
    }

    /**
     * Clears the loading state before closing.
     */
    private fun finishUpdatePrice() {
        hideLoading()
        finish()
    }

    /**
     * Sends the typed value with a fresh UTC timestamp on the object from copy() and the
     * alteration flag false. On success the server's returned model, not the local one, is
     * confirmed with free set to true.
     */
    private fun handlePriceUpdateAction(
        price: GasPriceViewModel,
        newPriceValue: Double,
        confirmLog: UpdateLog?,
        listener: (Boolean) -> Unit
    ) {
        val userId = AppSession.getCurrentUser()?.id
        val priceModel = price.copy().apply {
            this.price = newPriceValue
            this.lastUpdateTimestamp = DateUtils.getTimestampUtc()
        }

        apiCall.updatePrice(userId, priceModel, false, object : ApiCallImpl.CallbackInterface<GasPriceViewModel> {
            override fun success(responseObj: GasPriceViewModel) {
                Logging.debug(TAG, "Ok, *${price.type}* should be updated to $newPriceValue now.")

                handlePriceConfirm(userId, responseObj, confirmLog, true, listener)
            }

            // Status 403 gets the banned-user message under the notice title; other failures show
            // the server error text, or the generic failure text when that is blank.
            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                listener(false)
                if (apiError.status == 403) {
                    showErrorDialog(getString(R.string.error_notice_title), getString(R.string.error_message_banned_user))
                } else {
                    showErrorDialog(message = apiError.error)
                }
            }
        })
    }

    private fun handlePriceAlterationAction(
        price: GasPriceViewModel,
        newPriceValue: Double,
        updateLog: UpdateLog?,
        confirmLog: UpdateLog?,
        listener: (Boolean) -> Unit
    ) {
        // An alteration needs an existing PriceUpdate log for this type; without one the step
        // reports false at once and sends nothing.
        if (updateLog == null) {
            listener(false)
            return
        }
        val userId = AppSession.getCurrentUser()?.id
        val priceModel = price.copy().apply {
            this.price = newPriceValue
            this.lastUpdateTimestamp = DateUtils.getTimestampUtc()
        }

        // Same as a plain update except the alteration flag passed to updatePrice is true.
        apiCall.updatePrice(userId, priceModel, true, object : ApiCallImpl.CallbackInterface<GasPriceViewModel> {
            override fun success(responseObj: GasPriceViewModel) {
                Logging.debug(TAG, "Ok, *${priceModel.type}* should be altered to $newPriceValue now.")

                handlePriceConfirm(userId, responseObj, confirmLog, true, listener)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                listener(false)
                if (apiError.status == 403) {
                    showErrorDialog(getString(R.string.error_notice_title), getString(R.string.error_message_banned_user))
                } else {
                    showErrorDialog(message = apiError.error)
                }
            }
        })
    }

    /**
     * The price did not change, so the unchanged model is confirmed with free set to false, unlike
     * the update paths.
     */
    private fun handlePriceConfirmOnPriceNotChanged(price: GasPriceViewModel, confirmLog: UpdateLog?, listener: (Boolean) -> Unit) {
        val userId = AppSession.getCurrentUser()?.id
        handlePriceConfirm(userId, price, confirmLog, false, listener)
    }

    /**
     * Asks StationUtils whether a confirmation is permitted given the last ConfirmPrice log. If
     * not, the local and event updates still run with the given model. If so, the confirm request
     * runs and the server's response is what gets posted.
     */
    private fun handlePriceConfirm(
        userId: String?,
        priceModel: GasPriceViewModel,
        confirmLog: UpdateLog?,
        free: Boolean,
        listener: (Boolean) -> Unit
    ) {
        val validationManager = StationUtils.validateConfirmPriceRequest(this, station!!, confirmLog)
        // Confirmation not allowed: only post the local change
        if (validationManager.validator != PriceUpdateValidator.Allowed) {
            postPriceUpdateNotification(priceModel, listener)
            return
        }

        apiCall.confirmPrice(userId, priceModel, free, object : ApiCallImpl.CallbackInterface<GasPriceViewModel> {
            override fun success(responseObj: GasPriceViewModel) {
                postPriceUpdateNotification(responseObj, listener)
            }

            // A failed confirmation stops the chain even when the preceding update call succeeded.
            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                listener(false)

                if (apiError.status == 403) {
                    showErrorDialog(getString(R.string.error_notice_title), getString(R.string.error_message_banned_user))
                } else {
                    showErrorDialog(message = apiError.error)
                }
            }
        })
    }

    /**
     * Applies a finished change everywhere locally: every station price entry with the same type
     * gets the new price and timestamp, the database row is updated, and an event carries the
     * station, price and a log entry.
     */
    private fun postPriceUpdateNotification(
        priceModel: GasPriceViewModel,
        listener: (Boolean) -> Unit
    ) {
        station!!.prices.forEach {
            if (it.type == priceModel.type) {
                it.price = priceModel.price
                it.lastUpdateTimestamp = priceModel.lastUpdateTimestamp
            }
        }

        AppSession.db.updatePriceSync(priceModel)

        // Log entry sent with the timestamp change event
        val userId = AppSession.getCurrentUser()?.id
        // The entry is tagged ConfirmPrice whichever action led here, uses the price and timestamp
        // from priceModel, and has null as its first argument.
        val updateLog = UpdateLog(
            null,
                userId,
                station!!.id,
                priceModel.type,
                UpdateActionType.ConfirmPrice.code,
                String.format("Confirmed price by %s", AppSession.getCurrentUser()?.username),
                priceModel.price,
                AppSession.getStationType().code,
                priceModel.lastUpdateTimestamp
        )

        EventBus.post(StationTimestampChangeEvent(station!!, priceModel, updateLog))

        // Reported only after the database write and event post have run, so the next step starts
        // after local state is updated.
        listener(true)
    }

    /**
     * Both loading helpers act on the update button itself; hideLoading restores its update-price
     * label.
     */
    private fun showLoading() {
        ViewUtils.showLoading(updateButton)
    }

    private fun hideLoading() {
        ViewUtils.hideLoading(updateButton, R.string.label_update_price)
    }

    /**
     * Hides the loading state first so the button is usable again after a failure. A null or blank
     * message is replaced by the generic update-failed text.
     */
    private fun showErrorDialog(title: String = getString(R.string.title_update_price), message: String?) {
        hideLoading()
        if (message.isNullOrBlank()) {
            DialogUtils.showMessageDialog(this,
                title,
                getString(R.string.message_update_price_failed))
        } else {
            DialogUtils.showMessageDialog(this, title, message)
        }
    }
}
