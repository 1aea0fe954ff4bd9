/*
 * Decides which screen the app opens at launch. It reads push extras, fetches default site keys,
 * repeats the last saved login without asking the user, and then starts either LoginStep1Activity
 * or Main_Activity. onResume runs getExtra and then init_default_site once, and init_default_site
 * always ends in init_login, which picks account login or one of the SNS token steps from saved
 * Setting values. Login outcomes set currMove and post it to the handler, whose message code
 * selects the next screen; goMain may then open a mission popup or a push web view after
 * Main_Activity. Shared fields such as loginData, missionData, p_seq and push_run carry results
 * between the async tasks, dialog callbacks and the handler.
 */
package com.jalrenix.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.application.KakaoSdkHelper;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.NetUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.DefaultSite;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.LoginData;
import com.jalrenix.v3.util.net.api.bean.MissionData;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.api.bean.snsItem;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.widget.WidgetRunCheckerService;

public class Splash_Activity extends AppCompatActivity {
    static final String TAG = "Splash_Activity";
    /**
     * Message codes for the handler. HANDLER_NOTHING is only the starting value of currMove and
     * has no branch in handleMessage.
     */
    static final int HANDLER_NOTHING = 0;
    static final int HANDLER_START = 1;
    static final int HANDLER_LOGIN = 2;
    static final int HANDLER_MAIN = 3;
    /**
     * Delays in milliseconds: MOVE_INTERVAL (1500) holds the splash on the path with no saved
     * login, and MOVE_INTERVAL_S (500) follows a finished login attempt.
     */
    static final int MOVE_INTERVAL = 1500;
    static final int MOVE_INTERVAL_S = 500;
    private static final int RC_SIGN_IN = 9001;

    private GoogleSignInClient mGoogleSignInClient;

    CallbackManager callbackManager;
    LoginData loginData;
    MissionData missionData;
    /**
     * The last message code scheduled. onDestroy removes pending messages of this code only, so it
     * is assigned before each sendEmptyMessageDelayed.
     */
    private int currMove = HANDLER_NOTHING;
    boolean resultOpenTracking = false;

    String push_msg_type = null;

    /**
     * getExtra overwrites this default with the content_needtracking extra, which may be null.
     * Only "N" (any case) turns open tracking off, so null still counts as on.
     */
    String need_tracking = "Y";
    String content_needlogin;
    String content_comparemseq;
    String push_type;

    /**
     * Static, so it outlives this activity. getExtra sets it from the launch extras.
     */
    public static boolean go_my_score = false;
    /**
     * Holds the face_url launch extra. Only goMain forwards it, to Main_Activity; the START and
     * LOGIN branches clear it. isFaceUrl treats null and empty the same.
     */
    private String faceURL = null;
    private boolean isFaceUrl() {
        return faceURL != null && !faceURL.isEmpty();
    }
    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, which is the main thread, so handleMessage can start activities. START and LOGIN
     * both close the splash and open LoginStep1Activity. MAIN goes to goMain, for a mission push
     * only after fetching mission data.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_START) {
                // Cleared because the face URL is passed on only by the main path.
                faceURL = null;
                finish();
                // 초기 화면 이동

                JoinData.nationcode = Setting.getString(Splash_Activity.this, "no_session_nationcode",
                        "");
                // Both branches open the same screen. A missing or empty saved code ends up as an
                // empty string in JoinData.nationcode, so it is never left null here.
                if (JoinData.nationcode != null && JoinData.nationcode.length() > 0) {
                    // 국가코드 정보가 있는 경우 최초 진입 화면으로 이동
                    UIUtil.startActivity(Splash_Activity.this, new Intent(Splash_Activity.this,
                            LoginStep1Activity.class));
                } else {
                    // 국가코드 정보가 없는 경우
                    JoinData.nationcode = "";
                    UIUtil.startActivity(Splash_Activity.this, new Intent(Splash_Activity.this,
                            LoginStep1Activity.class));
                }
            } else if (msg.what == HANDLER_LOGIN) {
                faceURL = null;
                finish();
                // 초기 화면 이동

                JoinData.nationcode = Setting.getString(Splash_Activity.this, "no_session_nationcode",
                        "")
                        .toUpperCase();

                // Same as the START branch, except that the saved code is upper-cased first, so a
                // saved "kr" becomes "KR".
                if (JoinData.nationcode != null && JoinData.nationcode.length() > 0) {
                    // 국가코드 정보가 있는 경우 최초 진입 화면으로 이동
                    UIUtil.startActivity(Splash_Activity.this, new Intent(Splash_Activity.this,
                            LoginStep1Activity.class));
                } else {
                    // 국가코드 정보가 없는 경우
                    JoinData.nationcode = "";
                    UIUtil.startActivity(Splash_Activity.this, new Intent(Splash_Activity.this,
                            LoginStep1Activity.class));
                }
            } else if (msg.what == HANDLER_MAIN) {

                // A mission push needs a non-empty push_pseq and a push_type of "mission" in any
                // case. getMissionData calls goMain when its fetch returns, whatever the result;
                // any other push, or no push, goes straight to goMain.
                if (p_seq != null
                        && p_seq.length() > 0
                        && push_type != null
                        && "mission".equalsIgnoreCase(push_type)) {
                    getMissionData();
                } else {
                    goMain();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_);
        // Clears the static exit flag on WidgetRunCheckerService each time the splash is created.
        WidgetRunCheckerService.is_exit = false;

        // requestIdToken makes a silent sign-in return an ID token, which handleSignInResult saves
        // as user_token. The client is built here because init_login may call requestGoogle later.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // facebookSDK 초기화
        FacebookSdk.sdkInitialize(getApplicationContext());
        faceURL = getIntent().getStringExtra("face_url");
    }

    /**
     * Runs after the default-site fetch. When login_passed is not set, it waits MOVE_INTERVAL and
     * then opens the login screen. Otherwise, login_type true means account login; when it is
     * false, the saved kind_sns picks the provider, and an unknown value falls back to account
     * login.
     */
    private void init_login() {
        if (!Setting.getBoolean(this, "login_passed")) {
            // 시작
            currMove = HANDLER_START;
            // 정지시간이 끝난후 엑티비티 이동
            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL);
        } else {
            if (Setting.getBoolean(this, "login_type")) {
                loginWithAccount();
            } else {
                if ("facebook".equals(Setting.getString(this, "kind_sns")))
                    requestFacebook();
                else if ("kakao".equals(Setting.getString(this, "kind_sns")))
                    requestKakao();
                else if ("google".equals(Setting.getString(this, "kind_sns")))
                    requestGoogle();
                else if ("apple_web".equals(Setting.getString(this, "kind_sns")))
                    requestApple();
                else loginWithAccount();
            }

        }
    }

    /**
     * Push identifiers filled by getExtra. p_seq drives open tracking and the mission and push
     * branches, e_seq is used only for open tracking, and m_seq is compared with the logged-in
     * user's mseq in goMain.
     */
    String p_seq, e_seq, m_seq;
    DefaultSite resultDefaultSite;

    /**
     * Needs both saved credentials to be non-null. If either is null, it behaves like a first
     * launch and posts HANDLER_START after MOVE_INTERVAL. Only the context is passed to
     * ApiManager.login.
     */
    private void loginWithAccount() {

        if (Setting.getString(Splash_Activity.this, "account_username") != null
                && Setting.getString(Splash_Activity.this, "account_password") != null) {

            Setting.set(this, "execute_first", false);
            ATask.executeVoid(new ATask.OnTask() {

                @Override
                public void onPre() {
                }

                @Override
                public void onBG() {
                    // Written in onBG and read in onPost. loginWithSNS writes the same field.
                    loginData = ApiManager.login(Splash_Activity.this);

                }

                @Override
                public void onPost() {
                    if (loginData != null) {
                        // Code "001" is the success path. The login data is saved and login_passed
                        // is set before HANDLER_MAIN is posted, so goMain's UserInfo.getMSeq check
                        // sees the stored user.
                        if ("001".equals(loginData.code)) {
                            currMove = HANDLER_MAIN;

                            // When the server sends system_data, the move waits until the user
                            // confirms the dialog. Without system_data, the same three steps run
                            // at once.
                            if (loginData.system_data != null) {
                                DialogUtil.showSystemMessage(Splash_Activity.this, loginData.system_data, new DialogUtil.OnOk() {

                                    @Override
                                    public void ok() {
                                        UserInfo.setLoginData(Splash_Activity.this, loginData);
                                        Setting.set(Splash_Activity.this, "login_passed", true);
                                        handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                    }

                                });
                            } else {
                                UserInfo.setLoginData(Splash_Activity.this, loginData);
                                Setting.set(Splash_Activity.this, "login_passed", true);
                                handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                            }

                        } else if ("016".equals(loginData.code)
                                || "099".equals(loginData.code)) {
                            // Codes "016" and "099" clear login_passed, so the next launch takes
                            // the first-run path in init_login. The login screen opens after the
                            // optional system message.
                            if (loginData.system_data != null) {
                                DialogUtil.showSystemMessage(Splash_Activity.this, loginData.system_data, new DialogUtil.OnOk() {

                                    @Override
                                    public void ok() {
                                        currMove = HANDLER_LOGIN;
                                        Setting.set(Splash_Activity.this, "login_passed", false);
                                        handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                    }

                                });
                            } else {
                                currMove = HANDLER_LOGIN;
                                Setting.set(Splash_Activity.this, "login_passed", false);
                                handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                            }
                        } else {
                            // For any other code, when the device is offline, a two-button dialog
                            // offers retry, which reruns loginWithAccount from the start, or
                            // cancel, which shows the failure toast and opens the login screen.
                            // When online, the failure shows at once. login_passed stays set in
                            // both cases, so the next launch tries again.
                            if (!NetUtil.isNetworkAvailable(Splash_Activity.this)) {
                                DialogUtil.show2Btn(Splash_Activity.this,
                                        getString(R.string.dialog_network_connect_fail_title),
                                        getString(R.string.dialog_network_connect_fail_msg),
                                        null,
                                        getString(R.string.dialog_network_connect_fail_btn),
                                        getString(R.string.dialog_cancel_btn),
                                        "N",
                                        new DialogUtil.OnOkCancel() {

                                            @Override
                                            public void ok() {
                                                loginWithAccount();
                                            }

                                            @Override
                                            public void cancel() {
                                                ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                                                currMove = HANDLER_LOGIN;
                                                handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                            }
                                        });
                            } else {
                                ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                                currMove = HANDLER_LOGIN;
                                handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                            }
                        }
                    } else {
                        // 정상적으로 login retry정보를 받지 못한 경우
                        if (!NetUtil.isNetworkAvailable(Splash_Activity.this)) {
                            // A null result, where no response was parsed, gets the same offline
                            // and online handling as an unknown code.
                            DialogUtil.show2Btn(Splash_Activity.this,
                                    getString(R.string.dialog_network_connect_fail_title),
                                    getString(R.string.dialog_network_connect_fail_msg),
                                    null,
                                    getString(R.string.dialog_network_connect_fail_btn),
                                    getString(R.string.dialog_cancel_btn),
                                    "N",
                                    new DialogUtil.OnOkCancel() {

                                        @Override
                                        public void ok() {
                                            loginWithAccount();
                                        }

                                        @Override
                                        public void cancel() {
                                            ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                                            currMove = HANDLER_LOGIN;
                                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                        }
                                    });
                        } else {
                            ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                            currMove = HANDLER_LOGIN;
                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                        }
                    }

                }

            });

        } else {
            // With no saved credentials, this is the same delayed move to the login screen as when
            // login_passed is not set.
            currMove = HANDLER_START;
            // 정지시간이 끝난후 엑티비티 이동
            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL);
        }
    }
    /**
     * Called after requestFacebook, requestGoogle, requestApple or a successful Kakao callback. It
     * uses the same code handling as loginWithAccount, but the request is ApiManager.loginwithsns.
     * The offline retry reruns only this method, not the provider token step, so the token saved
     * earlier is reused.
     */
    private void loginWithSNS() {

        Setting.set(this, "execute_first", false);
        ATask.executeVoid(new ATask.OnTask() {

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                loginData = ApiManager.loginwithsns(Splash_Activity.this);
            }

            @Override
            public void onPost() {
                if (loginData != null) {
                    // Success saves the login data and sets login_passed before HANDLER_MAIN is
                    // posted, with or without the system message dialog.
                    if ("001".equals(loginData.code)) {

                        currMove = HANDLER_MAIN;

                        if (loginData.system_data != null) {

                            DialogUtil.showSystemMessage(Splash_Activity.this, loginData.system_data,
                                    new DialogUtil.OnOk() {

                                        @Override
                                        public void ok() {
                                            UserInfo.setLoginData(Splash_Activity.this, loginData);
                                            Setting.set(Splash_Activity.this,
                                                    "login_passed", true);
                                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                        }

                                    });
                        } else {
                            UserInfo.setLoginData(Splash_Activity.this, loginData);
                            Setting.set(Splash_Activity.this, "login_passed", true);
                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                        }
                    } else if ("016".equals(loginData.code)
                            || "099".equals(loginData.code)) {
                        // Codes "016" and "099" clear login_passed, so the next launch starts from
                        // the first-run path instead of repeating the SNS login.
                        if (loginData.system_data != null) {
                            DialogUtil.showSystemMessage(Splash_Activity.this, loginData.system_data,
                                    new DialogUtil.OnOk() {

                                        @Override
                                        public void ok() {
                                            currMove = HANDLER_LOGIN;
                                            Setting.set(Splash_Activity.this,
                                                    "login_passed", false);
                                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                        }
                                    });
                        } else {
                            currMove = HANDLER_LOGIN;
                            Setting.set(Splash_Activity.this, "login_passed", false);
                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                        }
                    } else {
                        // An unknown code and a null result both end on the login screen unless
                        // the user retries from the offline dialog.
                        if (!NetUtil.isNetworkAvailable(Splash_Activity.this)) {
                            DialogUtil.show2Btn(Splash_Activity.this,
                                    getString(R.string.dialog_network_connect_fail_title),
                                    getString(R.string.dialog_network_connect_fail_msg),
                                    null,
                                    getString(R.string.dialog_network_connect_fail_btn),
                                    getString(R.string.dialog_cancel_btn),
                                    "N",
                                    new DialogUtil.OnOkCancel() {

                                        @Override
                                        public void ok() {
                                            loginWithSNS();
                                        }

                                        @Override
                                        public void cancel() {
                                            ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                                            currMove = HANDLER_LOGIN;
                                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                        }
                                    });
                        } else {
                            ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                            currMove = HANDLER_LOGIN;
                            handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                        }
                    }
                } else {
                    if (!NetUtil.isNetworkAvailable(Splash_Activity.this)) {
                        DialogUtil.show2Btn(Splash_Activity.this,
                                getString(R.string.dialog_network_connect_fail_title),
                                getString(R.string.dialog_network_connect_fail_msg),
                                null,
                                getString(R.string.dialog_network_connect_fail_btn),
                                getString(R.string.dialog_cancel_btn),
                                "N",
                                new DialogUtil.OnOkCancel() {

                                    @Override
                                    public void ok() {
                                        loginWithSNS();
                                    }

                                    @Override
                                    public void cancel() {
                                        ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                                        currMove = HANDLER_LOGIN;
                                        handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                                    }
                                });
                    } else {
                        ToastUtil.show(Splash_Activity.this, R.string.login_fail);
                        currMove = HANDLER_LOGIN;
                        handler.sendEmptyMessageDelayed(currMove, MOVE_INTERVAL_S);
                    }
                }

            }

        });

    }

    /**
     * Fetches the default site keys before any login work. A non-empty site or itemshop value
     * overwrites its saved key, while an empty field or a failed fetch keeps the old values.
     * init_login runs in onPost either way, so a failed fetch does not stop startup.
     */
    private void init_default_site() {
        ATask.executeVoid(new ATask.OnTask() {

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                resultDefaultSite = ApiManager.getDefaultSite(Splash_Activity.this);

            }

            @Override
            public void onPost() {
                if (resultDefaultSite != null && resultDefaultSite.default_site != null) {
                    if (resultDefaultSite.default_site.site != null && resultDefaultSite.default_site.site.length() > 0) {
                        Setting.set(Splash_Activity.this, "default_site_key", resultDefaultSite.default_site.site);
                    }
                    if (resultDefaultSite.default_site.itemshop != null && resultDefaultSite.default_site.itemshop.length() > 0) {
                        Setting.set(Splash_Activity.this, "default_itemshop_key", resultDefaultSite.default_site.itemshop);
                    }
                }
                init_login();
            }
        });
    }

    /**
     * onPost does nothing, so startup does not wait for the tracking call; the result only lands
     * in resultOpenTracking.
     */
    private void set_push_open_tracking() {
        ATask.executeVoid(new ATask.OnTask() {

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                resultOpenTracking = ApiManager.setPushOpenTracking(Splash_Activity.this, p_seq, e_seq);
            }

            @Override
            public void onPost() {
            }

        });
    }

    /**
     * Fetches mission data for p_seq. goMain runs in onPost even when missionData is null, and in
     * that case it skips the popup.
     */
    private void getMissionData() {
        ATask.executeVoid(new ATask.OnTask() {

            @Override
            public void onPre() {
            }

            @Override
            public void onBG() {
                missionData = ApiManager.GetMissionData4Push(Splash_Activity.this, p_seq);
            }

            @Override
            public void onPost() {
                goMain();
            }

        });
    }

    /**
     * Guards onResume, so a later resume, such as after a dialog or returning to this screen, does
     * not read extras or start the login chain again.
     */
    private boolean loginChainStarted = false;

    @Override
    protected void onResume() {
        // Push extras must be read before the login chain starts, because HANDLER_MAIN and goMain
        // read p_seq, push_type, push_run and m_seq. The fields and the chain are set up on the
        // first resume only.
        if (!loginChainStarted) {
            loginChainStarted = true;
            getExtra();

            init_default_site();
        }

        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages with the current currMove code, so a delayed move does not open
        // a screen after the splash is destroyed.
        handler.removeMessages(currMove);
    }

    /**
     * The push target: the mission URL for the mission popup, or the value turned into a
     * notification URI for the web view. It is set to null once used.
     */
    String push_run;

    /**
     * Copies the push extras into fields, and any missing extra leaves its field null. Open
     * tracking starts here when push_pseq is non-empty and content_needtracking is anything but
     * "N".
     */
    private void getExtra() {

        push_run = getIntent().getStringExtra("push_run");
        push_msg_type = getIntent().getStringExtra("push_msg_type");
        p_seq = getIntent().getStringExtra("push_pseq");
        e_seq = getIntent().getStringExtra("push_eseq");
        m_seq = getIntent().getStringExtra("push_mseq");
        push_type = getIntent().getStringExtra("push_type");
        content_comparemseq = getIntent().getStringExtra("content_comparemseq");
        content_needlogin = getIntent().getStringExtra("content_needlogin");
        need_tracking = getIntent().getStringExtra("content_needtracking");
        if (!"N".equalsIgnoreCase(need_tracking)) {
            if (p_seq != null && p_seq.length() > 0) {
                set_push_open_tracking();
            }
        }
        // 스코어

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            System.out.println("내 스코어 extras not null");
            // Bundle.getBoolean returns false when the key is absent, so a launch without
            // go_my_score resets the static flag.
            go_my_score = extras.getBoolean("go_my_score");
        } else {
            System.out.println("내 스코어 extras null");
        }
    }
    /**
     * Starts Main_Activity first and then any push screen, so the popup or web view is started
     * after it, and the splash finishes last. For example, a non-mission push with push_mseq "M1",
     * content_comparemseq "Y" and a logged-in mseq "M2" skips the web view, while
     * content_comparemseq "N" or a matching "M1" shows it when push_run is non-empty.
     */
    protected void goMain() {

        Logg.d("Splash_Activity :: goMain() :: push_msg_type:" + push_msg_type + ", push_run:" + push_run);
        System.out.println("내 스코어 " + go_my_score);
        final Intent intent = new Intent(this, Main_Activity.class);
        // face_url is forwarded only when it is non-empty.
        if (isFaceUrl()) {
            intent.putExtra("face_url", faceURL);
        }
        UIUtil.startActivity(Splash_Activity.this, intent);

        ((ApplicationController) getApplicationContext()).setUserProperty();
        if (p_seq != null && p_seq.length() > 0) {
            if (push_type != null && "mission".equalsIgnoreCase(push_type)) {
                // The popup opens only for mission codes "001" or "002". push_run is cleared
                // either way, so a mission URL is never also opened as a regular push.
                if (missionData != null && ("001".equals(missionData.code) || "002".equals(missionData.code))) {
                    showPopupSnsMission();
                }
                push_run = null;
            } else {
                if (m_seq == null
                        || "N".equalsIgnoreCase(content_comparemseq)
                        || m_seq.equalsIgnoreCase(UserInfo.getMSeq(this))) {
                    if (push_run != null && push_run.length() > 0) {
                        showPushContents();
                        push_run = null;
                    }
                }
            }
            // Cleared once the push has been handled.
            p_seq = null;
        }
        finish();
    }

    /**
     * Copies the mission fields into extras and passes push_run as mission_url. sns_list is joined
     * with commas: for example, types facebook and kakao become "facebook,kakao". A null or empty
     * list leaves the sns_list extra out.
     */
    private void showPopupSnsMission() {
        final Intent intent = new Intent(this, popupMissionActivity.class);
        if (missionData != null) {
            intent.putExtra("score", missionData.score);
            intent.putExtra("popup_msg", missionData.popup_msg);
            intent.putExtra("sns_msg", missionData.sns_msg);
            intent.putExtra("hashtag", missionData.hashtag);
            intent.putExtra("mission_url", push_run);
            intent.putExtra("share_sns_img_url", missionData.share_sns_img_url);
            intent.putExtra("skillup_history_url", missionData.skillup_history_url);
            if (missionData.sns_list != null && missionData.sns_list.size() > 0) {
                String availableSNS = "";
                for (snsItem item : missionData.sns_list) {
                    if (availableSNS.length() > 0) {
                        availableSNS += ("," + item.sns_type);
                    } else {
                        availableSNS += item.sns_type;
                    }
                }
                intent.putExtra("sns_list", availableSNS);
            }
        }
        UIUtil.startActivity(Splash_Activity.this, intent);
        push_run = null;
    }

    // 	 푸시 발송시 요청했던 캠페인 url 로 이동
    private void showPushContents() {

        // A content_needlogin of "N" (any case) builds the notification_not_login URI and passes
        // two extra true flags. Any other value, including an absent extra, uses the notification
        // URI.
        if ("N".equalsIgnoreCase(content_needlogin)) {
            UIUtil.startActivityForWebView(Splash_Activity.this, ApiManager.getMoveToURI(this, "notification_not_login", push_run), null, true, true);
        } else {
            UIUtil.startActivityForWebView(Splash_Activity.this, ApiManager.getMoveToURI(this, "notification", push_run), null);
        }
    }

    public void requestKakao() {
        // loginWithSNS runs only when the helper reports no error and a non-null user id. The user
        // is read only after the error check.
        KakaoSdkHelper.INSTANCE.updateUserAccountInfoByKakao(this, (user, throwable) -> {
            if (throwable == null && user.getId() != null) {
                loginWithSNS();
            }
            return null;
        });
    }

    /**
     * Set while a silent sign-in is outstanding and cleared when its listener runs; onRestart uses
     * it to ask again.
     */
    private boolean googleSignInPending = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        // The sign-in listener was dropped when the activity stopped, so the request is made again.
        if (googleSignInPending) {
            requestGoogle();
        }
    }

    // 구글 요청
    private void requestGoogle() {

        // silentSignIn uses a previously granted account without showing UI. The listener is tied
        // to this activity, so it is not called once the activity has stopped; onRestart asks
        // again.
        googleSignInPending = true;
        Task<GoogleSignInAccount> task = mGoogleSignInClient.silentSignIn();
        task.addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                googleSignInPending = false;
                // Clearing the flag first means a later onRestart does not repeat a request that
                // has already finished.
                handleSignInResult(task);
            }
        });

    }
    // 애플 요청
    private void requestApple() {
        // No provider call is made for Apple. The method sets login_type to false and kind_sns to
        // apple_web, writes the saved user_token and email back with the values just read, copies
        // the email into JoinData, and logs in with them.
        Setting.set(Splash_Activity.this, "login_type", false);
        Setting.getEditor(Splash_Activity.this)
                .putString("kind_sns", "apple_web")
                .putString("user_token", Setting.getString(this, "user_token"))
                .putString("email", Setting.getString(this, "email"))
                .commit();
        JoinData.email = Setting.getString(this, "email");
        loginWithSNS();

    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the silent sign-in failed. The catch opens the
            // login screen after 500 ms and leaves login_passed as it was.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // 1. 가져오기
            String idToken = account.getIdToken();
            // 2. 서버로 전송
            Setting.set(this, "login_type", false);
            // String.valueOf stores a null ID token as the text "null" instead of throwing.
            Setting.getEditor(Splash_Activity.this)
                    .putString("kind_sns", "google")
                    .putString("user_token", String.valueOf(idToken))
                    .commit();
            loginWithSNS();

        } catch (ApiException e) {
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            currMove = HANDLER_LOGIN;
            handler.sendEmptyMessageDelayed(currMove, 500);
        }
    }

    private void requestFacebook() {

        // Uses the SDK's cached access token. Only a present, unexpired token is saved as
        // user_token for loginWithSNS; otherwise the login screen opens after 500 ms.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null && accessToken.isExpired() == false) {
            String jsonResult = accessToken.getToken();
            Setting.set(this, "login_type", false);
            Setting.getEditor(Splash_Activity.this)
                    .putString("kind_sns", "facebook")
                    .putString("user_token", String.valueOf(jsonResult))
                    .commit();

            loginWithSNS();
        } else {
            currMove = HANDLER_LOGIN;
            handler.sendEmptyMessageDelayed(currMove, 500);
        }

    }
}
