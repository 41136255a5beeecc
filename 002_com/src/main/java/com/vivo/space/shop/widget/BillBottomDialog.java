package com.vivo.space.shop.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * The bill screen's bottom sheet: shows one panel (coupons, points, encouragement cash,
 * promotions, invoice) across the bottom of the screen at a fixed height, and tells the panel
 * when the soft keyboard opens or closes over it.
 */
public class BillBottomDialog extends Dialog {

    /** A panel that moves its input out from under the keyboard. */
    public interface KeyBoardListener {
        void onKeyBoardShow(int height);

        void onKeyBoardHide(int height);
    }

    private final View content;
    private final int height;
    private KeyBoardListener keyBoardListener;
    private int keyboardHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkKeyboard();
        }
    };

    public BillBottomDialog(Context context, View content, int height) {
        super(context);
        this.content = content;
        this.height = height;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = height;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }

    public int getHeight() {
        return height;
    }

    public void setKeyBoardListener(KeyBoardListener listener) {
        keyBoardListener = listener;
        content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeKeyBoardListener() {
        content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        keyBoardListener = null;
        keyboardHeight = 0;
    }

    /** The keyboard is the part of the screen below what the window can still show. */
    private void checkKeyboard() {
        if (keyBoardListener == null) {
            return;
        }
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int screenHeight = content.getResources().getDisplayMetrics().heightPixels;
        int covered = screenHeight - visible.bottom;
        // Anything shorter than a fifth of the screen is the navigation bar, not a keyboard.
        int newHeight = covered > screenHeight / 5 ? covered : 0;
        if (newHeight == keyboardHeight) {
            return;
        }
        int oldHeight = keyboardHeight;
        keyboardHeight = newHeight;
        if (newHeight > 0) {
            keyBoardListener.onKeyBoardShow(newHeight);
        } else {
            keyBoardListener.onKeyBoardHide(oldHeight);
        }
    }
}
