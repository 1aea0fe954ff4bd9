/*
 * Holds the two ImageViews of the fragment_card_slide_page layout, inside its FrameLayout root.
 * inflate builds the tree and passes it to bind. bind looks up both images by id and returns the
 * holder, or throws naming the first one it did not find.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class FragmentCardSlidePageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cardSlidePageImageView;

  @NonNull
  public final ImageView currentCardCheckImageView;

  private FragmentCardSlidePageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cardSlidePageImageView, @NonNull ImageView currentCardCheckImageView) {
    this.rootView = rootView;
    this.cardSlidePageImageView = cardSlidePageImageView;
    this.currentCardCheckImageView = currentCardCheckImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSlidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSlidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate hands back the layout's root rather than parent, and bind
    // casts that root.
    View root = inflater.inflate(R.layout.fragment_card_slide_page, parent, false);
    if (attachToParent) {
      // A null parent cannot be combined with attachToParent true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSlidePageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardSlidePageImageView;
      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // reaching the missing-view path.
      ImageView cardSlidePageImageView = rootView.findViewById(id);
      if (cardSlidePageImageView == null) {
        break missingId;
      }

      id = R.id.currentCardCheckImageView;
      ImageView currentCardCheckImageView = rootView.findViewById(id);
      if (currentCardCheckImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentCardSlidePageBinding((FrameLayout) rootView, cardSlidePageImageView,
          currentCardCheckImageView);
    }
    // If both images are missing, only cardSlidePageImageView is named, because its check comes
    // first and breaks out before the second lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
