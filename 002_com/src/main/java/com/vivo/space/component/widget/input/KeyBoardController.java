/*
 * Abstract base that coordinates an EditText, the soft keyboard and a face panel for a
 * FragmentActivity. It keeps the collaborators given through its setters and sends clicks on the
 * input bar's face button to onInputClick. It tracks two flags, panelAllowed and panelVisible.
 * Subclasses supply openKeyboard, switchPanel, closePanel and reset; showPanel and dismissPanel
 * wrap switchPanel with flag updates and input bar refreshes. The soft input height is kept in
 * SettingPreferences and held to a minimum.
 */
package com.vivo.space.component.widget.input;

import com.vivo.space.lib.R;
import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.component.utils.keyboard.KeyboardStatePopupWindow;
import com.vivo.space.component.widget.input.face.FaceViewPanel;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.PcModeUtils;

import app.dimen.ResourceUtils;
import logging.LogHelper;
import app.ui.FastClickUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public abstract class KeyBoardController {
    /**
     * Computed on the first call to getDefaultPanelWidth. NONE mode uses no synchronization, so
     * that first access should come from a single thread.
     */
    private final Lazy defaultPanelWidth;
    private SoftInputListener softInputListener;
    private KeyboardStatePopupWindow callback;
    private FaceViewPanel facePanel;
    private InputBar inputBar;
    private EditText editText;
    private FragmentActivity activity;
    private Window window;
    private InputMethodManager inputMethodManager;
    private boolean keyboardEnabled;
    /**
     * Whether the face panel may be opened at all; onInputClick opens the keyboard instead when
     * this is false.
     */
    private boolean panelAllowed;
    /**
     * Set by showPanel and dismissPanel, or directly through setPanelVisible; onInputClick reads
     * it but does not change it.
     */
    private boolean panelVisible;

    public KeyBoardController(FragmentActivity activity) {
        this.activity = activity;
        // The activity's window is the default; setWindow can replace it.
        this.window = activity.getWindow();
        this.keyboardEnabled = true;
        this.defaultPanelWidth = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> getPanelWidthPx(this));
    }

    public static int getPanelWidthPx(KeyBoardController controller) {
        // The dp360 dimension as a pixel offset, meaning any fraction is truncated.
        return controller.activity.getResources().getDimensionPixelOffset(R.dimen.dp360);
    }

    public final void setPanelAllowed(boolean z) {
        this.panelAllowed = z;
    }

    public final void setSoftInputListener(SoftInputListener listener) {
        this.softInputListener = listener;
    }

    public final void setPanelVisible(boolean z) {
        this.panelVisible = z;
    }

    public final void setCallback(KeyboardStatePopupWindow callback) {
        this.callback = callback;
    }

    public final void setInputMethodManager(InputMethodManager inputMethodManager) {
        this.inputMethodManager = inputMethodManager;
    }

    public final void setWindow(Window window) {
        this.window = window;
    }

    public abstract void reset();

    public void bindToContent(View view) {
        LogUtils.debug("AbsKeyBoardController", "bindToContent ");
        // "input_method" is Context.INPUT_METHOD_SERVICE; until this runs or setInputMethodManager
        // is called, getInputMethodManager returns null.
        this.inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
    }

    public final void setEditText(EditText editText) {
        this.editText = editText;
    }

    public final void setFacePanel(FaceViewPanel facePanel) {
        this.facePanel = facePanel;
    }

    public void bindInputBar(InputBar inputBar) {
        this.inputBar = inputBar;
        // Replaces any click listener that was already on the face button.
        inputBar.getFaceButton().setOnClickListener(new ControllerClickListener(this));
    }

    public void onInputClick() {
        LogUtils.debug("AbsKeyBoardController", "onClick requestFocus");
        // Clicks that come too quickly after the previous one are ignored.
        if (!FastClickUtils.isFastClick()) {
            // When the panel is allowed and hidden, the host activity is told first (if it
            // implements KeyBoardCallback) and then the subclass switches to the panel. In every
            // other case the keyboard is opened.
            if (this.panelAllowed && !this.panelVisible) {
                FragmentActivity fragmentActivity = this.activity;
                if (fragmentActivity instanceof KeyBoardCallback) {
                    KeyBoardCallback keyBoardCallback = (KeyBoardCallback) (fragmentActivity instanceof KeyBoardCallback ? fragmentActivity : null);
                    if (keyBoardCallback != null) {
                        keyBoardCallback.onPanelRequested();
                    }
                }
                switchPanel(true);
            } else {
                openKeyboard();
            }
        }
    }

    public final void dismissPanel() {
        // Has no effect unless the panel is marked visible. The flag is cleared after switchPanel,
        // so switchPanel still sees it as true.
        if (this.panelVisible) {
            switchPanel(false);
            this.panelVisible = false;
            updateInputBar(true);
        }
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public abstract void openKeyboard();

    public final boolean isKeyboardEnabled() {
        return this.keyboardEnabled;
    }

    public final SoftInputListener getSoftInputListener() {
        return this.softInputListener;
    }

    public final KeyboardStatePopupWindow getCallback() {
        return this.callback;
    }

    public final EditText getEditText() {
        return this.editText;
    }

    public final KeyBoardPanel getFacePanel() {
        return this.facePanel;
    }

    public final InputMethodManager getInputMethodManager() {
        return this.inputMethodManager;
    }

    protected final int getDefaultPanelWidth() {
        return ((Number) this.defaultPanelWidth.getValue()).intValue();
    }

    protected int getSoftInputHeight() {
        FragmentActivity activity = this.activity;
        int i = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", 0);
        LogHelper.logWithValue(i, " getSoftInputHeight before1 height = ", " ", "AbsKeyBoardController");
        // The stored height is replaced by the default dimension when it is missing or not
        // positive, or on a desk-mode display, and that default is written back.
        if (i <= 0 || PcModeUtils.isDeskModeDisplay(activity)) {
            i = activity.getResources().getDimensionPixelOffset(com.vivo.space.component.R.dimen.space_component_key_board_default_height);
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", i);
        }
        int minHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp230, null);
        LogHelper.logWithValues(i, minHeight, " getSoftInputHeight before height = ", " minHeight = ", "AbsKeyBoardController");
        // Heights below the dp230 minimum are raised to it and saved: for example, a stored 500
        // with a minimum of 600 returns and stores 600.
        if (i < minHeight) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", minHeight);
            i = minHeight;
        }
        LogHelper.logWithValue(i, " getSoftInputHeight result height = ", " ", "AbsKeyBoardController");
        return i;
    }

    public final InputBar getInputBar() {
        return this.inputBar;
    }

    public final Window getWindow() {
        return this.window;
    }

    public final boolean tryHidePanel() {
        // Acts only when the panel is allowed and not marked visible. It then calls closePanel,
        // refreshes the bar with false and returns true; otherwise it returns false and changes
        // nothing.
        if (this.panelVisible || !this.panelAllowed) {
            return false;
        }
        closePanel();
        updateInputBar(false);
        return true;
    }

    public final boolean isPanelAllowed() {
        return this.panelAllowed;
    }

    public final boolean isPanelVisible() {
        return this.panelVisible;
    }

    public final void showPanel() {
        // The flag is set after switchPanel, so switchPanel still sees the previous value.
        switchPanel(true);
        this.panelVisible = true;
        updateInputBar(false);
    }

    public final void setKeyboardEnabled(boolean z) {
        this.keyboardEnabled = z;
    }

    public final void updateInputBar(boolean z) {
        InputBar inputBar2 = this.inputBar;
        // Does nothing until bindInputBar has supplied a bar.
        if (inputBar2 != null) {
            inputBar2.updateButtonState(z, this.panelAllowed);
        }
    }

    public abstract void closePanel();

    public abstract void switchPanel(boolean z);

    /**
     * Kept and returned through setSoftInputListener and getSoftInputListener; this class never
     * calls it.
     */
    public interface SoftInputListener {
        void onSoftInputChanged(boolean z);
    }
}
