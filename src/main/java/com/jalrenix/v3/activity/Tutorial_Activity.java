/*
 * Shows a tutorial or quick-guide page from the app's assets in a WebView, picked by intent
 * extras. onCreate reads the extras, which also choose the analytics screen and, in tutorial mode,
 * ask for location permission. It then starts a background fetch of machine data and builds the
 * WebView. Building it shows a loading dialog with a 3-second timeout, reads the HTML, fills its
 * %s slots with localized strings and loads the result against the given base URL. Link taps go to
 * MyWebClient, which opens other screens or runs custom-scheme actions. The timeout handler, the
 * page callbacks and onPause share the dialog field pd, and each one dismisses it and sets it to
 * null.
 */
package com.jalrenix.v3.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalrenix.v3.R;
import com.jalrenix.v3.activity.login.Login_Activity;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_VALUE;
import com.jalrenix.v3.shop.activity.SearchShopNoSessionActivity;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.VersionCheck;
import com.jalrenix.v3.util.dao.MachineInfo;
import com.jalrenix.v3.util.dao.MachineItem;
import com.jalrenix.v3.util.locale.GpsUtil;
import com.jalrenix.v3.util.net.CookieUtil;
import com.jalrenix.v3.util.net.api.ApiManager;
import com.jalrenix.v3.util.thread.ATask;
import com.jalrenix.v3.util.ui.PermissionUtil;
import com.jalrenix.v3.util.ui.PhoenixSchemeUtil;
import com.jalrenix.v3.util.ui.UIUtil;
import com.jalrenix.v3.util.view.LoadingProgressDialog;
import com.jalrenix.v3.util.view.TyperTextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class Tutorial_Activity extends AppCompatActivity {

    static final String TAG = "Tutorial_Activity";
    /**
     * Analytics screen names: the first is reported when isFirstTutorial is true, the second in
     * every other case.
     */
    static final String GA_TAG_T_PAGE = "W_tutorial";
    static final String GA_TAG_Q_PAGE = "W_quickguide";
    /**
     * Hides the inherited Activity.RESULT_OK with the same value, -1, so the comparison in
     * onActivityResult matches the platform's success code.
     */
    public static final int RESULT_OK = -1;
    String url;
    /**
     * Base URL for loadDataWithBaseURL, so that relative links and resources in the generated HTML
     * resolve against it.
     */
    String base_url;
    /**
     * Created in setWebView, then destroyed and set to null in finish; the null check there
     * depends on this.
     */
    WebView mWebView = null;
    /**
     * Shared loading dialog; whichever callback dismisses it also sets it to null, so code that
     * sees null treats the dialog as already closed.
     */
    LoadingProgressDialog pd = null;
    /**
     * Replaced on each tutorial-mode back press; onDestroy dismisses only the latest one.
     */
    Dialog dlgExit;
    /**
     * Filled inside onBG of init_machine_resource and read in onPost; stays null until the fetch
     * returns.
     */
    List<MachineItem> machine_list;

    // 티칭모드인지 아닌지 구분(첫이용안내에 해당하면 무조건 튜토리얼)
    boolean isFirstTutorial;

    /*********************************************************************************
     * Variables [final 변수]
     *********************************************************************************/
    private static final int TIME_OUT_MSG_ID = 1001;
    /**
     * Milliseconds before the timeout handler closes the loading dialog, whether or not the page
     * has finished loading.
     */
    private static final int TIME_OUT_INTERVAL = 3000;//! Progress Bar 의 time Out


    //! Override Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //! 화면 세로
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_tutorial);
        // Must run before setWebView, which reads the url, base_url and isFirstTutorial values set
        // here.
        getExtras();
        // Not awaited: setWebView runs while the machine list is still being fetched.
        init_machine_resource();
        setWebView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logg.w(TAG + " :: " + "onActivityResult() :: " + "requestCode = " + requestCode + " resultCode = " + resultCode);

        // Only logs the result; no request code changes any state.
        if (resultCode == RESULT_OK) {
            Logg.w(TAG + " :: " + "onActivityResult() :: " + "requestCode = " + requestCode);
        }
    }


    private void getExtras() {

        Bundle data = getIntent().getExtras();
        url = data.getString("tutorial_url");
        base_url = data.getString("tutorial_base_url");
        // The flag arrives as a string, and Boolean.parseBoolean gives true only for a
        // case-insensitive "true", so a missing or other value selects the quick guide.
        isFirstTutorial = Boolean.parseBoolean(data.getString("tutorial_isfirst"));

        ApplicationController mApp = (ApplicationController) getApplicationContext();


        //! Permission 요청
        if (isFirstTutorial) {
            // 티칭모드 (권한 요청)
            PermissionUtil.checkAndRequestPermission(this, Const_VALUE.CALL_POS_MAIN_LOCATION_SERVICE, 3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            mApp.reportFAScreen(GA_TAG_T_PAGE, this, TAG);
        } else {
            // 퀵가이드 (권한 요청 없음)
            mApp.reportFAScreen(GA_TAG_Q_PAGE, this, TAG);
        }
    }


    /*********************************************************************************
     *
     *  @ 로딩 다이얼로그를 닫는 타임아웃 메시지를 예약한다.
     *
     *********************************************************************************/
    public void setProgressTimeOut() {
        // Pending messages are not removed here, so after several calls the earliest one closes
        // whatever dialog pd holds when it fires.
        Message msg = mProgressTimeOutHandler.obtainMessage(TIME_OUT_MSG_ID);
        mProgressTimeOutHandler.sendMessageDelayed(msg, TIME_OUT_INTERVAL);
    }

    /**
     * Created with no looper argument while the activity is built, so it runs on that thread and
     * can touch the dialog directly.
     */
    public Handler mProgressTimeOutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == TIME_OUT_MSG_ID) {
                // pd may already be null, because onPageFinished or onPause can close the dialog
                // before the timeout fires.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                    pd = null;
                }
            }
        }
    };


    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {

        pd = new LoadingProgressDialog(this);
        // With setCancelable(false) the back key cannot cancel the dialog, so the finish()
        // listener runs only if cancel() is called in code.
        pd.setCancelable(false);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        pd.show();
        pd.setContentView(R.layout.dialog_loading_progress);
        pd.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bg_transparent));
        // The layout set just above must contain a TyperTextView with this id, or the cast and the
        // next calls fail.
        TyperTextView txt_loading = (TyperTextView) pd.findViewById(R.id.textView1);
        txt_loading.setCharacterDelay(70);
        txt_loading.animateText(getString(R.string.progress_loading));
        // Fallback that closes the dialog even if onPageFinished is never called for the loaded
        // data.
        setProgressTimeOut();


        getWindow().addFlags(16777216);

        /**
         *
         * @ 웹뷰 설정
         */
        mWebView = (WebView) findViewById(R.id.wView);
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport and overview mode fit the page to the screen width; pinch zoom works, but
        // the on-screen zoom buttons are hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);

        // 유저 에이전트 설정
        String orgConfig = webSettings.getUserAgentString();
        // Adds a pipe-separated suffix to the default agent: a tag, the platform name, the OS
        // release and the app version name, then "|1" below; for example, release 12 and version
        // 3.1 give "...|ANDROID|12|3.1|1".
        String mfrConfig = orgConfig + "/PHOENIXDART|ANDROID|" + Build.VERSION.RELEASE + "|" + VersionCheck.getVersionName(this);
        String userConfig = mfrConfig + "|" + "1";
        webSettings.setUserAgentString(userConfig);
        Logg.w(TAG + " :: " + "userAgent : " + userConfig);

        // 웹뷰 탑재
        mWebView.setWebViewClient(new MyWebClient());
        // Replaces the page's JavaScript alert and confirm with native dialogs; returning true
        // tells WebView these dialogs will answer the JsResult.
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Tutorial_Activity.this);

                builder.setTitle("PHOENIXDARTS")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming releases the page script that is blocked on alert().
                                result.confirm();
                            }
                        }).setCancelable(true).create().show();

                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                AlertDialog.Builder builder = new AlertDialog.Builder(Tutorial_Activity.this);

                builder.setTitle("PHOENIXDARTS")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel makes the page's confirm() return false, and OK makes it
                                // return true.
                                result.cancel();
                            }
                        }).setCancelable(true).create().show();

                return true;
            }
        });


        /**
         *
         * @ Tutorial UI 구현을 위한 url 설정 및 웹뷰 차등 처리
         */
        String baseString = getHTMLDataBuffer(url);
        String convertedString = setMultilingual(baseString);
        mWebView.loadDataWithBaseURL(base_url, convertedString, "text/html", "UTF-8", null);
    }

    private String getHTMLDataBuffer(String filename) {
        Reader reader = null;
        InputStream inputStream = null;
        String output = null;
        try {
            //! "file:///android_asset/" 접두어를 제외하여 asset 경로로 변환
            String parsedFileName = filename.replace("file:///android_asset/", "");
            inputStream = getResources().getAssets().open(parsedFileName);
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            int n;
            char[] buffer = new char[1024];
            StringBuilder out = new StringBuilder();

            // read returns -1 at end of stream; a read of 0 chars appends nothing and the loop
            // goes on.
            while ((n = reader.read(buffer, 0, 1024)) >= 0) {
                if (n > 0) {
                    out.append(buffer, 0, n);
                }
            }
            // Reached only when every read succeeds; after any IOException, output stays null and
            // null is returned.
            output = out.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the stream it wraps, so the stream is closed on
                // its own only when the reader was never built.
                if (reader != null) {
                    reader.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    /**
     * Fills %s placeholders in document order, one per replaceFirst call: ten for the tutorial
     * page and nine for the quick guide. Placeholders beyond that count stay as literal %s, and
     * calls with no %s left change nothing. The pattern %s has no regex metacharacters, so it
     * matches literally.
     */
    private String setMultilingual(String convertedString){
        if(isFirstTutorial){
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text1));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text2));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text3));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text4));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text5));
            // The sixth tutorial slot reuses the shop-search label from the login screen.
            convertedString = convertedString.replaceFirst("%s", getString(R.string.login_search_shop));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text7));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text8));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text9));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_tutorial_text10));
        }else{
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text1));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text2));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text3));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text4));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text5));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text6));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text7));
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text8));
            // The guide skips app_guide_text9, so the ninth slot gets app_guide_text10.
            convertedString = convertedString.replaceFirst("%s", getString(R.string.app_guide_text10));
        }

        return convertedString;
    }


    //! start / end
    @Override
    public void onResume() {

        Logg.w(TAG + " :: " + "onResume() :: ");
        super.onResume();
    }

    @Override
    public void onPause() {

        Logg.w(TAG + " :: " + "onPause() :: ");
        super.onPause();

        // After this, onPageStarted does not show the dialog again on resume, because it shows
        // only a non-null pd.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void finish() {

        Logg.w(TAG + " :: " + "finish() :: ");

        // The WebView is stopped, paused and destroyed before super.finish(); setting it to null
        // makes a second finish() skip this block.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.onPause();
            mWebView.destroyDrawingCache();
            mWebView.destroy();
            mWebView = null;
        }
        super.finish();

        // Logs the application's cookies after the activity has been marked finishing.
        Logg.t(TAG + " :: " + "setWebView() :: " + "getCookies = " + CookieUtil.getCookies(getApplicationContext()));
    }

    @Override
    public void onDestroy() {

        Logg.d(TAG + " :: " + "onDestroy() :: ");
        super.onDestroy();

        // Dismisses the exit dialog so its window is not left open when the activity is destroyed.
        if (dlgExit != null) {
            dlgExit.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        Logg.d(TAG + " :: " + "onBackPressed() :: ");
        // 최초실행시에만 종료 확인 다이얼로그를 띄움, 그 외엔 원래 기능 유지
        if (isFirstTutorial) {
            // In tutorial mode, back opens the exit confirmation dialog instead of leaving the
            // screen.
            dlgExitChk();
        } else {
            super.onBackPressed();
        }
    }


    //! inner class
    public class MyWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Logg.w(TAG + " :: " + "shouldOverrideUrlLoading() : url = " + url);

            String urlScheme = Uri.parse(url).getScheme();

            // check valid url
            boolean validUrl = URLUtil.isValidUrl(url);
            // Custom schemes such as phoenix: fail URLUtil.isValidUrl and fall to the else branch,
            // while web and file URLs open in a separate web-view screen.
            if (validUrl) {
                Logg.w(TAG + " :: " + "shouldOverrideUrlLoading() #1.Valid URL :: " + "url : " + url);
                UIUtil.startActivityForWebView(Tutorial_Activity.this, url, null);
            } else {

                /**
                 * -- initSchemeProcess(PhoenixSchemeUtil) 결과값 처리 --
                 *
                 * login---로그인 화면
                 * exit-- 종료
                 * searchshop--샵 검색
                 * gameguide--게임 가이드
                 * itemshop--아이템 상점
                 **/

                Logg.w(TAG + " :: " + "shouldOverrideUrlLoading() #2.Invalid URL :: " + "url : " + url);

                if ("phoenix".equalsIgnoreCase(urlScheme)) {

                    // The returned keyword picks the action below; any other result, including
                    // null (equalsIgnoreCase(null) is false), does nothing.
                    String targetUrl = PhoenixSchemeUtil.initSchemeProcess(Tutorial_Activity.this, getApplicationContext(), url);

                    if ("login".equalsIgnoreCase(targetUrl)) {
                        UIUtil.startActivity(Tutorial_Activity.this, new Intent(Tutorial_Activity.this, Login_Activity.class));
                        // Finishes after starting login, so this screen leaves the back stack.
                        finish();

                    } else if ("exit".equalsIgnoreCase(targetUrl)) {
                        finish();

                    } else if ("gameguide".equalsIgnoreCase(targetUrl)) {

                        String targetURI = ApiManager.getMoveToURI(Tutorial_Activity.this, "gameguide", null);
                        UIUtil.startActivityForWebView(Tutorial_Activity.this, targetURI, null, true, true);


                    } else if ("itemshop".equalsIgnoreCase(targetUrl)) {

                        String targetURI = ApiManager.getMoveToURI(Tutorial_Activity.this, "itemshop", null);
                        UIUtil.startActivityForWebView(Tutorial_Activity.this, targetURI, null, true, true);

                    } else if ("searchshop".equalsIgnoreCase(targetUrl)) {

                        Logg.w(TAG + " :: " + "shouldOverrideUrlLoading() :: " + "URI_RELOAD_WEBVIEW :: ");
                        // Shop search starts only when the permission check and then the GPS check
                        // both return true; if either returns false, nothing is started here.
                        if (PermissionUtil.checkAndRequestPermission(Tutorial_Activity.this, Const_VALUE.CALL_POS_MAIN_LOCATION_SERVICE, 3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                            Logg.d(TAG + " :: " + "initSchemeProcess() :: " + "1.Permission Success");

                            if (GpsUtil.checkGpsStatusAndShowDialog(Tutorial_Activity.this, getApplicationContext(), getApplicationContext().getString(R.string.shop_event_gps_dialog_message), true, Const_VALUE.RESUME_POS_SETTING_GPS_MAIN)) {
                                Intent intent = new Intent(Tutorial_Activity.this, SearchShopNoSessionActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    //! 2-4. 모두 해당이 되지 않는다면 (웹페이지 URL 이나 Unknown Scheme 데이터 리턴)
                    Logg.w(TAG + " :: " + "shouldOverrideUrlLoading() #2-4.Error Page url : " + url);
                }
            }

            return true;
        }

        public boolean doFallback(WebView webView, Intent intent) {

            if (intent == null) {
                return false;
            } else {
                // Support browser_fallback_url like Chrome
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (fallbackUrl != null) {
                    webView.loadUrl(fallbackUrl);
                    return true;
                } else {
                    String packageName = intent.getPackage();
                    if (packageName != null) {
                        // No app installed to handle the Intent
                        // Send the user to the market to get the app
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        return true;
                    } else
                        return false;
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            Logg.w(TAG + " :: " + "onPageStarted() :: ");

            // Shows again only a dialog that still exists; once dismissed and set to null, the
            // dialog stays closed for later page starts.
            if (pd != null && !pd.isShowing()) {
                pd.show();
                setProgressTimeOut();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            //! pd(Progress Dialog) 가 떠 있으면 닫고, null이면 이미 타임아웃 등으로 닫힌 상황이므로 패스한다.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
                pd = null;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            // Errors are only logged; the super calls keep the WebView's default handling.
            Logg.w(TAG + " :: " + "onReceivedError() :: " + "errorCode = " + errorCode + ", description = " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            Logg.w(TAG + " :: " + "onReceivedError() :: " + "error = " + error + ", error.getErrorCode = " + error.getErrorCode() + ", error.getDescription = " + error.getDescription());

            error.getErrorCode();
            super.onReceivedError(view, request, error);
        }

        @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            Logg.w(TAG + " :: " + "onReceivedHttpError() :: " + "errorResponse = " + errorResponse + ", errorResponse.getStatusCode = " + errorResponse.getStatusCode());
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            Logg.w(TAG + " :: " + "onReceivedSslError() :: " + "SslError = " + error);
            // The super call keeps WebViewClient's default, which cancels the load on an SSL
            // error.
            super.onReceivedSslError(view, handler, error);
        }
    }

    /**
     * @ 앱 종료 확인 다이얼로그를 띄운다.
     */
    public void dlgExitChk() {
        // A new dialog is built on each call, and dlgExit keeps only the latest one for onDestroy.
        dlgExit = new Dialog(this);
        dlgExit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlgExit.setContentView(R.layout.dlg_confirm);
        dlgExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txt_content = (TextView) dlgExit.findViewById(R.id.txt_content);
        Button ok = (Button) dlgExit.findViewById(R.id.btn_ok);
        Button cancel = (Button) dlgExit.findViewById(R.id.btn_cancel);

        txt_content.setText(R.string.dialog_exit_msg);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAndRemoveTask exists from API 21 on and also removes the task from
                // recents; older releases only finish.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAndRemoveTask();
                } else {
                    finish();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlgExit.dismiss();
            }
        });

        dlgExit.show();
    }

    public void setUrl(String url){
        Logg.w(TAG + " :: " + "setUrl() :: " + "url = " + url);
        // Changing url after onCreate does not reload the page, because setWebView has already
        // read it.
        this.url = url;
    }

    public String getUrl() {
        Logg.w(TAG + " :: " + "getUrl() :: " + "url = " + url);
        return url;
    }

    private void init_machine_resource(){
        // onPre does nothing; onBG fetches the list without a session, and onPost hands it to
        // MachineInfo for storage.
        ATask.executeVoid(new ATask.OnTask(){
            @Override
            public void onPre() {

            }
            @Override
            public void onBG() {
                machine_list = ApiManager.getMachineResourceWithoutSession(Tutorial_Activity.this);
            }

            @Override
            public void onPost() {
                //! 기종데이터를 저장한다.
                MachineInfo.setMachineData(getApplicationContext(), machine_list);
            }
        });
    }
}
