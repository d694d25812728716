/*
 * Binds the twenty views of the fragment_profile_statistics layout to typed fields, grouped as
 * five cards (confirms, points, ranking, referrals, updates), each with an image, a label and a
 * number view. inflate produces the layout's root and passes it to bind. bind resolves every id,
 * fails fast with a NullPointerException naming the first id it cannot resolve, and otherwise
 * returns an instance holding all of them. The ScrollView root comes back through getRoot, and the
 * instance never changes after construction.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * A view binding class to easily access the views in the {@link R.layout#fragment_profile_statistics} views.
 */
public final class FragmentProfileStatisticsBinding implements ViewBinding {
	/**
	 * Private root reference; callers reach it only through getRoot.
	 */
	@NonNull
	private final ScrollView rootView;
	/**
	 * All twenty public fields are final and assigned only in the constructor. A returned instance
	 * therefore always holds a view for each one, because bind checks every lookup before
	 * constructing.
	 */
	@NonNull
	public final CardView statsCardConfirms;
	@NonNull
	public final CardView statsCardPoints;
	@NonNull
	public final CardView statsCardRanking;
	@NonNull
	public final CardView statsCardReferrals;
	@NonNull
	public final CardView statsCardUpdates;
	@NonNull
	public final AppCompatImageView statsImageConfirms;
	@NonNull
	public final AppCompatImageView statsImagePoints;
	@NonNull
	public final AppCompatImageView statsImageRanking;
	@NonNull
	public final AppCompatImageView statsImageReferrals;
	@NonNull
	public final AppCompatImageView statsImageUpdates;
	@NonNull
	public final TextView statsLabelConfirms;
	@NonNull
	public final TextView statsLabelPoints;
	@NonNull
	public final TextView statsLabelRanking;
	@NonNull
	public final TextView statsLabelReferrals;
	@NonNull
	public final TextView statsLabelUpdates;
	@NonNull
	public final TextView statsNumberConfirms;
	@NonNull
	public final TextView statsNumberPoints;
	@NonNull
	public final TextView statsNumberRanking;
	@NonNull
	public final TextView statsNumberReferrals;
	@NonNull
	public final TextView statsNumberUpdates;

	/**
	 * Only bind calls this private constructor, after every argument has been checked against
	 * null.
	 */
	private FragmentProfileStatisticsBinding(@NonNull ScrollView rootView,
			@NonNull CardView statsCardConfirms, @NonNull CardView statsCardPoints,
			@NonNull CardView statsCardRanking, @NonNull CardView statsCardReferrals,
			@NonNull CardView statsCardUpdates, @NonNull AppCompatImageView statsImageConfirms,
			@NonNull AppCompatImageView statsImagePoints,
			@NonNull AppCompatImageView statsImageRanking,
			@NonNull AppCompatImageView statsImageReferrals,
			@NonNull AppCompatImageView statsImageUpdates, @NonNull TextView statsLabelConfirms,
			@NonNull TextView statsLabelPoints, @NonNull TextView statsLabelRanking,
			@NonNull TextView statsLabelReferrals, @NonNull TextView statsLabelUpdates,
			@NonNull TextView statsNumberConfirms, @NonNull TextView statsNumberPoints,
			@NonNull TextView statsNumberRanking, @NonNull TextView statsNumberReferrals,
			@NonNull TextView statsNumberUpdates) {
		this.rootView = rootView;
		this.statsCardConfirms = statsCardConfirms;
		this.statsCardPoints = statsCardPoints;
		this.statsCardRanking = statsCardRanking;
		this.statsCardReferrals = statsCardReferrals;
		this.statsCardUpdates = statsCardUpdates;
		this.statsImageConfirms = statsImageConfirms;
		this.statsImagePoints = statsImagePoints;
		this.statsImageRanking = statsImageRanking;
		this.statsImageReferrals = statsImageReferrals;
		this.statsImageUpdates = statsImageUpdates;
		this.statsLabelConfirms = statsLabelConfirms;
		this.statsLabelPoints = statsLabelPoints;
		this.statsLabelRanking = statsLabelRanking;
		this.statsLabelReferrals = statsLabelReferrals;
		this.statsLabelUpdates = statsLabelUpdates;
		this.statsNumberConfirms = statsNumberConfirms;
		this.statsNumberPoints = statsNumberPoints;
		this.statsNumberRanking = statsNumberRanking;
		this.statsNumberReferrals = statsNumberReferrals;
		this.statsNumberUpdates = statsNumberUpdates;
	}

	/**
	 * Returns the root as a ScrollView rather than a plain View, matching the cast made in bind.
	 */
	@NonNull
	@Override
	public ScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentProfileStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as the three-argument form with a null parent and no attaching, so the root keeps
		// default layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentProfileStatisticsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false makes the call return the layout root itself, which
		// bind and its ScrollView cast depend on. Any attaching is done separately below.
		View root = inflater.inflate(R.layout.fragment_profile_statistics, parent, false);
		// A true attachToParent needs a non-null parent because addView is called on it. A false
		// value leaves attaching to the caller, for example a fragment container.
		if (attachToParent) {
			parent.addView(root);
		}
		// Both inflate variants finish here, so the id checks in bind also cover freshly inflated
		// layouts.
		return bind(root);
	}

	@NonNull
	public static FragmentProfileStatisticsBinding bind(@NonNull View rootView) {
		// Updated before each lookup, so after a break it still holds the id that failed.
		int id;
		// Labeled block: every null check exits through break, and only a run with no breaks
		// reaches the return.
		missingId: {
			id = R.id.stats_card_confirms;
			// Returns the matching descendant of rootView, or null if the layout has no view with
			// this id.
			CardView statsCardConfirms = ViewBindings.findChildViewById(rootView, id);
			if (statsCardConfirms == null) {
				break missingId;
			}

			id = R.id.stats_card_points;
			CardView statsCardPoints = ViewBindings.findChildViewById(rootView, id);
			if (statsCardPoints == null) {
				break missingId;
			}

			id = R.id.stats_card_ranking;
			CardView statsCardRanking = ViewBindings.findChildViewById(rootView, id);
			if (statsCardRanking == null) {
				break missingId;
			}

			id = R.id.stats_card_referrals;
			CardView statsCardReferrals = ViewBindings.findChildViewById(rootView, id);
			if (statsCardReferrals == null) {
				break missingId;
			}

			id = R.id.stats_card_updates;
			CardView statsCardUpdates = ViewBindings.findChildViewById(rootView, id);
			if (statsCardUpdates == null) {
				break missingId;
			}

			// Lookups go cards first, then images, labels and numbers. This order decides which
			// missing id gets reported.
			id = R.id.stats_image_confirms;
			AppCompatImageView statsImageConfirms = ViewBindings.findChildViewById(rootView, id);
			if (statsImageConfirms == null) {
				break missingId;
			}

			id = R.id.stats_image_points;
			AppCompatImageView statsImagePoints = ViewBindings.findChildViewById(rootView, id);
			if (statsImagePoints == null) {
				break missingId;
			}

			id = R.id.stats_image_ranking;
			AppCompatImageView statsImageRanking = ViewBindings.findChildViewById(rootView, id);
			if (statsImageRanking == null) {
				break missingId;
			}

			id = R.id.stats_image_referrals;
			AppCompatImageView statsImageReferrals = ViewBindings.findChildViewById(rootView, id);
			if (statsImageReferrals == null) {
				break missingId;
			}

			id = R.id.stats_image_updates;
			AppCompatImageView statsImageUpdates = ViewBindings.findChildViewById(rootView, id);
			if (statsImageUpdates == null) {
				break missingId;
			}

			id = R.id.stats_label_confirms;
			TextView statsLabelConfirms = ViewBindings.findChildViewById(rootView, id);
			if (statsLabelConfirms == null) {
				break missingId;
			}

			id = R.id.stats_label_points;
			TextView statsLabelPoints = ViewBindings.findChildViewById(rootView, id);
			if (statsLabelPoints == null) {
				break missingId;
			}

			id = R.id.stats_label_ranking;
			TextView statsLabelRanking = ViewBindings.findChildViewById(rootView, id);
			if (statsLabelRanking == null) {
				break missingId;
			}

			id = R.id.stats_label_referrals;
			TextView statsLabelReferrals = ViewBindings.findChildViewById(rootView, id);
			if (statsLabelReferrals == null) {
				break missingId;
			}

			id = R.id.stats_label_updates;
			TextView statsLabelUpdates = ViewBindings.findChildViewById(rootView, id);
			if (statsLabelUpdates == null) {
				break missingId;
			}

			id = R.id.stats_number_confirms;
			TextView statsNumberConfirms = ViewBindings.findChildViewById(rootView, id);
			if (statsNumberConfirms == null) {
				break missingId;
			}

			id = R.id.stats_number_points;
			TextView statsNumberPoints = ViewBindings.findChildViewById(rootView, id);
			if (statsNumberPoints == null) {
				break missingId;
			}

			id = R.id.stats_number_ranking;
			TextView statsNumberRanking = ViewBindings.findChildViewById(rootView, id);
			if (statsNumberRanking == null) {
				break missingId;
			}

			id = R.id.stats_number_referrals;
			TextView statsNumberReferrals = ViewBindings.findChildViewById(rootView, id);
			if (statsNumberReferrals == null) {
				break missingId;
			}

			id = R.id.stats_number_updates;
			TextView statsNumberUpdates = ViewBindings.findChildViewById(rootView, id);
			if (statsNumberUpdates == null) {
				break missingId;
			}

			// The root passed in must be a ScrollView, or this cast throws ClassCastException even
			// after all twenty lookups have succeeded.
			return new FragmentProfileStatisticsBinding((ScrollView) rootView, statsCardConfirms,
					statsCardPoints, statsCardRanking, statsCardReferrals, statsCardUpdates,
					statsImageConfirms, statsImagePoints, statsImageRanking, statsImageReferrals,
					statsImageUpdates, statsLabelConfirms, statsLabelPoints, statsLabelRanking,
					statsLabelReferrals, statsLabelUpdates, statsNumberConfirms, statsNumberPoints,
					statsNumberRanking, statsNumberReferrals, statsNumberUpdates);
		}
		// Only the first failing id in lookup order is named. For example, if both
		// stats_image_points and stats_label_updates are missing, the images are checked before
		// the labels, so the break happens with id set to stats_image_points. The message then
		// holds that resource name and never mentions stats_label_updates.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
