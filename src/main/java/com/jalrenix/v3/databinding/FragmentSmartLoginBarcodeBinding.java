/*
 * Binds the fragment_smart_login_barcode layout: a RelativeLayout root holding one button-like
 * TextView, eight ImageViews, a nested RelativeLayout, four more TextViews and one plain View,
 * fifteen views in all. The inflate overloads create the tree and pass it to bind, which can also
 * wrap a tree inflated elsewhere. bind resolves the fifteen ids in the order the fields are
 * declared. At the first absent id it leaves the labelled block and throws with that id's resource
 * name, so a finished binding never holds a missing view. The constructor only stores what bind
 * found, in matching argument order.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

/**
 * Fields mirror the layout one to one; a view added to the layout with a new id gets no field here
 * unless a field, a lookup in bind and a constructor argument are added together.
 */
public final class FragmentSmartLoginBarcodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView imgBarcode;

  @NonNull
  public final ImageView imgClass;

  @NonNull
  public final ImageView imgLeftarrow;

  @NonNull
  public final ImageView imgPage1;

  @NonNull
  public final ImageView imgPage2;

  @NonNull
  public final ImageView imgPage3;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgRightarrow;

  /**
   * layoutPage is a RelativeLayout found inside the root, separate from rootView, and it is
   * reached through the same search of the whole tree as every other field.
   */
  @NonNull
  public final RelativeLayout layoutPage;

  @NonNull
  public final TextView txtCardname;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtRatingTitle;

  @NonNull
  public final TextView txtRfid;

  /**
   * Declared as View, so whatever widget class carries view_seperate binds here without any cast.
   */
  @NonNull
  public final View viewSeperate;

  /**
   * Eight parameters are ImageViews and five are TextViews, so passing two of the same type in
   * swapped order compiles but binds the wrong views; the argument order in bind must follow this
   * list.
   */
  private FragmentSmartLoginBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClose, @NonNull ImageView imgBarcode, @NonNull ImageView imgClass,
      @NonNull ImageView imgLeftarrow, @NonNull ImageView imgPage1, @NonNull ImageView imgPage2,
      @NonNull ImageView imgPage3, @NonNull ImageView imgPhoto, @NonNull ImageView imgRightarrow,
      @NonNull RelativeLayout layoutPage, @NonNull TextView txtCardname, @NonNull TextView txtRating,
      @NonNull TextView txtRatingTitle, @NonNull TextView txtRfid, @NonNull View viewSeperate) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgBarcode = imgBarcode;
    this.imgClass = imgClass;
    this.imgLeftarrow = imgLeftarrow;
    this.imgPage1 = imgPage1;
    this.imgPage2 = imgPage2;
    this.imgPage3 = imgPage3;
    this.imgPhoto = imgPhoto;
    this.imgRightarrow = imgRightarrow;
    this.layoutPage = layoutPage;
    this.txtCardname = txtCardname;
    this.txtRating = txtRating;
    this.txtRatingTitle = txtRatingTitle;
    this.txtRfid = txtRfid;
    this.viewSeperate = viewSeperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmartLoginBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmartLoginBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built for the root; the tree is added to
    // parent by addView below and only when attachToParent is true, which then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_smart_login_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmartLoginBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view so its id can be reported.
    int id;
    // Up to fifteen searches of the tree run here, one per field, each starting at rootView; a
    // missing view stops the sequence early, so the views after it are never searched.
    missingId: {
      id = R.id.btn_close;
      // Typed as a TextView despite the btn prefix; a Button with this id would also pass the
      // cast, since Button is a subclass of TextView.
      TextView btnClose = (TextView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_barcode;
      ImageView imgBarcode = (ImageView) rootView.findViewById(id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.img_class;
      ImageView imgClass = (ImageView) rootView.findViewById(id);
      if (imgClass == null) {
        break missingId;
      }

      id = R.id.img_leftarrow;
      ImageView imgLeftarrow = (ImageView) rootView.findViewById(id);
      if (imgLeftarrow == null) {
        break missingId;
      }

      id = R.id.img_page1;
      ImageView imgPage1 = (ImageView) rootView.findViewById(id);
      if (imgPage1 == null) {
        break missingId;
      }

      id = R.id.img_page2;
      ImageView imgPage2 = (ImageView) rootView.findViewById(id);
      if (imgPage2 == null) {
        break missingId;
      }

      id = R.id.img_page3;
      ImageView imgPage3 = (ImageView) rootView.findViewById(id);
      if (imgPage3 == null) {
        break missingId;
      }

      id = R.id.img_photo;
      ImageView imgPhoto = (ImageView) rootView.findViewById(id);
      if (imgPhoto == null) {
        break missingId;
      }

      id = R.id.img_rightarrow;
      ImageView imgRightarrow = (ImageView) rootView.findViewById(id);
      if (imgRightarrow == null) {
        break missingId;
      }

      id = R.id.layout_page;
      // Cast to RelativeLayout, so changing layout_page to another container class in the layout
      // makes this line throw ClassCastException.
      RelativeLayout layoutPage = (RelativeLayout) rootView.findViewById(id);
      if (layoutPage == null) {
        break missingId;
      }

      id = R.id.txt_cardname;
      TextView txtCardname = (TextView) rootView.findViewById(id);
      if (txtCardname == null) {
        break missingId;
      }

      id = R.id.txt_rating;
      TextView txtRating = (TextView) rootView.findViewById(id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txt_rating_title;
      TextView txtRatingTitle = (TextView) rootView.findViewById(id);
      if (txtRatingTitle == null) {
        break missingId;
      }

      id = R.id.txt_rfid;
      TextView txtRfid = (TextView) rootView.findViewById(id);
      if (txtRfid == null) {
        break missingId;
      }

      id = R.id.view_seperate;
      // No cast here, so this lookup fails only when the id is absent, never because of the view's
      // class.
      View viewSeperate = rootView.findViewById(id);
      if (viewSeperate == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups succeed; a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new FragmentSmartLoginBarcodeBinding((RelativeLayout) rootView, btnClose, imgBarcode,
          imgClass, imgLeftarrow, imgPage1, imgPage2, imgPage3, imgPhoto, imgRightarrow, layoutPage,
          txtCardname, txtRating, txtRatingTitle, txtRfid, viewSeperate);
    }
    // For example, if every view up to txt_rating_title is found but txt_rfid is not, id still
    // holds R.id.txt_rfid here, the message names txt_rfid, and view_seperate is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
