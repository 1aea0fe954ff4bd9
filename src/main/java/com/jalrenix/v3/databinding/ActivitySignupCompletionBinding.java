/*
 * Binds the activity_signup_completion layout to five typed child views under a RelativeLayout
 * root. Both inflate overloads lead to bind, which resolves each child in a fixed order and either
 * returns a complete binding or throws with the first absent ID.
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

public final class ActivitySignupCompletionBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned as-is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnStartPhoenix;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView tutorilLogo;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtTitle;

  private ActivitySignupCompletionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnStartPhoenix, @NonNull ImageView img, @NonNull ImageView tutorilLogo,
      @NonNull TextView txtDesc, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnStartPhoenix = btnStartPhoenix;
    this.img = img;
    this.tutorilLogo = tutorilLogo;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params without attaching it. This keeps the inflater's
    // return value the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_signup_completion, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupCompletionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_start_phoenix;
      // btn_start_phoenix must be a TextView, because the declared type drives findViewById's
      // cast.
      TextView btnStartPhoenix = rootView.findViewById(id);
      if (btnStartPhoenix == null) {
        break missingId;
      }

      id = R.id.img;
      // The lookup uses the ID named img as it stands. The view found must be an ImageView.
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tutoril_logo;
      ImageView tutorilLogo = rootView.findViewById(id);
      if (tutorilLogo == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // All five children were found, and the root must be a RelativeLayout for the cast.
      return new ActivitySignupCompletionBinding((RelativeLayout) rootView, btnStartPhoenix, img,
          tutorilLogo, txtDesc, txtTitle);
    }
    // Example: with btn_start_phoenix, img and tutoril_logo present but txt_desc absent, id holds
    // R.id.txt_desc. The message names it, and txt_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
