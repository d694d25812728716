/*
 * Sign-in and registration screen. It hosts a login fragment and a register fragment in a tabbed
 * pager, and both report user actions back here through the AuthListener methods. Each provider
 * (email, Google or Facebook) authenticates through FirebaseAuthHandler. An existing sign-in then
 * looks the user up in the backend through ApiCallImpl and registers them there if they are
 * absent. Every successful path goes through the referral step, which uses the referral id that
 * handleDynamicLink saved to shared preferences. It then reaches notifyUserSignInSuccessful, which
 * routes to country selection, onboarding or the loader. The authFragment field is shared by every
 * asynchronous callback, and it also decides the final destination.
 */
package com.dalbeza.drivstoff.appen.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseLightActivity
import com.dalbeza.drivstoff.appen.adapters.FragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.firebase.FirebaseAuthHandler
import com.dalbeza.drivstoff.appen.firebase.FirebaseCallback
import com.dalbeza.drivstoff.appen.fragments.authentication.AuthBaseFragment
import com.dalbeza.drivstoff.appen.fragments.authentication.LoginFragment
import com.dalbeza.drivstoff.appen.fragments.authentication.RegisterFragment
import com.dalbeza.drivstoff.appen.interfaces.AuthListener
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.NetworkUtils
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils

/**
 * Every request method first stores its calling fragment in authFragment, so that Firebase,
 * backend and provider callbacks that arrive later report to that fragment.
 */
class AuthenticationActivity : BaseLightActivity(), AuthListener {

    companion object {
        /**
         * Passed to startActivityForResult for the Google flow and matched in onActivityResult;
         * every other request code is handed to facebookManager instead.
         */
        const val RC_GOOGLE_SIGN_IN = 101

        private const val TAG = "Authentication"
        private const val GOOGLE_REQUEST_LOG = "Requesting Google sign-in..."
        private const val FACEBOOK_REQUEST_LOG = "Requesting Facebook sign-in..."
        private const val EMAIL_REQUEST_LOG = "Requesting Email sign-in..."

        private const val FACEBOOK_ERROR_LOG = "Facebook sign in failed"
        private const val EMAIL_ERROR_LOG = "Google sign in failed"
        private const val GOOGLE_ERROR_LOG = "Google sign in failed"

        /**
         * These two permissions are passed together to logInWithReadPermissions.
         */
        private const val FB_PERMISSION_EMAIL = "email"
        private const val FB_PERMISSION_PUBLIC_PROFILE = "public_profile"
    }

    private lateinit var facebookLogger: AppEventsLogger
    private lateinit var logoImage: AppCompatImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    private lateinit var apiCall: ApiCallImpl
    private lateinit var firebaseAuthHandler: FirebaseAuthHandler

    /**
     * Null until the first request, so the ?. calls do nothing before then. It is overwritten on
     * each request, so a callback from an earlier request still reports to the most recent
     * fragment. notifyUserSignInSuccessful also checks whether it is a RegisterFragment to pick
     * the destination.
     */
    private var authFragment: AuthBaseFragment? = null
    /**
     * Created anew on each Facebook request and null before the first one. Until then, activity
     * results that are not Google results are dropped.
     */
    private var facebookManager: CallbackManager? = null

    /** LIFECYCLE **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication)
        StatusBarUtil.setTransparent(this)

        apiCall = ApiCallImpl(this)

        firebaseAuthHandler = FirebaseAuthHandler(this)
        facebookLogger = AppEventsLogger.newLogger(this)

        // Force signing out to start auth from scratch
        AuthUtils.signOut(this)

        // initView must run before setupByStationType because logoImage is lateinit; reading it
        // earlier would throw UninitializedPropertyAccessException.
        initView()
        setupByStationType()
        setupViewPager()
        // Reads the intent that launched this activity, so a referral link that opened the app is
        // stored before the user finishes signing in.
        handleDynamicLink()
    }

    private fun initView() {
        logoImage = findViewById(R.id.authentication_logo_image_view)
        tabLayout = findViewById(R.id.authentication_tab_layout)
        viewPager = findViewById(R.id.authentication_view_pager)
    }

    private fun setupByStationType() {
        // Only Cars and Boats swap the logo; any other station type keeps the image set in the
        // layout.
        when (AppSession.stationType) {
            StationType.Cars -> logoImage.setImageResource(R.drawable.img_logo)
            StationType.Boats -> logoImage.setImageResource(R.drawable.img_logo_boats)
            else -> {
                // do nothing
            }
        }
    }

    private fun setupViewPager() {
        // The order fixes the tabs: position 0 is login and position 1 is register. The labels
        // list below must follow the same order because the mediator maps each position to
        // labels[position].
        val fragments = mutableListOf<AuthBaseFragment>(
            LoginFragment.newInstance(),
            RegisterFragment.newInstance()
        )

        val labels = mutableListOf(getString(R.string.label_login), getString(R.string.label_register))

        viewPager.adapter = FragmentViewPagerAdapter(this, fragments)
        // Attached only after the adapter is set, because TabLayoutMediator.attach throws if the
        // ViewPager2 has no adapter yet.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = labels[position]
        }.attach()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        when (requestCode) {
            // The Google result is handled whatever the resultCode is; a cancelled or failed
            // sign-in is detected from the task in handleGoogleSignInResult.
            RC_GOOGLE_SIGN_IN -> {
                handleGoogleSignInResult(data)
            }
            else -> {
                // This forwards the Facebook login result, which then reaches the callback
                // registered in onFacebookSignInRequested.
                facebookManager?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /** EVENTS **/

    override fun onEmailRegisterRequested(
        fragment: AuthBaseFragment,
        email: String,
        password: String,
        firstName: String?,
        lastName: String?
    ) {
        Logging.debug(TAG, EMAIL_REQUEST_LOG)
        authFragment = fragment
        // With no connection, a dialog is shown and the fragment is told the request was
        // cancelled; Firebase is never called.
        if (!NetworkUtils.isConnectingToInternet(this)) {
            // first, check if we're connected to internet
            DialogUtils.showNoInternetDialog(this)
            authFragment?.handleSignInCancelled()
        } else {
            // On success this goes straight to handleFirebaseRegisterResult, skipping the backend
            // getUser lookup, so the typed first and last names are used when building the backend
            // user.
            firebaseAuthHandler.createAccount(email, password, object : FirebaseCallback<FirebaseUser> {
                override fun onSuccess(resp: FirebaseUser) {
                    handleFirebaseRegisterResult(resp, firstName, lastName)
                }

                override fun onFailure(message: String?) {
                    Logging.error(TAG,"$EMAIL_ERROR_LOG$message")
                    // A null or blank Firebase message is replaced with the generic registration
                    // error, so the fragment always receives readable text.
                    if (message.isNullOrBlank()) {
                        authFragment?.handleSignInFailed(getString(R.string.message_error_register))
                    } else {
                        authFragment?.handleSignInFailed(message)
                    }
                }
            })
        }
    }

    override fun onEmailSignInRequested(fragment: AuthBaseFragment, email: String, password: String) {
        Logging.debug(TAG, EMAIL_REQUEST_LOG)
        authFragment = fragment
        if (!NetworkUtils.isConnectingToInternet(this)) {
            // first, check if we're connected to internet
            DialogUtils.showNoInternetDialog(this)
            authFragment?.handleSignInCancelled()
        } else {
            firebaseAuthHandler.authWithEmail(email, password, object : FirebaseCallback<FirebaseUser> {
                override fun onSuccess(resp: FirebaseUser) {
                    // The sign-in error string passed here is shown only if the later backend
                    // lookup fails with an error other than Empty.
                    handleFirebaseSignInResult(resp, getString(R.string.message_error_sign_in))
                }

                override fun onFailure(message: String?) {
                    Logging.error(TAG,"$EMAIL_ERROR_LOG$message")
                    if (message.isNullOrBlank()) {
                        authFragment?.handleSignInFailed(getString(R.string.message_error_sign_in))
                    } else {
                        authFragment?.handleSignInFailed(message)
                    }
                }
            })
        }
    }

    override fun onGoogleSignInRequested(fragment: AuthBaseFragment) {
        Logging.debug(TAG, GOOGLE_REQUEST_LOG)
        authFragment = fragment
        // This is the same connectivity guard as the email paths: with no connection, the Google
        // client is never built.
        if (!NetworkUtils.isConnectingToInternet(this)) {
            // first, check if we're connected to internet
            DialogUtils.showNoInternetDialog(this)
            authFragment?.handleSignInCancelled()
        } else {
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

            // Build a GoogleSignInClient with the options specified by gso.
            val googleSignInClient = GoogleSignIn.getClient(this, gso)
            val signInIntent = googleSignInClient.signInIntent
            // The outcome returns through onActivityResult with this request code and is then
            // handled by handleGoogleSignInResult.
            startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN)
        }
    }

    override fun onFacebookSignInRequested(fragment: AuthBaseFragment) {
        Logging.debug(TAG, FACEBOOK_REQUEST_LOG)
        authFragment = fragment
        if (!NetworkUtils.isConnectingToInternet(this)) {
            // first, check if we're connected to internet
            DialogUtils.showNoInternetDialog(this)
            authFragment?.handleSignInCancelled()
        } else {
            // Create a new facebook CallbackManager to receive the results
            facebookManager = CallbackManager.Factory.create()

            val loginManager = LoginManager.getInstance()

            loginManager.registerCallback(facebookManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    handleFacebookSignInResult(result)
                }

                override fun onCancel() {
                    // A user cancellation is reported as cancelled, not as a failure, so the
                    // fragment can reset without showing an error.
                    authFragment?.handleSignInCancelled()
                }

                override fun onError(error: FacebookException) {
                    Logging.error(TAG, FACEBOOK_ERROR_LOG, error)
                    // The generic Facebook error and the SDK's localized message are joined with a
                    // newline into one message.
                    authFragment?.handleSignInFailed(
                        getString(R.string.message_error_facebook) + "\n" + error.localizedMessage
                    )
                }
            })
            // This starts the Facebook login UI. Its result arrives through onActivityResult, then
            // facebookManager, then the callback above.
            loginManager.logInWithReadPermissions(
                this,
                listOf(FB_PERMISSION_EMAIL, FB_PERMISSION_PUBLIC_PROFILE)
            )
        }
    }

    private fun handleGoogleSignInResult(data: Intent?) {
        Logging.debug(TAG, "Handling Google sign in request.")
        try {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            // A cancelled task ends the flow as cancelled, without calling Firebase.
            if (task.isCanceled) {
                authFragment?.handleSignInCancelled()
            } else {
                // getResult throws ApiException when the sign-in did not succeed; the catch below
                // turns that into a failure message with the exception's detail.
                val account = task.getResult(ApiException::class.java)
                // Signed in successfully
                firebaseAuthHandler.authWithGoogle(account, object : FirebaseCallback<FirebaseUser> {
                    override fun onSuccess(resp: FirebaseUser) {
                        handleFirebaseSignInResult(resp, getString(R.string.message_error_google))
                    }

                    override fun onFailure(message: String?) {
                        Logging.error(TAG,"$GOOGLE_ERROR_LOG$message")
                        if (message.isNullOrBlank()) {
                            authFragment?.handleSignInFailed(getString(R.string.message_error_google))
                        } else {
                            authFragment?.handleSignInFailed(message)
                        }
                    }
                })
            }
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Logging.error(TAG, GOOGLE_ERROR_LOG, e)
            authFragment?.handleSignInFailed(getString(R.string.message_error_google) + "\n" + e.localizedMessage)
        }
    }

    private fun handleFacebookSignInResult(loginResult: LoginResult?) {
        Logging.debug(TAG, "Handling Facebook sign in request.")
        // A missing result or a token without a user id fails at once with the generic Facebook
        // error, without calling Firebase.
        if (loginResult == null || loginResult.accessToken.userId.isNullOrBlank()) {
            authFragment?.handleSignInFailed(getString(R.string.message_error_facebook))
        } else {
            firebaseAuthHandler.authWithFacebook(loginResult.accessToken, object : FirebaseCallback<FirebaseUser> {
                override fun onSuccess(resp: FirebaseUser) {
                    handleFirebaseSignInResult(resp, getString(R.string.message_error_facebook))
                }

                override fun onFailure(message: String?) {
                    Logging.error(TAG,"$FACEBOOK_ERROR_LOG$message")
                    if (message.isNullOrBlank()) {
                        authFragment?.handleSignInFailed(getString(R.string.message_error_facebook))
                    } else {
                        authFragment?.handleSignInFailed(message)
                    }
                }
            })
        }
    }

    /**
     * Creates the backend user from the Firebase account. It is reached from email registration
     * with the typed names, and from handleFirebaseSignInResult with null names when the backend
     * has no record of this uid.
     */
    private fun handleFirebaseRegisterResult(firebaseUser: FirebaseUser, firstName: String?, lastName: String?) {
        Logging.debug(TAG, "Handling create account after Firebase sign in and no account in DB found.")

        // Blank names become empty strings, so the name string built below never contains the text
        // "null".
        val firstName = if (firstName.isNullOrBlank()) "" else firstName
        val lastName = if (lastName.isNullOrBlank()) "" else lastName

        // The Firebase display name takes priority. Without one, the name is built from the parts:
        // "Ola" and "" give "Ola ", while two empty parts give " ", which is blank and so falls
        // through to the email rule.
        val fullName = if (firebaseUser.displayName.isNullOrBlank()) {
            // building the name from the given first and last name
            "$firstName $lastName"
        } else {
            firebaseUser.displayName
        }

        // Probably SignUp was done with email and we don't have any user name, thus using part of email
        val displayName =
            if (fullName.isNullOrBlank()) {
                firebaseUser.email?.substringBefore('@')
            } else {
                fullName
            }

        // A missing email or phone number is stored as an empty string, the photo URL stays null
        // when absent, and the station type comes from the current session.
        val user = UserViewModel(
            userId = firebaseUser.uid,
            name = displayName,
            email = firebaseUser.email ?: "",
            profilePicture = firebaseUser.photoUrl?.toString(),
            phoneNumber = firebaseUser.phoneNumber ?: "",
            stationType = AppSession.stationType,
        )

        // On a successful save, the saved user goes through the referral step and the registration
        // event is logged after that.
        apiCall.saveUser(user, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                handleReceiverUserIdFromDynamicLinkReferral(responseObj)
                facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Every save failure shows the same registration error, whatever the error type
                // is.
                authFragment?.handleSignInFailed(getString(R.string.message_error_register))
            }
        })
    }

    private fun handleFirebaseSignInResult(firebaseUser: FirebaseUser, messageIfFail: String) {
        Logging.debug(TAG, "Handling Firebase sign in request successful.")
        // The Crashlytics user id is set to the Firebase uid before the backend lookup, so it is
        // set whether or not that lookup succeeds.
        FirebaseCrashlytics.getInstance().setUserId(firebaseUser.uid)

        apiCall.getUser(firebaseUser.uid, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // A response with a blank id is treated as if the user did not exist. The user is
                // then registered with null names, so the name comes from the Firebase display
                // name or the email.
                if (responseObj.id.isNullOrBlank()) {
                    // error we got empty user
                    handleFirebaseRegisterResult(firebaseUser, null, null)
                } else {
                    handleReceiverUserIdFromDynamicLinkReferral(responseObj)
                }
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // Only the Empty error type means the user is not in the backend and leads to
                // registration. Any other error shows the provider-specific message passed in as
                // messageIfFail.
                if (errorType == ApiErrorType.Empty) {
                    // there is no such user in DB, let's save him
                    handleFirebaseRegisterResult(firebaseUser, null, null)
                } else {
                    authFragment?.handleSignInFailed(messageIfFail)
                }
            }
        })
    }

    private fun handleReceiverUserIdFromDynamicLinkReferral(user: UserViewModel) {
        // Reads the referral id that handleDynamicLink stored from an incoming link, if there was
        // one.
        val referral = SharedPrefsUtils.getReferralFromUser(this)

        if (referral.isNullOrBlank()) {
            Logging.error(TAG, "Not registering from a referral.")
            notifyUserSignInSuccessful(user)
        } else {
            // The confirmReferral response object is ignored and the signed-in user is passed on.
            // Sign-in continues whether the confirmation succeeds or fails.
            apiCall.confirmReferral(referral, user.id, object : ApiCallImpl.CallbackInterface<UserViewModel> {
                override fun success(responseObj: UserViewModel) {
                    // The stored referral is cleared only after a successful confirmation. After a
                    // failure it stays stored and is tried again at the next sign-in.
                    SharedPrefsUtils.clearReferralFromUser(this@AuthenticationActivity)
                    notifyUserSignInSuccessful(user)
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    notifyUserSignInSuccessful(user)
                }
            })
        }
    }

    private fun notifyUserSignInSuccessful(user: UserViewModel) {
        Logging.debug(TAG, "User successfully signed in, moving forward.")
        // The fragment is notified first; then the user id and station type are saved, and only
        // then does navigation finish this activity.
        authFragment?.handleSignInSuccessful(user)
        AuthUtils.saveCurrentUserId(this, user.id)

        AppSession.stationType = user.stationType
        // The station type is kept both in the session and in preferences, where it is stored by
        // its code.
        SharedPrefsUtils.saveStationType(this, user.stationType.code)

        // A user without a country code goes to SelectCountryActivity first, as a new selection
        // rather than an update, and is told which screen to open when done. Otherwise the next
        // screen opens directly.
        if (user.countryCode.isNullOrBlank()) {
            val selectCountryIntent = Intent(this, SelectCountryActivity::class.java)
            selectCountryIntent.putExtra(SelectCountryActivity.ARG_IS_UPDATE, false)

            // This checks the fragment of the last request, not the sign-in method. So a Google or
            // Facebook sign-in started from the register tab also leads to onboarding.
            if (authFragment is RegisterFragment) {
                // moving to onboarding opened by registration
                selectCountryIntent.putExtra(
                    SelectCountryActivity.ARG_SHOW_ON_FINISH,
                    OnboardingActivity::class.java
                )
            } else {
                // moving to loader activity with onboarding done
                selectCountryIntent.putExtra(
                    SelectCountryActivity.ARG_SHOW_ON_FINISH,
                    LoaderActivity::class.java
                )
            }

            // The current activity is finished, so back navigation does not return to the auth
            // screen.
            ViewUtils.moveToActivityFinishingCurrent(this, selectCountryIntent)
        } else {
            if (authFragment is RegisterFragment) {
                // moving to onboarding opened by registration
                ViewUtils.moveToActivityFinishingCurrent(this, OnboardingActivity::class.java)
            } else {
                // moving to loader activity with onboarding done
                ViewUtils.moveToActivityFinishingCurrent(this, LoaderActivity::class.java)
            }
        }
    }

    private fun handleDynamicLink() {
        // The listeners are scoped to this activity, so the Tasks API removes them when the
        // activity stops.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                var deepLink: Uri? = null
                if (pendingDynamicLinkData != null) {
                    deepLink = pendingDynamicLinkData.link
                }

                deepLink?.let {
                    Logging.debug(TAG, "getDynamicLink:onSuccess $deepLink")

                    // The last path segment is taken as the referrer id. For a link whose path is
                    // /invite/abc123, the stored id is abc123.
                    val id = deepLink.lastPathSegment

                    // A null or blank segment saves nothing, which leaves any referral stored
                    // earlier in place.
                    if (!id.isNullOrBlank()) {
                        SharedPrefsUtils.saveReferralFromUser(this, id)
                    }
                }
            }
            .addOnFailureListener(this) { e -> Logging.error(TAG, "getDynamicLink:onFailure", e) }
    }
}
