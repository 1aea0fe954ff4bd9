/*
 * Binds the email verification layout to typed fields for its two buttons, two ConstraintLayout
 * containers, a scroll view, two AutoResizeEditTextView inputs from this app's own package and
 * four text views. Inflation through either inflate overload ends in bind, which resolves the
 * eleven views one by one in declaration order. A binding comes back only when all eleven ids are
 * found under the root; the first missing id stops the lookup and is reported by resource name in
 * a NullPointerException.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeEditTextView;
import com.jalrenix.v3.R;

public final class ActivityEmailVerificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnEmailConfirm;

    @NonNull
    public final Button btnJoin2ConfirmFinal;

    @NonNull
    public final ConstraintLayout conGuideBox;

    @NonNull
    public final ConstraintLayout conWhite1Back;

    @NonNull
    public final ScrollView emailVerificationScrollView;

    /**
     * Typed as the project's AutoResizeEditTextView, so the layout must use that class or a
     * subclass for et_confirm_number, or bind throws ClassCastException on assignment.
     */
    @NonNull
    public final AutoResizeEditTextView etConfirmNumber;

    @NonNull
    public final AutoResizeEditTextView etEmailNumber;

    @NonNull
    public final TextView tvEmailGuide;

    @NonNull
    public final TextView tvEmailPossibleGuide;

    @NonNull
    public final TextView tvExNotiView;

    @NonNull
    public final TextView tvReTop;

    /**
     * Private, and called only from bind once every argument has passed its null check, which is
     * why all fields can be marked NonNull.
     */
    private ActivityEmailVerificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnEmailConfirm, @NonNull Button btnJoin2ConfirmFinal,
            @NonNull ConstraintLayout conGuideBox, @NonNull ConstraintLayout conWhite1Back,
            @NonNull ScrollView emailVerificationScrollView,
            @NonNull AutoResizeEditTextView etConfirmNumber,
            @NonNull AutoResizeEditTextView etEmailNumber, @NonNull TextView tvEmailGuide,
            @NonNull TextView tvEmailPossibleGuide, @NonNull TextView tvExNotiView,
            @NonNull TextView tvReTop) {
        this.rootView = rootView;
        this.btnEmailConfirm = btnEmailConfirm;
        this.btnJoin2ConfirmFinal = btnJoin2ConfirmFinal;
        this.conGuideBox = conGuideBox;
        this.conWhite1Back = conWhite1Back;
        this.emailVerificationScrollView = emailVerificationScrollView;
        this.etConfirmNumber = etConfirmNumber;
        this.etEmailNumber = etEmailNumber;
        this.tvEmailGuide = tvEmailGuide;
        this.tvEmailPossibleGuide = tvEmailPossibleGuide;
        this.tvExNotiView = tvExNotiView;
        this.tvReTop = tvReTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root view that bind received, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root is created without
        // parent-derived layout parameters and must be added to a view tree by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the inflater return the layout's own root; if
        // attachToParent were passed through instead, the parent would come back and bind would
        // look for views relative to it.
        View root = inflater.inflate(R.layout.activity_email_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEmailVerificationBinding bind(@NonNull View rootView) {
        // Looks up each required view; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // findViewById searches the root and its descendants and returns null when no view
            // carries the id, which is what each check below relies on.
            Button btnEmailConfirm = rootView.findViewById(R.id.btn_email_confirm);
            if (btnEmailConfirm == null) {
                id = R.id.btn_email_confirm;
                break missingId;
            }
            Button btnJoin2ConfirmFinal = rootView.findViewById(R.id.btn_join2_confirm_final);
            if (btnJoin2ConfirmFinal == null) {
                id = R.id.btn_join2_confirm_final;
                break missingId;
            }
            ConstraintLayout conGuideBox = rootView.findViewById(R.id.con_guide_box);
            if (conGuideBox == null) {
                id = R.id.con_guide_box;
                break missingId;
            }
            ConstraintLayout conWhite1Back = rootView.findViewById(R.id.con_white1_back);
            if (conWhite1Back == null) {
                id = R.id.con_white1_back;
                break missingId;
            }
            // This id is written in camel case, so the layout must declare it with exactly the
            // spelling emailVerificationScrollView.
            ScrollView emailVerificationScrollView = rootView.findViewById(R.id.emailVerificationScrollView);
            if (emailVerificationScrollView == null) {
                id = R.id.emailVerificationScrollView;
                break missingId;
            }
            AutoResizeEditTextView etConfirmNumber = rootView.findViewById(R.id.et_confirm_number);
            if (etConfirmNumber == null) {
                id = R.id.et_confirm_number;
                break missingId;
            }
            AutoResizeEditTextView etEmailNumber = rootView.findViewById(R.id.et_email_number);
            if (etEmailNumber == null) {
                id = R.id.et_email_number;
                break missingId;
            }
            TextView tvEmailGuide = rootView.findViewById(R.id.tv_email_guide);
            if (tvEmailGuide == null) {
                id = R.id.tv_email_guide;
                break missingId;
            }
            TextView tvEmailPossibleGuide = rootView.findViewById(R.id.tv_email_possible_guide);
            if (tvEmailPossibleGuide == null) {
                id = R.id.tv_email_possible_guide;
                break missingId;
            }
            TextView tvExNotiView = rootView.findViewById(R.id.tv_ex_noti_view);
            if (tvExNotiView == null) {
                id = R.id.tv_ex_noti_view;
                break missingId;
            }
            // Last lookup; a binding is created only after this check passes.
            TextView tvReTop = rootView.findViewById(R.id.tv_re_top);
            if (tvReTop == null) {
                id = R.id.tv_re_top;
                break missingId;
            }
            return new ActivityEmailVerificationBinding((ConstraintLayout) rootView, btnEmailConfirm,
                    btnJoin2ConfirmFinal, conGuideBox, conWhite1Back, emailVerificationScrollView,
                    etConfirmNumber, etEmailNumber, tvEmailGuide, tvEmailPossibleGuide, tvExNotiView,
                    tvReTop);
        }
        // Example: if et_email_number is missing but every earlier view exists, id holds
        // R.id.et_email_number and the message ends with its resource name in
        // package:id/et_email_number form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
