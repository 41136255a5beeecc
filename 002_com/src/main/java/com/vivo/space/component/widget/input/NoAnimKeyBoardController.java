/*
 * Manages the face panel and soft keyboard like KeyBoardController2, but with no animation:
 * openKeyboard sizes and shows the panel at once, and closePanel hides it at once. A tap on the
 * input goes through onInputClick, which switches between keyboard and panel using the
 * panel-allowed and visible flags. onKeyboardOpened and onClosed, from KeyboardVisibilityListener,
 * keep the visible flag. pendingHide records a keyboard hide started by a tap until openKeyboard
 * clears it.
 */
package com.vivo.space.component.widget.input;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow;
import com.vivo.space.component.widget.input.face.FaceViewPanel;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;

import payment.util.PaymentLog;
import app.ui.FastClickUtils;

public class NoAnimKeyBoardController extends KeyBoardController implements KeyboardStatePopupWindow.KeyboardVisibilityListener {

    /**
     * Optional hook run on each tap that passes the isFastClickWithin(600L) check, before any
     * panel logic.
     */
    private ActionCallback clickListener2;
    /**
     * Set by a hiding tap or by setPendingHide; cleared only by openKeyboard, and only when a face
     * panel exists. It is exposed only through isPendingHide.
     */
    private boolean pendingHide;

    @Override
    public void onInputClick() {
        LogUtils.debug("NoAnimKeyBoardController", "onClick requestFocus");
        if (FastClickUtils.isFastClickWithin(600L)) {
            return;
        }
        if (clickListener2 != null) {
            clickListener2.onConfirmed();
        }
        // There are three cases. If the panel is allowed and the visible flag is clear, the soft
        // keyboard is shown, after an activity that implements KeyBoardCallback gets
        // onPanelRequested. If the visible flag is set, the keyboard is hidden and pendingHide is
        // marked. Otherwise the face panel opens.
        if (isPanelAllowed() && !isPanelVisible()) {
            if (getActivity() instanceof KeyBoardCallback) {
                Activity activity = getActivity();
                KeyBoardCallback callback = null;
                if (activity instanceof KeyBoardCallback) {
                    callback = (KeyBoardCallback) activity;
                }
                if (callback != null) {
                    callback.onPanelRequested();
                }
            }
            switchPanel(true);
        } else if (isPanelVisible()) {
            switchPanel(false);
            pendingHide = true;
        } else {
            openKeyboard();
        }
    }


    @Override
    public void openKeyboard() {
        // Unlike in KeyBoardController2, the soft-input mode is left alone and the keyboard is not
        // hidden here.
        setPanelAllowed(true);
        SoftInputListener softInputListener = getSoftInputListener();
        if (softInputListener != null) {
            softInputListener.onSoftInputChanged(true);
        }
        updateInputBar(true);

        KeyBoardPanel panel = getFacePanel();
        if (panel != null) {
            View view = (FaceViewPanel) panel;
            view.setVisibility(View.VISIBLE);
            int panelHeight = getSoftInputHeight();
            KeyBoardPanel panel1 = this.getFacePanel();
            if (panel1 != null) {
                ((FaceViewPanel) panel1).adjustCategoryWidth(panelHeight);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = panelHeight;
            }
            pendingHide = false;
        }
    }

    @Override
    public void onKeyboardOpened(int maxHeight) {
        PaymentLog.logIndexAndLength(maxHeight, this.getDefaultPanelWidth(), "onOpened ", " maxHeight ", "NoAnimKeyBoardController");
        // Same storage rule as KeyBoardController2: with a width of 1080, 760 is saved and 0 is
        // not. Unlike there, the face panel is not hidden afterwards.
        if (1 <= maxHeight && maxHeight < getDefaultPanelWidth()) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", maxHeight);
        }
        updateInputBar(false);
        setPanelVisible(true);
    }

    @Override
    public void onClosed() {
        LogUtils.debug("NoAnimKeyBoardController", "onClosed ");
        setPanelVisible(false);
    }

    /**
     * Same as KeyBoardController2.switchPanel, except that showing the keyboard leaves the
     * panel-allowed flag untouched.
     */
    @Override
    public void switchPanel(boolean show) {
        LogUtils.debug("NoAnimKeyBoardController", "showSoftInputMethod show = " + show);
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
                // Any completed hide call returns early, whatever it returned.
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

    @Override
    public void closePanel() {
        LogUtils.debug("NoAnimKeyBoardController", "hidePanelView ");
        KeyBoardPanel panel = getFacePanel();
        if (panel != null) {
            View view = (FaceViewPanel) panel;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Without layout params nothing changes, not even the panel-allowed flag or the
            // listener.
            if (layoutParams == null) {
                return;
            }
            int softInputHeight = getSoftInputHeight();
            // The height is reset to the soft-input height before hiding, so the hidden panel
            // keeps its full size.
            layoutParams.height = softInputHeight;
            view.setVisibility(8);
            setPanelAllowed(false);
            SoftInputListener softInputListener = this.getSoftInputListener();
            if (softInputListener != null) {
                softInputListener.onSoftInputChanged(false);
            }
        }
    }

    /**
     * Same detach as KeyBoardController2.reset; it is final here, so subclasses keep it.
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


    public final ActionCallback getClickListener2() {
        return clickListener2;
    }

    public final boolean isPendingHide() {
        return pendingHide;
    }

    /**
     * Replaces any earlier callback; passing null turns the hook off, since onInputClick checks
     * for null.
     */
    public final void setClickListener(ActionCallback listener) {
        clickListener2 = listener;
    }

    /**
     * Lets callers mark a hide as pending; only openKeyboard clears it.
     */
    public final void setPendingHide() {
        pendingHide = true;
    }

    public NoAnimKeyBoardController(FragmentActivity activity) {
        super(activity);
    }
}
