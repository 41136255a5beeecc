/*
 * Runs the manual touch-screen check: the cells in layout_touch_area are indexed by their numeric
 * String tags, and each cell the user taps (onClick) or that arrives as an EventBus IntValueHolder
 * is recorded once in mPositions and restyled. The twentieth distinct position passes the check
 * through startResult(1). A TouchScreenCountDownTimer runs between onStart and onStop and saves
 * its remaining time through the static accessors. In a free-form window a reminder dialog appears
 * instead of the countdown. startResult either launches FenlaLinResultActivity and finishes the
 * host (single-item entry) or hands a SecondCheckItem to a host that implements ICheckResult.
 */
package com.vivo.space.fenlalin.screencheck;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;

import com.torviria.widget.dialog.u_2;
import com.vivo.space.fenlalin.manualcheck.ManualCheckActivity;
import com.vivo.space.fenlalin.result.FenlaLinResultActivity;
import com.vivo.space.fenlalin.result.ICheckResult;
import com.vivo.space.fenlalin.result.ResultActivityData;
import com.vivo.space.fenlalin.result.viewholder.data.RepairServiceBean;
import com.vivo.space.fenlalin.result.viewholder.data.ResultHeaderData;
import com.vivo.space.fenlalin.result.viewholder.data.ResultItemDetailBean;
import com.vivo.space.fenlalin.secondcheck.SecondCheckItem;
import com.vivo.space.alsavex.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.ui.DialogUtils;
import app.fenlalin.event.IntValueHolder;
import fenlalin.FenlaLinReportHelper;

/**
 * 描述：触摸屏手动检测fragment.
 */
public class TouchScreenFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "TouchScreenFragment";
    /**
     * Twenty seconds, the starting value of mDownTimerMillis and the value it is reset to on a
     * configuration change.
     */
    private static final int COUNT_DOWN_TIME_MILLIS = 20 * 1000;
    /**
     * Distinct positions only, because both entry paths check contains before adding; its size
     * reaching 20 is the pass condition.
     */
    ArrayList<Integer> mPositions = new ArrayList<>();//记录用户触摸的item项
    /**
     * Maps each parsed cell tag to its view, so that positions arriving by EventBus can restyle
     * the matching cell; initTouchViews rebuilds it.
     */
    private HashMap<Integer, SpaceTextView> mTouchItemMaps = new HashMap<>();
    private Context mContext;
    private Resources mResources;
    /**
     * Built lazily in showCheckDialog on first use and reused afterwards.
     */
    private u_2 mDialog;
    /**
     * Set to false by either check-dialog button so that the dismiss listener does not restart the
     * countdown; no shown code sets it back to true.
     */
    private boolean mNeedDownTimer = true;
    private CountDownTimer mDownTimer;
    private ComCompleteTextView mCountDownTimerText;
    /**
     * Remaining countdown time; it is written back through setMillisUntilFinished, so a timer
     * built after cancelDownTimer continues from where the old one stopped.
     */
    private long mDownTimerMillis;
    /**
     * Stays 0 unless setFromSource is called; it is copied into both the header and the builder in
     * startResult.
     */
    private int mFrom;
    // 布局文件中的所有view都在整个View中
    private LinearLayout mAllTomScreenView = null;
    // 是否从单项手动检测进入
    private boolean mTouchScreenFragmentStart;
    /**
     * Reporting code: "3" for single-item entry and "-1" otherwise; it matches setFirstLevel2(3)
     * in startResult.
     */
    private String mFrontPageCode = "";
    // 预览或正在进行的二级页面检测code
    private String mSecondPageCode = String.valueOf(-1);
    // 检测项id
    private String mCheckItemId = String.valueOf(0);

    /**
     * Recreated on each showRemindFullDialog call unless the current one is still showing.
     */
    private u_2 mReminderFullDialog;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.space_hardware_touch_screen_fragment, null, false);
        mDownTimerMillis = COUNT_DOWN_TIME_MILLIS;
        mCountDownTimerText = (ComCompleteTextView) contentView.findViewById(R.id.count_down_timer_text);
        mResources = getResources();
        mContext = getContext();
        Bundle bundle = getArguments();
        // getArguments must be non-null here, otherwise getBoolean throws a NullPointerException;
        // a missing key means the embedded (multi-check) mode.
        mTouchScreenFragmentStart = bundle.getBoolean("com.vivo.space.fenlalin.ikey.ONE_MANUAL_CHECK_START", false);
        if (mTouchScreenFragmentStart) {
            mFrontPageCode = String.valueOf(3);
            mSecondPageCode = String.valueOf(31);
        } else {
            mFrontPageCode = String.valueOf(-1);
        }
        mAllTomScreenView = contentView.findViewById(R.id.layout_touch_area);
        //设置监听器
        initTouchViews();
        // Must pair with the unregister in onDestroy; onMessageEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);
        return contentView;
    }

    /**
     * 设置监听器
     **/
    private void initTouchViews() {
        if (mAllTomScreenView == null) {
            return;
        }
        // Clearing here resets all progress, so every caller (configuration change, tap in a
        // free-form window) makes the user start the 20 cells again.
        mPositions.clear();
        mTouchItemMaps.clear();
        int len = mAllTomScreenView.getChildCount();
        for (int i = 0; i < len; i++) {
            if (mAllTomScreenView.getChildAt(i) instanceof LinearLayout) {//屏幕触摸布局
                LinearLayout touchLayout = (LinearLayout) mAllTomScreenView.getChildAt(i);
                int itemLineLen = touchLayout.getChildCount();
                for (int j = 0; j < itemLineLen; j++) {
                    if (touchLayout.getChildAt(j) instanceof SpaceTextView) {
                        SpaceTextView touchText = (SpaceTextView) (touchLayout.getChildAt(j));
                        // A cell without a String tag still gets the listener and background but
                        // no map entry; a non-numeric tag is logged and skipped.
                        if (touchText.getTag() instanceof String) {
                            String itemID = (String) touchText.getTag();
                            try {
                                mTouchItemMaps.put(Integer.parseInt(itemID), touchText);
                            } catch (Exception e) {
                                LogUtils.error(TAG, "onTouch() itemId is not a number");
                            }
                        }
                        touchText.setOnClickListener(this);
                        // Restores the unchecked look, so the cells match the cleared mPositions.
                        touchText.setBackgroundResource(R.drawable.space_hardware_touch_screen_item_check_background);
                    }
                }
            }
        }
    }

    /**
     * 显示点击非按键的检测弹框
     **/
    public final void showCheckDialog() {
        // The countdown pauses while this dialog is up. The dismiss listener restarts it unless a
        // button has already set mNeedDownTimer to false or the dialog is showing again.
        cancelDownTimer();
        // Built once, so the skip button's presence depends on mTouchScreenFragmentStart at the
        // first call only.
        if (mDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.space_hardware_screen_check_dialog, null, false);
            SpaceVDialogBuilder spaceVDialogBuilder = new SpaceVDialogBuilder(mContext, (-1));
            spaceVDialogBuilder.Y(layout);
            spaceVDialogBuilder.S(R.string.space_hardware_screen_check_error,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stops the dismiss listener from restarting the countdown, then
                            // reports a failure (-1).
                            mNeedDownTimer = false;
                            LogUtils.debug(TAG, "setPositiveButton()");
                            startResult(-1);
                        }
                    });
            spaceVDialogBuilder.R(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mNeedDownTimer && (mDialog == null || !mDialog.isShowing())) {
                        startDownTimer();
                    }
                }
            });
            TextView tv = (TextView) layout.findViewById(R.id.contentview);
            tv.setGravity(Gravity.CENTER_HORIZONTAL);
            tv.setText(mResources.getString(R.string.space_hardware_screen_check_result_dialog_key_down_text));
            //非单项手动检测时显示跳过按钮
            if (!mTouchScreenFragmentStart) {
                //设置跳过按钮
                spaceVDialogBuilder.M(R.string.space_hardware_detect_manual_skip_check, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mNeedDownTimer = false;
                        FenlaLinReportHelper.reportManualCheckSkipClick(mFrontPageCode, mSecondPageCode,
                                mCheckItemId);
                        LogUtils.debug(TAG, "setNetgetiveButton()");
                        startResult(0);
                    }
                });
            }
            mDialog = spaceVDialogBuilder.G_2();
        }
        // Guards against a second show of the reused dialog.
        if (!mDialog.isShowing()) {
            Dialog dialog = mDialog;
            // On the main screen of a foldable device, the window stops fitting system windows, so
            // the dialog lays out edge-to-edge.
            if (SystemInfoUtils.isFoldableDevice() && SystemInfoUtils.isFoldableMainScreen(BaseApplication.a())) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowCompat.setDecorFitsSystemWindows(window, false);
                }
            }
            mDialog.show();
        }
        // 打点
        FenlaLinReportHelper.reportManualCheckExposure(mFrontPageCode, mSecondPageCode, mCheckItemId);
    }

    /**
     * 触摸格点击监听
     */
    @Override
    public final void onClick(View view) {
        if (view instanceof SpaceTextView) {// 如果点击到自己，自己就是点击事件，对应下面的onMessage有一次重复点击
            SpaceTextView touchText = (SpaceTextView) view;
            if (touchText.getTag() instanceof String) {
                String itemID = (String) touchText.getTag();
                try {
                    setClickPosition(Integer.parseInt(itemID));
                } catch (Exception e) {
                    LogUtils.error(TAG, "onTouch() itemId is not a number");
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After rotation the cells and the recorded positions are rebuilt and the countdown starts
        // over from 20 s, so earlier progress is lost.
        initTouchViews();
        //横竖屏时时将定时器重置
        cancelDownTimer();
        mDownTimerMillis = COUNT_DOWN_TIME_MILLIS;
        if (mCountDownTimerText != null) {
            // For example, 20000 / 1000 gives "20s".
            mCountDownTimerText.setText(mDownTimerMillis / 1000 + "s");
        }
        startDownTimer();
        // The dialog is dismissed and shown again directly, without passing through
        // showCheckDialog. The countdown is cancelled again so it stays paused while the dialog is
        // up; the dismiss listener, which runs after the re-show, finds the dialog showing and does
        // not restart it.
        if (mDialog != null && mDialog.isShowing()) {
            LogUtils.debug(TAG, "onConfigurationChanged mDialog");
            DialogUtils.dismissDialog2(mDialog);
            if (mDialog != null && !mDialog.isShowing()) {
                LogUtils.debug(TAG, "mDialog is showing");
                mDialog.show();
                cancelDownTimer();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.debug(TAG, "onDestroy()");
        // Unregisters only if registered, so a fragment whose onCreateView never ran is handled
        // too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the timer so it cannot call back into a destroyed fragment.
        cancelDownTimer();
    }

    /**
     * 滑入成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntValueHolder mIntValueHolder) {
        // A null event is ignored.
        if (mIntValueHolder == null) {
            return;
        }
        int position = mIntValueHolder.getValue();
        LogUtils.debug(TAG, "postion :: " + position);
        // Same recording as setClickPosition but without the free-form check; both paths share
        // mPositions, so a cell both tapped and reported counts once.
        if (!mPositions.contains(position)) {
            LogUtils.debug(TAG, "mPositions.contains(postion)" + mPositions.contains(position));
            mPositions.add(position);
            SpaceTextView view = mTouchItemMaps.get(position);
            if (view != null) {
                view.setBackgroundResource(R.drawable.space_hardware_touch_screen_item_background);
            }
            // Equality fires once, on the twentieth distinct position; later positions grow the
            // list past 20 without a second result.
            if (mPositions.size() == 20) {
                LogUtils.debug(TAG, "onMessageEvent() TouchScreenEventBean");
                startResult(1);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 打点
        FenlaLinReportHelper.reportManualCheckExposure(mFrontPageCode, mSecondPageCode, mCheckItemId);
    }

    @Override
    public final void onStart() {
        // The countdown runs only while the fragment is started; onStop cancels it.
        startDownTimer();
        super.onStart();
    }

    @Override
    public final void onStop() {
        LogUtils.debug(TAG, "onStop()");
        // cancelDownTimer also nulls the timer, so the next onStart builds a new one from the
        // saved mDownTimerMillis.
        cancelDownTimer();
        super.onStop();
    }

    // Accessors for the countdown timer of this package: it ends the check, keeps the remaining
    // time for the next timer and shows the seconds left.
    static void showResult(TouchScreenFragment fragment, int result) {
        fragment.startResult(result);
    }

    static void setMillisUntilFinished(TouchScreenFragment fragment, long millisUntilFinished) {
        fragment.mDownTimerMillis = millisUntilFinished;
    }

    static ComCompleteTextView getCountDownView(TouchScreenFragment fragment) {
        return fragment.mCountDownTimerText;
    }

    /**
     * 取消倒计时
     **/
    public final void cancelDownTimer() {
        LogUtils.debug(TAG, "cancelDownTimer()");
        if (mDownTimer != null) {
            mDownTimer.cancel();
            // Nulling forces startDownTimer to construct a fresh timer with the current remaining
            // time instead of reusing this one.
            mDownTimer = null;
        }
    }

    /**
     * 开启倒计时
     **/
    public final void startDownTimer() {
        final boolean isInSmallWidow = SystemInfoUtils.isInFreeFormByTaskInfo(getActivity());
        LogUtils.debug(TAG, "doDownTimer isInSmallWindow = " + isInSmallWidow);
        // In a free-form window no countdown starts; the reminder dialog asks the user to go full
        // screen.
        if (isInSmallWidow) {
            showRemindFullDialog();
        } else {
            // Leaving free-form closes any reminder still open before the countdown resumes.
            DialogUtils.dismissDialog2(mReminderFullDialog);
            LogUtils.debug(TAG, "startDownTimer()");
            NavigationUtils.setSystemUiFullScreen(getActivity(), true);
            // Only a missing timer is created from mDownTimerMillis; an existing one is started
            // again as it is.
            if (mDownTimer == null) {
                LogUtils.debug(TAG, "startDownTimer() new Timer");
                mDownTimer = new TouchScreenCountDownTimer(this, mDownTimerMillis);
            }
            //开启定时
            mDownTimer.start();
        }
    }

    /**
     * 点击触摸区域的监听
     **/
    public final void setClickPosition(int position) {
        final boolean isInSmallWidow = SystemInfoUtils.isInFreeFormByTaskInfo(getActivity());
        LogUtils.debug(TAG, "setClickPosition isInSmallWindow = " + isInSmallWidow);
        // A tap in a free-form window is not counted; initTouchViews also wipes every position
        // recorded so far.
        if (isInSmallWidow) {
            showRemindFullDialog();
            initTouchViews();
        } else {
            if (!mPositions.contains(position)) {
                mPositions.add(position);
                SpaceTextView view = mTouchItemMaps.get(position);
                if (view != null) {
                    view.setBackgroundResource(R.drawable.space_hardware_touch_screen_item_background);
                }
                if (mPositions.size() == 20) {
                    LogUtils.debug(TAG, "setClickPosition()");
                    startResult(1);
                }
            }
        }
    }

    /**
     * 处理检测结果：1 正常，0 未检测，其他为异常
     *
     * @param result 手动检测结果状态
     */
    private void startResult(int result) {
        // The countdown is cancelled first so that it cannot deliver a second result after this
        // one.
        cancelDownTimer();
        LogUtils.debug(TAG, "startResult() mTouchScreenCheckStart=" + mTouchScreenFragmentStart);
        // Single-item entry builds a full result page; otherwise the outcome goes back to the host
        // activity.
        if (mTouchScreenFragmentStart) {
            ResultHeaderData headerData = new ResultHeaderData();
            int faultNum = 0;
            String faultContent = null;
            // Example: result 1 gives status code 0 with faultNum 0. Both 0 (skip) and -1 (error)
            // give status code 1 with faultNum 1 and the "to deal" header formatted with 1, while
            // the item's status differs (WAITING or FAIL).
            if (result == 1) {
                headerData.setStatusCode(0);
                headerData.setStatusStr(mResources.getString(R.string.space_hardware_fault_check_result_header_suc));
            } else {
                headerData.setStatusCode(1);
                faultNum = 1;
                headerData.setStatusStr(mResources.getString(R.string.space_hardware_fault_check_result_header_to_deal, faultNum));
                faultContent = mResources.getString(R.string.space_hardware_screen_check_touch_check_err);
            }
            headerData.setCheckName(mResources.getString(R.string.space_hardware_screen_check_touch_check));
            headerData.setJumpActivity(ManualCheckActivity.class);
            headerData.setFromSource(mFrom);
            ResultItemDetailBean detailBean = new ResultItemDetailBean();
            ArrayList<SecondCheckItem> secondCheckItems = new ArrayList<>();
            SecondCheckItem touchCheckItem = new SecondCheckItem(mResources.getString(R.string.space_hardware_screen_check_touch_insensitivity_check),
                    1, faultContent, null, null);
            if (result == 1) {
                touchCheckItem.setStatus(SecondCheckItem.Status.SUC);
            } else if (result == 0) {
                touchCheckItem.setStatus(SecondCheckItem.Status.WAITING);
            } else {
                touchCheckItem.setStatus(SecondCheckItem.Status.FAIL);
            }
            RepairServiceBean serviceBean = null;
            // A repair-service entry is added only when faultNum is 1, meaning any result other
            // than 1.
            if (faultNum > 0) {
                serviceBean = new RepairServiceBean(1);
            }
            secondCheckItems.add(touchCheckItem);
            detailBean.setItemDataList(secondCheckItems);
            ResultActivityData.ResultActivityDataBuilder builder = ResultActivityData.builder();
            builder.setTroubleItemName2(mResources.getString(R.string.space_hardware_screen_check_touch_insensitivity));
            // 31 and 3 are the same codes that mSecondPageCode and mFrontPageCode hold in
            // single-item mode.
            builder.setTroubleItemId2(31);
            builder.setFirstLevel2(3);
            builder.setHeaderData2(headerData);
            builder.setItemDetailData2(detailBean);
            builder.setFailNum2(faultNum);
            builder.setRepairServiceData2(serviceBean);
            builder.setFromSource2(mFrom);
            ResultActivityData data = new ResultActivityData(builder);
            Intent intent = new Intent();
            intent.setClass(mContext, FenlaLinResultActivity.class);
            intent.putExtra("com.vivo.space.fenlalin.ikey.FAULT_CHECK_RESULT_DATA", data);
            // mContext must be an Activity for the cast on the next line; the host closes after
            // the result page is launched.
            mContext.startActivity(intent);
            ((Activity) mContext).finish();
        } else {
            String des = null;
            String failStr = "";
            // Result 0 describes the item as not checked and leaves failStr empty; every other
            // value, 1 included, loads the error description.
            if (result == 0) {
                des = mResources.getString(R.string.space_hardware_detect_manual_no_check);
            } else {
                des = mResources.getString(R.string.space_hardware_screen_check_touch_check_err);
                failStr = mResources.getString(R.string.space_hardware_screen_check_touch_exception);
            }
            SecondCheckItem touchCheckItem = new SecondCheckItem(mResources.getString(R.string.space_hardware_screen_check_touch_insensitivity_check),
                    0, des, null, null);
            if (result == 1) {
                touchCheckItem.setStatus(SecondCheckItem.Status.SUC);
                // The fail code is 1 on pass and 0 on skip; the FAIL branch sets no fail code.
                touchCheckItem.setFailCode(1);
                LogUtils.debug(TAG, "checkResult :" + result);
            } else if (result == 0) {
                touchCheckItem.setStatus(SecondCheckItem.Status.WAITING);
                touchCheckItem.setFailCode(0);
                touchCheckItem.setFailDes(des);
            } else {
                touchCheckItem.setStatus(SecondCheckItem.Status.FAIL);
                touchCheckItem.setFailDes(des);
                touchCheckItem.setFailStr(failStr);
            }
            // If the host does not implement ICheckResult, the outcome is dropped.
            if (getActivity() instanceof ICheckResult) {
                ((ICheckResult) getActivity()).addSecondResult(touchCheckItem);
            }
        }
        // Runs on both paths; mDialog may still be null if the check dialog was never shown.
        DialogUtils.dismissDialog2(mDialog);
    }

    public final void setFromSource(int from) {
        this.mFrom = from;
    }

    /**
     * 显示窗口全屏操作提示弹窗
     */
    public final void showRemindFullDialog() {
        // Keeps a single reminder on screen; repeated free-form taps or timer starts do not stack
        // dialogs.
        if (mReminderFullDialog != null && mReminderFullDialog.isShowing()) {
            LogUtils.debug(TAG, "showRemindFullDialog showing");
            return;
        }
        SpaceVDialogBuilder mVBuilder = new SpaceVDialogBuilder(getActivity(), (-1));
        //设置标题
        mVBuilder.W(com.vivo.space.lib.R.string.space_lib_retain_permission_title);
        //设置提示内容
        mVBuilder.K(R.string.space_hardware_delect_manual_exit_full_tips);
        // The acknowledge button only logs, so the check stays open.
        mVBuilder.S(R.string.space_hardware_detect_manual_know_no_downtime, new RemindFullDialogClickListener());
        mVBuilder.M(R.string.space_hardware_detect_manual_skip_check, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.debug(TAG, "showRemindFullDialog do nothing");
                // Skipping from the reminder ends the check as not checked (0).
                startResult(0);
            }
        });
        //设置不可取消弹窗点击空白区域不关闭弹窗
        mVBuilder.H(false);
        mReminderFullDialog = mVBuilder.G_2();
        mReminderFullDialog.setCanceledOnTouchOutside(false);
        mReminderFullDialog.show();
    }
}
