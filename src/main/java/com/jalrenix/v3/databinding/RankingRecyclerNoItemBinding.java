/*
 * Wraps the root ConstraintLayout of the ranking_recycler_no_item layout so callers can inflate
 * it, or bind a view that already exists, and then get that root back. The layout exposes no child
 * views, so binding only checks for null and casts the root.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class RankingRecyclerNoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RankingRecyclerNoItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingRecyclerNoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingRecyclerNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so the parent only supplies layout params. It
    // is added by hand below, so passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ranking_recycler_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingRecyclerNoItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RankingRecyclerNoItemBinding((ConstraintLayout) rootView);
  }
}
