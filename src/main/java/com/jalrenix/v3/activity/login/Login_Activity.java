/*
 * Runs the sign-in screen, which offers two ways in: ID and password against the app's API, or
 * social login through Facebook, Kakao or Google. Each route saves its inputs to Setting and then
 * starts a background task. The task puts the API reply in loginData, and its code decides whether
 * the user goes to the main screen or sees a dialog or toast. isKindSns is set when a social
 * button is tapped and is reset in onActivityResult, which sends Google and Facebook results to
 * their handlers. A broadcast receiver is registered in onCreate and unregistered in onDestroy,
 * and it can start the social login again.
 */
package com.jalrenix.v3.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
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
import com.jalrenix.v3.shop.activity.SearchShopNoSessionActivity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.Setting;
import com.jalrenix.v3.util.net.NetUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.net.api.bean.LoginData;
import com.jalrenix.v3.util.net.api.bean.UserInfo;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.DialogUtil;
import com.jalrenix.v3.util.ui.PermissionUtil;
import com.jalrenix.v3.util.ui.ToastUtil;
import com.jalrenix.v3.util.ui.UIUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener serves every view in the class; onClick tells them apart by switching on the
 * view id.
 */
public class Login_Activity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Passed to reportFAScreen as the screen name; TAG below is the log and analytics tag.
	 */
	final static String GA_TAG_PAGE = "Login";
	final static String TAG = "Login_Activity";
	EditText edit_id,edit_pwd;
	Button btn_register;
	/**
	 * Written by onBG of both login tasks and read by their onPost and dialog callbacks, so the
	 * task that finishes last decides its value.
	 */
	LoginData loginData;
	boolean resultProfile = false;
	LoginButton loginButton;
	/**
	 * Receives Facebook results only when onActivityResult forwards them, which happens while
	 * isKindSns is 0.
	 */
	CallbackManager callbackManager;
	/**
	 * Reset to -1 after every activity result, so a later result is not mistaken for a social
	 * login.
	 */
	private int isKindSns = -1; // facebook : 0, kakao : 1 , google : 2

	@Override
  	protected void onCreate(Bundle savedInstanceState) {
    	System.out.println("페이스북 : Login_Activity");
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_login);
		// Registered first so the SNS broadcast is heard for the activity's whole life; onDestroy
		// undoes it.
		registReceiver();

		edit_id = (EditText) findViewById(R.id.edit_id);
		edit_pwd = (EditText) findViewById(R.id.edit_pwd);
		// Keeps spaces out of the ID field while the user types or pastes.
		edit_id.addTextChangedListener(textWatcher);

		btn_register = (Button) findViewById(R.id.btn_register);

		findViewById(R.id.txt_show_itemshop).setOnClickListener(this);
		findViewById(R.id.txt_show_search_shop).setOnClickListener(this);

		// 로그인 정보 불러오기
		String username = Setting.getString(Login_Activity.this, "account_username");
		// Fills the fields with the credentials that the ID/password path saved, so a returning
		// user only has to tap login.
		String password = Setting.getString(Login_Activity.this, "account_password");
		edit_id.setText(username);
		edit_pwd.setText(password);

		// Both flags default to true, and the second is cleared inside the block, so the prompt is
		// offered at most once. On API 32 the flag is still cleared without any prompt, so a later
		// OS upgrade will not prompt from here.
		if(Setting.getBoolean(this, "execute_first", true) && Setting.getBoolean(this, "permission_account_first", true)) {
			// POST_NOTIFICATIONS is a runtime permission only from API 33; the request uses
			// request code 1.
			if(Build.VERSION.SDK_INT >= 33)
			PermissionUtil.checkAndRequestPermission(this, 1, new String[]{"android.permission.POST_NOTIFICATIONS"});

			Setting.set(this, "permission_account_first", false);
		}

		((ApplicationController)getApplicationContext()).reportFAScreen(GA_TAG_PAGE, this, TAG);

		// sns 로그인 버튼
		btn_login_kakao = (ImageView) findViewById(R.id.btn_login_kakao);
		btn_login_kakao.setOnClickListener(this);
		btn_login_google = (ImageView) findViewById(R.id.btn_login_google);
		btn_login_google.setOnClickListener(this);
		btn_login_facebook = (ImageView) findViewById(R.id.btn_login_facebook);
		btn_login_facebook.setOnClickListener(this);

		// google sns 연동을 위한 GoogleSignInOptions
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.server_client_id))
				.requestEmail()
				.build();
		// requestIdToken makes getIdToken return the token that handleSignInResult stores as
		// user_token, and requestEmail supplies the email that it checks.
		mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

		// facebook sns 연동
		FacebookSdk.sdkInitialize(getApplicationContext());
		loginButton = (LoginButton)findViewById(R.id.login_button);
		callbackManager = CallbackManager.Factory.create();

		// The callback sits on the shared LoginManager but only fires when callbackManager is fed
		// the activity result.
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {

					@Override
					public void onSuccess(final LoginResult loginResult) {

						// The token is kept in a final local so the nested Graph callback can
						// store it later.
						final String accessToken=loginResult.getAccessToken().getToken();

						Log.e(TAG, "facebook : " + loginResult.toString());
						Log.e(TAG, "facebook token received");

						// Asks the Graph API for the user's profile; the fields set below limit it
						// to id, name and email.
						GraphRequest request = GraphRequest.newMeRequest(
								loginResult.getAccessToken(),
								new GraphRequest.GraphJSONObjectCallback() {
									@Override
									public void onCompleted(JSONObject object, GraphResponse response) {

										Log.i(TAG,response.toString());

										// A null object means the Graph call returned no profile,
										// so the user is logged out and the next tap starts from
										// scratch.
										if (object == null) {
											ToastUtil.show(Login_Activity.this, R.string.login_failed_connect_sns);
											LoginManager.getInstance().logOut();
											return;
										}

										try {
											// getString throws JSONException when the email key is
											// missing, which lands in the outer catch.
											final String email = object.getString("email");

											try{
												// An empty email is rejected just like a missing
												// one, because the server login here depends on it.
												if(email != null && !"".equals(email)) {

													// login_type false marks a social login; snslogout
													// checks it before signing out of a provider.
													Setting.set(Login_Activity.this, "login_type", false);
													// commit writes synchronously, so kind_sns and
													// user_token are stored before the login task
													// starts.
													Setting.getEditor(Login_Activity.this)
															.putString("kind_sns", "facebook")
															.putString("user_token", accessToken)
															.commit();

													init_loginwithsns();
												} else {
													ToastUtil.show(Login_Activity.this, R.string.login_not_found_email);
													LoginManager.getInstance().logOut();
												}
											}catch(Exception e)
											{
												e.printStackTrace();
												System.out.println("페이스북 로그인 오류 Login_activty :" + e.toString());
												ToastUtil.show(Login_Activity.this,  R.string.login_failed_connect_sns);
												// The generic toast always appears, and the
												// missing-email toast follows it when the exception
												// text says there is no email.
												if (e.toString().contains("No value for email")) {
													ToastUtil.show(Login_Activity.this,  R.string.login_not_found_email);
												}
												LoginManager.getInstance().logOut();
											}

											Log.e(TAG, "facebook : " + object.toString());

										} catch (JSONException e) {
											System.out.println("페이스북 로그인 오류 Login_activty :" + e.toString());
											e.printStackTrace();

											ToastUtil.show(Login_Activity.this,  R.string.login_failed_connect_sns);
											// Same check as the inner catch; a missing email key
											// comes here as a JSONException from getString.
											if (e.toString().contains("No value for email")) {
												ToastUtil.show(Login_Activity.this,  R.string.login_not_found_email);
											}
											LoginManager.getInstance().logOut();
										}

									}
								});
						// Without an explicit fields list, email would not be in the response.
						Bundle parameters = new Bundle();
						parameters.putString("fields", "id,name,email");
						request.setParameters(parameters);
						// Runs asynchronously; onCompleted above fires when the response arrives.
						request.executeAsync();
					}

					@Override
					public void onCancel() {
					}

					@Override
					public void onError(FacebookException e) {

						System.out.println("Login Activity 페이스북 로그인 오류 : " + e.toString());
						ToastUtil.show(Login_Activity.this,  R.string.login_failed_connect_sns);
					}
				});
  	}
	
	@Override
	public void onStart() {
	    super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// RC_SIGN_IN comes only from signInGoogle. Other results are sent to Facebook only if the
		// last tap was Facebook. After a Kakao tap (isKindSns 1), the result goes only to super.
		if (requestCode == RC_SIGN_IN) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			handleSignInResult(task);
		} else if (isKindSns == 0) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}

		// Cleared after every result so a later, unrelated result is not forwarded to Facebook.
		isKindSns = -1;
		super.onActivityResult(requestCode, resultCode, data) ;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded by mReceiverRegistered, so it does nothing if registration failed.
		unregistReceiver();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_join:
				UIUtil.startActivityForWebView(Login_Activity.this, ApiManager.getMoveToURI(Login_Activity.this, "registuser",  null), null, true, true);
				break;
				
			case R.id.btn_register:
				// Both values are trimmed, and each must be non-empty after trimming before
				// anything is saved or sent.
				String id = edit_id.getText().toString().trim();
				String pwd = edit_pwd.getText().toString().trim();
				if(!"".equals(id) && !"".equals(pwd)) {
					
					// 로그인 정보 저장
					Setting.set(Login_Activity.this, "login_type", true);
					Setting.getEditor(Login_Activity.this)
							.putString("account_username", id)
							.putString("account_password", pwd)
							.commit();

					init_login();
				} else {
					ToastUtil.show(Login_Activity.this, R.string.login_required);
				}
				break;

			case R.id.btn_find_pwd :
				/**
				* 아이디 비밀번호 찾기 페이지로 이동
				*/
				UIUtil.startActivityForWebView(Login_Activity.this, ApiManager.getMoveToURI(Login_Activity.this, "idpw",  null), null, true, true);
				break;

			case R.id.txt_show_itemshop :
				UIUtil.startActivityForWebView(Login_Activity.this, ApiManager.getMoveToURI(Login_Activity.this, "itemshop", null), null, true, true);
				break;

			case R.id.txt_show_search_shop :
				Intent searchintent = new Intent(Login_Activity.this, SearchShopNoSessionActivity.class);
				startActivity(searchintent);
				break;

			// facebook sns 로그인
			case R.id.btn_login_facebook :
				isKindSns = 0;

				// 매번 로그아웃 후 로그인
				LoginManager.getInstance().logOut();
				LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
				break;

			// kakao sns 로그인
			case R.id.btn_login_kakao :
				isKindSns = 1;
				KakaoSdkHelper.INSTANCE.tryLoginWithKakaoTalk(this);
				break;

			// google sns 로그인
			case R.id.btn_login_google :
				isKindSns = 2;
				// The result comes back through onActivityResult with RC_SIGN_IN.
				signInGoogle();
				break;

			default:
				break;
		}
	}

	/**
	 * Ignores any click that comes 600 ms or less after the previous one, timed with uptimeMillis.
	 * For example, with clicks at 1000 and 1400 ms the second is dropped, since 400 <= 600.
	 */
	public abstract class OnSingleClickListener implements View.OnClickListener{

		private final static int MIN_CLICK_INTERVAL = 600;
		private long mLastClickTime;

		@Override
		public final void onClick(View v) {
			long currentClickTime = SystemClock.uptimeMillis();
			long elapsedTime = currentClickTime - mLastClickTime;
			// The time is updated before the check, so dropped clicks also move the window. Clicks
			// every 500 ms (1400, 1900, ...) are all dropped, each 500 <= 600 after the previous
			// one.
			mLastClickTime = currentClickTime;

			// 중복 클릭인 경우 무시
			if (elapsedTime <= MIN_CLICK_INTERVAL) {
				return;
			}

			onSingleClick(v);
		}
		public abstract void onSingleClick(View view);
	}

	/**
	 * Strips every space from the ID. For example, "ab c" becomes "abc" and the cursor goes to
	 * position 3. setText fires this watcher again, but that pass finds no spaces and stops.
	 */
	TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			String strTemp = s.toString().replaceAll(" ", "");
			// Comparing with the stripped text is what ends the loop that setText would otherwise
			// start.
			if (!s.toString().equals(strTemp)) {
				edit_id.setText( strTemp );
				edit_id.setSelection(strTemp.length());
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after){}

		public void onTextChanged(CharSequence s, int start, int before, int count){}
	};

	/**
	 * onBG stores the ID/password login reply in loginData, and onPost acts on it.
	 * ApiManager.login is passed only the activity, after the fields were saved to Setting.
	 */
	private void init_login() {
		ATask.executeVoidProgress(Login_Activity.this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
			@Override
			public void onPre() {
			}
			
			@Override
			public void onBG() {
				loginData = ApiManager.login(Login_Activity.this);
			}
			
			@Override
			public void onPost() {
				// A null reply is treated like an unknown code: a toast if the network is up,
				// otherwise a dialog that can retry.
				if(loginData != null) {
					Logg.d("loginData.code = "+loginData.code);
					
					// 로그인 성공
					if("001".equals(loginData.code)) {
						// On code 001, a server system message is shown first, and the user data
						// is saved and main opened only after OK.
						if(loginData.system_data != null) {
							DialogUtil.showSystemMessage(Login_Activity.this, loginData.system_data, new DialogUtil.OnOk() {
								@Override
								public void ok() {
									UserInfo.setLoginData(Login_Activity.this, loginData);
									goMain();
								}
							});
						} else {
							UserInfo.setLoginData(Login_Activity.this, loginData);
							goMain();
						}
					} else {
						// 그외 메시지 표시
						if("002".equals(loginData.code) || "005".equals(loginData.code)) {
							// Codes 002 and 005 show the ID/password mismatch toast.
							ToastUtil.show(Login_Activity.this, R.string.login_not_match_id_pw);
						}
						else if("012".equals(loginData.code) || "013".equals(loginData.code) || "014".equals(loginData.code) || "015".equals(loginData.code)) {
							// Codes 012 to 015 show a dialog whose OK opens the default_site_key
							// address through startActivityForWeb.
							DialogUtil.show1Btn(Login_Activity.this, null, getString(R.string.login_overlap_dialog_text), getString(R.string.login_overlap_dialog_ok), new DialogUtil.OnOk() {
								@Override
								public void ok() {
									UIUtil.startActivityForWeb(Login_Activity.this, Setting.getString(Login_Activity.this, "default_site_key"));
								} });
						} else if("016".equals(loginData.code) || "099".equals(loginData.code)) {
							// For codes 016 and 099 nothing is shown unless the server sent
							// system_data.
							if(loginData.system_data != null) {
								DialogUtil.showSystemMessage(Login_Activity.this, loginData.system_data, null);
							}
						}
						// 에러표시
						else if(NetUtil.isNetworkAvailable(Login_Activity.this)){
							ToastUtil.show(Login_Activity.this, R.string.login_fail);
						} else {
							DialogUtil.show2Btn(Login_Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
								@Override
								public void ok() {
									// Retry starts a new task with whatever is saved now; the old
									// reply is replaced when onBG runs.
									init_login();
								}

								@Override
								public void cancel() {
								}
							});
						}
					}
				} else {
					if(NetUtil.isNetworkAvailable(Login_Activity.this)){
						ToastUtil.show(Login_Activity.this, R.string.login_fail);
					} else {
						DialogUtil.show2Btn(Login_Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
							@Override
							public void ok() {
								init_login();
							}

							@Override
							public void cancel() {
							}
						});
					}
				}
			}

			@Override
			public void onCancel() {
			}
		});
	}

	// sns 로그인
	private void init_loginwithsns() {
		// Follows init_login for social logins, with extra branches for codes 006 and 008. Codes
		// 002 and 005 get the generic failure toast here instead of the mismatch text.
		ATask.executeVoidProgress(Login_Activity.this, getString(R.string.progress_loading), false, new ATask.OnTaskProgress() {
			@Override
			public void onPre() {
			}

			@Override
			public void onBG() {
				loginData = ApiManager.loginwithsns(Login_Activity.this);
			}

			@Override
			public void onPost() {
				if(loginData != null) {
					Logg.d("loginData.code = " + loginData.code);

					// 로그인 성공
					if("001".equals(loginData.code)) {
						if(loginData.system_data != null) {
							DialogUtil.showSystemMessage(Login_Activity.this, loginData.system_data, new DialogUtil.OnOk() {
								@Override
								public void ok() {
									UserInfo.setLoginData(Login_Activity.this, loginData);
									goMain();
								}
							});
						} else {
							UserInfo.setLoginData(Login_Activity.this, loginData);
							goMain();
						}
					} else {
						// 그외 메시지 표시
						if("006".equals(loginData.code)) {
							// Code 006: OK opens the social registration page, and Cancel signs
							// out of the provider.
							DialogUtil.show2Btn(Login_Activity.this, "PHOENIXDARTS", getString(R.string.login_not_found_user), getString(R.string.dialog_ok_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
								@Override
								public void ok() {
									goSNSRegister();
								}

								@Override
								public void cancel() {
									snslogout();
								}
							});

						} else if("008".equals(loginData.code)) {
							// Code 008 signs out of whichever provider kind_sns names; unlike
							// snslogout, it does not check login_type first.
							ToastUtil.show(Login_Activity.this, R.string.login_not_found_email);

							if("facebook".equals(Setting.getString(Login_Activity.this, "kind_sns"))) {
								LoginManager.getInstance().logOut();
							} else if ("kakao".equals(Setting.getString(Login_Activity.this, "kind_sns"))) {
								KakaoSdkHelper.INSTANCE.logout();
							} else if ("google".equals(Setting.getString(Login_Activity.this, "kind_sns"))) {
								signOutGoogle();
							}

						} else if("002".equals(loginData.code) || "005".equals(loginData.code)) {
							ToastUtil.show(Login_Activity.this, R.string.login_fail);
						}
						else if("012".equals(loginData.code) || "013".equals(loginData.code) || "014".equals(loginData.code) || "015".equals(loginData.code)) {
							DialogUtil.show1Btn(Login_Activity.this, null, getString(R.string.login_overlap_dialog_text), getString(R.string.login_overlap_dialog_ok), new DialogUtil.OnOk() {
								@Override
								public void ok() {
									UIUtil.startActivityForWeb(Login_Activity.this, Setting.getString(Login_Activity.this, "default_site_key"));
								} });
						} else if("016".equals(loginData.code) || "099".equals(loginData.code)) {
							if(loginData.system_data != null) {
								DialogUtil.showSystemMessage(Login_Activity.this, loginData.system_data, null);
							}
						}
						// 에러표시
						else if(NetUtil.isNetworkAvailable(Login_Activity.this)){
							ToastUtil.show(Login_Activity.this, R.string.login_fail);
						} else {
							DialogUtil.show2Btn(Login_Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
								@Override
								public void ok() {
									// Retry reuses the kind_sns and user_token already saved, so
									// no new provider sign-in is needed.
									init_loginwithsns();
								}

								@Override
								public void cancel() {
								}
							});
						}
					}
				} else {
					if(NetUtil.isNetworkAvailable(Login_Activity.this)){
						ToastUtil.show(Login_Activity.this, R.string.login_fail);
					} else {
						DialogUtil.show2Btn(Login_Activity.this, getString(R.string.dialog_network_connect_fail_title), getString(R.string.dialog_network_connect_fail_msg), getString(R.string.dialog_network_connect_fail_btn), getString(R.string.dialog_cancel_btn), new DialogUtil.OnOkCancel() {
							@Override
							public void ok() {
								init_loginwithsns();
							}

							@Override
							public void cancel() {
							}
						});
					}
				}
			}

			@Override
			public void onCancel() {
			}
		});
	}

	// sns 회원가입
	private void goSNSRegister() {

		String name = "snsregister";
		// The registration address is default_site_key plus a fixed path, and the parameters are
		// appended straight onto the query string. For example, with kind_sns "google" the URL
		// ends "...index=snsregister&sns_type=google&app_token=" followed by the saved token and
		// the locale.
		String register_link = Setting.getString(this, "default_site_key") + "/mobile/indexProcess_global.php?index=" + name;

		((ApplicationController)getApplicationContext()).reportWebLink(name);

		UIUtil.startActivityForWebView(Login_Activity.this,
									   register_link + "&sns_type=" + Setting.getString(this, "kind_sns") + "&app_token=" + Setting.getString(this, "user_token") + "&locale_code=" + getResources().getString(R.string.parameter_api_language),
									   null);
	}

	private void goMain() {
		// login_passed is set before main starts, and finish takes login off the back stack, so
		// Back from main does not return here.
		Setting.set(Login_Activity.this, "login_passed", true);
		UIUtil.startActivity(Login_Activity.this, new Intent(Login_Activity.this, Main_Activity.class));
		((ApplicationController)getApplicationContext()).setUserProperty();
		finish();
	}

	private void snslogout() {
		// Runs only after a social login (login_type false); then it signs out of the provider
		// named by kind_sns.
		if(!Setting.getBoolean(this, "login_type")) {
			if ("facebook".equals(Setting.getString(Login_Activity.this, "kind_sns"))) {
				LoginManager.getInstance().logOut();
			} else if ("kakao".equals(Setting.getString(Login_Activity.this, "kind_sns"))) {
				KakaoSdkHelper.INSTANCE.logout();
			} else if ("google".equals(Setting.getString(Login_Activity.this, "kind_sns"))) {
				signOutGoogle();
			}
		}
	}

	// sns를 위한 변수 선언
	ImageView btn_login_kakao;
	ImageView btn_login_google;
	ImageView btn_login_facebook;

	private GoogleSignInClient mGoogleSignInClient;
	/**
	 * Request code that onActivityResult uses to pick out the Google sign-in result.
	 */
	private static final int RC_SIGN_IN = 9001;

	/**
	 * getResult throws ApiException when sign-in failed. On success the id token and email are
	 * read, a non-empty email is required, and String.valueOf stores a null id token as the text
	 * "null".
	 */
	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {


		try {
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);
			String idToken = account.getIdToken();
			String email = account.getEmail();

			if(email != null && !"".equals(email)) {

				Setting.set(Login_Activity.this, "login_type", false);
				Setting.getEditor(Login_Activity.this)
						.putString("kind_sns", "google")
						.putString("user_token", String.valueOf(idToken))
						.commit();

				init_loginwithsns();
			} else {
				// Without an email the account is signed out, so the next attempt shows the
				// account chooser again.
				ToastUtil.show(Login_Activity.this, R.string.login_not_found_email);

				mGoogleSignInClient.signOut()
						.addOnCompleteListener(this, new OnCompleteListener<Void>() {
							@Override
							public void onComplete(Task<Void> task) {
							}
						});
			}

		} catch (ApiException e) {
			// The ApiException status code indicates the detailed failure reason.
			Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());

			// Every ApiException gets the same toast; only the log keeps the status code.
			ToastUtil.show(Login_Activity.this,  R.string.login_failed_connect_sns);
		}
	}

	private void signInGoogle() {
		// Signing out first lets the user choose an account each time instead of being signed in
		// silently with the last one.
		signOutGoogle();
		Intent signInIntent = mGoogleSignInClient.getSignInIntent();
		startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	private void signOutGoogle() {
		// The completion listener is empty, so nothing waits for sign-out to finish.
		mGoogleSignInClient.signOut()
				.addOnCompleteListener(this, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
					}
				});
	}

	// sns 회원가입 요청 통보를 받기 위한 BroadcastReceiver
	private boolean mReceiverRegistered = false;
	/**
	 * When the SNS broadcast action arrives, the social login runs again with the kind_sns and
	 * user_token already saved; a null action is ignored.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Logg.d(TAG + " :: onReceive() action = " + action);
			
			if (action == null) {
				return;
			}
			if (action.equals("broadcast_sns_register_request_key")) {
				init_loginwithsns();
			}
		}
	};

	/**
	 * The flag turns true only after registerReceiver returns. A failure is logged and leaves it
	 * false, so unregistReceiver will skip the call.
	 */
	private void registReceiver() {
		if (mReceiverRegistered) {
			return;
		}
		try {
			IntentFilter intentFilder = new IntentFilter();
			intentFilder.addAction("broadcast_sns_register_request_key");

			registerReceiver(receiver, intentFilder);
			Logg.d(TAG + " :: registReceiver() :: Regist Success");
			mReceiverRegistered = true;	
		} catch (Exception e) {
			Logg.d(TAG + " :: registReceiver() :: Register Fail : Exception = " + e);
			mReceiverRegistered = false;
		}				
	}
	
	/**
	 * If unregisterReceiver throws, the flag is set back to true, since the receiver is assumed to
	 * still be registered.
	 */
	private void unregistReceiver() {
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
			Logg.d(TAG + " :: unregisterReceiver() :: Unregister Fail : Exception = " + e);
			mReceiverRegistered = true;
		}
	}
}
