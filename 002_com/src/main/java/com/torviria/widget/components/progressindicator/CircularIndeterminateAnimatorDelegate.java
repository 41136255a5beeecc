package com.torviria.widget.components.progressindicator;

import indicatorcore.IndicatorSpec;

/**
 * The circular indeterminate motion: an arc turns once around per cycle while it stretches from a
 * tenth to a half of the ring and back.
 */
public final class CircularIndeterminateAnimatorDelegate extends ChainCallback {
    private static final long TURN_DURATION = 1333L;

    public CircularIndeterminateAnimatorDelegate(IndicatorSpec spec) {
        super(spec);
    }

    @Override
    protected long getCycleDuration() {
        return TURN_DURATION;
    }

    @Override
    protected void updateSegment(float fraction) {
        float stretch = 0.5f - 0.5f * (float) Math.cos(2 * Math.PI * fraction);
        offsets[0] = fraction;
        offsets[1] = fraction + 0.1f + 0.4f * stretch;
    }
}
