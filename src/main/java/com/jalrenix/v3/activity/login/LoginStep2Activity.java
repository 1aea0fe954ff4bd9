/*
 * Second login screen: it takes an ID and password, runs the login request in the background, and
 * routes on the server's result code. Credentials are prefilled from Setting and saved back before
 * each attempt. The find-ID/password link needs a nation code in JoinData. If none is set, it
 * fetches the open nations, lets the user pick one, stores it, and then opens the web page. A
 * successful login stores the user data, opens the main screen and finishes this activity. It also
 * finishes the step 1 activity if a reference to it is held.
 */
package com.jalrenix.v3.activity.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.Main_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.nosess.Main_NoSessActivity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.NetUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.JoinData;
import com.jalrenix.v3.util.net.api.bean.LoginData;
import com.jalrenix.v3.util.net.api.bean.NationItem;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.PermissionUtil;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the close icon and the find-ID link, which are registered in onCreate, and
 * for the login button.
 */
public class LoginStep2Activity extends AppCompatActivity implements View.OnClickListener {
    // GA
    static final String GA_TAG_PAGE = "LoginStep2";
    private static final int MIN_CLICK_INTERVAL = 600;

    static final String TAG = "LoginStep2Activity";

    /**
     * Filled by the background step of getOpenedNationInfo and read on the UI thread by askNation;
     * its indexes match the dialog items.
     */
    List<NationItem> nations;

    /**
     * Static reference to the first login step; goMain finishes it when it is non-null.
     */
    static LoginStep1Activity loginStep1Activity;

    EditText edit_id;
    EditText edit_pwd;

    Button btn_register;
    LoginData loginData;

    /**
     * Keeps the ID field free of spaces.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
			// For example, typing "ab c" gives "abc"; setText runs this watcher again, but the
			// text then matches, so it stops there.
			String postString = s.toString().replaceAll(" ","");
			if (!s.toString().equals(postString)) {
				edit_id.setText(postString);
				// Puts the cursor at the end, index 3 for "abc", after the text is replaced.
				edit_id.setSelection(postString.length());
			}
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_step2);

        edit_id = findViewById(R.id.edit_id);
        edit_pwd = findViewById(R.id.edit_pwd);
        edit_id.addTextChangedListener(textWatcher);

        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.txt_find_id_pwd).setOnClickListener(this);


        edit_id.requestFocus();
        btn_register = findViewById(R.id.btn_register);

        // Prefills the last saved credentials, the same keys onClick writes on each login attempt.
        String email = Setting.getString(this, "account_username");
        String pwd = Setting.getString(this, "account_password");
        edit_id.setText(email);
        edit_pwd.setText(pwd);

        // Asks for notification permission only once, on first run, and only on Android 13 or
        // later. The flag is cleared on every version, so older devices are never asked later.
        if ( Setting.getBoolean(this, "execute_first", true) ) {
            if ( Setting.getBoolean(this, "permission_account_first", true) ) {
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) // 13버전 이상
                    PermissionUtil.checkAndRequestPermission(this, 1, new String[]{Manifest.permission.POST_NOTIFICATIONS});

                Setting.set(this, "permission_account_first", false);
            }
        }

        // GA
        ((ApplicationController) getApplicationContext()).reportFAScreen(GA_TAG_PAGE, this, TAG);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                // Both values are trimmed, so input made only of spaces counts as empty and shows
                // the required-field toast.
                final String id = edit_id.getText().toString().trim();
                final String pwd = edit_pwd.getText().toString().trim();
                if ("".equals(id) || "".equals(pwd)) {
                    ToastUtil.show(this, R.string.login_required);
                } else {
                    Setting.set(this, "login_type", true);
                    // commit writes the credentials synchronously before init_login starts the
                    // background request.
                    Setting.getEditor(this).putString("account_username", id).putString("account_password", pwd).commit();

                    init_login();
                }
                break;

            case R.id.txt_find_id_pwd:


                // With a nation already chosen, the find-ID/password page opens directly;
                // otherwise the user must pick a nation first.
                if (JoinData.nationcode != null && JoinData.nationcode.length() > 0) {
                    String url = ApiManager.getMoveToURI(this, "idpw", null);
                    UIUtil.startActivityForWebView(this, url, null, true, true);
                } else {
                    getOpenedNationInfo();
                }
                break;

            case R.id.img_close:
                finish();
                break;
        }
    }


    /**
     * Loads the list of open nations behind a progress indicator, then asks the user to pick one.
     */
    public void getOpenedNationInfo() {

		// This early exit goes to the no-session main screen instead; onClick only calls this
		// method when no nation code is set.
		if ( JoinData.nationcode != null && JoinData.nationcode.length() > 0 ) {
			UIUtil.startActivity(this, new Intent( this, Main_NoSessActivity.class ));
			finish();
			return;
		}
				ATask.executeVoidProgress(LoginStep2Activity.this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
					@Override
					public void onPre() {
					}

					@Override
					public void onBG() {
						// Runs off the UI thread; the result is kept in the field for onPost.
						nations = ApiManager.getOpenNationInfo(LoginStep2Activity.this);
					}

					@Override
					public void onPost() {
						// A null list means the request failed, and nothing is shown.
						if (nations != null) {
							askNation();
						}
					}

					@Override
					public void onCancel() {
					}
				});
    }

    /**
     * Shows a pick-list of nation names and opens the find-ID/password page for the chosen one.
     */
    private void askNation() {
		Logg.d(TAG + " :: askNation()");
		AlertDialog.Builder builder = new AlertDialog.Builder(LoginStep2Activity.this);

		builder.setTitle(getString(R.string.select_your_choice));

		final List<String> nationNameList = new ArrayList<String>();

		for (int loop = 0; loop < nations.size(); loop++) {
			// Spaces are stripped only from the displayed names; the list keeps the same order as
			// nations, so `which` maps straight back.
			nationNameList.add(nations.get(loop).nationname.replace(" ", ""));
		}

		final String[] nationNames = nationNameList.toArray(new String[nations.size()]);
		builder.setItems(nationNames, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// JoinData holds the choice statically, so the next tap on the find link skips
				// this dialog.
				JoinData.nationcode = nations.get(which).nationcode;
				JoinData.issupportvcard = nations.get(which).isvcard;

				// Also persisted in upper case under no_session_nationcode.
				Setting.set(LoginStep2Activity.this, "no_session_nationcode", JoinData.nationcode.toUpperCase());
				String url = ApiManager.getMoveToURI(LoginStep2Activity.this, "idpw", null);
				UIUtil.startActivityForWebView(LoginStep2Activity.this, url,null,true,true);

			}
		});

		// The positive button carries the cancel label and only closes the dialog.
		builder.setPositiveButton(getString(R.string.dialog_cancel_btn), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

			}
		});

		AlertDialog alert = builder.create();

		alert.show();
	}


    /**
     * Sends the login request in the background, then acts on the result code on the UI thread.
     * Either network-failure dialog can call this method again as a retry.
     */
    private void init_login() {
        ATask.executeVoidProgress(this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
            @Override
            public void onPre() {

            }

            @Override
            public void onBG() {
                loginData = ApiManager.login(LoginStep2Activity.this);
            }

            @Override
            public void onPost() {
                if (loginData != null) {
                    Logg.d("loginData.code = " + loginData.code);
                    // Code "001" is success. If the server sent a system message, the login data
                    // is saved and main opened only after the user presses OK.
                    if ("001".equals(loginData.code)) {
                        if ( loginData.system_data == null ) {
                            UserInfo.setLoginData(LoginStep2Activity.this, loginData);
                            goMain();
                        } else {
                            DialogUtil.showSystemMessage(LoginStep2Activity.this, loginData.system_data, new DialogUtil.OnOk() {
                                @Override
                                public void ok() {
                                    UserInfo.setLoginData(LoginStep2Activity.this, loginData);
                                    goMain();
                                }
                            });
                        }
                    } else if ("002".equals(loginData.code) || "005".equals(loginData.code)) {
                        ToastUtil.show(LoginStep2Activity.this, R.string.login_not_match_id_pw);
                    } else if ("012".equals(loginData.code) || "013".equals(loginData.code) || "014".equals(loginData.code) || "015".equals(loginData.code)) {
                        DialogUtil.show1Btn(LoginStep2Activity.this, null, getString(R.string.login_overlap_dialog_text), getString(R.string.login_overlap_dialog_ok), new DialogUtil.OnOk() {
                            @Override
                            public void ok() {
                                // 웹뷰로 로그인 페이지까지 이동해준다.
                                UIUtil.startActivityForWeb(LoginStep2Activity.this, Setting.getString(LoginStep2Activity.this, "default_site_key"));
                            }
                        });
                    } else if (   "016".equals(loginData.code)
                            || "099".equals(loginData.code)) {
                        if ( loginData.system_data != null)
                            DialogUtil.showSystemMessage(LoginStep2Activity.this, loginData.system_data, null);
                    } else {
                        // Any other code leads to a retry dialog when the device is offline, or a
                        // generic failure toast when it is online.
                        if ( ! NetUtil.isNetworkAvailable(LoginStep2Activity.this) ) {
                            // 인터넷이 연결되어 있지 않습니다.
                            // 네트워크 연결을 확인후 다시 시도해주세요.
                            DialogUtil.show2Btn(LoginStep2Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
                                @Override
                                public void ok() {
                                    init_login();
                                }

                                @Override
                                public void cancel() {
                                }
                            });

                        } else
                            ToastUtil.show(LoginStep2Activity.this, R.string.login_fail);
                    }
                } else {
                    // 에러
                    if ( ! NetUtil.isNetworkAvailable(LoginStep2Activity.this) ) {
                        // 인터넷이 연결되어 있지 않습니다.
                        // 네트워크 연결을 확인후 다시 시도해주세요.
                        DialogUtil.show2Btn(LoginStep2Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
                            @Override
                            public void ok() {
                                init_login();
                            }

                            @Override
                            public void cancel() {
                            }
                        });

                    } else
                        ToastUtil.show(LoginStep2Activity.this, R.string.login_fail);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Marks the login as passed and opens the main screen. It refreshes the user property and
     * closes this screen, plus step 1 if it is referenced.
     */
    private void goMain() {
        Setting.set(LoginStep2Activity.this, "login_passed", true);
        UIUtil.startActivity(LoginStep2Activity.this, new Intent(LoginStep2Activity.this, Main_Activity.class));
        ((ApplicationController) getApplicationContext()).setUserProperty();
        finish();
        if (loginStep1Activity != null)
            loginStep1Activity.finish();
    }
}
