/*
 * Holds typed references to the views of the fragment_home layout, so callers reach each view
 * through a final field instead of repeated ID lookups. Either inflate overload inflates that
 * resource and passes the root to bind. bind resolves every required child by ID, in field order,
 * and only then calls the private constructor, so a returned instance never has a null field. The
 * first absent view stops binding with a NullPointerException naming its resource ID. The root
 * doubles as layoutTopmenu, so that field and getRoot return one object.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeTextView;
import com.jalrenix.v3.R;
import com.jalrenix.v3.home.fragment.Card_Swiper_View;
import com.jalrenix.v3.home.fragment.NewScrollView;
import com.jalrenix.v3.util.view.ViewFlipperIndicator;

/**
 * Every field is final and set once by the private constructor, so a binding is fixed to one
 * inflated layout; a new layout needs a new bind call.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, this view is required: bind throws if the layout has no view
   * with ID aaa.
   */
  @NonNull
  public final View aaa;

  @NonNull
  public final Button btnGoDartShop;

  @NonNull
  public final ImageView btnNews;

  @NonNull
  public final ImageView btnSetting;

  /**
   * Typed as a project view class. The assignment in bind casts the found view, so a view of
   * another type under this ID fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final Card_Swiper_View cardSwiperView;

  @NonNull
  public final ConstraintLayout conMainHome1;

  @NonNull
  public final ConstraintLayout conMainHome2;

  @NonNull
  public final ConstraintLayout conMainHome3;

  @NonNull
  public final ConstraintLayout conNews1;

  @NonNull
  public final ConstraintLayout conNews2;

  @NonNull
  public final ConstraintLayout conNews3;

  @NonNull
  public final ConstraintLayout conNews4;

  @NonNull
  public final ConstraintLayout conNews5;

  @NonNull
  public final ConstraintLayout conTopTvParent;

  @NonNull
  public final ConstraintLayout conTopTvParent2;

  @NonNull
  public final ConstraintLayout conTopTvParent3;

  /**
   * The view under flipper_banner must be a ViewFlipperIndicator or a subclass of it, or bind
   * fails on the cast.
   */
  @NonNull
  public final ViewFlipperIndicator flipperBanner;

  @NonNull
  public final View fuckView;

  /**
   * Declared as ListView, so the view carrying ID gridview_myservice must be a ListView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ListView gridviewMyservice;

  @NonNull
  public final ImageView imvDartShop;

  @NonNull
  public final ImageView imvMy;

  @NonNull
  public final ImageView imvNew1;

  @NonNull
  public final ImageView imvNew2;

  @NonNull
  public final ImageView imvNew3;

  @NonNull
  public final ImageView imvNew4;

  @NonNull
  public final ImageView imvNew5;

  /**
   * Not looked up by ID: bind assigns the root itself here, so this is never a child of rootView.
   */
  @NonNull
  public final ConstraintLayout layoutTopmenu;

  @NonNull
  public final ListView listviewNotice;

  @NonNull
  public final NewScrollView scrollviewCustom;

  /**
   * Two separate SwipeRefreshLayouts are bound, and the layout must contain both IDs, swpl_home
   * and swpl_home2.
   */
  @NonNull
  public final SwipeRefreshLayout swplHome;

  @NonNull
  public final SwipeRefreshLayout swplHome2;

  /**
   * Three AutoResizeTextView fields follow. As with the other project view types, a mismatched
   * view under their IDs fails bind with a cast error.
   */
  @NonNull
  public final AutoResizeTextView topTextView;

  @NonNull
  public final AutoResizeTextView topTextView2;

  @NonNull
  public final AutoResizeTextView topTextView3;

  @NonNull
  public final TextView tvCtTime1;

  @NonNull
  public final TextView tvCtTime2;

  @NonNull
  public final TextView tvCtTime3;

  @NonNull
  public final TextView tvCtTime4;

  @NonNull
  public final TextView tvCtTime5;

  @NonNull
  public final TextView tvMainUserEmail;

  @NonNull
  public final TextView tvNews1;

  @NonNull
  public final TextView tvNews2;

  @NonNull
  public final TextView tvNews3;

  @NonNull
  public final TextView tvNews4;

  @NonNull
  public final TextView tvNews5;

  @NonNull
  public final TextView tvSeeNewsAll;

  @NonNull
  public final View vBlankTop;

  @NonNull
  public final View vNewsLine;

  @NonNull
  public final View vScrollRoundBack;

  /**
   * Private, so bind is the only way to build an instance. It performs no null checks itself and
   * relies on bind having verified every view; its parameters mirror field order.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View aaa,
      @NonNull Button btnGoDartShop, @NonNull ImageView btnNews, @NonNull ImageView btnSetting,
      @NonNull Card_Swiper_View cardSwiperView, @NonNull ConstraintLayout conMainHome1,
      @NonNull ConstraintLayout conMainHome2, @NonNull ConstraintLayout conMainHome3,
      @NonNull ConstraintLayout conNews1, @NonNull ConstraintLayout conNews2,
      @NonNull ConstraintLayout conNews3, @NonNull ConstraintLayout conNews4,
      @NonNull ConstraintLayout conNews5, @NonNull ConstraintLayout conTopTvParent,
      @NonNull ConstraintLayout conTopTvParent2, @NonNull ConstraintLayout conTopTvParent3,
      @NonNull ViewFlipperIndicator flipperBanner, @NonNull View fuckView,
      @NonNull ListView gridviewMyservice, @NonNull ImageView imvDartShop, @NonNull ImageView imvMy,
      @NonNull ImageView imvNew1, @NonNull ImageView imvNew2, @NonNull ImageView imvNew3,
      @NonNull ImageView imvNew4, @NonNull ImageView imvNew5,
      @NonNull ConstraintLayout layoutTopmenu, @NonNull ListView listviewNotice,
      @NonNull NewScrollView scrollviewCustom, @NonNull SwipeRefreshLayout swplHome,
      @NonNull SwipeRefreshLayout swplHome2, @NonNull AutoResizeTextView topTextView,
      @NonNull AutoResizeTextView topTextView2, @NonNull AutoResizeTextView topTextView3,
      @NonNull TextView tvCtTime1, @NonNull TextView tvCtTime2, @NonNull TextView tvCtTime3,
      @NonNull TextView tvCtTime4, @NonNull TextView tvCtTime5, @NonNull TextView tvMainUserEmail,
      @NonNull TextView tvNews1, @NonNull TextView tvNews2, @NonNull TextView tvNews3,
      @NonNull TextView tvNews4, @NonNull TextView tvNews5, @NonNull TextView tvSeeNewsAll,
      @NonNull View vBlankTop, @NonNull View vNewsLine, @NonNull View vScrollRoundBack) {
    // Each parameter is stored as a plain reference with no checks, so the fields point at views
    // owned by the inflated hierarchy.
    this.rootView = rootView;
    this.aaa = aaa;
    this.btnGoDartShop = btnGoDartShop;
    this.btnNews = btnNews;
    this.btnSetting = btnSetting;
    this.cardSwiperView = cardSwiperView;
    this.conMainHome1 = conMainHome1;
    this.conMainHome2 = conMainHome2;
    this.conMainHome3 = conMainHome3;
    this.conNews1 = conNews1;
    this.conNews2 = conNews2;
    this.conNews3 = conNews3;
    this.conNews4 = conNews4;
    this.conNews5 = conNews5;
    this.conTopTvParent = conTopTvParent;
    this.conTopTvParent2 = conTopTvParent2;
    this.conTopTvParent3 = conTopTvParent3;
    this.flipperBanner = flipperBanner;
    this.fuckView = fuckView;
    this.gridviewMyservice = gridviewMyservice;
    this.imvDartShop = imvDartShop;
    this.imvMy = imvMy;
    this.imvNew1 = imvNew1;
    this.imvNew2 = imvNew2;
    this.imvNew3 = imvNew3;
    this.imvNew4 = imvNew4;
    this.imvNew5 = imvNew5;
    this.layoutTopmenu = layoutTopmenu;
    this.listviewNotice = listviewNotice;
    this.scrollviewCustom = scrollviewCustom;
    this.swplHome = swplHome;
    this.swplHome2 = swplHome2;
    this.topTextView = topTextView;
    this.topTextView2 = topTextView2;
    this.topTextView3 = topTextView3;
    this.tvCtTime1 = tvCtTime1;
    this.tvCtTime2 = tvCtTime2;
    this.tvCtTime3 = tvCtTime3;
    this.tvCtTime4 = tvCtTime4;
    this.tvCtTime5 = tvCtTime5;
    this.tvMainUserEmail = tvMainUserEmail;
    this.tvNews1 = tvNews1;
    this.tvNews2 = tvNews2;
    this.tvNews3 = tvNews3;
    this.tvNews4 = tvNews4;
    this.tvNews5 = tvNews5;
    this.tvSeeNewsAll = tvSeeNewsAll;
    this.vBlankTop = vBlankTop;
    this.vNewsLine = vNewsLine;
    this.vScrollRoundBack = vScrollRoundBack;
  }

  /**
   * Returns the inflated root, the same object held in layoutTopmenu.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent, so the root gets no parent layout params and
   * stays detached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because attaching would make inflate return the parent instead
    // of the layout root, and bind would then search the wrong view. The parent is still used to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing, which the error message below reports.
    int id;
    // Each failed lookup breaks out of this labeled block. The block ends in a return, so reaching
    // the code after it always means a view was absent.
    missingId: {
      // Lookups run in field declaration order, so when several views are missing only the first
      // one in that order is reported. For example, if both aaa and btn_news were absent, the
      // message names aaa.
      id = R.id.aaa;
      View aaa = rootView.findViewById(id);
      if (aaa == null) {
        break missingId;
      }

      id = R.id.btn_go_dart_shop;
      Button btnGoDartShop = rootView.findViewById(id);
      if (btnGoDartShop == null) {
        break missingId;
      }

      id = R.id.btn_news;
      ImageView btnNews = rootView.findViewById(id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.card_swiper_view;
      // findViewById is generic, so its result is cast to the declared local type here; a wrong
      // view type throws ClassCastException instead of taking the break.
      Card_Swiper_View cardSwiperView = rootView.findViewById(id);
      if (cardSwiperView == null) {
        break missingId;
      }

      id = R.id.con_main_home_1;
      ConstraintLayout conMainHome1 = rootView.findViewById(id);
      if (conMainHome1 == null) {
        break missingId;
      }

      id = R.id.con_main_home_2;
      ConstraintLayout conMainHome2 = rootView.findViewById(id);
      if (conMainHome2 == null) {
        break missingId;
      }

      id = R.id.con_main_home_3;
      ConstraintLayout conMainHome3 = rootView.findViewById(id);
      if (conMainHome3 == null) {
        break missingId;
      }

      id = R.id.con_news_1;
      ConstraintLayout conNews1 = rootView.findViewById(id);
      if (conNews1 == null) {
        break missingId;
      }

      id = R.id.con_news_2;
      ConstraintLayout conNews2 = rootView.findViewById(id);
      if (conNews2 == null) {
        break missingId;
      }

      id = R.id.con_news_3;
      ConstraintLayout conNews3 = rootView.findViewById(id);
      if (conNews3 == null) {
        break missingId;
      }

      id = R.id.con_news_4;
      ConstraintLayout conNews4 = rootView.findViewById(id);
      if (conNews4 == null) {
        break missingId;
      }

      id = R.id.con_news_5;
      ConstraintLayout conNews5 = rootView.findViewById(id);
      if (conNews5 == null) {
        break missingId;
      }

      id = R.id.con_top_tv_parent;
      ConstraintLayout conTopTvParent = rootView.findViewById(id);
      if (conTopTvParent == null) {
        break missingId;
      }

      id = R.id.con_top_tv_parent2;
      ConstraintLayout conTopTvParent2 = rootView.findViewById(id);
      if (conTopTvParent2 == null) {
        break missingId;
      }

      id = R.id.con_top_tv_parent3;
      ConstraintLayout conTopTvParent3 = rootView.findViewById(id);
      if (conTopTvParent3 == null) {
        break missingId;
      }

      id = R.id.flipper_banner;
      ViewFlipperIndicator flipperBanner = rootView.findViewById(id);
      if (flipperBanner == null) {
        break missingId;
      }

      // Required like the others, so removing this view from the layout makes every bind call
      // fail.
      id = R.id.fuck_view;
      View fuckView = rootView.findViewById(id);
      if (fuckView == null) {
        break missingId;
      }

      id = R.id.gridview_myservice;
      ListView gridviewMyservice = rootView.findViewById(id);
      if (gridviewMyservice == null) {
        break missingId;
      }

      id = R.id.imv_dart_shop;
      ImageView imvDartShop = rootView.findViewById(id);
      if (imvDartShop == null) {
        break missingId;
      }

      id = R.id.imv_my;
      ImageView imvMy = rootView.findViewById(id);
      if (imvMy == null) {
        break missingId;
      }

      id = R.id.imv_new_1;
      ImageView imvNew1 = rootView.findViewById(id);
      if (imvNew1 == null) {
        break missingId;
      }

      id = R.id.imv_new_2;
      ImageView imvNew2 = rootView.findViewById(id);
      if (imvNew2 == null) {
        break missingId;
      }

      id = R.id.imv_new_3;
      ImageView imvNew3 = rootView.findViewById(id);
      if (imvNew3 == null) {
        break missingId;
      }

      id = R.id.imv_new_4;
      ImageView imvNew4 = rootView.findViewById(id);
      if (imvNew4 == null) {
        break missingId;
      }

      id = R.id.imv_new_5;
      ImageView imvNew5 = rootView.findViewById(id);
      if (imvNew5 == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup or null check, and id is left unchanged. The
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout layoutTopmenu = (ConstraintLayout) rootView;

      // Lookups resume after the root assignment. The id left from imv_new_5 is overwritten here,
      // so a missing listview_notice is reported under its own ID.
      id = R.id.listview_notice;
      ListView listviewNotice = rootView.findViewById(id);
      if (listviewNotice == null) {
        break missingId;
      }

      id = R.id.scrollview_custom;
      NewScrollView scrollviewCustom = rootView.findViewById(id);
      if (scrollviewCustom == null) {
        break missingId;
      }

      id = R.id.swpl_home;
      SwipeRefreshLayout swplHome = rootView.findViewById(id);
      if (swplHome == null) {
        break missingId;
      }

      id = R.id.swpl_home2;
      SwipeRefreshLayout swplHome2 = rootView.findViewById(id);
      if (swplHome2 == null) {
        break missingId;
      }

      id = R.id.top_text_view;
      AutoResizeTextView topTextView = rootView.findViewById(id);
      if (topTextView == null) {
        break missingId;
      }

      id = R.id.top_text_view2;
      AutoResizeTextView topTextView2 = rootView.findViewById(id);
      if (topTextView2 == null) {
        break missingId;
      }

      id = R.id.top_text_view3;
      AutoResizeTextView topTextView3 = rootView.findViewById(id);
      if (topTextView3 == null) {
        break missingId;
      }

      id = R.id.tv_ct_time_1;
      TextView tvCtTime1 = rootView.findViewById(id);
      if (tvCtTime1 == null) {
        break missingId;
      }

      id = R.id.tv_ct_time_2;
      TextView tvCtTime2 = rootView.findViewById(id);
      if (tvCtTime2 == null) {
        break missingId;
      }

      id = R.id.tv_ct_time_3;
      TextView tvCtTime3 = rootView.findViewById(id);
      if (tvCtTime3 == null) {
        break missingId;
      }

      id = R.id.tv_ct_time_4;
      TextView tvCtTime4 = rootView.findViewById(id);
      if (tvCtTime4 == null) {
        break missingId;
      }

      id = R.id.tv_ct_time_5;
      TextView tvCtTime5 = rootView.findViewById(id);
      if (tvCtTime5 == null) {
        break missingId;
      }

      id = R.id.tv_main_user_email;
      TextView tvMainUserEmail = rootView.findViewById(id);
      if (tvMainUserEmail == null) {
        break missingId;
      }

      // The same find-and-check pattern continues for each remaining view. Adding a view to the
      // binding needs a field, a constructor parameter and a block here at the matching position.
      id = R.id.tv_news_1;
      TextView tvNews1 = rootView.findViewById(id);
      if (tvNews1 == null) {
        break missingId;
      }

      id = R.id.tv_news_2;
      TextView tvNews2 = rootView.findViewById(id);
      if (tvNews2 == null) {
        break missingId;
      }

      id = R.id.tv_news_3;
      TextView tvNews3 = rootView.findViewById(id);
      if (tvNews3 == null) {
        break missingId;
      }

      id = R.id.tv_news_4;
      TextView tvNews4 = rootView.findViewById(id);
      if (tvNews4 == null) {
        break missingId;
      }

      id = R.id.tv_news_5;
      TextView tvNews5 = rootView.findViewById(id);
      if (tvNews5 == null) {
        break missingId;
      }

      id = R.id.tv_see_news_all;
      TextView tvSeeNewsAll = rootView.findViewById(id);
      if (tvSeeNewsAll == null) {
        break missingId;
      }

      // The three views bound last are typed only as View, so any view class under their IDs
      // satisfies bind.
      id = R.id.v_blank_top;
      View vBlankTop = rootView.findViewById(id);
      if (vBlankTop == null) {
        break missingId;
      }

      id = R.id.v_news_line;
      View vNewsLine = rootView.findViewById(id);
      if (vNewsLine == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all 48 ID lookups have succeeded.
      id = R.id.v_scroll_round_back;
      View vScrollRoundBack = rootView.findViewById(id);
      if (vScrollRoundBack == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly; because many
      // neighbouring arguments share a type, swapping two would compile and silently bind the
      // wrong views. The root is cast to ConstraintLayout a second time here for the rootView
      // field.
      return new FragmentHomeBinding((ConstraintLayout) rootView, aaa, btnGoDartShop, btnNews,
          btnSetting, cardSwiperView, conMainHome1, conMainHome2, conMainHome3, conNews1, conNews2,
          conNews3, conNews4, conNews5, conTopTvParent, conTopTvParent2, conTopTvParent3,
          flipperBanner, fuckView, gridviewMyservice, imvDartShop, imvMy, imvNew1, imvNew2, imvNew3,
          imvNew4, imvNew5, layoutTopmenu, listviewNotice, scrollviewCustom, swplHome, swplHome2,
          topTextView, topTextView2, topTextView3, tvCtTime1, tvCtTime2, tvCtTime3, tvCtTime4,
          tvCtTime5, tvMainUserEmail, tvNews1, tvNews2, tvNews3, tvNews4, tvNews5, tvSeeNewsAll,
          vBlankTop, vNewsLine, vScrollRoundBack);
    }
    // Only reached through a break. getResourceName turns the failing ID into a full name such as
    // "com.jalrenix.v3:id/tv_news_3", which makes up the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
