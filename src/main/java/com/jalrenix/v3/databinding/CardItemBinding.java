/*
 * Binds the card item layout, a ConstraintLayout tree, to 37 required child views. These are
 * Buttons, ImageViews, ProgressBars, TextViews, nested ConstraintLayouts, and the app's
 * RatingProgressBar and AutoResizeTextView types. Both inflate overloads build the tree and pass
 * it to bind, which resolves each id in a fixed order with findViewById. It then either hands
 * every view to the private constructor or throws a NullPointerException naming the first id it
 * could not find. The constructor is called only from bind, so every instance holds a full set of
 * non-null references into one inflated tree.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.RatingProgressBar;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field name comes from its id by dropping underscores and capitalising the next letter:
   * btn_no_card becomes btnNoCard, and tv_bestest_win_UP_point_1 becomes tvBestestWinUPPoint1.
   * Renaming an id therefore means changing the field, the constructor and bind together.
   */
  @NonNull
  public final Button btnNoCard;

  @NonNull
  public final ConstraintLayout cardLossView1;

  @NonNull
  public final ConstraintLayout comCard1;

  @NonNull
  public final ConstraintLayout conItemshopVisitParent;

  @NonNull
  public final ConstraintLayout conMainCardView;

  @NonNull
  public final ConstraintLayout conNoCardView;

  @NonNull
  public final ImageView imvCardBack;

  @NonNull
  public final ImageView imvCardProfile;

  @NonNull
  public final ImageView imvNoCard;

  @NonNull
  public final ImageView imvRankImg;

  @NonNull
  public final ImageView imvTurnCard;

  @NonNull
  public final ConstraintLayout mainCardBottom;

  /**
   * psRed and psYellow are plain ProgressBars, separate from ratingProgressBar below, which has
   * the app's own RatingProgressBar type.
   */
  @NonNull
  public final ProgressBar psRed;

  @NonNull
  public final ProgressBar psYellow;

  @NonNull
  public final ConstraintLayout ratingCircleLayout;

  /**
   * Declared as RatingProgressBar, so the view with this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException instead of reaching its null check.
   */
  @NonNull
  public final RatingProgressBar ratingProgressBar;

  @NonNull
  public final TextView tv01GAMEGuide;

  @NonNull
  public final TextView tv01GAMEPoint1;

  @NonNull
  public final TextView tvBestestWinUPGuide;

  @NonNull
  public final TextView tvBestestWinUPPoint1;

  @NonNull
  public final TextView tvCOUNTUPGuide;

  @NonNull
  public final TextView tvCOUNTUPPoint1;

  @NonNull
  public final TextView tvCRICKETGuide;

  @NonNull
  public final TextView tvCRICKETPoint1;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvClassLevel;

  @NonNull
  public final TextView tvGudideNoCard;

  @NonNull
  public final TextView tvMainClassView;

  @NonNull
  public final TextView tvMainPercent;

  @NonNull
  public final TextView tvMainRating1;

  @NonNull
  public final TextView tvPercentWinGuide;

  @NonNull
  public final TextView tvPercentWinPoint1;

  @NonNull
  public final TextView tvRankGuide;

  /**
   * tvRankUpGuide and tvRankUpGuide2 are typed AutoResizeTextView rather than TextView, so callers
   * can use that class's own methods without casting, and the layout must use that class for both
   * ids.
   */
  @NonNull
  public final AutoResizeTextView tvRankUpGuide;

  @NonNull
  public final AutoResizeTextView tvRankUpGuide2;

  @NonNull
  public final TextView tvWinLoseGuide;

  @NonNull
  public final TextView tvWinLosePoint1;

  /**
   * Takes the root first, then the 37 views in the order bind finds them. Many neighbouring
   * parameters share a type, such as the long run of TextViews, so a mismatched argument order
   * compiles and silently binds the wrong view.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNoCard,
      @NonNull ConstraintLayout cardLossView1, @NonNull ConstraintLayout comCard1,
      @NonNull ConstraintLayout conItemshopVisitParent, @NonNull ConstraintLayout conMainCardView,
      @NonNull ConstraintLayout conNoCardView, @NonNull ImageView imvCardBack,
      @NonNull ImageView imvCardProfile, @NonNull ImageView imvNoCard,
      @NonNull ImageView imvRankImg, @NonNull ImageView imvTurnCard,
      @NonNull ConstraintLayout mainCardBottom, @NonNull ProgressBar psRed,
      @NonNull ProgressBar psYellow, @NonNull ConstraintLayout ratingCircleLayout,
      @NonNull RatingProgressBar ratingProgressBar, @NonNull TextView tv01GAMEGuide,
      @NonNull TextView tv01GAMEPoint1, @NonNull TextView tvBestestWinUPGuide,
      @NonNull TextView tvBestestWinUPPoint1, @NonNull TextView tvCOUNTUPGuide,
      @NonNull TextView tvCOUNTUPPoint1, @NonNull TextView tvCRICKETGuide,
      @NonNull TextView tvCRICKETPoint1, @NonNull TextView tvCardName,
      @NonNull TextView tvClassLevel, @NonNull TextView tvGudideNoCard,
      @NonNull TextView tvMainClassView, @NonNull TextView tvMainPercent,
      @NonNull TextView tvMainRating1, @NonNull TextView tvPercentWinGuide,
      @NonNull TextView tvPercentWinPoint1, @NonNull TextView tvRankGuide,
      @NonNull AutoResizeTextView tvRankUpGuide, @NonNull AutoResizeTextView tvRankUpGuide2,
      @NonNull TextView tvWinLoseGuide, @NonNull TextView tvWinLosePoint1) {
    // Only assignments are made; no view is checked or changed here, because bind has already
    // proved every argument non-null.
    this.rootView = rootView;
    this.btnNoCard = btnNoCard;
    this.cardLossView1 = cardLossView1;
    this.comCard1 = comCard1;
    this.conItemshopVisitParent = conItemshopVisitParent;
    this.conMainCardView = conMainCardView;
    this.conNoCardView = conNoCardView;
    this.imvCardBack = imvCardBack;
    this.imvCardProfile = imvCardProfile;
    this.imvNoCard = imvNoCard;
    this.imvRankImg = imvRankImg;
    this.imvTurnCard = imvTurnCard;
    this.mainCardBottom = mainCardBottom;
    this.psRed = psRed;
    this.psYellow = psYellow;
    this.ratingCircleLayout = ratingCircleLayout;
    this.ratingProgressBar = ratingProgressBar;
    this.tv01GAMEGuide = tv01GAMEGuide;
    this.tv01GAMEPoint1 = tv01GAMEPoint1;
    this.tvBestestWinUPGuide = tvBestestWinUPGuide;
    this.tvBestestWinUPPoint1 = tvBestestWinUPPoint1;
    this.tvCOUNTUPGuide = tvCOUNTUPGuide;
    this.tvCOUNTUPPoint1 = tvCOUNTUPPoint1;
    this.tvCRICKETGuide = tvCRICKETGuide;
    this.tvCRICKETPoint1 = tvCRICKETPoint1;
    this.tvCardName = tvCardName;
    this.tvClassLevel = tvClassLevel;
    this.tvGudideNoCard = tvGudideNoCard;
    this.tvMainClassView = tvMainClassView;
    this.tvMainPercent = tvMainPercent;
    this.tvMainRating1 = tvMainRating1;
    this.tvPercentWinGuide = tvPercentWinGuide;
    this.tvPercentWinPoint1 = tvPercentWinPoint1;
    this.tvRankGuide = tvRankGuide;
    this.tvRankUpGuide = tvRankUpGuide;
    this.tvRankUpGuide2 = tvRankUpGuide2;
    this.tvWinLoseGuide = tvWinLoseGuide;
    this.tvWinLosePoint1 = tvWinLosePoint1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout parameters for the root. Attaching
    // happens in the next step, only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    // The labelled block gives all 37 checks a single exit: any null breaks out to the throw
    // below, while success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_no_card;
      // findViewById searches rootView and every descendant, and its generic result is cast to the
      // declared local type. A view of the wrong class under this id throws ClassCastException
      // rather than reaching the null check.
      Button btnNoCard = rootView.findViewById(id);
      if (btnNoCard == null) {
        break missingId;
      }

      id = R.id.card_loss_view1;
      ConstraintLayout cardLossView1 = rootView.findViewById(id);
      if (cardLossView1 == null) {
        break missingId;
      }

      id = R.id.com_card_1;
      ConstraintLayout comCard1 = rootView.findViewById(id);
      if (comCard1 == null) {
        break missingId;
      }

      id = R.id.con_itemshop_visit_parent;
      ConstraintLayout conItemshopVisitParent = rootView.findViewById(id);
      if (conItemshopVisitParent == null) {
        break missingId;
      }

      id = R.id.con_main_card_view;
      ConstraintLayout conMainCardView = rootView.findViewById(id);
      if (conMainCardView == null) {
        break missingId;
      }

      id = R.id.con_no_card_view;
      ConstraintLayout conNoCardView = rootView.findViewById(id);
      if (conNoCardView == null) {
        break missingId;
      }

      id = R.id.imv_card_back;
      ImageView imvCardBack = rootView.findViewById(id);
      if (imvCardBack == null) {
        break missingId;
      }

      id = R.id.imv_card_profile;
      ImageView imvCardProfile = rootView.findViewById(id);
      if (imvCardProfile == null) {
        break missingId;
      }

      id = R.id.imv_no_card;
      ImageView imvNoCard = rootView.findViewById(id);
      if (imvNoCard == null) {
        break missingId;
      }

      id = R.id.imv_rank_img;
      ImageView imvRankImg = rootView.findViewById(id);
      if (imvRankImg == null) {
        break missingId;
      }

      id = R.id.imv_turn_card;
      ImageView imvTurnCard = rootView.findViewById(id);
      if (imvTurnCard == null) {
        break missingId;
      }

      id = R.id.main_card_bottom;
      ConstraintLayout mainCardBottom = rootView.findViewById(id);
      if (mainCardBottom == null) {
        break missingId;
      }

      // Example: if the layout lacks ps_red, the first 12 lookups succeed and this one returns
      // null. The break leaves id at R.id.ps_red, and none of the later lookups run.
      id = R.id.ps_red;
      ProgressBar psRed = rootView.findViewById(id);
      if (psRed == null) {
        break missingId;
      }

      id = R.id.ps_yellow;
      ProgressBar psYellow = rootView.findViewById(id);
      if (psYellow == null) {
        break missingId;
      }

      // These two ids are already camelCase in the layout, so the field names match them
      // unchanged.
      id = R.id.ratingCircleLayout;
      ConstraintLayout ratingCircleLayout = rootView.findViewById(id);
      if (ratingCircleLayout == null) {
        break missingId;
      }

      id = R.id.ratingProgressBar;
      RatingProgressBar ratingProgressBar = rootView.findViewById(id);
      if (ratingProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_01GAME_guide;
      TextView tv01GAMEGuide = rootView.findViewById(id);
      if (tv01GAMEGuide == null) {
        break missingId;
      }

      id = R.id.tv_01GAME_point_1;
      TextView tv01GAMEPoint1 = rootView.findViewById(id);
      if (tv01GAMEPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_bestest_win_UP_guide;
      TextView tvBestestWinUPGuide = rootView.findViewById(id);
      if (tvBestestWinUPGuide == null) {
        break missingId;
      }

      id = R.id.tv_bestest_win_UP_point_1;
      TextView tvBestestWinUPPoint1 = rootView.findViewById(id);
      if (tvBestestWinUPPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_COUNT_UP_guide;
      TextView tvCOUNTUPGuide = rootView.findViewById(id);
      if (tvCOUNTUPGuide == null) {
        break missingId;
      }

      id = R.id.tv_COUNT_UP_point_1;
      TextView tvCOUNTUPPoint1 = rootView.findViewById(id);
      if (tvCOUNTUPPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_CRICKET_guide;
      TextView tvCRICKETGuide = rootView.findViewById(id);
      if (tvCRICKETGuide == null) {
        break missingId;
      }

      id = R.id.tv_CRICKET_point_1;
      TextView tvCRICKETPoint1 = rootView.findViewById(id);
      if (tvCRICKETPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = rootView.findViewById(id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_class_level;
      TextView tvClassLevel = rootView.findViewById(id);
      if (tvClassLevel == null) {
        break missingId;
      }

      id = R.id.tv_gudide_no_card;
      TextView tvGudideNoCard = rootView.findViewById(id);
      if (tvGudideNoCard == null) {
        break missingId;
      }

      id = R.id.tv_main_class_view;
      TextView tvMainClassView = rootView.findViewById(id);
      if (tvMainClassView == null) {
        break missingId;
      }

      id = R.id.tv_main_percent;
      TextView tvMainPercent = rootView.findViewById(id);
      if (tvMainPercent == null) {
        break missingId;
      }

      id = R.id.tv_main_rating_1;
      TextView tvMainRating1 = rootView.findViewById(id);
      if (tvMainRating1 == null) {
        break missingId;
      }

      id = R.id.tv_percent_win_guide;
      TextView tvPercentWinGuide = rootView.findViewById(id);
      if (tvPercentWinGuide == null) {
        break missingId;
      }

      id = R.id.tv_percent_win_point_1;
      TextView tvPercentWinPoint1 = rootView.findViewById(id);
      if (tvPercentWinPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_rank_guide;
      TextView tvRankGuide = rootView.findViewById(id);
      if (tvRankGuide == null) {
        break missingId;
      }

      id = R.id.tv_rank_up_guide;
      AutoResizeTextView tvRankUpGuide = rootView.findViewById(id);
      if (tvRankUpGuide == null) {
        break missingId;
      }

      id = R.id.tv_rank_up_guide2;
      AutoResizeTextView tvRankUpGuide2 = rootView.findViewById(id);
      if (tvRankUpGuide2 == null) {
        break missingId;
      }

      id = R.id.tv_win_lose_guide;
      TextView tvWinLoseGuide = rootView.findViewById(id);
      if (tvWinLoseGuide == null) {
        break missingId;
      }

      // This is the last lookup; when it succeeds, control falls through to the constructor call.
      id = R.id.tv_win_lose_point_1;
      TextView tvWinLosePoint1 = rootView.findViewById(id);
      if (tvWinLosePoint1 == null) {
        break missingId;
      }

      // All 37 lookups have succeeded here; the cast requires the layout root to be a
      // ConstraintLayout, matching getRoot's type.
      return new CardItemBinding((ConstraintLayout) rootView, btnNoCard, cardLossView1, comCard1,
          conItemshopVisitParent, conMainCardView, conNoCardView, imvCardBack, imvCardProfile,
          imvNoCard, imvRankImg, imvTurnCard, mainCardBottom, psRed, psYellow, ratingCircleLayout,
          ratingProgressBar, tv01GAMEGuide, tv01GAMEPoint1, tvBestestWinUPGuide,
          tvBestestWinUPPoint1, tvCOUNTUPGuide, tvCOUNTUPPoint1, tvCRICKETGuide, tvCRICKETPoint1,
          tvCardName, tvClassLevel, tvGudideNoCard, tvMainClassView, tvMainPercent,
          tvMainRating1, tvPercentWinGuide, tvPercentWinPoint1, tvRankGuide, tvRankUpGuide,
          tvRankUpGuide2, tvWinLoseGuide, tvWinLosePoint1);
    }
    // Reached only through a break. getResourceName expands the int id to its full
    // package:type/entry name, so in the ps_red example above the message identifies ps_red.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
