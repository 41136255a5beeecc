/*
 * Starts hardware detection on a new thread, either over the whole item list or for one item type,
 * and passes the DetectListener set beforehand to each DetectRunnable it creates.
 * setDetectListener must be called first, because without a listener both begin methods log and
 * return without starting anything. release drops the listener and clears it from every runnable
 * still referenced here, so running threads keep going but stop calling back.
 */
package alsavex.permission;

import com.vivo.space.hardwaredetect.ui.AutoDetectActivity;
import com.vivo.space.alsavex.ui.DetectDetailActivity;
import com.vivo.space.lib.utils.LogUtils;

import androidx.constraintlayout.widget.b_2;

import java.util.ArrayList;
import java.util.List;

public final class AutoDetectHelper {
    /**
     * Null until setDetectListener runs and reset to null by release, after which begin calls do
     * nothing until a listener is set again.
     */
    private DetectListener callback;
    private DetectRunnable detectRunnable;
    private final List<DetectRunnable> itemRunnables = new ArrayList<>();

    public interface DetectListener {
        void onDetectError(int itemType, String errorCode, String errorDetail);

        void onDetectFinished();

        void onDetectResult(int itemType, boolean isSucess);

        void onDetectStart(int itemType);
    }

    public final void beginAutoDetect(AutoDetectActivity activity) {
        LogUtils.debug("AutoDetectHelper", "beginAutoDetect");
        if (this.callback == null) {
            LogUtils.debug("AutoDetectHelper", "auto callback is null");
            return;
        }
        this.detectRunnable = new DetectRunnable(activity, this.callback);
        new Thread(this.detectRunnable).start();
    }

    public final void beginItemAutoDetect(DetectDetailActivity activity, int itemType) {
        b_2.b(itemType, "beginItemAutoDetect type:", "AutoDetectHelper");
        if (this.callback == null) {
            LogUtils.debug("AutoDetectHelper", "auto callback is null");
            return;
        }
        // Each call replaces the field without stopping an earlier runnable. Every item runnable
        // is kept so that release reaches all of them.
        this.detectRunnable = new DetectRunnable(activity, this.callback);
        this.itemRunnables.add(this.detectRunnable);
        this.detectRunnable.setTargetType(itemType);
        new Thread(this.detectRunnable).start();
    }

    public final void release() {
        this.callback = null;
        DetectRunnable runnable = this.detectRunnable;
        if (runnable != null) {
            runnable.clearListener();
        }
        // Item runnables are cleared one by one because the detectRunnable field holds only the
        // latest one.
        for (DetectRunnable itemRunnable : this.itemRunnables) {
            itemRunnable.clearListener();
        }
        this.itemRunnables.clear();
    }

    public final void setDetectListener(DetectListener vDetectListener) {
        this.callback = vDetectListener;
    }
}
