/*
 * Holds the data for one custom pop-up: the top activity's decor view behind a weak reference, the
 * task name, id and pop-up URL, and the callback for its buttons. create builds it with priority 3
 * and fills the task fields only when a top activity with a decor view exists; otherwise getView
 * returns null and the task getters return null. NotifyManager then sets the callback and scene
 * and hands the pop-up to PopWinManager.
 */
package app.notify;

import android.app.Activity;
import android.view.View;

import com.vivo.pointsdk.PointSdk;

import java.lang.ref.WeakReference;

import point.sdk.CommUtils;

/**
 * 自定义任务提示浮层控制类
 */
public final class PopWin extends BaseAlert {
    private PopWinCallback callback;
    /**
     * Weak reference so the pop-up does not keep the activity's window reachable; clearView
     * empties it, after which getView returns null.
     */
    private WeakReference<View> decorRef;
    /**
     * Set to true by create in every case, whether or not a view was found.
     */
    private boolean ready;

    private String taskName;
    private String taskId;
    private String popWinUrl;

    public PopWin(int priority) {
        super(priority);
    }

    /**
     * 构建自定义任务提示浮层对象
     *
     * @param taskName  SDK任务名称
     * @param taskId    SDK任务标识
     * @param popWinUrl 自定义任务提示样式动态地址
     * @return PopWin
     */
    public static PopWin create(String taskName, String taskId, String popWinUrl) {
        final PopWin popWin = new PopWin(3);
        // Starts as an empty reference so getView stays null until a decor view is found below.
        WeakReference<View> decor = new WeakReference<>(null);
        popWin.decorRef = decor;
        popWin.ready = true;

        // Without an SDK context no activity is looked up and the task name, id and URL are left
        // unset.
        if (PointSdk.getInstance().getContext() != null) {
            Activity ctx = CommUtils.getTopActivity();
            if (ctx != null) {
                View decorView = ctx.getWindow().getDecorView();
                if (decorView != null) {
                    decor = new WeakReference<>(decorView);
                    popWin.decorRef = decor;
                    popWin.taskName = taskName;
                    popWin.taskId = taskId;
                    popWin.popWinUrl = popWinUrl;
                }
            }
        }

        return popWin;
    }

    /**
     * 设置浮层内部事件回调对象
     *
     * @param cb 浮层关闭、跳转等状态的回调
     */
    public final void setCallback(PopWinCallback cb) {
        callback = cb;
    }

    /**
     * 消除浮层与界面引用
     */
    public final void clearView() {
        if (decorRef != null) {
            decorRef.clear();
        }
    }

    /**
     * 获取SDK任务名称
     *
     * @return 任务名
     */
    public final String getTaskName() {
        return taskName;
    }

    /**
     * 获取SDK任务标识
     *
     * @return 任务id
     */
    public final String getTaskId() {
        return taskId;
    }

    /**
     * 获取浮层动态地址
     *
     * @return 自定义任务提示样式动态地址
     */
    public final String getPopWinUrl() {
        return popWinUrl;
    }

    /**
     * 获取浮层内部事件回调对象
     *
     * @return 浮层关闭、跳转等状态的回调
     */
    public final PopWinCallback getCallback() {
        return callback;
    }

    /**
     * 获取浮层布局对象
     *
     * @return 通知浮层最外层布局view
     */
    public final View getView() {
        return decorRef != null ? decorRef.get() : null;
    }

    /**
     * 通知浮层是否可用
     *
     * @return boolean
     */
    public final boolean isReady() {
        return ready;
    }

    /**
     * 浮层内部事件回调
     */
    public static abstract class PopWinCallback {

        /**
         * 浮层按钮点击回调
         *
         * @param clicked 关闭按钮、跳转按钮、确认按钮
         * @param target  跳转浮层交互，跳转的目的地地址
         */
        public abstract void onButtonClick(int clicked, int jumpType, String target);

    }
}
