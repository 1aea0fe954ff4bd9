/*
 * Binds the top-menu title bar layout to typed references. inflate builds the tree from
 * R.layout._include_title_bar_topmenu and passes the root to bind. bind finds five images, a news
 * badge text and a title text by ID in field order, then returns them with the root in an
 * immutable holder. The first child not found ends binding with an exception naming its ID, so
 * later IDs are not checked.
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

public final class IncludeTitleBarTopmenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCard;

  @NonNull
  public final ImageView btnNews;

  @NonNull
  public final ImageView btnQrLogin;

  @NonNull
  public final ImageView btnVirtualcard;

  @NonNull
  public final ImageView imageTitle;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView txtNewsBadge;

  @NonNull
  public final TextView txtTitle;

  private IncludeTitleBarTopmenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCard, @NonNull ImageView btnNews, @NonNull ImageView btnQrLogin,
      @NonNull ImageView btnVirtualcard, @NonNull ImageView imageTitle,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView txtNewsBadge,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCard = btnCard;
    this.btnNews = btnNews;
    this.btnQrLogin = btnQrLogin;
    this.btnVirtualcard = btnVirtualcard;
    this.imageTitle = imageTitle;
    this.layoutTitle = layoutTitle;
    this.txtNewsBadge = txtNewsBadge;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBarTopmenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBarTopmenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout._include_title_bar_topmenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBarTopmenuBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Example: if btn_news and txt_title are both absent, the scan stops at btn_news with id set
    // to it, and txt_title is never searched.
    missingId: {
      id = R.id.btn_card;
      ImageView btnCard = (ImageView) rootView.findViewById(id);
      if (btnCard == null) {
        break missingId;
      }

      id = R.id.btn_news;
      ImageView btnNews = (ImageView) rootView.findViewById(id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_qr_login;
      ImageView btnQrLogin = (ImageView) rootView.findViewById(id);
      if (btnQrLogin == null) {
        break missingId;
      }

      id = R.id.btn_virtualcard;
      ImageView btnVirtualcard = (ImageView) rootView.findViewById(id);
      if (btnVirtualcard == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = (ImageView) rootView.findViewById(id);
      if (imageTitle == null) {
        break missingId;
      }

      // This is a root cast, not a lookup. It leaves id at image_title and throws
      // ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout layoutTitle = (RelativeLayout) rootView;

      id = R.id.txt_news_badge;
      TextView txtNewsBadge = (TextView) rootView.findViewById(id);
      if (txtNewsBadge == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new IncludeTitleBarTopmenuBinding((RelativeLayout) rootView, btnCard, btnNews,
          btnQrLogin, btnVirtualcard, imageTitle, layoutTitle, txtNewsBadge, txtTitle);
    }
    // Resolves the numeric id to its package:type/name form, so the message shows the layout ID
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
