/*
 * Lets the user pick a country from a list loaded through ApiCall, then saves that choice on the
 * server and moves on to a follow-up activity. onCreate reads two intent extras, binds the views
 * and requests the countries. A successful load caches the list in AppSession and fills a
 * RecyclerView whose row clicks go to handleSelectedCountry. That method sends either a
 * country-only update or, when AppSession reports no boat stations, a combined update that also
 * sets the station type to Cars. A failure at either stage opens a retry dialog that repeats the
 * same call, and updateInProgress blocks further selections while a save is pending.
 */
package com.dalbeza.drivstoff.appen.activities

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.CountryRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.Country
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class SelectCountryActivity : BaseDarkActivity() {

    companion object {
        const val ARG_IS_UPDATE = "com.dalbeza.drivstoff.appen.activities.SelectCountryActivity.isUpdate"
        const val ARG_SHOW_ON_FINISH = "com.dalbeza.drivstoff.appen.activities.SelectCountryActivity.showOnFinish"
    }

    private var isUpdate = false
    /**
     * Activity opened after a successful save; stays SplashActivity unless the intent supplies
     * another class.
     */
    private var activityOnFinish: Class<*> = SplashActivity::class.java

    private lateinit var closeButton: AppCompatImageView
    private lateinit var titleTextView: TextView
    private lateinit var lineView: View
    private lateinit var subtitleTextView: TextView
    private lateinit var recyclerView: RecyclerView

    private lateinit var apiCall: ApiCall
    private lateinit var adapter: CountryRecyclerViewAdapter

    /**
     * Set when a save request starts and cleared first thing in every success and fail callback,
     * so extra row taps during a pending request are ignored.
     */
    private var updateInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_country)
        StatusBarUtil.setTransparent(this)

        isUpdate = intent.getBooleanExtra(ARG_IS_UPDATE, false)
        // The safe cast sends a missing extra, or one that is not a Class, back to the
        // SplashActivity default.
        activityOnFinish = intent.getSerializableExtra(ARG_SHOW_ON_FINISH) as? Class<*> ?: SplashActivity::class.java

        apiCall = ApiCallImpl(this)

        initView()
        initListeners()
        getData()
    }

    private fun initView() {
        closeButton = findViewById(R.id.select_country_close_button)
        titleTextView = findViewById(R.id.select_country_title)
        lineView = findViewById(R.id.select_country_title_line)
        subtitleTextView = findViewById(R.id.select_country_subtitle)
        recyclerView = findViewById(R.id.select_country_recycler_view)

        // In update mode the close button replaces the title and its line; INVISIBLE rather than
        // GONE keeps their space in the layout, so the subtitle and list stay where they are.
        if (isUpdate) {
            closeButton.visibility = View.VISIBLE
            titleTextView.visibility = View.INVISIBLE
            lineView.visibility = View.INVISIBLE
        } else {
            closeButton.visibility = View.INVISIBLE
            titleTextView.visibility = View.VISIBLE
            lineView.visibility = View.VISIBLE
        }
    }

    private fun initListeners() {
        closeButton.setOnSingleClickListener { finish() }
    }

    private fun getData() {
        apiCall.getCountries(object : ApiCallImpl.CallbackInterface<List<Country>> {
            override fun success(responseObj: List<Country>) {
                // The country list is stored in the session before the list view is built from it.
                AppSession.setCountries(responseObj)
                initRecyclerView(responseObj)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Retrying simply calls getData again, and there is no limit on the number of
                // attempts.
                showError(apiError.message) { getData() }
            }
        })
    }

    private fun initRecyclerView(countries: List<Country>) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Each row click hands its Country to handleSelectedCountry.
        adapter = CountryRecyclerViewAdapter(countries) { country -> handleSelectedCountry(country) }
        recyclerView.adapter = adapter
    }

    private fun handleSelectedCountry(country: Country) {
        if (updateInProgress) return
        updateInProgress = true

        // With no session user, a new UserViewModel built from the stored user id is sent.
        // Otherwise the session user object itself receives the new country code.
        val user = AppSession.getCurrentUser() ?: UserViewModel(AuthUtils.getCurrentUserId(this))
        user.countryCode = country.code

        // With boat stations only the country code is updated; without them the station type is
        // also forced to Cars.
        if (AppSession.hasBoatStations()) {
            apiCall.updateUserCountryCode(user, object : ApiCallImpl.CallbackInterface<UserViewModel> {
                override fun success(responseObj: UserViewModel) {
                    updateInProgress = false
                    AppSession.getCurrentUser()?.countryCode = country.code
                    handleSuccessfullySetCountryCode()
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    updateInProgress = false
                    val message = getString(R.string.error_select_failed_message)
                    // The retry can run because updateInProgress was cleared just above.
                    showError(message) { handleSelectedCountry(country) }
                }
            })
        } else {
            user.setStationType(StationType.Cars)
            apiCall.updateUserCountryCodeAndStationType(user, object : ApiCallImpl.CallbackInterface<UserViewModel> {
                override fun success(responseObj: UserViewModel) {
                    updateInProgress = false
                    // On success, Cars is saved to shared preferences and to the session state, so
                    // both agree.
                    SharedPrefsUtils.saveStationType(this@SelectCountryActivity, StationType.Cars.code)
                    AppSession.setStationType(StationType.Cars)
                    AppSession.getCurrentUser()?.setStationType(StationType.Cars)
                    AppSession.getCurrentUser()?.countryCode = country.code
                    handleSuccessfullySetCountryCode()
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    updateInProgress = false
                    val message = getString(R.string.error_select_failed_message)
                    showError(message) { handleSelectedCountry(country) }
                }
            })
        }
    }

    private fun handleSuccessfullySetCountryCode() {
        ViewUtils.moveToActivityFinishingCurrent(this, activityOnFinish)
    }

    /**
     * Load failures and save failures share this dialog and its title; only the message and the
     * retry action differ.
     */
    private fun showError(message: String, retryRunnable: Runnable) {
        DialogUtils.showRetryDialog(this, getString(R.string.country_select_dialog_title), message) { retryRunnable.run() }
    }
}
