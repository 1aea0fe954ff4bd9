/*
 * Binds the playnavi_list_category_backup layout, whose only required child is a TextView under a
 * RelativeLayout root. inflate builds the tree, attaches it only when asked, and calls bind. bind
 * throws with the ID's resource name if txt_group is absent.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class PlaynaviListCategoryBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtGroup;

  /**
   * Private; bind is the only caller and passes a non-null txtGroup.
   */
  private PlaynaviListCategoryBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtGroup) {
    this.rootView = rootView;
    this.txtGroup = txtGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaynaviListCategoryBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaynaviListCategoryBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.playnavi_list_category_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaynaviListCategoryBackupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt_group;
      TextView txtGroup = (TextView) rootView.findViewById(id);
      if (txtGroup == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout gives
      // ClassCastException.
      return new PlaynaviListCategoryBackupBinding((RelativeLayout) rootView, txtGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
