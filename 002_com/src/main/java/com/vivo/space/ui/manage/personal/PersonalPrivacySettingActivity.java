/*
 * Shows two privacy switches, profile viewing and adding as friend, each starting from a stored
 * preference that defaults to true, and fetches the current settings from PRIVACY_SETTING_URL when
 * created. saveSetting posts the state of both switches back to the same URL. onSaveResult shows a
 * toast on failure and flips the affected switch back, with ignoreSwitchEvent raised only around
 * that flip. Both requests are cancelled in onDestroy if still running.
 */
package com.vivo.space.ui.manage.personal;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.obveto.NetConnectTask;
import com.vivo.space.jsonparser.PrivacyInfo;
import com.vivo.space.res.HeaderView;
import com.vivo.space.ui.base.BaseActivity;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.StatusBarUtils;
import com.vivo.space.utils.UrlConstants;
import com.vivo.space.widget.BbkMoveBoolButton;

import java.util.HashMap;

public class PersonalPrivacySettingActivity extends BaseActivity {
	
	BbkMoveBoolButton friendSwitch;
	BbkMoveBoolButton profileSwitch;
	
	boolean profileLoaded = false;
	boolean friendLoaded = false;
	
	PrivacyInfo privacyData;
	
	NetConnectTask saveRequest;
	private NetConnectTask privacyRequest;
	/**
	 * True only during the rollback setChecked calls in onSaveResult.
	 */
	boolean ignoreSwitchEvent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131361870);
		StatusBarUtils.setStatusBarColor(this, Color.WHITE);
		HeaderView header = (HeaderView) findViewById(2131231998);
		header.setVisibility(View.VISIBLE);
		header.setLeftImage(getResources().getDrawable(
				2131165776));
		header.setMiddleTitles(getString(2131559210));

		findViewById(2131232000).setVisibility(View.VISIBLE);

		profileSwitch = (BbkMoveBoolButton) findViewById(2131231915);
		friendSwitch = (BbkMoveBoolButton) findViewById(2131231911);
		// onSaveResult compares against these exact strings to know which switch a save result
		// belongs to.
		friendSwitch.setTag("AddFriend");
		profileSwitch.setTag("ViewProfile");

		boolean saveProfile = PreferenceHelper2.getInstance().getBoolean(
				"com.vivo.space.spkey.KEY_SETTING_PRIVACY_PROFILE", true);// 默认允许
		profileSwitch.setChecked(saveProfile);
		boolean allowFriend = PreferenceHelper2.getInstance()
				.getBoolean(
						"com.vivo.space.spkey.KEY_SETTING_PRIVACY_ALLOW_FRIEND",
						true); // 默认允许
		friendSwitch.setChecked(allowFriend);

		// 添加监听处理onClick事件
		friendSwitch.setSwitchListener(new FriendSwitchListener(this));
		profileSwitch.setSwitchListener(new ProfileSwitchListener(this));

		if (privacyData == null) {
			// 请求隐私设置信息
			privacyData = new PrivacyInfo();
		}
		// The load is made non-cacheable; saveSetting switches the same PrivacyInfo to cacheable
		// before using it as the save parser.
		privacyData.setCacheable(false);

		if (privacyRequest != null && !privacyRequest.isFinished()) {
			privacyRequest.cancel();
		}
		privacyRequest = new NetConnectTask(this, loadCallback, privacyData,
				UrlConstants.PRIVACY_SETTING_URL, null);
		privacyRequest.start();
		recordStartTime();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (privacyRequest != null && !privacyRequest.isFinished()) {
			privacyRequest.cancel();
		}

		if (saveRequest != null && !saveRequest.isFinished()) {
			saveRequest.cancel();
		}
	}

	/**
	 * Both switch states are sent, not just the toggled one, and the values sent are captured for
	 * the callback along with the tag.
	 */
	void saveSetting(String tag) {
		if (privacyData == null) {
			privacyData = new PrivacyInfo();
		}
		privacyData.setCacheable(true);
		boolean viewProfile = profileSwitch.isChecked();
		boolean allowFriend = friendSwitch.isChecked();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("viewprofile", viewProfile ? "yes" : "no");
		map.put("allowfriend", allowFriend ? "yes" : "no");
		saveRequest = new NetConnectTask(this, UrlConstants.PRIVACY_SETTING_URL, map, 1);
		saveRequest.setParser(privacyData);
		saveRequest.setCallback(new SaveSettingCallback(this, tag, viewProfile, allowFriend));
		saveRequest.start();
	}

	// 保存失败时把开关恢复到原来的状态
	void onSaveResult(boolean success, String tag, boolean allowFriend, boolean viewProfile) {
		if (!success) {
			Toast.makeText(this, 2131558527, Toast.LENGTH_SHORT).show();
		}
		if (tag.equals("AddFriend")) {
			friendSwitch.finishLoading();
			if (!success) {
				ignoreSwitchEvent = true;
				friendSwitch.setChecked(!allowFriend);
				ignoreSwitchEvent = false;
				return;
			}
		} else if (tag.equals("ViewProfile")) {
			profileSwitch.finishLoading();
			if (!success) {
				ignoreSwitchEvent = true;
				profileSwitch.setChecked(!viewProfile);
				ignoreSwitchEvent = false;
			}
		}
	}

	/**
	 * Instance field initializers run before onCreate, so this is set by the time onCreate starts
	 * the load.
	 */
	private NetConnectTask.ResultListener loadCallback = new PrivacyLoadCallback(this);
}
