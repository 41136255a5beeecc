/*
 * Pull-to-refresh header whose visible height is the height layout parameter of an inflated inner
 * view. That height grows with drag deltas in onMove and is animated by onRelease, reset and
 * refreshComplete. A state field from 0 to 3 tracks progress, and setState drives the Lottie logo:
 * it plays when the release state is entered and is stopped or rewound otherwise. The refresh
 * threshold is the header's measured height at construction. It separates a drag that triggers a
 * refresh from one that just collapses.
 */
package com.vivo.space.core.widget.recyclerview;

import com.vivo.space.core.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.core.widget.RefreshHeader;

public class VivoRefreshHeader extends LinearLayout implements RefreshHeader {
    /**
     * State codes are also compared by raw value: onMove changes state only while it is at most 1,
     * and onRelease tests it against 2 directly.
     */
    private static final int REFRESHING = 3;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int PULL_TO_REFRESH = 1;
    private static final int INIT = 0;

    private int refreshThreshold;
    private int state;

    private LinearLayout contentView;
    private LottieAnimationView lottieView;

    public VivoRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VivoRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.setMargins(0, 0, 0, 0);
        this.setLayoutParams(layoutParams);
        this.setPadding(0, 0, 0, 0);
        // The inner view is inflated without a parent and added with height 0, so the header
        // starts collapsed; setHeight later changes only this inner view's height.
        this.contentView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.space_core_vivo_refresh_header_item, null);
        this.addView(this.contentView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        lottieView = (LottieAnimationView) findViewById(R.id.lottie_test);
        // The logo asset is chosen once, by the night-mode setting at construction.
        if (ThemeUtils.isNightMode(getContext())) {
            lottieView.setAnimation("second_floor_logo_lottie_dark.json");
        } else {
            lottieView.setAnimation("second_floor_logo_lottie.json");
        }
        lottieView.setImageAssetsFolder("images/");
        // The measured height of the header is the pull distance needed to trigger a refresh
        this.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.refreshThreshold = this.getMeasuredHeight();
    }

    private void animateHeight(int height) {
        // Animates from the current visible height to the target over 300 ms and writes each frame
        // through setHeight, so it continues from wherever a drag or earlier animation left off.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(this.getVisibleHeight(), height);
        valueAnimator.setDuration(300L).start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                VivoRefreshHeader.this.setHeight(height);
            }
        });
        valueAnimator.start();
    }

    @Override
    public final void onMove(float delta, float sumOffset) {
        // Upward drags are ignored while the header is fully collapsed; once any height shows,
        // negative deltas shrink it down to the 0 floor in setHeight.
        if (this.getVisibleHeight() > 0 || delta > 0.0F) {
            // The fraction is truncated, so a delta of 30.7 grows the height by 30.
            int newHeight = (int) delta;
            this.setHeight(this.getVisibleHeight() + newHeight);
            // Only states 0 and 1 follow the drag; at 2 or 3 the state is left alone. With a
            // threshold of 120, a height of 100 plus a delta of 30 gives 130 and state 1; dragging
            // back to 110 returns it to 0.
            if (this.state <= 1) {
                if (this.getVisibleHeight() > this.refreshThreshold) {
                    this.setState(PULL_TO_REFRESH);
                } else {
                    this.setState(INIT);
                }
            }
        }
    }

    @Override
    public final int getVisibleHeight() {
        // Reads the layout parameter that setHeight writes, not the measured height, so the new
        // value shows before layout runs.
        return ((LinearLayout.LayoutParams) this.contentView.getLayoutParams()).height;
    }

    @Override
    public final void refreshComplete() {
        // REFRESHING stops the logo; reset then collapses the header to 0 and returns to INIT, and
        // it runs again after 200 ms.
        this.setState(REFRESHING);
        this.reset();
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                VivoRefreshHeader.this.reset();
            }
        }, 200L);
    }

    @Override
    public final View getHeaderView() {
        return this;
    }

    public final void reset() {
        this.animateHeight(0);
        setState(INIT);
    }

    public final void setState(int state) {
        // Repeated calls with the same state do nothing, so the logo is not restarted and the
        // height is not re-animated.
        if (state == this.state) {
            return;
        }

        switch (state) {
            case PULL_TO_REFRESH:
                break;

            case INIT:
                lottieView.cancelAnimation();
                lottieView.setProgress(0f);
                break;

            case RELEASE_TO_REFRESH:
                lottieView.playAnimation();
                animateHeight(refreshThreshold);
                break;

            case REFRESHING:
                lottieView.cancelAnimation();
                break;

            default:
                break;
        }
        this.state = state;
    }

    public final void setHeight(int height) {
        // Negative heights are clamped, so -15 becomes 0.
        height = height < 0 ? 0 : height;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
        params.height = height;
        this.contentView.setLayoutParams(params);
    }

    @Override
    public final boolean onRelease() {
        // This is true only when this release moves the state from below 2 to RELEASE_TO_REFRESH;
        // a release while already at 2 or higher returns false.
        boolean isRefreshing = false;
        // The height is captured before any animation starts, so the later check uses the height
        // at release.
        int height = this.getVisibleHeight();
        if (this.getVisibleHeight() > this.refreshThreshold && this.state < RELEASE_TO_REFRESH) {
            isRefreshing = true;
            this.setState(RELEASE_TO_REFRESH);
        }

        if (this.state == 2 && height > this.refreshThreshold) {
            this.animateHeight(this.refreshThreshold);
        }

        // A release that leaves the state other than 2 collapses the header; at 2 the header
        // settles at the threshold height.
        if (this.state != 2) {
            this.animateHeight(0);
        }

        if (this.state == 2) {
            this.animateHeight(this.refreshThreshold);
        }

        return isRefreshing;
    }
}
