/*
 * Binds a row layout with a LinearLayout root and four text views, txt_date, txt_mark, txt_no and
 * txt_score, to typed fields. The inflate overloads inflate the layout and defer to bind, which
 * succeeds only if all four ids are found and otherwise throws a NullPointerException with the
 * first missing id's resource name.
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

public final class ActivityHomePlaydataChartItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtDate;

    @NonNull
    public final TextView txtMark;

    @NonNull
    public final TextView txtNo;

    @NonNull
    public final TextView txtScore;

    /**
     * Private, so instances come only from bind after all four lookups succeed.
     */
    private ActivityHomePlaydataChartItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView txtDate, @NonNull TextView txtMark, @NonNull TextView txtNo,
            @NonNull TextView txtScore) {
        this.rootView = rootView;
        this.txtDate = txtDate;
        this.txtMark = txtMark;
        this.txtNo = txtNo;
        this.txtScore = txtScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomePlaydataChartItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent, the inflated row gets that parent's layout parameters; attachToParent decides
     * whether it is also added to the parent afterwards.
     */
    @NonNull
    public static ActivityHomePlaydataChartItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the row's own root instead of parent.
        View root = inflater.inflate(R.layout.activity_home_playdata_chart_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomePlaydataChartItemBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            TextView txtDate = rootView.findViewById(R.id.txt_date);
            if (txtDate == null) {
                id = R.id.txt_date;
                break missingId;
            }
            TextView txtMark = rootView.findViewById(R.id.txt_mark);
            if (txtMark == null) {
                id = R.id.txt_mark;
                break missingId;
            }
            // Example: with txt_date and txt_mark present but txt_no absent, id becomes
            // R.id.txt_no and the break skips the remaining txt_score lookup.
            TextView txtNo = rootView.findViewById(R.id.txt_no);
            if (txtNo == null) {
                id = R.id.txt_no;
                break missingId;
            }
            TextView txtScore = rootView.findViewById(R.id.txt_score);
            if (txtScore == null) {
                id = R.id.txt_score;
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new ActivityHomePlaydataChartItemBinding((LinearLayout) rootView, txtDate, txtMark,
                    txtNo, txtScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
