/*
 * Shows one onboarding page made of an image, a title and a subtitle, each given as a resource ID.
 * newInstance packs the three IDs into the arguments bundle, onCreate copies them into fields, and
 * onViewCreated binds those fields to the inflated layout. The bundle is therefore read before any
 * view exists, and the fields hold whatever it gave by the time the views are filled.
 */
package com.dalbeza.drivstoff.appen.fragments.authentication

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.dalbeza.drivstoff.appen.R

class OnboardingItemFragment : Fragment() {
    /**
     * Defaults that apply only when the fragment is created without arguments; newInstance always
     * sets all three keys, so it overwrites them.
     */
    private var imageResource = R.drawable.img_onboarding_1
    private var titleResource = R.string.title_onboarding_1
    private var subtitleResource = R.string.message_onboarding_1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a bundle exists but lacks a key, getInt returns 0 and replaces the default, and
        // getString or setImageResource then has no usable resource to load.
        arguments?.let {
            imageResource = it.getInt(ARG_IMAGE_RES)
            titleResource = it.getInt(ARG_TITLE_RES)
            subtitleResource = it.getInt(ARG_SUBTITLE_RES)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.onboarding_item_title_text).text = getString(titleResource)
        requireView().findViewById<TextView>(R.id.onboarding_item_subtitle_text).text = getString(subtitleResource)
        requireView().findViewById<ImageView>(R.id.onboarding_item_image).setImageResource(imageResource)
    }

    companion object {
        /**
         * Keys carry the full class name so they stay apart from any other keys put in the same
         * bundle.
         */
        private const val ARG_IMAGE_RES = "com.dalbeza.drivstoff.appen.fragments.authentication.OnboardingItemFragment.imageRes"
        private const val ARG_TITLE_RES = "com.dalbeza.drivstoff.appen.fragments.authentication.OnboardingItemFragment.titleRes"
        private const val ARG_SUBTITLE_RES = "com.dalbeza.drivstoff.appen.fragments.authentication.OnboardingItemFragment.subtitleRes"

        @JvmStatic
        fun newInstance(imageRes: Int, titleRes: Int, subtitleRes: Int) = OnboardingItemFragment()
            .apply { arguments = Bundle().apply {
                putInt(ARG_IMAGE_RES, imageRes)
                putInt(ARG_TITLE_RES, titleRes)
                putInt(ARG_SUBTITLE_RES, subtitleRes)
            }
        }
    }
}
