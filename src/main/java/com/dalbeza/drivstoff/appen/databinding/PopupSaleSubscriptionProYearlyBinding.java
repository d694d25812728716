/*
 * Wraps the inflated popup_sale_subscription_pro_yearly layout so callers reach its eight child
 * views through typed final fields instead of repeated lookups. Callers use either inflate
 * overload, which builds the view tree and passes it to bind, or they call bind directly on a tree
 * they already hold. bind looks up each required child in turn. It either builds the binding with
 * all of them or throws with the id of the first one it could not find, so a binding never exists
 * with a view missing.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

/**
 * Instances come only from bind, because the constructor is private, and each field is assigned
 * once there and never changes afterwards.
 */
public final class PopupSaleSubscriptionProYearlyBinding implements ViewBinding {
  /**
   * The layout root, kept as the RelativeLayout that bind casts it to; getRoot returns this same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView saleProYearlyCancelButton;

  @NonNull
  public final LinearLayout saleProYearlyContentLayout;

  @NonNull
  public final TextView saleProYearlyPromotion;

  @NonNull
  public final Button saleProYearlyPurchaseButton;

  @NonNull
  public final TextView saleProYearlySubtitle1;

  @NonNull
  public final TextView saleProYearlySubtitle2;

  @NonNull
  public final TextView saleProYearlyTitle;

  @NonNull
  public final CardView statsCardConfirms;

  private PopupSaleSubscriptionProYearlyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView saleProYearlyCancelButton,
      @NonNull LinearLayout saleProYearlyContentLayout, @NonNull TextView saleProYearlyPromotion,
      @NonNull Button saleProYearlyPurchaseButton, @NonNull TextView saleProYearlySubtitle1,
      @NonNull TextView saleProYearlySubtitle2, @NonNull TextView saleProYearlyTitle,
      @NonNull CardView statsCardConfirms) {
    this.rootView = rootView;
    this.saleProYearlyCancelButton = saleProYearlyCancelButton;
    this.saleProYearlyContentLayout = saleProYearlyContentLayout;
    this.saleProYearlyPromotion = saleProYearlyPromotion;
    this.saleProYearlyPurchaseButton = saleProYearlyPurchaseButton;
    this.saleProYearlySubtitle1 = saleProYearlySubtitle1;
    this.saleProYearlySubtitle2 = saleProYearlySubtitle2;
    this.saleProYearlyTitle = saleProYearlyTitle;
    this.statsCardConfirms = statsCardConfirms;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a parent, so its width and
   * height attributes only take effect once it is added somewhere that supplies params.
   */
  @NonNull
  public static PopupSaleSubscriptionProYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSaleSubscriptionProYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still build the root's
    // layout params from it, while the actual attaching is left to the step below.
    View root = inflater.inflate(R.layout.popup_sale_subscription_pro_yearly, parent, false);
    // A true attachToParent needs a non-null parent, since the parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSaleSubscriptionProYearlyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Lookups run in this fixed order, so only the first absent view is reported. For example,
    // with both the purchase button and the title gone, id still holds
    // R.id.sale_pro_yearly_purchase_button when the block is left, and any views already found are
    // dropped.
    missingId: {
      id = R.id.sale_pro_yearly_cancel_button;
      TextView saleProYearlyCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (saleProYearlyCancelButton == null) {
        break missingId;
      }

      id = R.id.sale_pro_yearly_content_layout;
      LinearLayout saleProYearlyContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleProYearlyContentLayout == null) {
        break missingId;
      }

      id = R.id.sale_pro_yearly_promotion;
      TextView saleProYearlyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (saleProYearlyPromotion == null) {
        break missingId;
      }

      id = R.id.sale_pro_yearly_purchase_button;
      Button saleProYearlyPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (saleProYearlyPurchaseButton == null) {
        break missingId;
      }

      id = R.id.sale_pro_yearly_subtitle1;
      TextView saleProYearlySubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (saleProYearlySubtitle1 == null) {
        break missingId;
      }

      id = R.id.sale_pro_yearly_subtitle2;
      TextView saleProYearlySubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (saleProYearlySubtitle2 == null) {
        break missingId;
      }

      id = R.id.sale_pro_yearly_title;
      TextView saleProYearlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleProYearlyTitle == null) {
        break missingId;
      }

      id = R.id.stats_card_confirms;
      CardView statsCardConfirms = ViewBindings.findChildViewById(rootView, id);
      if (statsCardConfirms == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a RelativeLayout.
      return new PopupSaleSubscriptionProYearlyBinding((RelativeLayout) rootView,
          saleProYearlyCancelButton, saleProYearlyContentLayout, saleProYearlyPromotion,
          saleProYearlyPurchaseButton, saleProYearlySubtitle1, saleProYearlySubtitle2,
          saleProYearlyTitle, statsCardConfirms);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException instead if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
