/*
 * Binds the fragment_card_slide layout, exposing twelve views as typed non-null fields: several
 * text views, three ConstraintLayout containers and a ViewPager2. Callers either inflate the
 * layout through one of the two inflate overloads or pass an existing tree to bind. bind resolves
 * the twelve ids one after another and reports only the first that is missing. Once all are found,
 * it builds the holder with the root cast to ConstraintLayout.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrenix.v3.R;

public final class FragmentCardSlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.blank_view___3; the field name drops the underscores of the id.
   */
  @NonNull
  public final TextView blankView3;

  @NonNull
  public final TextView blankView31;

  @NonNull
  public final TextView blankView4;

  @NonNull
  public final TextView cardDartClassTextView;

  @NonNull
  public final ConstraintLayout cardInfoContainer;

  @NonNull
  public final TextView cardNameTextView;

  @NonNull
  public final TextView cardNumberTextView;

  @NonNull
  public final ConstraintLayout cardSlideTitleContainer;

  @NonNull
  public final TextView cardSlideTitleTextView;

  /**
   * Taken from R.id.card_slide_viewPager; this class only finds it and sets nothing on it.
   */
  @NonNull
  public final ViewPager2 cardSlideViewPager;

  /**
   * Looked up by R.id.fragment_card_slide within rootView. findViewById also checks the view it is
   * called on, so this is rootView itself if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout fragmentCardSlide;

  @NonNull
  public final TextView tvFixGuideCardNo;

  private FragmentCardSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blankView3, @NonNull TextView blankView31, @NonNull TextView blankView4,
      @NonNull TextView cardDartClassTextView, @NonNull ConstraintLayout cardInfoContainer,
      @NonNull TextView cardNameTextView, @NonNull TextView cardNumberTextView,
      @NonNull ConstraintLayout cardSlideTitleContainer, @NonNull TextView cardSlideTitleTextView,
      @NonNull ViewPager2 cardSlideViewPager, @NonNull ConstraintLayout fragmentCardSlide,
      @NonNull TextView tvFixGuideCardNo) {
    this.rootView = rootView;
    this.blankView3 = blankView3;
    this.blankView31 = blankView31;
    this.blankView4 = blankView4;
    this.cardDartClassTextView = cardDartClassTextView;
    this.cardInfoContainer = cardInfoContainer;
    this.cardNameTextView = cardNameTextView;
    this.cardNumberTextView = cardNumberTextView;
    this.cardSlideTitleContainer = cardSlideTitleContainer;
    this.cardSlideTitleTextView = cardSlideTitleTextView;
    this.cardSlideViewPager = cardSlideViewPager;
    this.fragmentCardSlide = fragmentCardSlide;
    this.tvFixGuideCardNo = tvFixGuideCardNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, so bind receives the
    // ConstraintLayout root it casts.
    View root = inflater.inflate(R.layout.fragment_card_slide, parent, false);
    if (attachToParent) {
      // Calling addView requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSlideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order, from blank_view___3 to tv_fix_guide_card_no, so when several are
    // missing the earliest here is the one named.
    missingId: {
      id = R.id.blank_view___3;
      TextView blankView3 = rootView.findViewById(id);
      if (blankView3 == null) {
        break missingId;
      }

      id = R.id.blank_view___31;
      TextView blankView31 = rootView.findViewById(id);
      if (blankView31 == null) {
        break missingId;
      }

      id = R.id.blank_view___4;
      TextView blankView4 = rootView.findViewById(id);
      if (blankView4 == null) {
        break missingId;
      }

      id = R.id.cardDartClassTextView;
      TextView cardDartClassTextView = rootView.findViewById(id);
      if (cardDartClassTextView == null) {
        break missingId;
      }

      id = R.id.cardInfoContainer;
      // A view with this id that is not a ConstraintLayout makes this assignment throw
      // ClassCastException instead of breaking out.
      ConstraintLayout cardInfoContainer = rootView.findViewById(id);
      if (cardInfoContainer == null) {
        break missingId;
      }

      id = R.id.cardNameTextView;
      TextView cardNameTextView = rootView.findViewById(id);
      if (cardNameTextView == null) {
        break missingId;
      }

      id = R.id.cardNumberTextView;
      TextView cardNumberTextView = rootView.findViewById(id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.cardSlideTitleContainer;
      ConstraintLayout cardSlideTitleContainer = rootView.findViewById(id);
      if (cardSlideTitleContainer == null) {
        break missingId;
      }

      id = R.id.cardSlideTitleTextView;
      TextView cardSlideTitleTextView = rootView.findViewById(id);
      if (cardSlideTitleTextView == null) {
        break missingId;
      }

      id = R.id.card_slide_viewPager;
      ViewPager2 cardSlideViewPager = rootView.findViewById(id);
      if (cardSlideViewPager == null) {
        break missingId;
      }

      id = R.id.fragment_card_slide;
      ConstraintLayout fragmentCardSlide = rootView.findViewById(id);
      if (fragmentCardSlide == null) {
        break missingId;
      }

      id = R.id.tv_fix_guide_card_no;
      TextView tvFixGuideCardNo = rootView.findViewById(id);
      if (tvFixGuideCardNo == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; the twelve arguments follow the
      // constructor's parameter order.
      return new FragmentCardSlideBinding((ConstraintLayout) rootView, blankView3, blankView31,
          blankView4, cardDartClassTextView, cardInfoContainer, cardNameTextView, cardNumberTextView,
          cardSlideTitleContainer, cardSlideTitleTextView, cardSlideViewPager, fragmentCardSlide,
          tvFixGuideCardNo);
    }
    // For example, a missing cardNameTextView stops the block with id at R.id.cardNameTextView,
    // and the six later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
