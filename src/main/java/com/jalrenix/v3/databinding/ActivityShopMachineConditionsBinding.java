/*
 * Binds the layout resource named activity_shop_machine_conditions_ to four typed child views
 * under a LinearLayout root. inflate creates the tree and hands it to bind, and bind either fills
 * every field or throws naming the first absent ID.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityShopMachineConditionsBinding implements ViewBinding {
  /**
   * This is the LinearLayout root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCellOptionAll;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView txtLocal;

  private ActivityShopMachineConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCellOptionAll, @NonNull CheckBox chkAll, @NonNull ListView listview,
      @NonNull TextView txtLocal) {
    this.rootView = rootView;
    this.btnCellOptionAll = btnCellOptionAll;
    this.chkAll = chkAll;
    this.listview = listview;
    this.txtLocal = txtLocal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopMachineConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopMachineConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is left to the next step so that
    // bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_shop_machine_conditions_, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopMachineConditionsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_cell_option_all;
      LinearLayout btnCellOptionAll = rootView.findViewById(id);
      if (btnCellOptionAll == null) {
        break missingId;
      }

      id = R.id.chk_all;
      // The view at chk_all must be a CheckBox, because the variable type fixes the cast. This
      // lookup runs only when btn_cell_option_all was found.
      CheckBox chkAll = rootView.findViewById(id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.txt_local;
      TextView txtLocal = rootView.findViewById(id);
      if (txtLocal == null) {
        break missingId;
      }

      // The root element must be a LinearLayout for this cast to succeed.
      return new ActivityShopMachineConditionsBinding((LinearLayout) rootView, btnCellOptionAll,
          chkAll, listview, txtLocal);
    }
    // Example: if btn_cell_option_all and chk_all exist but listview does not, id holds
    // R.id.listview here. The thrown message then names listview, and txt_local is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
