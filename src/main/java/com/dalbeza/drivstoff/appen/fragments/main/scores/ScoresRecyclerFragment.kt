/*
 * Shows a ranked list of scores for one time frame, chosen by the enum argument that newInstance
 * stores. When the view is created, the list cached in AppSession for that frame appears at once,
 * and a request for fresh scores goes to the API. Swipe-to-refresh and the error retry link repeat
 * that same request. A successful callback updates the spinner, loader, adapter and session cache
 * and posts the current user's score on the EventBus. A failed callback shows a generic error with
 * a retry link. Everything relies on onCreateView having set the lateinit views, apiCall and
 * adapter before any request or onResume runs.
 */
package com.dalbeza.drivstoff.appen.fragments.main.scores

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.recycler.ScoresRecyclerViewAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.TimeFrameType
import com.dalbeza.drivstoff.appen.events.EventBus
import com.dalbeza.drivstoff.appen.events.ScoreDisplayChangeEvent
import com.dalbeza.drivstoff.appen.models.ScoreViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener

class ScoresRecyclerFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ScoresRecyclerViewAdapter
    private lateinit var refreshLayout: SwipeRefreshLayout
    private lateinit var loaderContainer: LinearLayout
    private lateinit var loaderProgressBar: ProgressBar
    private lateinit var loaderErrorText: TextView
    private lateinit var loaderErrorRetry: TextView
    private lateinit var apiCall: ApiCall
    /**
     * Used when the fragment is created without arguments, for example when it is constructed
     * directly instead of through newInstance.
     */
    private var timeFrameType = TimeFrameType.Total

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reads back the enum that newInstance put under ARG_SCORE_TYPE.
            timeFrameType = requireArguments().getSerializable(ARG_SCORE_TYPE) as TimeFrameType
        }
    }

    override fun onResume() {
        super.onResume()
        // Reposts the user's score from the rows already shown, so listeners match this time frame
        // whenever the fragment returns to the foreground. The adapter exists by now because
        // onCreateView runs before onResume.
        postScoreDisplayUpdate(adapter.items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_scores_recycler, container, false)
        // Must be assigned before getScores is called below, because getScores uses it straight
        // away.
        apiCall = ApiCallImpl(requireContext())
        initView(view)
        initListeners()

        // Show cached scores right away, then refresh them from the API
        val scoresList = when (timeFrameType) {
            TimeFrameType.Daily -> AppSession.scoresDaily
            TimeFrameType.Weekly -> AppSession.scoresWeekly
            TimeFrameType.Monthly -> AppSession.scoresMonthly
            TimeFrameType.Total -> AppSession.scoresTotal
        }
        // The full-screen spinner appears only when there is nothing cached to show. Otherwise the
        // cached rows stay visible while the request runs.
        if (scoresList.isEmpty()) {
            showLoading()
        } else {
            hideLoading()
        }
        initRecyclerView(scoresList)
        getScores()

        return view
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.scores_recycler_view)
        refreshLayout = view.findViewById(R.id.scores_swipe_refresh)
        loaderContainer = view.findViewById(R.id.loader_container)
        loaderProgressBar = view.findViewById(R.id.loader_progress_bar)
        loaderErrorText = view.findViewById(R.id.loader_error_text)
        loaderErrorRetry = view.findViewById(R.id.loader_error_retry)
    }

    private fun initRecyclerView(scores: List<ScoreViewModel>) {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // toMutableList copies the list, so later changes made through the adapter do not write
        // into the list held by AppSession.
        adapter = ScoresRecyclerViewAdapter(scores.toMutableList())
        recyclerView.adapter = adapter
    }

    private fun initListeners() {
        refreshLayout.setOnRefreshListener {
            getScores()
        }
    }

    private fun getScores() {
        Logging.info(TAG, "Requesting scores for $timeFrameType")
        // This is null when no user is signed in, and it is passed to the API unchanged.
        val userId = AppSession.currentUser?.id
        // Each branch calls its own endpoint and writes its own AppSession field. A new
        // TimeFrameType needs a branch here and in the when in onCreateView, because both are
        // exhaustive.
        when (timeFrameType) {
            TimeFrameType.Daily -> apiCall.getDailyScores(userId, object : ApiCallImpl.CallbackInterface<List<ScoreViewModel>> {
                override fun success(responseObj: List<ScoreViewModel>) {
                    handleDataLoad(responseObj)
                    // The cache is written after the display, so the next onCreateView for this
                    // frame can show these rows without waiting for the request.
                    AppSession.scoresDaily = responseObj
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    showLoadingError()
                }
            })
            TimeFrameType.Weekly -> apiCall.getWeeklyScores(userId, object : ApiCallImpl.CallbackInterface<List<ScoreViewModel>> {
                override fun success(responseObj: List<ScoreViewModel>) {
                    handleDataLoad(responseObj)
                    AppSession.scoresWeekly = responseObj
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    showLoadingError()
                }
            })
            TimeFrameType.Monthly -> apiCall.getMonthlyScores(userId, object : ApiCallImpl.CallbackInterface<List<ScoreViewModel>> {
                override fun success(responseObj: List<ScoreViewModel>) {
                    handleDataLoad(responseObj)
                    AppSession.scoresMonthly = responseObj
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    showLoadingError()
                }
            })
            TimeFrameType.Total -> apiCall.getTotalScores(userId, object : ApiCallImpl.CallbackInterface<List<ScoreViewModel>> {
                override fun success(responseObj: List<ScoreViewModel>) {
                    handleDataLoad(responseObj)
                    AppSession.scoresTotal = responseObj
                }

                override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                    showLoadingError()
                }
            })
        }
    }

    private fun showLoading() {
        // Callbacks can arrive after the fragment has left its activity, so view changes are
        // skipped then.
        if (context == null || isDetached) return
        loaderContainer.visibility = View.VISIBLE
        loaderProgressBar.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the error views' space, so the container does not
        // change size when it switches between loading and error.
        loaderErrorText.visibility = View.INVISIBLE
        loaderErrorRetry.visibility = View.INVISIBLE
    }

    private fun hideLoading() {
        if (context == null || isDetached) return
        loaderContainer.visibility = View.GONE
        loaderProgressBar.visibility = View.GONE
        loaderErrorText.visibility = View.GONE
        loaderErrorRetry.visibility = View.GONE
    }

    private fun showLoadingError() {
        // As in handleDataLoad, the swipe spinner is cleared before the detach guard.
        refreshLayout.isRefreshing = false
        if (context == null || isDetached) return
        loaderContainer.visibility = View.VISIBLE
        loaderProgressBar.visibility = View.INVISIBLE
        loaderErrorText.visibility = View.VISIBLE
        loaderErrorRetry.visibility = View.VISIBLE
        // The same generic message is shown whatever apiError and errorType report.
        loaderErrorText.text = getString(R.string.error_message_unknown)
        // The handler is replaced on each failure, so one tap starts one new request.
        loaderErrorRetry.setOnSingleClickListener {
            getScores()
        }
    }

    private fun handleDataLoad(scores: List<ScoreViewModel>) {
        // This is cleared before the guard, so a swipe refresh that finishes after detaching does
        // not leave the spinner flag set.
        refreshLayout.isRefreshing = false
        if (context == null || isDetached) return
        hideLoading()
        // Rows are ordered by ascending ranking, so rankings 3, 1, 2 are displayed as 1, 2, 3.
        adapter.addAll(scores.sortedBy { score -> score.ranking })
        // The unsorted list is enough here, because only the user's entry is looked up.
        postScoreDisplayUpdate(scores)
    }

    // Publishes the current user's score, or an empty one if the user isn't listed
    private fun postScoreDisplayUpdate(scores: List<ScoreViewModel>) {
        val userId = AppSession.currentUser?.id
        // If no user is signed in, the null userId can match only an entry whose userId is also
        // null.
        val score = scores.firstOrNull { it.userId == userId }
        if (score != null) {
            EventBus.post(ScoreDisplayChangeEvent(score))
        } else {
            EventBus.post(ScoreDisplayChangeEvent(ScoreViewModel(0L)))
        }
    }

    companion object {
        private const val TAG = "ScoresRecyclerFragment"
        /**
         * This is the bundle key shared by newInstance and onCreate, and both must use the same
         * string.
         */
        private const val ARG_SCORE_TYPE = "ScoresRecyclerFragment.ScoreType"
        @JvmStatic
        fun newInstance(timeFrameType: TimeFrameType): ScoresRecyclerFragment {
            val fragment = ScoresRecyclerFragment()
            val args = Bundle()
            args.putSerializable(ARG_SCORE_TYPE, timeFrameType)
            fragment.arguments = args
            return fragment
        }
    }
}
