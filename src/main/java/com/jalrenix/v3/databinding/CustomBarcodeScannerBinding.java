/*
 * Binds a scanner layout whose views are inflated straight into a parent the caller supplies. The
 * binding's root is therefore that parent, not a view from the layout. bind then looks up the
 * required CustomBarcodeView and CodiViewFinderView beneath it.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.CodiViewFinderView;
import com.jalrenix.v3.activity.menudrawer.CustomBarcodeView;

public final class CustomBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomBarcodeView zxingBarcodeSurface;

  @NonNull
  public final CodiViewFinderView zxingViewfinderView;

  private CustomBarcodeScannerBinding(@NonNull View rootView,
      @NonNull CustomBarcodeView zxingBarcodeSurface,
      @NonNull CodiViewFinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingBarcodeSurface = zxingBarcodeSurface;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // an exception naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent at once and its return value
    // is unused; bind is given parent itself.
    inflater.inflate(R.layout.custom_barcode_scanner, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomBarcodeScannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one to report.
    int id;
    missingId: {
      id = R.id.zxing_barcode_surface;
      // The search covers all of parent, and findViewById returns the first match, so a view with
      // this id already in parent, for example from an earlier inflate, may be the one bound.
      CustomBarcodeView zxingBarcodeSurface = rootView.findViewById(id);
      if (zxingBarcodeSurface == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinder_view;
      CodiViewFinderView zxingViewfinderView = rootView.findViewById(id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // No cast is made, so the root stays a plain View, which is why getRoot returns View.
      return new CustomBarcodeScannerBinding(rootView, zxingBarcodeSurface, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
