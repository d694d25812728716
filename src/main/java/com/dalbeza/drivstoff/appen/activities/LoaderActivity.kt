/*
 * Runs the app's startup loading sequence: it checks for a signed-in user, fetches that user,
 * patches the user's notification token and build number if they changed, then loads config,
 * discounts, countries, station ads and stations in a fixed chain. Each step starts the next from
 * its success callback and stores its result in AppSession. A failed step ends the chain and shows
 * error text with retry and sign-out actions. Stations are fetched against a stored last-updated
 * value for each station type, saved to the local database, then read back to sort gas types
 * before moving on to onboarding or the main screen.
 */
package com.dalbeza.drivstoff.appen.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiCallImpl.CallbackInterface
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.BanType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import com.dalbeza.drivstoff.appen.models.StationAdViewModel
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.Config
import com.dalbeza.drivstoff.appen.models.api.Country
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.DateUtils
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class LoaderActivity : BaseDarkActivity() {

    private lateinit var activityReference: WeakReference<LoaderActivity>
    private lateinit var rootView: RelativeLayout
    private lateinit var logoImage: AppCompatImageView
    private lateinit var loaderNoticeText: TextView
    private lateinit var loaderErrorText: TextView
    private lateinit var loaderErrorRetry: TextView
    private lateinit var loaderErrorSignOut: TextView
    private lateinit var apiCall: ApiCall

    /**
     * Read from the launching intent and defaulting to false, so a plain launch ends in
     * MainActivity and only a launch with the extra set to true ends in OnboardingActivity.
     */
    private var isRegistering = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loader)
        StatusBarUtil.setTransparent(this)
        activityReference = WeakReference(this)
        apiCall = ApiCallImpl(this)
        isRegistering = intent.getBooleanExtra(ARG_IS_REGISTERING, false)
        initView()
        loadData()
        // Retry re-runs the whole chain from loadData, which puts the views back into the loading
        // state and fetches the user again; AppSession values from an earlier attempt are
        // overwritten step by step as the new calls succeed.
        loaderErrorRetry.setOnSingleClickListener { loadData() }
        loaderErrorSignOut.setOnSingleClickListener {
            AuthUtils.signOut(this)
            ViewUtils.moveToActivityFinishingCurrent(this, AuthenticationActivity::class.java)
        }
        AdUtils.grantConsent()
    }

    override fun onDestroy() {
        super.onDestroy()
        activityReference.clear()
    }

    private fun initView() {
        rootView = findViewById(R.id.loader_root_view)
        logoImage = findViewById(R.id.loader_image_view)
        loaderNoticeText = findViewById(R.id.loader_notice_text)
        loaderErrorText = findViewById(R.id.loader_error_text)
        loaderErrorRetry = findViewById(R.id.loader_error_retry)
        loaderErrorSignOut = findViewById(R.id.loader_error_sign_out)
    }

    /**
     * The entry point of the chain. A null or blank user id stops here with the sign-in error
     * message, and no api call is made.
     */
    private fun loadData() {
        this.showLoading()
        val userId = AuthUtils.getCurrentUserId(this)
        if (userId.isNullOrBlank()) {
            this.showLoadingError(this.getString(R.string.message_error_sign_in))
            return
        }

        this.loadCurrentUserDetails(userId)
    }

    private fun loadCurrentUserDetails(userId: String) {
        loaderNoticeText.setText(R.string.loading_user_data)
        // A permanently banned user gets the error views plus a dialog, and the method returns
        // before AppSession.currentUser is set, so nothing further loads; retry repeats the same
        // check.
        apiCall.getUser(userId, object : CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // Set app session properties and check if country is set.
                if (responseObj.banType == BanType.Permanent) {
                    showLoadingError(this@LoaderActivity.getString(R.string.error_message_unknown))
                    DialogUtils.showMessageDialog(this@LoaderActivity,
                        this@LoaderActivity.getString(R.string.error_notice_title),
                        this@LoaderActivity.getString(R.string.error_permanently_banned_user))
                    return
                }

                // Stored before the country check so both the country-selection branch and the
                // normal branch see the current user.
                AppSession.currentUser = responseObj
                if (responseObj.countryCode.isNullOrBlank()) {
                    // Stop loading behaviour.
                    hideLoading()

                    // Open select country view (after finish mark to show Loader view).
                    val intent = Intent(this@LoaderActivity, SelectCountryActivity::class.java)
                    intent.putExtra(SelectCountryActivity.ARG_IS_UPDATE, false)
                    // Passing this class as the on-finish target lets country selection open the
                    // loader again afterwards, so the user is fetched again, this time with a
                    // country set.
                    intent.putExtra(SelectCountryActivity.ARG_SHOW_ON_FINISH, LoaderActivity::class.java)
                    ViewUtils.moveToActivityFinishingCurrent(this@LoaderActivity, intent)
                } else {
                    // Start loading normally.
                    this@LoaderActivity.updateUserData(responseObj)
                }
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                showLoadingError(apiError.error)
            }
        })
    }

    /**
     * Builds a partial patch that holds only the parts that changed. For example, if the device
     * token differs from the stored one but the build number matches, only notificationsJson is
     * merged. If neither changed, no request is sent and loadConfig runs directly. A success or a
     * failure of the patch request both lead to loadConfig, so a failed patch never blocks
     * startup.
     */
    private fun updateUserData(user: UserViewModel) {
        val userPatch = user.toApiModel()
        val patchDocument = mutableMapOf<String, Any?>()

        // Add the notification token if it was changed.
        val token = AuthUtils.getNotificationToken(this)
        val notificationSettings = user.notificationSettings
        // A null or blank device token is skipped, so a missing token never overwrites the stored
        // one.
        if (!token.isNullOrBlank() && token != notificationSettings.token) {
            // The same settings object is written back to both the view model and the api model,
            // so AppSession.currentUser, which is this same user, reflects the new token even
            // before the patch is sent.
            notificationSettings.token = token
            user.notificationSettings = notificationSettings
            userPatch.notificationSettings = notificationSettings
            patchDocument.putAll(userPatch.notificationsJson)
        }

        // Add app build number to user data.
        val appBuild = ViewUtils.getAppBuild()
        val customData = user.customData
        // The build number from ViewUtils.getAppBuild is checked for blank, never for null, so it
        // is used here as a non-null String.
        if (!appBuild.isBlank() && appBuild != customData.latestVersionAndroid) {
            customData.latestVersionAndroid = appBuild
            user.customData = customData
            userPatch.customData = customData
            patchDocument.putAll(userPatch.customDataJson)
        }

        // Send the updated user data to the api.
        if (patchDocument.isEmpty()) {
            Logging.debug(TAG, "There is no need to update user data on app load.")
            this@LoaderActivity.loadConfig()
            return
        }
        // The user returned by the patch request is not used; AppSession.currentUser keeps the
        // locally changed object.
        apiCall.updateUserData(user.id, patchDocument, object : CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // Continue loading normally.
                this@LoaderActivity.loadConfig()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Continue loading normally.
                this@LoaderActivity.loadConfig()
            }
        })
    }

    private fun loadConfig() {
        loaderNoticeText.setText(R.string.loading_config)
        // The config is stored before addAdminConfig runs, because that method edits
        // AppSession.currentConfig in place.
        apiCall.getConfig(object : CallbackInterface<Config> {
            override fun success(responseObj: Config) {
                AppSession.currentConfig = responseObj
                this@LoaderActivity.addAdminConfig()
                this@LoaderActivity.loadDiscounts()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                showLoadingError(apiError.error)
            }
        })
    }

    private fun addAdminConfig() {
        // Applies only to users whose admin level is at least FirstLine. The overrides change only
        // AppSession.currentConfig for this run; nothing here sends them to the api.
        if (AppSession.isUserAdminAtLeast(AdminType.FirstLine)) {
            AppSession.currentConfig.minPrice = 0.0

            // Widen the allowed price range for admins.
            AppSession.currentConfig.maxPrice = 99.99

            AppSession.currentConfig.maxStationAdDistance = 1

            // Allow admins to be updated as often as they need.
            AppSession.currentConfig.updateMinutes = 1
            AppSession.currentConfig.updateRangeMeters = 9999999

            AppSession.currentConfig.secondsDelayForUpdate = 10
        }
    }

    /**
     * No notice text is set here or in the next two steps, so the config message stays on screen
     * while discounts, countries and station ads load.
     */
    private fun loadDiscounts() {
        apiCall.getDiscounts(object : CallbackInterface<List<DiscountViewModel>> {
            override fun success(responseObj: List<DiscountViewModel>) {
                AppSession.discounts = responseObj
                this@LoaderActivity.loadCountries()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                showLoadingError(apiError.error)
            }
        })
    }

    private fun loadCountries() {
        apiCall.getCountries(object : CallbackInterface<List<Country>> {
            override fun success(responseObj: List<Country>) {
                AppSession.countries = responseObj
                this@LoaderActivity.loadStationAds()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                showLoadingError(apiError.error)
            }
        })
    }

    private fun loadStationAds() {
        // Station ads are requested for the station type currently held in AppSession.
        apiCall.getStationAds(AppSession.stationType.code, object : CallbackInterface<List<StationAdViewModel>> {
            override fun success(responseObj: List<StationAdViewModel>) {
                AppSession.stationAds = responseObj
                this@LoaderActivity.loadStations()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                showLoadingError(apiError.error)
            }
        })
    }

    private fun loadStations() {
        loaderNoticeText.setText(R.string.loading_stations)
        // The station type is read once and passed along, so every watermark save and restore in
        // this chain uses the same type, even if AppSession.stationType changes while the request
        // runs.
        val stationType = AppSession.stationType
        val lastUpdated = AuthUtils.getLastUpdated(this, stationType)
        // The watermark is moved to now before the request so that a success leaves it there; a
        // failed request or a failed save restores the previous value so the next attempt asks for
        // the same window again instead of skipping changes.
        AuthUtils.saveLastUpdated(this, DateUtils.getDateStringUtc(), stationType)
        // The request receives the previous watermark, not the one just saved.
        apiCall.getStations(stationType.code, lastUpdated,
            object : CallbackInterface<List<StationViewModel>> {
                override fun success(responseObj: List<StationViewModel>) {
                    this@LoaderActivity.handleLoadedStations(responseObj, lastUpdated, stationType)
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    // Reset the last updated date and show the error.
                    AuthUtils.saveLastUpdated(this@LoaderActivity, lastUpdated, stationType)
                    showLoadingError(apiError.error)
                }
            })
    }

    /**
     * The save is subscribed on the io scheduler and observed on the main thread, so the follow-up
     * step and the error views run on the UI thread. On failure the watermark is put back, like in
     * the api failure path.
     */
    private fun handleLoadedStations(responseObj: List<StationViewModel>, lastUpdated: String, stationType: StationType) {
        loaderNoticeText.setText(R.string.loading_sync)
        AppSession.db.saveStations(responseObj)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this@LoaderActivity.handleLoadedStationsInDb()
            }, {
                // Handle the error.
                AuthUtils.saveLastUpdated(this@LoaderActivity, lastUpdated, stationType)
                showLoadingError(this@LoaderActivity.getString(R.string.error_message_unknown))
            })
    }

    /**
     * Reads the stations back from the database instead of using the response list, so the
     * gas-type sort works on everything stored after the save, not only what this request
     * returned.
     */
    private fun handleLoadedStationsInDb() {
        AppSession.db.getStations(object : DbCallback<List<StationViewModel>> {
            override fun success(result: List<StationViewModel>) {
                // Order full gas types for easier access.
                AppSession.gasTypesOrdered = StationUtils.getStationGasTypesSorted(result)

                // Continue loading normally.
                this@LoaderActivity.handleSuccessfulLoad()
            }

            override fun fail(throwable: Throwable) {
                // Handle the error.
                showLoadingError(this@LoaderActivity.getString(R.string.error_message_unknown))
            }
        })
    }

    /**
     * Reached only after every step has succeeded; isRegistering picks the next screen.
     */
    private fun handleSuccessfulLoad() {
        // Stop loading animation and show the next UI.
        hideLoading()
        if (isRegistering) {
            ViewUtils.moveToActivityFinishingCurrent(this, OnboardingActivity::class.java)
        } else {
            ViewUtils.moveToActivityFinishingCurrent(this, MainActivity::class.java)
        }
    }

    /**
     * Called at the start of each loadData, including retries, so a previous error state is
     * cleared before the new attempt.
     */
    private fun showLoading() {
        // Hide error views, show notice view and logo.
        loaderErrorText.visibility = View.GONE
        loaderErrorRetry.visibility = View.GONE
        loaderErrorSignOut.visibility = View.GONE
        loaderNoticeText.visibility = View.VISIBLE

        // Show the loading gif.
        Glide.with(this)
            .asGif()
            .load(R.raw.anim_loading)
            .into(logoImage)
    }

    /**
     * Only the text views are hidden; the logo keeps whatever Glide last loaded into it.
     */
    private fun hideLoading() {
        // Hide error views and notice view.
        loaderErrorText.visibility = View.GONE
        loaderErrorRetry.visibility = View.GONE
        loaderErrorSignOut.visibility = View.GONE
        loaderNoticeText.visibility = View.GONE
    }

    /**
     * The message is either the api's error text or a local string. Retry and sign-out appear
     * together with it, so every failure in the chain offers both actions.
     */
    private fun showLoadingError(message: String) {
        // Show error views and hide notice view.
        loaderErrorText.visibility = View.VISIBLE
        loaderErrorRetry.visibility = View.VISIBLE
        loaderErrorSignOut.visibility = View.VISIBLE
        loaderNoticeText.visibility = View.GONE

        // Show error message.
        loaderErrorText.text = message
    }

    companion object {
        /**
         * Used as the tag for the debug log when no user patch is needed.
         */
        private const val TAG = "LoaderActivity"

        /**
         * Key of the boolean extra read in onCreate; callers set it to true to be sent to
         * onboarding after loading.
         */
        const val ARG_IS_REGISTERING = "com.dalbeza.drivstoff.appen.activities.LoaderActivity.isRegistering"
    }
}
