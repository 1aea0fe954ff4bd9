/*
 * Turns the layout that holds one WebView into an object with typed access to its root and that
 * web view. Both inflate overloads inflate the layout and hand the result to bind, and bind can
 * also wrap a tree that was inflated elsewhere. In every case bind returns only when the web view
 * id is found, and otherwise throws a NullPointerException naming that id.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityAppleLoginWebVIewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webview;

    private ActivityAppleLoginWebVIewBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppleLoginWebVIewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppleLoginWebVIewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters,
        // and it makes the call return the inflated root rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_apple_login_web_v_iew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppleLoginWebVIewBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            WebView webview = rootView.findViewById(R.id.webview);
            if (webview == null) {
                id = R.id.webview;
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ActivityAppleLoginWebVIewBinding((ConstraintLayout) rootView, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
