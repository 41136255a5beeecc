package com.vivo.space.widget.input;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.vivo.space.lib.sp.SettingPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Switches the input area between the soft keyboard and the panels bound to trigger views (the
 * face panel): a trigger tap shows its panel in the holder, at the keyboard's height, in place of
 * the keyboard, and a second tap brings the keyboard back. The listener hears which view is
 * current: a panel, the edit field (keyboard) or null (neither).
 */
public final class HeaderDataManager implements View.OnClickListener {
    /** The stored soft-keyboard height, as the other panels of the app read it. */
    private static final String KEY_SOFT_INPUT_HEIGHT = "com.vivo.space.spkey.SOFT_INPUT_HEIGHT";

    /**
     * Told after the current view changed.
     */
    public interface OnPanelChangeListener {
        void onPanelChanged(View currentView);
    }

    private final Activity activity;
    private final EditText editText;
    private final RelativeLayout holder;
    private final InputMethodManager inputMethodManager;
    private final HashMap<View, View> panels = new HashMap<View, View>();
    private OnPanelChangeListener listener;
    private View pendingPanel;

    public HeaderDataManager(Activity activity, EditText editText, RelativeLayout holder) {
        this.activity = activity;
        this.editText = editText;
        this.holder = holder;
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * The panel goes into the holder, hidden; its trigger shows it.
     */
    public void bindPanel(View panel, View trigger) {
        if (panel.getParent() == null && holder != null) {
            holder.addView(panel, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getPanelHeight()));
        }
        panel.setVisibility(View.GONE);
        panels.put(trigger, panel);
    }

    public void initTriggerView(View trigger) {
        trigger.setOnClickListener(this);
    }

    @Override
    public void onClick(View trigger) {
        View panel = panels.get(trigger);
        if (panel == null) {
            return;
        }
        if (panel.getVisibility() == View.VISIBLE) {
            hidePanel(panel, true);
        } else {
            showPanel(panel);
        }
    }

    /**
     * The bound panel shown now, else the edit field while the keyboard is up, else null.
     */
    public View getCurrentPanel() {
        for (Map.Entry<View, View> entry : panels.entrySet()) {
            if (entry.getValue().getVisibility() == View.VISIBLE) {
                return entry.getValue();
            }
        }
        if (editText != null && editText.hasFocus() && inputMethodManager != null
                && inputMethodManager.isActive(editText)) {
            return editText;
        }
        return null;
    }

    /**
     * A panel to show once the current one is hidden; null drops it.
     */
    public void setPendingPanel(View panel) {
        pendingPanel = panel;
    }

    /**
     * Hides the panel (null: nothing to hide). With showKeyboard the keyboard comes back in its
     * place; otherwise a pending panel is shown, or nothing.
     */
    public void hidePanel(View panel, boolean showKeyboard) {
        if (panel != null && panel != editText) {
            panel.setVisibility(View.GONE);
        }
        if (pendingPanel != null) {
            View next = pendingPanel;
            pendingPanel = null;
            showPanel(next);
            return;
        }
        if (showKeyboard && editText != null) {
            editText.requestFocus();
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
            notifyChanged(editText);
        } else {
            if (panel == editText && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            notifyChanged(null);
        }
    }

    private void showPanel(View panel) {
        if (inputMethodManager != null && editText != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        for (View other : panels.values()) {
            if (other != panel) {
                other.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        if (params != null) {
            params.height = (int) getPanelHeight();
            panel.setLayoutParams(params);
        }
        panel.setVisibility(View.VISIBLE);
        notifyChanged(panel);
    }

    private void notifyChanged(View current) {
        if (listener != null) {
            listener.onPanelChanged(current);
        }
    }

    /**
     * Panels are as tall as the keyboard last was (the stored height), or a third of the screen
     * before any keyboard height is known.
     */
    public float getPanelHeight() {
        int fallback = activity.getResources().getDisplayMetrics().heightPixels / 3;
        return SettingPreferences.getInstance().getInt(KEY_SOFT_INPUT_HEIGHT, fallback);
    }

    public void setOnPanelChangeListener(OnPanelChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Lets go of the triggers and the listener; the panels leave the holder.
     */
    public void release() {
        for (Map.Entry<View, View> entry : panels.entrySet()) {
            entry.getKey().setOnClickListener(null);
            View panel = entry.getValue();
            if (panel.getParent() == holder && holder != null) {
                holder.removeView(panel);
            }
        }
        panels.clear();
        pendingPanel = null;
        listener = null;
    }
}
