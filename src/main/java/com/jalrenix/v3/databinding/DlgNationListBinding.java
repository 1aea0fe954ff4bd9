/*
 * Exposes nine views of the dlg_nation_list layout as typed non-null fields, among them a header,
 * a body, a ListView, and title and message text views. The inflate overloads produce the tree and
 * call bind. bind walks the ids in a fixed order and stops at the first one not found, throwing
 * with its name. Otherwise it passes all nine lookups plus the cast root to the private
 * constructor.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class DlgNationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final FrameLayout barWrapper;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final View buttonDividerTop;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Found by R.id.view inside rootView; getRoot returns rootView, not this field.
   */
  @NonNull
  public final LinearLayout view;

  private DlgNationListBinding(@NonNull LinearLayout rootView, @NonNull View bar,
      @NonNull FrameLayout barWrapper, @NonNull LinearLayout body, @NonNull View buttonDividerTop,
      @NonNull LinearLayout header, @NonNull ListView list, @NonNull TextView message,
      @NonNull TextView title, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.bar = bar;
    this.barWrapper = barWrapper;
    this.body = body;
    this.buttonDividerTop = buttonDividerTop;
    this.header = header;
    this.list = list;
    this.message = message;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgNationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgNationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent, so bind gets
    // the layout's own root.
    View root = inflater.inflate(R.layout.dlg_nation_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgNationListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The nine lookups follow field order starting from bar; with several ids absent, only the
    // first one checked is reported.
    missingId: {
      id = R.id.bar;
      View bar = rootView.findViewById(id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bar_wrapper;
      FrameLayout barWrapper = rootView.findViewById(id);
      if (barWrapper == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.button_divider_top;
      View buttonDividerTop = rootView.findViewById(id);
      if (buttonDividerTop == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      // If the view with this id is not a ListView, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new DlgNationListBinding((LinearLayout) rootView, bar, barWrapper, body,
          buttonDividerTop, header, list, message, title, view);
    }
    // id is whatever was last assigned before the break; a missing list leaves R.id.list, and its
    // resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
