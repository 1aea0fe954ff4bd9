/*
 * Runs an Apple sign-in web page and hands its e-mail and refresh token back to the calling
 * activity. When each page finishes loading, the WebView client has the page alert the results of
 * getEmail() and then getRefresh_token(). The chrome client catches those alerts instead of
 * showing them and stores the messages in turn. Once both are non-empty, it returns them as extras
 * under RESULT_OK and closes.
 */
package com.jalrenix.v3.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.R;
import com.jalrenix.v3.constant.Const_VALUE;

public class AppleLoginWebView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple_login_web_v_iew);

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Alert counter and captured values live in the anonymous client, so they persist
            // across page loads; i alternates 0, 1, 0 and so on.
            int i = 0;
            String email = "";
            String refresh_token = "";
            @Override
             public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // The page alerts the e-mail first, then the refresh token
                switch (i) {
                    case 0:
                        email = message;
                        i++;
                        break;
                    case 1:
                        refresh_token = message;
                        i = 0;
                        break;
                }
                // Confirming the JsResult releases the page's blocked alert() call so the script
                // can continue.
                result.confirm();
                System.out.println("응 전달 받은 메세지야");
                // Both values must be non-empty; if either alert yields an empty string, the
                // activity stays open and waits for the next pair.
                if (!email.equals("") && !refresh_token.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("email",email);
                    intent.putExtra("refresh_token",refresh_token);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                // Returning true means this client handles the alert, so no native dialog appears.
                return true;
            }
        });

        class WebClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView rather than handed to an
                // external browser.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                System.out.println("이거 시작되는거 맞니?");
                // Order matters: the e-mail alert is queued before the token alert, matching the
                // counter's first-email, then-token assumption.
                view.loadUrl("javascript:alert(getEmail())");
                view.loadUrl("javascript:alert(getRefresh_token())");

            }
        }

        webView.setWebViewClient(new WebClient());
        // The base URL comes from the app.apple.url system property, with a separate default for
        // the test and the live server.
        if (Const_VALUE.IS_TEST_SERVER) {
            webView.loadUrl(System.getProperty("app.apple.url", "https://test-api.example") + "/AppleLogin.html");
        } else {
            webView.loadUrl(System.getProperty("app.apple.url", "https://api.example") + "/AppleLogin.html");
        }
    }
}
