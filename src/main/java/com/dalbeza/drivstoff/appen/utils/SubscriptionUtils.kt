/*
 * Builds the ordered feature list shown for each subscription tier. Each entry pairs a title
 * string, a detail string, an icon and a colour resource. The tiers nest: Plus adds entries 4 and
 * 5 to Core's list, and Pro adds 6, 7 and 8 to Plus's, while entry 1 stays last in every list.
 * Every call builds a new list, so two calls never return the same instance.
 */
package com.dalbeza.drivstoff.appen.utils

import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.models.SubscriptionDetail

object SubscriptionUtils {
    val detailsForCore: List<SubscriptionDetail> @JvmName("detailsForCoreProperty") get() = getDetailsForCore()
    val detailsForPlus: List<SubscriptionDetail> @JvmName("detailsForPlusProperty") get() = getDetailsForPlus()
    val detailsForPro: List<SubscriptionDetail> @JvmName("detailsForProProperty") get() = getDetailsForPro()

    /**
     * Three entries, in the order 2, 3, 1.
     */
    fun getDetailsForCore(): List<SubscriptionDetail> {
        // Order entries in order you want them to show on screen.
        val detailItems: MutableList<SubscriptionDetail> = mutableListOf()

        // Entry 2 comes first in all three tiers, followed by entry 3.
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_2, R.string.subscription_details_item_2,
                R.drawable.ic_subs_latest, R.color.colorSubsLatest
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_3, R.string.subscription_details_item_3,
                R.drawable.ic_subs_customization, R.color.colorSubsCustomization
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_1, R.string.subscription_details_item_1,
                R.drawable.ic_subs_support, R.color.colorSubsSupport
            )
        )

        return detailItems
    }

    /**
     * Five entries, in the order 2, 3, 4, 5, 1; the first two match Core's list.
     */
    fun getDetailsForPlus(): List<SubscriptionDetail> {
        // Order entries in order you want them to show on screen.
        val detailItems: MutableList<SubscriptionDetail> = mutableListOf()

        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_2, R.string.subscription_details_item_2,
                R.drawable.ic_subs_latest, R.color.colorSubsLatest
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_3, R.string.subscription_details_item_3,
                R.drawable.ic_subs_customization, R.color.colorSubsCustomization
            )
        )
        // Entries 4 and 5 are what Plus adds over Core, inserted before the closing entry 1.
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_4, R.string.subscription_details_item_4,
                R.drawable.ic_subs_no_ads, R.color.colorSubsNoAds
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_5, R.string.subscription_details_item_5,
                R.drawable.ic_subs_notifications, R.color.colorSubsNotifications
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_1, R.string.subscription_details_item_1,
                R.drawable.ic_subs_support, R.color.colorSubsSupport
            )
        )

        return detailItems
    }

    /**
     * Eight entries: the four leading entries of Plus, then 6, 7 and 8, then 1.
     */
    fun getDetailsForPro(): List<SubscriptionDetail> {
        // Order entries in order you want them to show on screen.
        val detailItems: MutableList<SubscriptionDetail> = mutableListOf()

        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_2, R.string.subscription_details_item_2,
                R.drawable.ic_subs_latest, R.color.colorSubsLatest
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_3, R.string.subscription_details_item_3,
                R.drawable.ic_subs_customization, R.color.colorSubsCustomization
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_4, R.string.subscription_details_item_4,
                R.drawable.ic_subs_no_ads, R.color.colorSubsNoAds
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_5, R.string.subscription_details_item_5,
                R.drawable.ic_subs_notifications, R.color.colorSubsNotifications
            )
        )
        // Entries 6, 7 and 8 are what Pro adds over Plus.
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_6, R.string.subscription_details_item_6,
                R.drawable.ic_subs_statistics, R.color.colorSubsStatistics
            )
        )
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_7, R.string.subscription_details_item_7,
                R.drawable.ic_subs_discounts, R.color.colorSubsDiscounts
            )
        )
        // The only entry that passes a fifth argument, false; every other entry leaves that value
        // to SubscriptionDetail's constructor.
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_8, R.string.subscription_details_item_8,
                R.drawable.ic_subs_color_coded, R.color.colorSubsColorCoded, false
            )
        )
        // Kept last to match the position of entry 1 in the Core and Plus lists.
        detailItems.add(
            SubscriptionDetail(
                R.string.subscription_title_item_1, R.string.subscription_details_item_1,
                R.drawable.ic_subs_support, R.color.colorSubsSupport
            )
        )

        return detailItems
    }
}
