/*
 * Binds R.layout.activity_member_info: a ConstraintLayout root plus buttons, check boxes, radio
 * buttons, AutoResizeEditTextView inputs, text views, and the containers and ScrollView around
 * them. The inflate overloads inflate the layout and hand its root to bind, and bind may also be
 * called on an existing root. bind checks each id in the same order as the fields and builds the
 * binding only after every lookup succeeds, so each public field is non-null. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package com.jalrenix.v3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalrenix.v3.AutoResizeEditTextView;
import com.jalrenix.v3.R;

public final class ActivityMemberInfoBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after all children are found, so the layout's top
   * element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * add_con_white1_back and con_white1_back are separate ids, so this container and conWhite1Back
   * are distinct views, and bind requires both.
   */
  @NonNull
  public final ConstraintLayout addConWhite1Back;

  @NonNull
  public final Button btnJoin2ConfirmFinal;

  @NonNull
  public final Button btnJoin3ReJoin;

  @NonNull
  public final Button btnPhoneConfirm;

  @NonNull
  public final Button btnReferralCodeConfirm;

  /**
   * Unlike the Button fields beside it, this one is an ImageButton, which is not a Button
   * subclass. The view under btn_referral_qrcode must be an ImageButton or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnReferralQrcode;

  @NonNull
  public final CheckBox cbAgree1;

  @NonNull
  public final CheckBox cbAgree2;

  @NonNull
  public final CheckBox cbAgreeAge;

  @NonNull
  public final ConstraintLayout conAddRoot;

  @NonNull
  public final ConstraintLayout conGuideBox;

  @NonNull
  public final ConstraintLayout conInnerCardGuide;

  /**
   * con_inner_pas and con_inner_pass are distinct ids, each looked up and required on its own, so
   * they bind to two different views.
   */
  @NonNull
  public final ConstraintLayout conInnerPas;

  @NonNull
  public final ConstraintLayout conInnerPass;

  @NonNull
  public final ConstraintLayout conInnerPasswordTv;

  @NonNull
  public final ConstraintLayout conInnerReferral;

  @NonNull
  public final ConstraintLayout conWhite1Back;

  @NonNull
  public final ScrollView contentScrollView;

  /**
   * Each et field is typed as AutoResizeEditTextView, so the view behind each of these ids must be
   * that class or a subclass of it.
   */
  @NonNull
  public final AutoResizeEditTextView etConfirmNumber;

  @NonNull
  public final AutoResizeEditTextView etJoin3Email;

  @NonNull
  public final AutoResizeEditTextView etJoint3ConfirmCardNumber;

  @NonNull
  public final AutoResizeEditTextView etJoint3Password;

  @NonNull
  public final AutoResizeEditTextView etJoint3PasswordConfirm;

  @NonNull
  public final AutoResizeEditTextView etPhoneNumber;

  @NonNull
  public final AutoResizeEditTextView etReferral;

  @NonNull
  public final TextView join3TvSnsTypeNotiGuide;

  /**
   * rbCardBe and rbCardNot share a type, so swapping them in the constructor call would compile
   * and yet bind each field to the other's view.
   */
  @NonNull
  public final RadioButton rbCardBe;

  @NonNull
  public final RadioButton rbCardNot;

  @NonNull
  public final TextView tvCardNotGuide;

  @NonNull
  public final TextView tvExNotiView;

  @NonNull
  public final TextView tvJoin3EmailGuide;

  @NonNull
  public final TextView tvJoin3PhoenixcardGuide;

  @NonNull
  public final TextView tvJoin3Userinfo;

  @NonNull
  public final TextView tvPasswordHelperText;

  @NonNull
  public final TextView tvPhoneGuide;

  @NonNull
  public final TextView tvPhonePossibleGuide;

  @NonNull
  public final TextView tvReTop;

  @NonNull
  public final TextView tvReferralGuide;

  /**
   * This constructor is private, so bind is the only way in. Arguments are positional in field
   * order, so an added view needs a parameter, an assignment and an argument, all in the same
   * slot.
   */
  private ActivityMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addConWhite1Back, @NonNull Button btnJoin2ConfirmFinal,
      @NonNull Button btnJoin3ReJoin, @NonNull Button btnPhoneConfirm,
      @NonNull Button btnReferralCodeConfirm, @NonNull ImageButton btnReferralQrcode,
      @NonNull CheckBox cbAgree1, @NonNull CheckBox cbAgree2, @NonNull CheckBox cbAgreeAge,
      @NonNull ConstraintLayout conAddRoot, @NonNull ConstraintLayout conGuideBox,
      @NonNull ConstraintLayout conInnerCardGuide, @NonNull ConstraintLayout conInnerPas,
      @NonNull ConstraintLayout conInnerPass, @NonNull ConstraintLayout conInnerPasswordTv,
      @NonNull ConstraintLayout conInnerReferral, @NonNull ConstraintLayout conWhite1Back,
      @NonNull ScrollView contentScrollView, @NonNull AutoResizeEditTextView etConfirmNumber,
      @NonNull AutoResizeEditTextView etJoin3Email,
      @NonNull AutoResizeEditTextView etJoint3ConfirmCardNumber,
      @NonNull AutoResizeEditTextView etJoint3Password,
      @NonNull AutoResizeEditTextView etJoint3PasswordConfirm,
      @NonNull AutoResizeEditTextView etPhoneNumber, @NonNull AutoResizeEditTextView etReferral,
      @NonNull TextView join3TvSnsTypeNotiGuide, @NonNull RadioButton rbCardBe,
      @NonNull RadioButton rbCardNot, @NonNull TextView tvCardNotGuide,
      @NonNull TextView tvExNotiView, @NonNull TextView tvJoin3EmailGuide,
      @NonNull TextView tvJoin3PhoenixcardGuide, @NonNull TextView tvJoin3Userinfo,
      @NonNull TextView tvPasswordHelperText, @NonNull TextView tvPhoneGuide,
      @NonNull TextView tvPhonePossibleGuide, @NonNull TextView tvReTop,
      @NonNull TextView tvReferralGuide) {
    // The constructor only assigns values and checks nothing, so it relies on bind having rejected
    // every null beforehand.
    this.rootView = rootView;
    this.addConWhite1Back = addConWhite1Back;
    this.btnJoin2ConfirmFinal = btnJoin2ConfirmFinal;
    this.btnJoin3ReJoin = btnJoin3ReJoin;
    this.btnPhoneConfirm = btnPhoneConfirm;
    this.btnReferralCodeConfirm = btnReferralCodeConfirm;
    this.btnReferralQrcode = btnReferralQrcode;
    this.cbAgree1 = cbAgree1;
    this.cbAgree2 = cbAgree2;
    this.cbAgreeAge = cbAgreeAge;
    this.conAddRoot = conAddRoot;
    this.conGuideBox = conGuideBox;
    this.conInnerCardGuide = conInnerCardGuide;
    this.conInnerPas = conInnerPas;
    this.conInnerPass = conInnerPass;
    this.conInnerPasswordTv = conInnerPasswordTv;
    this.conInnerReferral = conInnerReferral;
    this.conWhite1Back = conWhite1Back;
    this.contentScrollView = contentScrollView;
    this.etConfirmNumber = etConfirmNumber;
    this.etJoin3Email = etJoin3Email;
    this.etJoint3ConfirmCardNumber = etJoint3ConfirmCardNumber;
    this.etJoint3Password = etJoint3Password;
    this.etJoint3PasswordConfirm = etJoint3PasswordConfirm;
    this.etPhoneNumber = etPhoneNumber;
    this.etReferral = etReferral;
    this.join3TvSnsTypeNotiGuide = join3TvSnsTypeNotiGuide;
    this.rbCardBe = rbCardBe;
    this.rbCardNot = rbCardNot;
    this.tvCardNotGuide = tvCardNotGuide;
    this.tvExNotiView = tvExNotiView;
    this.tvJoin3EmailGuide = tvJoin3EmailGuide;
    this.tvJoin3PhoenixcardGuide = tvJoin3PhoenixcardGuide;
    this.tvJoin3Userinfo = tvJoin3Userinfo;
    this.tvPasswordHelperText = tvPasswordHelperText;
    this.tvPhoneGuide = tvPhoneGuide;
    this.tvPhonePossibleGuide = tvPhonePossibleGuide;
    this.tvReTop = tvReTop;
    this.tvReferralGuide = tvReferralGuide;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the same root that bind
   * received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere; the
    // caller must add it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot stays false, the inflater uses parent only to build layout params. The
    // addView call below runs only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_member_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A successful run returns from inside this block. Each break jumps past that return with id
    // still set to the id that failed.
    missingId: {
      // Lookups run in field order, so if both add_con_white1_back and tv_re_top are missing, the
      // first break happens here and only add_con_white1_back is named.
      id = R.id.add_con_white1_back;
      // findViewById takes its type from the variable, so a view with this id but an unrelated
      // class throws ClassCastException at this assignment rather than reaching the missing-view
      // path.
      ConstraintLayout addConWhite1Back = rootView.findViewById(id);
      if (addConWhite1Back == null) {
        break missingId;
      }

      id = R.id.btn_join2_confirm_final;
      Button btnJoin2ConfirmFinal = rootView.findViewById(id);
      if (btnJoin2ConfirmFinal == null) {
        break missingId;
      }

      id = R.id.btn_join3_re_join;
      Button btnJoin3ReJoin = rootView.findViewById(id);
      if (btnJoin3ReJoin == null) {
        break missingId;
      }

      id = R.id.btn_phone_confirm;
      Button btnPhoneConfirm = rootView.findViewById(id);
      if (btnPhoneConfirm == null) {
        break missingId;
      }

      id = R.id.btn_referral_code_confirm;
      Button btnReferralCodeConfirm = rootView.findViewById(id);
      if (btnReferralCodeConfirm == null) {
        break missingId;
      }

      id = R.id.btn_referral_qrcode;
      ImageButton btnReferralQrcode = rootView.findViewById(id);
      if (btnReferralQrcode == null) {
        break missingId;
      }

      // The three CheckBox lookups are required like every other one; a layout variant without any
      // of them cannot be bound by this class.
      id = R.id.cb_agree_1;
      CheckBox cbAgree1 = rootView.findViewById(id);
      if (cbAgree1 == null) {
        break missingId;
      }

      id = R.id.cb_agree_2;
      CheckBox cbAgree2 = rootView.findViewById(id);
      if (cbAgree2 == null) {
        break missingId;
      }

      id = R.id.cb_agree_age;
      CheckBox cbAgreeAge = rootView.findViewById(id);
      if (cbAgreeAge == null) {
        break missingId;
      }

      id = R.id.con_add_root;
      ConstraintLayout conAddRoot = rootView.findViewById(id);
      if (conAddRoot == null) {
        break missingId;
      }

      id = R.id.con_guide_box;
      ConstraintLayout conGuideBox = rootView.findViewById(id);
      if (conGuideBox == null) {
        break missingId;
      }

      id = R.id.con_inner_card_guide;
      ConstraintLayout conInnerCardGuide = rootView.findViewById(id);
      if (conInnerCardGuide == null) {
        break missingId;
      }

      id = R.id.con_inner_pas;
      ConstraintLayout conInnerPas = rootView.findViewById(id);
      if (conInnerPas == null) {
        break missingId;
      }

      id = R.id.con_inner_pass;
      ConstraintLayout conInnerPass = rootView.findViewById(id);
      if (conInnerPass == null) {
        break missingId;
      }

      id = R.id.con_inner_password_tv;
      ConstraintLayout conInnerPasswordTv = rootView.findViewById(id);
      if (conInnerPasswordTv == null) {
        break missingId;
      }

      id = R.id.con_inner_referral;
      ConstraintLayout conInnerReferral = rootView.findViewById(id);
      if (conInnerReferral == null) {
        break missingId;
      }

      id = R.id.con_white1_back;
      ConstraintLayout conWhite1Back = rootView.findViewById(id);
      if (conWhite1Back == null) {
        break missingId;
      }

      // This id is spelled in camelCase in the layout, so both the R.id name and the field read
      // contentScrollView.
      id = R.id.contentScrollView;
      ScrollView contentScrollView = rootView.findViewById(id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.et_confirm_number;
      // The AutoResizeEditTextView lookups that follow each need the layout to use that class for
      // the id, not a plain EditText.
      AutoResizeEditTextView etConfirmNumber = rootView.findViewById(id);
      if (etConfirmNumber == null) {
        break missingId;
      }

      id = R.id.et_join3_email;
      AutoResizeEditTextView etJoin3Email = rootView.findViewById(id);
      if (etJoin3Email == null) {
        break missingId;
      }

      id = R.id.et_joint3_confirm_card_number;
      AutoResizeEditTextView etJoint3ConfirmCardNumber = rootView.findViewById(id);
      if (etJoint3ConfirmCardNumber == null) {
        break missingId;
      }

      id = R.id.et_joint3_password;
      AutoResizeEditTextView etJoint3Password = rootView.findViewById(id);
      if (etJoint3Password == null) {
        break missingId;
      }

      id = R.id.et_joint3_password_confirm;
      AutoResizeEditTextView etJoint3PasswordConfirm = rootView.findViewById(id);
      if (etJoint3PasswordConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      AutoResizeEditTextView etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_referral;
      AutoResizeEditTextView etReferral = rootView.findViewById(id);
      if (etReferral == null) {
        break missingId;
      }

      id = R.id.join3_tv_sns_type_noti_guide;
      TextView join3TvSnsTypeNotiGuide = rootView.findViewById(id);
      if (join3TvSnsTypeNotiGuide == null) {
        break missingId;
      }

      // Both radio buttons are looked up separately by id; bind does not check whether they share
      // a RadioGroup.
      id = R.id.rb_card_be;
      RadioButton rbCardBe = rootView.findViewById(id);
      if (rbCardBe == null) {
        break missingId;
      }

      id = R.id.rb_card_not;
      RadioButton rbCardNot = rootView.findViewById(id);
      if (rbCardNot == null) {
        break missingId;
      }

      id = R.id.tv_card_not_guide;
      TextView tvCardNotGuide = rootView.findViewById(id);
      if (tvCardNotGuide == null) {
        break missingId;
      }

      id = R.id.tv_ex_noti_view;
      TextView tvExNotiView = rootView.findViewById(id);
      if (tvExNotiView == null) {
        break missingId;
      }

      id = R.id.tv_join3_email_guide;
      TextView tvJoin3EmailGuide = rootView.findViewById(id);
      if (tvJoin3EmailGuide == null) {
        break missingId;
      }

      id = R.id.tv_join3_phoenixcard_guide;
      TextView tvJoin3PhoenixcardGuide = rootView.findViewById(id);
      if (tvJoin3PhoenixcardGuide == null) {
        break missingId;
      }

      id = R.id.tv_join3_userinfo;
      TextView tvJoin3Userinfo = rootView.findViewById(id);
      if (tvJoin3Userinfo == null) {
        break missingId;
      }

      id = R.id.tv_password_helper_text;
      TextView tvPasswordHelperText = rootView.findViewById(id);
      if (tvPasswordHelperText == null) {
        break missingId;
      }

      id = R.id.tv_phone_guide;
      TextView tvPhoneGuide = rootView.findViewById(id);
      if (tvPhoneGuide == null) {
        break missingId;
      }

      id = R.id.tv_phone_possible_guide;
      TextView tvPhonePossibleGuide = rootView.findViewById(id);
      if (tvPhonePossibleGuide == null) {
        break missingId;
      }

      id = R.id.tv_re_top;
      TextView tvReTop = rootView.findViewById(id);
      if (tvReTop == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means every id above resolved
      // to a view of the declared type.
      id = R.id.tv_referral_guide;
      TextView tvReferralGuide = rootView.findViewById(id);
      if (tvReferralGuide == null) {
        break missingId;
      }

      // Arguments mirror the constructor's parameter order. Many share a type (TextView,
      // ConstraintLayout, AutoResizeEditTextView), so a misordered list still compiles but binds
      // the wrong views. The root cast happens only here, after all children were found.
      return new ActivityMemberInfoBinding((ConstraintLayout) rootView, addConWhite1Back,
          btnJoin2ConfirmFinal, btnJoin3ReJoin, btnPhoneConfirm, btnReferralCodeConfirm,
          btnReferralQrcode, cbAgree1, cbAgree2, cbAgreeAge, conAddRoot, conGuideBox,
          conInnerCardGuide, conInnerPas, conInnerPass, conInnerPasswordTv, conInnerReferral,
          conWhite1Back, contentScrollView, etConfirmNumber, etJoin3Email,
          etJoint3ConfirmCardNumber, etJoint3Password, etJoint3PasswordConfirm, etPhoneNumber,
          etReferral, join3TvSnsTypeNotiGuide, rbCardBe, rbCardNot, tvCardNotGuide, tvExNotiView,
          tvJoin3EmailGuide, tvJoin3PhoenixcardGuide, tvJoin3Userinfo, tvPasswordHelperText,
          tvPhoneGuide, tvPhonePossibleGuide, tvReTop, tvReferralGuide);
    }
    // Reached only through a break. getResourceName expands the int id to its package:type/entry
    // name, so a missing tv_referral_guide is reported by that resource name rather than by its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException is how bind reports a missing view: no partial binding is
    // returned, and the message gives only the first id that failed, even if later ones are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
