/*
 * Wraps the custom scanner layout in an object that exposes its sub-menu container, close image,
 * two subtitle texts, the journeyapps DecoratedBarcodeView and a status text. The inflate
 * overloads inflate the layout and pass the root to bind, which looks up the six views in
 * declaration order and builds the object only when all of them are present. Every field is final
 * and set once by the private constructor, so a returned binding never changes which views it
 * points to.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class ActivityCustomScannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout conSubMenus;

    @NonNull
    public final ImageView imvClose;

    @NonNull
    public final TextView tvSubTitle1;

    @NonNull
    public final TextView tvSubTitle2;

    /**
     * Declared as the journeyapps DecoratedBarcodeView, so the view carrying this id must be that
     * class or a subclass, or the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    @NonNull
    public final TextView zxingStatusView;

    /**
     * Private, so the only way to get an instance is through bind, after each view has passed its
     * null check.
     */
    private ActivityCustomScannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout conSubMenus, @NonNull ImageView imvClose,
            @NonNull TextView tvSubTitle1, @NonNull TextView tvSubTitle2,
            @NonNull DecoratedBarcodeView zxingBarcodeScanner, @NonNull TextView zxingStatusView) {
        this.rootView = rootView;
        this.conSubMenus = conSubMenus;
        this.imvClose = imvClose;
        this.tvSubTitle1 = tvSubTitle1;
        this.tvSubTitle2 = tvSubTitle2;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
        this.zxingStatusView = zxingStatusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
        // Attaching here, after inflation, keeps root pointing at the inflated layout instead of
        // the parent that the inflater would return if it attached the view itself.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            ConstraintLayout conSubMenus = rootView.findViewById(R.id.con_sub_menus);
            if (conSubMenus == null) {
                id = R.id.con_sub_menus;
                break missingId;
            }
            // Checks run in field order, so if con_sub_menus and imv_close were both absent, only
            // con_sub_menus would appear in the exception.
            ImageView imvClose = rootView.findViewById(R.id.imv_close);
            if (imvClose == null) {
                id = R.id.imv_close;
                break missingId;
            }
            TextView tvSubTitle1 = rootView.findViewById(R.id.tv_sub_title_1);
            if (tvSubTitle1 == null) {
                id = R.id.tv_sub_title_1;
                break missingId;
            }
            TextView tvSubTitle2 = rootView.findViewById(R.id.tv_sub_title_2);
            if (tvSubTitle2 == null) {
                id = R.id.tv_sub_title_2;
                break missingId;
            }
            DecoratedBarcodeView zxingBarcodeScanner = rootView.findViewById(R.id.zxing_barcode_scanner);
            if (zxingBarcodeScanner == null) {
                id = R.id.zxing_barcode_scanner;
                break missingId;
            }
            TextView zxingStatusView = rootView.findViewById(R.id.zxing_status_view);
            if (zxingStatusView == null) {
                id = R.id.zxing_status_view;
                break missingId;
            }
            return new ActivityCustomScannerBinding((ConstraintLayout) rootView, conSubMenus, imvClose,
                    tvSubTitle1, tvSubTitle2, zxingBarcodeScanner, zxingStatusView);
        }
        // Reached only through a break, with id set to the missing view's id; getResourceName
        // gives a string such as package:id/imv_close, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
