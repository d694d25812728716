/*
 * Shows three subscription pages and runs the Google Play purchase flow through one
 * BillingProcessor owned by the activity. onCreate creates the API client, PurchaseUtils and the
 * processor before any view, and the processor lives until onDestroy releases it. A buy request
 * arrives through onPurchaseProduct and Play answers in onActivityResult. The processor turns that
 * answer into onProductPurchased or onBillingError. Restoring goes from the options menu through a
 * popup to restorePurchases. After each purchase or restore, the owned subscriptions go to
 * PurchaseUtils and the pages are rebuilt so they show the new level.
 */
package com.dalbeza.drivstoff.appen.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.FragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.enums.SubscriptionType
import com.dalbeza.drivstoff.appen.fragments.popups.PopupRestorePurchases
import com.dalbeza.drivstoff.appen.fragments.subscriptions.SubscriptionsRecyclerFragment
import com.dalbeza.drivstoff.appen.interfaces.SubscriptionListener
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.PurchaseUtils
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

/**
 * Lists the Core, Plus and Pro subscriptions, one page each, and buys the chosen one through
 * Google Play. What a purchase grants is settled by PurchaseUtils once Play reports it.
 */
class SubscriptionsActivity :
    BaseDarkActivity(),
    SubscriptionListener,
    BillingProcessor.IBillingHandler {

    private lateinit var apiCall: ApiCall
    private lateinit var purchaseUtils: PurchaseUtils
    /**
     * Created in onCreate and used by both the buy path and the restore path; it is not to be used
     * after onDestroy releases it.
     */
    private lateinit var billingProcessor: BillingProcessor

    private lateinit var toolbar: Toolbar
    private lateinit var switchCore: TextView
    private lateinit var switchPlus: TextView
    private lateinit var switchPro: TextView
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscriptions)

        apiCall = ApiCallImpl(this)
        purchaseUtils = PurchaseUtils(this)
        // The activity receives the billing callbacks; the processor is released in onDestroy.
        billingProcessor =
            BillingProcessor(this, getString(R.string.google_service_api_key), this)
                .also {
                    // initialize starts the connection to Play; onBillingInitialized is called
                    // once it is ready.
                    it.initialize()
                }

        initView()
        setupToolbar()
        // Runs after initView because it reads viewPager.currentItem. On this first call that is
        // 0, so the Core page and switch are shown.
        setupViewPager()
        initListeners()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity is still its handler.
        billingProcessor.release()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Play purchase screen answers here; the processor turns its answer into the billing
        // callbacks below.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            // Results the processor does not recognise go to the default handling.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The restore entry is the only item; returning true makes the menu shown.
        menu.add(Menu.NONE, MENU_RESTORE, Menu.NONE, R.string.subscriptions_restore)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_RESTORE) {
            showRestorePurchasesPopup()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initView() {
        toolbar = findViewById(R.id.subscriptions_toolbar)
        switchCore = findViewById(R.id.subscriptions_filter_switch_core)
        switchPlus = findViewById(R.id.subscriptions_filter_switch_plus)
        switchPro = findViewById(R.id.subscriptions_filter_switch_pro)
        viewPager = findViewById(R.id.subscriptions_view_pager)
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.subscriptions_title)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(ViewUtils.getDrawableWithTint(this, R.drawable.ic_arrow_back, R.color.colorWhite))
    }

    /**
     * The page order matches the switches: Core, Plus, Pro. Also run after a purchase or restore,
     * so the buy buttons show the user's new level; the page shown is kept.
     */
    private fun setupViewPager() {
        // Read before the adapter is replaced. For example, on the Pro page (2) after a purchase,
        // the new pages are built and the pager jumps straight back to page 2 without animation.
        val currentPage = viewPager.currentItem
        val fragments: List<Fragment> = listOf(
            SubscriptionsRecyclerFragment.newInstance(SubscriptionType.Core),
            SubscriptionsRecyclerFragment.newInstance(SubscriptionType.Plus),
            SubscriptionsRecyclerFragment.newInstance(SubscriptionType.Pro)
        )
        viewPager.adapter = FragmentViewPagerAdapter(this, fragments)
        viewPager.setCurrentItem(currentPage, false)
        // Set directly, since on the first call the page callback from initListeners is not yet
        // registered.
        showSelectedSwitch(currentPage)
    }

    private fun initListeners() {
        // The indexes follow the page order built in setupViewPager.
        switchCore.setOnSingleClickListener { viewPager.currentItem = 0 }
        switchPlus.setOnSingleClickListener { viewPager.currentItem = 1 }
        switchPro.setOnSingleClickListener { viewPager.currentItem = 2 }

        // Swiping moves the selection of the switches as well.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showSelectedSwitch(position)
            }
        })
    }

    private fun showSelectedSwitch(position: Int) {
        // Exactly one switch is active for positions 0 to 2; any other position leaves none
        // active.
        switchCore.isActivated = position == 0
        switchPlus.isActivated = position == 1
        switchPro.isActivated = position == 2
    }

    private fun showRestorePurchasesPopup() {
        val popup = PopupRestorePurchases.newInstance(object : PopupRestorePurchases.Action {
            override fun restore() {
                restorePurchases()
            }
        })
        popup.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogWithNoBackground)
        popup.show(supportFragmentManager, PopupRestorePurchases.TAG)
    }

    /**
     * Reloads the owned subscriptions from Google and reconciles them as MainActivity does. When
     * Google cannot be reached the owned list is not current, so nothing is changed.
     */
    private fun restorePurchases() {
        // Returns whether the owned list was refreshed; the value is also logged.
        val subscriptionsUpdated = billingProcessor.loadOwnedPurchasesFromGoogle()
        Logging.debug(TAG, "Trying to load subscriptions history $subscriptionsUpdated.")
        if (subscriptionsUpdated) {
            purchaseUtils.handlePurchaseHistory(apiCall, billingProcessor.listOwnedSubscriptions())
            setupViewPager()
        }
    }

    override fun onPurchaseProduct(subscriptionType: SubscriptionType) {
        // The type's code is the product id given to Play. PurchaseUtils is told right after the
        // purchase screen is requested.
        billingProcessor.subscribe(this, subscriptionType.code)
        purchaseUtils.handlePurchaseStarted()
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        // PurchaseUtils settles the productId that Play reports, not the type that was requested.
        purchaseUtils.handlePurchasedProduct(apiCall, productId)
        setupViewPager()
    }

    override fun onPurchaseHistoryRestored() {
        // Same handling as a manual restore, but without the refresh check.
        val subscriptionList = billingProcessor.listOwnedSubscriptions()
        purchaseUtils.handlePurchaseHistory(apiCall, subscriptionList)
        setupViewPager()
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // Errors are only passed on; the pages stay as they are.
        purchaseUtils.handlePurchaseError(errorCode, error)
    }

    override fun onBillingInitialized() {
        Logging.debug(TAG, "Billing client initialised.")
    }

    companion object {
        private const val TAG = "SubscriptionsActivity"

        /**
         * Id of the restore menu item, checked in onOptionsItemSelected.
         */
        private const val MENU_RESTORE = 1
    }
}
