/*
 * A ProgressBar that draws through a CircularProgressDrawable, built from a Config filled from
 * resources. The track thickness, indicator inset and indicator size use separate dimensions when
 * VReflectionUtils.isOverSeas() returns true. getProgressDrawable returns the drawable only when
 * it is circular and null otherwise, so invalidate and setProgress forward to it only when it is
 * present.
 */
package com.torviria.widget.smartrefresh.circularprogress;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.widget.smartrefresh.R;

import progressindicator.AbstractConnection;
import progressindicator.Config;

public class VCircularProgress extends ProgressBar {
    public VCircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VCircularProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        Config config = new Config();
        if (VReflectionUtils.isOverSeas()) {
            config.trackThickness = context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_track_thickness_vos7_0);
        } else {
            config.trackThickness = context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_track_thickness);
        }
        config.trackCornerRadius = Math.min(0, config.trackThickness / 2);
        if (VReflectionUtils.isOverSeas()) {
            config.indicatorInset = context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_indicator_inset_vos7_0);
        } else {
            config.indicatorInset = context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_indicator_inset);
        }
        if (VReflectionUtils.isOverSeas()) {
            config.indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_size_vos7_0);
        } else {
            config.indicatorSize = context.getResources().getDimensionPixelSize(R.dimen.torviria_vsmartrefresh_progress_size);
        }
        config.indicatorColor = context.getResources().getColor(R.color.torviria_vsmartrefresh_progressbar_indicator_color);
        config.trackColor = context.getResources().getColor(R.color.torviria_vsmartrefresh_progressbar_thickness_color);
        getContext();
        // The drawable and its AbstractConnection share the same Config. Passing it through
        // setProgressDrawable also sets its level from the current progress.
        CircularProgressDrawable drawable = new CircularProgressDrawable(config, new AbstractConnection(config));
        setProgressDrawable(drawable);
    }

    public final CircularProgressDrawable getProgressDrawable() {
        if (super.getProgressDrawable() instanceof CircularProgressDrawable) {
            return (CircularProgressDrawable) super.getProgressDrawable();
        }
        return null;
    }

    /**
     * Returns the circular drawable, or null when another kind of drawable is installed.
     */
    public final Drawable getCurrentDrawable() {
        return this.getProgressDrawable();
    }

    /**
     * Also invalidates the drawable itself, so it redraws along with the view.
     */
    public final void invalidate() {
        super.invalidate();
        if (this.getProgressDrawable() != null) {
            this.getProgressDrawable().invalidateSelf();
        }

    }

    public final synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (this.getProgressDrawable() != null) {
            // Skips any pending drawable transition, so the drawable shows the new progress at
            // once.
            this.getProgressDrawable().jumpToCurrentState();
        }

    }

    public final void setProgressDrawable(Drawable d) {
        if (d == null) {
            super.setProgressDrawable(null);
        } else {
            if (d instanceof CircularProgressDrawable) {
                CircularProgressDrawable progressDrawable = (CircularProgressDrawable) d;
                super.setProgressDrawable(progressDrawable);
                // Maps progress onto the 0 to 10000 drawable level scale. For example, progress 30
                // of max 100 gives level 3000.
                progressDrawable.setLevel((int) ((float) this.getProgress() / (float) this.getMax() * 10000.0F));
            } else {
                // Drawables of any other type are installed unchanged and get no level here.
                super.setProgressDrawable(d);
            }

        }
    }
}
