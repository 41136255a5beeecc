package com.vivo.space.core.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows a view as a panel at the bottom of an activity's window and dims the window behind it
 * while it shows; a touch outside closes it.
 */
public class PopupHelper {
    private static final float DIM_ALPHA = 0.5f;

    private final Activity activity;
    private final Window window;
    private final PopupWindow popupWindow;

    public PopupHelper(Activity activity, Window window, View contentView) {
        this.activity = activity;
        this.window = window;
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /** Shows the panel; when it already shows, lays it out again for the window's new size. */
    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.update(0, 0, window.getDecorView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
        setWindowAlpha(DIM_ALPHA);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
