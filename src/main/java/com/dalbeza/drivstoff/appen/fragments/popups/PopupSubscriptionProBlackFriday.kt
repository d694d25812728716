/*
 * Shows a Black Friday offer dialog for a Pro subscription, with a purchase button and an
 * underlined-style cancel label. onViewCreated binds the views, attaches the listeners and then
 * fills every text from string resources. That order matters, because the later steps read
 * lateinit fields set by initView. Both buttons dismiss the dialog and store
 * pro_black_friday_subscription_promo_shown as true, so the flag is set whichever button is
 * pressed. Only the purchase button forwards to the caller's Action, and closing the dialog any
 * other way writes no flag here.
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
 * action is optional. With null, the purchase button still dismisses the dialog and sets the flag,
 * but starts nothing.
 */
class PopupSubscriptionProBlackFriday(private val action: Action? = null) : DialogFragment() {

    interface Action {
        fun purchase()
    }

    private lateinit var cancelButton: TextView
    private lateinit var subscribeButton: Button

    private lateinit var titleTextView: TextView
    private lateinit var promotion1TextView: TextView
    private lateinit var promotion2TextView: TextView
    private lateinit var subtitle1TextView: TextView
    private lateinit var subtitle2TextView: TextView

    companion object {
        /**
         * TAG labels this dialog's debug log lines for showing and closing.
         */
        const val TAG = "PopupSubsBFPro"

        fun newInstance(action: Action): PopupSubscriptionProBlackFriday {
            return PopupSubscriptionProBlackFriday(action)
        }
    }

    override fun onStart() {
        super.onStart()
        // Width fills the screen and height wraps the content. This is done in onStart because the
        // window is available by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.popup_sale_pro_black_friday, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logging.debug(TAG, "Showing.")

        initView(view)
        initListeners()
        // setViewDetails runs after initView, since it writes into the lateinit views bound there.
        setViewDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Logging.debug(TAG, "Closed.")
    }

    private fun initView(view: View) {
        subscribeButton = view.findViewById(R.id.sale_pro_black_friday_purchase_button)
        cancelButton = view.findViewById(R.id.sale_pro_black_friday_cancel_button)

        titleTextView = view.findViewById(R.id.sale_pro_black_friday_title)
        promotion1TextView = view.findViewById(R.id.sale_pro_black_friday_promotion1)
        promotion2TextView = view.findViewById(R.id.sale_pro_black_friday_promotion2)
        subtitle1TextView = view.findViewById(R.id.sale_pro_black_friday_subtitle1)
        subtitle2TextView = view.findViewById(R.id.sale_pro_black_friday_subtitle2)
    }

    private fun initListeners() {
        cancelButton.setOnSingleClickListener {
            dismiss()
            // This key must match the one in the purchase listener below, so both choices mark the
            // same offer.
            SharedPrefsUtils.saveFlag(requireContext(), "pro_black_friday_subscription_promo_shown", true)
        }
        subscribeButton.setOnSingleClickListener {
            dismiss()
            action?.purchase()
            // The flag is saved after purchase returns, with the same key the cancel listener
            // uses.
            SharedPrefsUtils.saveFlag(requireContext(), "pro_black_friday_subscription_promo_shown", true)
        }
    }

    private fun setViewDetails() {
        subscribeButton.text = getString(R.string.popup_black_friday_pro_subscribe)
        // The cancel label goes through underscore before it is displayed.
        cancelButton.text = getString(R.string.popup_black_friday_pro_cancel).underscore()

        titleTextView.text = getString(R.string.popup_black_friday_pro_title)
        promotion1TextView.text = getString(R.string.popup_black_friday_pro_promotion1)
        promotion2TextView.text = getString(R.string.popup_black_friday_pro_promotion2)
        // The subtitle text is passed to strikethrough together with two literal price strings.
        subtitle1TextView.text = getString(R.string.popup_black_friday_pro_subtitle1).strikethrough("$3,49", "39,00kr")
        subtitle2TextView.text = getString(R.string.popup_black_friday_pro_subtitle2)
    }
}
