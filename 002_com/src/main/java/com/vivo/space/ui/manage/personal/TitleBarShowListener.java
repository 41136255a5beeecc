/*
 * Listens to a title bar's show animation: the bar and the animated view become visible as it
 * starts, with the bar disabled, and at the end the bar's enabled state follows the clickable
 * flag.
 */
package com.vivo.space.ui.manage.personal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

/** The action bar fades in: it shows as the fade starts and takes taps once it has (if clickable). */
final class TitleBarShowListener extends AnimatorListenerAdapter {
    private final PersonalMessagesActivity activity;
    private final View target;
    private final RelativeLayout bar;
    private final boolean clickable;

    TitleBarShowListener(PersonalMessagesActivity activity, View target, RelativeLayout bar, boolean clickable) {
        this.activity = activity;
        this.target = target;
        this.bar = bar;
        this.clickable = clickable;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        target.setVisibility(View.VISIBLE);
        bar.setVisibility(View.VISIBLE);
        bar.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the activity is finishing by the time the fade ends, the bar stays disabled.
        if (!activity.isFinishing()) {
            bar.setEnabled(clickable);
        }
    }
}
