package com.dalbeza.drivstoff.appen.fragments.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.utils.AppSession
import kotlin.jvm.JvmStatic

/**
 * Fragment for showing the user's statistics.
 */
class ProfileStatisticsFragment : Fragment() {

    // api call service
    private lateinit var apiCall: ApiCall

    // text views
    private lateinit var pointsNumberText: TextView
    private lateinit var rankingNumberText: TextView
    private lateinit var updatesNumberText: TextView
    private lateinit var confirmsNumberText: TextView
    private lateinit var referralsNumberText: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_profile_statistics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init api call
        apiCall = ApiCallImpl(requireContext())

        // view
        initView(view)
        // Fills the fields once the views are bound; onResume then repeats it.
        setupViewDetails()
    }


    override fun onResume() {
        super.onResume()
        // Runs again on every resume so the numbers follow any change to AppSession.currentUser
        // made while another screen was shown; onViewCreated has already bound the views, so the
        // lateinit fields are set by now.
        setupViewDetails()
    }

    /**
     * Retrieves reference to views.
     */
    private fun initView(view: View) {
        pointsNumberText = view.findViewById(R.id.stats_number_points)
        rankingNumberText = view.findViewById(R.id.stats_number_ranking)
        updatesNumberText = view.findViewById(R.id.stats_number_updates)
        confirmsNumberText = view.findViewById(R.id.stats_number_confirms)
        referralsNumberText = view.findViewById(R.id.stats_number_referrals)
    }

    /**
     * Sets up view details based on the current user.
     */
    private fun setupViewDetails() {
        // Read once so all five fields come from the same user object; a null user makes every
        // field read "0".
        val currentUser = AppSession.currentUser
        pointsNumberText.text = getOptionalNumberAsText(currentUser?.score)
        rankingNumberText.text = getOptionalNumberAsText(currentUser?.ranking)
        updatesNumberText.text = getOptionalNumberAsText(currentUser?.updates)
        confirmsNumberText.text = getOptionalNumberAsText(currentUser?.confirms)
        referralsNumberText.text = getOptionalNumberAsText(currentUser?.referrals)
    }

    /**
     * Returns the provided optional number as a text.
     * @param number the optional number to get as text
     * @return the number as a text value
     */
    private fun getOptionalNumberAsText(number: Long?): String {
        // A null value, whether from a missing user or a missing field, shows as "0" rather than
        // being left blank.
        if (number != null) return number.toString()
        return "0"
    }

    companion object {
        /**
         * Returns a new instance of ProfileStatisticsFragment.
         */
        @JvmStatic
        fun newInstance() = ProfileStatisticsFragment()
    }

}
