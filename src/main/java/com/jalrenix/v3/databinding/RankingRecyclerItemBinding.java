/*
 * Holds typed references to the ranking_recycler_item layout: a ConstraintLayout root, a nested
 * ConstraintLayout, three ImageViews and six TextViews. inflate inflates the layout detached,
 * attaches it to a parent only when asked, and hands the root to bind. bind stores the root itself
 * as conRItemRoot, then looks up the ten remaining ids in a fixed order. It sets id before each
 * lookup, so a break leaves id naming the view that failed. If all ten are present it builds the
 * holder; otherwise it throws a NullPointerException carrying that id's resource name.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class RankingRecyclerItemBinding implements ViewBinding {
  /**
   * The same object as conRItemRoot. getRoot returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. bind stores the root view here, so this field and rootView always refer
   * to one view.
   */
  @NonNull
  public final ConstraintLayout conRItemRoot;

  @NonNull
  public final ConstraintLayout conYesResult;

  @NonNull
  public final ImageView imvCountry;

  @NonNull
  public final ImageView imvRankingMedal;

  @NonNull
  public final ImageView imvShopIcon;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvRankingClass;

  @NonNull
  public final TextView tvRankingPoint;

  @NonNull
  public final TextView tvRankingScore;

  @NonNull
  public final TextView tvRankingUserName;

  @NonNull
  public final TextView tvShopName;

  /**
   * Private. Only bind constructs instances, after all ten lookups have succeeded.
   */
  private RankingRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout conRItemRoot, @NonNull ConstraintLayout conYesResult,
      @NonNull ImageView imvCountry, @NonNull ImageView imvRankingMedal,
      @NonNull ImageView imvShopIcon, @NonNull TextView tvNoResult,
      @NonNull TextView tvRankingClass, @NonNull TextView tvRankingPoint,
      @NonNull TextView tvRankingScore, @NonNull TextView tvRankingUserName,
      @NonNull TextView tvShopName) {
    this.rootView = rootView;
    this.conRItemRoot = conRItemRoot;
    this.conYesResult = conYesResult;
    this.imvCountry = imvCountry;
    this.imvRankingMedal = imvRankingMedal;
    this.imvShopIcon = imvShopIcon;
    this.tvNoResult = tvNoResult;
    this.tvRankingClass = tvRankingClass;
    this.tvRankingPoint = tvRankingPoint;
    this.tvRankingScore = tvRankingScore;
    this.tvRankingUserName = tvRankingUserName;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form of inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the call returns the item's root rather than the
    // parent. Attaching, if requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ranking_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingRecyclerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A direct cast of the root. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any lookup runs.
      ConstraintLayout conRItemRoot = (ConstraintLayout) rootView;

      // id is set before each lookup, so whichever findViewById returns null, the break leaves id
      // pointing at it. For example, if imv_country is missing, the error names imv_country and
      // tv_no_result onward are never searched.
      id = R.id.con_yes_result;
      ConstraintLayout conYesResult = rootView.findViewById(id);
      if (conYesResult == null) {
        break missingId;
      }

      id = R.id.imv_country;
      ImageView imvCountry = rootView.findViewById(id);
      if (imvCountry == null) {
        break missingId;
      }

      id = R.id.imv_ranking_medal;
      ImageView imvRankingMedal = rootView.findViewById(id);
      if (imvRankingMedal == null) {
        break missingId;
      }

      id = R.id.imv_shop_icon;
      ImageView imvShopIcon = rootView.findViewById(id);
      if (imvShopIcon == null) {
        break missingId;
      }

      // The six TextView lookups follow the same pattern. Their order decides which name is
      // reported when several are missing.
      id = R.id.tv_no_result;
      TextView tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tv_ranking_class;
      TextView tvRankingClass = rootView.findViewById(id);
      if (tvRankingClass == null) {
        break missingId;
      }

      id = R.id.tv_ranking_point;
      TextView tvRankingPoint = rootView.findViewById(id);
      if (tvRankingPoint == null) {
        break missingId;
      }

      id = R.id.tv_ranking_score;
      TextView tvRankingScore = rootView.findViewById(id);
      if (tvRankingScore == null) {
        break missingId;
      }

      id = R.id.tv_ranking_user_name;
      TextView tvRankingUserName = rootView.findViewById(id);
      if (tvRankingUserName == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; conRItemRoot already holds the same
      // reference.
      return new RankingRecyclerItemBinding((ConstraintLayout) rootView, conRItemRoot,
          conYesResult, imvCountry, imvRankingMedal, imvShopIcon, tvNoResult, tvRankingClass,
          tvRankingPoint, tvRankingScore, tvRankingUserName, tvShopName);
    }
    // Reached only through a break. The resource name, such as package:id/tv_shop_name, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
