/*
 * Shows the detail of one announcement message, chosen by the PMID extra. The screen starts in the
 * LOADING state and posts a runnable to loadView. requestDetail asks PM_DETAIL_URL for that pmid
 * with fixed module, subop, filter and version parameters, parsing into detailData and reporting
 * to requestCallback. updateStatusView switches between the WebView and LoadView according to the
 * load state.
 */
package com.vivo.space.ui.manage.personal;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.vivo.ic.VLog;
import app.obveto.NetConnectTask;
import com.vivo.space.jsonparser.PublicDetailInfo;
import com.vivo.space.res.HeaderView;
import com.vivo.space.res.LoadState;
import com.vivo.space.res.LoadView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.UrlConstants;

import java.util.HashMap;

public class PersonalPublicDetailActivity extends
		BaseActivity{

	private Resources resources;
	private HeaderView headerView;

	WebView webView;
	LoadView loadView;

	PublicDetailInfo detailData;
	String pmid;

	NetConnectTask request;
	NetConnectTask.ResultListener requestCallback = new AuthorClickListener(this);
	private View.OnClickListener retryClickListener = new AddFriendClickListener(this);
	
  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131362051);
		resources = getResources();

		detailData = new PublicDetailInfo();
		// getExtras() must not be null here; a missing key gives a null pmid, which requestDetail
		// sends as is.
		pmid = getIntent().getExtras().getString("com.vivo.space.ikey.PMID");
		webView = (WebView) findViewById(2131231628);
		loadView = (LoadView) findViewById(2131231629);

		headerView = (HeaderView) findViewById(2131231998);
		headerView.setLeftImage(resources.getDrawable(2131165776));
		headerView.setMiddleTitles(resources
				.getString(2131559273));
		updateStatusView(LoadState.LOADING, null);
		// The posted runnable runs on the UI thread after onCreate returns.
		loadView.post(new TopicItemClickListener(this));
	}

	/**
	 * The WebView is visible only for SUCCESS. FAILED attaches the retry listener, and EMPTY uses
	 * the default tip when text is empty or the given text otherwise. Any other state is logged
	 * and never passed to loadView.
	 */
	protected final void updateStatusView(LoadState state, String text) {
		VLog.d(PersonalPublicDetailActivity.class.getSimpleName(),
				"updateStatusViewstate:" + state);

		boolean hasState = true;
		switch (state) {
		case LOADING:
			webView.setVisibility(View.GONE);
			break;
		case FAILED:
			webView.setVisibility(View.GONE);
			loadView.setReloadListener(retryClickListener);
			break;
		case SUCCESS:
			webView.setVisibility(View.VISIBLE);
			break;
		case EMPTY:
			webView.setVisibility(View.GONE);
			if (TextUtils.isEmpty(text)) {
				loadView.setTipsResource(2131559151,
						2131165792);
			} else {
				loadView.setTipsWithIcon(text, 2131165792);
			}
			break;
		default:
			VLog.e(PersonalPublicDetailActivity.class.getSimpleName(),
					"I don't need this state " + state);
			hasState = false;
			break;
		}

		if (hasState) {
			loadView.setState(state);
		}
	}

	void requestDetail() {
		recordStartTime();
		// Cancelling an unfinished request first means only the latest response reaches
		// requestCallback.
		if (request != null && !request.isFinished()) {
			request.cancel();
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("module", "mypm");
		map.put("subop", "viewg");
		map.put("filter", "announcepm");
		map.put("pmid", pmid);
		map.put("v", "2");
		request = new NetConnectTask(this, requestCallback, detailData,
				UrlConstants.PM_DETAIL_URL, map);
		request.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelled before super.onDestroy so no result arrives once the activity is torn down.
		if (request != null && !request.isFinished()) {
			request.cancel();
		}
		super.onDestroy();
	}
}
