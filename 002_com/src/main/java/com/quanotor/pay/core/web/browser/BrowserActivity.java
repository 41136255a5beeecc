/*
 * Hosts a payment web page in an activity and reports one JSON status string back through a binder
 * callback. onCreate reads a fetcher binder from the intent extras and calls fetch, and the
 * fetcher answers through ManagerCallback with the page parameter and the result callback. That
 * callback is saved in payCallback, and loading is posted to the UI thread. buildPayResult turns a
 * result code into JSON kept in resultJson. Back navigation then ends the activity with that JSON,
 * or with a cancel status if nothing was saved.
 */
package com.quanotor.pay.core.web.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanotor.pay.R;

import quanotor.BundleUtil;
import quanotor.IH5ManagerCallback;
import quanotor.IH5ManagerFetcher;
import quanotor.IPayResultCallback;
import quanotor.JsBridge;
import quanotor.JsonConverter;

import result.PayResult;

public class BrowserActivity extends Activity {
	JDPayWebView webView;

	/**
	 * web进度条
	 */
	ProgressBar progressBar;

	/**
	 * 标题
	 */
	TextView titleView;

	/**
	 * 返回按钮
	 */
	private ImageView backButton;

	/**
	 * 支付回调
	 */
	private volatile IPayResultCallback payCallback;

	/**
	 * 支付结果
	 */
	private String resultJson;

	@Override
	protected final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_brower);
		titleView = findViewById(R.id.top);
		webView = findViewById(R.id.web_show);
		progressBar = findViewById(R.id.progressbar_internal);
		backButton = findViewById(R.id.title_back);
		Intent intent = getIntent();
		// Stays false if there is no intent, no extras, no fetcher binder, or fetch throws.
		boolean success = false;
		if (intent != null) {
			final Bundle extras = intent.getExtras();
			if (extras != null) {
				final IH5ManagerFetcher mWebManager = IH5ManagerFetcher.Stub.asInterface(BundleUtil.getBinder(
						extras,
						"KEY_H5_MANAGER_FETCHER"));
				if (mWebManager != null) {
					try {
						mWebManager.fetch(new ManagerCallback());
						success = true;
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// finish() only schedules the close, so the web view setup below still runs after a
		// failure.
		if (!success) {
			finishWithFailure();
		}

		webView.addBridgeObject(new JsBridge(webView));
		webView.setProgressListener(new BrowserProgressListener(this));
		webView.setTitleListener(new BrowserTitleListener(this));
		backButton.setOnClickListener(v -> {
			goBackOrFinish();
        });
	}

	final class ManagerCallback extends IH5ManagerCallback.Stub {
		@Override
		public final void onFetched(String h5Parm, IPayResultCallback callback) {
			// 回调赋值
			payCallback = callback;
			// The page load is posted to the UI thread because WebView must be driven from it.
			runOnUiThread(new LoadUrlTask(BrowserActivity.this, h5Parm));
		}
	}

	private void finishWithResult(String result) {
		// If no callback was delivered yet, for example when fetch failed, the result string is
		// dropped.
		finish();
		if (payCallback != null) {
			try {
				payCallback.onResult(result);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	private void finishWithFailure() {
		finishWithResult(
				"{\"payStatus\":\"JDP_PAY_FAIL\"}");
	}

	public final void buildPayResult(
			String result, String extraMsg) {
		final PayResult payResult =
				new PayResult();
		// "JDP000001" maps to cancel and "000000" maps to success; any other code, null included,
		// maps to fail with errorCode set to that code.
		if ("JDP000001".equals(result)) {
			payResult.setPayStatus(
					"JDP_PAY_CANCEL");
		} else if (!"000000".equals(result)) {
			payResult.setPayStatus("JDP_PAY_FAIL");
			payResult.setErrorCode(result);
		} else {
			payResult.setPayStatus("JDP_PAY_SUCCESS");
		}
		payResult.extraMsg = extraMsg;
		resultJson = JsonConverter.toJson(payResult);
	}

	/**
	 * Once a result is saved, back always closes the page instead of walking history; with no
	 * history left it closes with the saved result or the cancel status.
	 */
	public final void goBackOrFinish() {
		if (webView.canGoBack()) {
			if (resultJson != null) {
				finishWithSavedResult();
			} else {
				webView.goBack();
			}
		} else {
			finishWithSavedResult();
		}
	}

	@Override
	public final void onBackPressed() {
		goBackOrFinish();
	}

	public final void finishWithSavedResult() {
		if (resultJson == null) {
			finishWithResult(
					"{\"payStatus\":\"JDP_PAY_CANCEL\"}");
		} else {
			finishWithResult(resultJson);
		}
	}
}
