/*
 * Holds typed references to the views of the fragment_nosess_home layout so callers can reach them
 * without repeated lookups. Both inflate methods build the view tree from that layout and pass it
 * to bind. bind looks up each required child by id in a fixed order and calls the private
 * constructor only when all are found. A missing child ends in a NullPointerException that names
 * its resource. The root must be a LinearLayout, and it doubles as layoutTopmenu, so that field
 * and getRoot refer to the same object.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.ViewFlipperIndicator;

public final class FragmentNosessHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the passed view cast to LinearLayout, the same object
   * it also stores in layoutTopmenu.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipperIndicator flipperBanner;

  @NonNull
  public final RelativeLayout layoutCscenter;

  @NonNull
  public final RelativeLayout layoutNotice;

  @NonNull
  public final LinearLayout layoutTopmenu;

  @NonNull
  public final RelativeLayout layoutTutorial;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView txtBracket;

  @NonNull
  public final TextView txtCscenter;

  @NonNull
  public final TextView txtFacebook;

  @NonNull
  public final TextView txtHtournoment;

  @NonNull
  public final TextView txtInsta;

  @NonNull
  public final TextView txtNotice;

  @NonNull
  public final TextView txtPhoenix;

  @NonNull
  public final TextView txtShopSearch;

  @NonNull
  public final TextView txtShopevent;

  @NonNull
  public final TextView txtTutorial;

  @NonNull
  public final TextView txtYoutube;

  @NonNull
  public final View viewSeperate1;

  @NonNull
  public final View viewSeperate2;

  /**
   * Called only from bind after every lookup has succeeded, so each field is non-null as
   * annotated; it just stores the references and does no lookups of its own.
   */
  private FragmentNosessHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFlipperIndicator flipperBanner, @NonNull RelativeLayout layoutCscenter,
      @NonNull RelativeLayout layoutNotice, @NonNull LinearLayout layoutTopmenu,
      @NonNull RelativeLayout layoutTutorial, @NonNull ScrollView scrollview,
      @NonNull TextView txtBracket, @NonNull TextView txtCscenter, @NonNull TextView txtFacebook,
      @NonNull TextView txtHtournoment, @NonNull TextView txtInsta, @NonNull TextView txtNotice,
      @NonNull TextView txtPhoenix, @NonNull TextView txtShopSearch, @NonNull TextView txtShopevent,
      @NonNull TextView txtTutorial, @NonNull TextView txtYoutube, @NonNull View viewSeperate1,
      @NonNull View viewSeperate2) {
    this.rootView = rootView;
    this.flipperBanner = flipperBanner;
    this.layoutCscenter = layoutCscenter;
    this.layoutNotice = layoutNotice;
    this.layoutTopmenu = layoutTopmenu;
    this.layoutTutorial = layoutTutorial;
    this.scrollview = scrollview;
    this.txtBracket = txtBracket;
    this.txtCscenter = txtCscenter;
    this.txtFacebook = txtFacebook;
    this.txtHtournoment = txtHtournoment;
    this.txtInsta = txtInsta;
    this.txtNotice = txtNotice;
    this.txtPhoenix = txtPhoenix;
    this.txtShopSearch = txtShopSearch;
    this.txtShopevent = txtShopevent;
    this.txtTutorial = txtTutorial;
    this.txtYoutube = txtYoutube;
    this.viewSeperate1 = viewSeperate1;
    this.viewSeperate2 = viewSeperate2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentNosessHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params are built for that container.
   * Attaching happens through addView instead, so the inflater returns the layout root rather than
   * the parent. attachToParent set to true with a null parent throws at addView, so a parent is
   * required in that case.
   */
  @NonNull
  public static FragmentNosessHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_nosess_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each view is found by id wherever
   * it sits in the tree. A view found under an id but of a different class throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentNosessHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id it is about to look up before the lookup, so when a break leaves the
    // block, id names the view that was not found. For example, if flipper_banner is found but
    // layout_cscenter is not, id still holds R.id.layout_cscenter when the block is left.
    missingId: {
      id = R.id.flipper_banner;
      ViewFlipperIndicator flipperBanner = rootView.findViewById(id);
      if (flipperBanner == null) {
        break missingId;
      }

      id = R.id.layout_cscenter;
      RelativeLayout layoutCscenter = rootView.findViewById(id);
      if (layoutCscenter == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      RelativeLayout layoutNotice = rootView.findViewById(id);
      if (layoutNotice == null) {
        break missingId;
      }

      // No lookup happens here because the root itself is the top-menu layout. This step can never
      // take the missing-view branch, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout layoutTopmenu = (LinearLayout) rootView;

      id = R.id.layout_tutorial;
      RelativeLayout layoutTutorial = rootView.findViewById(id);
      if (layoutTutorial == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.txt_bracket;
      TextView txtBracket = rootView.findViewById(id);
      if (txtBracket == null) {
        break missingId;
      }

      id = R.id.txt_cscenter;
      TextView txtCscenter = rootView.findViewById(id);
      if (txtCscenter == null) {
        break missingId;
      }

      id = R.id.txt_facebook;
      TextView txtFacebook = rootView.findViewById(id);
      if (txtFacebook == null) {
        break missingId;
      }

      id = R.id.txt_htournoment;
      TextView txtHtournoment = rootView.findViewById(id);
      if (txtHtournoment == null) {
        break missingId;
      }

      id = R.id.txt_insta;
      TextView txtInsta = rootView.findViewById(id);
      if (txtInsta == null) {
        break missingId;
      }

      id = R.id.txt_notice;
      TextView txtNotice = rootView.findViewById(id);
      if (txtNotice == null) {
        break missingId;
      }

      id = R.id.txt_phoenix;
      TextView txtPhoenix = rootView.findViewById(id);
      if (txtPhoenix == null) {
        break missingId;
      }

      id = R.id.txt_shop_search;
      TextView txtShopSearch = rootView.findViewById(id);
      if (txtShopSearch == null) {
        break missingId;
      }

      id = R.id.txt_shopevent;
      TextView txtShopevent = rootView.findViewById(id);
      if (txtShopevent == null) {
        break missingId;
      }

      id = R.id.txt_tutorial;
      TextView txtTutorial = rootView.findViewById(id);
      if (txtTutorial == null) {
        break missingId;
      }

      id = R.id.txt_youtube;
      TextView txtYoutube = rootView.findViewById(id);
      if (txtYoutube == null) {
        break missingId;
      }

      id = R.id.view_seperate1;
      View viewSeperate1 = rootView.findViewById(id);
      if (viewSeperate1 == null) {
        break missingId;
      }

      id = R.id.view_seperate2;
      View viewSeperate2 = rootView.findViewById(id);
      if (viewSeperate2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the same root is passed both as
      // rootView and as layoutTopmenu.
      return new FragmentNosessHomeBinding((LinearLayout) rootView, flipperBanner, layoutCscenter,
          layoutNotice, layoutTopmenu, layoutTutorial, scrollview, txtBracket, txtCscenter,
          txtFacebook, txtHtournoment, txtInsta, txtNotice, txtPhoenix, txtShopSearch, txtShopevent,
          txtTutorial, txtYoutube, viewSeperate1, viewSeperate2);
    }
    // Reached only through a break. getResourceName turns the stored id into its full resource
    // name for the message, and it throws instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
