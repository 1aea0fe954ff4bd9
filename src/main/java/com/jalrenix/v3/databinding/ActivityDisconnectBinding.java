/*
 * Binds the disconnect screen layout, whose LinearLayout root holds a nested LinearLayout and a
 * refresh text, to typed fields. The inflate overloads inflate the layout and defer to bind, which
 * requires both ids and otherwise throws a NullPointerException carrying the first missing id's
 * resource name.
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

public final class ActivityDisconnectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutView;

    @NonNull
    public final TextView txtRefresh;

    private ActivityDisconnectBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutView, @NonNull TextView txtRefresh) {
        this.rootView = rootView;
        this.layoutView = layoutView;
        this.txtRefresh = txtRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisconnectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the inflated root; when attaching
        // is requested, the next step does it instead.
        View root = inflater.inflate(R.layout.activity_disconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisconnectBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            LinearLayout layoutView = rootView.findViewById(R.id.layout_view);
            if (layoutView == null) {
                id = R.id.layout_view;
                break missingId;
            }
            // Reached only when layout_view was found; if both views were absent, the message
            // would name layout_view, not txt_refresh.
            TextView txtRefresh = rootView.findViewById(R.id.txt_refresh);
            if (txtRefresh == null) {
                id = R.id.txt_refresh;
                break missingId;
            }
            // The cast needs the root itself to be a LinearLayout, matching the type getRoot
            // returns.
            return new ActivityDisconnectBinding((LinearLayout) rootView, layoutView, txtRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
