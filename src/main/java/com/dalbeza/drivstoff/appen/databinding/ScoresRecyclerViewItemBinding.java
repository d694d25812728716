/*
 * Binds one scores_recycler_view_item row: a circular image and three text views for ranking,
 * score and username under a LinearLayout root. Rows come from inflate, which builds the tree and
 * calls bind, or from bind on an existing tree. bind finds each child by id in order, reuses the
 * root as the layout field, and throws naming the first id that was absent.
 */
package com.dalbeza.drivstoff.appen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbeza.drivstoff.appen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Created only inside bind through the private constructor, so every instance holds all its views.
 */
public final class ScoresRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView scoresRecyclerViewItemImage;

  /**
   * Holds the root itself rather than a child, so this field and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout scoresRecyclerViewItemLayout;

  @NonNull
  public final TextView scoresRecyclerViewItemRanking;

  @NonNull
  public final TextView scoresRecyclerViewItemScore;

  @NonNull
  public final TextView scoresRecyclerViewItemUsername;

  private ScoresRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView scoresRecyclerViewItemImage,
      @NonNull LinearLayout scoresRecyclerViewItemLayout,
      @NonNull TextView scoresRecyclerViewItemRanking, @NonNull TextView scoresRecyclerViewItemScore,
      @NonNull TextView scoresRecyclerViewItemUsername) {
    this.rootView = rootView;
    this.scoresRecyclerViewItemImage = scoresRecyclerViewItemImage;
    this.scoresRecyclerViewItemLayout = scoresRecyclerViewItemLayout;
    this.scoresRecyclerViewItemRanking = scoresRecyclerViewItemRanking;
    this.scoresRecyclerViewItemScore = scoresRecyclerViewItemScore;
    this.scoresRecyclerViewItemUsername = scoresRecyclerViewItemUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The row is left unattached and gets no layout params from a parent.
   */
  @NonNull
  public static ScoresRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoresRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only builds the root's layout params; attaching is decided by the
    // flag, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.scores_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoresRecyclerViewItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // The order is image, ranking, score, username. For example, with only the username absent,
    // the first three lookups pass and id ends as R.id.scores_recycler_view_item_username.
    missingId: {
      id = R.id.scores_recycler_view_item_image;
      CircleImageView scoresRecyclerViewItemImage = ViewBindings.findChildViewById(rootView, id);
      if (scoresRecyclerViewItemImage == null) {
        break missingId;
      }

      // Needs no lookup because the layout field is the root itself. This cast runs before the
      // three text lookups, so a root that is not a LinearLayout throws ClassCastException ahead
      // of any missing-view error for them.
      LinearLayout scoresRecyclerViewItemLayout = (LinearLayout) rootView;

      id = R.id.scores_recycler_view_item_ranking;
      TextView scoresRecyclerViewItemRanking = ViewBindings.findChildViewById(rootView, id);
      if (scoresRecyclerViewItemRanking == null) {
        break missingId;
      }

      id = R.id.scores_recycler_view_item_score;
      TextView scoresRecyclerViewItemScore = ViewBindings.findChildViewById(rootView, id);
      if (scoresRecyclerViewItemScore == null) {
        break missingId;
      }

      id = R.id.scores_recycler_view_item_username;
      TextView scoresRecyclerViewItemUsername = ViewBindings.findChildViewById(rootView, id);
      if (scoresRecyclerViewItemUsername == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast a second time here, and the
      // layout field and rootView end up as the same object.
      return new ScoresRecyclerViewItemBinding((LinearLayout) rootView, scoresRecyclerViewItemImage,
          scoresRecyclerViewItemLayout, scoresRecyclerViewItemRanking, scoresRecyclerViewItemScore,
          scoresRecyclerViewItemUsername);
    }
    // Converts the id to its full package:type/entry name for the message. An id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
