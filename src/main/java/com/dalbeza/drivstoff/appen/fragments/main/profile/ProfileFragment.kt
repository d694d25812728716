/*
 * Shows the profile screen: the current user's picture and name over a header styled by station
 * type, a tab pager, and a banner ad. onCreateView looks up the views once in initView and then
 * runs the setup steps in order. Every setup step reads the lateinit view fields that initView
 * assigns. Two event subscribers, created with the view and disposed in onDestroyView, update the
 * name label and switch tabs. On each resume the user is fetched again and stored in AppSession,
 * and the header is redrawn from it; choosing a new image shows it through Glide and uploads it as
 * base64.
 */
package com.dalbeza.drivstoff.appen.fragments.main.profile

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.esafirm.imagepicker.features.ImagePicker
import com.esafirm.imagepicker.model.Image
import com.esafirm.rximagepicker.RxImagePicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.mopub.mobileads.MoPubView
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.adapters.FragmentInFragmentViewPagerAdapter
import com.dalbeza.drivstoff.appen.api.ApiCall
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.events.ProfileNameChangeSubscriber
import com.dalbeza.drivstoff.appen.events.ProfileTabSelectSubscriber
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AdUtils
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.KeyboardUtils
import com.dalbeza.drivstoff.appen.utils.Logging
import com.dalbeza.drivstoff.appen.utils.ViewUtils
import com.dalbeza.drivstoff.appen.utils.setOnSingleClickListener
import de.hdodenhof.circleimageview.CircleImageView

class ProfileFragment : Fragment() {

    companion object {
        private const val TAG = "ProfileFragment"
    }

    // region Globals

    private lateinit var selectTabSubscriber: ProfileTabSelectSubscriber
    /**
     * Created in onCreate, which runs before onCreateView and onResume, so it is ready before
     * getUserDataUpdate or the upload path use it.
     */
    private lateinit var apiCall: ApiCall
    private lateinit var headerLayout: RelativeLayout
    private lateinit var profileImageView: CircleImageView
    private lateinit var profileNameLabel: TextView
    private lateinit var profileEditButton: AppCompatImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    private lateinit var adView: MoPubView

    private lateinit var profileSubscriber: ProfileNameChangeSubscriber

    /**
     * Cached copy of the session user, taken by setupViewDetails; uploadProfilePicture writes the
     * new picture into it and creates an empty one when it is still null.
     */
    private var user: UserViewModel? = null

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        apiCall = ApiCallImpl(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)

        KeyboardUtils.setupKeyboard(context, view)

        // Must run before the setup calls below, since they read the lateinit view fields it
        // assigns.
        initView(view)

        setupByStationType()

        setupViewDetails()

        setupImagePicker()

        setupViewPager()

        AdUtils.showBannerAd("YOUR_AD_UNIT_ID", adView)

        profileSubscriber = ProfileNameChangeSubscriber()
        // The label is only written while the fragment is not detached; the subscriber itself
        // lives until onDestroyView disposes it.
        profileSubscriber.listen {
            Logging.debug(TAG, "Received user name update")
            if(!isDetached) {
                profileNameLabel.text = it
            }
        }

        selectTabSubscriber = ProfileTabSelectSubscriber()
        selectTabSubscriber.listen {
            Logging.debug(TAG, "Received selected tab index")
            // Any exception from looking up or selecting the tab for the received index is logged
            // and not passed on.
            try {
                tabLayout.selectTab(tabLayout.getTabAt(it))
            } catch (ex: Exception) {
                Logging.error(TAG, "Selecting tab error", ex)
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        getUserDataUpdate()
    }

    override fun onDestroyView() {
        // The banner is destroyed before the view hierarchy goes away; both subscribers are made
        // with the view, so both are disposed with it.
        adView.destroy()

        super.onDestroyView()

        profileSubscriber.dispose()
        selectTabSubscriber.dispose()
    }

    // endregion

    // region Setup

    private fun initView(view: View) {
        headerLayout = view.findViewById(R.id.profile_header_layout)
        profileImageView = view.findViewById(R.id.profile_image_view)
        profileNameLabel = view.findViewById(R.id.profile_title_text)
        profileEditButton = view.findViewById(R.id.profile_edit_picture_button)
        tabLayout = view.findViewById(R.id.profile_tab_layout)
        viewPager = view.findViewById(R.id.profile_view_pager)

        adView = view.findViewById(R.id.profile_ad_view)
    }

    private fun setupByStationType() {
        // Cars get an image background and Boats a plain colour resource; no other station type is
        // handled here.
        when (AppSession.stationType) {
            StationType.Cars -> headerLayout.setBackgroundResource(R.drawable.img_header_background)
            StationType.Boats -> headerLayout.setBackgroundResource(R.color.colorPrimaryBoats)
        }
    }

    private fun setupViewDetails() {
        // Also reached from the API callbacks in getUserDataUpdate, which can arrive after the
        // fragment has left its activity; in that case it returns without touching views or the
        // user field.
        if (!isAdded || isDetached || context == null) {
            return
        }

        // Refreshing the field here means a later upload starts from the latest session data
        // rather than from an older copy.
        user = AppSession.getCurrentUser()

        ViewUtils.getImageSwissArmyKnife(profileImageView, user?.picture)
        profileNameLabel.text = user?.username
    }

    private fun setupViewPager() {
        val config = AppSession.getCurrentConfig()
        val countryCodes = config.countryCodesForPayment
        val user = AppSession.getCurrentUser()
        // A missing user or country code falls back to an empty code before the comparison below.
        val userCountryCode = user?.countryCode ?: ""

        val titles: List<String>
        val fragments: List<Fragment>

        // Case-insensitive match: if the config lists ALL or the user's code, four tabs are built
        // (Details, Payments, Statistics, Settings); otherwise three, without Payments. Titles and
        // fragments keep the same order and size, so titles[position] names the matching page.
        if (countryCodes.contains("ALL", true) || countryCodes.contains(userCountryCode, true)) {
            titles = listOf(getString(R.string.title_details), getString(R.string.title_payments), getString(R.string.title_statistics),
                getString(R.string.title_settings))
            fragments = listOf(ProfileDetailsFragment.newInstance(), ProfilePaymentsFragment.newInstance(),
                ProfileStatisticsFragment.newInstance(), ProfileSettingsFragment.newInstance())
        } else {
            titles = listOf(getString(R.string.title_details), getString(R.string.title_statistics),
                getString(R.string.title_settings))
            fragments = listOf(ProfileDetailsFragment.newInstance(),
                ProfileStatisticsFragment.newInstance(), ProfileSettingsFragment.newInstance())
        }

        // The adapter is given this fragment as host, so the pages are its child fragments.
        viewPager.adapter = FragmentInFragmentViewPagerAdapter(this, fragments)

        // Attached after the adapter is set, so the mediator builds one tab per page and labels
        // each from titles by position.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    private fun setupImagePicker() {
        profileEditButton.setOnSingleClickListener {
            // Opens a single-selection picker; every list the flowable emits is passed to
            // handleImageSelection.
            val imagePickerFlowable = RxImagePicker.getInstance().start(context, ImagePicker.create(this).single())
            imagePickerFlowable.forEach { images ->
                handleImageSelection(images)
            }
        }
    }

    private fun handleImageSelection(images: List<Image>?) {
        // A null or empty selection leaves the current picture in place and uploads nothing.
        if (images.isNullOrEmpty()) {
            // No image selected
            return
        }

        // Only the first selected image is used; if it fails to load, the placeholder drawable is
        // shown instead.
        val glide = Glide.with(profileImageView)
            .load(images[0].path)
            .error(R.drawable.img_profile_placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // The upload starts only after Glide has decoded the image; returning false
                    // lets Glide still set the drawable into the view.
                    uploadProfilePicture(resource)
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    // A failed load uploads nothing; returning false lets Glide show the error
                    // placeholder.
                    return false
                }
            })
            .into(profileImageView)
    }

    // endregion

    // region Calls

    private fun uploadProfilePicture(drawable: Drawable) {
        // The decoded drawable is encoded to a base64 string, which becomes the picture field sent
        // to the server.
        val base64 = ViewUtils.getBase64FromDrawable(drawable)

        if (user == null) {
            user = UserViewModel()
        }

        user!!.picture = base64
        apiCall.updateUserPicture(user!!, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // A blank picture in the response makes the code store the base64 string on the
                // session user, so later redraws from the session still show the new image; a
                // non-blank response leaves the session unchanged.
                if (responseObj.picture.isNullOrBlank()) {
                    Logging.error(TAG, "Failed to upload image for some reason!")
                    AppSession.getCurrentUser()?.picture = base64
                } else {
                    Logging.error(TAG, "Profile picture uploaded successfully!")
                }
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                Logging.error(TAG, "Failed to upload image for some reason! ${apiError.error}")
            }
        })
    }

    private fun getUserDataUpdate() {
        // Null when there is no session user; it is passed to getUser unchanged.
        val id = AppSession.getCurrentUser()?.id
        apiCall.getUser(id, object : ApiCallImpl.CallbackInterface<UserViewModel> {
            override fun success(responseObj: UserViewModel) {
                // The response replaces the session user before the redraw; on failure the redraw
                // uses the existing session data, so the header reflects AppSession either way.
                AppSession.setCurrentUser(responseObj)
                setupViewDetails()
            }

            override fun fail(apiError: ApiError, errorType: ApiErrorType) {
                setupViewDetails()
            }
        })
    }

    // endregion
}
