/*
 * Holds typed references to the children of the menu_drawer layout and to its root LinearLayout,
 * so code that fills the drawer reads fields instead of calling findViewById. inflate creates the
 * tree without attaching it, adds it to the parent only when asked, and then calls bind. bind
 * resolves each required ID in turn and builds the object only when every lookup succeeds.
 * Otherwise it throws for the first ID it cannot find. The root is returned by getRoot() and is
 * also stored as layoutMenudrawer.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.FontFitButton;

public final class MenuDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontFitButton btnCardlist;

  @NonNull
  public final FontFitButton btnLogout;

  @NonNull
  public final LinearLayout layoutMenudrawer;

  @NonNull
  public final ListView listviewCard;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtCardTitle;

  @NonNull
  public final TextView txtCardlist;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtProfileIcon;

  /**
   * Private and reached only through bind, after all nine references have been resolved and
   * null-checked.
   */
  private MenuDrawerBinding(@NonNull LinearLayout rootView, @NonNull FontFitButton btnCardlist,
      @NonNull FontFitButton btnLogout, @NonNull LinearLayout layoutMenudrawer,
      @NonNull ListView listviewCard, @NonNull TextView txtAccount, @NonNull TextView txtCardTitle,
      @NonNull TextView txtCardlist, @NonNull TextView txtId, @NonNull TextView txtProfileIcon) {
    this.rootView = rootView;
    this.btnCardlist = btnCardlist;
    this.btnLogout = btnLogout;
    this.layoutMenudrawer = layoutMenudrawer;
    this.listviewCard = listviewCard;
    this.txtAccount = txtAccount;
    this.txtCardTitle = txtCardTitle;
    this.txtCardlist = txtCardlist;
    this.txtId = txtId;
    this.txtProfileIcon = txtProfileIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and handled by addView afterwards, so bind sees the same
    // root either way; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.menu_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each break skips the return and leaves id holding the ID that was not found.
    // For example, if btn_logout is absent, id stays R.id.btn_logout and listview_card and the
    // later views are never looked up.
    missingId: {
      id = R.id.btn_cardlist;
      FontFitButton btnCardlist = (FontFitButton) rootView.findViewById(id);
      if (btnCardlist == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      FontFitButton btnLogout = (FontFitButton) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so a root that is not a LinearLayout fails here
      // with ClassCastException instead of the missing-ID exception.
      LinearLayout layoutMenudrawer = (LinearLayout) rootView;

      id = R.id.listview_card;
      ListView listviewCard = (ListView) rootView.findViewById(id);
      if (listviewCard == null) {
        break missingId;
      }

      id = R.id.txt_account;
      TextView txtAccount = (TextView) rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txt_card_title;
      TextView txtCardTitle = (TextView) rootView.findViewById(id);
      if (txtCardTitle == null) {
        break missingId;
      }

      id = R.id.txt_cardlist;
      TextView txtCardlist = (TextView) rootView.findViewById(id);
      if (txtCardlist == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = (TextView) rootView.findViewById(id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_profile_icon;
      TextView txtProfileIcon = (TextView) rootView.findViewById(id);
      if (txtProfileIcon == null) {
        break missingId;
      }

      return new MenuDrawerBinding((LinearLayout) rootView, btnCardlist, btnLogout,
          layoutMenudrawer, listviewCard, txtAccount, txtCardTitle, txtCardlist, txtId,
          txtProfileIcon);
    }
    // getResourceName turns the failing ID into package:type/entry form, so the message ends in
    // something like id/btn_logout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
