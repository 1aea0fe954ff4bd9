/*
 * Binds the activity_shop_machine_conditions_item layout to four typed child views under a
 * LinearLayout root. inflate produces the detached tree and passes it to bind. bind checks every
 * child in a fixed order and either returns a complete binding or throws with the first missing
 * ID.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityShopMachineConditionsItemBinding implements ViewBinding {
  /**
   * The LinearLayout root, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkItem;

  @NonNull
  public final ImageView imgItem;

  @NonNull
  public final TextView txtItem;

  @NonNull
  public final TextView txtItemSummary;

  private ActivityShopMachineConditionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkItem, @NonNull ImageView imgItem, @NonNull TextView txtItem,
      @NonNull TextView txtItemSummary) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.imgItem = imgItem;
    this.txtItem = txtItem;
    this.txtItemSummary = txtItemSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopMachineConditionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopMachineConditionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. With attachToRoot false the inflater returns the
    // layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_shop_machine_conditions_item, parent, false);
    if (attachToParent) {
      // A null parent here raises NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopMachineConditionsItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.chk_item;
      // The lookup searches rootView and its descendants. A view at chk_item that is not a
      // CheckBox fails with ClassCastException.
      CheckBox chkItem = rootView.findViewById(id);
      if (chkItem == null) {
        break missingId;
      }

      id = R.id.img_item;
      ImageView imgItem = rootView.findViewById(id);
      if (imgItem == null) {
        break missingId;
      }

      id = R.id.txt_item;
      TextView txtItem = rootView.findViewById(id);
      if (txtItem == null) {
        break missingId;
      }

      id = R.id.txt_item_summary;
      TextView txtItemSummary = rootView.findViewById(id);
      if (txtItemSummary == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws.
      return new ActivityShopMachineConditionsItemBinding((LinearLayout) rootView, chkItem, imgItem,
          txtItem, txtItemSummary);
    }
    // Example: if chk_item is found but img_item is not, id still equals R.id.img_item. The
    // message names that resource, and the two text lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
