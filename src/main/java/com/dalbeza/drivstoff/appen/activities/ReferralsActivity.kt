/*
 * Shows the current user's referrals in a horizontal list and lets them add more by picking
 * contacts. onCreate creates the API client before getData uses it. getData fills the list from
 * the server, and on failure it shows an empty list. Invite opens ContactsActivity for a result.
 * Any contacts that come back are appended to the adapter and then posted to the server one at a
 * time. The adapter stays null until the first load callback, so a result that arrives earlier is
 * saved but not shown.
 */
package com.dalbeza.drivstoff.appen.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseLightActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.ReferralsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.models.ReferralViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class ReferralsActivity : BaseLightActivity() {

    companion object {
        /**
         * This request code pairs the contacts picker launch with its handling in
         * onActivityResult.
         */
        const val REQUEST_SELECT_CONTACTS = 234
        /**
         * This is the key under which onActivityResult reads the selected contacts from the
         * returned intent.
         */
        const val ARG_CONTACTS = "ReferralsActivity.Result.Contacts"
        private const val TAG = "ReferralsActivity"
    }

    private lateinit var closeButton: AppCompatImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var inviteButton: Button
    private var adapter: ReferralsRecyclerViewAdapter? = null
    private lateinit var apiCall: ApiCall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referrals)
        StatusBarUtil.setTransparent(this)
        apiCall = ApiCallImpl(this)

        initView()
        initListeners()
        getData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_SELECT_CONTACTS) {
            // If the extra is missing or is not a List, the safe cast gives null. The
            // isNullOrEmpty check then skips both the adapter update and the save.
            val result = data?.getSerializableExtra(ARG_CONTACTS) as? List<ReferralViewModel>
            if (!result.isNullOrEmpty()) {
                adapter?.addReferrals(result)
                saveReferrals(result)
            }
        }
    }

    private fun initView() {
        closeButton = findViewById(R.id.referrals_close_button)
        recyclerView = findViewById(R.id.referrals_recycler_view)
        inviteButton = findViewById(R.id.referrals_invite_button)
    }

    private fun initListeners() {
        closeButton.setOnSingleClickListener {
            finish()
        }

        inviteButton.setOnSingleClickListener {
            val intent = Intent(this, ContactsActivity::class.java)
            startActivityForResult(intent, REQUEST_SELECT_CONTACTS)
        }
    }

    /**
     * Each call replaces the layout manager and the adapter. The referrals are copied into a
     * mutable list so that addReferrals can append to it later.
     */
    private fun setupViewDetails(referrals: List<ReferralViewModel>) {
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = ReferralsRecyclerViewAdapter(referrals.toMutableList())
        recyclerView.adapter = adapter
    }

    /**
     * If there is no current user, userId is null and is passed on as is. Both callbacks call
     * setupViewDetails, so an adapter exists after either outcome.
     */
    private fun getData() {
        val user = AppSession.getCurrentUser()
        val userId = user?.id

        apiCall.getReferrals(userId, object : ApiCallImpl.CallbackInterface<List<ReferralViewModel>>{
            override fun success(responseObj: List<ReferralViewModel>) {
                setupViewDetails(responseObj)
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                setupViewDetails(arrayListOf())
            }
        })
    }

    /**
     * Sends one addReferral request per referral, with no batching. The outcomes are only logged.
     * The list on screen was already updated before this runs, and it is not changed whether a
     * request succeeds or fails.
     */
    private fun saveReferrals(referrals: List<ReferralViewModel>) {
        val user = AppSession.getCurrentUser()
        val userId = user?.id

        for (referral in referrals) {
            val refApi = referral.toApiModel()
            apiCall.addReferral(userId, refApi, object : ApiCallImpl.CallbackInterface<ReferralViewModel>{
                override fun success(responseObj: ReferralViewModel) {
                    Logging.error(TAG, "Successfully added referral log!")
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    Logging.error(TAG, "Uh..oh.. failed to add referral log! ${apiError.error}")
                }
            })
        }
    }
}
