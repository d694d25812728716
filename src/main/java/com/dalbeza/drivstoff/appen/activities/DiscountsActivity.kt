/*
 * Shows the discount list on a dark-themed screen and sends the user's chosen discount ids to the
 * server when the screen pauses. onCreate wires the views and then getData. getData reuses the
 * discounts cached in AppSession or fetches them, sorts them and stores them back. Either way the
 * adapter is built from that cache. onPause reads the adapter's ids, saves them on the session
 * user and sends them with updateUserDiscounts.
 */
package com.dalbeza.drivstoff.appen.activities

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.bases.BaseDarkActivity
import com.dalbeza.drivstoff.appen.adapters.recycler.DiscountsRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.models.DiscountViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession

class DiscountsActivity : BaseDarkActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var noticeTextView: TextView

    private lateinit var adapter: DiscountsRecyclerViewAdapter

    private lateinit var apiCall: ApiCall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discounts)

        // Must be set before getData runs, and onPause uses the same instance.
        apiCall = ApiCallImpl(this)

        initView()
        initListeners()
        setupViewDetails()
        getData()
    }

    override fun onPause() {
        super.onPause()

        // Before initRecyclerView has assigned the adapter no discount can have been picked.
        if (!::adapter.isInitialized) return

        // With no session user, a fresh UserViewModel is made so the ids are still stored and
        // sent.
        val currentUser = AppSession.currentUser ?: UserViewModel()

        currentUser.discounts = adapter.ids
        AppSession.currentUser = currentUser

        // Both callbacks ignore the result, so a failed update leaves the session holding ids the
        // server never got.
        apiCall.updateUserDiscounts(currentUser, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // do nothing
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
            }
        })
    }

    //region Init
    private fun initView() {
        toolbar = findViewById(R.id.discounts_toolbar)
        recyclerView = findViewById(R.id.discounts_recycler_view)
        noticeTextView = findViewById(R.id.discounts_notice_label)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun initListeners() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }
    //endregion

    private fun setupViewDetails() {
        noticeTextView.text = getString(R.string.discounts_notice)
    }

    private fun getData() {
        // A cached list was sorted when it was stored, so it is shown without a network call.
        if (AppSession.discounts.isNotEmpty()) {
            initRecyclerView()

            return
        }

        apiCall.getDiscounts(object : ApiCallImpl.CallbackInterface<List<DiscountViewModel>> {
            override fun success(responseObj: List<DiscountViewModel>) {
                AppSession.discounts = sortDiscounts(responseObj)

                initRecyclerView()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                // The cache was empty when the fetch started, so a failed fetch shows an empty
                // list.
                initRecyclerView()
            }
        })
    }

    /**
     * Puts each parentless discount, in descending id order, right before its direct children.
     * Example: ids 1, 2, 3 with 3 having parentId 1 give 3, 2, 1 after sorting, then parentless
     * [2, 1], so the result is 2, 1, 3. Children whose parent is absent or has a parent itself are
     * dropped.
     */
    private fun sortDiscounts(models: List<DiscountViewModel>): List<DiscountViewModel> {
        val parentlessList = mutableListOf<DiscountViewModel>()
        val sortedList = mutableListOf<DiscountViewModel>()

        models.sortedByDescending { it.id }.apply {
            for (model in this) {
                if (!model.hasParent()) {
                    parentlessList.add(model)
                }
            }

            for (parent in parentlessList) {
                sortedList.add(parent)
                for (item in this) {
                    if (parent.id == item.parentId) {
                        sortedList.add(item)
                    }
                }
            }
        }

        return sortedList
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The adapter gets its own copy of the cached list rather than the list itself.
        adapter = DiscountsRecyclerViewAdapter(AppSession.discounts.toMutableList())

        recyclerView.adapter = adapter
    }
}
