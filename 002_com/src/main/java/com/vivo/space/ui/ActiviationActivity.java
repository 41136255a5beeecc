/*
 * First-run activation page built on StartPageActivity's network check. Two rows toggle the push
 * and location choices held in fields. Either activation image calls activate, which does the
 * following in order: logs out any account, saves both choices and the version code, reports the
 * activation event, and enables the push service component. It then forwards to whatever the
 * launching intent points at: push content, a named activity class, or an action. The third image
 * and Back finish without activating.
 */
package com.vivo.space.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.vivo.ic.VLog;
import com.vivo.push.client.PushManager;
import com.vivo.push.sdk.service.PushService;
import com.vivo.space.R;
import com.vivo.space.statistics.StatisticsEvent;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.DeviceUtils;
import com.vivo.space.utils.NotificationUtils;
import com.vivo.space.utils.PreferenceHelper2;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.StatusBarUtils;

/**
 * 功能描述：手机激活页
 */
public class ActiviationActivity extends StartPageActivity implements View.OnClickListener
{
	/**
	 * Both start enabled; each tap on its row inverts it, and only activate saves them.
	 */
	private boolean pushSettingEnabled = true;
	private boolean locationEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawableResource(2131034428);
		setContentView(2131361867);
		findViewById(R.id.image_one).setOnClickListener(this);
		findViewById(R.id.image_two).setOnClickListener(this);
		findViewById(R.id.image_three).setOnClickListener(this);
		findViewById(R.id.start_push_setting).setOnClickListener(this);
		findViewById(R.id.start_location_setting).setOnClickListener(this);
		// Registers the connectivity receiver and shows the network dialog when there is no
		// network.
		checkNetworkState();
		if (DeviceUtils.supportsImmersiveStatusBar((Context) this))
		{
			StatusBarUtils.setStatusBarColor(this, getResources().getColor(2131034297));
		}
	}

	/**
	 * 手机激活
	 */
	private void activate()
	{
		if (AccountManager2.getInstance().isLogin())
		{
			AccountManager2.getInstance().logout();
		}
		//保存推送开关
		PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.KEY_SETTING_NEW_PUSH_MESSAGE", pushSettingEnabled);
		//保存位置权限开关
		PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.KEY_OPEN_LACATION_AUTHORITY", locationEnabled);

		PackageInfo pkg = ScreenUtils.getInstance().getPackageInfo();
		PreferenceHelper2.getInstance().putBoolean("com.vivo.space.spkey.USE_NET_DIALOG_TIPS", true);
		// Saves the installed versionCode alongside the activation flags.
		PreferenceHelper2.getInstance().putInt("com.vivo.space.spkey.ACTIVIATION_VERSION", pkg.versionCode);
		//激活统计
		StatisticsReporter.getInstance();
		StatisticsReporter.reportEvent(new StatisticsEvent("6", "0", "com.vivo.space"));
		//激活推送服务
		PackageManager pm = getPackageManager();
		ComponentName pushComponentName = new ComponentName(this, PushService.class);
		// Only when the component is not already enabled: the push client is stopped first, then
		// the component is enabled with flag 1, PackageManager.DONT_KILL_APP.
		if (pm.getComponentEnabledSetting(pushComponentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
		{
			ScreenUtils.getInstance();
			PushManager.getInstance(ScreenUtils.getAppContext()).stopWork();
			pm.setComponentEnabledSetting(pushComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
		}

		//界面跳转
		Intent intent = getIntent();
		String pushContent = intent.getStringExtra("com.vivo.space.ikey.PUSH_CONTENT");
		//是否是点击通知过来
		if (!TextUtils.isEmpty(pushContent))
		{
			// Push content takes priority over any start-activity extras; the push id defaults to
			// 0 when absent.
			long pushId = intent.getLongExtra("com.vivo.space.ikey.PUSH_MESSAGE_ID", 0);
			NotificationUtils.openPushContent(this, pushContent, pushId, false, true);
			StatisticsReporter.getInstance().recordPushMessageId(String.valueOf(pushId));
		} else
		{
			try
			{
				String className = intent.getStringExtra("com.vivo.space.ikey.ACTIVIATION_START_ACTIVITY");
				String action = intent.getStringExtra("com.vivo.space.ikey.ACTIVIATION_START_ACTIVITY_ACTION");
				VLog.d("ActiviationActivity", "className:" + className);
				if (!TextUtils.isEmpty(className))
				{
					// An unknown class name makes forName throw, and that is caught below. A class
					// that is not an exported activity of this package throws SecurityException,
					// so nothing starts.
					Class<?> targetClass = Class.forName(className);
					ActivityInfo targetInfo = getPackageManager().getActivityInfo(new ComponentName(this, targetClass), 0);
					if (!isExportedActivity(targetInfo))
					{
						throw new SecurityException("Activity not exported: " + className);
					}
					intent.setClass(this, targetClass);
				} else
				{
					// With no class name, the launching intent is reused with its component
					// removed and the given action set, so the system resolves the target. A
					// resolved activity that is not exported stops the start. No match at all lets
					// startActivity throw ActivityNotFoundException, which is caught.
					intent.setComponent(null);
					intent.setAction(action);
					ResolveInfo resolved = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
					if (resolved != null && !isExportedActivity(resolved.activityInfo))
					{
						throw new SecurityException("Activity not exported for action: " + action);
					}
				}
				// The reused intent keeps its other extras; CLEAR_TOP clears activities above an
				// existing instance of the target in its task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("com.vivo.space.ikey.UNITED_ENTER_TYPE", 3);
				startActivity(intent);
				StatisticsReporter.getInstance().recordPushMessageId(null);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		finish();
	}

	private static boolean isExportedActivity(ActivityInfo info)
	{
		return info != null && info.exported;
	}

	@Override
	public void onClick(View view)
	{
		int i = view.getId();
		switch (i)
		{
		case R.id.start_location_setting:
			// The icon follows the new state, and the event reports 1 for on and 0 for off; the
			// push row works the same way.
			locationEnabled = !locationEnabled;
			if (locationEnabled)
			{
				((ImageView) findViewById(R.id.location_setting)).setImageResource(R.dimen.board_themeTotallayout_paddingVertical);
			} else
			{
				((ImageView) findViewById(R.id.location_setting)).setImageResource(R.dimen.board_sort_popup_width);
			}
			StatisticsReporter.getInstance().reportEvent("608", "type", locationEnabled ? "1" : "0", null, false);
			break;
		case R.id.start_push_setting:
			pushSettingEnabled = !pushSettingEnabled;
			if (pushSettingEnabled)
			{
				((ImageView) findViewById(R.id.push_setting)).setImageResource(R.dimen.board_themeTotallayout_paddingVertical);
			} else
			{
				((ImageView) findViewById(R.id.push_setting)).setImageResource(R.dimen.board_sort_popup_width);
			}
			StatisticsReporter.getInstance().reportEvent("607", "type", pushSettingEnabled ? "1" : "0", null, false);
			break;
		case R.id.image_three:
			// Skipping reports is_active 0 and finishes without saving either choice.
			StatisticsReporter.getInstance().reportEvent("605", "is_active", "0");
			finish();
			break;
		// Both activation images behave the same.
		case R.id.image_two:
			activate();
			break;
		case R.id.image_one:
			activate();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		StatisticsReporter.getInstance().reportEvent("605");
		finish();
	}
}
