/*
 * Binds the playnavi_list_player_more_item layout: a LinearLayout root with one required TextView.
 * inflate produces the tree, optionally attaches it to the given parent, and hands it to bind.
 * bind throws with the ID's resource name when txt_more_player cannot be found.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class PlaynaviListPlayerMoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtMorePlayer;

  /**
   * Private, so every instance comes from bind with a non-null txtMorePlayer.
   */
  private PlaynaviListPlayerMoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtMorePlayer) {
    this.rootView = rootView;
    this.txtMorePlayer = txtMorePlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaynaviListPlayerMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaynaviListPlayerMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and done below only on request; passing the parent still lets its
    // layout params apply to the root.
    View root = inflater.inflate(R.layout.playnavi_list_player_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynaviListPlayerMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_more_player;
      TextView txtMorePlayer = (TextView) rootView.findViewById(id);
      if (txtMorePlayer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a non-LinearLayout root fails here with
      // ClassCastException.
      return new PlaynaviListPlayerMoreItemBinding((LinearLayout) rootView, txtMorePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
