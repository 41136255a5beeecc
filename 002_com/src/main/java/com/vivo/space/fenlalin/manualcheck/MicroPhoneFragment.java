/*
 * Runs a manual microphone check: it records through AudioRecorder while a beep plays, then plays
 * the recording back through the speaker and shows the result button. A CallPhoneListener stops
 * the player, recorder and timer when a call starts and restarts the flow when the phone is idle
 * again; onPause stops the same three. Two flags keep the stage across pauses, so startMicroPhone2
 * knows whether to ask permission, record again or replay the file. Outcomes reach the host
 * activity as SecondCheckItem objects through ICheckResult.
 */
package com.vivo.space.fenlalin.manualcheck;

import com.vivo.space.fenlalin.utils.FenlaLinDrawableUtils;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.vivo.space.fenlalin.callcheck.CallCheckActivity;
import com.vivo.space.fenlalin.callcheck.NoPermissionDealer;
import com.vivo.space.fenlalin.playmusic.MusicPlayer;
import com.vivo.space.fenlalin.playmusic.PlayerModeManager;
import com.vivo.space.fenlalin.result.ICheckResult;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.fenlalin.utils.AudioRecorder;
import com.vivo.space.fenlalin.utils.FenlaLinGlideOption;
import com.vivo.space.fenlalin.view.CheckScrollView;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import app.device.NavigationUtils;
import app.device.StatusBarUtils;
import app.device.SystemInfoUtils;
import fenlalin.FenlaLinReportHelper;
import cyravex.ToolbarAlphaManager;
import app.permission.PermissionClient;
import logging.LogHelper;
import permission.PermissionType;

import java.util.ArrayList;

public class MicroPhoneFragment extends Fragment
        implements MusicPlayer.PlayerCallback,
        View.OnClickListener, ManualCheckResultListener, CallStateCallback,
        CheckScrollView.ScrollPositionListener {
    /**
     * Set by startRecording and cleared only in onComplete, so it stays true through a pause in
     * mid-recording and makes the next start record again.
     */
    private boolean mIsRecordPending = false; //是否正在录音中
    /**
     * Never cleared in this class; once true, startMicroPhone2 no longer checks the permission.
     */
    private boolean mIsRecording = false; //是否已开始过录音

    private Context mContext;
    private CheckScrollView mScrollView;
    private SpaceVToolbar mTitleBar;
    private TextView mCurrentNum;
    private TextView mAllNum;
    private TextView mJumpTips;
    private ComCompleteTextView mContent;
    private TextView mAttentionMircro;
    private View mDivider;
    private ManualCheckButtonView mButton;

    //录音、播音
    private MusicPlayer mMusicPlayerManager;
    private AudioRecorder mMicroPhoneUtil;

    private CountDownTimer mCountDownTimer = null;

    /**
     * Holds the record-audio permission added in onCreateView; startMicroPhone2 checks it before
     * the first recording.
     */
    private final ArrayList mPermissions = new ArrayList();

    private String mTitleBarText;
    private String mCheckType = "";//从manualCheckActivity中传入的checkType
    private String mMicroTitle;
    private int mCheckPosition;
    //CallCheckActivity 使用的参数
    private String mSubCheckType = String.valueOf(-1);//从CallCheckActivity中传入的subCheckType

    private int mCurrentNumber;
    private Resources mRes;
    private CallPhoneListener mCallphoneListener;
    private TelephonyManager mTelephonyManager;
    private boolean mIsFragmentActive = false; // 标记Fragment当前是否处于活动状态
    /**
     * Once true, onResume stops calling startMicroPhone2, and nothing in this class sets it back
     * to false.
     */
    private boolean mIsDenyPermission = false; // 标记请求权限是否用户拒绝
    private ToolbarAlphaManager mManager = null;

    public static MicroPhoneFragment newInstance(int currentNum, int allNum, String titlbarText) {
        MicroPhoneFragment microPhoneFragment = new MicroPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("titleBarText", titlbarText);
        bundle.putInt("currentNum", currentNum);
        bundle.putInt("totalNum", allNum);
        microPhoneFragment.setArguments(bundle);
        return microPhoneFragment;
    }

    /**
     * Called by PermissionDenyCallback; it only sets the flag and reports no result.
     */
    public static void setDenyPermission(MicroPhoneFragment fragment) {
        fragment.mIsDenyPermission = true;
    }

    /**
     * The answer to the record-audio prompt: granted starts recording, denied flags the fragment
     * and reports the no-permission result, as the request's own callback does.
     */
    public static void onPermissionResult(MicroPhoneFragment fragment, app.permission2.PermissionResult result) {
        if (result.isAllGranted()) {
            fragment.startRecording();
        } else {
            fragment.mIsDenyPermission = true;
            fragment.showNoPermission();
        }
    }

    // 供同包的监听类访问
    static ComCompleteTextView getContentView(MicroPhoneFragment fragment) {
        return fragment.mContent;
    }

    static String getCheckType(MicroPhoneFragment fragment) {
        return fragment.mCheckType;
    }

    static Resources getRes(MicroPhoneFragment fragment) {
        return fragment.mRes;
    }

    static String getSubCheckType(MicroPhoneFragment fragment) {
        return fragment.mSubCheckType;
    }

    static String getDefaultCode(MicroPhoneFragment fragment) {
        return fragment.mDefaultCode;
    }

    /**
     * Code 0 maps to WAITING in updateResult, so the host receives a pending item again.
     */
    static void resetResult(MicroPhoneFragment fragment) {
        fragment.updateResult(0);
    }

    /**
     * Sent as the code with both exposure reports in onResume.
     */
    private String mDefaultCode = String.valueOf(4);

    @Override
    public void onPlaybackStopped() {
        if (mMicroPhoneUtil != null) {
            mMicroPhoneUtil.stopRecord();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCallIdle() {
        // startMicroPhone2 returns at once if the fragment is paused or a call is still active, so
        // an idle signal that arrives in the background does nothing.
        startMicroPhone2();
    }

    @Override
    public void onResultCode(int code) {
        updateResult(code);
    }

    @Override
    public void onCallOffhook() {
        stopMicroPhone2();
    }

    @Override
    public void onScrolled(int scrollY) {
        if (mManager != null) {
            mManager.onCheckScrollChanged(scrollY);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.d("MicroPhoneFragment", "onConfigurationChanged");
        if (mManager != null) {
            mManager.onConfigChange();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.space_hardware_micro_phone_fragment, null, false);
        StatusBarUtils.setImmersionStatusBar2(getActivity(), true);
        mRes = getContext().getResources();
        mMicroTitle = mRes.getString(R.string.space_hardware_speaker_check_microphone);

        mScrollView = root.findViewById(R.id.check_scrollview);
        mTitleBar = root.findViewById(R.id.simple_title_bar);
        mCurrentNum = root.findViewById(R.id.current_num);
        mAllNum = root.findViewById(R.id.all_num);
        mJumpTips = root.findViewById(R.id.jump_tips);
        mJumpTips.setCompoundDrawablesWithIntrinsicBounds(null, null, FenlaLinDrawableUtils.getJumpTipsIcon(getContext()), null);
        ImageView mainImg = root.findViewById(R.id.main_img);
        mContent = root.findViewById(R.id.content_micro);
        mAttentionMircro = root.findViewById(R.id.attention_micro);
        mDivider = root.findViewById(R.id.divide);
        mContext = getContext();
        Glide.with(mContext)
                .asGif()
                .load("https://files.example/client/file/get/space_hardware_fault_check_microphone")
                .apply(FenlaLinGlideOption.microPhoneOption)
                .into(mainImg);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDivider.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = AppInfoUtils.getStatusBarHeight(mContext);
        mDivider.setLayoutParams(params);

        mMusicPlayerManager = new MusicPlayer(this, AudioManager.STREAM_MUSIC);
        // The host decides the report types: ManualCheckActivity gives checkType "-1", and
        // CallCheckActivity gives "4" with sub type "41". Any other host keeps "" and "-1".
        if (getActivity() instanceof ManualCheckActivity) {
            mCheckType = String.valueOf(-1);
        } else if (getActivity() instanceof CallCheckActivity) {
            mCheckType = String.valueOf(4);
            mSubCheckType = String.valueOf(41);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The position 3 and the title text are set only when arguments exist; without them
            // mCheckPosition stays 0 and mTitleBarText stays null.
            mCheckPosition = 3;
            mContent.setText(mRes.getString(R.string.space_hardware_speaker_check_microphone_recording));
            mTitleBarText = bundle.getString("titleBarText");
            mCurrentNumber = bundle.getInt("currentNum");
            int totalNum = bundle.getInt("totalNum");
            mAllNum.setText(mRes.getString(R.string.space_hardware_detect_auto_all_num, totalNum));
            mCurrentNum.setText(mRes.getString(R.string.space_hardware_detect_auto_current_num, mCurrentNumber));
        } else {
            LogUtils.e("MicroPhoneFragment", "arguments is null");
        }
        mButton = root.findViewById(R.id.manual_button);
        mButton.setCallback(this);
        mButton.adjustButtonMargin(getActivity());

        mJumpTips.setOnClickListener(new MicroPhoneTestClickListener(this));

        mTitleBar.E0(mTitleBarText);
        Drawable rightDrawable = FenlaLinDrawableUtils.getNavigationIcon(getContext());
        mTitleBar.Z0(rightDrawable, new MicroPhoneBackClickListener(this));
        mTitleBar.U0();

        mPermissions.add(PermissionType.getRecordAudio());
        mTelephonyManager = (TelephonyManager) getContext().getSystemService(getContext().TELEPHONY_SERVICE);
        mCallphoneListener = new CallPhoneListener(this, mTelephonyManager);
        // Listening stays on until onDestroy, so call callbacks can arrive while the fragment is
        // paused; mIsFragmentActive guards against them.
        mTelephonyManager.listen(mCallphoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        mManager = new ToolbarAlphaManager(mScrollView, mDivider, mTitleBar);
        mScrollView.setScrollListener(this);
        return root;
    }

    @Override
    public void onDestroy() {
        LogUtils.d("MicroPhoneFragment", "onDestroy()");
        super.onDestroy();
        if (mMusicPlayerManager != null) {
            mMusicPlayerManager.release();
        }
        if (mMicroPhoneUtil != null) {
            mMicroPhoneUtil.deleteFile();
        }
        mTelephonyManager.listen(mCallphoneListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onPause() {
        LogUtils.d("MicroPhoneFragment", "onPause()");
        super.onPause();
        mIsFragmentActive = false;
        // Stopping here leaves mIsRecordPending set, so the next resume starts recording from the
        // beginning.
        stopMicroPhone2();
    }

    @Override
    public void onResume() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("MicroPhoneFragment",
                new StringBuilder("onResume() mIsDenyPermission = "), mIsDenyPermission);
        super.onResume();
        mIsFragmentActive = true;
        // After a denial, resuming does not start the check again, so the user is not prompted
        // again.
        if (!mIsDenyPermission) {
            startMicroPhone2();
        }
        FenlaLinReportHelper.reportManualCheckExposure(mCheckType, mSubCheckType, mDefaultCode);
        FenlaLinReportHelper.reportManualCheckSkipExposure(mCheckType, mSubCheckType, mDefaultCode);
    }

    /**
     * Maps a code to a status: 1 gives SUC, 0 gives WAITING, and any other code gives FAIL. Code
     * -2 uses the noise title, and -3 uses the small-voice title. Any other failure code leaves
     * the title and fail string empty and takes the small-voice description. For example, -2
     * yields a FAIL item whose fail string is the noise title and whose description is the check
     * text followed by the service-center text.
     */
    private void updateResult(int resultCode) {

        String title = "";
        String des = "";
        String fail = "";
        SecondCheckItem.Status status;

        if (resultCode == 1) {
            status = SecondCheckItem.Status.SUC;

        } else if (resultCode == 0) {
            status = SecondCheckItem.Status.WAITING;
        } else {
            status = SecondCheckItem.Status.FAIL;

            switch (resultCode) {
                case -2:
                    title = mRes.getString(R.string.space_hardware_speaker_check_noise);
                    des = mRes.getString(R.string.space_hardware_detect_manual_microphone_check)
                            + mRes.getString(R.string.space_hardware_fault_check_result_goto_service_center);
                    fail = title;
                    break;
                case -3:
                    title = mRes.getString(R.string.space_hardware_speaker_check_small);
                    des = mRes.getString(R.string.space_hardware_detect_manual_microphone_check)
                            + mRes.getString(R.string.space_hardware_fault_check_result_small_voice_goto_service_center);
                    fail = title;
                    break;
                default:
                    des = mRes.getString(R.string.space_hardware_detect_manual_microphone_check)
                            + mRes.getString(R.string.space_hardware_fault_check_result_small_voice_goto_service_center);
                    break;
            }
        }
        // The fail code is stored for every status, so the host can also read 1 or 0 back.
        SecondCheckItem result = new SecondCheckItem(mMicroTitle, mCheckPosition, des, "", null);
        if (status == SecondCheckItem.Status.FAIL) {
            result.setShowServiceCenter(true);
            result.setFailDes(des);
            result.setFailStr(fail);
        }
        result.setStatus(status);
        result.setFailCode(resultCode);
        // When the host does not implement ICheckResult, the result is discarded.
        if (getActivity() instanceof ICheckResult) {
            ((ICheckResult) getActivity()).addSecondResult(result);
        }
    }

    /**
     * Reports the permission-denied outcome with fail code -1, kept apart from the -2 and -3 codes
     * of updateResult, and attaches a NoPermissionDealer to the item.
     */
    public void showNoPermission() {
        NoPermissionDealer guideModel = new NoPermissionDealer();
        SecondCheckItem item = new SecondCheckItem(mRes.getString(R.string.space_hardware_detect_manual_microphone_check),
                mCheckPosition, mRes.getString(R.string.space_hardware_fault_check_micro_phone_permission_close),
                mRes.getString(R.string.space_hardware_fault_check_sim_data_permission_operate), guideModel);
        item.setStatus(SecondCheckItem.Status.FAIL);
        item.setFailCode(-1);
        if (getActivity() instanceof ICheckResult) {
            ((ICheckResult) getActivity()).addSecondResult(item);
        }
    }

    private void startMicroPhone2() {
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("MicroPhoneFragment",
                new StringBuilder("startMicroPhone()  mIsFragmentActive="), mIsFragmentActive);
        // A call in progress blocks the start; onCallIdle tries again when the phone becomes free.
        if (mCallphoneListener.isInCall2()) {
            return;
        }
        if (!mIsFragmentActive) {
            return;
        }
        if (!(SystemInfoUtils.isFoldableDevice())) {
            NavigationUtils.setSystemUiFullScreen(getActivity(), true);
        }

        // If recording has begun before, there is no permission step. If it is still pending,
        // recording restarts; if it has finished, the saved file is replayed and the result button
        // is shown again.
        if (mIsRecording) {
            if (mIsRecordPending) {
                startRecording();
            } else {
                String filePath = mMicroPhoneUtil.getFilePath();
                LogUtils.d("MicroPhoneFragment", "filePath2" + filePath);
                playAudio(Uri.parse(filePath), true);
                mContent.setText(mRes.getString(R.string.space_hardware_speaker_check_top_microphone_playing));
                mAttentionMircro.setText(mRes.getString(R.string.space_hardware_ear_phone_check_attention_top_microphone_start));
                mButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        // First start without permission: granting runs startRecording, while denying sets the
        // flag and reports the missing permission. PermissionDenyCallback sets the same flag on a
        // permanent denial.
        if (!PermissionClient.hasPermissions(mContext, mPermissions)) {
            LogUtils.d("MicroPhoneFragment", "selectAuthority");
            PermissionClient.PermissionRequest request = PermissionClient.createForFragment(this);
            request.addPermissions(PermissionType.getRecordAudio());
            request.setCallback(new PermissionDenyCallback(this));
            request.request(result -> {
                if (result.isAllGranted()) {
                    startRecording();
                } else {
                    mIsDenyPermission = true;
                    showNoPermission();
                }
            });
            return;
        }
        startRecording();
    }

    /**
     * Both flags are set before the isRecording check, so a repeated call during recording only
     * refreshes the hint text.
     */
    public void startRecording() {
        mAttentionMircro.setText(mRes.getString(R.string.space_hardware_ear_phone_check_attention_top_microphone_recording));
        mIsRecordPending = true;
        mIsRecording = true;
        if (mMicroPhoneUtil == null) {
            mMicroPhoneUtil = new AudioRecorder();
        }
        if (mMicroPhoneUtil.isRecording()) {//兼容系统权限弹框onResume和权限回调都会走这个方法,下面逻辑走一次就可以
            return;
        }
        mMicroPhoneUtil.startRecord();
        LogUtils.d("MicroPhoneFragment", "mMicroPhoneUtil invitation" + mMicroPhoneUtil);
        //开始播放嘟嘟嘟 创建 MusicPlayerManager 并播放
        Uri mBeepUri = Uri.parse("android.resource://com.vivo.space/" + R.raw.space_hardware_fault_check_sound);
        playAudio(mBeepUri, false);
        // The timer is started after the beep; onComplete and stopMicroPhone2 cancel it.
        mCountDownTimer = new MicroPhoneRecordCountDownTimer(this).start();
    }

    /**
     * isMusic is true unless the host is a MusicStateProvider that reports isMusicSet as true. The
     * playing flag is false for the beep and true for playing back the recording. If playing
     * throws, the result button is shown so the user can still finish the check.
     */
    public void playAudio(Uri uri, boolean playing) {
        try {
            if (mMusicPlayerManager != null) {
                boolean isMusic = false;
                Activity v = getActivity();
                if (v instanceof MusicStateProvider) {
                    isMusic = !(((MusicStateProvider) v).isMusicSet());
                } else {
                    isMusic = true;
                }
                mMusicPlayerManager.play(uri, PlayerModeManager.PlayMode.Speaker, playing, isMusic);
            }
        } catch (Exception e) {
            LogUtils.e("MicroPhoneFragment", "createMusicPlayerManager :", e);
            mButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        // The first onComplete while a recording is pending ends it and plays it back; later calls
        // find the flag cleared and do nothing.
        if (mIsRecordPending) {
            if (mMicroPhoneUtil != null) {
                mMicroPhoneUtil.stopRecord();
            }
            String filePath = mMicroPhoneUtil.getFilePath();
            LogHelper.logValue("filePath", filePath, "MicroPhoneFragment");
            mIsRecordPending = false;
            playAudio(Uri.parse(filePath), true);

            mContent.setText(mRes.getString(R.string.space_hardware_speaker_check_top_microphone_playing));
            mAttentionMircro.setText(mRes.getString(R.string.space_hardware_ear_phone_check_attention_top_microphone_start));
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            mButton.setVisibility(View.VISIBLE);
        }
    }

    private void stopMicroPhone2() {
        LogUtils.d("MicroPhoneFragment", "stopMicroPhone()");
        if (mMusicPlayerManager != null) {
            boolean isMusic = false;
            Activity v = getActivity();
            if (v instanceof MusicStateProvider) {
                isMusic = !(((MusicStateProvider) v).isMusicSet());
            } else {
                isMusic = true;
            }
            // Uses the same isMusic rule as playAudio, so the pause matches the mode the sound was
            // played in.
            mMusicPlayerManager.pause2(isMusic);
        }
        if (mMicroPhoneUtil != null) {
            mMicroPhoneUtil.stopRecord();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
