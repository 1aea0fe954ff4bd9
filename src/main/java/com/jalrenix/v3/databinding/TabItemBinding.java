/*
 * Inflates or wraps the tab_item layout and finds its two required children, the FontFitTextView
 * txt_tab and the TextView txt_tab_badge, under a RelativeLayout root. Both inflate overloads end
 * in bind, which stops at the first missing id instead of returning a partly filled binding.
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
import com.jalrenix.v3.util.view.FontFitTextView;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontFitTextView txtTab;

  @NonNull
  public final TextView txtTabBadge;

  private TabItemBinding(@NonNull RelativeLayout rootView, @NonNull FontFitTextView txtTab,
      @NonNull TextView txtTabBadge) {
    this.rootView = rootView;
    this.txtTab = txtTab;
    this.txtTabBadge = txtTabBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    // A caller asking for attachment must supply a non-null parent; the one-argument inflate
    // passes null with false, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txt_tab;
      // findViewById searches the root and its descendants, and the assignment casts the result,
      // so a view with this id of another type throws ClassCastException.
      FontFitTextView txtTab = rootView.findViewById(id);
      if (txtTab == null) {
        break missingId;
      }

      id = R.id.txt_tab_badge;
      TextView txtTabBadge = rootView.findViewById(id);
      if (txtTabBadge == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both children are found, so a missing child
      // is reported before a wrong root type.
      return new TabItemBinding((RelativeLayout) rootView, txtTab, txtTabBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
