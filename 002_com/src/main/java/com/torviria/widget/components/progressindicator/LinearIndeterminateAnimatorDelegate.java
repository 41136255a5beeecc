package com.torviria.widget.components.progressindicator;

import indicatorcore.IndicatorSpec;

/**
 * The linear indeterminate motion: a segment enters at the start, grows to half the track while
 * it runs across, and leaves at the end, once per cycle.
 */
public final class LinearIndeterminateAnimatorDelegate extends ChainCallback {
    public LinearIndeterminateAnimatorDelegate(IndicatorSpec spec) {
        super(spec);
    }

    @Override
    protected void updateSegment(float fraction) {
        float head = fraction * 1.5f;
        offsets[0] = Math.max(0f, head - 0.5f);
        offsets[1] = Math.min(1f, head);
    }
}
