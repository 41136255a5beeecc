/*
 * Detects the soft keyboard opening and closing on a content view by watching its global layouts.
 * Each layout measures how far the visible window bottom sits above the largest bottom seen so
 * far. A gap over a quarter of the usable screen height counts as open. Listeners hear only
 * changes of state, so repeated layouts in the same state fire nothing. The constructor registers
 * the observer, and removeListener unregisters it from the view tree while keeping the listener
 * list.
 */
package com.vivo.space.component.utils.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.device.NavigationUtils;
import app.screen.ScreenSizeUtil;

import java.util.LinkedList;
import java.util.List;

import kotlin.ranges.RangesKt;

public final class KeyboardStateObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private final LinkedList<KeyboardStateListener> listeners = new LinkedList<>();
    private View contentView;
    private Context context;
    private boolean keyboardShown;
    /**
     * Starts at 0, grows to the largest visible bottom seen, and is capped at the usable screen
     * height on each layout; it serves as the keyboard-free baseline.
     */
    private int maxBottom;

    public interface KeyboardStateListener {
        void onKeyboardClosed();

        void onKeyboardOpened();
    }

    public KeyboardStateObserver(Context context2, View view) {
        this.contentView = view;
        this.keyboardShown = false;
        this.context = context2;
        View view2 = this.contentView;
        // With a null view no layout listener is added, so no events are ever delivered.
        if (view2 != null) {
            ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
            if (viewTreeObserver != null) {
                viewTreeObserver.addOnGlobalLayoutListener(this);
            }
        }
    }

    public final void addListener(KeyboardStateListener listener) {
        this.listeners.add(listener);
    }

    public final void removeListener() {
        ViewTreeObserver viewTreeObservers;
        View view = this.contentView;
        if (view != null && (viewTreeObservers = view.getViewTreeObserver()) != null) {
            viewTreeObservers.removeOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        View view = this.contentView;
        view.getWindowVisibleDisplayFrame(r);
        if (r.bottom > this.maxBottom) {
            this.maxBottom = r.bottom;
        }
        Context context2 = this.context;
        int screenheight = ScreenSizeUtil.getRealScreenHeight(context2) - NavigationUtils.getNavigationBarHeight(context2);
        // Example: a real height of 2400 minus a 100 px navigation bar gives 2300; a visible
        // bottom of 1400 against maxBottom 2300 leaves 900, which is above 2300 / 4 = 575, so the
        // keyboard counts as open.
        this.maxBottom = RangesKt.coerceAtMost(screenheight, this.maxBottom);
        boolean isOpen;
        if (this.maxBottom - r.bottom > screenheight / 4) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        boolean wasShown = this.keyboardShown;
        List<KeyboardStateListener> listeners2 = this.listeners;
        // Listeners fire only on a change of state: closed to open, or open to closed.
        if (!wasShown && isOpen) {
            this.keyboardShown = true;
            for (KeyboardStateListener listener : listeners2) {
                listener.onKeyboardOpened();
            }
        } else if (wasShown && !isOpen) {
            this.keyboardShown = false;
            for (KeyboardStateListener listener : listeners2) {
                listener.onKeyboardClosed();
            }
        }
    }
}
