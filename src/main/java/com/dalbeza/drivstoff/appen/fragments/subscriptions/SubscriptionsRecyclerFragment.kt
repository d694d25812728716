/*
 * Shows one subscription tier's feature list and purchase buttons, with the tier taken from a
 * serialized fragment argument. newInstance stores the type in the arguments bundle, and onCreate
 * reads it back. onViewCreated then binds the views, wires the click listeners, sets the button
 * labels and fills the list, in that order, because each later step uses the lateinit views set by
 * initView. Button labels depend on how the current user's adminType compares with the shown tier.
 * Purchase requests go to the hosting context through SubscriptionListener, which is held only
 * between onAttach and onDetach.
 */
package com.dalbeza.drivstoff.appen.fragments.subscriptions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.recycler.SubscriptionsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.enums.AdminType
import com.dalbeza.drivstoff.appen.enums.SubscriptionType
import com.dalbeza.drivstoff.appen.interfaces.SubscriptionListener
import com.dalbeza.drivstoff.appen.models.SubscriptionDetail
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.SubscriptionUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import com.dalbeza.drivstoff.appen.utils.strikethrough

class SubscriptionsRecyclerFragment : Fragment() {
    private var subscriptionListener: SubscriptionListener? = null
    /**
     * Core remains the tier when the fragment has no arguments, for example when it is created
     * directly instead of through newInstance.
     */
    private var subscriptionType = SubscriptionType.Core
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: SubscriptionsRecyclerViewAdapter
    private lateinit var subsBuyButton: Button
    private lateinit var subsExtraBuyButton: Button

    companion object {
        private const val ARG_SUBSCRIPTION_TYPE = "SubscriptionsRecyclerFragment.SubscriptionType"

        @JvmStatic
        fun newInstance(subscriptionType: SubscriptionType): SubscriptionsRecyclerFragment {
            val fragment = SubscriptionsRecyclerFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ARG_SUBSCRIPTION_TYPE, subscriptionType)
            }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement
        // SubscriptionListener, so every host must implement it.
        subscriptionListener = context as SubscriptionListener
    }

    override fun onDetach() {
        super.onDetach()
        // Click handlers call the listener with ?., so a click after detach does nothing.
        subscriptionListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key makes getSerializable return null, and casting null to the non-null
            // SubscriptionType throws.
            subscriptionType = it.getSerializable(ARG_SUBSCRIPTION_TYPE) as SubscriptionType
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initListeners()
        setupViewDetails()
        initRecyclerView()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.subscriptions_recycler_view)
        subsBuyButton = view.findViewById(R.id.subscriptions_buy_button)
        subsExtraBuyButton = view.findViewById(R.id.subscriptions_buy_extras_button)
    }

    private fun initListeners() {
        // The label doubles as state: a purchase fires only when the button does not show the
        // subscribed text set in setupViewDetails. For example, a Plus user on the Core tab sees
        // downgrade and can still request Core, while a Core user sees subscribed and nothing
        // happens.
        subsBuyButton.setOnSingleClickListener {
            when (subscriptionType) {
                SubscriptionType.Core -> if (subsBuyButton.text != getText(R.string.subscription_popup_button_subscribed)) {
                    subscriptionListener?.onPurchaseProduct(SubscriptionType.Core)
                }

                SubscriptionType.Plus -> if (subsBuyButton.text != getText(R.string.subscription_popup_button_subscribed)) {
                    subscriptionListener?.onPurchaseProduct(SubscriptionType.Plus)
                }

                SubscriptionType.Pro -> if (subsBuyButton.text != getText(R.string.subscription_popup_button_subscribed)) {
                    subscriptionListener?.onPurchaseProduct(SubscriptionType.Pro)
                }

                else -> {}
            }
        }

        // The extra button acts only on the Pro tab and requests ProYearly. It checks the main buy
        // button's label, so it does nothing once that label reads subscribed.
        subsExtraBuyButton.setOnSingleClickListener {
            when (subscriptionType) {
                SubscriptionType.Pro -> if (subsBuyButton.text != getText(R.string.subscription_popup_button_subscribed)) {
                    subscriptionListener?.onPurchaseProduct(subscriptionType = SubscriptionType.ProYearly)
                }

                else -> {}
            }
        }
    }

    private fun setupViewDetails() {
        // Resets both buttons first, so the extra button stays hidden unless setTextsForPro
        // reveals it.
        subsBuyButton.visibility = View.VISIBLE
        subsExtraBuyButton.visibility = View.GONE

        when (subscriptionType) {
            SubscriptionType.Core -> setTextsForCore()

            SubscriptionType.Plus -> setTextsForPlus()

            SubscriptionType.Pro -> setTextsForPro()

            else -> {}
        }
    }

    private fun setTextsForCore() {
        // A null user is treated as None. Any adminType outside these four falls to the else
        // branch, which shows subscribed and so blocks the click handler.
        when (AppSession.currentUser?.adminType ?: AdminType.None) {
            AdminType.None -> subsBuyButton.text = getText(R.string.subscription_button_core)

            AdminType.Core -> subsBuyButton.text =
                getText(R.string.subscription_popup_button_subscribed)

            AdminType.Plus -> subsBuyButton.text =
                getText(R.string.subscription_popup_button_downgrade)

            AdminType.Pro -> subsBuyButton.text =
                getText(R.string.subscription_popup_button_downgrade)

            else -> subsBuyButton.text = getText(R.string.subscription_popup_button_subscribed)
        }
    }

    private fun setTextsForPlus() {
        // Here Core users see upgrade and Pro users see downgrade, so both can still request Plus.
        when (AppSession.currentUser?.adminType ?: AdminType.None) {
            AdminType.None -> subsBuyButton.text = getText(R.string.subscription_button_plus)

            AdminType.Core -> subsBuyButton.text =
                getText(R.string.subscription_popup_button_upgrade)

            AdminType.Plus -> subsBuyButton.text =
                getText(R.string.subscription_popup_button_subscribed)

            AdminType.Pro -> subsBuyButton.text =
                getText(R.string.subscription_popup_button_downgrade)

            else -> subsBuyButton.text = getText(R.string.subscription_popup_button_subscribed)
        }
    }

    private fun setTextsForPro() {
        // For None, Core and Plus users, the extra yearly button appears only when
        // showProYearlyPromotionPopup is true. Pro users get subscribed, and the extra button
        // stays hidden.
        when (AppSession.currentUser?.adminType ?: AdminType.None) {
            AdminType.None -> {
                subsBuyButton.text = getText(R.string.subscription_button_pro)

                if (AppSession.currentConfig.showProYearlyPromotionPopup) {
                    subsExtraBuyButton.visibility = View.VISIBLE
                    // The label is the formatted string with the two literal strings passed to
                    // strikethrough.
                    subsExtraBuyButton.text = getString(R.string.subscription_button_extra_pro)
                        .strikethrough("$42.99", "469,00")
                }
            }

            AdminType.Core -> {
                subsBuyButton.text = getText(R.string.subscription_popup_button_upgrade)

                if (AppSession.currentConfig.showProYearlyPromotionPopup) {
                    subsExtraBuyButton.visibility = View.VISIBLE
                    subsExtraBuyButton.text = getString(R.string.subscription_button_extra_pro)
                        .strikethrough("$42.99", "469,00")
                }
            }

            AdminType.Plus -> {
                subsBuyButton.text = getText(R.string.subscription_popup_button_upgrade)

                if (AppSession.currentConfig.showProYearlyPromotionPopup) {
                    subsExtraBuyButton.visibility = View.VISIBLE
                    subsExtraBuyButton.text = getString(R.string.subscription_button_extra_pro)
                        .strikethrough("$42.99", "469,00")
                }
            }

            AdminType.Pro -> subsBuyButton.text =
                getText(R.string.subscription_popup_button_subscribed)

            else -> subsBuyButton.text = getText(R.string.subscription_popup_button_subscribed)
        }
    }

    private fun initRecyclerView() {
        val subscriptionDetails = prepareSubscriptionDetailsForListing()

        // The activity serves as the layout manager's context, and it is attached here because
        // this runs from onViewCreated.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = SubscriptionsRecyclerViewAdapter(subscriptionDetails)
        recyclerView.adapter = adapter
    }

    private fun prepareSubscriptionDetailsForListing(): List<SubscriptionDetail> {
        // The list comes from SubscriptionUtils for the three known tiers. Any other type yields
        // an empty list, so the recycler shows no rows.
        return when (subscriptionType) {
            SubscriptionType.Core -> {
                SubscriptionUtils.detailsForCore
            }

            SubscriptionType.Plus -> {
                SubscriptionUtils.detailsForPlus
            }

            SubscriptionType.Pro -> {
                SubscriptionUtils.detailsForPro
            }

            else -> ArrayList()
        }
    }
}
