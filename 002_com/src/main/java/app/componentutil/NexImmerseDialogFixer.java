/*
 * Resizes an activity's content view to the visible part of its window on foldable devices,
 * returning it to full height when little is hidden. attach finds the first child of the
 * android.R.id.content container and registers a global layout listener on it. On each layout
 * pass, the listener compares the visible window frame with the root view height and rewrites that
 * child's layout height. enabled is fixed at construction, so on other devices attach and detach
 * do nothing. Call attach after the content view is set and detach before the activity goes away.
 */
package app.componentutil;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.vivo.space.component.BaseActivity;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;

public final class NexImmerseDialogFixer {
    private static final String TAG = "NexImmerseDialogFixer";

    /**
     * attached is set only after the listener is added and cleared only after removal succeeds,
     * which prevents double registration.
     */
    private boolean attached;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private View contentView;
    private ViewGroup.LayoutParams contentLayoutParams;
    private boolean enabled;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (contentView == null || contentLayoutParams == null) {
                        return;
                    }
                    Rect rect = new Rect();
                    contentView.getWindowVisibleDisplayFrame(rect);
                    final int visible = rect.bottom - rect.top;
                    final int height = contentView.getRootView().getHeight();
                    LogUtils.debug(TAG, visible + "|" + lastVisibleHeight);
                    // Acts only when the visible height has changed, so the requestLayout it
                    // triggers does not loop. When more than a quarter of the root is hidden, the
                    // height is set to the visible part. With a 2000 px root, 1400 visible (600
                    // hidden, over 500) gives 1400, while 1700 visible (300 hidden) gives
                    // MATCH_PARENT.
                    if (visible != lastVisibleHeight) {
                        if ((height - visible) > (height / 4)) {
                            contentLayoutParams.height = visible;
                        } else {
                            contentLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        contentView.requestLayout();
                        lastVisibleHeight = visible;
                    }
                }
            };

    public NexImmerseDialogFixer() {
        enabled = SystemInfoUtils.isFoldableDevice();
        LogUtils.debug(TAG, "" + enabled);
    }

    public void attach(BaseActivity baseActivity) {
        if (!enabled) {
            return;
        }
        if (attached) {
            return;
        }

        ViewGroup contentLayout = baseActivity.findViewById(android.R.id.content);
        contentView = contentLayout == null ? null : contentLayout.getChildAt(0);
        if (contentView == null) {
            return;
        }

        contentLayoutParams = contentView.getLayoutParams();
        if (contentLayoutParams == null) {
            return;
        }

        ViewTreeObserver vto = contentView.getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalLayoutListener(globalLayoutListener);
            attached = true;
        }
    }

    /**
     * Removes the listener from the observer of the current first content child. That child must
     * still be the view attach used for the removal to reach the registered listener. attached is
     * cleared only when removal does not throw.
     */
    public void detach(BaseActivity baseActivity) {
        if (!attached) {
            return;
        }
        ViewGroup contentLayout = baseActivity.findViewById(android.R.id.content);
        View curContentView = contentLayout == null ? null : contentLayout.getChildAt(0);
        if (curContentView == null) {
            return;
        }
        ViewTreeObserver vto = curContentView.getViewTreeObserver();
        if (vto != null) {
            try {
                vto.removeOnGlobalLayoutListener(globalLayoutListener);
                attached = false;
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "ex=", e);
            }
        }
    }
}
