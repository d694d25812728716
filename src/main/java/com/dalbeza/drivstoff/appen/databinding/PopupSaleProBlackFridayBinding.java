/*
 * Gives typed access to the ten required child views of the popup_sale_pro_black_friday layout: a
 * title, two subtitles, three promotion texts, a purchase button, a cancel view, the content
 * layout and a card. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks each view up by id, in order, and either hands all ten to the private constructor or
 * throws, naming the first absent id. The resulting fields are final, so a binding stays tied to
 * one view tree.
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
 * Reached only through bind, directly or by way of inflate, because the constructor is private.
 */
public final class PopupSaleProBlackFridayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, not Button, so the view with this id may be any TextView, Button
   * included, and the cast in the lookup still succeeds.
   */
  @NonNull
  public final TextView saleProBlackFridayCancelButton;

  @NonNull
  public final LinearLayout saleProBlackFridayContentLayout;

  @NonNull
  public final TextView saleProBlackFridayPromotion1;

  @NonNull
  public final TextView saleProBlackFridayPromotion2;

  @NonNull
  public final TextView saleProBlackFridayPromotion3;

  @NonNull
  public final Button saleProBlackFridayPurchaseButton;

  @NonNull
  public final TextView saleProBlackFridaySubtitle1;

  @NonNull
  public final TextView saleProBlackFridaySubtitle2;

  @NonNull
  public final TextView saleProBlackFridayTitle;

  /**
   * Its lookup relies on the layout keeping the id stats_card_confirms, which lacks the
   * sale_pro_black_friday prefix the other ids share.
   */
  @NonNull
  public final CardView statsCardConfirms;

  /**
   * Copies each argument into its field without checks. The three promotion and two subtitle
   * parameters share a type, so their order here and in bind must stay aligned, or a field would
   * silently get a neighbour's view.
   */
  private PopupSaleProBlackFridayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView saleProBlackFridayCancelButton,
      @NonNull LinearLayout saleProBlackFridayContentLayout,
      @NonNull TextView saleProBlackFridayPromotion1,
      @NonNull TextView saleProBlackFridayPromotion2,
      @NonNull TextView saleProBlackFridayPromotion3,
      @NonNull Button saleProBlackFridayPurchaseButton,
      @NonNull TextView saleProBlackFridaySubtitle1,
      @NonNull TextView saleProBlackFridaySubtitle2, @NonNull TextView saleProBlackFridayTitle,
      @NonNull CardView statsCardConfirms) {
    this.rootView = rootView;
    this.saleProBlackFridayCancelButton = saleProBlackFridayCancelButton;
    this.saleProBlackFridayContentLayout = saleProBlackFridayContentLayout;
    this.saleProBlackFridayPromotion1 = saleProBlackFridayPromotion1;
    this.saleProBlackFridayPromotion2 = saleProBlackFridayPromotion2;
    this.saleProBlackFridayPromotion3 = saleProBlackFridayPromotion3;
    this.saleProBlackFridayPurchaseButton = saleProBlackFridayPurchaseButton;
    this.saleProBlackFridaySubtitle1 = saleProBlackFridaySubtitle1;
    this.saleProBlackFridaySubtitle2 = saleProBlackFridaySubtitle2;
    this.saleProBlackFridayTitle = saleProBlackFridayTitle;
    this.statsCardConfirms = statsCardConfirms;
  }

  /**
   * Hands back the RelativeLayout that bind was given, typed more narrowly than ViewBinding
   * requires.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching, so the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static PopupSaleProBlackFridayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSaleProBlackFridayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, when given, only sets the root's layout
    // parameters; attaching is done manually on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_sale_pro_black_friday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves inflated and externally supplied trees alike.
    return bind(root);
  }

  @NonNull
  public static PopupSaleProBlackFridayBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores its id before looking up the view. If the first four views exist but
      // sale_pro_black_friday_promotion3 does not, the block exits holding that id, and the
      // remaining five lookups never run.
      id = R.id.sale_pro_black_friday_cancel_button;
      TextView saleProBlackFridayCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridayCancelButton == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_content_layout;
      LinearLayout saleProBlackFridayContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridayContentLayout == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_promotion1;
      TextView saleProBlackFridayPromotion1 = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridayPromotion1 == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_promotion2;
      TextView saleProBlackFridayPromotion2 = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridayPromotion2 == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_promotion3;
      TextView saleProBlackFridayPromotion3 = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridayPromotion3 == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_purchase_button;
      Button saleProBlackFridayPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridayPurchaseButton == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_subtitle1;
      TextView saleProBlackFridaySubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridaySubtitle1 == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_subtitle2;
      TextView saleProBlackFridaySubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridaySubtitle2 == null) {
        break missingId;
      }

      id = R.id.sale_pro_black_friday_title;
      TextView saleProBlackFridayTitle = ViewBindings.findChildViewById(rootView, id);
      if (saleProBlackFridayTitle == null) {
        break missingId;
      }

      // Last lookup, and the only one outside the sale_pro_black_friday prefix. A card with a
      // different id here makes bind throw even when the other nine are present.
      id = R.id.stats_card_confirms;
      CardView statsCardConfirms = ViewBindings.findChildViewById(rootView, id);
      if (statsCardConfirms == null) {
        break missingId;
      }

      // Only reachable with all ten views found; a root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new PopupSaleProBlackFridayBinding((RelativeLayout) rootView,
          saleProBlackFridayCancelButton, saleProBlackFridayContentLayout,
          saleProBlackFridayPromotion1, saleProBlackFridayPromotion2, saleProBlackFridayPromotion3,
          saleProBlackFridayPurchaseButton, saleProBlackFridaySubtitle1, saleProBlackFridaySubtitle2,
          saleProBlackFridayTitle, statsCardConfirms);
    }
    // Converts the numeric id left by the failed step into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures callers never see a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
