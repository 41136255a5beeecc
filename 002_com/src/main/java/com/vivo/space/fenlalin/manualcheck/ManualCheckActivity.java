/*
 * Runs a chain of manual hardware checks, each shown as a fragment in one container. The
 * touch-screen grid check is step 0, followed by earpiece (1), speaker (2) and microphone (3); the
 * trichromatic screen check is step 38. setFragment switches steps. Fragments report back through
 * addSecondResult or addSecondResults, which collect the items and either advance or hand
 * everything to the result screen. On step 0, finger moves are turned into cell numbers on a 4x5
 * grid and posted on EventBus. Back press opens a leave dialog, and volume keys record which
 * volume the user touched.
 */
package com.vivo.space.fenlalin.manualcheck;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.fenlalin.autocheck.NewAutoDetectActivity;
import com.vivo.space.fenlalin.result.FenlaLinResultActivity;
import com.vivo.space.fenlalin.result.ICheckResult;
import com.vivo.space.fenlalin.result.ResultActivityData;
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean;
import com.vivo.space.fenlalin.screencheck.TouchScreenFragment;
import com.vivo.space.fenlalin.screencheck.TrichromaticCheckFragment;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.fenlalin.view.CheckingLeaveDialogBuilder;
import com.vivo.space.alsavex.HardwareBaseActivity;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.fenlalin.event.IntValueHolder;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import org.greenrobot.eventbus.EventBus;
import fenlalin.FenlaLinReportHelper;
import cyravex.HardwareSupportUtil;
import permission3.PermissionManager;

import java.io.Serializable;
import java.util.ArrayList;

public class ManualCheckActivity extends HardwareBaseActivity implements ICheckResult,
	CheckingLeaveDialogBuilder.LeaveDialogListener, MusicStateProvider {

	private static final String TAG = "ManualCheckActivity";
	private static final long serialVersionUID = -4635416935140673468L;
	private Resources mResources;
	/**
	 * Current step shown in the container; both touch handling and back/key handling branch on it.
	 */
	private int mIndex;
	private int mWidth;
	private int mHeight;
	private int mOrientation;
	private TouchScreenFragment mTouchScreenFragment;
	private ResultActivityData mResultActivityData;
	/**
	 * Failures from manual steps; startActivity adds the header's existing status count to it.
	 */
	private int mFailCount = 0;
	/**
	 * Manual results in arrival order, appended to the item list of the result data before it is
	 * sent on.
	 */
	private ArrayList<SecondCheckItem> mSecondCheckItems = new ArrayList<>();
	private SpeakerCheckFragment mSpeakerCheckFragment;
	private MicroPhoneFragment mMicroPhoneFragment;
	private EarPhoneCheckFragment mEarPhoneCheckFragment;
	private TrichromaticCheckFragment mTrichromaticCheckFragment;
	private boolean mIsCallVolumeUserSet = false;
	private boolean mIsMusicVolumeUserSet = false;
	private boolean mStart;
	/**
	 * Reused for every posted cell number; a new one is created each time step 0 is shown.
	 */
	private IntValueHolder mTouchScreenEventBean;
	private static final int POSTION_MAX = 20;
	private static final int POSTION_MIN = 0;
	private static final int TOUCH_SCREEN_X_MAX_CONTENT = 4;
	private static final int TOUCH_SCREEN_Y_MAX_CONTENT = 5;
	// 埋点维度
	private String mFirstLevel = "";
	/**
	 * Stays -1 unless a single screen check sets it to 31 (touch) or 32 (trichromatic).
	 */
	private String mSecLevel = String.valueOf(-1);
	private String mThirdLevel = "";
	/**
	 * Read before init because setFragment uses it to compute the step numbering.
	 */
	private int mAutoDetectMissCount = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NavigationUtils.applyCutoutMode(this);
		setContentView(R.layout.space_hardware_manual_check_activity);
		StatusBarUtils.setImmersionStatusBar2(this, true);
		mResources = getResources();
		mAutoDetectMissCount = HardwareSupportUtil.getAutoDetectMissCount();
		init();
		initData();
		LogUtils.d(TAG, "mFirstLevel :" + mFirstLevel + "mSecLevel :"
			+ mSecLevel + "mThirdLevel :" + mThirdLevel);
		// Created after init, so the first fragment transaction is already queued when the dialog
		// exists.
		mCheckingLeaveDialog = new CheckingLeaveDialogBuilder(this, this).create();
		mCheckingLeaveDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * A null configuration is treated as portrait.
	 */
	private int getScreenDirection(Configuration configuration) {
		int orientation = Configuration.ORIENTATION_PORTRAIT;
		if (configuration != null) {
			orientation = configuration.orientation;
		}
		return orientation;
	}

	private void init() {
		mOrientation = getScreenDirection(getResources().getConfiguration());
		Intent intent = getIntent();
		if (intent != null) {
			String screenCheckName = "";
			// For this source, the extra "detectScreenKey" picks touch or trichromatic, and a
			// single screen check always starts; other sources get both the start flag and the
			// check name from extras.
			if (2 == getJumpFromSource()) {
				if ("touch".equals(intent.getStringExtra("detectScreenKey"))) {
					screenCheckName = mResources
						.getString(R.string.space_hardware_screen_check_touch_check);
				} else {
					screenCheckName = mResources
						.getString(R.string.space_hardware_screen_check_trichromatic_check);
				}
				mStart = true;
			} else {
				mStart = intent.getBooleanExtra("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_START", false);
				screenCheckName = intent.getStringExtra("com.vivo.space.fenlalin.ikey.CHECK_NSME");
			}
			if (mStart) {
				mFirstLevel = String.valueOf(3);
				screenCheckSetFragment(screenCheckName);
			} else {
				mFirstLevel = String.valueOf(-1);
				// Without the start flag, the full chain begins at the touch step.
				setFragment(POSTION_MIN);
			}
		} else {
			mFirstLevel = String.valueOf(-1);
			setFragment(POSTION_MIN);
		}
	}
	private void initData() {
		mIsCallVolumeUserSet = false;
		mIsMusicVolumeUserSet = false;
		Intent intent = getIntent();
		// Result data carried over from the earlier check; if it is absent, startActivity does
		// nothing.
		Serializable data = intent.getSerializableExtra("com.vivo.space.fenlalin.ikey.AUTO_TO_HAND_RESULT_DATA");
		if (data != null) {
			mResultActivityData = (ResultActivityData) data;
		}
	}

	/**
	 * Matches the name against localized strings, so an intent name in another language, or a null
	 * name, matches neither branch and no fragment is added.
	 */
	private void screenCheckSetFragment(String screenCheckName) {
		if (screenCheckName != null
			&& screenCheckName.equals(mResources.getString(R.string.space_hardware_screen_check_touch_check))) {
			mSecLevel = String.valueOf(31);
			setFragment(POSTION_MIN);
		} else if (screenCheckName != null
			&& screenCheckName.equals(mResources.getString(R.string.space_hardware_screen_check_trichromatic_check))) {
			mSecLevel = String.valueOf(32);
			setFragment(38);
		}
	}

	/**
	 * Merges manual results into the carried result data and opens the result screen. Example: the
	 * header reports 2 failures and mFailCount is 1, so the total becomes 3, the header gets code
	 * 1, the fail text with 3 and a repair service bean; with 1 not-show-service count, 3 - 1 = 2
	 * > 0 turns the service centre on.
	 */
	private void startActivity() {
		if (mResultActivityData != null) {
			mResultActivityData.setTroubleItemName(getString(R.string.space_hardware_comprehensive_check));
			mResultActivityData.setTroubleItemId(-1);
			ResultHeaderData headerData = mResultActivityData.getHeaderData();
			mResultActivityData.setFirstLevel(-1);
			if (headerData != null) {
				int failCount = headerData.getStatusCount();
				mFailCount += failCount;
				mResultActivityData.setFailNum(mFailCount);
				if (mFailCount == 0) {
					headerData.setStatusCode(0);
					headerData.setStatusStr(getString(R.string.space_hardware_fault_check_result_header_suc));
				} else {
					headerData.setStatusCode(1);
					headerData.setStatusStr(mResources.getString(R.string.space_hardware_fault_check_result_header_fail, mFailCount));
					//缺省显示维修工具
					RepairServiceBean repairServiceBean = new RepairServiceBean(1);
					mResultActivityData.setRepairServiceData(repairServiceBean);
				}
				headerData.setJumpActivity(NewAutoDetectActivity.class);
				headerData.setFromSource(getJumpFromSource());
				mResultActivityData.setHeaderData(headerData);
			}
			ResultItemDetailBean itemData = mResultActivityData.getItemDetailData();
			if (itemData != null) {
				itemData.getItemDataList().addAll(mSecondCheckItems);
			}
			//默认展示反馈
			mResultActivityData.setShowFeedback(true);
			if (headerData != null) {
				int notShowServiceNum = headerData.getNotShowServiceCount();
				if ((mFailCount - notShowServiceNum) > 0) {
					mResultActivityData.setShowServiceCenter(true);
				}
			}

			Intent intent = new Intent();
			intent.setClass(this, FenlaLinResultActivity.class);
			intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", mResultActivityData);
			startActivity(intent);
			// Finishing here removes the check screen from the back stack once results are shown.
			finish();
		}
	}

	@Override
	public void addSecondResult(@NonNull SecondCheckItem secondCheckResultBean) {
		LogUtils.d(TAG, "addSecondResult() SecondCheckItem=" + secondCheckResultBean);
		int errorCode = secondCheckResultBean.getFailCode();
		// Codes 0 and 1 are not counted; any other code, such as -2 or -3 from the sound buttons,
		// is one failure.
		if (errorCode != 1 && errorCode != 0) {
			mFailCount++;
		}
		mSecondCheckItems.add(secondCheckResultBean);
		// Step 3 (microphone) is last in the chain; any other index moves to index + 1.
		if (secondCheckResultBean.getIndex() != 3) {
			setFragment(secondCheckResultBean.getIndex() + 1);
		} else {
			startActivity();
		}
	}

	@Override
	public void addSecondResults(@NonNull ArrayList<SecondCheckItem> secondCheckResultBeans) {
		if (ArouterLogger.isListEmpty(secondCheckResultBeans)) {
			LogUtils.d(TAG, "addSecondResults isNullOrEmpty");
			return;
		}
		// The batch path appends items without changing mFailCount.
		mSecondCheckItems.addAll(secondCheckResultBeans);
		startActivity();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On the touch step, moves bypass child views and go straight to grid mapping; other
		// actions dispatch normally.
		if (ev.getAction() == MotionEvent.ACTION_MOVE
			&& mIndex == POSTION_MIN) {
			onTouchEvent(ev);
			return true;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mIndex == POSTION_MIN) {
			float x = event.getX();
			float y = event.getY();
			if (mTouchScreenFragment != null && !mTouchScreenFragment.isDetached()) {
				View view = getWindow().getDecorView();
				mWidth = view.getMeasuredWidth();
				mHeight = view.getMeasuredHeight();
				boolean isLandscape = mOrientation == Configuration.ORIENTATION_LANDSCAPE;
				// Sizes are reoriented by the tracked orientation, so the longer side is height in
				// portrait and width in landscape.
				int height = isLandscape ? Math.min(mHeight, mWidth) : Math.max(mHeight, mWidth);
				int width = isLandscape ? Math.max(mHeight, mWidth) : Math.min(mHeight, mWidth);
				mHeight = height;
				mWidth = width;
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					// In free-form windows the grid does not match the screen, so a prompt is
					// shown and nothing is posted.
					if (SystemInfoUtils.isInFreeFormByTaskInfo(this)) {
						mTouchScreenFragment.showRemindFullDialog();
						return true;
					}
					//将触摸点映射到4x5的方格序号
					int x_width = mWidth / TOUCH_SCREEN_X_MAX_CONTENT;
					int y_height = mHeight / TOUCH_SCREEN_Y_MAX_CONTENT;
					int xIndex = (int) (x / x_width);
					int yIndex = (int) (y / y_height);
					// Columns past the fourth are dropped here; rows past the fifth produce an
					// index of 20 or more, which the range check below drops.
					if (xIndex >= TOUCH_SCREEN_X_MAX_CONTENT) {
						return true;
					}
					int currentIndex = yIndex * TOUCH_SCREEN_X_MAX_CONTENT + xIndex;
					if (currentIndex < POSTION_MAX && currentIndex >= POSTION_MIN) {
						mTouchScreenEventBean.setValue(currentIndex);
						EventBus.getDefault().post(mTouchScreenEventBean);
					}
				}
			}
		}
		// Every event is reported as consumed, on any step.
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The trichromatic check needs full screen again after the activity returns to the
		// foreground.
		if (mTrichromaticCheckFragment != null) {
			NavigationUtils.setSystemUiFullScreen(this, true);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (mMicroPhoneFragment != null) {
			// Forwards the result because the microphone fragment asks for the recording
			// permission itself.
			mMicroPhoneFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.d(TAG, "ActivityResult");
		if (mMicroPhoneFragment != null) {
			//语音麦克风权限录制授权
			if (requestCode == 44) {
				if (PermissionManager.isPermissionGranted(
					mMicroPhoneFragment.getContext(), Manifest.permission.RECORD_AUDIO)) {
					mMicroPhoneFragment.startRecording();
				} else {
					mMicroPhoneFragment.showNoPermission();
				}
			}
		}
	}

	/**
	 * Public entry for switching steps. Steps 0 to 3 keep their fragment and reuse it with show; a
	 * new one is built only when the field is null. The trichromatic fragment is rebuilt each
	 * time. An unknown index only updates mIndex and commits an empty transaction.
	 */
	public void setFragment(int index) {
		mIndex = index;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (mIndex == POSTION_MIN) {
			NavigationUtils.setSystemUiFullScreen(this, true);
		} else if (mIndex == 38) {
			HardwareSupportUtil.applyImmersiveStatusBar(this);
		}
		int currentNum;
		// Step counters shift down by the number of checks skipped earlier. Example: a miss count
		// of 2 gives totalNum 10 and numbers 8, 9 and 10 for earpiece, speaker and microphone.
		int totalNum = 12 - mAutoDetectMissCount;
		switch (mIndex) {
			case POSTION_MIN:
				mTouchScreenEventBean = new IntValueHolder();
				mThirdLevel = String.valueOf(0);
				if (mTouchScreenFragment == null) {
					boolean start = mStart;
					Bundle args = new Bundle();
					args.putBoolean("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_START", start);
					TouchScreenFragment fragment = new TouchScreenFragment();
					fragment.setArguments(args);
					mTouchScreenFragment = fragment;
					transaction.replace(R.id.manual_fragment, fragment);
				} else {
					transaction.show(mTouchScreenFragment);
				}
				// Runs on both paths because the field is set before this line even when a new
				// fragment is made.
				mTouchScreenFragment.setFromSource(getJumpFromSource());
				break;
			case 1:
				mThirdLevel = String.valueOf(2);
				if (mEarPhoneCheckFragment == null) {
					// A negative miss count keeps the base number here, while totalNum still grows
					// past 12.
					if (mAutoDetectMissCount >= 0) {
						currentNum = 10 - mAutoDetectMissCount;
					} else {
						currentNum = 10;
					}
					String str = getString(R.string.space_hardware_comprehensive_check);
					Bundle args = new Bundle();
					EarPhoneCheckFragment fragment = new EarPhoneCheckFragment();
					args.putSerializable("titleBarText", str);
					args.putSerializable("currentNum", currentNum);
					args.putSerializable("totalNum", totalNum);
					fragment.setArguments(args);
					mEarPhoneCheckFragment = fragment;
					transaction.replace(R.id.manual_fragment, fragment);
				} else {
					transaction.show(mEarPhoneCheckFragment);
				}
				break;
			case 2:
				mThirdLevel = String.valueOf(3);
				if (mSpeakerCheckFragment == null) {
					if (mAutoDetectMissCount >= 0) {
						currentNum = 11 - mAutoDetectMissCount;
					} else {
						currentNum = 11;
					}
					String str = getString(R.string.space_hardware_comprehensive_check);
					Bundle args = new Bundle();
					SpeakerCheckFragment fragment = new SpeakerCheckFragment();
					args.putSerializable("titleBarText", str);
					args.putSerializable("currentNum", currentNum);
					args.putSerializable("totalNum", totalNum);
					fragment.setArguments(args);
					mSpeakerCheckFragment = fragment;
					transaction.replace(R.id.manual_fragment, fragment);
				} else {
					transaction.show(mSpeakerCheckFragment);
				}
				break;
			case 3:
				mThirdLevel = String.valueOf(4);
				if (mMicroPhoneFragment == null) {
					if (mAutoDetectMissCount >= 0) {
						currentNum = 12 - mAutoDetectMissCount;
					} else {
						currentNum = 12;
					}
					String str = getString(R.string.space_hardware_comprehensive_check);
					mMicroPhoneFragment = MicroPhoneFragment.
						newInstance(currentNum, totalNum, str);
					transaction.replace(R.id.manual_fragment, mMicroPhoneFragment);
				} else {
					transaction.show(mMicroPhoneFragment);
				}
				break;

			case 38:
				//三色屏检测
				mThirdLevel = String.valueOf(1);
				mTrichromaticCheckFragment = new TrichromaticCheckFragment();
				transaction.replace(R.id.manual_fragment, mTrichromaticCheckFragment);
				mTrichromaticCheckFragment.setFromSource(getJumpFromSource());
				break;
			default:
		}
		// Allows commits after state is saved, at the cost of the change being lost if the
		// activity is recreated.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Super is never called, so back never closes the screen directly; leaving only happens
	 * through the dialog's positive button.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void onBackPressed() {
		//手动检测退出弹窗
		LogUtils.d(TAG, "onBackPressed");
		if (!mCheckingLeaveDialog.isShowing()) {
			if ((mTouchScreenFragment != null && mIndex == POSTION_MIN)
				|| mTrichromaticCheckFragment != null && mIndex == 38) {
				if (NavigationUtils.isImmersiveV2Supported()
					&& NavigationUtils.isGestureNavigation(BaseApplication.getInstance())) {
					Window window = mCheckingLeaveDialog.getWindow();
					if (window != null) {
						WindowCompat.setDecorFitsSystemWindows(window, false);
					}
				}
			}
			mCheckingLeaveDialog.show();
			FenlaLinReportHelper.reportManualCheckRemindExposure(mFirstLevel, mSecLevel, mThirdLevel);
		}
		if (mTouchScreenFragment != null) {
			// The touch countdown is paused on every back press, even when the dialog is already
			// open; the negative button restarts it.
			mTouchScreenFragment.cancelDownTimer();
		}
	}

	@Override
	public void positiveButtonClick() {
		//点击确认离开上报
		FenlaLinReportHelper.reportManualCheckRemindClick(mFirstLevel, mSecLevel, mThirdLevel,
			mResources.getString(R.string.space_hardware_leave_positive_button));
		finish();
	}

	@Override
	public void negativeButtonClick() {
		FenlaLinReportHelper.reportManualCheckRemindClick(mFirstLevel, mSecLevel, mThirdLevel,
			mResources.getString(R.string.space_hardware_leave_negative_button));
		if (mCheckingLeaveDialog != null) {
			mCheckingLeaveDialog.dismiss();
			if (mTouchScreenFragment != null) {
				mTouchScreenFragment.startDownTimer();
			}
			if (mTrichromaticCheckFragment != null) {
				// Full screen is applied again only if a trichromatic fragment was ever created.
				NavigationUtils.setSystemUiFullScreen(this, true);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only volume keys are handled; all other keys take the default path.
		if (keyCode != KeyEvent.KEYCODE_VOLUME_UP
			&& keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
			return super.onKeyDown(keyCode, event);
		}
		//上报使用音量键
		if (getSupportFragmentManager().findFragmentById(R.id.manual_fragment)
			instanceof SpeakerCheckFragment
			|| getSupportFragmentManager().findFragmentById(R.id.manual_fragment)
			instanceof MicroPhoneFragment) {
			// The fragment in the container decides which flag is set: speaker or microphone count
			// as music volume, earpiece as call volume.
			mIsMusicVolumeUserSet = true;
		} else if (getSupportFragmentManager().findFragmentById(R.id.manual_fragment)
			instanceof EarPhoneCheckFragment) {
			mIsCallVolumeUserSet = true;
		}

		// On the touch step, volume keys show the check dialog and are consumed, so the default
		// volume handling does not run.
		if (mTouchScreenFragment != null && mIndex == POSTION_MIN) {
			mTouchScreenFragment.showCheckDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int orientation = getScreenDirection(newConfig);
		// Keeps the orientation used by the touch grid up to date after rotation.
		mOrientation = orientation;
	}

	@Override
	public boolean isCallSet() {
		return mIsCallVolumeUserSet;
	}

	@Override
	public boolean isMusicSet() {
		return mIsMusicVolumeUserSet;
	}

}
