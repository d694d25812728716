/*
 * Collects a suggestion for a new station (name, address, map position, enabled gas types and, for
 * boat stations, a set of extras) and submits it through `ApiCall`. `onCreate` binds the views,
 * fills the gas-type list with disabled rows, sets up the toolbar and listeners, then resets the
 * form. One shared `StationViewModel` gathers the state: the map pick writes coordinates and
 * address, the extras checkboxes write `extras`, and `handleSubmitForm` fills in the rest from the
 * form and `AppSession`. A submit first checks that name and address are not blank, then shows
 * progress on the button and sends the request. On success the form is reset and a dialog ends the
 * activity; on failure an error dialog is shown.
 */
package com.dalbeza.drivstoff.appen.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.StationEditGasTypeRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.StationExtras
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.formatToPrecision
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import com.dalbeza.drivstoff.appen.utils.ViewUtils

class AddStationSuggestionActivity : BaseDarkActivity() {
    /**
     * Created in `onCreate` with this activity as context, before any listener can trigger a
     * submit.
     */
    private lateinit var apiCall: ApiCall

    private lateinit var toolbar: Toolbar
    private lateinit var editName: EditText
    private lateinit var editAddress: EditText
    private lateinit var errorName: TextView
    private lateinit var errorAddress: TextView
    private lateinit var selectAddress: AppCompatImageButton
    private lateinit var recyclerViewGasTypes: RecyclerView
    private lateinit var buttonSendForm: Button

    private lateinit var linearLayoutExtras: LinearLayout
    private lateinit var textExtraVippsEnabled: TextView
    private lateinit var checkboxExtraVipps: AppCompatCheckBox
    private lateinit var textExtraCreditCardEnabled: TextView
    private lateinit var checkboxExtraCreditCard: AppCompatCheckBox
    private lateinit var textExtraWaterFilteringEnabled: TextView
    private lateinit var checkboxExtraWaterFiltering: AppCompatCheckBox
    private lateinit var textExtraSepticEmptyingEnabled: TextView
    private lateinit var checkboxExtraSepticEmptying: AppCompatCheckBox
    private lateinit var textExtraElectricityEnabled: TextView
    private lateinit var checkboxExtraElectricity: AppCompatCheckBox

    private lateinit var adapter: StationEditGasTypeRecyclerViewAdapter
    /**
     * One instance for the life of the activity. `setupViewDetails` only replaces `extras`, so a
     * picked position stays on the model after a reset.
     */
    private val station: StationViewModel = StationViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_station_suggestion)
        KeyboardUtils.setupKeyboard(this, findViewById<RelativeLayout>(R.id.add_station_suggestion_content_layout))

        apiCall = ApiCallImpl(this)

        // `initView` must run first because the later steps read the `lateinit` views.
        // `setupViewDetails` runs last because it touches both the views and `station`.
        initView()
        initRecyclerView()
        setupToolbar()
        initListeners()

        setupViewDetails()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed result from the map picker is handled; a cancel leaves the station and
        // the form unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_PICK_LOCATION) {
            val latitude = data?.getDoubleExtra(MapActivity.EXTRA_LATITUDE, 0.0)
            station.latitude = latitude?.formatToPrecision(6, 8)
            val longitude = data?.getDoubleExtra(MapActivity.EXTRA_LONGITUDE, 0.0)
            station.longitude = longitude?.formatToPrecision(6, 8)

            val address = data?.getStringExtra(MapActivity.EXTRA_ADDRESS)
            // A blank or missing address keeps whatever the user typed, both in the field and on
            // the model.
            if (!address.isNullOrBlank()) {
                editAddress.setText(address)
                station.location = address
            }
        }
    }

    private fun initView() {
        toolbar = findViewById(R.id.add_station_suggestion_toolbar)
        editName = findViewById(R.id.add_station_suggestion_edit_name)
        editAddress = findViewById(R.id.add_station_suggestion_edit_address)
        errorName = findViewById(R.id.add_station_suggestion_error_name)
        errorAddress = findViewById(R.id.add_station_suggestion_error_address)
        selectAddress = findViewById(R.id.add_station_suggestion_map_location)
        recyclerViewGasTypes = findViewById(R.id.add_station_suggestion_gas_types_recycler_view)
        buttonSendForm = findViewById(R.id.add_station_suggestion_update_button)
        // Registers the button with the progress-button library, which the text animator and the
        // `ViewUtils` loading calls below act on.
        bindProgressButton(buttonSendForm)

        linearLayoutExtras = findViewById(R.id.add_station_suggestion_extras_container)
        textExtraVippsEnabled = findViewById(R.id.add_station_suggestion_extras_vipps_enabled)
        checkboxExtraVipps = findViewById(R.id.add_station_suggestion_extras_vipps_checkbox)
        textExtraCreditCardEnabled = findViewById(R.id.add_station_suggestion_extras_credit_card_enabled)
        checkboxExtraCreditCard = findViewById(R.id.add_station_suggestion_extras_credit_card_checkbox)
        textExtraWaterFilteringEnabled = findViewById(R.id.add_station_suggestion_extras_water_filtering_enabled)
        checkboxExtraWaterFiltering = findViewById(R.id.add_station_suggestion_extras_water_filtering_checkbox)
        textExtraSepticEmptyingEnabled = findViewById(R.id.add_station_suggestion_extras_septic_emptying_enabled)
        checkboxExtraSepticEmptying = findViewById(R.id.add_station_suggestion_extras_septic_emptying_checkbox)
        textExtraElectricityEnabled = findViewById(R.id.add_station_suggestion_extras_electricity_enabled)
        checkboxExtraElectricity = findViewById(R.id.add_station_suggestion_extras_electricity_checkbox)
        Logging.debug(TAG, "View initialized")
    }

    private fun initRecyclerView() {
        // One row per gas type, in session order, each with a null price, the default currency and
        // `enabled = false`. With three gas types there are three rows, and none is submitted
        // until the user enables it.
        val stationPrices: MutableList<GasPriceViewModel> = emptyList<GasPriceViewModel>().toMutableList()
        for (gasType in AppSession.getGasTypesOrdered()) {
            stationPrices.add(
                GasPriceViewModel(
                    null,
                    gasType,
                    getString(R.string.price_currency_default),
                    enabled = false
                )
            )
        }
        recyclerViewGasTypes.layoutManager = LinearLayoutManager(this)
        adapter = StationEditGasTypeRecyclerViewAdapter(stationPrices)
        recyclerViewGasTypes.adapter = adapter
    }

    private fun initListeners() {
        buttonSendForm.attachTextChangeAnimator {
            fadeInMills = 100
            fadeOutMills = 100
        }
        // The single-click wrapper guards against a fast double tap sending two requests, and
        // validation runs before any network work.
        buttonSendForm.setOnSingleClickListener {
            if (isValidToSubmit()) {
                handleSubmitForm()
            }
        }
        selectAddress.setOnSingleClickListener {
            val intent = Intent(this, MapActivity::class.java)
            // Passes the previously picked position, or null on the first pick, so the map can
            // open on the last chosen marker.
            intent.putExtra(MapActivity.EXTRA_LATITUDE, station.latitude?.toDoubleOrNull())
            intent.putExtra(MapActivity.EXTRA_LONGITUDE, station.longitude?.toDoubleOrNull())
            // The result comes back through `onActivityResult` under the same request code.
            startActivityForResult(intent, REQ_CODE_PICK_LOCATION)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.label_add_station)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite)
        )
    }

    private fun setupViewDetails() {
        editName.setText("")
        editAddress.setText("")
        errorName.text = ""
        errorAddress.text = ""

        // Only boat stations show the extras section, and only for them does this method assign
        // `station.extras`.
        if (AppSession.stationType != StationType.Boats) {
            linearLayoutExtras.visibility = View.GONE
        } else {
            linearLayoutExtras.visibility = View.VISIBLE
            checkboxExtraVipps.visibility = View.VISIBLE
            checkboxExtraCreditCard.visibility = View.VISIBLE
            checkboxExtraWaterFiltering.visibility = View.VISIBLE
            checkboxExtraSepticEmptying.visibility = View.VISIBLE
            checkboxExtraElectricity.visibility = View.VISIBLE

            // A fresh `StationExtras` each time this runs, so after a successful submit the model
            // no longer holds the earlier checkbox choices.
            station.extras = StationExtras()

            // `extras` is assigned just above, before any of these listeners can fire, so the `!!`
            // holds. `isChecked` is read inside the click handler, after the toggle, so it is the
            // new state.
            checkboxExtraVipps.setOnClickListener {
                val isChecked = checkboxExtraVipps.isChecked
                station.extras!!.paymentMethods.vipps = isChecked
                textExtraVippsEnabled.isActivated = isChecked
                textExtraVippsEnabled.text = getTextForExtra(isChecked)
            }
            checkboxExtraCreditCard.setOnClickListener {
                val isChecked = checkboxExtraCreditCard.isChecked
                station.extras!!.paymentMethods.creditCard = isChecked
                textExtraCreditCardEnabled.isActivated = isChecked
                textExtraCreditCardEnabled.text = getTextForExtra(isChecked)
            }
            checkboxExtraWaterFiltering.setOnClickListener {
                val isChecked = checkboxExtraWaterFiltering.isChecked
                station.extras!!.facilities.waterFiltering = isChecked
                textExtraWaterFilteringEnabled.isActivated = isChecked
                textExtraWaterFilteringEnabled.text = getTextForExtra(isChecked)
            }
            checkboxExtraSepticEmptying.setOnClickListener {
                val isChecked = checkboxExtraSepticEmptying.isChecked
                station.extras!!.facilities.septicEmptying = isChecked
                textExtraSepticEmptyingEnabled.isActivated = isChecked
                textExtraSepticEmptyingEnabled.text = getTextForExtra(isChecked)
            }
            checkboxExtraElectricity.setOnClickListener {
                val isChecked = checkboxExtraElectricity.isChecked
                station.extras!!.facilities.electricity = isChecked
                textExtraElectricityEnabled.isActivated = isChecked
                textExtraElectricityEnabled.text = getTextForExtra(isChecked)
            }
        }
    }

    /**
     * Gives the yes or no label shown beside each extra, matching its checkbox state.
     */
    private fun getTextForExtra(isChecked: Boolean): String {
        return if (isChecked) {
            getString(R.string.text_yes)
        } else {
            getString(R.string.text_no)
        }
    }

    /**
     * Both fields are always checked, so both errors can show at once. For example, a blank name
     * with a filled address returns false, shows the name error and clears the address error.
     */
    private fun isValidToSubmit(): Boolean {
        var isValid = true
        val name = editName.text
        val address = editAddress.text

        if (name.isNullOrBlank()) {
            isValid = false
            errorName.text = getString(R.string.error_field_empty)
        } else {
            errorName.text = ""
        }
        if (address.isNullOrBlank()) {
            isValid = false
            errorAddress.text = getString(R.string.error_field_empty)
        } else {
            errorAddress.text = ""
        }
        Logging.debug(TAG, "Submit validation $isValid")
        return isValid
    }

    private fun handleSubmitForm() {
        showLoading()

        // A null id and `pending = true` mark the model as a new, unconfirmed suggestion rather
        // than an edit.
        station.id = null
        station.name = editName.text.toString()
        station.location = editAddress.text.toString()
        station.stationType = AppSession.stationType
        station.countryCode = AppSession.getCurrentUser()?.countryCode
        // The form has no discount field, so a suggestion carries no discount information.
        station.discountInfo = null
        station.pending = true
        // Only rows the user switched on are sent; with none enabled, the list holds no prices.
        station.prices = adapter.getEnabled()
        // Fall back to the device location when no map position was picked
        if (station.latitude.isNullOrBlank() || station.longitude.isNullOrBlank()) {
            AppSession.getCurrentLocation()?.let {
                station.latitude = it.latitude.toString()
                station.longitude = it.longitude.toString()
            }
        }

        Logging.debug(TAG, "Submit form $station")
        // On success the form is reset first, then the dialog opens, and closing it finishes the
        // activity.
        apiCall.addStationSuggestion(station, object : ApiCallImpl.CallbackInterface<StationViewModel> {
            override fun success(responseObj: StationViewModel) {
                hideLoading()
                setupViewDetails()
                showSuccessDialog()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                hideLoading()
                // `apiError.error` may be null or blank, and `showErrorDialog` falls back to the
                // generic unknown-error text.
                showErrorDialog(apiError.error)
            }
        })
    }

    private fun showLoading() {
        ViewUtils.showLoading(buttonSendForm)
    }

    private fun hideLoading() {
        // Removes the progress indicator and puts the send label back on the button.
        ViewUtils.hideLoading(buttonSendForm, R.string.label_send_form)
    }

    private fun showSuccessDialog() {
        val title = getString(R.string.label_add_station)
        val message = getString(R.string.message_added_station_suggestion)
        DialogUtils.showMessageDialog(this, title, message) {
            finish()
        }
    }

    private fun showErrorDialog(errorMessage: String?) {
        val title = getString(R.string.label_add_station)
        if (errorMessage.isNullOrBlank()) {
            DialogUtils.showMessageDialog(this, title, getString(R.string.error_message_unknown))
        } else {
            DialogUtils.showMessageDialog(this, title, errorMessage)
        }
    }

    companion object {
        private const val TAG = "AddStationSuggestion"

        /**
         * Matched in `onActivityResult` to recognise the map picker's result.
         */
        private const val REQ_CODE_PICK_LOCATION = 678
    }
}
