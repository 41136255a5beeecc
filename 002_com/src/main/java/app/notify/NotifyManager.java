/*
 * Turns a task notification into on-screen feedback and listener callbacks. postPrepareNotify
 * queues a PrepareNotifyTask on the work thread after a delay, and that task ends up calling
 * prepareNotify. prepareNotify drops notifications with neither a pop-up URL nor content, maps the
 * notify type to a scene and calls showNotifyUi. showNotifyUi shows exactly one UI by precedence:
 * a pop-up window when popWinUrl is set, else a snackbar when button content is set, else a toast,
 * styling the snackbar or toast from the toast config found for the notify type. After the UI
 * step, prepareNotify posts the progress, completion or points callback for the same type to the
 * main thread.
 */
package app.notify;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.pointsdk.PointSdk;
import com.vivo.pointsdk.R;
import com.vivo.pointsdk.bean.NotifyConfigBean;
import com.vivo.pointsdk.bean.SdkTaskNotify;

import java.io.File;

import account.PointManager;
import point.sdk.CommUtils;
import point.sdk.DownloadUtils;
import point.sdk.LogUtils;

public final class NotifyManager {
    /**
     * Lazily created singleton; getInstance creates it inside the class lock after a second null
     * check.
     */
    private static NotifyManager instance = null;

    private NotifyManager() {
    }

    public static NotifyManager getInstance() {
        if (instance == null) {
            synchronized (NotifyManager.class) {
                if (instance == null) {
                    instance = new NotifyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 显示任务提示ui（浮层、snackbar或toast）
     *
     * @param taskName SDK任务名称
     * @param taskId    SDK任务标识
     * @param notify 任务通知
     */
    private void showNotifyUi(String taskName, String taskId, SdkTaskNotify notify, int scene) {
        String buttonContent = notify.getButtonContent();
        String popWinUrl = notify.getPopWinUrl();
        boolean ignoreMute = notify.getIgnoreMute();

        // A non-empty pop-up URL wins even when button content is also set, and the mute setting
        // is not consulted on this branch.
        if (!TextUtils.isEmpty(popWinUrl)) {
            LogUtils.debug("NotifyManager", "ui(" + scene + ") prepare. use popwin.");

            popWinUrl = notify.getPopWinUrl();
            long points = notify.getPoints();

            PopWin popWin = PopWin.create(taskName, taskId, popWinUrl);
            PopWinListener listener = new PopWinListener(points);
            popWin.scene = scene;
            popWin.setCallback(listener);

            // A computed delay above 5000 cancels the pop-up through notifyCanceled instead of
            // queuing it; exactly 5000 is still presented.
            int delay = popWin.computeDelay();
            if (delay <= 5000) {
                PopWinManager.getInstance().presentDelayed(popWin, delay);
            } else {
                popWin.notifyCanceled();
            }

        } else if (!TextUtils.isEmpty(buttonContent)) {
            LogUtils.debug("NotifyManager", "ui(" + scene + ") prepare. use Snackbar.");
            // ignoreMute from the notify bypasses the mute restriction; otherwise a muted state
            // skips the snackbar and only logs a warning.
            if (ignoreMute || !PointManager.getInstance().isSnackbarMuted()) {
                int type = notify.getNotifyType();
                String content = notify.getNotifyContent();
                String snackBarButton = notify.getButtonContent();
                long points = notify.getPoints();
                String jumpUrl = notify.getJumpUrl();

                // Style config for this notify type; when it is null the icon and colours are left
                // as laid out and the style version counts as 0.
                NotifyConfigBean.Toasts toast = PointManager.getInstance().findToast(type);

                long mark = SystemClock.elapsedRealtime();
                // A null snackbar returns from the whole method, so no listener is created and
                // nothing is styled or shown.
                SnackBarPopWin snackBar = SnackBarPopWin.create(points, content, taskName, taskId);
				LogUtils.debug("PointSnackBar", "PointSnackBar make cost: " + (SystemClock.elapsedRealtime() - mark));

                if (snackBar == null) {
                    LogUtils.debug("NotifyManager", "point snackbar check null. skip show.");
                    return;
                }

                BasePopView.Listener listener = null;
                // Without a jump URL the button collects points through a request
                // (PointCollectTask receives taskName as its actionId); with a URL the button
                // opens that destination, and sceneId below is set to 1 or 2 to match.
                if (TextUtils.isEmpty(jumpUrl)) {
                    listener = new PointCollectTask(NotifyManager.this, taskName, taskId, snackBar, type, points);
                } else {
                    listener = new SnackBarJumpTask(snackBar, jumpUrl);
                }

                snackBar.scene = scene;
                snackBar.sceneId = TextUtils.isEmpty(jumpUrl) ? 1 : 2;

                // 设置右边按钮文字
                if (snackBar.subtitleView != null && !TextUtils.isEmpty(snackBarButton)) {
                    snackBar.subtitleView.setText(snackBarButton);
                }

                // 设置任务类型图标icon
                String iconLocalPath = (toast == null) ? null :
                        DownloadUtils.getLocalPath(PointManager.getInstance().getContext(), toast.getNotifyIcon());

				mark = SystemClock.elapsedRealtime();
				// The icon is replaced only when the config names an icon that DownloadUtils
				// resolves to a non-empty local path; otherwise the layout's own icon stays.
				if (snackBar.leftIcon != null && !TextUtils.isEmpty(iconLocalPath)) {
                    snackBar.leftIcon.setImageURI(Uri.fromFile(new File(iconLocalPath)));
                }
				LogUtils.debug("PointSnackBar", "PointSnackBar set task image cost: " + (SystemClock.elapsedRealtime() - mark));

                // 设置snackbar右边按钮背景颜色,并添加圆角
                String buttonColour = (toast == null) ? null : toast.getNotifyButtonColour();
                // Color.parseColor throws IllegalArgumentException for an unrecognised colour
                // string; the catch logs it and the button keeps its existing background.
                if (snackBar.subtitleView != null && !TextUtils.isEmpty(buttonColour)) {
                    try {
                        GradientDrawable drawable = new GradientDrawable();
                        int buttonBackgroundColor = Color.parseColor(buttonColour);
                        // Fallback corner radius in pixels, used when the SDK has no context or
                        // CommUtils returns no resources; otherwise the dimen resource replaces
                        // it.
                        float radius = 13;

                        if (PointSdk.getInstance().getContext() != null){
                            Resources resources = CommUtils.getResources();
                            if (resources != null) {
                                radius = resources.getDimension(R.dimen.pointsdk_radius_button);
                            }
                        }
                        drawable.setCornerRadius(radius);
                        drawable.setColor(buttonBackgroundColor);
                        snackBar.subtitleView.setBackground(drawable);

                    } catch (Exception e) {
                        LogUtils.errorWithException("PointSnackBar", "buttonBackgroundColor: exception found. use default color.", e);
                    }
                }

                // 设置snackbar背景颜色,并添加圆角
                String snackBarBackgroundColor = (toast == null) ? null : toast.getNotifyBackColour();
                // Style version 1 selects the shop corner radius and, further down, the cross
                // icon; a missing config counts as style 0, giving the normal radius and icon.
                int snackBarStyle = (toast == null) ? 0 : toast.getStyleVersion();
                if (snackBar.rootView != null && !TextUtils.isEmpty(snackBarBackgroundColor)) {
                    try {
                        GradientDrawable drawable = new GradientDrawable();
                        float radius = 10;
                        if (PointSdk.getInstance().getContext() != null){
                            Resources resources = CommUtils.getResources();
                            if (resources != null) {
                                radius = snackBarStyle == 1 ? resources.getDimension(R.dimen.pointsdk_radius_toast_shop)
                                        : resources.getDimension(R.dimen.pointsdk_radius_toast);
                            }
                        }
                        drawable.setCornerRadius(radius);
                        drawable.setColor(Color.parseColor(snackBarBackgroundColor));
                        // A 2-pixel outline in the stroke colour resource; if the background
                        // colour failed to parse on the line above, this is never reached and the
                        // root keeps its previous background.
                        drawable.setStroke(2, snackBar.rootView.getResources().getColor(R.color.pointsdk_color_snackbarStroke));
                        snackBar.rootView.setBackground(drawable);
                    } catch (Exception e) {
                        LogUtils.errorWithException("PointSnackBar", "snackBarBackgroundColor: exception found. use default color.", e);
                    }
                }

                // 样式版本为1时，图标更换为关闭图标
                if (snackBar.iconView != null && snackBarStyle == 1) {
                    snackBar.iconView.setBackgroundResource(R.drawable.pointsdk_cross);
                }

                snackBar.clickListener = listener;
                snackBar.showSafely();
            } else {
                LogUtils.warn("NotifyManager", "skip show. snackbar was restricted to be shown. too many negative responses.");
            }
        } else {

            LogUtils.debug("NotifyManager", "ui(" + scene + ") prepare. use Toast.");
            // Same mute check as the snackbar branch, so with ignoreMute false a muted state
            // suppresses the toast too.
            if (ignoreMute || !PointManager.getInstance().isSnackbarMuted()) {
                int type = notify.getNotifyType();
                String content = notify.getNotifyContent();

                NotifyConfigBean.Toasts toast = PointManager.getInstance().findToast(type);

                PointToast pointToast = PointToast.makeToast(scene, content, taskName, taskId);

                if (pointToast == null) {
                    LogUtils.debug("NotifyManager", "point toast check null. skip show.");
                    return;
                }
                // Colour and icon path are passed as null when no config matches the type.
                pointToast.setBackgroundColor(toast == null ? null : toast.getNotifyBackColour());
                pointToast.setIconUri(toast == null ? null : DownloadUtils.getLocalPath(
                        PointManager.getInstance().getContext(), toast.getNotifyIcon()));
                pointToast.show();

            } else {
                LogUtils.warn("NotifyManager", "skip show. toast was restricted to be shown. too many negative responses.");
            }
        }
    }

    /**
     * 任务提示消息业务逻辑。
     *
     * @param notify    任务通知
     * @param taskId     任务的标识符
     */
    public static void postPrepareNotify(SdkTaskNotify notify, String taskName, String taskId, long delay) {
        // Only a null check here, so an empty pop-up URL still calls PopWinManager.prepare, while
        // prepareNotify treats an empty URL as no pop-up.
        if (notify != null && notify.getPopWinUrl() != null) {
            PopWinManager.prepare();
        }
        // The notify is handed on unchanged, even when null; PrepareNotifyTask decides which
        // thread actually runs prepareNotify.
        PointManager.getInstance().postToWorkThreadDelayed(new PrepareNotifyTask(notify, taskName, taskId), delay);
    }

    /**
     * 显示各项任务提示的ui，并回调任务进度、任务完成或积分领取。
     */
    public final void prepareNotify(SdkTaskNotify notify, String taskName, String taskId) {
        long mark = SystemClock.elapsedRealtime();
        LogUtils.debug("NotifyManager", "prepare notify start.");

        // A null notify makes hasPopWin false and emptyContent true, so it always returns below;
        // every later dereference of notify depends on that early return.
        boolean hasPopWin = notify != null && !TextUtils.isEmpty(notify.getPopWinUrl());
        boolean emptyContent = notify == null || TextUtils.isEmpty(notify.getNotifyContent());

        if (!hasPopWin && emptyContent) {
            // 没有浮层地址也没有提示内容时不给提示
            LogUtils.warn("NotifyManager", "skip notify, task notify check null failed.");
            return;
        }

        // With the SDK switched off only a pop-up is still shown; the callbacks further down are
        // posted in either case.
        if (!PointManager.getInstance().isSdkEnabled() && !hasPopWin) {
            LogUtils.warn("NotifyManager", "skip show notification. UI switch off.");
        } else {
            int type = notify.getNotifyType();
            // Type to scene: 0 gives 2, 1 gives 4, 2 gives 3; any other type shows no UI.
            switch (type) {
                case 0:
                    showNotifyUi(taskName, taskId, notify, 2);
                    break;
                case 1:
                    showNotifyUi(taskName, taskId, notify, 4);
                    break;
                case 2:
                    showNotifyUi(taskName, taskId, notify, 3);
                    break;
            }
        }

        // The same type picks the callback posted to the main thread: 0 progress, 1 completion, 2
        // points received with the points and sync flag; any other type posts nothing.
        int type = notify.getNotifyType();
        long points = notify.getPoints();
        // Only the value 1 counts as synchronous receipt; any other value is false.
        boolean sync = notify.getSyncReceive() == 1;

        // 通知进度、完成任务、收到积分
        switch (type) {
            case 0:
                PointManager.getInstance().postToMainThread(new TaskProgressTask());
                break;
            case 1:
                PointManager.getInstance().postToMainThread(new TaskCompleteTask());
                break;
            case 2:
                PointManager.getInstance().postToMainThread(new ReceivePointsCallbackTask(points, sync));
                break;
        }

        LogUtils.debug("NotifyManager", "prepare notify done. cost: " + (SystemClock.elapsedRealtime() - mark));
    }

}
