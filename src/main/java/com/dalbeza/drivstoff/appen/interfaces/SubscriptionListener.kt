/*
 * Callback for requesting the purchase of a given subscription type.
 */
package com.dalbeza.drivstoff.appen.interfaces

import com.dalbeza.drivstoff.appen.enums.SubscriptionType

interface SubscriptionListener {
    fun onPurchaseProduct(subscriptionType: SubscriptionType)
}
