/*
 * Binds the play data chart layout to typed fields. These are two text buttons, a RelativeLayout,
 * a WebView, a list view, a table record container, several text views, and four parallel metric
 * blocks named countup ave, cricket mpr, game ppd and rating, each made of a LinearLayout, a value
 * text, a mark text and an underline view. Both inflate overloads inflate the layout and pass its
 * root to bind, which looks up all twenty-six views in declaration order. bind returns a binding
 * only when every lookup succeeds; the first id not found ends the lookup and is named in a
 * NullPointerException.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.R;

public final class ActivityHomePlaydataChartBinding implements ViewBinding {
    /**
     * Private root, exposed only through getRoot; bind casts the view it receives to LinearLayout
     * before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as TextView, so the btn_month entry must be a TextView or subclass, and callers get
     * only TextView methods through this field.
     */
    @NonNull
    public final TextView btnMonth;

    @NonNull
    public final TextView btnRecent;

    @NonNull
    public final RelativeLayout layoutChart;

    /**
     * One of four metric containers; each has matching txt, mark and underline fields, and bind
     * requires all sixteen of those views.
     */
    @NonNull
    public final LinearLayout layoutCountupAve;

    @NonNull
    public final LinearLayout layoutCricketMpr;

    @NonNull
    public final LinearLayout layoutGamePpd;

    @NonNull
    public final LinearLayout layoutRating;

    @NonNull
    public final LinearLayout layoutTableRecord;

    @NonNull
    public final ListView listPlaydata;

    @NonNull
    public final TextView txtCountupAve;

    @NonNull
    public final TextView txtCricketMpr;

    /**
     * txtDataType and txtGameType are required like every other field; bind has no optional views.
     */
    @NonNull
    public final TextView txtDataType;

    @NonNull
    public final TextView txtGamePpd;

    @NonNull
    public final TextView txtGameType;

    @NonNull
    public final TextView txtNoData;

    @NonNull
    public final TextView txtNoList;

    @NonNull
    public final TextView txtRating;

    /**
     * A TextView despite the view prefix in its name, unlike the underline fields, which are typed
     * only as View.
     */
    @NonNull
    public final TextView viewCountupAveMark;

    /**
     * Typed as plain View, so bind accepts any view class under this id, and callers get only View
     * methods such as visibility or background changes.
     */
    @NonNull
    public final View viewCountupAveUnderline;

    @NonNull
    public final TextView viewCricketMprMark;

    @NonNull
    public final View viewCricketMprUnderline;

    @NonNull
    public final TextView viewGamePpdMark;

    @NonNull
    public final View viewGamePpdUnderline;

    @NonNull
    public final TextView viewRatingMark;

    @NonNull
    public final View viewRatingUnderline;

    /**
     * The only WebView here; its id is looked up last, so it is reported only when all twenty-five
     * earlier views exist.
     */
    @NonNull
    public final WebView webviewChart;

    /**
     * Private and reached only from bind, which passes views in the same order as the fields;
     * swapping two arguments of the same type would still compile and bind the wrong views.
     */
    private ActivityHomePlaydataChartBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnMonth, @NonNull TextView btnRecent,
            @NonNull RelativeLayout layoutChart, @NonNull LinearLayout layoutCountupAve,
            @NonNull LinearLayout layoutCricketMpr, @NonNull LinearLayout layoutGamePpd,
            @NonNull LinearLayout layoutRating, @NonNull LinearLayout layoutTableRecord,
            @NonNull ListView listPlaydata, @NonNull TextView txtCountupAve,
            @NonNull TextView txtCricketMpr, @NonNull TextView txtDataType,
            @NonNull TextView txtGamePpd, @NonNull TextView txtGameType, @NonNull TextView txtNoData,
            @NonNull TextView txtNoList, @NonNull TextView txtRating,
            @NonNull TextView viewCountupAveMark, @NonNull View viewCountupAveUnderline,
            @NonNull TextView viewCricketMprMark, @NonNull View viewCricketMprUnderline,
            @NonNull TextView viewGamePpdMark, @NonNull View viewGamePpdUnderline,
            @NonNull TextView viewRatingMark, @NonNull View viewRatingUnderline,
            @NonNull WebView webviewChart) {
        this.rootView = rootView;
        this.btnMonth = btnMonth;
        this.btnRecent = btnRecent;
        this.layoutChart = layoutChart;
        this.layoutCountupAve = layoutCountupAve;
        this.layoutCricketMpr = layoutCricketMpr;
        this.layoutGamePpd = layoutGamePpd;
        this.layoutRating = layoutRating;
        this.layoutTableRecord = layoutTableRecord;
        this.listPlaydata = listPlaydata;
        this.txtCountupAve = txtCountupAve;
        this.txtCricketMpr = txtCricketMpr;
        this.txtDataType = txtDataType;
        this.txtGamePpd = txtGamePpd;
        this.txtGameType = txtGameType;
        this.txtNoData = txtNoData;
        this.txtNoList = txtNoList;
        this.txtRating = txtRating;
        this.viewCountupAveMark = viewCountupAveMark;
        this.viewCountupAveUnderline = viewCountupAveUnderline;
        this.viewCricketMprMark = viewCricketMprMark;
        this.viewCricketMprUnderline = viewCricketMprUnderline;
        this.viewGamePpdMark = viewGamePpdMark;
        this.viewGamePpdUnderline = viewGamePpdUnderline;
        this.viewRatingMark = viewRatingMark;
        this.viewRatingUnderline = viewRatingUnderline;
        this.webviewChart = webviewChart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout root that bind was given, the same object on every call.
        return rootView;
    }

    @NonNull
    public static ActivityHomePlaydataChartBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root is returned detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomePlaydataChartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root rather than parent,
        // which bind needs; parent, when given, still supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_home_playdata_chart, parent, false);
        // When attaching is requested, the root is added as the last child of parent, after
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomePlaydataChartBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Lookups run in field order, and each null check writes the failing id and breaks out
            // of the labeled block, skipping the return.
            TextView btnMonth = rootView.findViewById(R.id.btn_month);
            if (btnMonth == null) {
                id = R.id.btn_month;
                break missingId;
            }
            TextView btnRecent = rootView.findViewById(R.id.btn_recent);
            if (btnRecent == null) {
                id = R.id.btn_recent;
                break missingId;
            }
            // Assigned to a RelativeLayout local, so a layout_chart entry of another class makes
            // this line throw ClassCastException rather than NullPointerException.
            RelativeLayout layoutChart = rootView.findViewById(R.id.layout_chart);
            if (layoutChart == null) {
                id = R.id.layout_chart;
                break missingId;
            }
            LinearLayout layoutCountupAve = rootView.findViewById(R.id.layout_countup_ave);
            if (layoutCountupAve == null) {
                id = R.id.layout_countup_ave;
                break missingId;
            }
            LinearLayout layoutCricketMpr = rootView.findViewById(R.id.layout_cricket_mpr);
            if (layoutCricketMpr == null) {
                id = R.id.layout_cricket_mpr;
                break missingId;
            }
            LinearLayout layoutGamePpd = rootView.findViewById(R.id.layout_game_ppd);
            if (layoutGamePpd == null) {
                id = R.id.layout_game_ppd;
                break missingId;
            }
            LinearLayout layoutRating = rootView.findViewById(R.id.layout_rating);
            if (layoutRating == null) {
                id = R.id.layout_rating;
                break missingId;
            }
            LinearLayout layoutTableRecord = rootView.findViewById(R.id.layout_table_record);
            if (layoutTableRecord == null) {
                id = R.id.layout_table_record;
                break missingId;
            }
            // Only the ListView reference is captured; no adapter or listener is set here.
            ListView listPlaydata = rootView.findViewById(R.id.list_playdata);
            if (listPlaydata == null) {
                id = R.id.list_playdata;
                break missingId;
            }
            TextView txtCountupAve = rootView.findViewById(R.id.txt_countup_ave);
            if (txtCountupAve == null) {
                id = R.id.txt_countup_ave;
                break missingId;
            }
            TextView txtCricketMpr = rootView.findViewById(R.id.txt_cricket_mpr);
            if (txtCricketMpr == null) {
                id = R.id.txt_cricket_mpr;
                break missingId;
            }
            TextView txtDataType = rootView.findViewById(R.id.txt_data_type);
            if (txtDataType == null) {
                id = R.id.txt_data_type;
                break missingId;
            }
            TextView txtGamePpd = rootView.findViewById(R.id.txt_game_ppd);
            if (txtGamePpd == null) {
                id = R.id.txt_game_ppd;
                break missingId;
            }
            TextView txtGameType = rootView.findViewById(R.id.txt_game_type);
            if (txtGameType == null) {
                id = R.id.txt_game_type;
                break missingId;
            }
            // txt_no_data and txt_no_list are separate ids, and bind requires both to exist
            // regardless of which is visible.
            TextView txtNoData = rootView.findViewById(R.id.txt_no_data);
            if (txtNoData == null) {
                id = R.id.txt_no_data;
                break missingId;
            }
            TextView txtNoList = rootView.findViewById(R.id.txt_no_list);
            if (txtNoList == null) {
                id = R.id.txt_no_list;
                break missingId;
            }
            TextView txtRating = rootView.findViewById(R.id.txt_rating);
            if (txtRating == null) {
                id = R.id.txt_rating;
                break missingId;
            }
            TextView viewCountupAveMark = rootView.findViewById(R.id.view_countup_ave_mark);
            if (viewCountupAveMark == null) {
                id = R.id.view_countup_ave_mark;
                break missingId;
            }
            // Underline lookups accept any View subclass, so only a missing id, never the class,
            // can make these checks fail.
            View viewCountupAveUnderline = rootView.findViewById(R.id.view_countup_ave_underline);
            if (viewCountupAveUnderline == null) {
                id = R.id.view_countup_ave_underline;
                break missingId;
            }
            TextView viewCricketMprMark = rootView.findViewById(R.id.view_cricket_mpr_mark);
            if (viewCricketMprMark == null) {
                id = R.id.view_cricket_mpr_mark;
                break missingId;
            }
            View viewCricketMprUnderline = rootView.findViewById(R.id.view_cricket_mpr_underline);
            if (viewCricketMprUnderline == null) {
                id = R.id.view_cricket_mpr_underline;
                break missingId;
            }
            TextView viewGamePpdMark = rootView.findViewById(R.id.view_game_ppd_mark);
            if (viewGamePpdMark == null) {
                id = R.id.view_game_ppd_mark;
                break missingId;
            }
            View viewGamePpdUnderline = rootView.findViewById(R.id.view_game_ppd_underline);
            if (viewGamePpdUnderline == null) {
                id = R.id.view_game_ppd_underline;
                break missingId;
            }
            TextView viewRatingMark = rootView.findViewById(R.id.view_rating_mark);
            if (viewRatingMark == null) {
                id = R.id.view_rating_mark;
                break missingId;
            }
            View viewRatingUnderline = rootView.findViewById(R.id.view_rating_underline);
            if (viewRatingUnderline == null) {
                id = R.id.view_rating_underline;
                break missingId;
            }
            // Example: if webview_chart is the only id missing, all twenty-five earlier checks
            // pass, id becomes R.id.webview_chart and control jumps to the throw below.
            WebView webviewChart = rootView.findViewById(R.id.webview_chart);
            if (webviewChart == null) {
                id = R.id.webview_chart;
                break missingId;
            }
            // Argument order here matches the constructor's parameter order one for one; rootView
            // is cast to LinearLayout, which throws ClassCastException for any other root type.
            return new ActivityHomePlaydataChartBinding((LinearLayout) rootView, btnMonth, btnRecent,
                    layoutChart, layoutCountupAve, layoutCricketMpr, layoutGamePpd, layoutRating,
                    layoutTableRecord, listPlaydata, txtCountupAve, txtCricketMpr, txtDataType,
                    txtGamePpd, txtGameType, txtNoData, txtNoList, txtRating, viewCountupAveMark,
                    viewCountupAveUnderline, viewCricketMprMark, viewCricketMprUnderline,
                    viewGamePpdMark, viewGamePpdUnderline, viewRatingMark, viewRatingUnderline,
                    webviewChart);
        }
        // getResourceName turns the numeric id into a package:type/entry string, so the message
        // names the layout id, for example package:id/webview_chart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
