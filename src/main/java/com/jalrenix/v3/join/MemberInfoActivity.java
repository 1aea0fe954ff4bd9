/*
 * Runs the member-information step of sign-up: optional phone verification by SMS code, a
 * physical-card or virtual-card choice, a password with its confirmation, an optional referral
 * code and the terms agreements, all collected into the static JoinData fields. Whether the phone
 * section is used is decided once in onCreate from JoinData.nationcode. Each server call goes
 * through ATask: onBG calls ApiManager and stores the outcome in an activity field, and onPost
 * reads that field to update the views. re_join is the submit gate, and its chain is
 * startRegister, then verifyCardNO when a physical card was chosen, then getRandomMemberID, then
 * registAccount, which opens face registration on success.
 */
package com.jalrenix.v3.join;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.CustomScannerActivity;
import com.jalrenix.v3.activity.CustomScannerActivityDelegate;
import com.jalrenix.v3.activity.QRCodeScanActivity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.join.face.RegisterFaceActivity;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.ResultSms;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also serves as the scanner delegate: presentQRScanner registers this instance, and
 * setReferralCode takes the scanned code and confirms it like a typed one.
 */
public class MemberInfoActivity extends AppCompatActivity implements CustomScannerActivityDelegate {

    /**
     * True means a physical card number must be entered and checked by verifyCardNO before
     * registering, false means a virtual card. onStart replays it through setClick1 or setClick2,
     * and startRegister branches on it.
     */
    Boolean isPhoenixCard = true;
    /**
     * Holds registAccount's server result between onBG and onPost: 0 is failure, 1 is success, and
     * any other value leaves the screen unchanged.
     */
    private int verifyResult = 0; // 회원가입 성공여부
    /**
     * Holds verifyCardNO's server result between onBG and onPost; codes 0 to 5 are handled there.
     */
    private int verifyCardResult = 0;

    /**
     * Null after a failed request. When not null, its result field picks the branch in
     * sendSMS.onPost.
     */
    private ResultSms smsauth_key; // 문자인증키번호

    /**
     * Static, so a value set by setReferralCode outlives this instance and prefills et_referral in
     * the next onCreate.
     */
    public static String referralCode = "";

    /**
     * Double-brace initialisation creates an anonymous HashSet subclass holding only "KR".
     * onCreate checks JoinData.nationcode against it to set try_phone_auth, and nothing in this
     * class changes it afterwards.
     */
    private HashSet<String> requirePhoneVerificationNations = new HashSet<String>() {
        {
            add("KR");
        }
    }; // 휴대폰 본인 인증이 필요한 국가 코드, 국가코드 2글짜 format

    // 스케쥴러 변수
    CountDownTimer countDownTimer;

    private InputMethodManager imm;
    ScrollView contentScrollView;

    // 본인 인증을 필요로 하는지
    boolean try_phone_auth = false;
    /**
     * try_phone_auth (above) marks the phone section as required, and ok_phone_auth becomes true
     * only after the server accepts the SMS code. re_join blocks registration while the first is
     * true and the second false. isReferralCodeConfirm starts true because an empty referral code
     * counts as acceptable.
     */
    boolean ok_phone_auth = false;

    // 추천인 코드 입력 확인
    private boolean isReferralCodeConfirm = true;

    // 화면 구성
    ConstraintLayout phoneTitleLayout;
    ConstraintLayout authNumberTitleLayout;
    ConstraintLayout cardNumberTitleLayout;
    ConstraintLayout passwordTitleLayout;
    ConstraintLayout referralCodeTitleLayout;
    ConstraintLayout tosTitleLayout;

    TextView join3_tv_sns_type_noti_guide;
    ConstraintLayout con_add_root;
    EditText et_join3_email;
    RadioButton rb_card_be;
    RadioButton rb_card_not;
    Button btn_join3_re_join;
    EditText et_joint3_confirm_card_number;
    EditText et_joint3_password;
    EditText et_joint3_password_confirm;
    TextView tv_password_helper_text;
    CheckBox cb_agree_1;
    CheckBox cb_agree_2;
    CheckBox cb_agree_age;
    private EditText et_referral;
    private Button btn_referral_code_confirm;
    private TextView tv_referral_guide;
    EditText et_phone_number;
    Button btn_phone_confirm;
    TextView tv_phone_possible_guide;
    TextView tv_ex_noti_view;
    EditText et_confirm_number;
    Button btn_join2_confirm_final;


    /**
     * Two helper-text states, each mapped to its ARGB text colour.
     */
    private enum MessageStatus {
        VALID, INVALID;

        /**
         * Returns an ARGB int for TextView.setTextColor. The last return is reached by neither
         * constant, but Java needs a return on every path.
         */
        private int colorHex() {
            if (this == VALID) {
                return 0xff009933;
            }
            if (this == INVALID) {
                return 0xffff0033;
            }
            return 0xff009933;
        }
    }

    private enum PasswordConfirmState { // ValidPassword 만 유효, 나머지는 에러
        ValidPassword,
        EmptyPassword,
        NotAllowedLength,
        NotAllowedSpecialCharacters,
        NotMatchedPassword;
    }


    /**
     * Binds views, attaches the watchers and key, click and focus listeners, and picks the
     * starting section. The referral field is filled and confirmed before referral_textWatcher is
     * attached, so that setText does not run the watcher's reset logic.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);

        // Locks the screen to portrait, which also keeps the scroll offsets read from layout tops
        // stable.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        contentScrollView = (ScrollView) findViewById(R.id.contentScrollView);
        phoneTitleLayout = (ConstraintLayout) findViewById(R.id.add_con_white1_back);
        authNumberTitleLayout = (ConstraintLayout) findViewById(R.id.con_guide_box);
        cardNumberTitleLayout = (ConstraintLayout) findViewById(R.id.con_inner_card_guide);
        passwordTitleLayout = (ConstraintLayout) findViewById(R.id.con_inner_password_tv);
        referralCodeTitleLayout = (ConstraintLayout) findViewById(R.id.con_inner_referral);
        tosTitleLayout = (ConstraintLayout) findViewById(R.id.con_inner_pass);

        join3_tv_sns_type_noti_guide = (TextView) findViewById(R.id.join3_tv_sns_type_noti_guide);
        con_add_root = (ConstraintLayout) findViewById(R.id.con_add_root);
        et_join3_email = (EditText) findViewById(R.id.et_join3_email);
        // Prefills the email collected by an earlier join step.
        et_join3_email.setText(JoinData.email);
        rb_card_be = (RadioButton) findViewById(R.id.rb_card_be);
        rb_card_not = (RadioButton) findViewById(R.id.rb_card_not);
        btn_join3_re_join = (Button) findViewById(R.id.btn_join3_re_join);
        et_joint3_confirm_card_number = (EditText) findViewById(R.id.et_joint3_confirm_card_number);
        et_joint3_password = (EditText) findViewById(R.id.et_joint3_password);
        // The same watcher is attached to both password fields, so editing either one re-evaluates
        // the pair together.
        et_joint3_password.addTextChangedListener(password_textWatcher);
        et_joint3_password_confirm = (EditText) findViewById(R.id.et_joint3_password_confirm);
        et_joint3_password_confirm.addTextChangedListener(password_textWatcher);
        tv_password_helper_text = (TextView) findViewById(R.id.tv_password_helper_text);
        cb_agree_1 = (CheckBox) findViewById(R.id.cb_agree_1);
        cb_agree_2 = (CheckBox) findViewById(R.id.cb_agree_2);
        // Card input uses textWatcher, which enables the join button once the card field holds
        // exactly 16 digits.
        et_joint3_confirm_card_number.addTextChangedListener(textWatcher);
        cb_agree_age = (CheckBox) findViewById(R.id.cb_agree_age);
        et_referral = findViewById(R.id.et_referral);
        btn_referral_code_confirm = findViewById(R.id.btn_referral_code_confirm);
        tv_referral_guide = findViewById(R.id.tv_referral_guide);
        et_referral.setText(referralCode);
        // Confirms at start-up even when the prefilled code is empty. With an empty code that
        // fails, sendReferralConfirm only clears the guide and leaves the button disabled.
        referralCodeConfirm(et_referral);
        et_referral.addTextChangedListener(referral_textWatcher);
        // Shows the referral code in upper case.
        et_referral.setAllCaps(true);

        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        tv_phone_possible_guide = (TextView) findViewById(R.id.tv_phone_possible_guide);
        btn_phone_confirm = (Button) findViewById(R.id.btn_phone_confirm);
        tv_ex_noti_view = (TextView) findViewById(R.id.tv_ex_noti_view);
        et_confirm_number = (EditText) findViewById(R.id.et_confirm_number);
        btn_join2_confirm_final = (Button) findViewById(R.id.btn_join2_confirm_final);

        et_phone_number.addTextChangedListener(phone_textWatcher);

        // 휴대폰 인증단계 설정
        if (requirePhoneVerificationNations.contains(JoinData.nationcode)) {
            // This nation needs phone verification, so the phone number is the first field
            // focused.
            try_phone_auth = true;

            contentScrollView.scrollTo(0, phoneTitleLayout.getTop());

            et_phone_number.requestFocus();
            View v = findViewById(android.R.id.content);
            // Hiding and then toggling the soft input brings the keyboard up for the newly focused
            // field while the activity is still starting.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0); // show
        } else {
            // Nations without phone verification never see the phone section, and try_phone_auth
            // stays false, so re_join skips the phone check.
            con_add_root.setVisibility(View.GONE);

            contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());

            et_joint3_confirm_card_number.requestFocus();
            View v = findViewById(android.R.id.content);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0); // show
        }

        // Both marketing opt-ins are reset to "n" every time this screen is created.
        JoinData.receive_email = "n";
        JoinData.receive_sms = "n";

        // For social sign-up, the guide shows rs36 with its provider name swapped according to
        // JoinData.snstype (0 keeps the text as is, 1 to 3 replace it). Any other type clears the
        // guide.
        if (JoinData.isSNS) {
            String msg = "✓    " + getString(R.string.rs36);
            switch (JoinData.snstype) {
                case 0:
                    join3_tv_sns_type_noti_guide.setText( msg );
                    break;
                case 1:
                    join3_tv_sns_type_noti_guide.setText( msg.replace("Facebook", "Kakao") );
                    break;
                case 2:
                    join3_tv_sns_type_noti_guide.setText( msg.replace("Facebook", "Google") );
                    break;
                case 3:
                    join3_tv_sns_type_noti_guide.setText( msg.replace("Facebook", "Apple") );
                    break;
                default:
                    join3_tv_sns_type_noti_guide.setText("");
                    break;
            }
        }

        // Enter on the phone field behaves like the confirm button when that button is enabled.
        // Otherwise it drops focus and hides the keyboard. The event is consumed in both cases.
        et_phone_number.setOnKeyListener(new View.OnKeyListener() {
                                @Override
                                public boolean onKey(View v, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                                        if (btn_phone_confirm.isEnabled()) {
                                            // sendSMS runs asynchronously, so the scroll and focus
                                            // below happen before its result is known.
                                            phone_confirm(v);

                                            contentScrollView.scrollTo(0, authNumberTitleLayout.getTop());
                                            et_confirm_number.requestFocus();
                                            imm.showSoftInput(et_confirm_number, InputMethodManager.SHOW_IMPLICIT);
                                            return true;
                                        } else {
                                            v.clearFocus();
                                            hideKeyboard(v);
                                            return true;
                                        }
                                    }
                                    return false;
                                }
                            });
        // Enter on the code field submits the SMS code when the final button is enabled, and moves
        // on to the card section if ok_phone_auth is already true when the key is handled.
        et_confirm_number.setOnKeyListener(new View.OnKeyListener() {
                            @Override
                            public boolean onKey(View v, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                                    if (btn_join2_confirm_final.isEnabled()) {
                                        comfirmSmaAuth(v);
                                        if (ok_phone_auth) {
                                            contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());
                                            et_joint3_confirm_card_number.requestFocus();
                                            imm.showSoftInput(et_joint3_confirm_card_number, InputMethodManager.SHOW_IMPLICIT);
                                        }
                                        return true;
                                    } else {
                                        v.clearFocus();
                                        hideKeyboard(v);
                                        return true;
                                    }
                                }
                                return false;
                            }
                        });
        // Physical-card choice: enables the card number field and focuses it.
        rb_card_be.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick1();
                contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());
                et_joint3_confirm_card_number.requestFocus();
            }
        });

        // Enter in the card field moves focus to the password field.
        et_joint3_confirm_card_number.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());
                    et_joint3_password.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // Shows the keyboard whenever the card field gains focus, including focus given by code.
        et_joint3_confirm_card_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(et_joint3_confirm_card_number, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        // Virtual-card choice: disables the card field and skips ahead to the password.
        rb_card_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setClick2();
                contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());
                et_joint3_password.requestFocus();
            }
        });

        et_joint3_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentScrollView.scrollTo(0, passwordTitleLayout.getTop());
            }
        });
        // On the password field a delete key release clears the whole entry rather than one
        // character, and Enter moves to the confirmation field.
        et_joint3_password.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming the delete event stops the default single-character delete from also
                // running.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    et_joint3_password.setText("");
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    contentScrollView.scrollTo(0, passwordTitleLayout.getTop());
                    et_joint3_password_confirm.requestFocus();
                    return true;
                }
                return false;
            }
        });
        et_joint3_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(et_joint3_password, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        et_joint3_password_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentScrollView.scrollTo(0, passwordTitleLayout.getTop());
            }
        });
        // Same handling for the confirmation field: delete clears it and Enter moves on to the
        // referral code.
        et_joint3_password_confirm.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    et_joint3_password_confirm.setText("");
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    contentScrollView.scrollTo(0, referralCodeTitleLayout.getTop());
                    et_referral.requestFocus();
                    return true;
                }
                return false;
            }
        });
        et_joint3_password_confirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(et_joint3_password_confirm, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        et_referral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentScrollView.scrollTo(0, referralCodeTitleLayout.getTop());
                et_referral.requestFocus();
            }
        });
        // Enter in the referral field confirms the code only while the confirm button is enabled,
        // then always drops focus.
        et_referral.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (btn_referral_code_confirm.isEnabled()) {
                        referralCodeConfirm(v);
                    }
                    et_referral.clearFocus();
                    return true;
                }
                return false;
            }
        });
        // Losing focus hides the keyboard for the whole window, not only for this field.
        et_referral.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    imm.showSoftInput(et_referral, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // The content root's window token is used so the keyboard is hidden whichever
                    // view currently owns it.
                    View vv = findViewById(android.R.id.content);
                    imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * When the screen comes back, focuses the first input still enabled in the active flow. If
     * both phone fields are disabled (phone already verified), nothing is focused.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 휴대폰 본인 인증 필요 유무에 따라 시작 화면 조정
        if (try_phone_auth) {
            // 입력 필드별 적절히 하나 Focus 해주기
            if (et_phone_number.isEnabled()) {
                // The phone number field is enabled before an SMS is sent and again after the
                // countdown expires.
                contentScrollView.scrollTo(0, phoneTitleLayout.getTop());
                et_phone_number.requestFocus();
                imm.showSoftInput(et_phone_number, InputMethodManager.SHOW_IMPLICIT);
            } else if (et_confirm_number.isEnabled()) {
                contentScrollView.scrollTo(0, authNumberTitleLayout.getTop());
                et_confirm_number.requestFocus();
                imm.showSoftInput(et_confirm_number, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());
            if (et_joint3_confirm_card_number.isEnabled()) {
                et_joint3_confirm_card_number.requestFocus();
                imm.showSoftInput(et_joint3_confirm_card_number, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();

        View v = findViewById(android.R.id.content); //현재 화면에 떠있는 키보드를 매개 뷰로 설정
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide
    }

    /**
     * Cancelling the timer stops onTick and onFinish from updating views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        View v = findViewById(android.R.id.content); //현재 화면에 떠있는 키보드를 매개 뷰로 설정
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide
        // The timer is null until the first successful SMS send.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    // QR 값 전달
    @Override
    public void setReferralCode(String code) {
        // Called with a scanned code. Updates the static value and the field, then confirms it
        // with the server right away.
        referralCode = code;
        et_referral.setText(referralCode);
        referralCodeConfirm(et_referral);
    }

    // 추천인 코드 확인
    public void referralCodeConfirm(View v) {
        // Hides the keyboard and starts server confirmation with a callback that does nothing.
        hideKeyboard(v);
        // The empty callback fills sendReferralConfirm's required Runnable, which runs at the end
        // of onPost.
        sendReferralConfirm(() -> {
        });
    }

    /**
     * Sends the field's current text to the server. On success it locks the field and stores the
     * code in JoinData.recommender_code; on failure it clears that code and sets the guide
     * according to whether the field is empty. callback runs after the views are updated, whatever
     * the outcome.
     */
    public void sendReferralConfirm(Runnable callback) {
        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            // Written by onBG and read by onPost of this same task object.
            boolean isValid = false;

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                // The text is read again in onPost, so an edit made while the request runs would
                // make the two values differ.
                String text = et_referral.getText().toString();
                isValid = ApiManager.sendReferralConfirm(MemberInfoActivity.this, text);
            }

            @Override
            public void onPost() {
                // A confirmed code disables both the field and its button, so changing the code
                // later needs a new activity state.
                if (isValid) {
                    JoinData.recommender_code = et_referral.getText().toString();
                    isReferralCodeConfirm = true;
                    et_referral.setEnabled(false);
                    et_referral.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);
                    tv_referral_guide.setText("✓ " + getString(R.string.signup_memberinfo_referral_helper_text_right));
                    tv_referral_guide.setTextColor(MessageStatus.VALID.colorHex());
                    tv_referral_guide.setVisibility(View.VISIBLE);
                    btn_referral_code_confirm.setEnabled(false);
                    btn_referral_code_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);

                    // Scrolls on to the terms only when the two password fields hold the same
                    // text, two empty fields included.
                    if (et_joint3_password.getText().toString().equals(et_joint3_password_confirm.getText().toString())) {
                        contentScrollView.scrollTo(0, tosTitleLayout.getTop());
                    }
                } else {
                    // Any failure clears the stored recommender code, so registration never
                    // carries an unconfirmed code.
                    JoinData.recommender_code = "";
                    isReferralCodeConfirm = false;
                    // An empty field is the idle state: no error text, and the button stays
                    // disabled until something is typed.
                    if (et_referral.getText().toString().isEmpty()) {
                        et_referral.setEnabled(true);
                        et_referral.setBackgroundResource(R.drawable.rounded_join1_et_phone_on);
                        tv_referral_guide.setText("");
                        tv_referral_guide.setTextColor(MessageStatus.INVALID.colorHex());
                        tv_referral_guide.setVisibility(View.VISIBLE);
                        btn_referral_code_confirm.setEnabled(false);
                        btn_referral_code_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
                    } else {
                        // A rejected non-empty code keeps the field editable and the button
                        // enabled so that a corrected code can be retried.
                        et_referral.setEnabled(true);
                        et_referral.setBackgroundResource(R.drawable.rounded_join1_et_phone_on);
                        tv_referral_guide.setText("✗ " + getString(R.string.signup_memberinfo_referral_helper_text_wrong));
                        tv_referral_guide.setTextColor(MessageStatus.INVALID.colorHex());
                        tv_referral_guide.setVisibility(View.VISIBLE);
                        btn_referral_code_confirm.setEnabled(true);
                        btn_referral_code_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_on);
                    }
                }

                // Runs on every outcome, after the views have been updated.
                callback.run();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    // 휴대폰번호 인증
    public void phone_confirm(View v) {
        // Hides the keyboard before the loading dialog appears, then requests the SMS code.
        hideKeyboard(v);
        sendSMS();
    }

    // Hide Keyboard
    private void hideKeyboard(View v) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    // 문자 보내기
    public void sendSMS() {
        // Sends the typed number to the server and, on success, stores the returned code and
        // number, then switches the layout to code entry and starts the countdown.
        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                // JoinData.phone_no keeps the number as shown, hyphens included, and only the
                // request uses the digits-only form.
                JoinData.phone_no = et_phone_number.getText().toString();
                String num = JoinData.phone_no;
                // Example: "010-1234-5678" becomes "01012345678".
                String numWithoutHyphen = num.replaceAll("[^\\d]", "");
                smsauth_key = ApiManager.sendSMS(MemberInfoActivity.this, numWithoutHyphen);
            }

            @Override
            public void onPost() {
                // Null means the request itself failed, which the else branch reports.
                if (smsauth_key != null) {
                    // Result 0 is a successful send, 1 a number already registered, 2 the sending
                    // limit. Any other value leaves the screen unchanged.
                    if (smsauth_key.result == 0) {
                        authkey = smsauth_key.authkey;
                        // An empty key is replaced so that an empty entry in the code field cannot
                        // pass comfirmSmaAuth's local comparison.
                        if (authkey.equals("")) {
                            authkey = "UNKNOWN";
                        }
                        // Stores the number the key was issued for, so the later server check
                        // pairs the same number and key even if JoinData.phone_no changes.
                        phone_no = JoinData.phone_no;
                        set_possible_phone_layout();
                        createCountTimer();
                        contentScrollView.scrollTo(0, authNumberTitleLayout.getTop());
                        et_confirm_number.requestFocus();
                    } else if (smsauth_key.result == 1) {
                        // The phone field stays editable here, so a different number can be
                        // entered.
                        ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_used_phone_number));
                        tv_phone_possible_guide.setText("✗ " + getString(R.string.join_used_phone_number));
                        tv_phone_possible_guide.setTextColor(MessageStatus.INVALID.colorHex());
                    } else if (smsauth_key.result == 2) {
                        ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_limit_sms));
                        tv_phone_possible_guide.setText("✗ " + getString(R.string.join_limit_sms));
                        tv_phone_possible_guide.setTextColor(MessageStatus.INVALID.colorHex());
                    }
                } else {
                    // Same feedback path as the server error codes, with the generic failure text.
                    ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_failed_sms));
                    tv_phone_possible_guide.setText("✗ " + getString(R.string.join_failed_sms));
                    tv_phone_possible_guide.setTextColor(MessageStatus.INVALID.colorHex());
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Opens the alternative scanner, flagging it for referral scanning through its static field.
     * Unlike presentQRScanner, this does not register a delegate.
     */
    public void qrScan(View view) {
        Intent scanActivity = new Intent(this, QRCodeScanActivity.class);
        QRCodeScanActivity.signupWithReferralScannable = true;
        startActivity(scanActivity);
    }

    // 휴대폰 인증 스케쥴
    private void createCountTimer() {

        // Cancelling the previous timer on a re-send keeps two countdowns from updating the same
        // label or both firing onFinish.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // 180000 ms total with a 1000 ms tick gives a three-minute code validity shown in seconds.
        countDownTimer = new CountDownTimer(180000, 1000) { // 3분 후 종료, 1초 간격
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished > 0) {
                    // Splits the remaining time into minutes and seconds: 125000 ms gives count 2
                    // and second 5, formatted through rs69.
                    long count = millisUntilFinished / 60000L;
                    long second = (millisUntilFinished % 60000L) / 1000L;
                    tv_ex_noti_view.setText(String.format(getString(R.string.rs69), count, second));
                }
            }

            // On expiry the code entry is locked and the phone field reopened. The send button
            // stays disabled until phone_textWatcher re-enables it after an edit reaching 10
            // digits.
            public void onFinish() {
                set_impossible_phone_layout();
            }
        }.start();
    }

    /**
     * Layout after a code has expired: the phone number is editable, code entry is locked.
     */
    private void set_impossible_phone_layout() {
        et_phone_number.setEnabled(true);
        et_phone_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_on);
        et_confirm_number.setEnabled(false);
        btn_join2_confirm_final.setEnabled(false);
        tv_ex_noti_view.setTextColor(0xff4c4e54);
        et_confirm_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);
        btn_join2_confirm_final.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
    }

    /**
     * Layout while a code is pending: the number and its send button are locked, and code entry
     * with the final button is open.
     */
    private void set_possible_phone_layout() {
        et_phone_number.setEnabled(false);
        et_phone_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);
        btn_phone_confirm.setEnabled(false);
        btn_phone_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
        et_confirm_number.setEnabled(true);
        btn_join2_confirm_final.setEnabled(true);
        tv_phone_possible_guide.setText(getString(R.string.info_text_valid_phone_number));
        tv_phone_possible_guide.setTextColor(MessageStatus.VALID.colorHex());
        tv_ex_noti_view.setTextColor(0xff0051bb);
        et_confirm_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_on);
        btn_join2_confirm_final.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_on);
    }

    /**
     * Layout after successful verification: every phone control is locked.
     */
    private void set_all_phone_off_auth_layout() {
        et_phone_number.setEnabled(false);
        et_phone_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);
        et_confirm_number.setEnabled(false);
        et_confirm_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);
        btn_phone_confirm.setEnabled(false);
        btn_phone_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
        btn_join2_confirm_final.setEnabled(false);
        btn_join2_confirm_final.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
        // Stops the countdown so its onFinish cannot reopen the phone field after verification.
        // sendSMS's success path creates the timer before this layout is reached in the normal
        // flow.
        countDownTimer.cancel();
        tv_ex_noti_view.setTextColor(0xff4c4e54);
    }

    /**
     * Both are overwritten by a successful sendSMS. A code entered before that is compared with
     * the initial authkey value.
     */
    String authkey = "ㅋㅋㅋㅋㅋ";
    String phone_no = "ㅋㅋㅋㅋ?";

    // 문자 인증키번호 비교
    public void comfirmSmaAuth(View v) {
        // Checks locally first, ignoring case, against the key returned with the SMS, so a wrong
        // code shows a toast without any server request.
        if (!authkey.equalsIgnoreCase(et_confirm_number.getText().toString())) { // 문자인증키번호 실패
            ToastUtil.show(this, getString(R.string.join_not_match_sms));
        } else {
            // Only a locally matching code is sent to the server for final confirmation, together
            // with the number stored when the key was issued.
            ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
                @Override
                public void onPre() {
                }

                @Override
                public void onBG() {
                    // Written in onBG and read both in onPost and by re_join, which blocks
                    // registration while it is false.
                    ok_phone_auth = ApiManager.comfirmSMSAuth(MemberInfoActivity.this, phone_no, authkey);
                }

                @Override
                public void onPost() {
                    // A server rejection goes back to the code-entry layout so the same code or a
                    // corrected one can be tried while the timer runs.
                    if (ok_phone_auth) {
                        set_all_phone_off_auth_layout();
                    } else {
                        set_possible_phone_layout();
                        ToastUtil.show(MemberInfoActivity.this, getString(R.string.rs59));
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Asks the server for a generated member ID and stores it in JoinData.m_id, then registers the
     * account in onPost whatever the result.
     */
    private void getRandomMemberID() {
        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                // 임의의 회원 ID 발급
                JoinData.m_id = ApiManager.get_random_m_id(MemberInfoActivity.this);
            }

            @Override
            public void onPost() {
                // Runs even if no ID came back; registAccount's result codes then decide the
                // feedback.
                registAccount();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Physical-card state: JoinData.isvirtualcard becomes "n", which re_join uses to require a
     * 16-digit card number.
     */
    private void setClick1() {
        isPhoenixCard = true;
        JoinData.isvirtualcard = "n";
        rb_card_be.setChecked(true);
        rb_card_not.setChecked(false);
        et_joint3_confirm_card_number.setEnabled(true);
        et_joint3_confirm_card_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_on);
    }

    /**
     * Virtual-card state: JoinData.isvirtualcard becomes "y" and the card field is disabled and
     * greyed out.
     */
    private void setClick2() {
        isPhoenixCard = false;
        JoinData.isvirtualcard = "y";
        rb_card_be.setChecked(false);
        rb_card_not.setChecked(true);
        et_joint3_confirm_card_number.setEnabled(false);
        et_joint3_confirm_card_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);
    }

    /**
     * Re-applies the radio buttons and card field state from isPhoenixCard each time the activity
     * becomes visible, so they stay in step with the flag.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The flag starts true, so a fresh screen opens with the physical-card option selected.
        if (isPhoenixCard) {
            setClick1();
        } else {
            setClick2();
        }
    }

    // 계정생성
    //------------------------------------------------------------------------
    public void registAccount() {
        // Submits the collected JoinData to the server. Result 1 marks the login type, saves the
        // new credentials, and opens face registration.
        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                verifyResult = ApiManager.registAccount(MemberInfoActivity.this);
            }

            @Override
            public void onPost() {
                // Only 0 and 1 are handled; any other code leaves the user on this screen with no
                // message.
                switch (verifyResult) {
                    case 0: // 회원생성 실패
                        ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_failed_create_id));
                        break;
                    case 1: // 회원생성 성공 -> 얼굴 등록 화면으로
                        // Setting login_type to true also changes getPasswordConfirmState, which
                        // then checks the fields instead of reporting a valid password straight
                        // away.
                        Setting.set(MemberInfoActivity.this, "login_type", true);
                        Setting.getEditor(MemberInfoActivity.this)
                                .putString("account_username", JoinData.m_id)
                                .putString("account_password", JoinData.passwd)
                                .commit();

                        // CLEAR_TOP removes activities above an existing face-registration
                        // instance, and finish removes this screen so that going back does not
                        // return to the filled form.
                        Intent intent = new Intent(MemberInfoActivity.this, RegisterFaceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();

                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //카드번호 확인
    //------------------------------------------------------------------------
    public void verifyCardNO() {
        // Counts digits only, so a field holding just hyphens or spaces is treated as empty.
        if (et_joint3_confirm_card_number.getText().toString().replaceAll("[^\\d]", "").length() == 0) {
            ToastUtil.show(this, getString(R.string.join_phoenix_card_desc));
            contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());
            // requireNonNull throws if no view currently has focus.
            Objects.requireNonNull(getCurrentFocus()).clearFocus(); //EditText 포커스 제거
            View v = findViewById(android.R.id.content);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0); // hide
        } else {
            ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
                @Override
                public void onPre() {
                }

                @Override
                public void onBG() {
                    // Only the digits of the card field are stored and sent.
                    JoinData.card_no = et_joint3_confirm_card_number.getText().toString().replaceAll("[^\\d]", "");
                    verifyCardResult = ApiManager.verifyCardNo(MemberInfoActivity.this, JoinData.card_no);
                }

                @Override
                public void onPost() {
                    // 0 is a valid card and continues registration. 1 to 5 each show their own
                    // message, and any other code does nothing.
                    switch (verifyCardResult) {
                        case 0: // 유효한 카드번호
                            // Continues to ID issue and then account creation.
                            getRandomMemberID();
                            break;
                        case 1:
                            ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_not_used_card));
                            break;
                        case 2:
                            ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_used_card1));
                            break;
                        case 3:
                            ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_not_available_card));
                            break;
                        case 4:
                            ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_used_card2));
                            break;
                        case 5: // 카드번호 미등록
                            ToastUtil.show(MemberInfoActivity.this, getString(R.string.join_not_regist_card));
                            break;
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Formats the phone number with hyphens as it is typed and enables the send button at 10 or
     * more digits. Formatting is skipped while the user is deleting.
     */
    TextWatcher phone_textWatcher = new TextWatcher() {
        // backspacingFlag marks a deleting edit. editedFlag is set while this watcher calls
        // setText, because that call fires the watcher again.
        private boolean backspacingFlag = false;
        private boolean editedFlag = false;
        // Number of characters between the cursor and the end of the text before the edit, used to
        // put the cursor back after reformatting.
        private int cursorComplement;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Measured before the change. Example: with cursor at 5 in "010-1" (length 5) it is 0,
            // so the cursor lands at the end of the new text.
            cursorComplement = s.length() - et_phone_number.getSelectionStart();
            // A deleting edit replaces more characters than it inserts.
            if (count > after) {
                backspacingFlag = true;
            } else {
                backspacingFlag = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Strips everything but digits, so existing hyphens do not affect grouping.
            String string = s.toString();
            String phone = string.replaceAll("[^\\d]", "");
            // The nested call caused by setText finds editedFlag true and only resets it, so the
            // text is not formatted twice and the watcher does not recurse.
            if (!editedFlag) {
                editedFlag = true;

                // At 10 or more digits the number may be sent. Below that the button is disabled
                // and the guide asks for more input.
                if (phone.length() >= 10) {
                    btn_phone_confirm.setEnabled(true);
                    btn_phone_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_on);
                    tv_phone_possible_guide.setText(R.string.phone_number_duplication_check);
                    tv_phone_possible_guide.setTextColor(MessageStatus.VALID.colorHex());
                } else {
                    tv_phone_possible_guide.setText(R.string.continue_input_phone_number);
                    tv_phone_possible_guide.setTextColor(MessageStatus.INVALID.colorHex());
                    btn_phone_confirm.setEnabled(false);
                    btn_phone_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
                }

                // 11 or more digits are grouped 3-4-rest: "01012345678" becomes "010-1234-5678".
                if (phone.length() >= 11 && !backspacingFlag) {
                    // Digits past the eleventh all go into the last group.
                    String ans = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
                    et_phone_number.setText(ans);
                    // Setting the cursor relative to the end keeps the caret next to the same
                    // digit after hyphens are inserted.
                    et_phone_number.setSelection(et_phone_number.getText().length() - cursorComplement);
                } else if (phone.length() >= 6 && !backspacingFlag) {
                    String ans = phone.substring(0, 3) + "-" + phone.substring(3, 6) + "-" + phone.substring(6);
                    et_phone_number.setText(ans);
                    et_phone_number.setSelection(et_phone_number.getText().length() - cursorComplement);
                } else if (phone.length() >= 3 && !backspacingFlag) {
                    String ans = phone.substring(0, 3) + "-" + phone.substring(3);
                    et_phone_number.setText(ans);
                    et_phone_number.setSelection(et_phone_number.getText().length() - cursorComplement);
                }
                // Cleared after the nested setText call has finished, ready for the next user
                // edit.
                editedFlag = false;

            } else {
                // Reached from the nested call fired by setText inside this watcher.
                editedFlag = false;
            }

        }
    };

    /**
     * Tracks edits to the referral code: any non-empty text needs a new server confirmation, and
     * empty text means the optional code is left out.
     */
    TextWatcher referral_textWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The local name hides the static referralCode, which this watcher does not change.
            String referralCode = s.toString();
            // Editing a code, even a confirmed one being restored, resets isReferralCodeConfirm to
            // false until the server accepts it again.
            if (referralCode.length() > 0) {
                isReferralCodeConfirm = false;
                btn_referral_code_confirm.setEnabled(true);
                btn_referral_code_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_on);
            } else {
                // Clearing the field drops the stored code and counts as confirmed, since the code
                // is optional.
                JoinData.recommender_code = "";
                isReferralCodeConfirm = true;
                tv_referral_guide.setVisibility(View.INVISIBLE);
                btn_referral_code_confirm.setEnabled(false);
                btn_referral_code_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
            }
        }
    };

    /**
     * Card-number watcher: enables the join button when the field holds exactly 16 digits,
     * ignoring other characters. It uses the same flags as phone_textWatcher but inserts no
     * formatting.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private boolean backspacingFlag = false;
        private boolean editedFlag = false;
        private int cursorComplement;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            cursorComplement = s.length() - et_joint3_confirm_card_number.getSelectionStart();
            if (count > after) {
                backspacingFlag = true;
            } else {
                backspacingFlag = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String string = s.toString();
            String phone = string.replaceAll("[^\\d]", "");

            if (!editedFlag) {
                editedFlag = true;
                // Example: "1234-5678-9012-3456" strips to 16 digits and enables the button.
                if (phone.length() == 16) {
                    btn_join3_re_join.setEnabled(true);
                    btn_join3_re_join.setBackgroundResource(R.drawable.rounded_join3_join_btn_on);
                }
                editedFlag = false;
            } else {
                editedFlag = false;

            }
        }
    };

    /**
     * Recomputes the password state and its helper text after each edit to either password field.
     */
    TextWatcher password_textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The state comes from both fields together, so typing the confirmation first gives
            // NotMatchedPassword or EmptyPassword until both agree.
            PasswordConfirmState state = getPasswordConfirmState();
            updatePasswordHelperText(tv_password_helper_text, state);
        }
    };

    // 패스워드 유효성 검증
    private PasswordConfirmState getPasswordConfirmState() {
        // Checks in this order: special characters in either field, then an empty field, then a
        // mismatch, then the length rule, so only the first failing rule is reported.
        PasswordConfirmState state = PasswordConfirmState.EmptyPassword;
        // When the stored login_type is false, the saved account_password setting is cleared and
        // the fields are not checked at all.
        if (Setting.getBoolean(this, "login_type") == false) {
            // login_type 이 false 이면 저장된 패스워드를 비우고 유효로 처리
            Setting.set(this, "account_password", "");
            state = PasswordConfirmState.ValidPassword;
            return state;
        }

        String text = et_joint3_password.getText().toString();
        String textConfirm = et_joint3_password_confirm.getText().toString();

        // Any character outside ASCII letters and digits counts as special, spaces and non-Latin
        // letters included.
        Pattern specialSymbolsPattern = Pattern.compile("[^a-zA-Z0-9]");
        // 8 to 12 ASCII letters or digits. "abc12345" passes, while "abc123" (6) and
        // "abcdefgh12345" (13) give NotAllowedLength.
        Pattern lengthPassword = Pattern.compile("^[a-zA-Z0-9]{8,12}$");

        Matcher isContainSpecialSymbols = specialSymbolsPattern.matcher(text);
        Matcher isContainSpecialSymbolsForConfirm = specialSymbolsPattern.matcher(textConfirm);
        Matcher isContainLengthPassword = lengthPassword.matcher(text);

        // "abc!1234" in either field gives NotAllowedSpecialCharacters before emptiness or
        // matching are checked.
        if (isContainSpecialSymbols.find() || isContainSpecialSymbolsForConfirm.find()) { // 특수문자
            state = PasswordConfirmState.NotAllowedSpecialCharacters;
        } else if (text.isEmpty() || textConfirm.isEmpty()) { // 빈문자
            state = PasswordConfirmState.EmptyPassword;
        } else if (!text.equals(textConfirm)) { // 패스워드 비교
            state = PasswordConfirmState.NotMatchedPassword;
        } else if (isContainLengthPassword.find() == false || !text.equals(textConfirm)) { // 패스워드 길이
            state = PasswordConfirmState.NotAllowedLength;
        } else {
            state = PasswordConfirmState.ValidPassword;
        }
        // Used both for live helper text and as re_join's gate, where only ValidPassword lets
        // registration continue.
        return state;
    }

    /**
     * Shows an error or success line for a state. The length and special-character cases share one
     * format message.
     */
    private void updatePasswordHelperText(TextView textView, PasswordConfirmState state) {
        String text = et_joint3_password.getText().toString();
        String textConfirm = et_joint3_password_confirm.getText().toString();

        // Two empty fields show no text at all rather than the EmptyPassword error.
        if(text.isEmpty() && textConfirm.isEmpty()) {
            textView.setText("");
            return;
        }

        // The two enum states with no case here (none exist beyond these five) would leave the
        // previous text unchanged.
        switch (state) {
            case EmptyPassword:
                textView.setText("✗ " + getString(R.string.signup_memberinfo_enter_password));
                textView.setTextColor(MessageStatus.INVALID.colorHex());
                break;
            case NotMatchedPassword:
                textView.setText("✗ " + getString(R.string.signup_memberinfo_not_matched_password));
                textView.setTextColor(MessageStatus.INVALID.colorHex());
                break;
            case NotAllowedLength:
                textView.setText("✗ " + getString(R.string.signup_memberinfo_invalid_format_password));
                textView.setTextColor(MessageStatus.INVALID.colorHex());
                break;
            case NotAllowedSpecialCharacters:
                textView.setText("✗ " + getString(R.string.signup_memberinfo_invalid_format_password));
                textView.setTextColor(MessageStatus.INVALID.colorHex());
                break;
            case ValidPassword:
                textView.setText("✓ " + getString(R.string.signup_memberinfo_valid_password));
                textView.setTextColor(MessageStatus.VALID.colorHex());
                break;
        }
    }

    // 이용약관동의 - 약관보기
    //------------------------------------------------------------------------
    // 이용 약관보기
    public void agree1(View v) {
        // Opens the terms page at the URI ApiManager builds for "clause".
        UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(MemberInfoActivity.this, "clause", null), null);
    }

    // 개인정보 취급방침보기
    public void agree2(View v) {
        // Opens the privacy policy page at the URI ApiManager builds for "privacy".
        UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(MemberInfoActivity.this, "privacy", null), null);
    }

    // 연령정보보기
    public void agreeAge(View v) {
        // Builds the under-14 information page from the stored site base and the nation code in
        // lower case.
        String default_site_key = Setting.getString(v.getContext(), "default_site_key");
        String nationcodeLower = JoinData.nationcode.toLowerCase(Locale.ROOT); // kr
        // With nation code "KR" the path becomes "/kr/member/member_data?under14=t&card_no=" after
        // the site base, with an empty card_no.
        String url = default_site_key + "/" + nationcodeLower + "/member/member_data?under14=t&card_no=";
        UIUtil.startActivityForWebView(this, url, null);
    }

    // Phone Join - 4. 이용약관 동의
    //------------------------------------------------------------------------
    public void re_join(View v) {
        // Counts the three agreement boxes so that fewer than two checked shows one combined
        // message. With exactly two, the branches below name the missing one.
        int chk_cnt = 0;
        if (cb_agree_1.isChecked()) chk_cnt++;
        if (cb_agree_2.isChecked()) chk_cnt++;
        if (cb_agree_age.isChecked()) chk_cnt++;

        // Each failed check scrolls to its section and stops, so only the first problem is
        // reported per tap.
        if (chk_cnt < 2) {
            ToastUtil.show(this, getString(R.string.signup_memberinfo_require_confirm_all));
            contentScrollView.scrollTo(0, tosTitleLayout.getTop());
        } else if (!cb_agree_age.isChecked()) { // 14세 이상
            ToastUtil.show(this, getString(R.string.signup_memberinfo_confirm_age_alert));
            contentScrollView.scrollTo(0, tosTitleLayout.getTop());
        } else if (!cb_agree_1.isChecked()) {
            ToastUtil.show(this, getString(R.string.rs61));
            contentScrollView.scrollTo(0, tosTitleLayout.getTop());
        } else if (!cb_agree_2.isChecked()) {
            ToastUtil.show(this, getString(R.string.rs62));
            contentScrollView.scrollTo(0, tosTitleLayout.getTop());
        } else if (getPasswordConfirmState() == PasswordConfirmState.ValidPassword) {
            // The confirmation text is stored as the password; it equals the first field because
            // the state is ValidPassword.
            JoinData.passwd = et_joint3_password_confirm.getText().toString();
            // Blocks registration in a nation that needs phone verification until the server
            // accepted the SMS code.
            if (try_phone_auth && !ok_phone_auth) {
                ToastUtil.show(this, getString(R.string.rs59));
                contentScrollView.scrollTo(0, phoneTitleLayout.getTop());
            } else if (!et_referral.getText().toString().isEmpty() && !isReferralCodeConfirm) {
                ToastUtil.show(this, getString(R.string.signup_memberinfo_referral_code_alert));
                contentScrollView.scrollTo(0, referralCodeTitleLayout.getTop());
            } else {
                // Physical card only: the raw field text must be exactly 16 digits with no
                // separators, or a toast is shown and the method returns.
                if (JoinData.isvirtualcard.equals("n")) {//PD카드
                    String temp_card_no = String.valueOf(et_joint3_confirm_card_number.getText());
                    String PATTERN = "^[0-9]{16}$";
                    Pattern p = Pattern.compile(PATTERN);
                    Matcher m = p.matcher(temp_card_no);
                    // Example: "1234-5678-9012-3456" fails the pattern because of the hyphens,
                    // even though textWatcher counted 16 digits.
                    if ((temp_card_no.length() == 0) || (16 < temp_card_no.length()) || !m.find()) {
                        ToastUtil.show(this, getString(R.string.signup_memberinfo_toast_pdcard_wrong));
                        contentScrollView.scrollTo(0, cardNumberTitleLayout.getTop());
                        return;
                    }
                }
                // Phone verification is checked a second time before registration starts.
                if (try_phone_auth && !ok_phone_auth) {
                    ToastUtil.show(this, getString(R.string.rs59));
                    contentScrollView.scrollTo(0, phoneTitleLayout.getTop());
                } else {
                    // With no referral code, a dialog asks whether to continue: OK registers,
                    // Cancel returns focus to the referral field.
                    if (et_referral.getText().toString().isEmpty()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(getString(R.string.signup_referral_popup_title));
                        builder.setMessage(getString(R.string.signup_referral_popup_message_wrong_referral_code));
                        // Dismisses the dialog before starting the card check or ID request.
                        builder.setPositiveButton(getString(R.string.dialog_ok_btn), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startRegister();
                            }
                        });
                        // Brings the keyboard up on the referral field so that a code can be typed
                        // right away.
                        builder.setNegativeButton(getString(R.string.dialog_cancel_btn), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                contentScrollView.scrollTo(0, referralCodeTitleLayout.getTop());
                                et_referral.requestFocus();
                                View vv = findViewById(android.R.id.content);
                                imm.hideSoftInputFromWindow(vv.getWindowToken(), 0);
                                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else if (isReferralCodeConfirm) {
                        // A non-empty code that is not confirmed was already stopped by the
                        // earlier referral check, so this branch covers the confirmed case.
                        startRegister();
                    }
                }
            }
        } else {
            // An invalid password is cleared from JoinData before reporting it.
            JoinData.passwd = "";
            ToastUtil.show(this, getString(R.string.signup_memberinfo_toast_password_wrong));
            contentScrollView.scrollTo(0, passwordTitleLayout.getTop());
        }
    }

    // QR코드로 추천인 코드 읽기
    public void presentQRScanner(View v) {
        // Shows the referral section first so that the scanned result is visible on return.
        contentScrollView.scrollTo(0, referralCodeTitleLayout.getTop());
        Intent scanActivity = new Intent(this, CustomScannerActivity.class);
        CustomScannerActivity.signupWithReferralScannable = true;
        // Registers this activity as the scanner's delegate, which is how setReferralCode gets the
        // scanned code.
        CustomScannerActivity.delegate = this;
        startActivity(scanActivity);
    }

    /**
     * Entry point for registration after every check in re_join has passed.
     */
    private void startRegister() {
        if (isPhoenixCard) {
            // A physical card must first pass the server card check, whose result 0 continues to
            // getRandomMemberID.
            verifyCardNO();
        } else {
            getRandomMemberID();
        }
    }

    // 이전 버튼
    //------------------------------------------------------------------------
    public void back(View v) {
        // Social sign-ups go back by starting the login step screen without finishing this one;
        // other sign-ups just finish.
        if (JoinData.isSNS) {
            startActivity(new Intent(this, LoginStep1Activity.class));
        } else {
            finish();
        }
    }

    // 뒤로가기 키
    //------------------------------------------------------------------------
    @Override
    public void onBackPressed() {
        // back does not use its View argument, so a new empty View is passed only to match the
        // signature.
        back(new View(getApplicationContext()));
    }

    /**
     * Click handler with an empty body; a tap on its view does nothing.
     */
    public void help_on(View v) {
    }

}
