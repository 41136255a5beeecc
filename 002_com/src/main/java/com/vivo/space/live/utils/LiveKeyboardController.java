/*
 * Keyboard controller for the live page's input bar that switches between the soft keyboard and a
 * custom panel sized to the saved keyboard height. The custom panel's state lives in
 * panelVisible2, panelHidden and panelDismissed. The inherited panel-visible flag is set here as
 * the keyboard is switched, opens or closes. Bubble taps and input taps read both to choose
 * between requesting the keyboard, hiding it, or showing the custom panel. Showing the panel
 * closes the keyboard panel first, opening the keyboard hides the custom panel first, and each
 * change is pushed to a LiveInputView2 input bar and to an optional CoverageVisibilityForwarder.
 */
package com.vivo.space.live.utils;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.vivo.livebasesdk.LiveStreamActivity;
import com.vivo.space.component.widget.input.ActionCallback;
import com.vivo.space.component.widget.input.InputBar;
import com.vivo.space.component.widget.input.KeyBoardCallback;
import com.vivo.space.component.widget.input.KeyBoardController;
import com.vivo.space.component.widget.input.NoAnimKeyBoardController;
import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.live.controller.LiveInputView2;
import com.vivo.space.live.controller.PanelContainer;
import com.vivo.space.live.view.CoverageVisibilityForwarder;
import com.vivo.space.live.view.LivePageCoverageCustomView;

import java.util.HashMap;

import app.ui.FastClickUtils;
import cashier.credit.ImageSpanFactory;
import kotlin.Unit;
import logging.PairLogger;
import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;

public final class LiveKeyboardController extends NoAnimKeyBoardController {
    /**
     * Source of the room and video ids sent with the panel and keyboard reports.
     */
    private final LivePageCoverageCustomView liveView;
    /**
     * While this is null, hidePanelView returns early, and showPanelView only reports and updates
     * flags without touching any view.
     */
    private FrameLayout panelLayout;
    /**
     * True while the custom panel should be showing. showPanelView sets it, hidePanelView clears
     * it, and the input bar receives it with every mode update.
     */
    private boolean panelVisible2;
    /**
     * Set when a bubble tap hides a visible keyboard. Cleared only when showPanelView finds a
     * panel layout.
     */
    private boolean panelDismissed;
    /** Set when hidePanelView takes the custom panel away; cleared when a panel or the keyboard opens again. */
    private boolean panelHidden;
    /**
     * Optional. When set, it is told true or false each time the custom panel is shown or hidden.
     */
    private CoverageVisibilityForwarder panelListener;

    public LiveKeyboardController(LiveStreamActivity activity, LivePageCoverageCustomView liveLayout) {
        super(activity);
        liveView = liveLayout;
    }

    /**
     * The container is kept as a FrameLayout and cast back to PanelContainer wherever it is used,
     * so it must be both types or the cast here throws.
     */
    public final void setPanelLayout(PanelContainer containerLayout) {
        panelLayout = (FrameLayout) containerLayout;
    }

    /**
     * Does nothing when no layout is set or the panel view has no layout params. Otherwise it
     * hides the panel view, updates the flags and the forwarder, then refreshes the input bar mode
     * with panelVisible2 already false.
     */
    public final void hidePanelView() {
        LogUtils.debug("LiveKeyBoardController", "hidePanelView ");
        FrameLayout frameLayout = panelLayout;
        if (frameLayout == null) {
            return;
        }

        View gLayout = ((PanelContainer)frameLayout).getPanelView();
        ViewGroup.LayoutParams params = gLayout.getLayoutParams();
        if (params == null) {
            return;
        }
        // Resetting the height to the current keyboard height while hidden means the panel
        // reappears at that size.
        params.height = getSoftInputHeight();
        gLayout.setVisibility(View.GONE);
        panelVisible2 = false;
        panelHidden = true;
        CoverageVisibilityForwarder coverageVisibilityForwarder = panelListener;
        if (coverageVisibilityForwarder != null) {
            coverageVisibilityForwarder.setCoverageVisible(false);
        }
        updateInputModeState(true);
    }

    public final boolean isPanelVisible2() {
        return panelVisible2;
    }

    public final boolean isPanelDismissed() {
        return panelDismissed;
    }

    public final boolean isPanelHidden() {
        return panelHidden;
    }

    public final void setPanelListener(CoverageVisibilityForwarder listener) {
        panelListener = listener;
    }

    /**
     * Reports with benefit_type "2", closes the keyboard panel, then shows the custom panel. The
     * flags and forwarder are updated before the view work, so they change even when no panel
     * layout is set.
     */
    public final void showPanelView() {
        String m = liveView.getRoomInfo().getVideoId();
        String str3 = "";
        if (m == null) {
            m = "";
        }
        String i = liveView.getRoomInfo().getRoomId();
        if (i != null) {
            str3 = i;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", str3);
        hashMap.put("video_id", m);
        hashMap.put("benefit_type", "2");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|023|02|077", hashMap);
        // This goes through the overridden closePanel, so the input bar is also refreshed for the
        // closed state before the custom panel appears.
        closePanel();
        panelVisible2 = true;
        panelHidden = false;
        CoverageVisibilityForwarder coverageVisibilityForwarder = panelListener;
        if (coverageVisibilityForwarder != null) {
            coverageVisibilityForwarder.setCoverageVisible(true);
        }
        updateInputModeState(true);
        // Both setPanelMode and the layout height get the same value from getSoftInputHeight, so
        // the panel matches the stored keyboard height.
        FrameLayout gLayout2 = panelLayout;
        if (gLayout2 != null) {
            View gLayout = ((PanelContainer)gLayout2).getPanelView();
            gLayout.setVisibility(View.VISIBLE);
            int softInputHeight = getSoftInputHeight();
            FrameLayout gLayout3 = panelLayout;
            if (gLayout3 != null) {
                ((PanelContainer)gLayout3).setPanelMode(softInputHeight);
            }
            ViewGroup.LayoutParams layoutParams = gLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = softInputHeight;
            }
            panelDismissed = false;
        }
    }

    /**
     * Passes the caller's visibility together with the current panelVisible2. Callers must update
     * that flag first, as hidePanelView and showPanelView do. The call is skipped when the bound
     * input bar is not a LiveInputView2.
     */
    private void updateInputModeState(boolean isVisible) {
        InputBar inputBar = getInputBar();
        LiveInputView2 liveInputView2 = inputBar instanceof LiveInputView2 ? (LiveInputView2) inputBar : null;
        if (liveInputView2 != null) {
            liveInputView2.updateInputMode(isVisible, panelVisible2);
        }
    }

    /**
     * Reports with benefit_type "1", the counterpart of showPanelView's "2", then hides the custom
     * panel before the inherited keyboard opening runs.
     */
    @Override
    public final void openKeyboard() {
        String m = liveView.getRoomInfo().getVideoId();
        String m2 = "";
        if (m == null) {
            m = "";
        }
        String i = liveView.getRoomInfo().getRoomId();
        if (i != null) {
            m2 = i;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", m2);
        hashMap.put("video_id", m);
        hashMap.put("benefit_type", "1");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "233|023|02|077", hashMap);
        hidePanelView();
        super.openKeyboard();
    }

    /**
     * Focus is requested before the soft input calls, because showSoftInput needs the edit text to
     * be the focused view. When showing, the soft input listener is told false after the request.
     */
    @Override
    public final void switchPanel(boolean show) {
        LogUtils.debug("LiveKeyBoardController", "showSoftInputMethod show = " + show);
        View focusView = getEditText();
        if (focusView != null) {
            focusView.requestFocus();
        }
        setPanelVisible(show);
        if (show) {
            // fall back to toggling when the soft input could not be requested directly
            boolean requested = false;
            if (getEditText() != null) {
                InputMethodManager manager = getInputMethodManager();
                if (manager != null) {
                    // Flag 2 is InputMethodManager.SHOW_FORCED.
                    manager.showSoftInput(getEditText(), 2);
                    requested = true;
                }
            }
            if (!requested) {
                InputMethodManager manager = getInputMethodManager();
                if (manager != null) {
                    manager.toggleSoftInput(0, 0);
                    Unit unit = Unit.INSTANCE;
                }
            }
            KeyBoardController.SoftInputListener listener = getSoftInputListener();
            if (listener != null) {
                listener.onSoftInputChanged(false);
                Unit unit2 = Unit.INSTANCE;
            }
        } else {
            // The direct hide needs both an edit text and a manager. It refreshes the input bar
            // and returns early, so the shared updateInputBar call at the end is not run twice.
            if (getEditText() != null) {
                InputMethodManager manager = getInputMethodManager();
                if (manager != null) {
                    View editText = getEditText();
                    IBinder token = editText != null ? editText.getWindowToken() : null;
                    manager.hideSoftInputFromWindow(token, 0);
                    updateInputBar(!show);
                    return;
                }
            }
            InputMethodManager manager = getInputMethodManager();
            if (manager != null) {
                manager.toggleSoftInput(0, 0);
                Unit unit = Unit.INSTANCE;
            }
        }
        updateInputBar(!show);
    }

    /**
     * Binding here only obtains the InputMethodManager from the activity's input-method system
     * service. The switch methods depend on it and fall back to doing nothing while it is null.
     */
    @Override
    public final void bindToContent(View contentView) {
        LogUtils.debug("LiveKeyBoardController", "bindToContent ");
        setInputMethodManager((InputMethodManager) getActivity().getSystemService("input_method"));
    }

    /**
     * The base binding runs first. After that, a LiveInputView2's icon is wired to onBubbleClick,
     * and other input bars get no icon handler.
     */
    @Override
    public final void bindInputBar(InputBar inputBar) {
        super.bindInputBar(inputBar);
        LiveInputView2 liveInputView2 = inputBar instanceof LiveInputView2 ? (LiveInputView2) inputBar : null;
        if (liveInputView2 != null) {
            liveInputView2.getIconView().setOnClickListener(v -> onBubbleClick(this));
        }
    }

    /**
     * Ignores taps within 600 ms of the last one. With the custom panel up (panelVisible2) and the
     * keyboard flag false, it notifies a KeyBoardCallback activity and requests the keyboard. With
     * the keyboard flag true, it hides the keyboard and sets panelDismissed. Otherwise it shows
     * the custom panel.
     */
    public static void onBubbleClick(LiveKeyboardController controller) {
        LogUtils.debug("LiveKeyBoardController", "clickBubbleIv");
        if (FastClickUtils.isFastClickWithin(600L)) {
            return;
        }
        if (controller.panelVisible2 && !controller.isPanelVisible()) {
            if (controller.getActivity() instanceof KeyBoardCallback) {
                Activity activity = controller.getActivity();
                KeyBoardCallback keyBoardCallback = activity instanceof KeyBoardCallback ? (KeyBoardCallback) activity : null;
                if (keyBoardCallback != null) {
                    keyBoardCallback.onPanelRequested();
                }
            }
            controller.switchPanel(true);
        } else if (controller.isPanelVisible()) {
            controller.switchPanel(false);
            controller.panelDismissed = true;
        } else {
            controller.showPanelView();
        }
    }

    /**
     * Uses the same three-way choice as onBubbleClick, but the first case checks isPanelAllowed
     * instead of panelVisible2. Closing the keyboard also sets a pending hide, and the fallback
     * opens the keyboard rather than the custom panel. The confirm callback runs before the
     * choice.
     */
    @Override
    public final void onInputClick() {
        LogUtils.debug("LiveKeyBoardController", "onClick requestFocus");
        if (FastClickUtils.isFastClickWithin(600L)) {
            return;
        }
        ActionCallback confirm = getClickListener2();
        if (confirm != null) {
            confirm.onConfirmed();
        }
        if (isPanelAllowed() && !isPanelVisible()) {
            if (getActivity() instanceof KeyBoardCallback) {
                Activity activity = getActivity();
                KeyBoardCallback keyBoardCallback = activity instanceof KeyBoardCallback ? (KeyBoardCallback) activity : null;
                if (keyBoardCallback != null) {
                    keyBoardCallback.onPanelRequested();
                }
            }
            switchPanel(true);
        } else if (isPanelVisible()) {
            switchPanel(false);
            setPendingHide();
        } else {
            openKeyboard();
        }
    }

    @Override
    public final void onKeyboardOpened(int height) {
        PairLogger.log(height, getDefaultPanelWidth(), "onOpened ", " maxHeight ", "LiveKeyBoardController");
        // Only heights from 1 up to, but not including, getDefaultPanelWidth are saved. With a
        // bound of 1200, a height of 800 is stored, while 0 or 1200 is ignored and the previous
        // value stays.
        if (1 <= height && height < getDefaultPanelWidth()) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", height);
        }
        updateInputBar(false);
        updateInputModeState(false);
        setPanelVisible(true);
        panelHidden = false;
    }

    /**
     * Clears only the inherited flag. The custom panel's flags are left as they are.
     */
    @Override
    public final void onClosed() {
        LogUtils.debug("LiveKeyBoardController", "onClosed ");
        setPanelVisible(false);
    }

    /**
     * Falls back to a dimension resource when nothing positive is stored, then raises the result
     * to a minimum dimension, writing back after each change. For example, with a stored 0, a
     * fallback of 600 px and a minimum of 700 px, it stores 600, then 700, and returns 700.
     */
    @Override
    protected final int getSoftInputHeight() {
        int height = SettingPreferences.getInstance().getInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", 0);
        ImageSpanFactory.logNumber(height, " getSoftInputHeight before1 height = ", " ", "LiveKeyBoardController");
        if (height <= 0) {
            height = getActivity().getResources().getDimensionPixelOffset(2131169763);
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", height);
        }
        int dimensionPixelSize = ResourceUtils.getDimensionPixelSize(2131165824, null);
        PairLogger.log(height, dimensionPixelSize, " getSoftInputHeight before height = ", " minHeight = ", "LiveKeyBoardController");
        if (height < dimensionPixelSize) {
            SettingPreferences.getInstance().putInt("com.vivo.space.spkey.SOFT_INPUT_HEIGHT", dimensionPixelSize);
            height = dimensionPixelSize;
        }
        ImageSpanFactory.logNumber(height, " getSoftInputHeight result height = ", " ", "LiveKeyBoardController");
        return height;
    }

    /**
     * After the inherited close, the input bar is refreshed for the closed state.
     */
    @Override
    public final void closePanel() {
        super.closePanel();
        updateInputBar(true);
    }
}
