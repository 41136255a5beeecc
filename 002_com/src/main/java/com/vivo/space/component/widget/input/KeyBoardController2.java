/*
 * Drives a face panel that takes the soft keyboard's place, animating its height between 0 and
 * getSoftInputHeight over 200 ms. bindToContent must run first: it attaches a
 * KeyboardStatePopupWindow whose listener callbacks, onKeyboardOpened and onClosed, set and clear
 * the visible flag. openKeyboard and closePanel set and clear the panel-allowed flag and animate
 * the panel in and out. Both share one animator field, so each direction can cancel the other.
 */
package com.vivo.space.component.widget.input;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.b_2;
import androidx.fragment.app.FragmentActivity;

import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow;
import com.vivo.space.component.widget.input.face.FaceViewPanel;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;
import payment.util.PaymentLog;

public final class KeyBoardController2 extends KeyBoardController implements KeyboardStatePopupWindow.KeyboardVisibilityListener {
    /**
     * Holds the latest show or hide animator and is null before the first one; a running animator
     * is cancelled before the other direction starts.
     */
    private ValueAnimator animator;

    @Override
    public final void openKeyboard() {
        // Adjust-nothing mode stops the window from resizing while the panel holds the keyboard's
        // space; the hide paths put resize mode back.
        getWindow().setSoftInputMode(48);
        // Set before the cancel below because cancelling also calls
        // HidePanelListener.onAnimationEnd, which must then see the flag set.
        setPanelAllowed(true);
        // A hide still running would end by making the panel GONE; cancel it.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        SoftInputListener softInputListener = this.getSoftInputListener();
        if (softInputListener != null) {
            softInputListener.onSoftInputChanged(true);
        }
        this.updateInputBar(true);
        KeyBoardPanel panel = getFacePanel();
        if (panel != null) {
            View view = (FaceViewPanel) panel;
            view.setVisibility(View.VISIBLE);
            int panelHeight = getSoftInputHeight();
            KeyBoardPanel panel1 = this.getFacePanel();
            if (panel1 != null) {
                ((FaceViewPanel) panel1).adjustCategoryWidth(panelHeight);
            }
            // When onKeyboardOpened has set the visible flag, the panel takes full height at once
            // and switchPanel(false) hides the keyboard; otherwise the panel grows from 0.
            if (isPanelVisible()) {
                view.getLayoutParams().height = panelHeight;
                switchPanel(false);
            } else {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ValueAnimator animator = ValueAnimator.ofInt(0, panelHeight);
                animator.addUpdateListener(new PanelHeightAnimator(view, layoutParams));
                animator.addListener(new ShowPanelListener(panelHeight, view, layoutParams));
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(200);
                animator.start();
                this.animator = animator;
            }
        }
    }

    /**
     * With show true, focuses the edit text, forces the soft keyboard up, clears the panel-allowed
     * flag and reports the panel off; with show false, hides the keyboard. The visible flag takes
     * the value of show first, and updateInputBar gets its opposite.
     */
    @Override
    public final void switchPanel(boolean show) {
        LogUtils.debug("KeyBoardController", "showSoftInputMethod show = " + show);
        View editText = this.getEditText();
        if (editText != null) {
            editText.requestFocus();
        }
        setPanelVisible(show);
        if (show) {
            Boolean isShown = null;
            if (this.getEditText() != null) {
                InputMethodManager inputMethodManager = this.getInputMethodManager();
                isShown = inputMethodManager != null ? Boolean.valueOf(inputMethodManager.showSoftInput(this.getEditText(), InputMethodManager.SHOW_FORCED)) : null;
            }
            // fall back to toggling when the soft input could not be requested directly
            if (isShown == null) {
                InputMethodManager inputMethodManager = this.getInputMethodManager();
                if (inputMethodManager != null) {
                    inputMethodManager.toggleSoftInput(0, 0);
                }
            }
            setPanelAllowed(false);
            SoftInputListener softInputListener = this.getSoftInputListener();
            if (softInputListener != null) {
                softInputListener.onSoftInputChanged(false);
            }
        } else {
            if (this.getEditText() != null) {
                InputMethodManager inputMethodManager = this.getInputMethodManager();
                Boolean isSuccess = null;
                if (inputMethodManager != null) {
                    View editText2 = this.getEditText();
                    isSuccess = inputMethodManager.hideSoftInputFromWindow(editText2 != null ? editText2.getWindowToken() : null, 0);
                }
                // Any completed hide call returns early, whether it returned true or false; the
                // toggle below runs only without an edit text or an input manager.
                if (isSuccess != null) {
                    this.updateInputBar(!show);
                    return;
                }
            }
            InputMethodManager inputMethodManager = this.getInputMethodManager();
            if (inputMethodManager != null) {
                inputMethodManager.toggleSoftInput(0, 0);
            }
        }
        this.updateInputBar(!show);
    }

    /**
     * The content view must be a SmartInputView or the cast throws; the popup is created after
     * super.bindToContent and gets this controller as its listener.
     */
    @Override
    public final void bindToContent(View contentView) {
        super.bindToContent(contentView);

        setCallback(new KeyboardStatePopupWindow(getActivity(), (SmartInputView) contentView));
        KeyboardStatePopupWindow popup = this.getCallback();
        if (popup != null) {
            popup.addListener(this);
        }
        b_2.b(getSoftInputHeight(), "bindToContent ", "KeyBoardController");
    }

    @Override
    public final void onKeyboardOpened(int maxHeight) {
        PaymentLog.logIndexAndLength(maxHeight, this.getDefaultPanelWidth(), "onOpened ", " maxHeight ", "KeyBoardController");
        // Saves only heights from 1 up to one below getDefaultPanelWidth: with a width of 1080,
        // 760 is saved, but 0 or 1200 leave the old value.
        if (1 <= maxHeight && maxHeight < getDefaultPanelWidth()) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", maxHeight);
        }
        updateInputBar(false);
        setPanelVisible(true);
        KeyBoardPanel panel = this.getFacePanel();
        if (panel != null) {
            View view = (FaceViewPanel) panel;
            // The face panel is then hidden: 300 ms later when isKeyboardEnabled is true,
            // otherwise as soon as the queue runs the task.
            view.postDelayed(new HidePanelRunnable(view, this), isKeyboardEnabled() ? 300 : 0);
        }
    }

    @Override
    public final void onClosed() {
        LogUtils.debug("KeyBoardController", "onClosed ");
        // Read before the flag is cleared below: on a tablet, a close while the flag is already
        // false also dismisses the panel.
        if (SystemInfoUtils.isTabletDevice() && !isPanelVisible()) {
            this.dismissPanel();
        }
        setPanelVisible(false);

    }

    @Override
    public final void closePanel() {
        // A cancelled show snaps to full height, and the hide below then shrinks the panel to 0
        // over 200 ms.
        ValueAnimator running = animator;
        if (running != null && running.isRunning()) {
            ValueAnimator current = this.animator;
            if (current != null) {
                current.cancel();
            }
        }
        LogUtils.debug("KeyBoardController", "hidePanelView ");
        KeyBoardPanel panel = getFacePanel();
        if (panel != null) {
            View view = (FaceViewPanel) panel;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ValueAnimator hideAnimator = ValueAnimator.ofInt(getSoftInputHeight(), 0);
            hideAnimator.addUpdateListener(new ViewHeightAnimator(view, layoutParams));
            hideAnimator.addListener(new HidePanelListener(view, this));
            hideAnimator.setDuration(200);
            hideAnimator.start();
            this.animator = hideAnimator;
            // Cleared at once so HidePanelListener hides the panel at the end, unless openKeyboard
            // sets the flag again first.
            setPanelAllowed(false);
            SoftInputListener softInputListener = this.getSoftInputListener();
            if (softInputListener != null) {
                softInputListener.onSoftInputChanged(false);
            }
        }
    }

    /**
     * Dismisses the popup and removes it as a global layout listener; it does nothing if
     * bindToContent has set no popup.
     */
    @Override
    public final void reset() {
        PopupWindow window = this.getCallback();
        if (window != null) {
            window.dismiss();
        }
        KeyboardStatePopupWindow popup = this.getCallback();
        if (popup != null) {
            popup.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(popup);
        }
    }

    public KeyBoardController2(FragmentActivity activity) {
        super(activity);
    }
}
