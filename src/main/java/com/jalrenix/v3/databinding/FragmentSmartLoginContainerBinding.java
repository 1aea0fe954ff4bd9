/*
 * Binds the views of the fragment_smart_login_container layout to typed final fields, so callers
 * can use them without their own lookups. A caller gets an instance from inflate, which inflates
 * the layout and hands its root to bind, or calls bind directly on a view already inflated from
 * this layout. bind looks up each of the 33 child views by ID and throws on the first one it
 * cannot find, so a returned instance has every field non-null. The instance holds no other state
 * and does not change the views it references.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.ui.ExtensiblePageIndicator;

/**
 * The constructor is private, so instances come only from bind, and every public field refers to a
 * view found under the same root.
 */
public final class FragmentSmartLoginContainerBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to RelativeLayout only after all
   * lookups succeed, so a layout with another root type fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor. The fields reference the live
   * views, so a change a caller makes through them shows in the displayed layout.
   */
  @NonNull
  public final TextView btnBarcodeClose;

  @NonNull
  public final TextView btnPinClose;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgLeftarrow;

  @NonNull
  public final ImageView imgPinClass;

  @NonNull
  public final ImageView imgPinLeftarrow;

  @NonNull
  public final ImageView imgPinProfile;

  @NonNull
  public final ImageView imgPinRightarrow;

  @NonNull
  public final ImageView imgRightarrow;

  @NonNull
  public final ImageView imgSmartClass;

  @NonNull
  public final ImageView imgSmartProfile;

  @NonNull
  public final ImageView imgVssScreen;

  @NonNull
  public final FrameLayout layoutBarcode;

  @NonNull
  public final RelativeLayout layoutBarcodeCard;

  @NonNull
  public final RelativeLayout layoutPinCard;

  @NonNull
  public final FrameLayout layoutPinnumber;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RadioButton option1;

  /**
   * Both pageIndicator and pinPageIndicator are assigned from a generic findViewById result, so a
   * view with that ID of another type fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ExtensiblePageIndicator pageIndicator;

  @NonNull
  public final ExtensiblePageIndicator pinPageIndicator;

  @NonNull
  public final TextView txtBarcodeGuide;

  @NonNull
  public final TextView txtPinCardname;

  @NonNull
  public final TextView txtPinGuide;

  @NonNull
  public final TextView txtPinTimer;

  @NonNull
  public final TextView txtPinnember;

  @NonNull
  public final TextView txtQrcodeTimer;

  @NonNull
  public final TextView txtRatingTitle;

  @NonNull
  public final TextView txtSmartCardname;

  @NonNull
  public final TextView txtSmartRating;

  @NonNull
  public final TextView txtVssGuide;

  @NonNull
  public final TextView txtVssTitle;

  @NonNull
  public final View viewDivide;

  @NonNull
  public final View viewSeperate;

  /**
   * Takes views that bind has already resolved and null-checked; it performs no lookups or checks
   * of its own, so the non-null guarantee rests entirely on bind.
   */
  private FragmentSmartLoginContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBarcodeClose, @NonNull TextView btnPinClose,
      @NonNull ImageView imgBarcode, @NonNull ImageView imgLeftarrow,
      @NonNull ImageView imgPinClass, @NonNull ImageView imgPinLeftarrow,
      @NonNull ImageView imgPinProfile, @NonNull ImageView imgPinRightarrow,
      @NonNull ImageView imgRightarrow, @NonNull ImageView imgSmartClass,
      @NonNull ImageView imgSmartProfile, @NonNull ImageView imgVssScreen,
      @NonNull FrameLayout layoutBarcode, @NonNull RelativeLayout layoutBarcodeCard,
      @NonNull RelativeLayout layoutPinCard, @NonNull FrameLayout layoutPinnumber,
      @NonNull LinearLayout layoutTitle, @NonNull RadioButton option1,
      @NonNull ExtensiblePageIndicator pageIndicator,
      @NonNull ExtensiblePageIndicator pinPageIndicator, @NonNull TextView txtBarcodeGuide,
      @NonNull TextView txtPinCardname, @NonNull TextView txtPinGuide,
      @NonNull TextView txtPinTimer, @NonNull TextView txtPinnember,
      @NonNull TextView txtQrcodeTimer, @NonNull TextView txtRatingTitle,
      @NonNull TextView txtSmartCardname, @NonNull TextView txtSmartRating,
      @NonNull TextView txtVssGuide, @NonNull TextView txtVssTitle, @NonNull View viewDivide,
      @NonNull View viewSeperate) {
    // Plain field copies; no view is moved, detached or modified here.
    this.rootView = rootView;
    this.btnBarcodeClose = btnBarcodeClose;
    this.btnPinClose = btnPinClose;
    this.imgBarcode = imgBarcode;
    this.imgLeftarrow = imgLeftarrow;
    this.imgPinClass = imgPinClass;
    this.imgPinLeftarrow = imgPinLeftarrow;
    this.imgPinProfile = imgPinProfile;
    this.imgPinRightarrow = imgPinRightarrow;
    this.imgRightarrow = imgRightarrow;
    this.imgSmartClass = imgSmartClass;
    this.imgSmartProfile = imgSmartProfile;
    this.imgVssScreen = imgVssScreen;
    this.layoutBarcode = layoutBarcode;
    this.layoutBarcodeCard = layoutBarcodeCard;
    this.layoutPinCard = layoutPinCard;
    this.layoutPinnumber = layoutPinnumber;
    this.layoutTitle = layoutTitle;
    this.option1 = option1;
    this.pageIndicator = pageIndicator;
    this.pinPageIndicator = pinPageIndicator;
    this.txtBarcodeGuide = txtBarcodeGuide;
    this.txtPinCardname = txtPinCardname;
    this.txtPinGuide = txtPinGuide;
    this.txtPinTimer = txtPinTimer;
    this.txtPinnember = txtPinnember;
    this.txtQrcodeTimer = txtQrcodeTimer;
    this.txtRatingTitle = txtRatingTitle;
    this.txtSmartCardname = txtSmartCardname;
    this.txtSmartRating = txtSmartRating;
    this.txtVssGuide = txtVssGuide;
    this.txtVssTitle = txtVssTitle;
    this.viewDivide = viewDivide;
    this.viewSeperate = viewSeperate;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, the view a fragment or activity uses
   * as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so layout attributes on the root that need a parent's
   * LayoutParams are not applied.
   */
  @NonNull
  public static FragmentSmartLoginContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, supplies LayoutParams during inflation. If attachToParent is true, parent
   * must be non-null, because it is used to add the view.
   */
  @NonNull
  public static FragmentSmartLoginContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because with true LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_smart_login_container, parent, false);
    // Attaching separately, after inflation, lets the binding still receive the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks a required ID, bind throws here, after the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView and its descendants are searched by findViewById, so rootView must be the root of a
   * view tree inflated from this layout.
   */
  @NonNull
  public static FragmentSmartLoginContainerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below. Reaching
    // the return inside the block means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that the error path can name the view that was not found.
      id = R.id.btn_barcode_close;
      TextView btnBarcodeClose = rootView.findViewById(id);
      // A null here ends the search at once; later views are not looked up.
      if (btnBarcodeClose == null) {
        break missingId;
      }

      id = R.id.btn_pin_close;
      TextView btnPinClose = rootView.findViewById(id);
      if (btnPinClose == null) {
        break missingId;
      }

      id = R.id.img_barcode;
      ImageView imgBarcode = rootView.findViewById(id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.img_leftarrow;
      ImageView imgLeftarrow = rootView.findViewById(id);
      if (imgLeftarrow == null) {
        break missingId;
      }

      id = R.id.img_pin_class;
      ImageView imgPinClass = rootView.findViewById(id);
      if (imgPinClass == null) {
        break missingId;
      }

      id = R.id.img_pin_leftarrow;
      ImageView imgPinLeftarrow = rootView.findViewById(id);
      if (imgPinLeftarrow == null) {
        break missingId;
      }

      id = R.id.img_pin_profile;
      ImageView imgPinProfile = rootView.findViewById(id);
      if (imgPinProfile == null) {
        break missingId;
      }

      id = R.id.img_pin_rightarrow;
      ImageView imgPinRightarrow = rootView.findViewById(id);
      if (imgPinRightarrow == null) {
        break missingId;
      }

      id = R.id.img_rightarrow;
      ImageView imgRightarrow = rootView.findViewById(id);
      if (imgRightarrow == null) {
        break missingId;
      }

      id = R.id.img_smart_class;
      ImageView imgSmartClass = rootView.findViewById(id);
      if (imgSmartClass == null) {
        break missingId;
      }

      id = R.id.img_smart_profile;
      ImageView imgSmartProfile = rootView.findViewById(id);
      if (imgSmartProfile == null) {
        break missingId;
      }

      id = R.id.img_vss_screen;
      ImageView imgVssScreen = rootView.findViewById(id);
      if (imgVssScreen == null) {
        break missingId;
      }

      id = R.id.layout_barcode;
      FrameLayout layoutBarcode = rootView.findViewById(id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layout_barcode_card;
      RelativeLayout layoutBarcodeCard = rootView.findViewById(id);
      if (layoutBarcodeCard == null) {
        break missingId;
      }

      id = R.id.layout_pin_card;
      RelativeLayout layoutPinCard = rootView.findViewById(id);
      if (layoutPinCard == null) {
        break missingId;
      }

      id = R.id.layout_pinnumber;
      FrameLayout layoutPinnumber = rootView.findViewById(id);
      if (layoutPinnumber == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.option1;
      RadioButton option1 = rootView.findViewById(id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      ExtensiblePageIndicator pageIndicator = rootView.findViewById(id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pin_pageIndicator;
      ExtensiblePageIndicator pinPageIndicator = rootView.findViewById(id);
      if (pinPageIndicator == null) {
        break missingId;
      }

      id = R.id.txt_barcode_guide;
      TextView txtBarcodeGuide = rootView.findViewById(id);
      if (txtBarcodeGuide == null) {
        break missingId;
      }

      id = R.id.txt_pin_cardname;
      TextView txtPinCardname = rootView.findViewById(id);
      if (txtPinCardname == null) {
        break missingId;
      }

      id = R.id.txt_pin_guide;
      TextView txtPinGuide = rootView.findViewById(id);
      if (txtPinGuide == null) {
        break missingId;
      }

      id = R.id.txt_pin_timer;
      TextView txtPinTimer = rootView.findViewById(id);
      if (txtPinTimer == null) {
        break missingId;
      }

      id = R.id.txt_pinnember;
      TextView txtPinnember = rootView.findViewById(id);
      if (txtPinnember == null) {
        break missingId;
      }

      id = R.id.txt_qrcode_timer;
      TextView txtQrcodeTimer = rootView.findViewById(id);
      if (txtQrcodeTimer == null) {
        break missingId;
      }

      id = R.id.txt_rating_title;
      TextView txtRatingTitle = rootView.findViewById(id);
      if (txtRatingTitle == null) {
        break missingId;
      }

      id = R.id.txt_smart_cardname;
      TextView txtSmartCardname = rootView.findViewById(id);
      if (txtSmartCardname == null) {
        break missingId;
      }

      id = R.id.txt_smart_rating;
      TextView txtSmartRating = rootView.findViewById(id);
      if (txtSmartRating == null) {
        break missingId;
      }

      id = R.id.txt_vss_guide;
      TextView txtVssGuide = rootView.findViewById(id);
      if (txtVssGuide == null) {
        break missingId;
      }

      id = R.id.txt_vss_title;
      TextView txtVssTitle = rootView.findViewById(id);
      if (txtVssTitle == null) {
        break missingId;
      }

      id = R.id.view_divide;
      View viewDivide = rootView.findViewById(id);
      if (viewDivide == null) {
        break missingId;
      }

      id = R.id.view_seperate;
      View viewSeperate = rootView.findViewById(id);
      if (viewSeperate == null) {
        break missingId;
      }

      // The 33 lookups have all succeeded at this point. The cast of the root comes last, so a
      // wrong root type is reported as a ClassCastException.
      return new FragmentSmartLoginContainerBinding((RelativeLayout) rootView, btnBarcodeClose,
          btnPinClose, imgBarcode, imgLeftarrow, imgPinClass, imgPinLeftarrow, imgPinProfile,
          imgPinRightarrow, imgRightarrow, imgSmartClass, imgSmartProfile, imgVssScreen,
          layoutBarcode, layoutBarcodeCard, layoutPinCard, layoutPinnumber, layoutTitle, option1,
          pageIndicator, pinPageIndicator, txtBarcodeGuide, txtPinCardname, txtPinGuide,
          txtPinTimer, txtPinnember, txtQrcodeTimer, txtRatingTitle, txtSmartCardname,
          txtSmartRating, txtVssGuide, txtVssTitle, viewDivide, viewSeperate);
    }
    // This line is reached only through a break. For example, if txt_pin_timer is absent, the 23
    // lookups before it succeed and id still holds the txt_pin_timer ID. getResourceName then
    // gives a name of the form package:id/txt_pin_timer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the readable resource name, so a caller that catches it can
    // tell which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
