/*
 * Shows a dialog that promotes a yearly Pro subscription, with a purchase button and a cancel
 * label. onViewCreated binds the views, attaches the listeners and then sets every text from
 * string resources, in that required order. Both buttons dismiss the dialog and store
 * pro_subscription_promo_shown as true. That key differs from the Black Friday popup's key, so the
 * two offers are recorded separately. Only the purchase button calls the caller's Action.
 */
package com.dalbeza.drivstoff.appen.fragments.popups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import com.dalbeza.drivstoff.appen.utils.strikethrough
import com.dalbeza.drivstoff.appen.utils.underscore

/**
 * With a null action, pressing purchase only dismisses the dialog and saves the flag.
 */
class PopupSubscriptionYearlyPro(private val action: Action? = null) : DialogFragment() {

    interface Action {
        fun purchase()
    }

    private lateinit var cancelButton: TextView
    private lateinit var subscribeButton: Button

    private lateinit var titleTextView: TextView
    private lateinit var promotionTextView: TextView
    private lateinit var subtitle1TextView: TextView
    private lateinit var subtitle2TextView: TextView

    companion object {
        const val TAG = "PopupSubsYearlyPro"

        fun newInstance(action: Action): PopupSubscriptionYearlyPro {
            return PopupSubscriptionYearlyPro(action)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart, once it exists: full width, with height wrapping the
        // layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_sale_subscription_pro_yearly, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logging.debug(TAG, "Showing.")

        initView(view)
        initListeners()
        // setViewDetails depends on initView having assigned every lateinit view first.
        setViewDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logging.debug(TAG, "Closed.")
    }

    private fun initView(view: View) {
        subscribeButton = view.findViewById(R.id.sale_pro_yearly_purchase_button)
        cancelButton = view.findViewById(R.id.sale_pro_yearly_cancel_button)

        titleTextView = view.findViewById(R.id.sale_pro_yearly_title)
        promotionTextView = view.findViewById(R.id.sale_pro_yearly_promotion)
        subtitle1TextView = view.findViewById(R.id.sale_pro_yearly_subtitle1)
        subtitle2TextView = view.findViewById(R.id.sale_pro_yearly_subtitle2)
    }

    private fun initListeners() {
        cancelButton.setOnSingleClickListener {
            dismiss()
            // The same key is written by both listeners, so cancelling and purchasing leave the
            // same stored state.
            SharedPrefsUtils.saveFlag(requireContext(), "pro_subscription_promo_shown", true)
        }
        subscribeButton.setOnSingleClickListener {
            dismiss()
            action?.purchase()
            // The flag is written after the purchase callback returns.
            SharedPrefsUtils.saveFlag(requireContext(), "pro_subscription_promo_shown", true)
        }
    }

    private fun setViewDetails() {
        subscribeButton.text = getString(R.string.popup_yearly_pro_subscribe)
        cancelButton.text = getString(R.string.popup_yearly_pro_cancel).underscore()

        titleTextView.text = getString(R.string.popup_yearly_pro_title)
        promotionTextView.text = getString(R.string.popup_yearly_pro_promotion)
        subtitle1TextView.text = getString(R.string.popup_yearly_pro_subtitle1)
        // Unlike the Black Friday popup, strikethrough is applied to the second subtitle here,
        // with two literal price strings.
        subtitle2TextView.text = getString(R.string.popup_yearly_pro_subtitle2).strikethrough("$3,49", "39,00 KR")
    }
}
