/*
 * Hosts the main screen: a navigation drawer, a bottom navigation bar and a navigation host whose
 * top-level destinations share one toolbar. onCreate builds the API client and billing client,
 * then wires views, menus and toolbar in an order where view lookup comes first, because every
 * later step reads the lateinit views. AppSession is the shared state: station type, current user,
 * admin level and config decide which menu items, header details and startup popups appear.
 * Location updates, runtime permission results and billing callbacks also come back here and are
 * passed on to AppSession, EventBus and PurchaseUtils.
 */
package com.dalbeza.drivstoff.appen.activities

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.admin.AdminOptionsActivity
import com.dalbeza.drivstoff.appen.activities.admin.ChatMessagingActivity
import com.dalbeza.drivstoff.appen.activities.admin.ChatsSearchActivity
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.enums.SubscriptionType
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.LocationUpdateEvent
import com.dalbeza.drivstoff.appen.events.ProfileTabSelectEvent
import com.dalbeza.drivstoff.appen.fragments.popups.PopupSubscriptionProBlackFriday
import com.dalbeza.drivstoff.appen.fragments.popups.PopupSubscriptionYearlyPro
import com.dalbeza.drivstoff.appen.interfaces.ToolbarActionsListener
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.DialogUtils
import com.dalbeza.drivstoff.appen.utils.LocationUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.PurchaseUtils
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date

class MainActivity :
    BaseDarkActivity(),
    ToolbarActionsListener,
    BillingProcessor.IBillingHandler {
    /**
     * Built in setupToolbar and read again by onSupportNavigateUp, so both use the same set of
     * top-level destinations and the same drawer.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var apiCall: ApiCall
    /**
     * Both are assigned at the start of onCreate, before any menu or popup can start a purchase
     * through them.
     */
    lateinit var purchaseUtils: PurchaseUtils
    lateinit var billingProcessor: BillingProcessor

    private lateinit var bottomNav: BottomNavigationView
    private lateinit var navView: NavigationView
    private lateinit var navController: NavController
    private lateinit var toolbar: Toolbar
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navHeaderImage: CircleImageView
    private lateinit var navHeaderTitle: TextView
    private lateinit var navHeaderSubtitle: TextView
    private lateinit var navContainerView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        StatusBarUtil.setTransparent(this)

        apiCall = ApiCallImpl(this)
        purchaseUtils = PurchaseUtils(this)
        // This activity is passed as the billing handler, so initialize() leads to the
        // onBillingInitialized, onProductPurchased, onPurchaseHistoryRestored and onBillingError
        // callbacks below.
        billingProcessor =
            BillingProcessor(this, getString(R.string.google_service_api_key), this)
                .also {
                    it.initialize()
                }

        // initView must run first: setupByStationType uses navContainerView, setupToolbar uses
        // toolbar, drawerLayout and bottomNav, and setHeaderViewDetails uses the header views.
        initView()
        setupByStationType()
        setupToolbar()
        setHeaderViewDetails()
        requestLocationUpdates()
        prepareInitialDialogsToShow()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only once, so the admin and premium items follow any change in
        // the user's admin level made while another screen was open.
        setAdminMenuItems()
    }

    override fun onDestroy() {
        // The billing client is released before super.onDestroy, and location updates are stopped
        // after it.
        billingProcessor.release()
        super.onDestroy()
        LocationUtils.stopLocationUpdates()
    }

    private fun initView() {
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)

        navView = findViewById(R.id.nav_view)
        val menu = navView.menu
        navController = findNavController(R.id.nav_host_fragment)

        // Getting header view stuff
        val view = navView.getHeaderView(0)
        navContainerView = view.findViewById(R.id.nav_header_container_view)
        navHeaderImage = view.findViewById(R.id.navigation_image)
        navHeaderTitle = view.findViewById(R.id.navigation_text_title)
        navHeaderSubtitle = view.findViewById(R.id.navigation_text_subtitle)
        bottomNav = findViewById(R.id.bottom_navigation)

        setupMenuForStationTypeSelection(menu)

        menu.findItem(R.id.nav_subscriptions).setOnMenuItemClickListener {
            ViewUtils.moveToActivity(this, SubscriptionsActivity::class.java)
            true
        }
        menu.findItem(R.id.nav_payments).setOnMenuItemClickListener {
            // Closes the drawer, switches the bottom bar to the profile tab, and posts
            // ProfileTabSelectEvent(1) only after 250 ms, so the event is sent after the tab
            // switch has had time to take effect.
            drawerLayout.closeDrawer(GravityCompat.START)
            bottomNav.selectedItemId = R.id.nav_profile
            // Click listeners run on the main thread, so myLooper() returns its looper here; if it
            // were null, no event would be posted.
            Looper.myLooper()?.let {
                Handler(it).postDelayed({
                    EventBus.post(ProfileTabSelectEvent(1))
                }, 250)
            }
            true
        }
        menu.findItem(R.id.nav_competitions).setOnMenuItemClickListener {
            ViewUtils.moveToBrowser(this, "https://example-site.example/nyheter/")
            true
        }
        menu.findItem(R.id.nav_chat).setOnMenuItemClickListener {
            // God-level admins get the chat search screen; every other user goes straight to a
            // single messaging screen.
            if (AppSession.isUserAdminAtLeast(AdminType.God)) {
                ViewUtils.moveToActivity(this, ChatsSearchActivity::class.java)
            } else {
                ViewUtils.moveToActivity(this, ChatMessagingActivity::class.java)
            }
            true
        }
        menu.findItem(R.id.nav_admin).setOnMenuItemClickListener {
            ViewUtils.moveToActivity(this, AdminOptionsActivity::class.java)
            true
        }
        menu.findItem(R.id.nav_add_station_suggestion).setOnMenuItemClickListener {
            ViewUtils.moveToActivity(this, AddStationSuggestionActivity::class.java)
            true
        }
        menu.findItem(R.id.nav_referrals).setOnMenuItemClickListener {
            ViewUtils.moveToActivity(this, ReferralsActivity::class.java)
            true
        }
        menu.findItem(R.id.nav_logout).setOnMenuItemClickListener {
            handleLogOut()
            true
        }
        bottomNav.menu.findItem(R.id.nav_premium).setOnMenuItemClickListener {
            ViewUtils.moveToActivity(this, SubscriptionsActivity::class.java)
            true
        }
    }

    private fun setupMenuForStationTypeSelection(menu: Menu) {
        // Hides the item for the type already selected, so only the other type can be picked.
        // Example: Cars with boat stations hides nav_cars and leaves nav_boats; without boat
        // stations both items are hidden, whatever the type.
        val navCars = menu.findItem(R.id.nav_cars)
        val navBoats = menu.findItem(R.id.nav_boats)
        when (AppSession.stationType) {
            StationType.Cars -> navCars.isVisible = false
            StationType.Boats -> navBoats.isVisible = false
            else -> {}
        }
        if (!AppSession.hasBoatStations()) {
            navCars.isVisible = false
            navBoats.isVisible = false
        }
        // Both listeners pass the current AppSession.stationType to
        // StationUtils.setStationTypeSelectedToUser.
        navCars.setOnMenuItemClickListener {
            StationUtils.setStationTypeSelectedToUser(this, apiCall, AppSession.stationType)
            true
        }
        navBoats.setOnMenuItemClickListener {
            StationUtils.setStationTypeSelectedToUser(this, apiCall, AppSession.stationType)
            true
        }
    }

    private fun setupByStationType() {
        // Sets the drawer header background by station type; for any other value the layout's own
        // background is left as it is.
        when (AppSession.stationType) {
            StationType.Cars -> {
                navContainerView.setBackgroundResource(R.drawable.img_header_background)
            }

            StationType.Boats -> {
                navContainerView.setBackgroundResource(R.drawable.bg_header_gradient)
            }

            else -> {}
        }
    }

    private fun setHeaderViewDetails() {
        // A null user gives a null title and a score of 0. Example: a user with score 120 gets the
        // menu_your_points pattern filled with 120.
        val user = AppSession.currentUser
        ViewUtils.getImageSwissArmyKnife(navHeaderImage, user?.picture)
        navHeaderTitle.text = user?.username
        val userPoints = String.format(getString(R.string.menu_your_points), user?.score ?: 0L)
        navHeaderSubtitle.text = userPoints
    }

    private fun setAdminMenuItems() {
        // Called from onResume, when the drawer opens, and after a fresh user arrives from the
        // server. The admin entry needs StationManager or higher, and the premium tab is hidden
        // from Core level and up.
        navView.menu.findItem(R.id.nav_admin).isVisible = AppSession.isUserAdminAtLeast(AdminType.StationManager)

        bottomNav.menu.findItem(R.id.nav_premium).isVisible = AppSession.isUserAdminLowerThan(AdminType.Core)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        val navController = findNavController(R.id.nav_host_fragment)
        appBarConfiguration =
            AppBarConfiguration
                .Builder(
                    setOf(R.id.nav_home, R.id.nav_favourites, R.id.nav_premium, R.id.nav_scores, R.id.nav_profile),
                ).setOpenableLayout(drawerLayout)
                .setFallbackOnNavigateUpListener { false }
                .build()
        setupActionBarWithNavController(navController, appBarConfiguration)
        bottomNav.setupWithNavController(navController)
        drawerLayout.addDrawerListener(
            object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(
                    drawerView: View,
                    slideOffset: Float,
                ) {}

                // Opening the drawer refreshes the menus and header from the cached user at once,
                // then asks the server for a fresh user, which fills them again on success.
                override fun onDrawerOpened(drawerView: View) {
                    setAdminMenuItems()
                    setHeaderViewDetails()
                    getUserDataUpdate()
                }

                override fun onDrawerClosed(drawerView: View) {}

                override fun onDrawerStateChanged(newState: Int) {}
            },
        )
    }

    private fun getUserDataUpdate() {
        val user = AppSession.currentUser
        // On success the fetched user replaces AppSession.currentUser before the menus and header
        // are rebuilt, so both read the new data. On failure nothing changes and the cached user
        // stays.
        apiCall.getUser(user?.id, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(userViewModel: UserViewModel) {
                AppSession.currentUser = userViewModel
                setAdminMenuItems()
                setHeaderViewDetails()
            }

            override fun fail(
                apiError: ApiError,
                apiErrorType: ApiErrorType,
            ) {

            }
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        // The drawer is passed to navigateUp through appBarConfiguration, so on a top-level
        // destination this opens the drawer instead of going back.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * These callbacks come from ToolbarActionsListener and let hosted screens hide or show the
     * toolbar and bottom bar.
     */
    override fun shouldHideToolbar() {
        supportActionBar?.hide()
    }

    override fun shouldShowToolbar() {
        supportActionBar?.show()
    }

    override fun shouldHideBottomNavigation() {
        // Checks whether the lateinit property has been set, because reading it before initView
        // assigns it would throw UninitializedPropertyAccessException.
        if (::bottomNav.isInitialized) {
            bottomNav.visibility = View.GONE
        }
    }

    override fun shouldShowBottomNavigation() {
        if (::bottomNav.isInitialized) {
            bottomNav.visibility = View.VISIBLE
        }
    }

    override fun homeButtonClicked() {
        drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * actionId goes unchanged to NavController.navigate, so it must be an action or destination id
     * in the current graph.
     */
    override fun changeFragmentRequested(actionId: Int) {
        navController.navigate(actionId)
    }

    private fun handleLogOut() {
        // Signs out first, then opens the authentication screen and finishes this activity, so
        // back navigation cannot return to the signed-in screen.
        AuthUtils.signOut(this)
        ViewUtils.moveToActivityFinishingCurrent(this, AuthenticationActivity::class.java)
    }

    private fun prepareInitialDialogsToShow() {
        // A when block picks only the first branch that matches, so at most one popup is scheduled
        // per onCreate. The order is the Black Friday Pro promo, then the yearly Pro promo, then
        // the review prompt. Both promos require a user below Pro level and a stored flag that is
        // not yet set.
        when {
            AppSession.currentConfig.showProBlackFridayPromotionPopup &&
                !SharedPrefsUtils.getFlag(
                    this,
                    "pro_black_friday_subscription_promo_shown",
                ) &&
                AppSession.isUserAdminLowerThan(AdminType.Pro) -> {
                showProBlackFridaySubscriptionPromotionDialog()
            }
            AppSession.currentConfig.showProYearlyPromotionPopup &&
                !SharedPrefsUtils.getFlag(this, "pro_subscription_promo_shown") &&
                AppSession.isUserAdminLowerThan(AdminType.Pro) -> {
                showProYearlySubscriptionPromotionDialog()
            }
            AppSession.currentConfig.showAppReviewPopup &&
                !SharedPrefsUtils.getFlag(this, "in_app_review_shown") ->

                showAppReviewDialog()
            else -> {}
        }
    }

    private fun showProYearlySubscriptionPromotionDialog() {
        // Waits 2500 ms on the main looper. The activity may have been finished or destroyed
        // during that time, so the dialog is shown only if it is still alive.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed && !isFinishing) {
                val view =
                    PopupSubscriptionYearlyPro.newInstance(
                        object : PopupSubscriptionYearlyPro.Action {
                            override fun purchase() {
                                // Starts the ProYearly subscription purchase, and purchaseUtils
                                // records that a purchase has begun. The result comes back through
                                // onProductPurchased or onBillingError.
                                billingProcessor.subscribe(this@MainActivity, SubscriptionType.ProYearly.code)
                                purchaseUtils.handlePurchaseStarted()
                            }
                        },
                    )
                view.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWithNoBackground)
                view.show(supportFragmentManager, "PopupSubsYearlyPro")
            }
        }, 2500)
    }

    private fun showProBlackFridaySubscriptionPromotionDialog() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed && !isFinishing) {
                val view =
                    PopupSubscriptionProBlackFriday.newInstance(
                        object : PopupSubscriptionProBlackFriday.Action {
                            override fun purchase() {
                                // This promo subscribes to the Pro product, not ProYearly, and
                                // otherwise follows the same purchase path as the yearly popup.
                                billingProcessor.subscribe(this@MainActivity, SubscriptionType.Pro.code)
                                purchaseUtils.handlePurchaseStarted()
                            }
                        },
                    )
                view.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWithNoBackground)
                view.show(supportFragmentManager, "PopupSubsBFPro")
            }
        }, 2500)
    }

    private fun showAppReviewDialog() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed && !isFinishing) {
                // Without a current user or a creation date, the delayed block returns and no
                // review is requested.
                val userCreatedAt = AppSession.currentUser?.createdAt ?: return@postDelayed
                val dateNow = Date().time
                // We don't show it if user is less than 1 month old.
                if (dateNow - userCreatedAt.time > 2629746000) {
                    val manager = ReviewManagerFactory.create(this@MainActivity)
                    val request = manager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            manager.launchReviewFlow(this@MainActivity, task.result)
                        }
                        // The flag is saved whether or not the request succeeded, so
                        // prepareInitialDialogsToShow will not choose the review prompt again.
                        SharedPrefsUtils.saveFlag(this, "in_app_review_shown", true)
                    }
                }
            }
        }, 2500)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If permission was granted, location updates start again. Otherwise the dialog is shown,
        // and its action asks for the permissions once more.
        if (LocationUtils.checkPermissions(this, requestCode, grantResults)) {
            requestLocationUpdates()
        } else {
            val permissionsToRequest = LocationUtils.getPermissionsToRequest()
            val permissionsDenied =
                permissionsToRequest.any { permission -> !shouldShowRequestPermissionRationale(permission) }
            DialogUtils.showPermissionsNotGrantedDialog(
                this,
                getString(R.string.message_permission_location_not_granted),
                permissionsDenied,
            ) {
                LocationUtils.requestPermissions(this)
            }
        }
    }

    private fun requestLocationUpdates() {
        LocationUtils.startLocationUpdates(
            this,
            object : LocationUtils.OnLocationUpdateListener {
                override fun gotLocation(location: Location) {
                    val currentLocation = AppSession.currentLocation
                    // Drops fixes with exactly the same latitude and longitude as the stored one.
                    // A null stored location never matches, so the first fix is always stored and
                    // posted as a LocationUpdateEvent.
                    if (currentLocation?.latitude == location.latitude &&
                        currentLocation.longitude == location.longitude
                    ) {
                        return
                    }
                    AppSession.currentLocation = location
                    EventBus.post(LocationUpdateEvent(location))
                }

                override fun noPermission() {
                    // Without permission, the request is made here, and its outcome comes back to
                    // onRequestPermissionsResult, which restarts updates once permission is
                    // granted.
                    LocationUtils.requestPermissions(this@MainActivity)
                }
            },
        )
    }

    override fun onProductPurchased(
        productId: String,
        details: TransactionDetails?,
    ) {
        // Each finished purchase goes to PurchaseUtils together with the API client, using the
        // product id; the transaction details are not passed on.
        purchaseUtils.handlePurchasedProduct(apiCall, productId)
    }

    override fun onPurchaseHistoryRestored() {
        val subscriptionList = billingProcessor.listOwnedSubscriptions()
        purchaseUtils.handlePurchaseHistory(apiCall, subscriptionList)
    }

    override fun onBillingError(
        errorCode: Int,
        error: Throwable?,
    ) {
        purchaseUtils.handlePurchaseError(errorCode, error)
    }

    override fun onBillingInitialized() {
        Logging.debug(TAG, "Billing client initialised.")
        // First passes the locally known owned subscriptions to PurchaseUtils, then asks the
        // billing client to reload owned purchases from Google; only that call's returned value is
        // logged.
        val subscriptionList = billingProcessor.listOwnedSubscriptions()
        purchaseUtils.handlePurchaseHistory(apiCall, subscriptionList)
        val subscriptionsUpdated = billingProcessor.loadOwnedPurchasesFromGoogle()
        Logging.debug(TAG, "Trying to load subscriptions history $subscriptionsUpdated.")
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
