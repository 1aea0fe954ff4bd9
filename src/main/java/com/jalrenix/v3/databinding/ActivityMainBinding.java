/*
 * Wraps one inflated R.layout.activity_main tree and exposes its ConstraintLayout root plus nine
 * child views as typed final fields. The inflate overloads inflate the layout and pass its root to
 * bind, and bind can also be called on a root the caller already has. bind looks up each child by
 * id in a fixed order and builds the binding only when every lookup succeeds, so every public
 * field is non-null. A missing child ends binding with a NullPointerException that names the first
 * absent id.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrenix.v3.CustomBottomNavigationView;
import com.jalrenix.v3.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this root, and bind casts the passed root to ConstraintLayout, so the layout's
   * top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout conConNavibottom;

  @NonNull
  public final ConstraintLayout conFab;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imvTbarCheckin;

  /**
   * This field and tabs are found by platform android.R.id ids rather than app ids, because
   * TabHost's setup looks for its content frame and tab strip under those ids.
   */
  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final TextView tvTbarGuide;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout conConNavibottom, @NonNull ConstraintLayout conFab,
      @NonNull FloatingActionButton fab, @NonNull ImageView imvTbarCheckin,
      @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs,
      @NonNull TextView tvTbarGuide) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.conConNavibottom = conConNavibottom;
    this.conFab = conFab;
    this.fab = fab;
    this.imvTbarCheckin = imvTbarCheckin;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.tvTbarGuide = tvTbarGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent with attachToRoot false, so the root gets layout params suited to
   * that parent but is not attached yet; it is added by hand only when attachToParent is true, and
   * then parent must be non-null.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A run that finds every view returns from inside this block. Any break skips past the return
    // with id still holding the failing lookup: if only con_fab is absent, id is R.id.con_fab when
    // control leaves.
    missingId: {
      id = R.id.bottom_navigation;
      CustomBottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.con_con_navibottom;
      ConstraintLayout conConNavibottom = rootView.findViewById(id);
      if (conConNavibottom == null) {
        break missingId;
      }

      id = R.id.con_fab;
      ConstraintLayout conFab = rootView.findViewById(id);
      if (conFab == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imv_tbar_checkin;
      ImageView imvTbarCheckin = rootView.findViewById(id);
      if (imvTbarCheckin == null) {
        break missingId;
      }

      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = R.id.tabhost;
      FragmentTabHost tabhost = rootView.findViewById(id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_tbar_guide;
      TextView tvTbarGuide = rootView.findViewById(id);
      if (tvTbarGuide == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a missing child is reported before a
      // root of the wrong type can cause a ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation,
          conConNavibottom, conFab, fab, imvTbarCheckin, tabcontent, tabhost, tabs, tvTbarGuide);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
