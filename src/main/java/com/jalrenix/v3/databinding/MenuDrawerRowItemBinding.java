/*
 * Binds one row of the menu drawer: a RelativeLayout root holding a profile ImageView and two
 * TextViews. inflate builds the row and passes it to bind. The parent overload lets the row take
 * layout params from its container without being attached unless attachToParent is true. bind
 * resolves the children in order and keeps the root itself as layoutMenudrawer. A missing child
 * ends in a NullPointerException that names its resource.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class MenuDrawerRowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final RelativeLayout layoutMenudrawer;

  @NonNull
  public final TextView tvRankingClass;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so a row binding exists only after bind has found every child.
   */
  private MenuDrawerRowItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgProfile,
      @NonNull RelativeLayout layoutMenudrawer, @NonNull TextView tvRankingClass,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.layoutMenudrawer = layoutMenudrawer;
    this.tvRankingClass = tvRankingClass;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDrawerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDrawerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, which keeps the inflater from adding the view; the
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.menu_drawer_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDrawerRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_profile;
      ImageView imgProfile = (ImageView) rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      // layoutMenudrawer is the root itself, so the root of the row XML must be a RelativeLayout
      // or this cast throws.
      RelativeLayout layoutMenudrawer = (RelativeLayout) rootView;

      id = R.id.tv_ranking_class;
      TextView tvRankingClass = (TextView) rootView.findViewById(id);
      if (tvRankingClass == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = (TextView) rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new MenuDrawerRowItemBinding((RelativeLayout) rootView, imgProfile, layoutMenudrawer,
          tvRankingClass, txtName);
    }
    // id still holds the failed lookup's ID, so the resource name in the message points at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
