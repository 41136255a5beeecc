/*
 * Listens to a title bar's hide animation: the bar stops taking taps as the fade starts, and when
 * it ends both the bar and the faded view are gone.
 */
package com.vivo.space.ui.manage.personal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;

/** The action bar has faded out: it goes, ready to fade in at full opacity next time. */
final class TitleBarHideListener extends AnimatorListenerAdapter {
    private final PersonalMessagesActivity activity;
    private final RelativeLayout bar;
    private final View target;

    TitleBarHideListener(PersonalMessagesActivity activity, RelativeLayout bar, View target) {
        this.activity = activity;
        this.bar = bar;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Disabled at the start so taps during the fade do nothing.
        bar.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.setVisibility(View.GONE);
        target.setVisibility(View.GONE);
        target.setAlpha(1f);
    }
}
