/*
 * Shows one web page whose URL, layout, title and cookie handling come from the starting intent,
 * and routes each link the page follows by its scheme. onCreate reads the extras, turns on
 * JavaScript and DOM storage, clears or accepts cookies as asked, then loads the URL. MyWebClient
 * keeps http and https links in the view, hands phoenix links to PhoenixSchemeUtil and starts
 * another app for the rest. The mWebView field is shared by onCreate, the back handling and
 * onDestroy.
 */
package com.jalrenix.v3.util.net.web;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrenix.v3.R;
import com.jalrenix.v3.application.ApplicationController;
import com.jalrenix.v3.constant.Const_EKEY;
import com.jalrenix.v3.util.Logg;
import com.jalrenix.v3.util.net.CookieUtil;
import com.jalrenix.v3.util.ui.PhoenixSchemeUtil;

/**
 * Shows one web page (extra web_url). web_header picks the layout with or without the title bar,
 * web_title names the screen, web_cookie_remove clears the cookies first, web_auth_required keeps
 * the session cookies the page sets. phoenix:// links go through PhoenixSchemeUtil, other
 * non-web links to the app that handles them.
 */
public class WebView_Activity extends AppCompatActivity {

	static final String TAG = "WebView_Activity";

	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String url = intent.getStringExtra(Const_EKEY.EKEY_WEB_URL);
		String title = intent.getStringExtra(Const_EKEY.EKEY_WEB_TITLE);
		// Defaults to true, so an intent without the extra gets the layout with the title bar.
		boolean header = intent.getBooleanExtra(Const_EKEY.EKEY_WEB_HEADER, true);
		Logg.d(TAG + " :: onCreate() :: url = " + url);

		setContentView(header ? R.layout.webview : R.layout.webview_notitle);
		// An empty title keeps the default title, but the screen report below still uses it; TAG
		// is reported only when the title is null.
		if (title != null && title.length() > 0) {
			setTitle(title);
		}
		((ApplicationController) getApplicationContext()).reportFAScreen(title == null ? TAG : title, this, TAG);

		mWebView = findViewById(R.id.wView);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		// Runs before loadUrl, so the first request carries no earlier cookies.
		if (intent.getBooleanExtra(Const_EKEY.EKEY_WEB_COOKIE_REMOVE, false)) {
			CookieUtil.cookieDelete(getApplicationContext());
		}
		// Acceptance is set on the shared CookieManager and, for third-party cookies, on this
		// WebView, before the page loads so its first response can set them.
		if (intent.getBooleanExtra(Const_EKEY.EKEY_WEB_AUTH_REQUIRED, false)) {
			CookieManager.getInstance().setAcceptCookie(true);
			CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
		}

		// Set before loading so that links and redirects the page follows are routed by
		// MyWebClient.
		mWebView.setWebViewClient(new MyWebClient());
		// Without a URL extra the view stays blank.
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the page history first and closes the activity only when there is none; the
		// null check covers calls after onDestroy.
		if (mWebView != null && mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			// Destroying releases the view, and nulling the field makes onBackPressed fall through
			// to the default.
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
	}

	/**
	 * Returning false lets the WebView load the link itself; true means the link was handled here
	 * and the view does not load it.
	 */
	public class MyWebClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logg.w(TAG + " :: shouldOverrideUrlLoading() : url = " + url);
			// A URL with no scheme gives null, which matches none of the checks below and falls to
			// the external-app branch.
			String scheme = Uri.parse(url).getScheme();

			if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
				return false;
			}
			if ("phoenix".equalsIgnoreCase(scheme)) {
				// The returned word decides the page's fate: "reloadwebview" reloads it, the four
				// words below close the activity, any other keeps it as it is.
				String result = PhoenixSchemeUtil.initSchemeProcess(WebView_Activity.this, getApplicationContext(), url);
				if ("reloadwebview".equalsIgnoreCase(result)) {
					view.reload();
				} else if ("changeview".equalsIgnoreCase(result) || "openurl".equalsIgnoreCase(result)
						|| "snsregister".equalsIgnoreCase(result) || "exit".equalsIgnoreCase(result)) {
					finish();
				}
				return true;
			}
			// intent:, market:, tel: and other app links open in the app that handles them.
			Intent intent = null;
			try {
				// An intent: URI is parsed into the intent it describes; anything else, such as
				// "tel:123", becomes a VIEW intent for the raw URI.
				intent = url.startsWith("intent:") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
						: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// Adding BROWSABLE and clearing component and selector limits the intent to
				// activities that accept links from a browser, instead of a class the URI names.
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setComponent(null);
				intent.setSelector(null);
				startActivity(intent);
			} catch (Exception e) {
				// intent is null here when parseUri itself failed. A browser_fallback_url extra is
				// loaded in this view; otherwise a named package opens its store page, and if that
				// fails too, nothing happens.
				String fallbackUrl = intent == null ? null : intent.getStringExtra("browser_fallback_url");
				if (fallbackUrl != null) {
					view.loadUrl(fallbackUrl);
				} else if (intent != null && intent.getPackage() != null) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + intent.getPackage())));
					} catch (Exception ignored) {
					}
				}
			}
			// Every non-web link ends here, so the WebView never loads one itself.
			return true;
		}
	}
}
