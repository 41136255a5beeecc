/*
 * Detects the soft keyboard through an invisible popup: a one-pixel-wide, full-height, transparent
 * PopupWindow whose content view's global layouts are measured. The check works like
 * KeyboardStateObserver, except that listeners also receive the keyboard height and tablets use a
 * lower threshold. Showing the popup waits for the anchor. The constructor posts tryShow, which
 * shows at once when the anchor has a window token or the activity is not a LifecycleOwner.
 * Otherwise tryShow starts a 300 ms delayed show in the activity's lifecycle scope. Listeners are
 * notified only when the open state flips.
 */
package com.vivo.space.component.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.device.NavigationUtils;
import app.device.SystemInfoUtils;
import app.screen.ScreenSizeUtil;

import com.vivo.space.component.widget.input.SmartInputView;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import kotlin.ranges.RangesKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.e_2;

import payment.util.PaymentLog;

public final class KeyboardStatePopupWindow extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private Activity activity;
    private boolean keyboardShown;
    private int maxBottom;
    /**
     * Created after the show is posted; the posted Runnable runs later, so the list exists before
     * the popup can lay out.
     */
    private ArrayList<KeyboardVisibilityListener> listeners;

    public interface KeyboardVisibilityListener {
        void onKeyboardOpened(int keyboardHeight);

        void onClosed();
    }

    public KeyboardStatePopupWindow(Activity activity, SmartInputView anchorView) {
        Activity activity2 = activity;
        this.activity = activity2;
        // This blank view is the one measured in onGlobalLayout; its visible display frame shrinks
        // when the keyboard takes space.
        View it = new View(activity2);
        setContentView(it);
        // One pixel wide and full height (-1 is MATCH_PARENT), so the frame spans the screen
        // height while the popup covers almost nothing.
        setWidth(1);
        setHeight(-1);
        // A ColorDrawable of color 0 is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setSoftInputMode(16);
        setInputMethodMode(1);
        it.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The first show is posted to the anchor's queue rather than made in the constructor.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                tryShow(KeyboardStatePopupWindow.this, anchorView);
            }
        });
        this.listeners = new ArrayList<>();
    }

    public static void tryShow(KeyboardStatePopupWindow window, SmartInputView anchorView) {
        // A finishing activity never gets the popup.
        if (window.activity.isFinishing()) {
            return;
        }
        // A window token means the anchor is attached, so the popup can show now.
        if (anchorView.getWindowToken() != null) {
            LogUtils.verbose("KeyboardStatePopupWindow", "anchorView.windowToken is not null so direct show");
            window.showPopup(anchorView);
        } else if (!(window.activity instanceof LifecycleOwner)) {
            LogUtils.verbose("KeyboardStatePopupWindow", "is not LifecycleOwner so direct show");
            window.showPopup(anchorView);
        } else {
            Activity hostActivity = window.activity;
            // This branch is reached only for a LifecycleOwner, so the repeated instanceof test
            // always succeeds here.
            LifecycleOwner lifecycleOwner = hostActivity instanceof LifecycleOwner ? (LifecycleOwner) hostActivity : null;
            if (lifecycleOwner != null) {
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner);
                if (lifecycleScope != null) {
                    // 等待窗口可用后再显示
                    e_2.b(lifecycleScope, null, null, new ShowAfterDelayBlock(window, anchorView, null), 3);
                }
            }
        }
    }

    /**
     * The lifecycle-scoped wait before showing: 300 ms, then the popup shows on the anchor. A
     * scope cancelled meanwhile (the host destroyed) ends the wait without showing.
     */
    private static final class ShowAfterDelayBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final KeyboardStatePopupWindow window;
        private final View anchorView;

        ShowAfterDelayBlock(KeyboardStatePopupWindow window, View anchorView, Continuation<?> completion) {
            this.window = window;
            this.anchorView = anchorView;
        }

        @Override
        public Object invoke(CoroutineScope scope, final Continuation<? super Unit> completion) {
            LogUtils.verbose("KeyboardStatePopupWindow", "anchorView delay 4 show");
            // delay either returns COROUTINE_SUSPENDED, and the continuation later shows the popup
            // and resumes completion, or it finishes at once, and the show happens below; only one
            // of the two paths shows.
            Object result = DelayKt.delay(300L, new Continuation<Unit>() {
                @Override
                public CoroutineContext getContext() {
                    return completion.getContext();
                }

                @Override
                public void resumeWith(Object outcome) {
                    if (outcome instanceof kotlin.Result.Failure) {
                        completion.resumeWith(outcome);
                        return;
                    }
                    showDirect(window, anchorView);
                    completion.resumeWith(Unit.INSTANCE);
                }
            });
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
            showDirect(window, anchorView);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static entry used by the delayed block; it forwards to the private showPopup.
     */
    public static final void showDirect(KeyboardStatePopupWindow window, View view) {
        window.showPopup(view);
    }

    private final void showPopup(View anchorView) {
        Context context = anchorView.getContext();
        Activity hostActivity;
        // A context that is not itself an Activity skips the finishing and destroyed checks, and
        // the popup is shown.
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        } else {
            hostActivity = null;
        }
        if (hostActivity == null || (!hostActivity.isFinishing() && !hostActivity.isDestroyed())) {
            // No gravity and a 0,0 offset place the popup at the window's top-left; only its full
            // height matters for measuring.
            showAtLocation(anchorView, 0, 0, 0);
        }
    }

    public final void addListener(KeyboardVisibilityListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        // Layouts that arrive while the activity is finishing are ignored.
        if (this.activity.isFinishing()) {
            return;
        }
        Rect r = new Rect();
        getContentView().getWindowVisibleDisplayFrame(r);
        if (r.bottom > this.maxBottom) {
            this.maxBottom = r.bottom;
        }
        Activity activity = this.activity;
        int screenHeight = ScreenSizeUtil.getRealScreenHeight(activity) - NavigationUtils.getNavigationBarHeight(activity);
        PaymentLog.logIndexAndLength(r.bottom, screenHeight, "rect.bottom = ", "  screenHeight = ", "KeyboardStatePopupWindow");
        this.maxBottom = RangesKt.coerceAtMost(screenHeight, this.maxBottom);
        // The gap below the visible frame is taken as the keyboard height in pixels.
        int keyboardHeight = this.maxBottom - r.bottom;
        boolean isOpen;
        // Phones need a gap over a quarter of the usable height, tablets over a fifth. Example:
        // usable height 2000, maxBottom 2000 and visible bottom 1550 give a gap of 450, which
        // counts as open on a tablet (over 400) but not on a phone (not over 500).
        if (!SystemInfoUtils.isTabletDevice() ? keyboardHeight > screenHeight / 4 : keyboardHeight > screenHeight / 5) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        boolean wasShown = this.keyboardShown;
        ArrayList<KeyboardVisibilityListener> listeners2 = this.listeners;
        // Only a change of state notifies listeners, and opening passes along the height measured
        // on this layout.
        if (!wasShown && isOpen) {
            this.keyboardShown = true;
            for (KeyboardVisibilityListener listener : listeners2) {
                listener.onKeyboardOpened(keyboardHeight);
            }
        } else if (wasShown && !isOpen) {
            this.keyboardShown = false;
            for (KeyboardVisibilityListener listener : listeners2) {
                listener.onClosed();
            }
        }
    }
}
