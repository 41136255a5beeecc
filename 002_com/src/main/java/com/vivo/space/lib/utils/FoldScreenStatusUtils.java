/*
 * Reports how a foldable device is showing the app. isHalfScreenStatus compares the screen type
 * with 1. isFoldShowAttachPage returns true only on the foldable main screen with multi-landscape
 * apps on, and only when the window is neither free-form nor split. The conditions are checked in
 * that order, and the first one that fails is logged.
 */
package com.vivo.space.lib.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.x_2;

import app.screen.ScreenSizeUtil;

import app.device.SystemInfoUtils;

/**
 * 折叠屏显示状态相关的工具类
 *
 */
public final class FoldScreenStatusUtils {

    private static final String TAG = "FoldScreenStatusToggleUtil";

    /**
     * 判断是否处于半屏状态
     *
     * @return 是否isHalfScreen
     */
    public static boolean isHalfScreenStatus(FragmentActivity activity) {
        // screen type 1 stands for the half screen state
        boolean isHalfScreen = ScreenSizeUtil.getScreenType(activity) == 1;
        // Logs the computed state before returning it, so each query leaves a trace under this
        // TAG.
        x_2.c("isHalfScreenStatus isHalfScreen = ", TAG, isHalfScreen);
        return isHalfScreen;
    }

    /**
     * Any exception from the system queries yields false, so an error can never report the attach
     * page as shown.
     */
    public static boolean isFoldShowAttachPage(@NonNull Context context) {
        try {
            if (!SystemInfoUtils.isFoldableMainScreen(context)) {
                LogUtils.debug(TAG, "isFoldShowAttachPage but !isInnerScreen");
                return false;
            }
            if (!SystemInfoUtils.isInMultiLandscapeApps()) {
                LogUtils.debug(TAG, "isFoldShowAttachPage but !isMultiWindowsSwitchOn");
                return false;
            }
            if (SystemInfoUtils.isInFreeFormByTaskInfo(context)) {
                LogUtils.debug(TAG, "isFoldShowAttachPage but is isWindowInFreeFormByTaskInfo");
                return false;
            }
            if (SystemInfoUtils.isInSplitWindowMode(context)) {
                LogUtils.debug(TAG, "isFoldShowAttachPage but is isSplitWindow");
                return false;
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "isFoldShowAttachPage error", e);
            return false;
        }

        LogUtils.debug(TAG, "isFoldShowAttachPage and return true");
        return true;
    }
}
