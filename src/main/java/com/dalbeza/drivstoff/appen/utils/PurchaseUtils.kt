/*
 * Keeps the current user's recorded subscription products, their admin tier and the server in step
 * with billing events, and reports those events to the Facebook app-events logger. A new purchase
 * goes through handlePurchasedProduct and a restore goes through handlePurchaseHistory. Both end
 * in addPurchase or removePurchase, which edit the product list on AppSession's current user and
 * then work out adminType again through giveRights. Server updates go through ApiCall with
 * callbacks that only log, so the local list and adminType change before the server answers and
 * whatever it answers. The companion's getHighestRankingProduct is the shared rule for picking one
 * tier out of many product codes.
 */
package com.dalbeza.drivstoff.appen.utils

import android.content.Context
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.SubscriptionType
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class PurchaseUtils(context: Context) {

    companion object {
        private const val TAG = "PurchaseUtils"

        /**
         * Maps each code to a SubscriptionType, sorts in descending order of that type's natural
         * ordering and returns the type of the first code. Codes with no type sort last, so null
         * comes back only for a null or empty list or when no code is recognised. Example: one
         * unrecognised code plus one that maps to Core yields Core.
         */
        fun getHighestRankingProduct(products: List<String>?): SubscriptionType? {
            if(products.isNullOrEmpty()) return null

            products.sortedByDescending { getHighestRankingProduct(it) }.forEach { code ->
                return getHighestRankingProduct(code)
            }

            return null
        }

        /**
         * String overload, used above both as the sort key and to map the winning code.
         */
        private fun getHighestRankingProduct(code: String): SubscriptionType? {
            return SubscriptionType.getByCode(code)
        }
    }

    private var facebookLogger = AppEventsLogger.newLogger(context)

    fun handlePurchaseStarted() {
        facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT)
    }

    /**
     * The error code is logged locally, but Facebook receives only a fixed event name without the
     * code.
     */
    fun handlePurchaseError(errorCode: Int, error: Throwable?) {
        Logging.error(TAG, "Billing error code $errorCode.", error)
        facebookLogger.logEvent("purchase_billing_error_android")
    }

    /**
     * Makes the user's recorded products match a restored list: only the top-ranking restored code
     * is kept, and every other restored code is removed both locally and on the server.
     */
    fun handlePurchaseHistory(apiCall: ApiCall, products: List<String>) {
        Logging.debug(TAG, "Restore purchases.")

        // If admin type was set manually, skip billing restore events.
        if(checkIfAdminSetManually()) return

        facebookLogger.logEvent("restored_purchases_android")

        val highestRankingProduct = getHighestRankingProduct(products)

        // With no recognised code, including an empty restored list, everything the user has
        // recorded is removed, not only the restored codes.
        if(highestRankingProduct == null) {
            // Iterate over a copy, as removing a product modifies the user's list
            AppSession.getCurrentUser()?.purchasedProducts?.toList()?.forEach {
                handleRemoveProduct(apiCall, it)
            }

            return
        }

        var codeToAdd = ""
        // When several codes map to the top type, the last one is kept. Every other code goes
        // through removal even if the user never recorded it, so each one still sends a server
        // update and a cancellation event.
        products.forEach {
            if(SubscriptionType.getByCode(it) == highestRankingProduct) {
                codeToAdd = it
            } else {
                // Remove all others
                handleRemoveProduct(apiCall, it)
            }
        }

        if(!codeToAdd.isNullOrBlank()) {
            handlePurchasedProduct(apiCall, codeToAdd)
        }
    }

    /**
     * Records the purchase locally first, which also updates adminType. It then saves the purchase
     * to the server asynchronously and logs a purchase value to Facebook. These values are fixed
     * USD amounts per type, and a code with no matching type logs no purchase.
     */
    fun handlePurchasedProduct(apiCall: ApiCall, productId: String) {
        Logging.debug(TAG, "Purchasing product $productId")
        addPurchase(productId)

        // id is null when no user is in session; it is passed on unchanged.
        val id = AppSession.getCurrentUser()?.id
        apiCall.updatePurchase(id, productId, true, object: ApiCallImpl.CallbackInterface<String> {
            override fun success(responseObj: String) {
                Logging.debug(TAG, "Purchased product saved $productId")
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                Logging.error(TAG, "Failed to save purchase!" + " " + apiError.error)
            }
        })

        // Log to facebook
        when(SubscriptionType.getByCode(productId)) {
            SubscriptionType.Core -> {
                facebookLogger.logPurchase(BigDecimal(1.49), Currency.getInstance(Locale.US))

            }
            SubscriptionType.Plus  -> {
                facebookLogger.logPurchase(BigDecimal(2.99), Currency.getInstance(Locale.US))
            }
            SubscriptionType.Pro -> {
                facebookLogger.logPurchase(BigDecimal(3.49), Currency.getInstance(Locale.US))
            }
            SubscriptionType.ProYearly -> {
                facebookLogger.logPurchase(BigDecimal(12.99), Currency.getInstance(Locale.US))
            }
            else -> {}
        }
    }

    /**
     * Appends to the user's list, or to a new list when the user has none. add does not check for
     * an existing entry, so a code already present is stored twice. With no current user the new
     * list is dropped.
     */
    private fun addPurchase(code: String) {
        val previousPurchases: MutableList<String> = AppSession.getCurrentUser()?.purchasedProducts ?: mutableListOf()
        previousPurchases.add(code)
        AppSession.getCurrentUser()?.purchasedProducts = previousPurchases
        giveRights()
    }

    /**
     * removePurchase does nothing for a code that was never recorded, but the server update and
     * the cancellation event are still sent.
     */
    private fun handleRemoveProduct(apiCall: ApiCall, code: String) {
        Logging.debug(TAG, "Removing product $code")
        removePurchase(code)

        val id = AppSession.getCurrentUser()?.id
        apiCall.updatePurchase(id, code, false, object: ApiCallImpl.CallbackInterface<String> {
            override fun success(responseObj: String) {
                Logging.debug(TAG, "Purchased product removed $code")
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                Logging.error(TAG, "Failed to remove purchase!" + " " + apiError.error)
            }
        })

        facebookLogger.logEvent("purchase_cancelled_android" )
    }

    private fun removePurchase(code: String) {
        // remove drops only the first matching entry, so a duplicated code leaves one copy behind.
        AppSession.getCurrentUser()?.purchasedProducts?.remove(code)
        giveRights()
    }

    /**
     * Sets adminType from the top-ranking recorded product, and Pro and ProYearly both map to
     * AdminType.Pro. When no recorded code maps to a type, adminType is left as it was.
     */
    private fun giveRights() {
        // Add admin based on highest subscription product.
        when(getHighestRankingProduct(AppSession.getCurrentUser()?.purchasedProducts)) {
            SubscriptionType.Core -> {
                AppSession.getCurrentUser()?.adminType = AdminType.Core
            }
            SubscriptionType.Plus -> {
                AppSession.getCurrentUser()?.adminType = AdminType.Plus
            }
            SubscriptionType.Pro, SubscriptionType.ProYearly -> {
                AppSession.getCurrentUser()?.adminType = AdminType.Pro
            }
            else -> {}
        }
    }

    private fun checkIfAdminSetManually(): Boolean {
        // If user is FirstLine admin or higher, skip
        if(AppSession.isUserAdminAtLeast(AdminType.FirstLine)) {
            return true
        }

        // If user has an admin type but no purchases, then it's set manually.
        if(AppSession.getCurrentUser()?.purchasedProducts.isNullOrEmpty() && (AppSession.getCurrentUser()?.adminType ?: AdminType.None) != AdminType.None) {
            return true
        }

        return false
    }
}
