/*
 * Pull-to-refresh header that resizes an inflated child layout as the user drags and settles it
 * with 300 ms height animations. The child's layout-params height is the single source of truth:
 * getStatus reads it, setHeight writes it, and RefreshHeightUpdateListener feeds animation frames
 * into setHeight. The state field moves through 0 (below threshold), 1 (past threshold) and 2
 * (refreshing, resting at refreshHeight). reset passes through 3 and ends at 0.
 */
package com.vivo.space.forum.session;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.analytics.u0_2;
import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceVProgressBar;

import kotlin.ranges.RangesKt;
import app.loadmore.PullRefreshHeader;

public final class RefreshHeaderView extends LinearLayout implements PullRefreshHeader {
    private LinearLayout headerLayout;
    /**
     * This is both the pull threshold and the resting height while refreshing, measured once in
     * the constructor.
     */
    private int refreshHeight;
    private int state;

    public RefreshHeaderView(SessionDetailActivity activity) {
        super(activity);
        LayoutParams headerLayoutParams = new LayoutParams(-1, -2);
        headerLayoutParams.setMargins(0, 0, 0, 0);
        this.setLayoutParams(headerLayoutParams);
        this.setPadding(0, 0, 0, 0);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        this.headerLayout = (LinearLayout) layoutInflater.inflate(R.layout.space_forum_session_detail_refresh_header, null);
        int width = LayoutParams.MATCH_PARENT;
        LayoutParams childLayoutParams = new LayoutParams(width, 0);

        // The child is added at height 0, so the header stays hidden until pulled.
        this.addView(this.headerLayout, childLayoutParams);
        SpaceVProgressBar progressBar = (SpaceVProgressBar) this.findViewById(R.id.loading);

        this.measure(-2, -2);

        this.refreshHeight = this.getMeasuredHeight();
    }

    private final void animateHeight(int targetHeight) {
        int height = this.getStatus();
        ValueAnimator animator = ValueAnimator.ofInt(height, targetHeight);
        long duration = 300L;
        animator.setDuration(duration).start();
        animator.addUpdateListener(new RefreshHeightUpdateListener(this));
        animator.start();
    }

    @Override
    public final void onPull(float dragAmount) {
        // A negative drag on a collapsed header is ignored. Worked example with refreshHeight 120:
        // height 100 plus drag 30 gives 130 and state 1, and a later drag of -50 gives 80 and
        // state 0.
        if (this.getStatus() > 0 || dragAmount > 0) {
            this.setHeight(this.getStatus() + (int) dragAmount);
            // In states 2 and 3 the height still follows the drag, but the state is kept.
            if (this.state <= 1) {
                if (this.getStatus() > this.refreshHeight) {
                    this.setState(1);
                } else {
                    this.setState(0);
                }
            }
        }
    }

    @Override
    public final int getStatus() {
        LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
        return params.height;
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final void reset() {
        // resetState overwrites state 3 at once, so the state is 0 after reset returns.
        this.setState(3);
        this.resetState();
        this.postDelayed(new u0_2(this, 1), 200L);
    }

    public final void resetState() {
        this.animateHeight(0);
        this.setState(0);
    }

    public final void setState(int state) {
        // Repeating the current state does nothing, so entering state 2 starts only one animation.
        if (state == this.state) {
        } else {
            byte refreshing = 2;
            if (state == refreshing) {
                this.animateHeight(this.refreshHeight);
            }
            this.state = state;
        }
    }

    public final void setHeight(int changeHeight) {
        // Negative heights become 0, and setLayoutParams triggers a new layout.
        int height = RangesKt.coerceAtLeast(0, changeHeight);

        LayoutParams params = (LayoutParams) headerLayout.getLayoutParams();
        params.height = height;

        headerLayout.setLayoutParams(params);
    }

    @Override
    public final boolean onRelease() {
        int height = this.getStatus();
        int refreshing = 2;
        boolean released = false;
        int currentHeight = this.getStatus();
        int refreshHeight = this.refreshHeight;
        // Worked example with refreshHeight 120: height 150 in state 1 switches to state 2. Height
        // 90 in state 0 leaves the state alone and collapses to 0.
        if (currentHeight > refreshHeight && this.state < refreshing) {
            this.setState(refreshing);
            released = true;
        }

        if (this.state == refreshing && height > refreshHeight) {
            this.animateHeight(refreshHeight);
        }

        if (this.state != refreshing) {
            this.animateHeight(0);
        }

        if (this.state == refreshing) {
            this.animateHeight(refreshHeight);
        }

        // Returns true only when this release started refreshing. Releasing during an ongoing
        // refresh returns false.
        return released;
    }
}
