/*
 * Binds the home_notice_item layout, whose root is itself a TextView, so txtNotice and getRoot
 * return the same view. bind makes no ID lookups; it only checks for null and casts the root.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class HomeNoticeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView txtNotice;

  private HomeNoticeItemBinding(@NonNull TextView rootView, @NonNull TextView txtNotice) {
    this.rootView = rootView;
    this.txtNotice = txtNotice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNoticeItemBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would be stored in
    // both fields. The check makes it fail here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view. A root that is not a TextView throws ClassCastException here.
    TextView txtNotice = (TextView) rootView;

    return new HomeNoticeItemBinding((TextView) rootView, txtNotice);
  }
}
