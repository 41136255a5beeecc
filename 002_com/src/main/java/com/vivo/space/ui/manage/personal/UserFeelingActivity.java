/*
 * Shows a user's feeling text as HTML in a web view, with an edit action in the header only when
 * the viewer is marked as owner. The text arrives as an intent extra and is loaded through a
 * posted runnable. It is reloaded from the account store whenever the shared preference key
 * "feeling" changes. The preference listener registered in onCreate is removed in onDestroy, where
 * the web view is also detached and destroyed.
 */
package com.vivo.space.ui.manage.personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vivo.ic.VLog;
import com.vivo.space.R;
import com.vivo.space.forum.personal.WriteFeelingActivity;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.web.HtmlFilter;

public class UserFeelingActivity extends BaseActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	UserFeelingActivity activity = this;
	private WebView webView;
	private boolean isOwner;
	String feelingData;
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feeling);

		StatusBarUtils.setStatusBarColor(this, Color.WHITE);

		// Registration here pairs with the unregister in onDestroy, so no reload runs after the
		// web view has been destroyed.
		preferences = PreferenceHelper2.getInstance().getSharedPreferences();
		preferences.registerOnSharedPreferenceChangeListener(this);
		Intent intent = getIntent();
		feelingData = intent.getStringExtra("com.vivo.space.ikey.FEELING_DATA");
		VLog.d("UserFeelingActivity", "mFeeling is " + feelingData);
		// A missing extra counts as owner, so callers must pass false to hide the edit action.
		isOwner = getIntent().getBooleanExtra("com.vivo.space.ikey.IS_OWNER", true);

		HeaderView title = (HeaderView) findViewById(R.id.head_view);
		title.setVisibility(View.VISIBLE);
		Resources r = getResources();
		title.setLeftImage(r.getDrawable(R.drawable.back_button));
		if (isOwner) {
			title.setMiddleTitles(r.getString(R.string.feeling_with));
			title.setRightTitle(r.getString(R.string.edit));
			title.setRightTitleColor(r.getColor(R.color.account_account_blue));
			title.setRightClickListener(new HeaderBackListener(this));
		} else {
			title.setMiddleTitles(r.getString(R.string.feeling));
		}

		webView = (WebView) findViewById(R.id.my_feeling_web);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.post(new LoadFeelingRunnable(this));
	}


	final void loadFeeling() {
		// Empty or null text is replaced by a literal placeholder, so the replace call below never
		// runs on null.
		if (TextUtils.isEmpty(feelingData)) {
			feelingData = "error";
		}
		// The page is loaded with a null base URL, so relative smiley paths would not resolve.
		// Prefixing BASE_URL makes them absolute: "static/image/smiley/a.gif" becomes BASE_URL
		// followed by that path.
		String htmlString = feelingData.replaceAll("static/image/smiley/",
				UrlConstants.BASE_URL + "static/image/smiley/");
		htmlString = HtmlFilter.wrapHtml(htmlString);
		webView.loadDataWithBaseURL(null, htmlString, "text/html", "utf-8",
				null);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		// Only the "feeling" key triggers a reload, and the new text comes from AccountManager2
		// rather than from the preferences passed in.
		if ("feeling".equals(key)){
			feelingData = AccountManager2.getInstance().getFeeling(); 
			loadFeeling();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		// The web view is taken out of its parent and its children are cleared before destroy, so
		// the layout no longer holds it when it is torn down.
		if (webView != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			webView.removeAllViews();
			webView.destroy();
		}
	}

	/** The owner's "edit" title opens the feeling editor on the current text. */
	static final class HeaderBackListener implements View.OnClickListener {
		private final UserFeelingActivity activity;

		HeaderBackListener(UserFeelingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, WriteFeelingActivity.class);
			intent.putExtra("com.vivo.space.ikey.CURRENT_FEELING", activity.feelingData);
			activity.startActivity(intent);
		}
	}

	/** Loads the page once the web view is attached. */
	static final class LoadFeelingRunnable implements Runnable {
		private final UserFeelingActivity activity;

		LoadFeelingRunnable(UserFeelingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.loadFeeling();
		}
	}
}
