/*
 * Form for creating or editing a station, open to users at StationManager admin level or above.
 * onCreate picks the station: either the one passed in or a blank one for the session's station
 * type. It copies the station into the fields and into gasPrices, one row per gas type. The
 * location can be typed or picked in MapActivity, whose result fills the coordinate and address
 * fields. Update validates every field, copies the fields back into the same station object,
 * rebuilds its price list from gasPrices and sends it. The boat extras are written into the
 * station as each checkbox changes. Save and delete both show progress on the update button and
 * end through finishWithResult.
 */
package com.dalbeza.drivstoff.appen.activities.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.razir.progressbutton.bindProgressButton
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.MapActivity
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.StationEditGasTypeRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.GasPriceViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.api.StationExtras
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * Admin editing of one station, or of a new one when none is passed in. Saving or deleting returns
 * the station with RESULT_OK and a flag telling whether it was removed.
 */
class StationEditActivity : BaseDarkActivity() {
    private lateinit var apiCall: ApiCall

    private lateinit var toolbar: Toolbar
    private lateinit var editName: EditText
    private lateinit var editBrand: EditText
    private lateinit var editAddress: EditText
    private lateinit var editCountryCode: EditText
    private lateinit var editDiscountInfo: EditText
    private lateinit var editImageUrl: EditText
    private lateinit var editLatitude: EditText
    private lateinit var editLongitude: EditText
    private lateinit var errorName: TextView
    private lateinit var errorBrand: TextView
    private lateinit var errorAddress: TextView
    private lateinit var errorCountryCode: TextView
    private lateinit var errorDiscountInfo: TextView
    private lateinit var errorImageUrl: TextView
    private lateinit var errorLocation: TextView
    private lateinit var selectLocation: AppCompatImageView
    private lateinit var recyclerViewGasTypes: RecyclerView
    private lateinit var checkboxActive: AppCompatCheckBox
    /**
     * Also carries the progress indicator while a save or delete request runs.
     */
    private lateinit var buttonUpdate: Button

    /**
     * Visible only for boat stations; setupViewDetails sets this.
     */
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
     * One row per gas type, the station's own prices switched on. Kept here as well as in the
     * adapter, because saving also needs the rows switched off.
     */
    private val gasPrices: MutableList<GasPriceViewModel> = mutableListOf()
    /**
     * Edited in place: setupViewDetails may attach extras to it, and handleSubmitForm overwrites
     * its fields before sending it. A delete returns this object.
     */
    private lateinit var station: StationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_stations_edit)

        // Station editing needs StationManager level.
        if (AppSession.isUserAdminLowerThan(AdminType.StationManager)) {
            finish()
            // Returns before any view or field is set up, so nothing below runs for a lower admin
            // level.
            return
        }

        KeyboardUtils.setupKeyboard(this, findViewById(R.id.station_edit_content_layout))

        apiCall = ApiCallImpl(this)
        // Without a passed station, a new one starts with the session's station type and the
        // current user's country code. Its id stays null, so no delete item is offered and saving
        // creates it.
        station = intent.getSerializableExtra(ARG_STATION) as? StationViewModel
            ?: StationViewModel(stationType = AppSession.stationType, countryCode = AppSession.getCurrentUser()?.countryCode)

        initView()
        initRecyclerView()
        setupToolbar()
        initListeners()

        // Runs last, once all views are found; it may attach a new extras object to the station.
        setupViewDetails()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Only a station the server already knows can be deleted.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A new station has a null id until the server saves it.
        if (station.id != null) {
            menu.add(Menu.NONE, MENU_DELETE, Menu.NONE, R.string.admin_station_delete)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_DELETE) {
            // The delete runs only after the user confirms; the negative button does nothing.
            DialogUtils.showYesNoDialog(this, getString(R.string.admin_station_delete_confirm), object : DialogUtils.DialogInteractionListener {
                override fun onPositiveButton() {
                    handleDeleteStation()
                }

                override fun onNegativeButton() {
                }
            })
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed answer to this screen's own map request is used; any other result
        // leaves the fields as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_PICK_LOCATION && data != null) {
            // 0.0 is only the default for a missing extra; MapActivity sets both before returning.
            val latitude = data.getDoubleExtra(MapActivity.EXTRA_LATITUDE, 0.0)
            val longitude = data.getDoubleExtra(MapActivity.EXTRA_LONGITUDE, 0.0)
            // Written with Double.toString, so for example 60.5 becomes "60.5", which
            // getCoordinate parses back.
            editLatitude.setText(latitude.toString())
            editLongitude.setText(longitude.toString())

            // A blank address from the map leaves the typed address unchanged.
            val address = data.getStringExtra(MapActivity.EXTRA_ADDRESS)
            if (!address.isNullOrBlank()) {
                editAddress.setText(address)
            }
        }
    }

    private fun initView() {
        toolbar = findViewById(R.id.station_edit_toolbar)
        editName = findViewById(R.id.station_edit_edit_name)
        editBrand = findViewById(R.id.station_edit_edit_brand)
        editAddress = findViewById(R.id.station_edit_edit_address)
        editCountryCode = findViewById(R.id.station_edit_edit_country_code)
        editDiscountInfo = findViewById(R.id.station_edit_edit_discount_info)
        editImageUrl = findViewById(R.id.station_edit_edit_image_url)
        editLatitude = findViewById(R.id.station_edit_edit_location_latitude)
        editLongitude = findViewById(R.id.station_edit_edit_location_longitude)
        errorName = findViewById(R.id.station_edit_error_name)
        errorBrand = findViewById(R.id.station_edit_error_brand)
        errorAddress = findViewById(R.id.station_edit_error_address)
        errorCountryCode = findViewById(R.id.station_edit_error_country_code)
        errorDiscountInfo = findViewById(R.id.station_edit_error_discount_info)
        errorImageUrl = findViewById(R.id.station_edit_error_image_url)
        errorLocation = findViewById(R.id.station_edit_error_location)
        selectLocation = findViewById(R.id.station_edit_map_location)
        recyclerViewGasTypes = findViewById(R.id.station_edit_gas_types_recycler_view)
        checkboxActive = findViewById(R.id.station_edit_active_checkbox)
        buttonUpdate = findViewById(R.id.station_edit_update_button)
        // Must run before the progress helpers are used on this button.
        bindProgressButton(buttonUpdate)

        linearLayoutExtras = findViewById(R.id.station_edit_extras_container)
        textExtraVippsEnabled = findViewById(R.id.station_edit_extras_vipps_enabled)
        checkboxExtraVipps = findViewById(R.id.station_edit_extras_vipps_checkbox)
        textExtraCreditCardEnabled = findViewById(R.id.station_edit_extras_credit_card_enabled)
        checkboxExtraCreditCard = findViewById(R.id.station_edit_extras_credit_card_checkbox)
        textExtraWaterFilteringEnabled = findViewById(R.id.station_edit_extras_water_filtering_enabled)
        checkboxExtraWaterFiltering = findViewById(R.id.station_edit_extras_water_filtering_checkbox)
        textExtraSepticEmptyingEnabled = findViewById(R.id.station_edit_extras_septic_emptying_enabled)
        checkboxExtraSepticEmptying = findViewById(R.id.station_edit_extras_septic_emptying_checkbox)
        textExtraElectricityEnabled = findViewById(R.id.station_edit_extras_electricity_enabled)
        checkboxExtraElectricity = findViewById(R.id.station_edit_extras_electricity_checkbox)
    }

    /**
     * Every gas type of the session gets a row, in the session's order; the station's prices come
     * switched on with their values, the others switched off. Prices of types the session does not
     * list are kept at the end.
     */
    private fun initRecyclerView() {
        // The order of this list sets the row order.
        val gasTypes = AppSession.getGasTypesOrdered()
        // Prices already marked deleted get no row, so they drop out of the list sent on the next
        // save.
        val stationPrices = station.prices.filter { !it.deleted }
        for (gasType in gasTypes) {
            // Only the first price of a type gets its row. A second price of the same type is not
            // picked up by the leftover step below either, so it is left out.
            val price = stationPrices.firstOrNull { it.type == gasType }
            gasPrices.add(
                price?.copy(enabled = true) ?: GasPriceViewModel(
                    null,
                    gasType,
                    getString(R.string.price_currency_default),
                    enabled = false
                )
            )
        }
        // Example: session types A and B with station prices B and C give the rows A off, B on,
        // then C on.
        stationPrices.filter { it.type !in gasTypes }.forEach { gasPrices.add(it.copy(enabled = true)) }

        recyclerViewGasTypes.layoutManager = LinearLayoutManager(this)
        adapter = StationEditGasTypeRecyclerViewAdapter(gasPrices)
        recyclerViewGasTypes.adapter = adapter
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.admin_station_edit_title)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(
            ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite)
        )
    }

    private fun initListeners() {
        // Nothing is sent unless every check in isValidToSubmit passes.
        buttonUpdate.setOnSingleClickListener {
            if (isValidToSubmit()) {
                handleSubmitForm()
            }
        }
        selectLocation.setOnSingleClickListener {
            val intent = Intent(this, MapActivity::class.java)
            // The typed position, if any, is where the map's marker starts.
            intent.putExtra(MapActivity.EXTRA_LATITUDE, getCoordinate(editLatitude))
            intent.putExtra(MapActivity.EXTRA_LONGITUDE, getCoordinate(editLongitude))
            // Answered in onActivityResult under REQ_CODE_PICK_LOCATION.
            startActivityForResult(intent, REQ_CODE_PICK_LOCATION)
        }
    }

    private fun setupViewDetails() {
        editName.setText(station.name ?: "")
        editBrand.setText(station.brand ?: "")
        editAddress.setText(station.location ?: "")
        editCountryCode.setText(station.countryCode ?: "")
        editDiscountInfo.setText(station.discountInfo ?: "")
        editImageUrl.setText(station.pictureUrl ?: "")
        // Coordinates are kept as text on the station.
        editLatitude.setText(station.latitude ?: "")
        editLongitude.setText(station.longitude ?: "")
        // Error texts start empty; isValidToSubmit fills them.
        errorName.text = ""
        errorBrand.text = ""
        errorAddress.text = ""
        errorCountryCode.text = ""
        errorDiscountInfo.text = ""
        errorImageUrl.text = ""
        errorLocation.text = ""

        // A pending station is a suggestion not yet made active.
        checkboxActive.isChecked = !station.pending

        // The extras section is shown only for boat stations; other stations keep their extras
        // unchanged.
        if (station.stationType != StationType.Boats) {
            linearLayoutExtras.visibility = View.GONE
        } else {
            linearLayoutExtras.visibility = View.VISIBLE
            // A station without extras gets a new StationExtras set on it, so the checkbox
            // callbacks below write into the object that is saved.
            val extras = station.extras ?: StationExtras()
            station.extras = extras

            // Each callback writes one flag of the shared extras object as soon as its checkbox is
            // clicked.
            setupExtra(checkboxExtraVipps, textExtraVippsEnabled, extras.paymentMethods.vipps) {
                extras.paymentMethods.vipps = it
            }
            setupExtra(checkboxExtraCreditCard, textExtraCreditCardEnabled, extras.paymentMethods.creditCard) {
                extras.paymentMethods.creditCard = it
            }
            setupExtra(checkboxExtraWaterFiltering, textExtraWaterFilteringEnabled, extras.facilities.waterFiltering) {
                extras.facilities.waterFiltering = it
            }
            setupExtra(checkboxExtraSepticEmptying, textExtraSepticEmptyingEnabled, extras.facilities.septicEmptying) {
                extras.facilities.septicEmptying = it
            }
            setupExtra(checkboxExtraElectricity, textExtraElectricityEnabled, extras.facilities.electricity) {
                extras.facilities.electricity = it
            }
        }
    }

    /**
     * Shows one extra's current value and writes every change of its checkbox back to the station.
     */
    private fun setupExtra(checkbox: AppCompatCheckBox, text: TextView, value: Boolean, onChange: (Boolean) -> Unit) {
        checkbox.isChecked = value
        text.isActivated = value
        text.text = getTextForExtra(value)
        // A checkbox click listener runs after the box has toggled, so isChecked is already the
        // new value.
        checkbox.setOnClickListener {
            val isChecked = checkbox.isChecked
            onChange(isChecked)
            text.isActivated = isChecked
            text.text = getTextForExtra(isChecked)
        }
    }

    private fun getTextForExtra(isChecked: Boolean): String {
        return if (isChecked) {
            getString(R.string.text_yes)
        } else {
            getString(R.string.text_no)
        }
    }

    /**
     * Every field is checked, so all errors can show at once; a field that now passes has its
     * earlier error cleared. The image URL may be left empty.
     */
    private fun isValidToSubmit(): Boolean {
        var isValid = true

        // The check sits on the left of && so it always runs; with isValid first, one failure
        // would skip the later checks and their error texts. For example, an empty name and an
        // empty brand both get an error.
        isValid = checkFilled(editName, errorName) && isValid
        isValid = checkFilled(editBrand, errorBrand) && isValid
        isValid = checkFilled(editAddress, errorAddress) && isValid
        isValid = checkFilled(editCountryCode, errorCountryCode) && isValid
        isValid = checkFilled(editDiscountInfo, errorDiscountInfo) && isValid
        // There is no rule for the image URL, so any earlier error is cleared.
        errorImageUrl.text = ""

        // Both coordinates must parse; a failure in either shows one shared location error.
        if (getCoordinate(editLatitude) == null || getCoordinate(editLongitude) == null) {
            isValid = false
            errorLocation.text = getString(R.string.error_field_empty)
        } else {
            errorLocation.text = ""
        }
        Logging.debug(TAG, "Submit validation $isValid")
        return isValid
    }

    private fun checkFilled(edit: EditText, error: TextView): Boolean {
        // Whitespace-only text counts as empty.
        return if (edit.text.isNullOrBlank()) {
            error.text = getString(R.string.error_field_empty)
            false
        } else {
            error.text = ""
            true
        }
    }

    /**
     * The typed coordinate, read with either a dot or a comma as decimal separator; null when the
     * field holds no number.
     */
    private fun getCoordinate(edit: EditText): Double? =
        edit.text?.toString()?.trim()?.replace(',', '.')?.toDoubleOrNull()

    private fun handleSubmitForm() {
        // The button shows progress until either callback hides it.
        showLoading()

        // Text fields are trimmed before being stored.
        station.name = editName.text.toString().trim()
        station.brand = editBrand.text.toString().trim()
        station.location = editAddress.text.toString().trim()
        station.countryCode = editCountryCode.text.toString().trim()
        station.discountInfo = editDiscountInfo.text.toString().trim()
        // A blank URL is stored as null, not as empty text.
        station.pictureUrl = editImageUrl.text.toString().trim().ifBlank { null }
        // Validation has made sure both coordinates parse, so this writes number text; a typed
        // "60,5" is stored as "60.5".
        station.latitude = getCoordinate(editLatitude).toString()
        station.longitude = getCoordinate(editLongitude).toString()
        // A checked box stores pending false, the reverse of the mapping in setupViewDetails.
        station.pending = !checkboxActive.isChecked
        // Rows switched on are saved; a stored price switched off is sent as deleted, and a new
        // row left off is not sent at all.
        station.prices = gasPrices
            .filter { it.enabled || it.id != null }
            .map { it.copy(deleted = !it.enabled) }
            .toMutableList()

        Logging.debug(TAG, "Submit form $station")
        // Without a signed-in user, an empty id is sent.
        val userId = AppSession.getCurrentUser()?.id ?: ""
        apiCall.createOrUpdateStation(userId, station, object : ApiCallImpl.CallbackInterface<StationViewModel> {
            override fun success(responseObj: StationViewModel) {
                hideLoading()
                // The station the server sends back is returned, not the local one, with the
                // removed flag false.
                finishWithResult(responseObj, false)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                hideLoading()
                showErrorDialog(apiError.error)
            }
        })
    }

    private fun handleDeleteStation() {
        // Delete is offered only for a station with an id; the guard returns if there is none.
        val stationId = station.id ?: return
        showLoading()

        val userId = AppSession.getCurrentUser()?.id ?: ""
        apiCall.deleteStation(userId, stationId.toString(), object : ApiCallImpl.CallbackInterface<String> {
            override fun success(responseObj: String) {
                hideLoading()
                // The local station is returned, with the removed flag true.
                finishWithResult(station, true)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                hideLoading()
                showErrorDialog(apiError.error)
            }
        })
    }

    private fun finishWithResult(result: StationViewModel, isRemoved: Boolean) {
        val retData = Intent()
        // The caller reads the station and the removed flag under these two keys.
        retData.putExtra(ARG_STATION, result)
        retData.putExtra(ARG_IS_REMOVED, isRemoved)
        setResult(Activity.RESULT_OK, retData)
        finish()
    }

    private fun showLoading() {
        ViewUtils.showLoading(buttonUpdate)
    }

    private fun hideLoading() {
        // Ends the progress and puts the update label back on the button.
        ViewUtils.hideLoading(buttonUpdate, R.string.admin_station_update)
    }

    private fun showErrorDialog(errorMessage: String?) {
        val title = getString(R.string.admin_station_edit_title)
        // A blank server message falls back to the generic unknown-error text.
        if (errorMessage.isNullOrBlank()) {
            DialogUtils.showMessageDialog(this, title, getString(R.string.error_message_unknown))
        } else {
            DialogUtils.showMessageDialog(this, title, errorMessage)
        }
    }

    companion object {
        private const val TAG = "StationEdit"

        const val ARG_STATION = "StationEditActivity.StationViewModel"
        const val ARG_IS_REMOVED = "StationEditActivity.IsRemoved"

        /**
         * Matched in onActivityResult to tell the map's answer apart.
         */
        private const val REQ_CODE_PICK_LOCATION = 678

        /**
         * Id of the delete item added in onCreateOptionsMenu.
         */
        private const val MENU_DELETE = 1
    }
}
