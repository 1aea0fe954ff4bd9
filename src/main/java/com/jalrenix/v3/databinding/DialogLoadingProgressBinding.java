/*
 * Holds typed references to the progress bar and TyperTextView of the dialog_loading_progress
 * layout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id, then either returns the filled holder or throws, naming the first child it
 * could not find.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.util.view.TyperTextView;

public final class DialogLoadingProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TyperTextView textView1;

  private DialogLoadingProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TyperTextView textView1) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's own root rather than parent,
    // which is what bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_loading_progress, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView1;
      TyperTextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogLoadingProgressBinding((RelativeLayout) rootView, progressBar, textView1);
    }
    // This point is reached only by a break, with id left at the lookup that failed: if textView1
    // is absent, its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
