/*
 * Runs the first login screen: an ID/password form, Google, Facebook and Kakao sign-in, a web
 * sign-in started for result code 888, and a sign-up path that first asks the user to pick a
 * nation. The ID/password, Google, Facebook and 888 paths store their credentials or SNS token in
 * Setting, then start an ATask whose onBG calls ApiManager.login or loginwithsns and writes the
 * shared loginData field. onPost branches on loginData.code: "001" saves the data through UserInfo
 * and opens Main_Activity, and "006" on the SNS path offers sign-up. Static fields on JoinData and
 * MemberInfoActivity carry the email, SNS type, nation and referral code forward to the sign-up
 * screens. A broadcast receiver registered in onCreate and removed in onDestroy lets another
 * component re-run the SNS login.
 */
package com.jalrenix.v3.activity.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.application.KakaoSdkHelper;
import com.jalrenix.v3.join.EmailVerificationActivity;
import com.jalrenix.v3.join.MemberInfoActivity;
import com.jalrenix.v3.nosess.Main_NoSessActivity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.LoginHelper;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.NetUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.LoginData;
import com.jalrenix.v3.util.net.api.bean.NationItem;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.kakao.sdk.user.model.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only ib_login is given this click listener in onCreate. The public methods that take a View,
 * such as login_google or help_on, have the signature of layout onClick handlers and are not
 * called from within this class.
 */
public class LoginStep1Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Prefix used by both Log and Logg output in this screen.
     */
    static final String TAG = "LoginStep1Activity";
    static final String GA_TAG_PAGE = "LoginStep1";

    /**
     * Request code for the Google sign-in intent, matched first in onActivityResult; it must
     * differ from 888, which the web sign-in result uses.
     */
    private static final int RC_SIGN_IN = 9001;

    Button ib_login;
    TextView tv_helprere;
    EditText tf_id, tf_pw;

    CallbackManager callbackManager;
    LoginButton loginButton;

    /**
     * Cached nation list. Once it is loaded, goRegister reuses it without another request; it
     * stays null if the fetch has not run or returned null.
     */
    List<NationItem> nations;

    ConstraintLayout help_root;

    /**
     * Written in onBG and read in the matching onPost, and shared by both the account and SNS
     * login tasks, so onPost sees whatever the last finished request stored.
     */
    LoginData loginData;

    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Records the last sign-in button pressed: -1 before any, 0 Facebook, 1 Kakao, 2 Google, 3 the
     * web sign-in. onActivityResult forwards results to the Facebook callbackManager only while
     * this is 0.
     */
    private int isKindSns = -1;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts; the
     * callback only evaluates the grant flag, and no code here acts on the result.
     */
    private ActivityResultLauncher<String> requestPermission = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> granted.booleanValue());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Publishes this instance through a static field on LoginStep2Activity before the layout
        // is set up.
        LoginStep2Activity.loginStep1Activity = this;
        System.out.println("페이스북 : LoginStep1Activity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_step1);
        help_root = findViewById(R.id.help_root);

        tf_id = (EditText) findViewById(R.id.tf_id);
        tf_pw = (EditText) findViewById(R.id.tf_pw);
        // 브로드캐스트 받기위한 함수
        registerReceiver();

        ib_login = (Button) findViewById(R.id.ib_login);
        ib_login.setOnClickListener(this);


        tv_helprere = findViewById(R.id.tv_helprere);
        // Joins two string resources with a blank line between them for the help panel.
        tv_helprere.setText(getString(R.string.rs1) + "\n\n" + getString(R.string.rs2));
        // 구글
        final GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.server_client_id)).requestEmail().build();

        // The options request an ID token for the server_client_id resource and the account email,
        // the two values handleSignInResult later reads.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        //페이스북
        FacebookSdk.sdkInitialize(getApplicationContext());
        loginButton = findViewById(R.id.login_button);
        // Receives Facebook activity results that onActivityResult forwards; the callback
        // registered below on the LoginManager singleton fires through it.
        callbackManager = CallbackManager.Factory.create();
        List<String> PERMISSIONS = new ArrayList<>();
        PERMISSIONS.add("email");
        PERMISSIONS.add("public_profile");
        PERMISSIONS.add("user_friends");
        loginButton.setReadPermissions("email", " Public_ Profile", "user_names");
        // The callback is attached to the shared LoginManager; login_facebook starts the actual
        // flow with logInWithReadPermissions.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The access token string is read now so it can be stored as user_token once the
                // Graph request returns an email.
                String newToken = loginResult.getAccessToken().getToken();

                Log.e(TAG, "facebook : " + loginResult.toString());
                // The profile is fetched asynchronously, and SNS login starts only inside this
                // callback after an email is found, so a Facebook account without an email never
                // reaches init_loginwithsns.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {

                    @Override

                    public void onCompleted(JSONObject object, GraphResponse response) {

                        Log.i(TAG, response.toString());

                        // A null object means the Graph call produced no profile; the Facebook
                        // session is logged out and the flow ends here.
                        if (object == null) {
                            ToastUtil.show(LoginStep1Activity.this, R.string.login_failed_connect_sns);
                            LoginManager.getInstance().logOut();
                            return;
                        }

                        try {
                            // getString throws JSONException when the email field is absent, which
                            // the outer catch handles; the inner check covers an email that is
                            // present but empty.
                            String email = object.getString("email");
                            try {
                                if (email == null || "".equals(email)) {
                                    ToastUtil.show(LoginStep1Activity.this, R.string.login_not_found_email);
                                    LoginManager.getInstance().logOut();
                                } else {
                                    // login_type false marks an SNS login; snslogout reads it to
                                    // decide whether to sign out of a provider.
                                    Setting.set(LoginStep1Activity.this, "login_type", false);
                                    // commit writes synchronously, so kind_sns and user_token are
                                    // stored before init_loginwithsns starts its task.
                                    Setting.getEditor(LoginStep1Activity.this).putString("kind_sns", "facebook").putString("user_token", newToken).commit();
                                    // JoinData.email carries the address forward in case the
                                    // server answers "006" and sign-up follows.
                                    JoinData.email = email;
                                    init_loginwithsns();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                System.out.println("페이스북 로그인 오류 step1 :" + e.toString());
                                ToastUtil.show(LoginStep1Activity.this, R.string.login_failed_connect_sns);
                                // After the generic failure toast, a second toast names the
                                // missing email when the exception text says so.
                                if (e.toString().contains("No value for email")) {
                                    ToastUtil.show(LoginStep1Activity.this, R.string.login_not_found_email);
                                }
                                LoginManager.getInstance().logOut();
                            }
                            Log.e(TAG, "facebook : " + object.toString());
                        } catch (JSONException e) {
                            System.out.println("페이스북 로그인 오류 step1 :" + e.toString());
                            e.printStackTrace();
                            ToastUtil.show(LoginStep1Activity.this, R.string.login_failed_connect_sns);
                            LoginManager.getInstance().logOut();
                            if (e.toString().contains("No value for email")) {
                                ToastUtil.show(LoginStep1Activity.this, R.string.login_not_found_email);
                            }
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph response to id, name and email; only email is read above.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                // Returns at once; onCompleted runs later, after onSuccess has finished.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.e(TAG, "facebook login cancel: ");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "facebook login onError: " + error);
                // The email-specific toast appears only when the error text names the missing
                // email; the generic failure toast below shows in every case.
                if (error.toString().contains("No value for email")) {
                    ToastUtil.show(LoginStep1Activity.this, R.string.login_not_found_email);
                }
                System.out.println("Login step 1 Activity 로그인 오류 : " + error.toString());
                ToastUtil.show(LoginStep1Activity.this, R.string.login_failed_connect_sns);
            }
        });


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the activity intent on every resume; the dialog branch clears the intent data
        // so the same link does not raise the dialog again on the next resume.
        handleDeepLink(getIntent());

        // checkPermission returns true outside API 23 to 28, so the storage permission is
        // requested only on those versions.
        if (!checkPermission()) {
            requestPermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void handleDeepLink(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();

            if (uri != null) {
                String host = uri.getHost();
                String path = uri.getPath();

                // Matches on host "qr" and path "/signup/referral.json" only; the scheme is not
                // checked.
                if ("qr".equals(host) && "/signup/referral.json".equals(path)) {
                    // login_passed is set by goMain, so a user who has already logged in skips the
                    // referral dialog and goes straight to the main screen.
                    if (Setting.getBoolean(this, "login_passed")) {
                        goMain();
                    } else {
                        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
                        dlg.setTitle(getString(R.string.signup_referral_popup_title));
                        dlg.setMessage(getString(R.string.signup_referral_popup_message));
                        dlg.setPositiveButton(getString(R.string.dialog_ok_btn), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The referral_code query parameter is read only when OK is
                                // pressed; getQueryParameter gives null when it is absent, and
                                // that value is stored as is.
                                String qs = uri.getQueryParameter("referral_code");
                                MemberInfoActivity.referralCode = qs;

                                goRegister();
                                // goRegister only starts a task or shows the nation dialog, so
                                // this flag is set before the user picks a nation and sign-up
                                // begins.
                                JoinData.isSNS = false;
                            }
                        });

                        AlertDialog alert = dlg.create();
                        alert.show();
                        // Clears the data even if the dialog is later dismissed without OK, so the
                        // link is handled once per intent.
                        intent.setData(null);
                    }
                }
            }
        }
    }

    private boolean checkPermission() {
        // Runtime permissions do not exist below API 23 (M), and above API 28 (P) the check is
        // skipped; for example API 26 reaches the real check while API 30 returns true.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)) {
            return true;
        }

        int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return permissionRead == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google results are matched by request code regardless of isKindSns.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else if (isKindSns == 0) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // This check is separate from the if/else-if above, so it runs after whichever of those
        // branches was taken; the web sign-in activity returns email and refresh_token extras.
        if (requestCode == 888 && data != null) {
            String userEmail = data.getStringExtra("email");
            String refreshToken = data.getStringExtra("refresh_token");

            if (!userEmail.equals("") && !refreshToken.equals("")) {
                Setting.set(LoginStep1Activity.this, "login_type", false);
                Setting.getEditor(LoginStep1Activity.this)
                        .putString("kind_sns", "apple_web")
                        .putString("user_token", userEmail + "『tokendelimiter』" + refreshToken)
                        .putString("email", userEmail)
                        .commit();
                JoinData.email = userEmail;
                init_loginwithsns();
            }
        }

        // The base class still receives every result after the handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static final int MIN_CLICK_INTERVAL = 600;


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 브로트캐스트 해제함수
        unregisterReceiver();
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view id; only the login button starts a request.
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.ib_login:
                // Both fields are trimmed, so input made only of spaces counts as empty and shows
                // the rs57 toast without a request.
                String id = tf_id.getText().toString().trim();
                String pw = tf_pw.getText().toString().trim();

                if ("".equals(id) || "".equals(pw)) {
                    ToastUtil.show(this, R.string.rs57);
                    return;
                }

                // login_type true marks an account login, so snslogout later skips provider
                // sign-out; the failure branch in init_login reads account_password back from
                // Setting.
                Setting.set(LoginStep1Activity.this, "login_type", true);
                Setting.getEditor(LoginStep1Activity.this)
                        .putString("account_username", id)
                        .putString("account_password", pw)
                        .commit();

                init_login();

                break;

        }

    }

    /*
     * 로그인
     */
    private void init_login() {
        // onBG fills loginData with the login response and onPost shows the outcome; the progress
        // dialog is created with false as its third argument.
        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {

            @Override
            public void onPre() {
            }

            @Override
            public void onPost() {

                // A null loginData means no response was produced, and it is handled like an
                // unknown code: retry dialog when offline, otherwise a failure toast.
                if (loginData != null) {
                    Logg.d("loginData.code = " + loginData.code);

                    // On "001" with a system message attached, the login data is saved and the
                    // main screen opened only when the user presses OK on that message.
                    if ("001".equals(loginData.code)) {
                        //정상로그인
                        if (loginData.system_data != null) {
                            DialogUtil.showSystemMessage(LoginStep1Activity.this, loginData.system_data, new DialogUtil.OnOk() {

                                @Override
                                public void ok() {
                                    UserInfo.setLoginData(LoginStep1Activity.this, loginData);
                                    goMain();
                                }
                            });
                        } else {
                            UserInfo.setLoginData(LoginStep1Activity.this, loginData);
                            goMain();
                        }
                    } else if ("002".equals(loginData.code) || "005".equals(loginData.code)) {
                        //실패
                        String password = Setting.getString(LoginStep1Activity.this, "account_password");
                        // Picks the failure toast by the stored password: "abc!" contains a
                        // non-letter, non-digit character and gives rs43, while "abc1" gives rs64.
                        if (hasSpecialCharacter(password)) {
                            ToastUtil.show(LoginStep1Activity.this, R.string.rs43);
                        } else {
                            ToastUtil.show(LoginStep1Activity.this, R.string.rs64);
                        }
                    } else if ("016".equals(loginData.code)) {
                        // For "016" and "099" a system message is shown only when one came back;
                        // otherwise nothing is shown.
                        if (loginData.system_data != null) {
                            DialogUtil.showSystemMessage(LoginStep1Activity.this, loginData.system_data, null);
                        }
                    } else if ("099".equals(loginData.code)) {
                        if (loginData.system_data != null) {
                            DialogUtil.showSystemMessage(LoginStep1Activity.this, loginData.system_data, null);
                        }
                    } else if ("012".equals(loginData.code) || "013".equals(loginData.code) || "014".equals(loginData.code) || "015".equals(loginData.code)) {
                        //에러 발생시
                        DialogUtil.show1Btn(LoginStep1Activity.this, null, getString(R.string.login_overlap_dialog_text), getString(R.string.login_overlap_dialog_ok), new DialogUtil.OnOk() {
                            @Override
                            public void ok() {
                                // For codes "012" to "015" the only action offered is opening the
                                // default_site_key address in the web.
                                UIUtil.startActivityForWeb(LoginStep1Activity.this, Setting.getString(LoginStep1Activity.this, "default_site_key"));
                            }
                        });
                    } else {
                        // Any other code: when the network is down the user can retry, which runs
                        // a whole new login task; with a network the generic failure toast
                        // appears.
                        if (NetUtil.isNetworkAvailable(LoginStep1Activity.this) == false) {
                            DialogUtil.show2Btn(LoginStep1Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {

                                @Override
                                public void ok() {
                                    init_login();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        } else {
                            ToastUtil.show(LoginStep1Activity.this, R.string.login_fail);
                        }
                    }
                } else {
                    if (NetUtil.isNetworkAvailable(LoginStep1Activity.this) == false) {
                        DialogUtil.show2Btn(LoginStep1Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {

                            @Override
                            public void ok() {
                                init_login();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {
                        ToastUtil.show(LoginStep1Activity.this, R.string.login_fail);
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onBG() {
                // Stores the response in the shared field that onPost reads next.
                loginData = ApiManager.login(LoginStep1Activity.this);
            }
        });
    }

    /**
     * Returns true at the first character that is neither a letter nor a digit; null or empty
     * returns false. Character.isLetterOrDigit accepts letters of any script, so "가나1" gives false
     * while "a b" gives true because of the space.
     */
    public boolean hasSpecialCharacter(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }

        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (!Character.isLetterOrDigit(c)) {
                return true;
            }
        }

        return false;
    }


    /*
     * 소셜 로그인
     */
    private void init_loginwithsns() {
        // Same task pattern as init_login, but the server call is loginwithsns and the codes it
        // handles include "008" and "006".
        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {

            @Override
            public void onPre() {
            }

            @Override
            public void onPost() {

                if (loginData != null) {
                    System.out.println("로그인 성공 !!");
                    Logg.d("loginData.code = " + loginData.code);

                    if ("001".equals(loginData.code)) {
                        //정상로그인
                        if (loginData.system_data != null) {
                            DialogUtil.showSystemMessage(LoginStep1Activity.this, loginData.system_data, new DialogUtil.OnOk() {

                                @Override
                                public void ok() {
                                    UserInfo.setLoginData(LoginStep1Activity.this, loginData);
                                    goMain();
                                }
                            });
                        } else {
                            UserInfo.setLoginData(LoginStep1Activity.this, loginData);
                            goMain();
                        }
                    } else if ("008".equals(loginData.code)) {
                        // "008" means no email; the provider session named by kind_sns is signed
                        // out, and a kind_sns of "apple_web" matches none of the branches.
                        ToastUtil.show(LoginStep1Activity.this, R.string.login_not_found_email);

                        if ("facebook".equals(Setting.getString(LoginStep1Activity.this, "kind_sns"))) {
                            LoginManager.getInstance().logOut();
                        } else if ("kakao".equals(Setting.getString(LoginStep1Activity.this, "kind_sns"))) {
                            KakaoSdkHelper.INSTANCE.logout();
                        } else if ("google".equals(Setting.getString(LoginStep1Activity.this, "kind_sns"))) {
                            signOutGoogle();
                        }


                    } else if ("006".equals(loginData.code)) {
                        // isSNS is set before the dialog so any sign-up that follows treats this
                        // as an SNS account; cancelling signs out of the provider through
                        // snslogout.
                        JoinData.isSNS = true;
                        //회원가입
                        DialogUtil.show2Btn(LoginStep1Activity.this, "SAMPLEAPP", getString(R.string.login_not_found_user), getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {

                            @Override
                            public void ok() {
                                goRegister();
                            }

                            @Override
                            public void cancel() {
                                snslogout();
                            }
                        });

                    } else if ("002".equals(loginData.code) || "005".equals(loginData.code)) {
                        //실패
                        ToastUtil.show(LoginStep1Activity.this, R.string.login_fail);
                    } else if ("012".equals(loginData.code) || "013".equals(loginData.code) || "014".equals(loginData.code) || "015".equals(loginData.code)) {
                        //에러 발생시
                        DialogUtil.show1Btn(LoginStep1Activity.this, null, getString(R.string.login_overlap_dialog_text), getString(R.string.login_overlap_dialog_ok), new DialogUtil.OnOk() {
                            @Override
                            public void ok() {
                                UIUtil.startActivityForWeb(LoginStep1Activity.this, Setting.getString(LoginStep1Activity.this, "default_site_key"));
                            }
                        });
                    } else if ("016".equals(loginData.code)) {

                        if (loginData.system_data != null) {
                            DialogUtil.showSystemMessage(LoginStep1Activity.this, loginData.system_data, null);
                        }
                    } else if ("099".equals(loginData.code)) {
                        if (loginData.system_data != null) {
                            DialogUtil.showSystemMessage(LoginStep1Activity.this, loginData.system_data, null);
                        }
                    } else {
                        // The retry button re-runs init_loginwithsns, which calls loginwithsns
                        // again.
                        if (NetUtil.isNetworkAvailable(LoginStep1Activity.this) == false) {
                            DialogUtil.show2Btn(LoginStep1Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {

                                @Override
                                public void ok() {
                                    init_loginwithsns();
                                }

                                @Override
                                public void cancel() {
                                }
                            });
                        } else {
                            ToastUtil.show(LoginStep1Activity.this, R.string.login_fail);
                        }
                    }
                } else {
                    if (NetUtil.isNetworkAvailable(LoginStep1Activity.this) == false) {
                        DialogUtil.show2Btn(LoginStep1Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {

                            @Override
                            public void ok() {
                                init_loginwithsns();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {
                        ToastUtil.show(LoginStep1Activity.this, R.string.login_fail);
                    }
                }


            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onBG() {
                loginData = ApiManager.loginwithsns(LoginStep1Activity.this);
            }
        });
    }

    /*
     * 회원가입 국가정보 리스트 얻기
     */
    private void goRegister() {
        // A cached list opens the nation dialog at once; otherwise it is fetched first, and if the
        // fetch returns null no dialog appears.
        if (nations != null) {
            askNation();
            return;
        }

        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {

            @Override
            public void onPre() {
            }

            @Override
            public void onPost() {
                if (nations != null) askNation();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onBG() {
                nations = ApiManager.getOpenNationInfo(LoginStep1Activity.this);
            }
        });
    }

    /*
     * 회원가입 국가 선택
     */
    private void askNation() {
        Logg.d("LoginStep1Activity :: askNation()");
        final AlertDialog.Builder dlg = new AlertDialog.Builder(LoginStep1Activity.this);
        dlg.setTitle(getString(R.string.select_your_choice));

        List<String> listNationCode = new ArrayList<String>();

        for (int i = 0; i < nations.size(); i++) {
            // Rows show nation names with every space removed, for example "United States" becomes
            // "UnitedStates"; getNationCode compares against the same stripped form.
            listNationCode.add(nations.get(i).nationname.replace(" ", ""));
        }
        // The array keeps the order of nations, so a dialog index maps straight back to a nations
        // entry.
        String[] list = listNationCode.toArray(new String[nations.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(LoginStep1Activity.this, android.R.layout.simple_list_item_1, list) {


            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view.findViewById(android.R.id.text1);

                // Maps the row text back to a code and draws the row red when it matches the
                // nation already held in JoinData.nationcode, grey otherwise.
                String temp = getNationCode(tv.getText().toString());
                if (JoinData.nationcode != null && JoinData.nationcode.length() > 0 && JoinData.nationcode.equalsIgnoreCase(temp)) {
                    tv.setTextColor(Color.parseColor("#d10202"));
                } else {
                    tv.setTextColor(Color.parseColor("#484848"));
                }
                return view;
            }
        };


        dlg.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // which indexes nations directly because the adapter rows were built from it in
                // the same order.
                JoinData.nationcode = nations.get(which).nationcode;
                JoinData.issupportvcard = nations.get(which).isvcard;

                //회원가입 이메일확인 페이지로 이동
                Intent intent = new Intent(LoginStep1Activity.this, EmailVerificationActivity.class);
                startActivity(intent);
                // This screen finishes once email verification starts, so returning from it does
                // not land here.
                finish();
            }
        });
        dlg.setPositiveButton(getString(R.string.dialog_cancel_btn), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = dlg.create();
        alert.show();
    }

    /**
     * Case-insensitive linear search over the space-stripped names; the first match wins and no
     * match yields "", which never equals a non-empty stored code.
     */
    private String getNationCode(String value) {
        String result = "";

        for (int i = 0; i < nations.size(); i++) {
            if (value.equalsIgnoreCase(nations.get(i).nationname.replace(" ", ""))) {
                result = nations.get(i).nationcode;
                break;
            }
        }

        return result;
    }

    private void goMain() {
        // login_passed lets handleDeepLink send a returning user straight to the main screen.
        Setting.set(this, "login_passed", true);
        UIUtil.startActivity(LoginStep1Activity.this, new Intent(LoginStep1Activity.this, Main_Activity.class));

        ((ApplicationController) getApplicationContext()).setUserProperty();
        // The login screen is finished after the main screen starts.
        finish();
    }

    private void snslogout() {
        // login_type true means an account login, so no provider is signed out; otherwise kind_sns
        // picks the provider, and values without a branch sign out of nothing.
        boolean account = Setting.getBoolean(this, "login_type");
        if (!account) {
            if ("facebook".equals(Setting.getString(this, "kind_sns"))) {
                LoginManager.getInstance().logOut();
            } else if ("kakao".equals(Setting.getString(this, "kind_sns"))) {
                KakaoSdkHelper.INSTANCE.logout();
            } else if ("google".equals(Setting.getString(this, "kind_sns"))) {
                signOutGoogle();
            }
        }
    }

    public void help_on(View view){
        help_root.setVisibility(View.VISIBLE);
    }
    public void help_close(View view){
        help_root.setVisibility(View.INVISIBLE);
    }
    public void mail_re(View view){
        // Clears any referral code left by a deep link so this sign-up path starts without one.
        MemberInfoActivity.referralCode ="";
        goRegister();
        JoinData.isSNS = false;
        // Marks the account login type for the sign-up that follows.
        Setting.set(LoginStep1Activity.this, "login_type", true);
    }

    public void login_apple(View view) {
        isKindSns = 3; // 애플
        JoinData.snstype = 3;
        Intent intent = new Intent(this, AppleLoginWebView.class);
        // 888 is the request code onActivityResult checks for the email and refresh_token extras.
        startActivityForResult(intent,888);
    }

    public void login_google(View view) {
        isKindSns = 2; // 구글
        JoinData.snstype = 2;
        // signInGoogle calls signOutGoogle and then starts the sign-in intent without waiting for
        // the sign-out to complete.
        signInGoogle();
    }

    public void login_facebook(View view) {
        // Logout type 1 forces the web-only Facebook login; any other value allows the native app
        // with fallback.
        int logoutType = LoginHelper.getLogoutType();
        if (logoutType == 1) {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        } else {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        }

        isKindSns = 0; // 페이스북
        JoinData.snstype = 0;
        // Logs out of any current Facebook session before requesting login, so onSuccess receives
        // the token from this attempt.
        LoginManager.getInstance().logOut();
        List<String> PERMISSIONS = new ArrayList<>();
          PERMISSIONS.add("email");
          PERMISSIONS.add("public_profile");
          PERMISSIONS.add("user_friends");
        LoginManager.getInstance().logInWithReadPermissions(LoginStep1Activity.this, PERMISSIONS);

    }
    public void login_kakao(View view) {
        isKindSns = 1; // 카카오
        JoinData.snstype = 1;
        // The callback returns null for the helper's return type; SNS login starts only when there
        // is no error and the Kakao user has an id.
        KakaoSdkHelper.INSTANCE.tryLoginWithKakaoTalk(LoginStep1Activity.this, (user, throwable) -> {
            if(throwable == null){
                User kakaoUser = user;
                if(kakaoUser.getId() != null) {
                    init_loginwithsns();
                    // The Kakao account email is kept in JoinData for a possible sign-up if the
                    // server answers "006".
                    JoinData.email = user.getKakaoAccount().getEmail();
                }
            }

            return null;
        });

    }
    /*
     * 국가리스트 요청함수
     */
    public void getOpenedNationInfo() {
        // With a nation already held in JoinData the screen moves straight to Main_NoSessActivity;
        // otherwise the list is always fetched, without reusing the cache as goRegister does.
        if (JoinData.nationcode != null && JoinData.nationcode.length() > 0) {
            // 저장된 국가가 있는 경우 바로 들어감.
            UIUtil.startActivity(LoginStep1Activity.this, new Intent(LoginStep1Activity.this, Main_NoSessActivity.class));
            finish();
        } else {
            ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {

                @Override
                public void onPre() {
                }

                @Override
                public void onPost() {
                    if (nations != null) askNation();
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onBG() {
                    nations = ApiManager.getOpenNationInfo(LoginStep1Activity.this);
                }
            });
        }
    }

    public void find_id_pw(View view){
        // The help address is the default_site_key value, then the nation code, then "/help/idpw";
        // a site S with nation kr gives S/kr/help/idpw.
        UIUtil.startActivityForWebView(this, Setting.getString(this, "default_site_key")+"/"+UserInfo.getNationCode(this)+"/help/idpw", null, true, true);
    }

    // --------------------------------------
    // * 구글로그인
    // --------------------------------------

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch logs
            // the status code and shows the failure toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // The ID token is stored through String.valueOf, so a null token is saved as the text
            // "null".
            String idToken = account.getIdToken();// token 가져옴
            String email = account.getEmail();
            if (email == null || "".equals(email)) {
                ToastUtil.show(this, R.string.login_not_found_email);
                // Without an email the Google account is signed out and no server login is
                // attempted.
                mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
            } else {
                Setting.set(LoginStep1Activity.this, "login_type", false);
                Setting.getEditor(LoginStep1Activity.this).putString("kind_sns", "google").putString("user_token", String.valueOf(idToken)).commit();
                JoinData.email = email;
                init_loginwithsns();
            }
        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            ToastUtil.show(this, R.string.login_failed_connect_sns);
        }
    }

    private void signInGoogle() {
        signOutGoogle();
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void signOutGoogle() {
        mGoogleSignInClient.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
            }
        });
    }


    // --------------------------------------
    // * 브로드캐스트
    // --------------------------------------

    private boolean mReceiverRegistered = false;

    /**
     * The action "broadcast_sns_register_request_key" re-runs the SNS login with whatever kind_sns
     * and user_token are stored; other actions are only logged.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logg.d(TAG + " :: onReceive() action = " + action);
            if (action != null && action.equals("broadcast_sns_register_request_key")) {
                init_loginwithsns();
            }
        }
    };

    /**
     * 브로드 캐스트 등록
     */
    private void registerReceiver() {

        // Skips a second registration; the flag is set only after registerReceiver succeeds.
        if (mReceiverRegistered) {
            return;
        }

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcast_sns_register_request_key");
            registerReceiver(receiver, filter);
            Logg.d(TAG + " :: registReceiver() :: " + "Regist Success");
            mReceiverRegistered = true;
        } catch (Exception e) {
            Logg.d(TAG + " :: registReceiver() :: " + "Register Fail : Exception = " + e);
            mReceiverRegistered = false;
        }
    }

    /**
     * 브로드 캐스트 해제
     */
    private void unregisterReceiver() {
        // Unregisters only what was registered; if unregistering throws, the flag stays true.
        if (receiver == null) {
            return;
        }

        if (!mReceiverRegistered) {
            return;
        }

        try {
            unregisterReceiver(receiver);
            mReceiverRegistered = false;
        } catch (Exception e) {
            Logg.d(TAG + " :: unregisterReceiver() :: " + "Unregister Fail : Exception = " + e);
            mReceiverRegistered = true;
        }
    }

}
