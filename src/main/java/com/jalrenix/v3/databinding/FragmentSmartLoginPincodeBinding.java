/*
 * Binds the five TextViews of the fragment_smart_login_pincode layout, whose root is a
 * RelativeLayout, to final fields. inflate inflates the layout and passes its root to bind. bind
 * finds each view by ID and throws NullPointerException naming the first one that is absent, so a
 * returned instance has every field set.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class FragmentSmartLoginPincodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView txtGuide1;

  @NonNull
  public final TextView txtGuide2;

  @NonNull
  public final TextView txtPinnember;

  @NonNull
  public final TextView txtTimer;

  /**
   * Only stores the views bind has already found; the constructor does no checks of its own.
   */
  private FragmentSmartLoginPincodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClose, @NonNull TextView txtGuide1, @NonNull TextView txtGuide2,
      @NonNull TextView txtPinnember, @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtGuide1 = txtGuide1;
    this.txtGuide2 = txtGuide2;
    this.txtPinnember = txtPinnember;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLoginPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLoginPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that inflate returns the layout's root rather than
    // parent. parent, when given, still supplies LayoutParams, and it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_smart_login_pincode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLoginPincodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding that view's ID. For example, a layout
    // without txt_guide2 stops after btn_close and txt_guide1 are found, and the error reports
    // txt_guide2.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txt_guide1;
      TextView txtGuide1 = rootView.findViewById(id);
      if (txtGuide1 == null) {
        break missingId;
      }

      id = R.id.txt_guide2;
      TextView txtGuide2 = rootView.findViewById(id);
      if (txtGuide2 == null) {
        break missingId;
      }

      id = R.id.txt_pinnember;
      TextView txtPinnember = rootView.findViewById(id);
      if (txtPinnember == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = rootView.findViewById(id);
      if (txtTimer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type throws ClassCastException here, after
      // all five lookups.
      return new FragmentSmartLoginPincodeBinding((RelativeLayout) rootView, btnClose, txtGuide1,
          txtGuide2, txtPinnember, txtTimer);
    }
    // getResourceName turns the stored integer ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
