/*
 * Holds typed references to the views of the fragment_ranking layout, so callers can reach them
 * without their own id lookups. Callers get an instance from one of the inflate methods, or from
 * bind on a view tree they have already inflated. bind looks up each required view under the root
 * in a fixed order and stops at the first one that is missing, throwing an exception that names
 * its id. Only when every lookup succeeds are the views passed to the private constructor, so a
 * returned binding never holds a null view.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.CustomBottomNavigationView;
import com.jalrenix.v3.R;

public final class FragmentRankingBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; getRoot returns it, and layoutTopmenu
   * refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First view looked up in bind, so if the tree holds none of the expected ids the error names
   * btn_setting.
   */
  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final ConstraintLayout conContentRoot;

  @NonNull
  public final ConstraintLayout conMainBack;

  /**
   * First of six ConstraintLayouts, con_r_1 to con_r_6. conRSubN, imvIsOpenN, tvLocalNameN and
   * tvRaNumberN use the same suffix N in their ids, but the binding itself does not link the views
   * of one number in any way.
   */
  @NonNull
  public final ConstraintLayout conR1;

  @NonNull
  public final ConstraintLayout conR2;

  @NonNull
  public final ConstraintLayout conR3;

  @NonNull
  public final ConstraintLayout conR4;

  @NonNull
  public final ConstraintLayout conR5;

  @NonNull
  public final ConstraintLayout conR6;

  /**
   * The binding sets no adapter and no layout manager on these RecyclerViews; the code using the
   * binding has to do both before any rows appear.
   */
  @NonNull
  public final RecyclerView conRSub1;

  @NonNull
  public final RecyclerView conRSub2;

  @NonNull
  public final RecyclerView conRSub3;

  @NonNull
  public final RecyclerView conRSub4;

  @NonNull
  public final RecyclerView conRSub5;

  @NonNull
  public final RecyclerView conRSub6;

  @NonNull
  public final ConstraintLayout conSubMenus;

  @NonNull
  public final ConstraintLayout conTapBar;

  /**
   * The view with id hehe must be a CustomBottomNavigationView or a subclass of it; any other view
   * type with that id makes bind fail with a ClassCastException.
   */
  @NonNull
  public final CustomBottomNavigationView hehe;

  @NonNull
  public final ImageView imvIsOpen1;

  @NonNull
  public final ImageView imvIsOpen2;

  @NonNull
  public final ImageView imvIsOpen3;

  @NonNull
  public final ImageView imvIsOpen4;

  @NonNull
  public final ImageView imvIsOpen5;

  @NonNull
  public final ImageView imvIsOpen6;

  @NonNull
  public final ImageView imvMy;

  @NonNull
  public final ImageView imvSpinnerDown;

  @NonNull
  public final ImageView imvTabButton;

  /**
   * Same object as getRoot returns; bind takes it from the root itself rather than by id, so it
   * has no lookup that can fail.
   */
  @NonNull
  public final ConstraintLayout layoutTopmenu;

  @NonNull
  public final Spinner spTabBar1;

  @NonNull
  public final Spinner spTabBar2;

  @NonNull
  public final Spinner spTabBar3;

  /**
   * Looked up by its own id, spr_ranking, apart from the three sp_tab_bar spinners.
   */
  @NonNull
  public final Spinner sprRanking;

  /**
   * Six AutoResizeTextView fields, tv_local_name_1 to tv_local_name_6; each id must map to that
   * class or a subclass, or the lookup throws a ClassCastException.
   */
  @NonNull
  public final AutoResizeTextView tvLocalName1;

  @NonNull
  public final AutoResizeTextView tvLocalName2;

  @NonNull
  public final AutoResizeTextView tvLocalName3;

  @NonNull
  public final AutoResizeTextView tvLocalName4;

  @NonNull
  public final AutoResizeTextView tvLocalName5;

  @NonNull
  public final AutoResizeTextView tvLocalName6;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvRaNumber1;

  @NonNull
  public final TextView tvRaNumber2;

  @NonNull
  public final TextView tvRaNumber3;

  @NonNull
  public final TextView tvRaNumber4;

  @NonNull
  public final TextView tvRaNumber5;

  @NonNull
  public final TextView tvRaNumber6;

  /**
   * The only tv_ranked id in this layout; there is no second numbered entry.
   */
  @NonNull
  public final TextView tvRanked1;

  @NonNull
  public final AutoResizeTextView tvSubSubTitle;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvSubTitle3;

  @NonNull
  public final TextView tvSubTitle4;

  /**
   * Five views, v_back_color_1 to v_back_color_5, typed as plain View, so any view type with those
   * ids passes the lookup.
   */
  @NonNull
  public final View vBackColor1;

  @NonNull
  public final View vBackColor2;

  @NonNull
  public final View vBackColor3;

  @NonNull
  public final View vBackColor4;

  @NonNull
  public final View vBackColor5;

  /**
   * Private, so only bind creates instances, and only after all 55 lookups have returned non-null
   * views. It stores the references as given and does not change any view.
   */
  private FragmentRankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSetting,
      @NonNull ConstraintLayout conContentRoot, @NonNull ConstraintLayout conMainBack,
      @NonNull ConstraintLayout conR1, @NonNull ConstraintLayout conR2,
      @NonNull ConstraintLayout conR3, @NonNull ConstraintLayout conR4,
      @NonNull ConstraintLayout conR5, @NonNull ConstraintLayout conR6,
      @NonNull RecyclerView conRSub1, @NonNull RecyclerView conRSub2,
      @NonNull RecyclerView conRSub3, @NonNull RecyclerView conRSub4,
      @NonNull RecyclerView conRSub5, @NonNull RecyclerView conRSub6,
      @NonNull ConstraintLayout conSubMenus, @NonNull ConstraintLayout conTapBar,
      @NonNull CustomBottomNavigationView hehe, @NonNull ImageView imvIsOpen1,
      @NonNull ImageView imvIsOpen2, @NonNull ImageView imvIsOpen3, @NonNull ImageView imvIsOpen4,
      @NonNull ImageView imvIsOpen5, @NonNull ImageView imvIsOpen6, @NonNull ImageView imvMy,
      @NonNull ImageView imvSpinnerDown, @NonNull ImageView imvTabButton,
      @NonNull ConstraintLayout layoutTopmenu, @NonNull Spinner spTabBar1,
      @NonNull Spinner spTabBar2, @NonNull Spinner spTabBar3, @NonNull Spinner sprRanking,
      @NonNull AutoResizeTextView tvLocalName1, @NonNull AutoResizeTextView tvLocalName2,
      @NonNull AutoResizeTextView tvLocalName3, @NonNull AutoResizeTextView tvLocalName4,
      @NonNull AutoResizeTextView tvLocalName5, @NonNull AutoResizeTextView tvLocalName6,
      @NonNull TextView tvMainTitle, @NonNull TextView tvRaNumber1, @NonNull TextView tvRaNumber2,
      @NonNull TextView tvRaNumber3, @NonNull TextView tvRaNumber4, @NonNull TextView tvRaNumber5,
      @NonNull TextView tvRaNumber6, @NonNull TextView tvRanked1,
      @NonNull AutoResizeTextView tvSubSubTitle, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvSubTitle2, @NonNull TextView tvSubTitle3, @NonNull TextView tvSubTitle4,
      @NonNull View vBackColor1, @NonNull View vBackColor2, @NonNull View vBackColor3,
      @NonNull View vBackColor4, @NonNull View vBackColor5) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.conContentRoot = conContentRoot;
    this.conMainBack = conMainBack;
    this.conR1 = conR1;
    this.conR2 = conR2;
    this.conR3 = conR3;
    this.conR4 = conR4;
    this.conR5 = conR5;
    this.conR6 = conR6;
    this.conRSub1 = conRSub1;
    this.conRSub2 = conRSub2;
    this.conRSub3 = conRSub3;
    this.conRSub4 = conRSub4;
    this.conRSub5 = conRSub5;
    this.conRSub6 = conRSub6;
    this.conSubMenus = conSubMenus;
    this.conTapBar = conTapBar;
    this.hehe = hehe;
    this.imvIsOpen1 = imvIsOpen1;
    this.imvIsOpen2 = imvIsOpen2;
    this.imvIsOpen3 = imvIsOpen3;
    this.imvIsOpen4 = imvIsOpen4;
    this.imvIsOpen5 = imvIsOpen5;
    this.imvIsOpen6 = imvIsOpen6;
    this.imvMy = imvMy;
    this.imvSpinnerDown = imvSpinnerDown;
    this.imvTabButton = imvTabButton;
    this.layoutTopmenu = layoutTopmenu;
    this.spTabBar1 = spTabBar1;
    this.spTabBar2 = spTabBar2;
    this.spTabBar3 = spTabBar3;
    this.sprRanking = sprRanking;
    this.tvLocalName1 = tvLocalName1;
    this.tvLocalName2 = tvLocalName2;
    this.tvLocalName3 = tvLocalName3;
    this.tvLocalName4 = tvLocalName4;
    this.tvLocalName5 = tvLocalName5;
    this.tvLocalName6 = tvLocalName6;
    this.tvMainTitle = tvMainTitle;
    this.tvRaNumber1 = tvRaNumber1;
    this.tvRaNumber2 = tvRaNumber2;
    this.tvRaNumber3 = tvRaNumber3;
    this.tvRaNumber4 = tvRaNumber4;
    this.tvRaNumber5 = tvRaNumber5;
    this.tvRaNumber6 = tvRaNumber6;
    this.tvRanked1 = tvRanked1;
    this.tvSubSubTitle = tvSubSubTitle;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvSubTitle3 = tvSubTitle3;
    this.tvSubTitle4 = tvSubTitle4;
    this.vBackColor1 = vBackColor1;
    this.vBackColor2 = vBackColor2;
    this.vBackColor3 = vBackColor3;
    this.vBackColor4 = vBackColor4;
    this.vBackColor5 = vBackColor5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object the binding was built from; it does not inflate or look anything up
    // again.
    return rootView;
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; a caller that
    // adds it later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the layout's root attributes be turned into
    // layout params for that parent. It also makes inflate return the new root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_ranking, parent, false);
    // The parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing, the exception comes with
    // the root already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRankingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every successful path returns from inside this labeled block; a break leaves it only on a
    // failed lookup, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.btn_setting;
      // findViewById searches the root and all of its descendants. Its generic result is cast to
      // the declared type, so a view of the wrong class fails here with a ClassCastException
      // rather than returning null.
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.con_content_root;
      ConstraintLayout conContentRoot = rootView.findViewById(id);
      if (conContentRoot == null) {
        break missingId;
      }

      id = R.id.con_main_back;
      ConstraintLayout conMainBack = rootView.findViewById(id);
      if (conMainBack == null) {
        break missingId;
      }

      id = R.id.con_r_1;
      ConstraintLayout conR1 = rootView.findViewById(id);
      if (conR1 == null) {
        break missingId;
      }

      id = R.id.con_r_2;
      ConstraintLayout conR2 = rootView.findViewById(id);
      if (conR2 == null) {
        break missingId;
      }

      id = R.id.con_r_3;
      ConstraintLayout conR3 = rootView.findViewById(id);
      if (conR3 == null) {
        break missingId;
      }

      id = R.id.con_r_4;
      ConstraintLayout conR4 = rootView.findViewById(id);
      if (conR4 == null) {
        break missingId;
      }

      id = R.id.con_r_5;
      ConstraintLayout conR5 = rootView.findViewById(id);
      if (conR5 == null) {
        break missingId;
      }

      id = R.id.con_r_6;
      ConstraintLayout conR6 = rootView.findViewById(id);
      if (conR6 == null) {
        break missingId;
      }

      id = R.id.con_r_sub_1;
      RecyclerView conRSub1 = rootView.findViewById(id);
      if (conRSub1 == null) {
        break missingId;
      }

      id = R.id.con_r_sub_2;
      RecyclerView conRSub2 = rootView.findViewById(id);
      if (conRSub2 == null) {
        break missingId;
      }

      id = R.id.con_r_sub_3;
      RecyclerView conRSub3 = rootView.findViewById(id);
      if (conRSub3 == null) {
        break missingId;
      }

      id = R.id.con_r_sub_4;
      RecyclerView conRSub4 = rootView.findViewById(id);
      if (conRSub4 == null) {
        break missingId;
      }

      id = R.id.con_r_sub_5;
      RecyclerView conRSub5 = rootView.findViewById(id);
      if (conRSub5 == null) {
        break missingId;
      }

      id = R.id.con_r_sub_6;
      RecyclerView conRSub6 = rootView.findViewById(id);
      if (conRSub6 == null) {
        break missingId;
      }

      id = R.id.con_sub_menus;
      ConstraintLayout conSubMenus = rootView.findViewById(id);
      if (conSubMenus == null) {
        break missingId;
      }

      id = R.id.con_tap_bar;
      ConstraintLayout conTapBar = rootView.findViewById(id);
      if (conTapBar == null) {
        break missingId;
      }

      id = R.id.hehe;
      CustomBottomNavigationView hehe = rootView.findViewById(id);
      if (hehe == null) {
        break missingId;
      }

      id = R.id.imv_is_open_1;
      ImageView imvIsOpen1 = rootView.findViewById(id);
      if (imvIsOpen1 == null) {
        break missingId;
      }

      id = R.id.imv_is_open_2;
      ImageView imvIsOpen2 = rootView.findViewById(id);
      if (imvIsOpen2 == null) {
        break missingId;
      }

      id = R.id.imv_is_open_3;
      ImageView imvIsOpen3 = rootView.findViewById(id);
      if (imvIsOpen3 == null) {
        break missingId;
      }

      id = R.id.imv_is_open_4;
      ImageView imvIsOpen4 = rootView.findViewById(id);
      if (imvIsOpen4 == null) {
        break missingId;
      }

      id = R.id.imv_is_open_5;
      ImageView imvIsOpen5 = rootView.findViewById(id);
      if (imvIsOpen5 == null) {
        break missingId;
      }

      id = R.id.imv_is_open_6;
      ImageView imvIsOpen6 = rootView.findViewById(id);
      if (imvIsOpen6 == null) {
        break missingId;
      }

      id = R.id.imv_my;
      ImageView imvMy = rootView.findViewById(id);
      if (imvMy == null) {
        break missingId;
      }

      id = R.id.imv_spinner_down;
      ImageView imvSpinnerDown = rootView.findViewById(id);
      if (imvSpinnerDown == null) {
        break missingId;
      }

      id = R.id.imv_tab_button;
      ImageView imvTabButton = rootView.findViewById(id);
      if (imvTabButton == null) {
        break missingId;
      }

      // The top menu layout is the root view itself.
      ConstraintLayout layoutTopmenu = (ConstraintLayout) rootView;

      // The cast to ConstraintLayout just above takes place before the spinner lookups. A root of
      // any other type throws a ClassCastException there, even though every view up to
      // imv_tab_button was found.
      id = R.id.sp_tab_bar1;
      Spinner spTabBar1 = rootView.findViewById(id);
      if (spTabBar1 == null) {
        break missingId;
      }

      id = R.id.sp_tab_bar2;
      Spinner spTabBar2 = rootView.findViewById(id);
      if (spTabBar2 == null) {
        break missingId;
      }

      id = R.id.sp_tab_bar3;
      Spinner spTabBar3 = rootView.findViewById(id);
      if (spTabBar3 == null) {
        break missingId;
      }

      id = R.id.spr_ranking;
      Spinner sprRanking = rootView.findViewById(id);
      if (sprRanking == null) {
        break missingId;
      }

      id = R.id.tv_local_name_1;
      AutoResizeTextView tvLocalName1 = rootView.findViewById(id);
      if (tvLocalName1 == null) {
        break missingId;
      }

      id = R.id.tv_local_name_2;
      AutoResizeTextView tvLocalName2 = rootView.findViewById(id);
      if (tvLocalName2 == null) {
        break missingId;
      }

      id = R.id.tv_local_name_3;
      AutoResizeTextView tvLocalName3 = rootView.findViewById(id);
      if (tvLocalName3 == null) {
        break missingId;
      }

      id = R.id.tv_local_name_4;
      AutoResizeTextView tvLocalName4 = rootView.findViewById(id);
      if (tvLocalName4 == null) {
        break missingId;
      }

      id = R.id.tv_local_name_5;
      AutoResizeTextView tvLocalName5 = rootView.findViewById(id);
      if (tvLocalName5 == null) {
        break missingId;
      }

      id = R.id.tv_local_name_6;
      AutoResizeTextView tvLocalName6 = rootView.findViewById(id);
      if (tvLocalName6 == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = rootView.findViewById(id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_ra_number_1;
      TextView tvRaNumber1 = rootView.findViewById(id);
      if (tvRaNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_ra_number_2;
      TextView tvRaNumber2 = rootView.findViewById(id);
      if (tvRaNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_ra_number_3;
      TextView tvRaNumber3 = rootView.findViewById(id);
      if (tvRaNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_ra_number_4;
      TextView tvRaNumber4 = rootView.findViewById(id);
      if (tvRaNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_ra_number_5;
      TextView tvRaNumber5 = rootView.findViewById(id);
      if (tvRaNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_ra_number_6;
      TextView tvRaNumber6 = rootView.findViewById(id);
      if (tvRaNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_ranked1;
      TextView tvRanked1 = rootView.findViewById(id);
      if (tvRanked1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_sub_title;
      AutoResizeTextView tvSubSubTitle = rootView.findViewById(id);
      if (tvSubSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_1;
      TextView tvSubTitle1 = rootView.findViewById(id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_2;
      TextView tvSubTitle2 = rootView.findViewById(id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_3;
      TextView tvSubTitle3 = rootView.findViewById(id);
      if (tvSubTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_4;
      TextView tvSubTitle4 = rootView.findViewById(id);
      if (tvSubTitle4 == null) {
        break missingId;
      }

      id = R.id.v_back_color_1;
      View vBackColor1 = rootView.findViewById(id);
      if (vBackColor1 == null) {
        break missingId;
      }

      id = R.id.v_back_color_2;
      View vBackColor2 = rootView.findViewById(id);
      if (vBackColor2 == null) {
        break missingId;
      }

      id = R.id.v_back_color_3;
      View vBackColor3 = rootView.findViewById(id);
      if (vBackColor3 == null) {
        break missingId;
      }

      id = R.id.v_back_color_4;
      View vBackColor4 = rootView.findViewById(id);
      if (vBackColor4 == null) {
        break missingId;
      }

      id = R.id.v_back_color_5;
      View vBackColor5 = rootView.findViewById(id);
      if (vBackColor5 == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The root is cast once more for the
      // constructor, and the arguments must follow the constructor's parameter order.
      return new FragmentRankingBinding((ConstraintLayout) rootView, btnSetting, conContentRoot,
          conMainBack, conR1, conR2, conR3, conR4, conR5, conR6, conRSub1, conRSub2, conRSub3,
          conRSub4, conRSub5, conRSub6, conSubMenus, conTapBar, hehe, imvIsOpen1, imvIsOpen2,
          imvIsOpen3, imvIsOpen4, imvIsOpen5, imvIsOpen6, imvMy, imvSpinnerDown, imvTabButton,
          layoutTopmenu, spTabBar1, spTabBar2, spTabBar3, sprRanking, tvLocalName1, tvLocalName2,
          tvLocalName3, tvLocalName4, tvLocalName5, tvLocalName6, tvMainTitle, tvRaNumber1,
          tvRaNumber2, tvRaNumber3, tvRaNumber4, tvRaNumber5, tvRaNumber6, tvRanked1, tvSubSubTitle,
          tvSubTitle1, tvSubTitle2, tvSubTitle3, tvSubTitle4, vBackColor1, vBackColor2, vBackColor3,
          vBackColor4, vBackColor5);
    }
    // getResourceName gives the resource name of the failed id in package:type/entry form. For
    // example, if con_r_3 is the first absent view, id still holds R.id.con_r_3 and the message
    // ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the id's name, not as a null
    // field or a custom exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
