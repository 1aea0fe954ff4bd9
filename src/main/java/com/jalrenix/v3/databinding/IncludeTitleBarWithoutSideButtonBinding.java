/*
 * Wraps the inflated title-bar layout so callers reach its image view through a field instead of
 * searching the tree. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up the one child, reuses the root itself as layoutTitle, and throws with the missing ID's
 * resource name if the lookup fails. bind can also be called directly on a tree that was inflated
 * elsewhere.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class IncludeTitleBarWithoutSideButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private IncludeTitleBarWithoutSideButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageTitle, @NonNull RelativeLayout layoutTitle) {
    this.rootView = rootView;
    this.imageTitle = imageTitle;
    this.layoutTitle = layoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarWithoutSideButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarWithoutSideButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can resolve the root's layout params against it, but
    // attaching is left to the addView call below; if attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout._include_title_bar_without_side_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarWithoutSideButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_title;
      ImageView imageTitle = (ImageView) rootView.findViewById(id);
      if (imageTitle == null) {
        break missingId;
      }

      // No lookup here: layoutTitle is the same object as rootView, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than the missing-ID error.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      return new IncludeTitleBarWithoutSideButtonBinding((RelativeLayout) rootView, imageTitle,
          layoutTitle);
    }
    // id still holds the ID of the failed lookup, so the message names that view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
