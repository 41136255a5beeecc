/*
 * Hosts a WebView that loads the authorization URL passed in the launching intent. Before loading,
 * it checks the environment, builds the layout and header, clears cookies on first creation and
 * seeds two login cookies. Page handling goes to AuthorizeWebViewClient, which is given the
 * redirect URI. The back key and finishWithResult end the flow: they set the activity result, turn
 * the extras into an OAuthResult while a listener is pending, clear cookies and finish. The
 * listener is static and shared by every instance, and both finishWithResult and onDestroy reset
 * it to null.
 */
package com.evmerel.account.oauth.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evmerel.account.oauth.OAuthListener;
import com.evmerel.account.oauth.OAuthResult;
import com.evmerel.account.oauth.result.StatusCode;
import com.evmerel.account.oauth.util.EnvironmentChecker;
import com.evmerel.account.oauth.util.ResourceHelper;
import com.vivo.log.LogHelper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Presents a WebView that performs OAuth authorization with a client-specified
 * URL. When authorization ends, the result is set and control is returned to
 * the calling activity.
 */
public class AuthorizeActivity extends BaseActivity {
	/**
	 * Static, so it outlives any single activity instance. finishWithResult and onDestroy set it
	 * back to null once the flow is handled.
	 */
	private static OAuthListener pendingListener = null;
	private ResourceHelper resourceHelper;

	private WebView webView;
	/**
	 * Read by clearCookies before it removes every cookie.
	 */
	private boolean cookiesCleared = false;

	public static int resultCode = RESULT_OK;
	/**
	 * Result code that onBackPressed passes to finishWithResult when the WebView has no history
	 * left. It is public and static, so changing it affects all instances.
	 */
	public static int backPressResultCode = RESULT_CANCELED;

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	@TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new EnvironmentChecker();
		// When the check fails, the activity finishes before any layout or WebView exists, which
		// is why onDestroy tests webView for null.
		if (!EnvironmentChecker.isSupported(this)) {
			this.finish();
			return;
		}
		this.resourceHelper = new ResourceHelper(this);
		super.setContentView(this.resourceHelper.getLayoutId("oauth_authorizelayout"));

		RelativeLayout root = (RelativeLayout) this.findViewById(getIdResId("container"));

		// The WebView is created in code instead of inflated, then added to the container with
		// MATCH_PARENT in both directions.
		this.webView = new WebView(this);
		RelativeLayout.LayoutParams fillParent = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// Anchoring below top_layout keeps page content from being drawn under the header bar.
		fillParent.addRule(RelativeLayout.BELOW, getIdResId("top_layout"));
		root.addView(this.webView, fillParent);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				getWindow().addFlags(0x02000000);
				// setStatusBarColor is looked up and called by reflection, and any exception is
				// swallowed, so the window keeps its default bar if the call fails. This first
				// pass sets the bar transparent.
				Method setStatusBarColor = Window.class.getDeclaredMethod("setStatusBarColor",
						Integer.TYPE);
				setStatusBarColor.setAccessible(true);
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				setStatusBarColor.invoke(window, 0x00000000);
			} catch (Exception e) {

			}
		}

		setStatusBarViewLayout(findViewById(getIdResId("top_layout")));

		// This second pass overrides the transparent color with light grey, #f6f6f6, on the same
		// API levels.
		String statusBarColor = "#f6f6f6";
		int color = Color.parseColor(statusBarColor);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			try {
				this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// Asks for dark status bar icons so they stay readable on the light grey bar.
					this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				}
				Method setStatusBarColor = Window.class.getDeclaredMethod("setStatusBarColor", Integer.TYPE);
				setStatusBarColor.setAccessible(true);
				setStatusBarColor.invoke(this.getWindow(), color);
			} catch (Exception e) {

			}
		}
		final HeaderView headerView = (HeaderView) findViewById(getIdResId("title_bar"));
		headerView.setBackgroundResource(android.R.color.transparent);
		headerView.setTitle(getStringResId("authorize"));
		headerView.resetTitleColor();
		headerView.setLeftButtonBackground(resourceHelper
				.getDrawableId("back_btn_drawable"));
		headerView.showLeftButton();
		headerView.getLeftButton().setOnClickListener(
				new BackClickListener(this));

		// Get the parameters from the intent
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		String vvc_openid = intent.getStringExtra("vvc_openid");
		String vvc_r = intent.getStringExtra("vvc_r");
		// Cookies are wiped only on first creation. A recreated activity, for example after
		// rotation, keeps the session it already had.
		if (savedInstanceState == null) {
			clearCookies();
		}

		String redirectUrl;
		// May be null if the caller left the extra out; it is passed on as is.
		redirectUrl = intent.getStringExtra("redirect_uri");

		WebSettings webSettings = this.webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		// MIXED_CONTENT_NEVER_ALLOW stops HTTPS pages from loading HTTP sub-resources.
		try {
			Method setMixedContentMode = webSettings.getClass().getMethod(
					"setMixedContentMode", int.class);
			setMixedContentMode.invoke(webSettings,
					WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		} catch (Exception e) {
		} // Ignore errors, this method doesn't exist before LOLLIPOP.
		this.webView.setWebViewClient(new AuthorizeWebViewClient(this, redirectUrl));

		// Runs after clearCookies so the seeded cookies survive, and before loadUrl so the first
		// request already carries them.
		setOauthCookies(vvc_openid, vvc_r);

		webView.loadUrl(url);
		LogHelper.log("AuthorizeActivity", "webview loadurl: " + url);
	}

	/**
	 * Builds an OAuthResult marked CANCELED with the message "operation abort", but only while a
	 * listener is pending; otherwise it does nothing.
	 */
	private static void abortOperation() {
		if (pendingListener != null) {
			OAuthResult authorizationException = new OAuthResult();
			authorizationException
					.setStatusCode(StatusCode.CANCELED);
			authorizationException
					.setMessage("operation abort");
		}
	}

	/**
	 * Cookies are set only when both values are non-empty; if either is missing, the map stays
	 * empty and nothing is set. CookieSyncManager.getInstance needs createInstance to have run in
	 * the process, and clearCookies is where that happens.
	 */
	private static void setOauthCookies(String vvc_openid, String vvc_r) {
		CookieManager cookieMgr = CookieManager.getInstance();
		cookieMgr.setAcceptCookie(true);
		Map<String, String> cookies;

		cookies = new HashMap<String, String>();
		if (!TextUtils.isEmpty(vvc_openid) && !TextUtils.isEmpty(vvc_r)) {
			cookies.put("vvc_openid", vvc_openid);
			cookies.put("vvc_r", vvc_r);
		}

		for (Map.Entry<String, String> entry : cookies.entrySet()) {
			cookieMgr.setCookie("https://passport.example/oauth/2.0/authorize", entry.getKey() + "="
					+ entry.getValue() + ";path=/;");
		}

		CookieSyncManager.getInstance().sync();
	}

	@Override
	public void onBackPressed() {
		// Back first walks the WebView history. Only on the first page does it end the flow, with
		// backPressResultCode and no extras.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			Bundle result = null;
			finishWithResult(AuthorizeActivity.backPressResultCode, result);
		}
	}

	/**
	 * A result of RESULT_CANCELED takes the abort path. Any other result reads extras without a
	 * null check, so callers passing a non-cancel code must supply a bundle.
	 */
	final void finishWithResult(int result, Bundle extras) {
		Intent resultIntent = new Intent();
		if (extras != null) {
			resultIntent.putExtras(extras);
		}
		setResult(result, resultIntent);
		if (AuthorizeActivity.pendingListener != null) {
			if (result == Activity.RESULT_CANCELED) {
				abortOperation();
			} else {
				OAuthResult token = new OAuthResult();

				String access_token = extras.getString("access_token");
				String code = extras.getString("code");

				token.setAccessToken(access_token);
				int expires_in = 0;
				// A missing or non-numeric "expires_in" makes parseInt throw, which leaves 0. For
				// example, "3600" gives 3600, and an absent value gives 0.
				try {
					expires_in = Integer.parseInt(extras
							.getString("expires_in"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				token.setExpiresIn(expires_in);
				token.setScope(extras.getString("scope"));
				token.setCode(code);

				// The result is ERROR only when both token and code are empty. For example, code
				// "abc" with no access_token is still SUCCESS.
				if (TextUtils.isEmpty(access_token)
						&& TextUtils.isEmpty(code)) {
					token.setStatusCode(StatusCode.ERROR);
					token.setMessage(extras.getString("error"));
				} else {
					token.setStatusCode(StatusCode.SUCCESS);
				}
			}
			// Cleared here so onDestroy does not treat the finished flow as aborted.
			AuthorizeActivity.pendingListener = null;
		}
		// Runs on every finish, so no session cookie carries over to the next authorization.
		clearCookies();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.webView != null) {
			// The WebView is detached from its parent before destroy, then its children are
			// removed.
			ViewParent parent = webView.getParent();
			if (parent != null && parent instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) parent;
				vg.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}

		// A listener still pending here means finishWithResult never ran, for example when the
		// system destroyed the activity.
		if (pendingListener != null) {
			// Authorization was not completed normally
			abortOperation();
		}

		pendingListener = null;
	}

	@SuppressWarnings("deprecation")
	private void clearCookies() {
		if (!cookiesCleared) {
			CookieSyncManager.createInstance(this);
			CookieManager cookieMgr = CookieManager.getInstance();
			// removeAllCookie empties the app's whole WebView cookie store, not just the two
			// cookies seeded here.
			cookieMgr.removeAllCookie();
		}
	}

	/**
	 * Looks resource IDs up by name through ResourceHelper rather than a generated R class.
	 */
	private int getIdResId(String name) {
		return resourceHelper.getId(name);
	}

	final int getStringResId(String name) {
		return resourceHelper.getStringId(name);
	}

}
