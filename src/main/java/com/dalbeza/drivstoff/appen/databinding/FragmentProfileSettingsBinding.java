/*
 * Keeps direct references to the views of the fragment_profile_settings layout, so callers can
 * reach its buttons, labels, seek bars and recycler view without looking each one up again. A
 * caller either inflates the layout with one of the inflate methods, which hand the new root to
 * bind, or passes a root it already inflated straight to bind. bind looks up fourteen child views
 * by id, throws at the first one it cannot find, and otherwise builds an instance whose fields are
 * all set. getRoot returns the ScrollView at the top of the layout.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * A view binding class to easily access the views in the {@link R.layout#fragment_profile_settings} views.
 */
public final class FragmentProfileSettingsBinding implements ViewBinding {
	/**
	 * Kept private and exposed only through getRoot, so callers cannot swap the root after
	 * binding.
	 */
	@NonNull
	private final ScrollView rootView;
	/**
	 * Each public view field is final and set once by the constructor. bind calls the constructor
	 * only after every lookup has returned a view, so no field of a returned instance is null.
	 */
	@NonNull
	public final Button profileDiscountsButton;
	@NonNull
	public final TextView profileDiscountsLockedLabel;
	@NonNull
	public final RecyclerView profileGasTypesRecyclerView;
	@NonNull
	public final Button profileSelectCountryButton;
	@NonNull
	public final TextView profileSelectCountryLabel;
	@NonNull
	public final TextView profileSelectStationLastUpdatedLabel;
	@NonNull
	public final TextView profileSelectStationLastUpdatedNumber;
	@NonNull
	public final TextView profileSelectStationRangeNearbyLabel;
	@NonNull
	public final TextView profileSelectStationRangeNearbyNumber;
	@NonNull
	public final TextView profileStationLastUpdatedLockedLabel;
	@NonNull
	public final SeekBar profileStationLastUpdatedSeekBar;
	@NonNull
	public final SeekBar profileStationRangeSeekBar;
	@NonNull
	public final TextView profileStationTypeSelectedLabel;
	@NonNull
	public final Button profileSubscriptionOptionsButton;

	/**
	 * Private, so bind is the only way to get an instance and none of its per-view checks can be
	 * skipped.
	 */
	private FragmentProfileSettingsBinding(@NonNull ScrollView rootView,
			@NonNull Button profileDiscountsButton, @NonNull TextView profileDiscountsLockedLabel,
			@NonNull RecyclerView profileGasTypesRecyclerView,
			@NonNull Button profileSelectCountryButton, @NonNull TextView profileSelectCountryLabel,
			@NonNull TextView profileSelectStationLastUpdatedLabel,
			@NonNull TextView profileSelectStationLastUpdatedNumber,
			@NonNull TextView profileSelectStationRangeNearbyLabel,
			@NonNull TextView profileSelectStationRangeNearbyNumber,
			@NonNull TextView profileStationLastUpdatedLockedLabel,
			@NonNull SeekBar profileStationLastUpdatedSeekBar,
			@NonNull SeekBar profileStationRangeSeekBar,
			@NonNull TextView profileStationTypeSelectedLabel,
			@NonNull Button profileSubscriptionOptionsButton) {
		this.rootView = rootView;
		this.profileDiscountsButton = profileDiscountsButton;
		this.profileDiscountsLockedLabel = profileDiscountsLockedLabel;
		this.profileGasTypesRecyclerView = profileGasTypesRecyclerView;
		this.profileSelectCountryButton = profileSelectCountryButton;
		this.profileSelectCountryLabel = profileSelectCountryLabel;
		this.profileSelectStationLastUpdatedLabel = profileSelectStationLastUpdatedLabel;
		this.profileSelectStationLastUpdatedNumber = profileSelectStationLastUpdatedNumber;
		this.profileSelectStationRangeNearbyLabel = profileSelectStationRangeNearbyLabel;
		this.profileSelectStationRangeNearbyNumber = profileSelectStationRangeNearbyNumber;
		this.profileStationLastUpdatedLockedLabel = profileStationLastUpdatedLockedLabel;
		this.profileStationLastUpdatedSeekBar = profileStationLastUpdatedSeekBar;
		this.profileStationRangeSeekBar = profileStationRangeSeekBar;
		this.profileStationTypeSelectedLabel = profileStationTypeSelectedLabel;
		this.profileSubscriptionOptionsButton = profileSubscriptionOptionsButton;
	}

	/**
	 * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers need no cast
	 * to use scroll-specific methods.
	 */
	@NonNull
	@Override
	public ScrollView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root takes no layout params from a container and is not
		// attached to any view.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here because LayoutInflater.inflate returns the parent
		// instead of the layout's own root when it is true, and bind needs the layout root.
		// Passing parent still lets the inflater build matching layout params.
		View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
		// When attachToParent is true, parent must be non-null, since addView is called on it
		// directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
		// Declared outside the labeled block so that its last value survives a break and names the
		// missing view in the exception below.
		int id;
		// Any failed lookup breaks out of this block, which skips the constructor call and lands
		// on the throw after the block.
		missingId: {
			id = R.id.profile_discounts_button;
			// Searches only under rootView and yields null when no view with this id exists there.
			// The declared type also fixes the type the view is returned as.
			Button profileDiscountsButton = ViewBindings.findChildViewById(rootView, id);
			if (profileDiscountsButton == null) {
				break missingId;
			}

			id = R.id.profile_discounts_locked_label;
			TextView profileDiscountsLockedLabel = ViewBindings.findChildViewById(rootView, id);
			if (profileDiscountsLockedLabel == null) {
				break missingId;
			}

			id = R.id.profile_gas_types_recycler_view;
			RecyclerView profileGasTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
			if (profileGasTypesRecyclerView == null) {
				break missingId;
			}

			id = R.id.profile_select_country_button;
			Button profileSelectCountryButton = ViewBindings.findChildViewById(rootView, id);
			if (profileSelectCountryButton == null) {
				break missingId;
			}

			id = R.id.profile_select_country_label;
			TextView profileSelectCountryLabel = ViewBindings.findChildViewById(rootView, id);
			if (profileSelectCountryLabel == null) {
				break missingId;
			}

			id = R.id.profile_select_station_last_updated_label;
			TextView profileSelectStationLastUpdatedLabel = ViewBindings.findChildViewById(rootView, id);
			if (profileSelectStationLastUpdatedLabel == null) {
				break missingId;
			}

			id = R.id.profile_select_station_last_updated_number;
			TextView profileSelectStationLastUpdatedNumber = ViewBindings.findChildViewById(rootView, id);
			if (profileSelectStationLastUpdatedNumber == null) {
				break missingId;
			}

			id = R.id.profile_select_station_range_nearby_label;
			TextView profileSelectStationRangeNearbyLabel = ViewBindings.findChildViewById(rootView, id);
			if (profileSelectStationRangeNearbyLabel == null) {
				break missingId;
			}

			id = R.id.profile_select_station_range_nearby_number;
			TextView profileSelectStationRangeNearbyNumber = ViewBindings.findChildViewById(rootView, id);
			if (profileSelectStationRangeNearbyNumber == null) {
				break missingId;
			}

			id = R.id.profile_station_last_updated_locked_label;
			TextView profileStationLastUpdatedLockedLabel = ViewBindings.findChildViewById(rootView, id);
			if (profileStationLastUpdatedLockedLabel == null) {
				break missingId;
			}

			id = R.id.profile_station_last_updated_seek_bar;
			SeekBar profileStationLastUpdatedSeekBar = ViewBindings.findChildViewById(rootView, id);
			if (profileStationLastUpdatedSeekBar == null) {
				break missingId;
			}

			id = R.id.profile_station_range_seek_bar;
			SeekBar profileStationRangeSeekBar = ViewBindings.findChildViewById(rootView, id);
			if (profileStationRangeSeekBar == null) {
				break missingId;
			}

			id = R.id.profile_station_type_selected_label;
			TextView profileStationTypeSelectedLabel = ViewBindings.findChildViewById(rootView, id);
			if (profileStationTypeSelectedLabel == null) {
				break missingId;
			}

			id = R.id.profile_subscription_options_button;
			Button profileSubscriptionOptionsButton = ViewBindings.findChildViewById(rootView, id);
			if (profileSubscriptionOptionsButton == null) {
				break missingId;
			}

			// The cast needs the layout's root element to be a ScrollView; any other root type
			// would throw ClassCastException here.
			return new FragmentProfileSettingsBinding((ScrollView) rootView, profileDiscountsButton,
					profileDiscountsLockedLabel, profileGasTypesRecyclerView,
					profileSelectCountryButton, profileSelectCountryLabel,
					profileSelectStationLastUpdatedLabel, profileSelectStationLastUpdatedNumber,
					profileSelectStationRangeNearbyLabel, profileSelectStationRangeNearbyNumber,
					profileStationLastUpdatedLockedLabel, profileStationLastUpdatedSeekBar,
					profileStationRangeSeekBar, profileStationTypeSelectedLabel,
					profileSubscriptionOptionsButton);
		}
		// Reports only the first missing view in lookup order. For example, if
		// profile_gas_types_recycler_view is absent, the first two lookups pass, id now holds that
		// view's id, the break lands here, and getResourceName turns the id into its full resource
		// name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}
}
