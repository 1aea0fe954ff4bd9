/*
 * Runs the email step of sign-up: the confirm button enables only while the typed text matches
 * Android's email pattern, and a tap sends the email to the server through
 * ApiManager.verifyEmailGlobal. On success the email field locks, the code field opens and a
 * three-minute countdown starts; submitting the code through verifyEmailCodeGlobal stores the
 * email in JoinData and opens MemberInfoActivity. Both server calls go through ATask, with onBG
 * writing an int result field that onPost then switches on. SNS users skip straight to
 * MemberInfoActivity, and the back press or a timeout returns to LoginStep1Activity.
 */
package com.jalrenix.v3.join;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.ToastUtil;

public class EmailVerificationActivity extends AppCompatActivity {

    /*
     * 객체 선언
     * */

    TextView tv_email_possible_guide;
    /**
     * Shows the remaining time; hidden until an email is accepted, then recoloured by the two
     * layout methods.
     */
    TextView tv_ex_noti_view;

    /**
     * Scroll target used once an email is accepted.
     */
    ConstraintLayout con_guide_box;

    EditText et_email_number, et_confirm_number;    // 이메일 및 인증번호란
    Button btn_email_confirm, btn_join2_confirm_final;      // 이메일 확인 버튼, 가입하기 버튼

    /*
     * 변수 선언
     * */
    private int verifyResult = 0;
    /**
     * Written in onBG of verifyEmailCodeGlobal and read in its onPost: 1 accepts the code, 2 shows
     * an error toast, 3 shows the expiry message; any other value does nothing.
     */
    private int verifyEmailGlobalResult = 0;

    /**
     * At most one timer runs: createCountTimer cancels any earlier one, and a successful code
     * check and onDestroy cancel and clear it.
     */
    CountDownTimer countDownTimer;

    ScrollView emailVerificationScrollView;

    /*
     * 화면 생성 및 뷰 초기화
     * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);
        // Portrait lock keeps rotation from recreating the activity, which would cancel the timer
        // in onDestroy and drop the step's state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        emailVerificationScrollView = (ScrollView) findViewById(R.id.emailVerificationScrollView);

        // 객제 초기화
        et_email_number = (EditText) findViewById(R.id.et_email_number);
        btn_email_confirm = (Button) findViewById(R.id.btn_email_confirm);
        et_confirm_number = (EditText) findViewById(R.id.et_confirm_number);
        // Acts on key-up only, so each press is handled once.
        et_confirm_number.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete clears the whole code rather than one character, and returning true stops
                // the field from also removing a character.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    et_confirm_number.setText("");
                    return true;
                }else if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                    // Enter submits the code just as the confirm click does; returning true
                    // consumes the key.
                    et_confirm_number.clearFocus();
                    verifyEmailCodeGlobal();
                    return true;
                }
                return false;
            }
        });
        btn_join2_confirm_final = (Button) findViewById(R.id.btn_join2_confirm_final);
        tv_email_possible_guide = (TextView) findViewById(R.id.tv_email_possible_guide);
        tv_ex_noti_view = (TextView) findViewById(R.id.tv_ex_noti_view);
        // INVISIBLE keeps the countdown's layout space, so the screen does not shift when it
        // appears.
        tv_ex_noti_view.setVisibility(View.INVISIBLE);
        con_guide_box = (ConstraintLayout) findViewById(R.id.con_guide_box);

        // 이메일 형식 실시간 검사
        et_email_number.addTextChangedListener(textWatcher);

        // Puts the cursor in the email field first, since the text watcher drives the confirm
        // button from it.
        et_email_number.requestFocus();
        // SNS 회원 분기
        if(JoinData.isSNS) {        // 이메일 인증 단계 건너뜀
            Intent intentSNS = new Intent(EmailVerificationActivity.this, MemberInfoActivity.class);
            startActivity(intentSNS);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when leaving the screen; the content view's window token tells
        // the input manager which window's keyboard to close.
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its onFinish cannot fire after the activity is gone and try to show
        // a dialog on a destroyed window.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
    }

    /**
     * Emailform 유효성 체크
     * @param email
     * @return
     */
    public final static boolean isValidEmail(String email) {
        // TextUtils.isEmpty covers both null and empty text, so the pattern never sees null.
        // Otherwise the whole string must match Patterns.EMAIL_ADDRESS: a name, @ and a dotted
        // domain passes, while a domain with no dot fails.
        if (TextUtils.isEmpty(email)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * 이메일 유효성 검사 완료여부 확인을 이메일 입력창 텍스트 변화 이벤트 확인으로 실시간 체크
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every edit, so the confirm button tracks validity live: enabled with the on
        // background for a valid address, disabled with the off background otherwise.
        @Override
        public void afterTextChanged(Editable s) {
            // [완료]
            if(isValidEmail(s.toString())) {    // 입력값 이메일 유효성 검사 성공
                btn_email_confirm.setEnabled(true);
                btn_email_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_on);
            } else {    // 실패
                btn_email_confirm.setEnabled(false);
                btn_email_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
            }
        }
    };


    /*
     * 클릭 이벤트 (Click event) 정의
     * */

    /**
     * 이메일 인증하기
     */
    public void email_confirm(View view) {
        verifyEmail();
    }

    public void verifyEmail() {
        // Shows a loading progress; onBG stores the server result in verifyResult and onPost reads
        // it, so that int field carries the result between the two steps.
        ATask.executeVoidProgress(EmailVerificationActivity.this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            @Override
            public void onPre() {
            }
            @Override
            public void onBG() {
                // Sends the current email text; the result is 1 for available, 2 for already used,
                // and anything else ends in the failure toast.
                verifyResult = ApiManager.verifyEmailGlobal(EmailVerificationActivity.this, et_email_number.getText().toString());
            }
            @Override
            public void onPost() {
                switch (verifyResult) {
                    case 1:     // 가능
                        ToastUtil.show(EmailVerificationActivity.this, getString(R.string.rs31));
                        // Locks the email and opens the code field before scrolling, so the guide
                        // box already shows its active state when brought into view.
                        set_possible_email_layout();        // 레이아웃 재설정
                        // Scrolls so the top of the guide box lines up with the top of the scroll
                        // view.
                        emailVerificationScrollView.scrollTo(0, con_guide_box.getTop());
                        et_confirm_number.requestFocus();
                        // Hiding first and then toggling makes the toggle open the keyboard for
                        // the code field that just took focus.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        tv_ex_noti_view.setVisibility(View.VISIBLE);
                        // Starts a fresh three-minute window for the code; createCountTimer
                        // cancels any earlier timer, so a second successful check restarts the
                        // count.
                        createCountTimer();         // 카운트 다운 타이머 생성
                        break;
                    case 2:     // 불가
                        ToastUtil.show(EmailVerificationActivity.this, getString(R.string.join_used_mail));
                        break;
                    default:
                        ToastUtil.show(EmailVerificationActivity.this, "실패");
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 이메일 인증 코드 확인
     */
    public void ComfirmemailAuth(View view) {
        verifyEmailCodeGlobal();
    }


    /**
     * Submits the email and the typed code; reached from the confirm click and from the enter key
     * in the code field.
     */
    private void verifyEmailCodeGlobal() {
        ATask.executeVoidProgress(EmailVerificationActivity.this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            @Override
            public void onPre() {
            }
            @Override
            public void onBG() {
                // Reads both fields at send time; the email field is locked after verifyEmail
                // succeeds, so it is the address that was checked.
                verifyEmailGlobalResult = ApiManager.verifyEmailCodeGlobal(EmailVerificationActivity.this, et_email_number.getText().toString(), et_confirm_number.getText().toString());
            }
            @Override
            public void onPost() {
                // Only codes 1, 2 and 3 are handled; any other result leaves the screen unchanged
                // with no message.
                switch (verifyEmailGlobalResult) {
                    case 1:     // 가능
                        // Stores the verified email in the shared JoinData before moving on.
                        JoinData.email = et_email_number.getText().toString();


                        // Stops the countdown so it cannot expire and show its dialog while the
                        // user is on the next screen.
                        if(countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                            tv_ex_noti_view.setTextColor(0xFF4C4E54);
                            // This screen is not finished, so going back from MemberInfoActivity
                            // returns here with the email still locked.
                            Intent intent = new Intent(EmailVerificationActivity.this, MemberInfoActivity.class);
                            startActivity(intent);
                        break;
                    case 2:     // 오류
                        ToastUtil.show(EmailVerificationActivity.this, getString(R.string.rs68));
                        break;
                    case 3:
                        ToastUtil.show(EmailVerificationActivity.this, getString(R.string.rs67));
                        // Re-enables the email field and disables the code field so the user can
                        // check the email again and get a new code.
                        set_impossible_email_layout();
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Replaces any running timer with a new one; callers need not cancel first.
     */
    private void createCountTimer() {
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 1000 * 60 * 3 = 180000 ms in total, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer((1000 * 60) * 3, 1000) {    // 3분카운트
        @Override
        public void onTick(long millisUntilFinished) {
            if(millisUntilFinished > 0 ) {
                // Example: 125400 ms left gives 125400 / 1000 = 125 s, and 125 / 60 = 2 minutes.
                long minute = (millisUntilFinished / 1000) / 60;
                // The same 125400 ms gives 125400 % 60000 = 5400, and 5400 / 1000 = 5, so rs69 is
                // filled with 2 and 5.
                long second = (millisUntilFinished % 60000) / 1000;
                tv_ex_noti_view.setText(String.format(getString(R.string.rs69), minute, second));      // 남은시간 입력
                }
            }

            @Override
            public void onFinish() {
                // 초과시 화면 재수정
                set_impossible_email_layout();
                DialogUtil.show1Btn(EmailVerificationActivity.this, null, getString(R.string.rs67), getString(R.string.close_btn), new DialogUtil.OnOk() {
                    @Override
                    public void ok() {
                        Intent intent = new Intent(EmailVerificationActivity.this, LoginStep1Activity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        };
        countDownTimer.start();
    }

    /**
     * 이메일 인증 가능 필드 설정
     */
    private void set_possible_email_layout () {
        // [이메일 입력]
        et_email_number.setEnabled(false);      // 입력 비활성
        // Locking the email keeps the code check tied to the same address that was sent to the
        // server.
        et_email_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);       // 필드 색상(비활성)
        // [이메일 확인]
        btn_email_confirm.setEnabled(false);    // 이메일 확인 비활성
        // The text watcher only fires on edits and the email field is now disabled, so the confirm
        // button stays off.
        btn_email_confirm.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);
        // [인증번호 입력]
        et_confirm_number.setEnabled(true);     // 입력 활성
        btn_join2_confirm_final.setEnabled(true);   // 가입하기 버튼 활성
        // [표시텍스트 수정]
        tv_email_possible_guide.setText("\u2713 " + getString(R.string.email_confirm_guide));   // 이메일 인증 가능 유무 안내
        // Green guide text and a blue countdown mark the active code step;
        // set_impossible_email_layout turns the countdown grey but leaves the guide text as it is.
        tv_email_possible_guide.setTextColor(0xFF009933);
        tv_ex_noti_view.setTextColor(0xFF0051BB);
        // [레이아웃 색상 수정]
        et_confirm_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_on);          // 인증번호 입력(배경색 변경)
        btn_join2_confirm_final.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_on);    // 회원가입 버튼(버튼색 변경)
    }

    /**
     * 인증 불가 레이아웃 설정
     */
    private void set_impossible_email_layout () {
        // [인증번호 확인 레이아웃 비활성화]
        et_email_number.setEnabled(true);      // 입력 활성
        // Reverses set_possible_email_layout except for the confirm button and guide text; the
        // button stays off until the next edit lets the text watcher re-enable it.
        et_email_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_on);       // 필드 색상(활성)
        et_confirm_number.setEnabled(false);     // 입력 비활성
        btn_join2_confirm_final.setEnabled(false);   // 가입하기 버튼 비활성
        tv_ex_noti_view.setTextColor(0xFF4C4E54);
        et_confirm_number.setBackgroundResource(R.drawable.rounded_join1_et_phone_off);          // 인증번호 입력(배경색 변경)
        btn_join2_confirm_final.setBackgroundResource(R.drawable.rounded_join1_btn_confirm_off);    // 회원가입 버튼(버튼색 변경)
    }

    /* 그 밖의 뒤로가기버튼 */
    public void back(View view) {
        // Shared with onBackPressed; it starts LoginStep1Activity and finishes, instead of
        // returning to whichever screen came before.
        Intent intent = new Intent(EmailVerificationActivity.this, LoginStep1Activity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Passes a throwaway View because back ignores its argument, so the system back press also
        // goes to LoginStep1Activity instead of the default finish.
        EmailVerificationActivity.this.back(new View(getApplicationContext()));
    }
}// End
