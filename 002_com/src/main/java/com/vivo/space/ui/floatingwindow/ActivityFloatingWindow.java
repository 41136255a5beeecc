/*
 * A process-wide singleton that owns one floating icon view added through the window manager.
 * initFloatingWindow builds the layout params and the view, then starts the image load. When the
 * bitmap arrives, the image callback calls onHideTimeout, which attaches the view and fades it in
 * if the floating window manager's index is 0. destroy removes the view and resets the flags,
 * keeping a user close unless the activity itself is going away. onViewClick handles taps on the
 * icon and on its close button.
 */
package com.vivo.space.ui.floatingwindow;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.vivo.space.R;
import com.vivo.space.forum.activity.fragment.ViewClickDispatcher;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.floatingwindow.data.ActivityBean;
import com.vivo.space.utils.CommonStartHelper;

import app.image.LoadCallback;
import app.image3.NetImageLoader;

/**
 * The small activity icon floating over the recommend tab. The dealer hands it the activity bean;
 * a click opens the activity's link and the close button hides it until resetCloseFlag.
 */
public class ActivityFloatingWindow extends FloatingWindowBase {

    private static final String TAG = "ActivityFloatingWindow";

    /**
     * The host of the floating windows: it shows the activity's pop page and hides it again.
     */
    public interface FloatingCallback {
        void showActivityPopView(ActivityBean bean);

        void hideFloatWindowWebFromBack();
    }

    /**
     * A holder class, so the instance is created on first request under the JVM's
     * class-initialisation lock.
     */
    public static final class SingletonHolder {
        static final ActivityFloatingWindow INSTANCE = new ActivityFloatingWindow();

        public static ActivityFloatingWindow getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityFloatingWindow getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ActivityBean bean;
    /**
     * Encrypted refresh payload from the last activity response, decrypted on a pay result.
     */
    private String refreshData;
    /**
     * Set at the end of initFloatingWindow and cleared by destroy; while false, onHideTimeout
     * shows nothing.
     */
    private boolean initialized;
    /**
     * Set by the close button; it blocks onHideTimeout until resetCloseFlag or destroy(true)
     * clears it.
     */
    private boolean closed;
    /**
     * True only between a bitmap arriving and the next load start, load failure or destroy.
     */
    private boolean imageLoaded;
    /**
     * The URL last requested. displayImage skips a repeat request for the same URL, and a failure
     * clears it so the next call retries.
     */
    private String imageUrl;
    private ImageView imageView;

    public final ActivityBean getBean() {
        return bean;
    }

    public final void setData(ActivityBean bean) {
        this.bean = bean;
    }

    public final void clearData() {
        bean = null;
    }

    public final String getRefreshData() {
        return refreshData;
    }

    public final void setRefreshData(String refreshData) {
        this.refreshData = refreshData;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void resetCloseFlag() {
        closed = false;
    }

    public final synchronized void initFloatingWindow(Context context) {
        if (context == null) {
            return;
        }
        LogUtils.debug(TAG, "initFloatingWindow");
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // -2 is WRAP_CONTENT for width and height (both overwritten below) and -3 is
        // PixelFormat.TRANSLUCENT. The flags keep the window from taking focus or from catching
        // touches outside itself.
        layoutParams = new WindowManager.LayoutParams(-2, -2, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, -3);
        offset = context.getResources().getDimensionPixelOffset(R.dimen.recommend_float_size);
        bottomInset = context.getResources().getDimensionPixelOffset(R.dimen.recommend_float_bottom);
        layoutParams.x = context.getResources().getDimensionPixelOffset(R.dimen.recommend_float_end);
        // With bottom-end gravity, x and y are distances from the end and bottom edges of the
        // screen.
        layoutParams.y = bottomInset;
        layoutParams.width = offset;
        layoutParams.height = offset;
        layoutParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        view = LayoutInflater.from(context).inflate(R.layout.space_ui_activity_floating_window, null);
        imageView = view.findViewById(R.id.iv_activity_floating);
        View closeView = view.findViewById(R.id.iv_activity_floating_close);
        ViewClickDispatcher clickListener = new ViewClickDispatcher(this, 1);
        imageView.setOnClickListener(clickListener);
        if (closeView != null) {
            closeView.setOnClickListener(clickListener);
        }
        // Clearing imageUrl makes displayImage load again even when the bean's URL is unchanged,
        // since the view was just inflated without an image.
        imageUrl = null;
        displayImage(context);
        initialized = true;
    }

    /**
     * Loads the bean's image into the icon; the icon shows once the image is there.
     */
    public final void displayImage(Context context) {
        if (context != null) {
            this.context = context;
        }
        if (this.context == null || imageView == null || bean == null) {
            return;
        }
        if (this.context instanceof Activity && ((Activity) this.context).isFinishing()) {
            return;
        }
        String url = bean.getImgUrl();
        // An empty URL or the one already requested starts nothing, so calling twice with the same
        // bean loads once.
        if (TextUtils.isEmpty(url) || TextUtils.equals(url, imageUrl)) {
            return;
        }
        imageUrl = url;
        imageLoaded = false;
        NetImageLoader.displayFull(this.context, url, null, null, 0, 0, null,
                com.bumptech.glide.load.engine.DiskCacheStrategy.ALL, 0, 0, imageCallback, null, false, 0);
    }

    private final LoadCallback imageCallback = new LoadCallback() {
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadCleared() {
        }

        @Override
        public void onBitmapLoaded(Bitmap resource) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            imageLoaded = true;
            if (bean != null) {
                bean.setImgLoadOver(true);
            }
            if (imageView != null) {
                imageView.setImageBitmap(resource);
            }
            // A bitmap shows the icon by itself only at index 0; elsewhere the icon waits for a
            // later onHideTimeout call.
            if (FloatingWindowManager.Companion.getInstance().getIndex() == 0) {
                onHideTimeout(false);
            }
        }

        @Override
        public void onLoadFailed() {
            LogUtils.debug(TAG, "image load failed " + imageUrl);
            imageLoaded = false;
            imageUrl = null;
        }
    };

    /**
     * Shows the icon: faded in when restoreColor, at once otherwise. Nothing shows while it is
     * closed, off the recommend tab or before its image is loaded.
     */
    @Override
    public synchronized void onHideTimeout(boolean restoreColor) {
        if (!initialized || closed || view == null || context == null || bean == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // Without a loaded image this only starts the load. The bitmap callback then calls back in
        // to show the icon.
        if (!imageLoaded) {
            displayImage(context);
            return;
        }
        // Away from index 0 the icon stays hidden, but the manager still records ACTIVITY_FLOATING
        // as the type to show.
        if (FloatingWindowManager.Companion.getInstance().getIndex() != 0) {
            FloatingWindowManager.Companion.getInstance().setShowFloatingType("ACTIVITY_FLOATING");
            return;
        }
        // attached makes sure the view is added only once; a second show only updates the layout
        // and the alpha.
        if (!attached && windowManager != null) {
            windowManager.addView(view, layoutParams);
            attached = true;
        }
        // A running fade-out is cancelled first so it does not keep animating against this
        // fade-in.
        if (outAnimator != null && outAnimator.isRunning()) {
            outAnimator.cancel();
        }
        if (layoutParams != null && windowManager != null && view.isAttachedToWindow()) {
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            windowManager.updateViewLayout(view, layoutParams);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setInterpolator(new DecelerateInterpolator());
        // restoreColor selects a 300 ms fade. With false the animation takes 0 ms and sets alpha
        // to 1 at once.
        animator.setDuration(restoreColor ? 300 : 0);
        inAnimator = animator;
        animator.start();
        view.setVisibility(View.VISIBLE);
        shown = true;
        FloatingWindowManager.Companion.getInstance().setShowFloatingType("ACTIVITY_FLOATING");
    }

    public final void showWithFade() {
        onHideTimeout(true);
    }

    public final void setAlpha(float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Puts the icon back at its bottom inset, for instance after the login window moved.
     */
    public final void updateWindowLayout() {
        if (layoutParams == null || view == null || windowManager == null) {
            return;
        }
        layoutParams.y = bottomInset;
        if (view.isAttachedToWindow()) {
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    public final synchronized void destroy(boolean isFromActivityDestroy) {
        LogUtils.debug(TAG, "destroy isFromActivityDestroy = " + isFromActivityDestroy);
        cancelAutoHide(true);
        if (attached && windowManager != null && view != null && view.isAttachedToWindow()) {
            windowManager.removeViewImmediate(view);
        }
        // All pending callbacks and messages on handler are dropped, so none of them runs after
        // the view has been removed.
        handler.removeCallbacksAndMessages(null);
        attached = false;
        shown = false;
        initialized = false;
        imageLoaded = false;
        imageUrl = null;
        // A user close survives other destroys; only the activity going away clears it.
        if (isFromActivityDestroy) {
            closed = false;
            context = null;
        }
    }

    /**
     * The close view sets closed before calling destroy(false), so destroy keeps the flag and the
     * icon stays hidden until resetCloseFlag. Any other view opens the bean's jump URL, but only
     * when a bean, a non-empty URL and a context all exist.
     */
    public static void onViewClick(ActivityFloatingWindow window, View view) {
        if (view.getId() == R.id.iv_activity_floating_close) {
            window.closed = true;
            window.destroy(false);
            return;
        }
        ActivityBean data = window.bean;
        if (data != null && !TextUtils.isEmpty(data.getJumpUrl()) && window.context != null) {
            CommonStartHelper.openUrl(window.context, data.getJumpUrl());
        }
    }
}
