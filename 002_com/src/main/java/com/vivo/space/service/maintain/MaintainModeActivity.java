/*
 * Shows the maintain mode screen, whose text, image and button follow
 * MaintainUtil.isMaintainModeOpen() and are refreshed on creation and on each new intent. Button
 * and toolbar clicks go to MaintainModeSwitchListener and MaintainModeBackListener, which reach
 * back into the activity through the static accessors. Dialogs are shown by the
 * MaintainDialogHelper created in onCreate and are chosen by small integers. Verification results
 * return through onActivityResult, which either chains to a second password check (request 111) or
 * shows dialog 2. A deep link can set a tracking source and a stayinservice flag that makes
 * leaving the screen open the home page, and a fix mode service binding is held from onCreate to
 * onDestroy.
 */
package com.vivo.space.service.maintain;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.service.R;
import com.vivo.space.service.base.ServiceBaseActivity;
import com.vivo.space.utils.CommonStartHelper;

import app.stats.VivoDataReportUtils;
import bridge.BridgeCenter;
import daemon.fixmode.IFixModeService;
import app.device.StatusBarUtils;
import maintain.MaintainUtil;

import java.util.HashMap;

@Route(path = "/service/maintain_mode_activity")
public class MaintainModeActivity extends ServiceBaseActivity {

	private MaintainDialogHelper modeController;
	private ImageView explainImage;
	private TextView explainText;
	private TextView guideText;
	private View linearLayout;
	private SpaceVButton switchButton;
	/**
	 * Self reference assigned in onCreate; it is null until then, so getActivity and the listeners
	 * that use it are only valid after onCreate has run.
	 */
	private MaintainModeActivity activity;
	private String deepLinkSource;
	/**
	 * True only when the launch intent's stayinservice parameter equals "true"; back and exit then
	 * open the home page and finish instead of going back.
	 */
	private boolean stayInService = false;

	/**
	 * Static accessors let the package's listener and span classes reach the activity's self
	 * reference and dialog helper.
	 */
	static MaintainModeActivity getActivity(MaintainModeActivity activity) {
		return activity.activity;
	}

	static MaintainDialogHelper getModeController(MaintainModeActivity activity) {
		return activity.modeController;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.debug("MaintainModeActivity", "onCreate()");
		setContentView(R.layout.space_service_maintainmode_activity);
		explainImage = findViewById(R.id.maintain_mode_explain_img);
		explainText = findViewById(R.id.maintain_mode_explain_txt);
		guideText = findViewById(R.id.maintain_mode_guide_txt);
		linearLayout = findViewById(R.id.maintain_mode_linear);
		LibExtendHelper.setViewNightMode(0, linearLayout);
		int bgDrawable = LibExtendHelper.updateNightMode(getResources().getConfiguration()) ?
				com.vivo.space.lib.R.color.color_24ffffff : com.vivo.space.lib.R.color.color_f1f1f1;
		linearLayout.setBackground(ContextCompat.getDrawable(this, bgDrawable));

		SpaceVToolbar titleBar = findViewById(R.id.maintain_mode_home_title_bar);
		titleBar.setBackClickListener(new MaintainModeBackListener(this));

		switchButton = findViewById(R.id.maintain_mode_switch_button);
		if (switchButton != null) {
			switchButton.setOnClickListener(new MaintainModeSwitchListener(this));
		}
		Intent intent = new Intent();
		intent.setAction("vivo.intent.action.FIXMODESERVICE");
		intent.setPackage("com.vivo.daemonService");
		// BIND_AUTO_CREATE starts the service if needed; fixModeService is filled asynchronously
		// in onServiceConnected, so it stays null until the connection arrives and again after a
		// disconnect.
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
		this.activity = this;
		// The helper is created after the self reference is set and before any click can reach
		// getModeController.
		this.modeController = new MaintainDialogHelper(activity);
		// The deep link is handled before the views are refreshed; stayinservice is read
		// afterwards from the same launch intent, and onNewIntent does not re-read it.
		handleDeepLink(getIntent());
		updateExplainView();
		Intent callIntent = getIntent();
		if (null != callIntent) {
			String bbkspace = MaintainUtil.getDeeplinkParam(callIntent.getData(), "stayinservice");
			if (TextUtils.equals("true", bbkspace)) {
				stayInService = true;
			}
		}
		StatusBarUtils.setImmersionStatusBar2(this, true);
		ViewGroup rootView = findViewById(R.id.root_layout);
		replaceSystemWindowInsets(rootView);
	}

	IFixModeService fixModeService = null;

	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public final void onServiceConnected(ComponentName name, IBinder service) {
			try {
				// asInterface wraps the binder in the AIDL interface; a failure leaves the field
				// null, which is only logged.
				fixModeService = IFixModeService.Stub.asInterface(service);
			} catch (Exception e) {
				LogUtils.debug("MaintainModeActivity", "IFixModeService exception");
			}
			if (fixModeService == null) {
				LogUtils.debug("MaintainModeActivity", "the Stub is null");
			}
		}

		@Override
		public final void onServiceDisconnected(ComponentName name) {
			fixModeService = null;
		}
	};

	@Override
	protected final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleDeepLink(intent);
		updateExplainView();
	}

	private void updateExplainView() {
		// Open mode hides the guide block, while closed mode shows it and rebuilds the guide text
		// with its backup link on every call.
		if (MaintainUtil.isMaintainModeOpen()) {
			explainText.setText(getResources().getString(R.string.space_service_maintain_mode_explain_txt_on));
			switchButton.setButtonText(getResources().getString(R.string.space_service_maintain_mode_close_mode));
			explainImage.setImageResource(R.drawable.space_service_maintainmode_explain_img_on);
			linearLayout.setVisibility(View.GONE);
			guideText.setVisibility(View.GONE);
		} else {
			explainText.setText(getResources().getString(R.string.space_service_maintain_mode_explain_txt_off));
			switchButton.setButtonText(getResources().getString(R.string.space_service_maintain_mode_open_mode));
			explainImage.setImageResource(R.drawable.space_service_maintainmode_explain_img_off);
			linearLayout.setVisibility(View.VISIBLE);
			guideText.setVisibility(View.VISIBLE);

			//添加备份点击监听
			guideText.setHighlightColor(Color.TRANSPARENT);

			// The guide string must be at least 36 characters long, since SpannableString.setSpan
			// throws when a span ends past the text; the link covers offsets 30 to 36 whatever
			// words a translation places there.
			String content = getResources().getString(R.string.space_service_maintain_mode_guide_txt);
			SpannableString spanStr1 = new SpannableString(content);
			// characters 30 to 36 of the guide text act as the link to the backup page
			ClickableSpan clickSpan1 = new GuideLinkSpan(this);
			spanStr1.setSpan(clickSpan1, 30, 36, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			Resources resources = getResources();
			// The whole text is coloured grey first, and the blue span added next covers only the
			// link range.
			spanStr1.setSpan(new ForegroundColorSpan(
							resources.getColor(com.vivo.space.lib.R.color.color_b2b2b2)), 0, content.length()
					, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr1.setSpan(new ForegroundColorSpan(
							resources.getColor(com.vivo.space.lib.R.color.color_456fff)), 30, 36
					, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// LinkMovementMethod makes the ClickableSpan respond to taps; the transparent
			// highlight colour set above hides the press tint.
			guideText.setMovementMethod(LinkMovementMethod.getInstance());
			guideText.setText(spanStr1);
		}
	}

	private void handleDeepLink(Intent intent) {
		// Only the first non-empty source is kept; for example, a launch with deepLinkSource=a
		// followed by a new intent without it reports source a both times.
		if (TextUtils.isEmpty(deepLinkSource) && intent != null) {
			deepLinkSource = MaintainUtil.getDeeplinkParam(intent.getData(), "deepLinkSource");
		}
		if (!TextUtils.isEmpty(deepLinkSource)) {
			HashMap<String, String> hashMap = new HashMap<>();
			// Records whether maintain mode is open at the moment of reporting.
			hashMap.put("is_active", MaintainUtil.isMaintainModeOpen() ? "1" : "0");
			hashMap.put("source", String.valueOf(deepLinkSource));
			VivoDataReportUtils.reportTraceImmediateEvent(2, "115|000|55|077", hashMap);
		}
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 11: screen lock verification, 111: family care password verification
		if (requestCode == 11) {
			HashMap<String, String> hashMap = new HashMap<>();
			// On RESULT_OK for request 11, "1" is recorded; if both time manager settings read 1,
			// the password check follows as request 111, otherwise dialog 2 is shown directly. Any
			// other result records "0" and shows nothing.
			if (resultCode == RESULT_OK) {
				hashMap.put("result", "1");
				boolean isTimeManagerFuntionOpen = false;
				boolean isTimeManagerPasswordOpen = false;
				try {
					// getInt with default 0 returns 0 when the key is absent, and an exception
					// leaves the flag false, so a missing setting skips the password check.
					isTimeManagerFuntionOpen = 1 == Settings.Secure.getInt(activity.getContentResolver(), "key_time_manager_function_switch", 0);
				} catch (Exception e) {
					LogUtils.debug("MaintainModeActivity", "TimeManagerFuntionOpen failed");
				}
				try {
					isTimeManagerPasswordOpen = 1 == Settings.Secure.getInt(activity.getContentResolver(), "key_time_manager_password", 0);
				} catch (Exception ignore) {
				}
				if (isTimeManagerFuntionOpen && isTimeManagerPasswordOpen) {
					ComponentName componentName = new ComponentName("com.vivo.familycare.local",
							"com.vivo.familycare.local.view.VertifyPasswordActivity");
					Intent intent = new Intent();
					intent.putExtra("packagename", "com.vivo.space");
					intent.putExtra("callPurpose", 3);
					intent.setComponent(componentName);
					try {
						startActivityForResult(intent, 111);
					} catch (Exception e) {
						LogUtils.errorWithThrowable("MaintainModeActivity", "startActivityFailed", e);
					}
				} else {
					modeController.showDialog(2);
				}
			} else {
				hashMap.put("result", "0");
			}
			// The result trace is sent for every request-11 result, after either branch.
			VivoDataReportUtils.reportTraceEventWithPierce("115|002|88|077", 1, hashMap, null, false);

		} else if (requestCode == 111 && resultCode == RESULT_OK) {
			// A passed password check leads to the same dialog 2 as the path without one; any
			// other result does nothing.
			modeController.showDialog(2);
		}
	}

	/**
	 * Called by the toolbar back listener; it matches onBackPressed, except that the non-stay path
	 * uses the base class title-bar back handling.
	 */
	public final void exitMode() {
		if (stayInService) {
			BridgeCenter.getBridge();
			CommonStartHelper.startHomePage2(this, 4, true, true);
			finish();
		} else {
			onBackPressedForTitle();
		}
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		// Unbinds the connection made in onCreate, then stops the helper's countdown and dismisses
		// its dialog.
		if (serviceConnection != null) {
			unbindService(serviceConnection);
		}
		this.modeController.cancelCountDown();
		this.modeController.dismissDialog();
	}

	@Override
	public final void onBackPressed() {
		if (stayInService) {
			BridgeCenter.getBridge();
			CommonStartHelper.startHomePage2(this, 4, true, true);
			finish();
		} else {
			super.onBackPressed();
		}
	}

}
