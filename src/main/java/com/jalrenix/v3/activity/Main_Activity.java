/*
 * Hosts the app's main screen: a tab host of four fragments driven by a bottom navigation bar, a
 * side drawer listing the user's cards, and a check-in button that a phone shake can also open.
 * onCreate builds the layout, registers a broadcast receiver, then starts server fetches through
 * ATask, whose background step stores a result in a field and whose post step updates the UI from
 * that field. Card data flows from get_card_infos into the static my_card_list, then through
 * slide_items into the drawer's MenuAdapter. The chosen card's c_seq is written to UserInfo and
 * announced by broadcast. Other screens talk back through broadcasts and activity results, and
 * resume positions kept in PermissionUtil and GpsUtil let onResume finish a location flow after
 * the user returns from system settings.
 */
package com.jalrenix.v3.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Browser;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.LorvaBex.Banner;
import com.LorvaBex.CARDAndBanner;
import com.LorvaBex.Card;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalrenix.v3.CustomBottomNavigationView;
import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.bean.PopupItem;
import com.jalrenix.v3.activity.menudrawer.MenuAdapter;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.check_in.SmartCheckinActivity;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;
import com.jalrenix.v3.home.fragment.Activity_Home_PlayData_Chart;
import com.jalrenix.v3.home.fragment.Container_Home_;
import com.jalrenix.v3.home.fragment.Fragment_Ranking;
import com.jalrenix.v3.home.fragment.bean.CardList;
import com.jalrenix.v3.home.fragment.bean.MainNoticeInfo;
import com.jalrenix.v3.playnavi.fragment.Fragment_PlayNavi;
import com.jalrenix.v3.shop.Container_Shop_;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.LoginHelper;
import com.jalrenix.v3.util.NotificationUtil;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.locale.GpsUtil;
import com.jalrenix.v3.util.net.CacheUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.MissionData;
import com.jalrenix.v3.util.net.api.bean.UpdateSession;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.net.api.bean.snsItem;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.PermissionUtil;
import com.jalrenix.v3.util.ui.PhoenixSchemeUtil;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.widget.WidgetRunCheckerService;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import net.simonvt.widget.MenuDrawerManager;

/**
 * Acts as the click listener for its own tab indicator and drawer buttons, routed by view identity
 * in onClick, and as the accelerometer listener between onResume and onPause.
 */
public class Main_Activity extends FragmentActivity implements View.OnClickListener, SensorEventListener {
    static final String TAG = "Main_Activity";

    private GoogleSignInClient mGoogleSignInClient;

    static final String GA_TAG_POPUP = "W_promotion_popup";
    static final String GA_TAG_CARDMENU = "CardMenu";

    /**
     * Written by the background step of getAuthTokenForSSO and read by its post step, so it only
     * holds a value once that request has returned.
     */
    private String authTokenForSSO;

    /**
     * Shake bookkeeping for onSensorChanged: the timestamp of the last accepted shake decides both
     * the slop window and when the count starts over.
     */
    private int mShakeCount = 0;
    private long mShakeTimestamp = 0L;
    Sensor accelater;
    SensorManager sensorManager;


    /**
     * Measured in multiples of gravity, not m/s². A phone at rest reads about 1.0, so only a sharp
     * jolt of more than 2.7 g counts as a shake.
     */
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    /**
     * A second reading above the threshold within 500 ms of the last accepted one is treated as
     * the same shake and ignored.
     */
    private static final int SHAKE_SLOP_TIME_MS = 500;
    /**
     * When more than 3000 ms pass between accepted shakes, mShakeCount drops back to zero before
     * it is incremented again.
     */
    private static final int SHAKE_COUNT_RESET_TIME_MS = 3000;


    MainViewModel viewModel;
    /**
     * The push fields below are filled by getExtra from the launching intent. A non-empty p_seq is
     * what marks the launch as coming from a push.
     */
    String p_seq = null;
    String push_msg_type = null;
    String push_run;
    String e_seq;
    String m_seq;
    String push_type;
    MissionData missionData;
    String content_comparemseq;
    String content_needlogin;
    /**
     * Starts as "Y". getExtra overwrites it from the intent, and any value other than "N"
     * (case-insensitive), including null, lets the open-tracking call run.
     */
    String need_tracking = "Y";
    boolean resultOpenTracking = false;

    /**
     * Fetches an auth token from the server and, if one comes back, hands it to whatever app
     * answers the ACTION_VIEW return-auth URI, together with the stored login card and member
     * sequences. onCreate calls it when the launching intent's data host is "requestAuth".
     */
    private void getAuthTokenForSSO() {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                authTokenForSSO = ApiManager.requestAuthToken(Main_Activity.this);
            }

            @Override
            public void onPost() {
                // A null or empty token means nothing is launched and the request ends without
                // feedback.
                if (authTokenForSSO != null && !authTokenForSSO.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("phalanx://returnAuth"));
                    intent.putExtra("authToken", authTokenForSSO);
                    // The sequences come from the Setting keys saved at login, not from UserInfo,
                    // so they reflect the last login rather than a card picked later in the
                    // drawer.
                    String c_seq = Setting.getString(Main_Activity.this, "login_c_seq");
                    String m_seq = Setting.getString(Main_Activity.this, "login_m_seq");
                    intent.putExtra("c_seq", c_seq);
                    intent.putExtra("m_seq", m_seq);
                    Main_Activity.this.startActivity(intent);
                }
            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Reports to the server that the push identified by p_seq and e_seq was opened. The result
     * lands in resultOpenTracking and nothing in the post step reads it.
     */
    private void set_push_open_tracking() {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                // p_seq and e_seq are read when the background step runs, so getExtra must have
                // set them before this call.
                resultOpenTracking = ApiManager.setPushOpenTracking(Main_Activity.this, p_seq, e_seq);
            }

            @Override
            public void onPost() {

            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Loads the mission details for the push in p_seq, then always opens the mission popup, even
     * when the fetch returned null.
     */
    private void getMissionData() {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                missionData = ApiManager.GetMissionData4Push(Main_Activity.this, p_seq);
            }

            @Override
            public void onPost() {
                showPopupSnsMission();
            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Opens popupMissionActivity with the mission fields as extras. When missionData is null the
     * activity is started with no mission extras at all.
     */
    private void showPopupSnsMission() {
        Intent intent = new Intent(this, popupMissionActivity.class);
        if(missionData != null) {
            intent.putExtra("score", missionData.score);
            intent.putExtra("popup_msg", missionData.popup_msg);
            intent.putExtra("sns_msg", missionData.sns_msg);
            intent.putExtra("hashtag", missionData.hashtag);
            intent.putExtra("mission_url", push_run);
            intent.putExtra("share_sns_img_url", missionData.share_sns_img_url);
            intent.putExtra("skillup_history_url", missionData.skillup_history_url);

            // Joins the sns types with commas and no trailing separator, for example types a, b
            // and c become "a,b,c". An empty or null list leaves the sns_list extra out.
            if(missionData.sns_list != null && missionData.sns_list.size() > 0) {
                String snslist = "";
                for(snsItem item : missionData.sns_list) {
                    if(snslist.length() > 0) {
                        snslist += "," + item.sns_type;
                    }
                    else {
                        snslist += item.sns_type;
                    }
                }
                intent.putExtra("sns_list", snslist);
            }
        }
        UIUtil.startActivity(this, intent);
        // push_run is cleared after launch so the same push link is not replayed by a later pass.
        push_run = null;
    }

    /**
     * Opens the push link in the in-app web view. A content_needlogin of "N" routes through the
     * "notification_not_login" target with two extra true flags, and any other value, including
     * null, uses "notification".
     */
    private void showPushContents() {
        if ("N".equalsIgnoreCase(content_needlogin)) {
            UIUtil.startActivityForWebView(this
                    , ApiManager.getMoveToURI(this, "notification_not_login", push_run), null, true, true);
        } else {
            UIUtil.startActivityForWebView(this
                    , ApiManager.getMoveToURI(this, "notification", push_run),  null);
        }
    }

    /**
     * Downloads the machine resource list and passes it to MachineInfo so other screens can look
     * machines up. It is started once from onCreate.
     */
    private void init_machine_resource() {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                machineList = ApiManager.getMachineResource(Main_Activity.this);
            }

            @Override
            public void onPost() {
                MachineInfo.setMachineData(getApplicationContext(), machineList);
            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Result of the session check in init_session_update. It is replaced on every onResume.
     */
    private UpdateSession update_session;

    /**
     * Checks the session with the server on every onResume, acts on its status code, then
     * registers the device for notifications.
     */
    private void init_session_update() {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                update_session = ApiManager.getUpdateSession(Main_Activity.this);
            }

            @Override
            public void onPost() {
                if (update_session != null) {
                    // Codes "016" and "099" show the server's system message, when one is present,
                    // and leave the screen open.
                    if ("016".equals(update_session.code) || "099".equals(update_session.code)) {
                        if (update_session.system_data != null) {
                            DialogUtil.showSystemMessage(Main_Activity.this, update_session.system_data, null);
                        }
                    } else if ("007".equals(update_session.code)) {
                        Intent intent = new Intent(Main_Activity.this, Splash_Activity.class);
                        UIUtil.startActivity(Main_Activity.this, intent);
                        finish();
                    }
                    // Runs for every non-null response, including the "007" case after finish()
                    // has been called. A null response skips both the dialog and the device
                    // registration.
                    init_notification_device();
                }
            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Sends the device's notification registration to the server in the background. Nothing is
     * done with the outcome.
     */
    private void init_notification_device() {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                ApiManager.setNotification(Main_Activity.this);
            }

            @Override
            public void onPost() {

            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Sends one notification preference, such as type "main" with "N", to the server. The post
     * step does nothing, so a failed call is not reported.
     */
    private void init_notification(final String type, final String is_enabled) {
        ATask.executeVoid(new ATask.OnTask() {
            @Override
            public void onBG() {
                ApiManager.setNotification(Main_Activity.this, type, is_enabled);
            }

            @Override
            public void onPost() {

            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Static and shared: get_card_infos replaces it with a sorted list, and slide_items,
     * set_card_position, initializeSendbird and the drawer click handler all read it.
     */
    public static ArrayList<Card> my_card_list = new ArrayList<Card>();
    /**
     * Filled by listinit. Its code field decides whether the drawer list is rebuilt.
     */
    public CardList mCardList;

    /**
     * Latest combined card and banner response. get_card_infos checks it for null parts before
     * using it.
     */
    public CARDAndBanner cardAndBanner;

    /**
     * Latest notice counts from init_notice. setPlayNaviBadge and setItemShopBadge read it without
     * a null check, so it must have been loaded before either runs.
     */
    public MainNoticeInfo mNoticeInfo;

    int tabRes[];
    int currTabRes[];
    TextView txts[];

    TextView txt_account;
    TextView txt_id;
    TextView btn_menu;
    TextView btn_shop;
    TextView btn_itemshop;

    TextView btn_playnavi;
    TextView btn_more;
    TextView txt_card_title;
    TextView txt_cardlist;
    TextView txt_profile_icon;

    Button btn_cardlist;
    Button btn_logout;

    TextView txt_playnavi_badge;
    TextView txt_itemshop_badge;

    /**
     * Wraps the whole content view and the side menu. setMenuDrawerLayout creates it, and
     * onBackPressed and menuOpen drive it.
     */
    public MenuDrawerManager mMenuDrawer;
    ListView mList;

    /**
     * Static, so other classes can reach the drawer adapter and tab host. Each onCreate overwrites
     * them with this instance's objects.
     */
    public static MenuAdapter mAdapter;
    public static FragmentTabHost mTabHost;
    TabWidget mTabWidget;
    LinearLayout layout_menudrawer;
    public CustomBottomNavigationView customBottomNavigationView;

    /**
     * Tab tags used with findFragmentByTag. setLayout registers fragments under four of them, and
     * TAB_MORE_TAG is never given to addTab here.
     */
    public static final String TAB_MENU_TAG = "tab1";
    public static final String TAB_PLAYNAVI_TAG = "tab2";
    public static final String TAB_SHOP_TAG = "tab3";
    public static final String TAB_RANKING_TAG = "tab4";
    public static final String TAB_MORE_TAG = "tab5";

    /**
     * These are passed to setCurrentTab, which counts tabs in the order setLayout adds them, not
     * by tag.
     */
    public static final int TAB_MENU_ID = 0;
    public static final int TAB_PLAYNAVI_ID = 1;
    public static final int TAB_SHOP_ID = 2;
    public static final int TAB_ITEMSHOP_ID = 3;
    public static final int TAB_MORE_ID = 4;
    int currTab = 0;

    public int card_index = 1;
    public List<Banner> banner_list = new ArrayList<Banner>();
    public static List<Card> items;
    /**
     * Drawer row of the active card. set_card_position and the drawer click handler set it.
     */
    public int mActivePosition = 0;

    /**
     * Set when the user opens the account or card-list pages, so the next set_card_position
     * broadcasts a card selection once and clears it.
     */
    public boolean isChangeCardInfo = false;

    /**
     * Makes listinit start the full notice fetch only on its first completed run.
     */
    boolean isFirst = true;
    /**
     * Lets event popups be fetched only on the first completed notice fetch, however many times
     * init_notice runs.
     */
    boolean enablePopup = true;
    List<PopupItem> popuplist;
    /**
     * State of the "don't show again" checkbox in the event popup currently on screen.
     */
    boolean popup_check = false;

    public List<MachineItem> machineList = new ArrayList<MachineItem>();

    /**
     * Last bottom-navigation choice. action_4 reads it to avoid overwriting TAB_MORE_ID.
     */
    public int now_position = 0;
    public boolean shop_click = false;
    /**
     * Becomes true after the first card fetch that returns code "001". onResume then asks for a
     * card refresh through a broadcast.
     */
    public boolean card_info_getted = false;
    /**
     * Values for init_notice's type argument. Each one selects which badges and broadcasts follow
     * a notice fetch.
     */
    public static final int TYPE_NOTICE_ALL = 0;
    public static final int TYPE_NOTICE_NEWS = 1;
    public static final int TYPE_NOTICE_PLAYNAVI = 2;
    public static final int TYPE_NOTICE_ITEMSHOP = 3;
    public static final int TYPE_NOTICE_NEWS_AND_ITEMSHOP = 4;
    public static final int TYPE_NOTICE_ALL_FROM_PLAYNAVI = 5;

    /**
     * The order matters here. The sensor and sign-in client are prepared first, then the views,
     * because registerReceiver and the fetch callbacks use mTabHost and mAdapter, which setLayout
     * creates. Card data is loaded next, and the intent's deep-link extras are handled last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        hideKeyboard();

        ApplicationController.isDartAppRun = true;
        // Only the sensor is looked up here. The listener is attached in onResume and detached in
        // onPause, so shakes are not read while the screen is in the background.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelater = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // setMenuDrawerLayout, called next by setLayout, sets the same layout again through
        // MenuDrawerManager so the drawer wraps it.
        setContentView(R.layout.activity_main);
        setLayout();
        registerReceiver();
        setViewModel();
        init_machine_resource();

        // Runs only when the card fetch succeeds with code "001". For the nation codes in the
        // list, the push-agreement dialog is shown once per install, because
        // "permission_account_first" is set to false right after.
        get_card_infos(() -> {
            for(int i = 0; i< Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG.length; i++) {
                if (Const_VALUE.LIST_NATION_SHOW_PUSH_AGREEMENT_DIALOG[i].equalsIgnoreCase(UserInfo.getNationCode(getApplicationContext())) &&
                        Setting.getBoolean(Main_Activity.this, "permission_account_first", true)) {
                    showPushAgreeDialog();
                    Setting.set(Main_Activity.this, "permission_account_first", false);
                }
            }
            initializeSendbird();
        });

        // Only one deep link is handled per launch: a "requestAuth" data host wins over
        // "face_url", which wins over "join_url", and empty extras are skipped.
        Intent intent = getIntent();
        String goTo = intent.getStringExtra("face_url");
        String joinCode = intent.getStringExtra("join_url");
        Uri uri = intent.getData();
        if(uri != null && uri.getHost().equals("requestAuth")) {
            getAuthTokenForSSO();
        }
        else if (goTo != null && !goTo.isEmpty()) {
            UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, null, goTo), null);
        }
        else if (joinCode != null && !joinCode.isEmpty()) {
            UIUtil.startActivityForWebView(this, ApiManager.getMoveToURI(this, null, joinCode), null);

        }
    }

    /**
     * Creates or reuses the activity-scoped view model and starts its check for a registered face,
     * using the stored member and card sequences.
     */
    private void setViewModel() {
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.checkFaceRegistered(UserInfo.getMSeq(this), UserInfo.getCSeq(this));

    }

    /**
     * Looks up the card whose c_seq matches the stored one and passes its image, name and class
     * name, with the saved FCM token, to the view model's chat initializer. If no card matches,
     * nothing is initialized.
     */
    private void initializeSendbird(){
        String c_seq = UserInfo.getCSeq(this);
        Card selectedCard = null;
        for(Card card : my_card_list){
            if(card.c_seq.equals(c_seq)) {
                selectedCard = card;
                break;
            }
        }

        if(selectedCard == null) return;

        // The chat user id is the card sequence with a "chat_" prefix, so c_seq "42" gives
        // "chat_42".
        String userId = "chat_"+c_seq;
        String profileUrl = selectedCard.image_url;
        String nickname = selectedCard.name;
        String categoryName = selectedCard.class_name;
        String fcmToken = Setting.getString(this, "fcm_token");

        viewModel.initializeSendbird(userId, profileUrl, nickname, categoryName, fcmToken);
    }

    /**
     * Forwards results of the shop-event picker screens to listening fragments as one broadcast
     * action. Result code 1 carries coordinates, 2 carries a date, and any other code sends
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logg.d(TAG +" :: onActivityResult() :: resultCode = " + resultCode);
        Intent intent = new Intent().setAction("broadcast_shopevent_result_key");
        switch(resultCode) {
            // shop event position result
            case 1:
                // Missing extras fall back to 0.0 and 0, so receivers get a zero position or date
                // rather than nothing.
                double latitude = data.getDoubleExtra("shop_event_latitude", 0.0);
                double longitude = data.getDoubleExtra("shop_event_longitude", 0.0);
                Logg.d(TAG +" :: onActivityResult() :: SHOP_EVENT_POS_RESULT_KEY latitude : " + latitude);
                Logg.d(TAG +" :: onActivityResult() :: SHOP_EVENT_POS_RESULT_KEY longitude : " + longitude);
                intent.putExtra("shop_event_latitude", latitude);
                intent.putExtra("shop_event_longitude", longitude);
                sendBroadcast(intent);
                break;
            // shop event date result
            case 2:
                long date = data.getLongExtra("shop_event_date", 0);
                Logg.d(TAG +" :: onActivityResult() :: SHOP_EVENT_DATE_RESULT_KEY date : " + date);
                intent.putExtra("shop_event_date", date);
                sendBroadcast(intent);
                break;
        }
    }


    /**
     * The receiver is unregistered before super.onDestroy, and the application cache is cleared
     * afterwards using the application context, which outlives this activity.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
        CacheUtil.clearApplicationCache(getApplicationContext(), null);
    }


    /**
     * Runs on every return to the screen. It re-checks the session, refreshes cards once the first
     * fetch has succeeded, reattaches the shake listener, and finishes any pending location flow.
     */
    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        init_session_update();

        if (card_info_getted)
            sendBroadcast(new Intent().setAction("broadcast_card_request_key"));

        // go_my_score is a static one-shot flag. It is cleared before the chart opens so a later
        // resume does not open the chart again.
        if (Splash_Activity.go_my_score) {
            Splash_Activity.go_my_score = false;
            Intent s = new Intent(this, Activity_Home_PlayData_Chart.class);
            UIUtil.startActivity(this, s, Activity_Home_PlayData_Chart.TAB_RATING);

        }

        sensorManager.registerListener(this, accelater, SensorManager.SENSOR_DELAY_NORMAL);

        // Exactly one pending flow is handled per resume, tried in the order main permission, main
        // GPS, shop permission, shop GPS. Each branch resets its resume position to the default so
        // it runs only once after the user returns from settings.
        if (PermissionUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_PERMISSION_MAIN) {
            Logg.d(TAG +" :: onResume() :: 1. RESUME_POS_SETTING_PERMISSION_MAIN");
            // Request code 3 is the same code onRequestPermissionsResult treats as the location
            // request.
            if (PermissionUtil.checkPermission(this, 3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                // If GPS is on, the shop-event screen is shown right away. Otherwise the helper is
                // expected to show its dialog and record RESUME_POS_SETTING_GPS_MAIN, so the
                // second branch picks it up on the next resume.
                if (GpsUtil.checkGpsStatusAndShowDialog(Main_Activity.this, getApplicationContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN)) {
                    sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
                }
            }
            PermissionUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        } else if (GpsUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_GPS_MAIN) {
            Logg.d(TAG +" :: onResume() :: 2. RESUME_POS_SETTING_GPS_MAIN");
            if (GpsUtil.checkGpsStatus(getApplicationContext())) {
                sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
            }
            GpsUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        } else if (PermissionUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_PERMISSION_SHOP) {
            Logg.d(TAG +" :: onResume() :: 3. RESUME_POS_SETTING_PERMISSION_SHOP");
            if (PermissionUtil.checkPermission(this, 3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                if (GpsUtil.checkGpsStatusAndShowDialog(Main_Activity.this, getApplicationContext(), true, Const_VALUE.RESUME_POS_SETTING_GPS_SHOP)) {
                    sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
                }
            }
            PermissionUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        } else if (GpsUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_GPS_SHOP) {
            Logg.d(TAG +" :: onResume() :: 4. RESUME_POS_SETTING_GPS_SHOP");
            if (GpsUtil.checkGpsStatus(getApplicationContext())) {
                sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
            }
            GpsUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        }
    }

    /**
     * Routes the location-permission answer by where the request started, read from
     * PermissionUtil's call position. A grant moves on to the GPS check, and a denial shows the
     * rationale dialog with the resume position to come back to.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logg.d(TAG +" :: onRequestPermissionsResult() :: ");

        // location permission request
        if (requestCode == 3) {
            int position = PermissionUtil.getCallPosition();
            Logg.d(TAG +" :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION call position : " + position);

            if (position == Const_VALUE.CALL_POS_SHOP) {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    Logg.d(TAG +" :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 1-1.Permission Success");
                    if (GpsUtil.checkGpsStatusAndShowDialog(Main_Activity.this, getApplicationContext(), true, Const_VALUE.RESUME_POS_SETTING_GPS_SHOP)) {
                        sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
                    }
                } else {
                    Logg.d(TAG +" :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 1-2.Permission Fail");
                    PermissionUtil.showRationalDialog(this, 3, Const_VALUE.RESUME_POS_SETTING_PERMISSION_SHOP);
                }
            } else if (position == Const_VALUE.CALL_POS_MAIN_LOCATION_SERVICE) {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    Logg.d(TAG +" :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 2-1.Permission Success");
                    if (GpsUtil.checkGpsStatusAndShowDialog(Main_Activity.this, getApplicationContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN)) {
                        sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
                    }
                } else {
                    Logg.d(TAG +" :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 2-2.Permission Fail");
                    PermissionUtil.showRationalDialog(this, 3, Const_VALUE.RESUME_POS_SETTING_PERMISSION_MAIN);
                }
            } else {
                // Any other call position shows only the GPS dialog after a grant, without a
                // follow-up broadcast.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    Logg.d(TAG +" :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 3-1.Permission Success");
                    GpsUtil.checkGpsStatusAndShowDialog(Main_Activity.this, getApplicationContext(), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN);
                } else {
                    Logg.d(TAG +" :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 3-2.Permission Fail");
                    PermissionUtil.showRationalDialog(this, 3, Const_VALUE.RESUME_POS_SETTING_PERMISSION_MAIN);
                }
            }
            // The call position is reset after every location answer, so a stale position cannot
            // steer the next request.
            PermissionUtil.setCallPosition(Const_VALUE.CALL_POS_DEFAULT);
        }
    }

    /**
     * Reads push extras from the launching intent and acts on them. Nothing happens unless
     * push_pseq is non-empty. Tracking is sent unless tracking is turned off, then a mission push
     * or a content link is handled.
     */
    private void getExtra() {
        p_seq = getIntent().getStringExtra("push_pseq");
        if (p_seq != null && p_seq.length() != 0) {
            push_run = getIntent().getStringExtra("push_run");
            push_msg_type = getIntent().getStringExtra("push_msg_type");
            e_seq = getIntent().getStringExtra("push_eseq");
            m_seq = getIntent().getStringExtra("push_mseq");
            push_type = getIntent().getStringExtra("push_type");
            content_comparemseq = getIntent().getStringExtra("content_comparemseq");
            content_needlogin = getIntent().getStringExtra("content_needlogin");

            need_tracking = getIntent().getStringExtra("content_needtracking");
            if(!"N".equalsIgnoreCase(need_tracking)) {
                if(p_seq != null && p_seq.length() > 0) {
                    set_push_open_tracking();
                }
            }
            // Mission pushes never open push_run as content: it is cleared here, and the mission
            // fetch only starts when missionData already holds code "001".
            if(p_seq != null && p_seq.length() > 0 && push_type != null && "mission".equalsIgnoreCase(push_type)) {
                if(missionData != null) {
                    if("001".equals(missionData.code)) {
                        getMissionData();
                    }
                }
                push_run = null;
            }
            else {
                // When m_seq is present and comparison is not turned off with "N", the link opens
                // only if it matches the signed-in member, so a push meant for another account is
                // ignored. Without m_seq, or with comparison off, the link opens directly.
                if (m_seq != null && !"N".equalsIgnoreCase(content_comparemseq)) {

                    if (m_seq.equalsIgnoreCase(UserInfo.getMSeq(this))) {
                        if (push_run != null && push_run.length() > 0) {
                            showPushContents();
                            push_run = null;
                        }
                    }
                }
                else {
                    if (push_run != null && push_run.length() > 0) {
                        showPushContents();
                        push_run = null;
                    }
                }
            }
            // p_seq is cleared so a second pass over the same intent does nothing.
            p_seq = null;
        }
    }


    /**
     * Pairs with registerListener in onResume, so shake detection only runs while the screen is
     * resumed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }


    /**
     * Gives each tab label a top icon that swaps between normal and selected art. The label views
     * must already exist, so setLayout calls this last.
     */
    public void setTabHostIcon() {
        Drawable tabMenuDrawable = ContextCompat.getDrawable(this, R.drawable.tab_menu_icon_selected);
        Drawable tabMenuDrawableN = ContextCompat.getDrawable(this, R.drawable.tab_menu_icon);
        Drawable tabPlaynaviDrawable = ContextCompat.getDrawable(this, R.drawable.tab_playnavi_icon_selected);
        Drawable tabPlaynaviDrawableN = ContextCompat.getDrawable(this, R.drawable.tab_playnavi_icon);
        Drawable tabShopDrawable = ContextCompat.getDrawable(this, R.drawable.tab_shop_icon_selected);
        Drawable tabShopDrawableN = ContextCompat.getDrawable(this, R.drawable.tab_shop_icon);
        Drawable tabItemshopDrawable = ContextCompat.getDrawable(this, R.drawable.tab_itemshop_icon_selected);
        Drawable tabItemshopDrawableN = ContextCompat.getDrawable(this, R.drawable.tab_itemshop_icon);
        Drawable tabMoreDrawable = ContextCompat.getDrawable(this, R.drawable.tab_more_icon_selected);
        Drawable tabMoreDrawableN = ContextCompat.getDrawable(this, R.drawable.tab_more_icon);

        StateListDrawable drawable1 = createDrawableSelector(tabMenuDrawableN, tabMenuDrawable);
        StateListDrawable drawable2 = createDrawableSelector(tabPlaynaviDrawableN, tabPlaynaviDrawable);
        StateListDrawable drawable3 = createDrawableSelector(tabShopDrawableN, tabShopDrawable);
        StateListDrawable drawable4 = createDrawableSelector(tabItemshopDrawableN, tabItemshopDrawable);
        StateListDrawable drawable5 = createDrawableSelector(tabMoreDrawableN, tabMoreDrawable);

        btn_menu.setCompoundDrawablesWithIntrinsicBounds(null, drawable1, null, null);
        btn_playnavi.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
        btn_shop.setCompoundDrawablesWithIntrinsicBounds(null, drawable3, null, null);
        btn_itemshop.setCompoundDrawablesWithIntrinsicBounds(null, drawable4, null, null);
        btn_more.setCompoundDrawablesWithIntrinsicBounds(null, drawable5, null, null);
    }

    /**
     * StateListDrawable uses the first state set that matches, so the order is significant. A
     * selected tab shows the highlighted icon even when not pressed. A pressed one does too.
     * Anything else, which is not pressed, falls through to the normal icon.
     */
    public static StateListDrawable createDrawableSelector(Drawable normal, Drawable pressedAndSelected) {
        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_selected}, pressedAndSelected);
        sld.addState(new int[]{android.R.attr.state_pressed}, pressedAndSelected);
        sld.addState(new int[]{-android.R.attr.state_pressed}, normal);
        return sld;
    }

    /**
     * Fetches notice counts, then updates badges or broadcasts depending on type. For example,
     * TYPE_NOTICE_NEWS only asks the home tab to refresh its news badge. The event-popup fetch is
     * chained onto the first completed call.
     */
    public void init_notice(final int type) {
        ATask.executeVoid(new ATask.OnTask() {

            @Override
            public void onBG() {
                mNoticeInfo = ApiManager.getMainNotice(Main_Activity.this);
            }

            @Override
            public void onPost() {
                Logg.d(TAG +" :: init_notice() :: type = " + type);
                if (enablePopup) {
                    event_popup_init();
                    enablePopup = false;
                }
                // With a null response no badge changes, though the popup fetch above has already
                // been started.
                if (mNoticeInfo != null) {
                    if (type == TYPE_NOTICE_ALL) {
                        setPlayNaviBadge();
                        setItemShopBadge();
                        Logg.d(TAG +" :: init_notice() :: getCurrentTab = " + mTabHost.getCurrentTab());
                        // Position 0 is the home container, the only tab that listens for the news
                        // badge broadcast.
                        if (mTabHost.getCurrentTab() == 0) {
                            sendBroadcast(new Intent().setAction("broadcast_notice_news_badge_key"));
                        }
                        // The PlayNavi list refresh is broadcast only when that tab is not on
                        // screen.
                        if (TAB_PLAYNAVI_ID != mTabHost.getCurrentTab())
                            sendBroadcast(new Intent().setAction("broadcast_playnavi_request_key"));
                    } else if (type == TYPE_NOTICE_NEWS) {
                        sendBroadcast(new Intent().setAction("broadcast_notice_news_badge_key"));
                    } else if (type == TYPE_NOTICE_PLAYNAVI) {
                        setPlayNaviBadge();
                    } else if (type == TYPE_NOTICE_ITEMSHOP) {
                        setItemShopBadge();
                    } else if (type == TYPE_NOTICE_NEWS_AND_ITEMSHOP) {

                        sendBroadcast(new Intent().setAction("broadcast_notice_news_badge_key"));
                        setItemShopBadge();
                    } else if (type == TYPE_NOTICE_ALL_FROM_PLAYNAVI) {
                        setPlayNaviBadge();
                        setItemShopBadge();
                        sendBroadcast(new Intent().setAction("broadcast_notice_news_badge_key"));
                    }
                }
            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Shows the PlayNavi count on its tab. It needs mNoticeInfo to be loaded, which init_notice
     * does before calling it, and the receiver also calls it directly.
     */
    public void setPlayNaviBadge() {
        int playnavi_cnt = mNoticeInfo.playnavion_cnt;

        Logg.d(TAG +" :: setPlayNaviBadge() :: playnavi_cnt = " + playnavi_cnt);
        if (playnavi_cnt > 0) {
            // Counts of 100 or more show the badge_max string instead of the number, so 7 shows
            // "7" and 150 shows badge_max. A count of 0 or less hides the badge.
            if (playnavi_cnt >= 100)
                txt_playnavi_badge.setText(R.string.badge_max);
            else
                txt_playnavi_badge.setText(Integer.toString(playnavi_cnt));

            // The user setting "playnavi_value", which defaults to true, can hide the badge even
            // when the count is positive.
            if (Setting.getBoolean(this, "playnavi_value", true))
                txt_playnavi_badge.setVisibility(View.VISIBLE);
            else
                txt_playnavi_badge.setVisibility(View.GONE);
        } else {
            txt_playnavi_badge.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a fixed "new" label rather than a number whenever the item-shop count is above zero.
     */
    public void setItemShopBadge() {
        int itemshop_cnt = mNoticeInfo.itemshop_cnt;

        Logg.d(TAG +" :: setItemShopBadge() :: itemshop_cnt = " + itemshop_cnt);
        if (itemshop_cnt > 0) {
            txt_itemshop_badge.setText(R.string.badge_new);
            txt_itemshop_badge.setVisibility(View.VISIBLE);
        } else {
            txt_itemshop_badge.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the drawer, the bottom navigation, the check-in entry points, its animation, and the
     * tab host. The drawer must come first because it sets the content view that the later
     * findViewById calls search.
     */
    private void setLayout() {

        setMenuDrawerLayout();

        customBottomNavigationView = findViewById(R.id.bottom_navigation);
        customBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int tabID = item.getItemId();


                // Turns a menu item id into a tab position. An unknown id leaves tabID as the raw
                // resource id.
                switch (item.getItemId()) {
                    case R.id.action_1:
                        now_position = TAB_MENU_ID;
                        tabID = TAB_MENU_ID;
                        break;
                    case R.id.action_2:
                        now_position = TAB_PLAYNAVI_ID;
                        tabID = TAB_PLAYNAVI_ID;
                        break;
                    case R.id.action_3:
                        now_position = TAB_SHOP_ID;
                        tabID = TAB_SHOP_ID;
                        break;
                    case R.id.action_4:
                        // action_4 keeps now_position at TAB_MORE_ID if it already holds that
                        // value, and only records the item shop position otherwise.
                        if (now_position != TAB_MORE_ID)
                            now_position = TAB_ITEMSHOP_ID;
                        tabID = TAB_ITEMSHOP_ID;
                        break;
                }
                // Positions follow addTab order: Container_Home_ 0, Fragment_PlayNavi 1,
                // Fragment_Ranking 2, Container_Shop_ 3.
                mTabHost.setCurrentTab(tabID);

                return true;
            }
        });

        // One listener is shared by the floating button, its container, the toolbar icon and the
        // guide text, so all four open smart check-in.
        View.OnClickListener checkinBtnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Main_Activity.this, SmartCheckinActivity.class);
                startActivity(intent);
            }
        };

        FloatingActionButton fab = findViewById(R.id.fab);
        ConstraintLayout conFab = findViewById(R.id.con_fab);
        ImageView checkinBtn = findViewById(R.id.imv_tbar_checkin);
        TextView checkinGuide = findViewById(R.id.tv_tbar_guide);
        fab.setOnClickListener(checkinBtnClickListener);
        conFab.setOnClickListener(checkinBtnClickListener);
        checkinBtn.setOnClickListener(checkinBtnClickListener);
        checkinGuide.setOnClickListener(checkinBtnClickListener);

        // spin the check-in icon, repeating every two seconds
        ObjectAnimator animator = ObjectAnimator.ofFloat(checkinBtn, "rotationY", 0f,
                720f);
        // On each end the spin restarts after a 2000 ms pause, giving a two-second spin followed
        // by two seconds of rest.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After onDestroy the lifecycle state is below CREATED, so the pending
                        // restart ends the loop instead of animating a dead view.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED))
                            animator.start();
                    }
                }, 2000);
            }
        });
        animator.setDuration(2000);
        animator.start();


        // setup must run before any addTab, since the tab host needs the fragment manager and the
        // content container id.
        mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);

        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);

        // Each tab inflates its own copy of tab_item. The label and badge views are looked up
        // inside that copy, so each badge field belongs to one tab.
        View tabMenuLayout = (View) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        btn_menu = (TextView) tabMenuLayout.findViewById(R.id.txt_tab);
        btn_menu.setText(R.string.main_tab_menu);
        btn_menu.setOnClickListener(this);

        View tabPlaynaviLayout = (View) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        btn_playnavi = (TextView) tabPlaynaviLayout.findViewById(R.id.txt_tab);
        btn_playnavi.setText(R.string.main_tab_playnavi);
        btn_playnavi.setOnClickListener(this);
        txt_playnavi_badge = (TextView) tabPlaynaviLayout.findViewById(R.id.txt_tab_badge);

        View tabShopLayout = (View) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        btn_shop = (TextView) tabShopLayout.findViewById(R.id.txt_tab);
        btn_shop.setText(R.string.main_tab_shop);
        btn_shop.setOnClickListener(this);

        View tabItemshopLayout = (View) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        btn_itemshop = (TextView) tabItemshopLayout.findViewById(R.id.txt_tab);
        btn_itemshop.setText(R.string.main_tab_itemshop);
        btn_itemshop.setOnClickListener(this);
        txt_itemshop_badge = (TextView) tabItemshopLayout.findViewById(R.id.txt_tab_badge);

        View tabMoreLayout = (View) LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        btn_more = (TextView) tabMoreLayout.findViewById(R.id.txt_tab);
        btn_more.setText(R.string.main_tab_more);
        btn_more.setOnClickListener(this);

        // Registration order fixes the tab positions used by setCurrentTab. The ranking fragment
        // goes in third, using the item-shop indicator, and the shop container fourth.
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MENU_TAG).setIndicator(tabMenuLayout),
                Container_Home_.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_PLAYNAVI_TAG).setIndicator(tabPlaynaviLayout),
                Fragment_PlayNavi.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_RANKING_TAG).setIndicator(tabItemshopLayout),
                Fragment_Ranking.class, null);
        mTabHost.addTab(mTabHost.newTabSpec(TAB_SHOP_TAG).setIndicator(tabShopLayout),
                Container_Shop_.class, null);
        setTabHostIcon();

    }

    /**
     * Wraps activity_main in the drawer, inflates the menu layout, and wires its header and list.
     * mAdapter is created here with an empty list, and slide_items fills it later.
     */
    private void setMenuDrawerLayout() {
        mMenuDrawer = new MenuDrawerManager(this, 0);

        mMenuDrawer.setContentView(R.layout.activity_main);
        mMenuDrawer.setMenuView(R.layout.menu_drawer);

        layout_menudrawer = (LinearLayout) mMenuDrawer.getMenuView().findViewById(R.id.layout_menudrawer);
        txt_card_title = (TextView) mMenuDrawer.getMenuView().findViewById(R.id.txt_card_title);
        txt_account = (TextView) mMenuDrawer.getMenuView().findViewById(R.id.txt_account);
        txt_id = (TextView) mMenuDrawer.getMenuView().findViewById(R.id.txt_id);
        String account_id = UserInfo.getAccountId(this);
        // Members without an account id see a placeholder title that becomes clickable. The
        // onClick switch has no case for it, so a tap does nothing there.
        if (account_id != null && account_id.length() > 0) {
            txt_id.setText(account_id);
        } else {
            txt_id.setText(R.string.card_menu_no_id_member_title);
            txt_id.setOnClickListener(this);
        }

        txt_profile_icon = mMenuDrawer.getMenuView().findViewById(R.id.txt_profile_icon);
        txt_profile_icon.setOnClickListener(this);
        txt_cardlist = mMenuDrawer.getMenuView().findViewById(R.id.txt_cardlist);
        btn_cardlist = (Button) mMenuDrawer.getMenuView().findViewById(R.id.btn_cardlist);
        btn_cardlist.setOnClickListener(this);
        btn_logout = (Button) mMenuDrawer.getMenuView().findViewById(R.id.btn_logout);
        btn_logout.setOnClickListener(this);

        mList = new ListView(this);
        // The ListView created on the line above is replaced by the one from the menu layout,
        // which is the one that receives the adapter.
        mList = (ListView) mMenuDrawer.getMenuView().findViewById(R.id.listview_card);
        mList.setOnItemClickListener(mItemClickListener);

        mAdapter = new MenuAdapter(this);
        mList.setAdapter(mAdapter);



        mMenuDrawer.getMenuDrawer().setTouchMode(0);

    }

    /**
     * Asks before leaving the app. OK marks WidgetRunCheckerService as exiting, then closes the
     * task, and cancel only closes the dialog.
     */
    public void dlgExitChk() {
        final Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dlg_confirm);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_content = dlg.findViewById(R.id.txt_content);
        Button btn_ok = dlg.findViewById(R.id.btn_ok);
        Button btn_cancel = dlg.findViewById(R.id.btn_cancel);
        txt_content.setText(R.string.dialog_exit_msg);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAndRemoveTask exists from API 21, so older devices only finish the
                // activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    WidgetRunCheckerService.is_exit = true;
                    finishAndRemoveTask();
                } else {
                    WidgetRunCheckerService.is_exit = true;
                    finish();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Tab buttons are matched by identity first, and each switch clears the home container's child
     * stack so returning home starts at its root. Drawer buttons are matched by view id after
     * that. Any exception, such as a missing fragment for a tag, is swallowed and leaves the tab
     * as it was.
     */
    @Override
    public void onClick(View v) {
        try {
            String tab = mTabHost.getCurrentTabTag();
            System.out.println("여기가 바텀을 클릭하였을때 나오는 곳인가 " + tab);
            // The item-shop label leads to the ranking tab, and a tap while already there does
            // nothing.
            if (v == btn_itemshop) {
                if (tab.equals(TAB_RANKING_TAG)) {
                    return;
                } else {
                    ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG)).removeAllChild();
                    mTabHost.setCurrentTabByTag(TAB_RANKING_TAG);
                }
                return;
            }
            if (v == btn_playnavi) {
                if (tab.equals(TAB_PLAYNAVI_TAG)) {
                    return;
                } else {
                    ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG)).removeAllChild();
                    mTabHost.setCurrentTab(TAB_PLAYNAVI_ID);
                }
                return;
            } else if (v == btn_menu) {
                System.out.println("여기가 메인인가");
                // Tapping home while on home still clears its children, returning that tab to its
                // first screen.
                if (tab.equals(TAB_MENU_TAG)) {
                    ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG)).removeAllChild();
                    return;
                } else {
                    ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG)).removeAllChild();
                    mTabHost.setCurrentTab(TAB_MENU_ID);
                }
                return;
            } else if (v == btn_shop) {
                if (tab.equals(TAB_SHOP_TAG)) {
                    return;
                } else {
                    ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG)).removeAllChild();
                    mTabHost.setCurrentTabByTag(TAB_SHOP_TAG);
                }
                return;
            } else if (v == btn_more) {
                // On the more tab a tap first pops that container's stack. The tab switch happens
                // only when nothing was popped, or when the more tab was not current.
                boolean rtb = false;
                if (tab.equals(TAB_MORE_TAG)) {
                    rtb = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MORE_TAG)).popFragment();
                }

                if (!rtb) {
                    ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG)).removeAllChild();
                    mTabHost.setCurrentTab(TAB_MORE_ID);
                }
                return;
            }

            switch (v.getId()) {
                case R.id.txt_profile_icon:
                    String uri = ApiManager.getMoveToURI(this, "manageaccount", null);

                    UIUtil.startActivityForWebView(this, uri, null);
                    // Marks that card data may change on the web page, so set_card_position
                    // broadcasts the card selection once afterwards.
                    isChangeCardInfo = true;
                    break;
                case R.id.btn_cardlist:
                    String c_uri = ApiManager.getMoveToURI(this, "managecardlist", null);
                    UIUtil.startActivityForWebView(this, c_uri, null);
                    isChangeCardInfo = true;
                    break;
                case R.id.btn_logout:
                    new LoginHelper(this).logout();
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only hides the keyboard when some view has focus, because the window token comes from that
     * view.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Opens the side drawer and reports the card-menu screen to the app's analytics helper.
     */
    public void menuOpen() {
        mMenuDrawer.openMenu();
        {
            ((ApplicationController)getApplicationContext()).reportFAScreen(GA_TAG_CARDMENU, this, TAG);
        }
    }

    /**
     * Reloads the card list for the drawer. The first completed call also starts the full notice
     * fetch, and later calls only refresh the list on code "001".
     */
    public void listinit() {
        try {
            ATask.executeVoid(new ATask.OnTask() {

                @Override
                public void onBG() {
                    mCardList = ApiManager.getCardList(Main_Activity.this);
                }

                @Override
                public void onPost() {
                    if (isFirst) {
                        init_notice(TYPE_NOTICE_ALL);

                        isFirst = false;
                    }

                    if (mCardList != null) {
                        if (mCardList.code.equals("001")) {
                            slide_items();

                            Container_Home_ fm_menu = (Container_Home_) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG);
                            if (fm_menu != null) {
                                // The result of isVisible() is not used, so this lookup has no
                                // effect on the screen.
                                fm_menu.isVisible();
                            }

                        }

                    }
                }

                @Override
                public void onPre() {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads cards and banners, stores them sorted in my_card_list, and fills the drawer. func runs
     * only after a response with code "001", so callers that depend on cards, like onCreate's
     * dialog check, wait for real data.
     */
    public void get_card_infos(Runnable func) {
        try {
            ATask.executeVoid(new ATask.OnTask() {

                @Override
                public void onBG() {
                    cardAndBanner = ApiManager.get_card_infos(Main_Activity.this);
                }

                @Override
                public void onPost() {
                    // A response missing cards or banners only produces a debug toast and leaves
                    // the previous card list in place.
                    if (cardAndBanner == null || cardAndBanner.cards == null || cardAndBanner.banner_list == null) {
                        ToastUtil.showInDebugMode(Main_Activity.this, "fail to get card info");
                        return;
                    }
                    my_card_list = CARDAndBanner.sortedByCardType(cardAndBanner.cards);

                    // An empty list leaves firstCard null, so the stored c_seq is kept.
                    Card firstCard = my_card_list.isEmpty() ? null : my_card_list.get(0);
                    if (firstCard != null) {
                        // When the first card after sorting has type "main", its c_seq becomes the
                        // active card, replacing the earlier choice.
                        if ("main".equalsIgnoreCase(firstCard.card_type) && firstCard.c_seq != null) {
                            UserInfo.setCSeq(getApplicationContext(), firstCard.c_seq);
                        }
                    }

                    banner_list = cardAndBanner.banner_list;
                    if (cardAndBanner.code.equals("001")) {

                        // Cards are announced before the drawer is filled, and card_info_getted is
                        // set only on this success path.
                        sendBroadcast(new Intent().setAction("broadcast_card_select_key"));
                        slide_items();
                        card_info_getted = true;
                        func.run();
                    }
                }

                @Override
                public void onPre() {

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Copies my_card_list into the static items list in the same order and hands it to the drawer
     * adapter. Drawer positions therefore match my_card_list indexes. synchronized keeps two
     * callers from interleaving the rebuild.
     */
    public synchronized void slide_items() {
        if (my_card_list != null) {
            Logg.d(TAG +" :: slide_items() :: ");
            System.out.println("슬라이드 아이템");
            items = new ArrayList<>();

            for (int i = 0; i < my_card_list.size(); i++) {
                Card item = my_card_list.get(i);
                items.add(item);
            }


            mAdapter.setList(items);



        }
    }

    /**
     * Finds the stored c_seq in my_card_list and marks its row active. If it is missing, it falls
     * back to the first drawer item and announces that card. A match broadcasts only when
     * isChangeCardInfo asked for it.
     */
    public void set_card_position() {
        Logg.d(TAG +" :: set_card_position() :: ");
        boolean isFind = false;
        String last_c_seq = UserInfo.getCSeq(this);

        if (last_c_seq != null) {
            // The loop does not stop at the first match, so with duplicate c_seq values the last
            // one wins.
            for (int i = 0; i < my_card_list.size(); i++) {
                if (last_c_seq.equals(my_card_list.get(i).c_seq)) {
                    mActivePosition = i;
                    UserInfo.setCSeq(this, my_card_list.get(i).c_seq);
                    isFind = true;
                    if (isChangeCardInfo) {
                        sendBroadcast(new Intent().setAction("broadcast_card_select_key"));
                        isChangeCardInfo = false;
                    }
                }
            }
        }
        last_c_seq = UserInfo.getCSeq(this);
        // The fallback reads items.get(0), so slide_items must have run with at least one card
        // before this path is reached.
        if (!isFind) {
            mActivePosition = 0;
            UserInfo.setCSeq(this, items.get(0).c_seq);

            sendBroadcast(new Intent().setAction("broadcast_card_select_key"));
        }
    }


    /**
     * A drawer tap highlights the row, closes the menu, makes that card active, and rebuilds the
     * list. position indexes my_card_list directly, which works because slide_items keeps the same
     * order.
     */
    AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            mMenuDrawer.setActiveView(view, position);
            mMenuDrawer.closeMenu();

            List<Card> cards = new ArrayList<>();

            for (Card card : my_card_list) {
                cards.add(card);
            }

            System.out.println("클릭 포지션 1 : " + position);


            System.out.println("클릭 포지션 2 : " + position);
            UserInfo.setCSeq(Main_Activity.this, cards.get(position).c_seq);

            sendBroadcast(new Intent().setAction("broadcast_card_select_key"));
            mActivePosition = position;
            slide_items();

        }
    };

    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered, which the platform rejects with an exception.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Handles requests other screens send by broadcast. It uses mTabHost, mAdapter and
     * mNoticeInfo, so those must exist before it is registered.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            String mAction = intent.getAction();
            Logg.d(TAG +" :: onReceive() :: action = " + mAction);
            if (mAction != null) {
                if (mAction.equals("broadcast_playnavi_count_key")) {
                    setPlayNaviBadge();
                } else if (mAction.equals("broadcast_card_request_key")) {
                    // The empty callback means a refresh triggered by broadcast never re-runs the
                    // push-agreement and chat setup that onCreate's fetch does.
                    get_card_infos(()->{});
                } else if (mAction.equals("broadcast_setting_request_key")) {

                    mTabHost.setCurrentTab(TAB_MORE_ID);

                } else if (mAction.equals("broadcast_setting_password_key")) {
                    // The password from the extra is stored as-is in Setting under
                    // "account_password". A missing extra stores null.
                    String password = intent.getStringExtra("extra_setting_password");
                    Setting.set(getApplicationContext(), "account_password", password);
                } else if (mAction.equals("broadcast_profile_refresh_key")) {
                    mAdapter.notifyDataSetChanged();
                } else if (mAction.equals("broadcast_network_disable_key")) {
                    Intent nologin = new Intent(context, Disconnect_Activity.class);
                    UIUtil.startActivity(Main_Activity.this, nologin);
                }
            }
        }
    };

    /**
     * Back is handled in steps, and the first one that applies wins: close the drawer, pop a
     * "setting" or "Shop_Event" overlay fragment, pop the current tab's container, return to the
     * home tab, and finally ask to exit. Exceptions are swallowed.
     */
    @Override
    public void onBackPressed() {
        Logg.d(TAG +" :: onBackPressed() :: ");
        try {
            final int dstate = mMenuDrawer.getDrawerState();
            // Drawer states 8 and 4 are the values for which back only closes the menu.
            if (dstate == 8 || dstate == 4) {
                mMenuDrawer.closeMenu();
                return;
            }

            String tab = mTabHost.getCurrentTabTag();
            Logg.d(TAG +" :: onBackPressed() :: currentTabTag = " + tab);

            // Pending commits are flushed first, so a fragment added just before the back press
            // can be found by its tag.
            getSupportFragmentManager().executePendingTransactions();

            if(getSupportFragmentManager().findFragmentByTag("setting") != null) {
                getSupportFragmentManager().popBackStack();
                return;
            }

            getSupportFragmentManager().executePendingTransactions();

            if(getSupportFragmentManager().findFragmentByTag("Shop_Event") != null) {
                getSupportFragmentManager().popBackStack();
                return;
            }

            // Only the home, shop and more containers keep their own stacks. On any other tab rtb
            // stays false and back goes straight to the home tab.
            boolean rtb = false;
            if (tab.equals(TAB_MENU_TAG)) {
                rtb = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG)).popFragment();
            }
            else if (tab.equals(TAB_SHOP_TAG)) {
                rtb = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_SHOP_TAG)).popFragment();
            }
            else if (tab.equals(TAB_MORE_TAG)) {
                rtb = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MORE_TAG)).popFragment();
            }

            if (!rtb) {
                if (mTabHost.getCurrentTab() != 0)
                    mTabHost.setCurrentTab(TAB_MENU_ID);
                else {
                    dlgExitChk();
                }
            }
        }catch(Exception e){}
    }


    /**
     * Registers the single receiver for the six broadcast actions it handles. A failure is logged
     * and leaves the flag false, so a later call can try again.
     */
    private void registerReceiver() {
        if (mReceiverRegistered)
            return;

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcast_playnavi_count_key");
            filter.addAction("broadcast_card_request_key");
            filter.addAction("broadcast_setting_request_key");
            filter.addAction("broadcast_setting_password_key");
            filter.addAction("broadcast_network_disable_key");
            filter.addAction("broadcast_profile_refresh_key");
            // From API 33 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
            Logg.d(TAG +" :: registReceiver() :: Regist Success");
            mReceiverRegistered = true;
        } catch (Exception e) {
            Logg.d(TAG +" :: registReceiver() :: Register Fail : Exception = " + e);
            mReceiverRegistered = false;
        }
    }

    /**
     * Skips the call when not registered. On failure the flag is set back to true, so the
     * registration is still treated as active.
     */
    private void unregisterReceiver() {
        if ((receiver == null) || !mReceiverRegistered)
            return;

        try {
            unregisterReceiver(receiver);
            mReceiverRegistered = false;
        } catch (Exception e) {
            Logg.d(TAG +" :: unregisterReceiver() :: Unregister Fail : Exception = " + e);
            mReceiverRegistered = true;
        }
    }
    /**
     * Records whether OK was pressed. The dismiss listener reads it, because dismissal happens
     * after both OK and cancel.
     */
    boolean isAgree = false;
    /**
     * Asks for consent to push notifications. OK stores "main" as true, shows a dated
     * confirmation, and then checks the OS permission and notification settings. Any dismissal
     * without OK stores false and tells the server type "main" is "N".
     */
    public void showPushAgreeDialog() {
        Logg.t(TAG +" :: showPushAgreeDialog() :: ");
        final Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dialog_push_agree);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Button btn_ok = dlg.findViewById(R.id.btn_ok);
        ImageButton btn_cancel = dlg.findViewById(R.id.btn_cancel);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logg.t(TAG +" :: showPushAgreeDialog() :: ok() :: ");
                isAgree = true;

                // The current time is formatted with the localized date pattern from resources and
                // inserted into the confirmation toast.
                String dateFormat = getString(R.string.toast_push_date_format);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                Date currentTime = new Date();
                String time = currentTime.getTime() + "";
                String date = simpleDateFormat.format(new Date(Long.parseLong(time)));
                ToastUtil.show(getApplicationContext(), String.format(getString(R.string.toast_push_agree), date));

                Setting.set(getApplicationContext(), "main", true);

                // From API 33 posting notifications needs a runtime permission. If it is missing
                // the rationale dialog shows, otherwise disabled notifications lead to an offer to
                // open the system settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!PermissionUtil.checkPermission(Main_Activity.this, 1,
                            new String[]{android.Manifest.permission.POST_NOTIFICATIONS})) {
                        PermissionUtil.showRationalDialog(Main_Activity.this, 1);
                    } else if (!NotificationUtil.getNotificationStatus(getApplicationContext())) {
                        DialogUtil.show2Btn(Main_Activity.this, null, getString(R.string.dialog_push_status_message), null,
                                getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), "N", new DialogUtil.OnOkCancel() {
                                    @Override
                                    public void ok() {
                                        NotificationUtil.startActivityNotificationSetting(Main_Activity.this);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }
                } else {
                    // Before API 33 there is no runtime permission, so only the notification
                    // setting is checked.
                    Logg.t(TAG + " :: Notification Status = " + NotificationUtil.getNotificationStatus(getApplicationContext()));
                    if (!NotificationUtil.getNotificationStatus(getApplicationContext())) {
                        DialogUtil.show2Btn(Main_Activity.this, null, getString(R.string.dialog_push_status_message), null,
                                getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), "N", new DialogUtil.OnOkCancel() {
                                    @Override
                                    public void ok() {
                                        NotificationUtil.startActivityNotificationSetting(Main_Activity.this);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                    }
                }

                dlg.dismiss();

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logg.t(TAG +" :: showPushAgreeDialog() :: cancel() :: isAgree = " + isAgree);
                dlg.dismiss();
            }
        });

        // This runs after both the OK and the cancel buttons, and after back or an outside touch,
        // so the disagree path covers every way to close without OK.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Logg.t(TAG +" :: showPushAgreeDialog() :: dismiss() :: isAgree = " + isAgree);
                if(!isAgree) {
                    String dateFormat = getString(R.string.toast_push_date_format);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
                    Date currentTime = new Date();
                    String time = currentTime.getTime() + "";
                    String date = simpleDateFormat.format(new Date(Long.parseLong(time)));
                    ToastUtil.show(getApplicationContext(), String.format(getString(R.string.toast_push_disagree), date));
                    Setting.set(getApplicationContext(), "main", false);
                    init_notification("main", "N");

                }
            }
        });



        dlg.show();
    }

    /**
     * Fetches the event popup list and opens the first entry that is not hidden. The rest are
     * shown one after another by each popup's dismiss listener. Exceptions while starting the task
     * are ignored.
     */
    private void event_popup_init() {

        try {

            ATask.executeVoid(new ATask.OnTask() {
                @Override
                public void onBG() {
                    popuplist = ApiManager.getPopupList(Main_Activity.this);

                }

                @Override
                public void onPost() {
                    if (popuplist == null
                            || popuplist.size() <= 0) {
                        return;
                    } else {

                        // Indexes refer to popuplist. For example, with three popups where only
                        // index 0 is hidden, index 1 is shown first.
                        for (int i = 0; i < popuplist.size(); i++) {
                            if (checkUnshowPopup(i)) {
                                dlgEventPopup(i, popuplist.size());
                                break;
                            }
                        }

                    }
                }

                @Override
                public void onPre() {

                }
            });
        } catch (Exception ex) {
        }
    }


    /**
     * Shows popup number position from popuplist in a web view dialog. On close it saves the
     * "don't show again" choice, and on dismiss it opens the next popup that is not hidden, so
     * popups appear one at a time in list order.
     */
    public void dlgEventPopup(final int position, final int popup_count) {
        Logg.d(TAG +" :: dlgEventPopup() " + "position = " + position + ", popup_count = " + popup_count);
        final Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg.setContentView(R.layout.dlg_popup);
        // An outside tap does not dismiss it, so the user has to use the close control or back.
        dlg.setCanceledOnTouchOutside(false);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WebView webview = dlg.findViewById(R.id.webview_popup);
        webview.setWebViewClient(new MyWebClient());
        final TextView event_popup_unshow = dlg.findViewById(R.id.event_popup_unshow);
        final TextView event_popup_close = dlg.findViewById(R.id.event_popup_close);

        // The page address is built from the stored site base, the user's nation code, and the
        // entry's banner code.
        webview.loadUrl(Setting.getString(this, "default_site_key") + "/" + UserInfo.getNationCode(getApplicationContext()) + "/event/app_popup?code=" + popuplist.get(position).bannercode);
        // Returning false lets the web view still receive the touch. The handler only reports a
        // screen view on finger release.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ((ApplicationController) getApplicationContext()).reportFAScreen(GA_TAG_POPUP, Main_Activity.this, TAG);
                }
                return false;
            }
        });

        // Toggles the checkbox state and its icon. Nothing is saved until the close control is
        // tapped.
        event_popup_unshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup_check) {
                    popup_check = false;
                    event_popup_unshow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.event_popup_check), null, null, null);

                } else {
                    popup_check = true;
                    event_popup_unshow.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getApplicationContext(), R.drawable.event_popup_check_on), null, null, null);
                }
            }
        });

        event_popup_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked box adds an entry. Each entry is appended, so the same banner
                // code can appear more than once.
                if (popup_check) {
                    // hide this popup for one year: stored as "bannercode,yyyyMMdd" entries joined by "/"
                    String date_format = "yyyyMMdd";
                    SimpleDateFormat sdf = new SimpleDateFormat(date_format);
                    Calendar cal = Calendar.getInstance();
                    // The date is set one year ahead. Calendar is lenient by default, so February
                    // 29 becomes March 1 of the next year.
                    cal.set(cal.get(Calendar.YEAR) + 1, cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

                    String date = sdf.format(new Date(cal.getTimeInMillis()));


                    String popups = Setting.getString(Main_Activity.this, "popup_unshow_key");
                    if (popups.length() > 0) {
                        Setting.set(Main_Activity.this, "popup_unshow_key", popups + "/" + popuplist.get(position).bannercode + "," + date);
                    } else {
                        Setting.set(Main_Activity.this, "popup_unshow_key", popuplist.get(position).bannercode + "," + date);
                    }
                    // The value read back here is not used.
                    Setting.getString(Main_Activity.this, "popup_unshow_key");
                }
                // The checkbox state is reset so the next chained popup starts unchecked.
                popup_check = false;
                dlg.dismiss();
            }
        });

        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Searches forward from the next index and opens at most one more popup. Hidden
                // entries are skipped, and reaching popup_count ends the chain.
                for (int next = position + 1; next < popup_count; next++) {
                    if (checkUnshowPopup(next)) {
                        Logg.d(TAG +" :: onDismiss() position = " + next + ", popup_count = " + popup_count);
                        dlgEventPopup(next, popup_count);
                        break;
                    }

                }
            }
        });
        dlg.show();

    }


    /**
     * Returns true when popup number position should be shown. It returns false only if a stored
     * entry has the same banner code and a date after today. A popup hidden until today therefore
     * shows again today.
     */
    private boolean checkUnshowPopup(int position) {
        String popups = Setting.getString(Main_Activity.this, "popup_unshow_key");
        StringTokenizer tokens = new StringTokenizer(popups, "/");
        boolean unshow = true;
        while (tokens.hasMoreTokens()) {
            String read_data = (String) tokens.nextElement();
            StringTokenizer token = new StringTokenizer(read_data, ",");
            // Each stored entry must have both parts. An entry without a comma makes the second
            // nextElement throw NoSuchElementException.
            String bannercode = (String) token.nextElement();
            String date = (String) token.nextElement();

            java.util.Date now = new java.util.Date(System.currentTimeMillis());
            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyyMMdd");
            String today = sdfNow.format(now);
            if (popuplist.get(position).bannercode.equals(bannercode)) {
                // yyyyMMdd strings compare correctly as integers because the year, month and day
                // digits run from most to least significant.
                if (Integer.parseInt(today) < Integer.parseInt(date)) {
                    unshow = false;
                    break;
                }
            }
        }
        return unshow;

    }

    /**
     * Keeps navigation out of the popup web view. Ordinary web links open in the app's own web
     * view screen, and the custom, intent, market and ISP schemes are handed to other handlers.
     * Returning true means the popup does not load the address itself.
     */
    public class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logg.w(TAG +" :: shouldOverrideUrlLoading() : url = " + url);
            final String webUrlScheme = Uri.parse(url).getScheme();
            Intent intent = null;

            // Any well-formed URL is wrapped by getMoveToURI with target "myservice" before being
            // opened, so the popup itself never navigates to it.
            if ((URLUtil.isValidUrl(url))) {
                url = ApiManager.getMoveToURI(Main_Activity.this, "myservice", url);

                Logg.w(TAG +" :: shouldOverrideUrlLoading() #1.Valid URL :: url : " + url);
                UIUtil.startActivityForWebView(Main_Activity.this, url, null, false, false);
                return true;
            }

            Logg.w(TAG +" :: shouldOverrideUrlLoading() #2.Invalid URL :: url : " + url);
            // The custom "phoenix" scheme is handed to PhoenixSchemeUtil. Results "openurl" and
            // "snsregister" also close this activity.
            if ("phoenix".equalsIgnoreCase(webUrlScheme)) {

                String result = PhoenixSchemeUtil.initSchemeProcess(Main_Activity.this, getApplicationContext(), url);
                if ("openurl".equalsIgnoreCase(result) ||
                        "snsregister".equalsIgnoreCase(result)) {
                    finish();
                }
                return true;

            } else if (url.toLowerCase(Locale.getDefault()).startsWith("intent:")
                    || url.toLowerCase(Locale.getDefault()).startsWith("market://details?id=")) {
                Logg.w(TAG +" :: shouldOverrideUrlLoading() #2-2.URI_SCHEME_INTENT url : " + url);
                try {
                    // "intent:" links are parsed into a real Intent, and market links parse the
                    // same way.
                    intent = Intent.parseUri(url, 0);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Clearing the component and selector and adding the browsable category means
                    // the link can only start activities that accept browsable intents, not a
                    // specific component it names.
                    intent.setComponent(null);
                    intent.setSelector(null);

                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    // A missing target app or an unparsable link goes to doFallback. After a parse
                    // failure intent is still null there, so the web view handles the URL.
                    return doFallback(view, intent);
                } catch (URISyntaxException e) {
                    return doFallback(view, intent);
                }

                return true;
            } else if (url.toLowerCase(Locale.getDefault()).startsWith("ispmobile://")) {
                Logg.w(TAG +" :: shouldOverrideUrlLoading() #2-3.URI_SCHEME_ISP url : " + url);
                if (UIUtil.isInstalledApplication(getApplicationContext(), "kvp.jjy.MispAndroid320")) {
                    final Intent iniPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    iniPayIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    iniPayIntent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
                    try {
                        startActivity(iniPayIntent);
                    } catch (ActivityNotFoundException e) {
                        // If the payment app cannot be started, false lets the web view try the
                        // URL itself.
                        return false;
                    }
                    return true;
                } else {
                    view.loadUrl("http://mobile.vpay.co.kr/jsp/MISP/andown.jsp");
                    return true;
                }
            }

            // Any other scheme is left for the web view to load normally.
            return false;
        }

        /**
         * Tries the link's browser_fallback_url extra first, then the store page for the intent's
         * package. It returns false when neither exists so the web view handles the original URL.
         */
        public boolean doFallback(WebView appView, Intent intent) {
            if (intent == null) {
                return false;
            }
            final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
            if (fallbackUrl != null) {
                appView.loadUrl(fallbackUrl);
                return true;
            }
            final String packagename = intent.getPackage();
            if (packagename != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                return true;
            }

            return false;
        }
    }

    /**
     * Turns each accelerometer reading into total force in g. When that passes the threshold
     * outside the slop window, it opens smart check-in and vibrates.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];

        // Dividing by standard gravity turns m/s² into g. For example, a reading of (0, 0, 30)
        // gives about 3.06 g, which is above 2.7, while (0, 0, 9.8) gives about 1.0.
        float gX = x / SensorManager.GRAVITY_EARTH;
        float gY = y / SensorManager.GRAVITY_EARTH;
        float gZ = z / SensorManager.GRAVITY_EARTH;

        float gForce = (float) Math.sqrt(gX * gX + gY * gY + gZ * gZ);

        // a shake opens smart check-in
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // Readings within 500 ms of the last accepted shake are ignored, so one jolt spread
            // over several samples opens check-in once.
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) return;
            if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) mShakeCount = 0;

            mShakeTimestamp = now;
            // The counter goes up, but the check-in screen opens on every accepted shake whatever
            // the count.
            mShakeCount++;

            // Check-in opens and the phone vibrates for 500 ms as feedback.
            startActivity(new Intent(this, SmartCheckinActivity.class));
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

        }
    }

    /**
     * Accuracy changes do not affect shake detection, so this callback is empty.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
