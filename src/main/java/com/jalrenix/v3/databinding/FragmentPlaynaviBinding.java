/*
 * Holds typed references to the views of the fragment_playnavi layout, whose root is a
 * ConstraintLayout. Inflating always goes through bind, which looks up fifteen children by id in
 * declaration order. It stops at the first one missing and throws a NullPointerException naming
 * it; otherwise it hands all references to the private constructor. None of the public fields
 * refers to the root; only getRoot returns it.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class FragmentPlaynaviBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout; getRoot returns it and no public
   * field holds it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ConstraintLayout homeShopRoot1;

  @NonNull
  public final ImageView imvHomeShopIcon;

  @NonNull
  public final ImageView imvMy;

  @NonNull
  public final ImageView imvMyProfile;

  @NonNull
  public final ImageView imvPlayShopIcon;

  @NonNull
  public final LinearLayout liPlayShopContainer;

  @NonNull
  public final LinearLayout linHomeShopPlayerParentView;

  @NonNull
  public final ConstraintLayout playShopRoot2;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvWhereAreYouOnOff;

  @NonNull
  public final TextView tvWhereAreYouOnOffClickHelp;

  @NonNull
  public final TextView userMyId;

  @NonNull
  public final ScrollView whereAreYouScrollView;

  /**
   * Called only from bind once all fifteen lookups have succeeded, so every field is non-null as
   * annotated; it stores the references without checking them again.
   */
  private FragmentPlaynaviBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSetting,
      @NonNull ConstraintLayout homeShopRoot1, @NonNull ImageView imvHomeShopIcon,
      @NonNull ImageView imvMy, @NonNull ImageView imvMyProfile,
      @NonNull ImageView imvPlayShopIcon, @NonNull LinearLayout liPlayShopContainer,
      @NonNull LinearLayout linHomeShopPlayerParentView, @NonNull ConstraintLayout playShopRoot2,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView tvMainTitle,
      @NonNull TextView tvWhereAreYouOnOff, @NonNull TextView tvWhereAreYouOnOffClickHelp,
      @NonNull TextView userMyId, @NonNull ScrollView whereAreYouScrollView) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.homeShopRoot1 = homeShopRoot1;
    this.imvHomeShopIcon = imvHomeShopIcon;
    this.imvMy = imvMy;
    this.imvMyProfile = imvMyProfile;
    this.imvPlayShopIcon = imvPlayShopIcon;
    this.liPlayShopContainer = liPlayShopContainer;
    this.linHomeShopPlayerParentView = linHomeShopPlayerParentView;
    this.playShopRoot2 = playShopRoot2;
    this.swipeLayout = swipeLayout;
    this.tvMainTitle = tvMainTitle;
    this.tvWhereAreYouOnOff = tvWhereAreYouOnOff;
    this.tvWhereAreYouOnOffClickHelp = tvWhereAreYouOnOffClickHelp;
    this.userMyId = userMyId;
    this.whereAreYouScrollView = whereAreYouScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static FragmentPlaynaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only to build layout params. addView then attaches the view, so
   * root stays the inflated layout rather than the parent. When attachToParent is true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static FragmentPlaynaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_playnavi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups use findViewById on the root, which searches every descendant, so a view can move
   * between containers without affecting binding as long as its id and class stay the same. A
   * matching id on a view of another class throws ClassCastException at the assignment.
   */
  @NonNull
  public static FragmentPlaynaviBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it holding the id of the first missing
    // view. For example, if btn_setting, home_shop_root1 and imv_home_shop_icon are found but
    // imv_my is not, the block exits with id equal to R.id.imv_my and the message names that
    // entry.
    missingId: {
      id = R.id.btn_setting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.home_shop_root1;
      ConstraintLayout homeShopRoot1 = rootView.findViewById(id);
      if (homeShopRoot1 == null) {
        break missingId;
      }

      id = R.id.imv_home_shop_icon;
      ImageView imvHomeShopIcon = rootView.findViewById(id);
      if (imvHomeShopIcon == null) {
        break missingId;
      }

      id = R.id.imv_my;
      ImageView imvMy = rootView.findViewById(id);
      if (imvMy == null) {
        break missingId;
      }

      id = R.id.imv_my_profile;
      ImageView imvMyProfile = rootView.findViewById(id);
      if (imvMyProfile == null) {
        break missingId;
      }

      id = R.id.imv_play_shop_icon;
      ImageView imvPlayShopIcon = rootView.findViewById(id);
      if (imvPlayShopIcon == null) {
        break missingId;
      }

      id = R.id.li_play_shop_container;
      LinearLayout liPlayShopContainer = rootView.findViewById(id);
      if (liPlayShopContainer == null) {
        break missingId;
      }

      id = R.id.lin_home_shop_player_parent_view;
      LinearLayout linHomeShopPlayerParentView = rootView.findViewById(id);
      if (linHomeShopPlayerParentView == null) {
        break missingId;
      }

      id = R.id.play_shop_root2;
      ConstraintLayout playShopRoot2 = rootView.findViewById(id);
      if (playShopRoot2 == null) {
        break missingId;
      }

      // The swipe layout is looked up like any other child, so the views inside it are still found
      // directly from the root rather than through it.
      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = rootView.findViewById(id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_where_are_you_on_off;
      TextView tvWhereAreYouOnOff = rootView.findViewById(id);
      if (tvWhereAreYouOnOff == null) {
        break missingId;
      }

      id = R.id.tv_where_are_you_on_off_click_help;
      TextView tvWhereAreYouOnOffClickHelp = rootView.findViewById(id);
      if (tvWhereAreYouOnOffClickHelp == null) {
        break missingId;
      }

      id = R.id.user_my_id;
      TextView userMyId = rootView.findViewById(id);
      if (userMyId == null) {
        break missingId;
      }

      id = R.id.where_are_you_scroll_view;
      ScrollView whereAreYouScrollView = rootView.findViewById(id);
      if (whereAreYouScrollView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; the cast requires the bound root
      // to be a ConstraintLayout, and any other root throws ClassCastException here rather than
      // the missing-view error.
      return new FragmentPlaynaviBinding((ConstraintLayout) rootView, btnSetting, homeShopRoot1,
          imvHomeShopIcon, imvMy, imvMyProfile, imvPlayShopIcon, liPlayShopContainer,
          linHomeShopPlayerParentView, playShopRoot2, swipeLayout, tvMainTitle, tvWhereAreYouOnOff,
          tvWhereAreYouOnOffClickHelp, userMyId, whereAreYouScrollView);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message, and it throws instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
