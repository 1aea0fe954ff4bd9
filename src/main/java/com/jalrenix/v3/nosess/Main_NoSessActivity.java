/*
 * Hosts the signed-out main screen: a slide-in menu with login and join entries, a single tab
 * showing Container_NoSess_Home, and relays for location permission and GPS outcomes. Permission
 * and GPS results come back through onRequestPermissionsResult, or through onResume after a
 * settings screen, and become app-wide broadcasts for the shop screens. The join path lazily loads
 * the list of open nations and caches it in a field. A dynamically registered receiver opens the
 * disconnect screen when a network-disable broadcast arrives. A register/unregister flag pairs
 * onCreate with onDestroy.
 */
package com.jalrenix.v3.nosess;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Disconnect_Activity;
import com.jalrenix.v3.activity.login.LoginStep1Activity;
import com.jalrenix.v3.activity.login.LoginStep2Activity;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.fragment.container.BaseContainerFragment;
import com.jalrenix.v3.join.EmailVerificationActivity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.locale.GpsUtil;
import com.jalrenix.v3.util.net.CacheUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.NationItem;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.PermissionUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.List;

import net.simonvt.widget.MenuDrawerManager;

public class Main_NoSessActivity extends FragmentActivity implements View.OnClickListener {
    final static String TAG = "Main_NoSessActivity";

    /**
     * Static, so every instance and any other class share this one reference; each onCreate
     * replaces it through setLayout.
     */
    static public FragmentTabHost mTabHost;
    TabWidget mTabWidget;
    /**
     * Tag of the only tab, also used by onBackPressed to look up the container fragment.
     */
    public static final String TAB_MENU_TAG = "tab1";
    public static final int TAB_MENU_ID = 0;
    /**
     * Passed as the request code when starting LoginStep1Activity, while onActivityResult matches
     * it against the result code, not the request code.
     */
    public static final int IS_ID_LOGIN = 9002;

    TextView btn_menu;

    public MenuDrawerManager mMenuDrawer;                  //menudrawer
    LinearLayout layout_menudrawer;

    /**
     * Guards against registering the receiver twice or unregistering it when it is not registered;
     * set true only after a successful registration.
     */
    private boolean mReceiverRegistered = false;

    /**
     * Null until the first successful load in getOpenedNationInfo, then reused as a cache for
     * every later join request.
     */
    List<NationItem> nations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        setContentView(R.layout.activity_main_nosess);

        // Runs after setContentView so a view that already holds focus can give up the soft
        // keyboard.
        hideKeyboard();

        setLayout();

        // Registration happens once per creation and is undone in onDestroy.
        registerReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logg.d(TAG + " :: onActivityResult() :: resultCode = " + resultCode);

        // One intent with a shared action is built up front and filled by whichever shop-event
        // case matches, so both cases reach the same listeners.
        Intent shopEventIntent = new Intent().setAction("broadcast_shopevent_result_key");

        // Dispatch is on resultCode, so the returning screen picks the branch by the code it sets,
        // whatever request code started it.
        switch (resultCode) {
            case 1:
                // Missing extras fall back to 0.0, so a result without coordinates is broadcast as
                // latitude 0, longitude 0.
                double latitude = data.getDoubleExtra("shop_event_latitude", 0.0);
                double longitude = data.getDoubleExtra("shop_event_longitude", 0.0);
                Logg.d(TAG + " :: onActivityResult() :: SHOP_EVENT_POS_RESULT_KEY latitude : " + latitude);
                Logg.d(TAG + " :: onActivityResult() :: SHOP_EVENT_POS_RESULT_KEY longitude : " + longitude);
                shopEventIntent.putExtra("shop_event_latitude", latitude);
                shopEventIntent.putExtra("shop_event_longitude", longitude);
                sendBroadcast(shopEventIntent);
                break;

            case 2:
                Logg.d(TAG + " :: onActivityResult() :: SHOP_EVENT_DATE_RESULT_KEY date : " + data.getLongExtra("shop_event_date", 0L));
                shopEventIntent.putExtra("shop_event_date", data.getLongExtra("shop_event_date", 0L));
                sendBroadcast(shopEventIntent);
                break;

            case IS_ID_LOGIN:
                // A login result without data ends here. An isIdLogin of 1 goes on to the second
                // login step, 2 opens nation selection for joining, and any other value, including
                // the default 0, does nothing.
                if (data == null) return;
                int isIdLogin = data.getIntExtra("isIdLogin", 0);

                if (isIdLogin == 1) {
                    goLoginStep2();
                } else if (isIdLogin == 2) {
                    getOpenedNationInfo();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the receiver from outliving the activity, and
        // the application cache is cleared afterwards.
        unregisterReceiver();
        super.onDestroy();
        CacheUtil.clearApplicationCache(getApplicationContext(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.fade_in_alpha, R.anim.fade_out_alpha);
        Logg.d(TAG + " :: onResume() :: PermissionUtil = " + PermissionUtil.getResumePosition());
        Logg.d(TAG + " :: onResume() :: GpsUtil = " + GpsUtil.getResumePosition());
        // The four branches test saved resume positions in fixed order, and only the first match
        // runs. Each branch resets the flag it matched to RESUME_POS_DEFAULT, so coming back from
        // another screen later does not repeat the check. Permission positions are checked before
        // GPS positions.
        if (PermissionUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_PERMISSION_MAIN) {
            Logg.d(TAG + " :: onResume() :: 1. RESUME_POS_SETTING_PERMISSION_MAIN");
            // The request code 3 here matches the one onRequestPermissionsResult handles. The
            // broadcast is sent only when checkPermission and checkGpsStatusAndShowDialog both
            // return true.
            if (PermissionUtil.checkPermission(this, 3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN)) {
                    sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
                }
            }
            PermissionUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);

        } else if (GpsUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_GPS_MAIN) {
            Logg.d(TAG + " :: onResume() :: 2. RESUME_POS_SETTING_GPS_MAIN");
            // After returning from GPS settings only the GPS status is checked again, with no
            // further dialog.
            if (GpsUtil.checkGpsStatus(getApplicationContext())) {
                sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
            }
            GpsUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);

        } else if (PermissionUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_PERMISSION_SHOP) {
            Logg.d(TAG + " :: onResume() :: 3. RESUME_POS_SETTING_PERMISSION_SHOP");
            if (PermissionUtil.checkPermission(this, 3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), true, Const_VALUE.RESUME_POS_SETTING_GPS_SHOP)) {
                    sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
                }
            }
            PermissionUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);

        } else if (GpsUtil.getResumePosition() == Const_VALUE.RESUME_POS_SETTING_GPS_SHOP) {
            Logg.d(TAG + " :: onResume() :: 4. RESUME_POS_SETTING_GPS_SHOP");
            if (GpsUtil.checkGpsStatus(getApplicationContext())) {
                sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
            }
            GpsUtil.setResumePosition(Const_VALUE.RESUME_POS_DEFAULT);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logg.d(TAG + " :: onRequestPermissionsResult() :: ");

        // 3: location permission request
        if (requestCode == 3) {
            // The call position saved before the request decides the follow-up. Shop requests
            // trigger a shop refresh, main location-service requests show the shop event, and any
            // other caller only checks GPS. On denial, the rationale dialog is given the resume
            // position that onResume later tests.
            int callPosition = PermissionUtil.getCallPosition();
            Logg.d(TAG + " :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION call position : " + callPosition);
            if (callPosition == Const_VALUE.CALL_POS_SHOP) {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    Logg.d(TAG + " :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 1-1.Permission Success");
                    if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), true, Const_VALUE.RESUME_POS_SETTING_GPS_SHOP)) {
                        sendBroadcast(new Intent().setAction("broadcast_shop_refresh_key"));
                    }
                } else {
                    Logg.d(TAG + " :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 1-2.Permission Fail");
                    PermissionUtil.showRationalDialog(this, 3, Const_VALUE.RESUME_POS_SETTING_PERMISSION_SHOP);
                }
            } else if (callPosition == Const_VALUE.CALL_POS_MAIN_LOCATION_SERVICE) {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    Logg.d(TAG + " :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 2-1.Permission Success");
                    if (GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN)) {
                        sendBroadcast(new Intent().setAction("broadcast_show_shopevent_key"));
                    }
                } else {
                    Logg.d(TAG + " :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 2-2.Permission Fail");
                    PermissionUtil.showRationalDialog(this, 3, Const_VALUE.RESUME_POS_SETTING_PERMISSION_MAIN);
                }
            } else {
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    Logg.d(TAG + " :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 3-1.Permission Success");
                    // The result of the GPS check is ignored in this branch, so no broadcast
                    // follows.
                    GpsUtil.checkGpsStatusAndShowDialog(this, getApplicationContext(), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN);
                } else {
                    Logg.d(TAG + " :: onRequestPermissionsResult() :: REQUEST_PERMISSION_LOCATION 3-2.Permission Fail");
                    PermissionUtil.showRationalDialog(this, 3, Const_VALUE.RESUME_POS_SETTING_PERMISSION_MAIN);
                }
            }
            // Reset after every location result so a later request does not reuse a stale caller.
            PermissionUtil.setCallPosition(Const_VALUE.CALL_POS_DEFAULT);
        }
    }

    /**
     * 기본 레이아웃 설정
     */
    private void setLayout() {
        //menudrawer layout
        setMenuDrawerLayout();


        //tab layout
        mTabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(),android.R.id.tabcontent);
        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);                               //tabwidget
        View vTab1 = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        btn_menu = (TextView) vTab1.findViewById(R.id.txt_tab);

        // Adds the single tab whose content is Container_NoSess_Home under TAB_MENU_TAG, and
        // selects it by index 0.
        mTabHost.addTab(mTabHost.newTabSpec(TAB_MENU_TAG).setIndicator(vTab1), Container_NoSess_Home.class, null);
        mTabHost.setCurrentTab(TAB_MENU_ID);
    }

    /**
     * menudrawer layout
     */
    private void setMenuDrawerLayout() {
        //menudrawer layout
        mMenuDrawer = new MenuDrawerManager(this, 0);
        mMenuDrawer.setContentView(R.layout.activity_main_nosess);
        mMenuDrawer.setMenuView(R.layout.menu_drawer_nosess);
        layout_menudrawer = (LinearLayout) mMenuDrawer.getMenuView().findViewById(R.id.layout_menudrawer_nosess);
        // The login text, login button and join button all route to this activity's onClick.
        mMenuDrawer.getMenuView().findViewById(R.id.txt_login).setOnClickListener(this);
        mMenuDrawer.getMenuView().findViewById(R.id.btn_join).setOnClickListener(this);
        mMenuDrawer.getMenuView().findViewById(R.id.btn_login).setOnClickListener(this);
        mMenuDrawer.getMenuDrawer().setTouchMode(0);

    }

    @Override
    public void onBackPressed() {
        Logg.d(TAG + " :: onBackPressed() :: ");
        try {
            final int drawerState = mMenuDrawer.getDrawerState();
            // 8 / 4: drawer open or opening
            if (drawerState == 8 || drawerState == 4) {
                mMenuDrawer.closeMenu();
                return;
            }

            // The container fragment under the tab tag gets the first chance to pop its own back
            // stack, and the exit dialog appears only when nothing was popped. Any exception here,
            // such as a failed cast, ends the handler silently, so the press does nothing.
            BaseContainerFragment currentFragment = (BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_MENU_TAG);
            if (!currentFragment.popFragment()) { dlgExitChk(); }
        } catch (Exception e) { }
    }

    /**
     * 종료 확인
     */
    public void dlgExitChk() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_confirm);
        // The transparent window background lets the dlg_confirm layout supply its own visible
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView txt_content = (TextView) dialog.findViewById(R.id.txt_content);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);

        txt_content.setText(R.string.dialog_exit_msg);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 21 and above the task is also removed from the recent-apps list, while
                // older versions just finish this activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    /**
     * 로그인 페이지 이동
     */
    private void goLoginStep1() {
        // The result code 9002 set by the login screen is what onActivityResult reacts to.
        UIUtil.startActivityForResult(this, new Intent(this, LoginStep1Activity.class), IS_ID_LOGIN);
    }

    private void goLoginStep2() {

        UIUtil.startActivity(this, new Intent(this, LoginStep2Activity.class));
    }

    /**
     * Returns the code of the first nation whose name, with spaces removed, equals the argument
     * ignoring case, or an empty string when none matches. For example the displayed text
     * "NewZealand" matches a stored name "New Zealand". Requires nations to be loaded.
     */
    private String getNationCode(String nationname) {
        String nationcode = "";
        for (int i = 0; i < nations.size(); i++) {
            if (nationname.equalsIgnoreCase(nations.get(i).nationname.replace(" ", ""))) {
                nationcode = nations.get(i).nationcode;
                break;
            }
        }
        return nationcode;
    }

    private void askNation() {
        Logg.d(TAG + " :: askNation()");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_your_choice));
        // Names are stripped of spaces in list order, so a click index lines up with the same
        // entry in nations.
        List<String> nationList = new ArrayList<String>();
        for (int i = 0; i < nations.size(); i++) {
            nationList.add(nations.get(i).nationname.replace(" ", ""));
        }
        String[] nationArray = nationList.toArray(new String[nations.size()]);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, nationArray) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv_nation = (TextView) view.findViewById(android.R.id.text1);
                String nationcode = getNationCode(tv_nation.getText().toString());
                // Both colors are set on every call because list rows are recycled. The row whose
                // code equals the already chosen JoinData.nationcode is shown in red, and all
                // others in grey.
                if (JoinData.nationcode != null && JoinData.nationcode.length() > 0 && JoinData.nationcode.equalsIgnoreCase(nationcode)) {
                    tv_nation.setTextColor(Color.parseColor("#d10202"));
                } else {
                    tv_nation.setTextColor(Color.parseColor("#484848"));
                }
                return view;
            }
        };
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen nation's code and vcard flag are stored in the static JoinData before
                // this screen is replaced by email verification.
                JoinData.nationcode = nations.get(which).nationcode;
                JoinData.issupportvcard = nations.get(which).isvcard;
                Intent intent = new Intent(Main_NoSessActivity.this, EmailVerificationActivity.class);
                startActivity(intent);
                finish();
            }
        });
        builder.setPositiveButton(getString(R.string.dialog_cancel_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public void getOpenedNationInfo() {
        // A cached list skips the network and shows the dialog at once.
        if (nations != null) {
            askNation();
            return;
        }

        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            @Override
            public void onPre() {

            }

            @Override
            public void onBG() {
                // The result is written straight into the shared field, so a null result leaves
                // the cache empty and the next call retries the load.
                nations = ApiManager.getOpenNationInfo(Main_NoSessActivity.this);
            }

            @Override
            public void onPost() {
                // When loading fails, no dialog appears and the user gets no message.
                if (nations != null) {
                    askNation();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            final int id = v.getId();

            switch(id) {
                case R.id.txt_login:
                case R.id.btn_login:
                    // The menu is closed and login is started before this activity finishes
                    // itself.
                    mMenuDrawer.closeMenu();
                    goLoginStep1();
                    finish();
                    break;
                case R.id.btn_join:
                    // Clears any previously entered email so the join flow starts fresh before the
                    // nation choice.
                    JoinData.email = "";
                    mMenuDrawer.closeMenu();
                    getOpenedNationInfo();
                    break;
            }
        } catch (Exception e) { }
    }

    public void hideKeyboard() {
        // Without a focused view there is no window token to hide from, so nothing is done.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 메뉴 열기
     */
    public void menuOpen() {
        mMenuDrawer.openMenu();
    }

    private void registerReceiver() {
        if (mReceiverRegistered) return;

        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("broadcast_network_disable_key");
            // Uses Context.registerReceiver. The receiver field is initialized at construction, so
            // it exists before onCreate calls this.
            registerReceiver(receiver, filter);

            Logg.d(TAG + " :: registReceiver() :: Regist Success");
            mReceiverRegistered = true;

        } catch (Exception e) {
            Logg.d(TAG + " :: registReceiver() :: Register Fail : Exception = " + e);
            // On failure the flag stays false so a later call can try again.
            mReceiverRegistered = false;
        }
    }

    private void unregisterReceiver() {
        if (receiver == null) return;
        // Skipping when not registered avoids the IllegalArgumentException Android throws for
        // unregistering an unknown receiver.
        if (!mReceiverRegistered) return;

        try {
            unregisterReceiver(receiver);
            mReceiverRegistered = false;
        } catch (Exception e) {
            Logg.d(TAG + " :: unregisterReceiver() :: Unregister Fail : Exception = " + e);
            // A failed unregister keeps the flag true, matching a receiver that may still be
            // attached.
            mReceiverRegistered = true;
        }
    }

    /**
     * Receiver Start
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Logg.d(TAG + " :: onReceive() :: action = " + action);

            // Only the network-disable action opens the disconnect screen, and this activity stays
            // open beneath it.
            if (action != null && action.equals("broadcast_network_disable_key")) {
                UIUtil.startActivity(Main_NoSessActivity.this, new Intent(context, Disconnect_Activity.class));
            }
        }
    };
    /**
     * Receiver End
     */
}
