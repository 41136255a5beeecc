package com.torviria.widget.components.switches;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.torviria.core.utils.VPixelUtils;

/**
 * A switch that can wait: while the app works out the answer to a click, a spinner shows in
 * place of the thumb, and the app ends the wait with the new state.
 */
public class VLoadingMoveBoolButton extends FrameLayout {
    /** Hears the switch's changes: by the app (onCheckedChanged) and by the user (onPerformClickCheckedChanged). */
    public interface d_2 {
        void onCheckedChanged(View buttonView, boolean isChecked);

        void onPerformClickCheckedChanged(boolean isChecked);
    }

    private static boolean sLoadingStyleEnabled = true;

    private final VMoveBoolButton switchButton;
    private final ProgressBar loadingView;
    private boolean waitMode;
    private boolean noWait = true;
    private boolean loadingEnabled = true;
    private d_2 stateListener;

    public VLoadingMoveBoolButton(Context context) {
        this(context, null);
    }

    public VLoadingMoveBoolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        switchButton = new VMoveBoolButton(context);
        addView(switchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = new ProgressBar(context);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(GONE);
        int size = VPixelUtils.dp2Px(context, 18);
        addView(loadingView, new LayoutParams(size, size, Gravity.CENTER));
        switchButton.setOnWaitListener(button -> {
            if (stateListener != null) {
                stateListener.onPerformClickCheckedChanged(!button.isChecked());
            }
            if (loadingEnabled) {
                B();
            }
        });
        switchButton.y((button, checked) -> {
            if (stateListener != null) {
                stateListener.onCheckedChanged(VLoadingMoveBoolButton.this, checked);
            }
        });
    }

    /** Turns the spinner style on for every switch made after (the domestic style). */
    public static void t() {
        sLoadingStyleEnabled = true;
    }

    /** The switch inside. */
    public final VMoveBoolButton i() {
        return switchButton;
    }

    public final void setFollowSystemColor(boolean follow) {
        switchButton.I(follow);
    }

    public final void f(boolean follow) {
        setFollowSystemColor(follow);
    }

    public final void u(d_2 listener) {
        stateListener = listener;
    }

    public final void y(VMoveBoolButton.i listener) {
        switchButton.y(listener);
    }

    /** Whether clicks wait for the app. */
    public final void q(boolean wait) {
        waitMode = wait;
        switchButton.setWaiting(wait && !noWait);
    }

    /** Whether clicks change the state at once (no wait). */
    public final void x(boolean noWait) {
        this.noWait = noWait;
        switchButton.setWaiting(waitMode && !noWait);
    }

    /** The listener a waiting click goes to. */
    public final void z(VMoveBoolButton.j listener) {
        switchButton.setOnWaitListener(listener == null ? null : button -> {
            if (stateListener != null) {
                stateListener.onPerformClickCheckedChanged(!button.isChecked());
            }
            if (loadingEnabled) {
                B();
            }
            listener.onWait(button);
        });
    }

    /** Whether a waiting switch shows the spinner. */
    public final void A(boolean enabled) {
        loadingEnabled = enabled && sLoadingStyleEnabled;
    }

    /** Lays the switch out for its current state. */
    public final void o() {
        loadingView.setVisibility(m() ? VISIBLE : GONE);
        switchButton.setVisibility(m() ? INVISIBLE : VISIBLE);
    }

    /** Releases the switch's animations, as its row goes. */
    public final void s() {
        switchButton.clearAnimation();
    }

    public final void n() {
        g();
        switchButton.clearAnimation();
    }

    public final boolean l() {
        return switchButton.isChecked();
    }

    public final boolean isChecked() {
        return switchButton.isChecked();
    }

    /** Sets the state at once. */
    public final void r(boolean checked) {
        switchButton.setChecked(checked, false);
    }

    /** Ends the wait with the app's answer, sliding the thumb. */
    public final void p(boolean checked) {
        g();
        switchButton.setChecked(checked, true);
    }

    /** Whether the spinner shows. */
    public final boolean m() {
        return loadingView.getVisibility() == VISIBLE;
    }

    /** Shows the spinner. */
    public final void B() {
        loadingView.setVisibility(VISIBLE);
        switchButton.setVisibility(INVISIBLE);
    }

    /** Hides the spinner. */
    public final void g() {
        loadingView.setVisibility(GONE);
        switchButton.setVisibility(VISIBLE);
    }

    /** The spinner's kind; false for an unknown one. */
    public final boolean v(int type) {
        if (type < 0) {
            return false;
        }
        loadingView.setIndeterminate(type == 0);
        return true;
    }

    /** The spinner's kind and its value (e.g. progress). */
    public final boolean w(int type, int value) {
        if (!v(type)) {
            return false;
        }
        if (type > 0) {
            loadingView.setProgress(value);
        }
        return true;
    }
}
