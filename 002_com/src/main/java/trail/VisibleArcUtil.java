package trail;

import com.vivo.systemlighteffect.sydavan.v2.TrailInnerStrokeEffect;

import log.util.FreLog;

/**
 * Splits the trail's visible arc into two lengths that depend on where progress sits around the
 * view: fixed sizes near the middles of the edges, smooth blends around each corner.
 */
public final class VisibleArcUtil {
    private float maxArc; // Larger arc size in degrees.
    private float minArc; // Reduced smaller arc size in degrees.
    private final TrailEffectHolder effect; // Reference to the trail effect.
    private boolean landscape; // True when the width is less than the height.
    private float progress; // Current position in degrees, compared against the transition ranges.
    private final TransitionRange transitionRange = new TransitionRange(); // Range objects for the arc transitions.

    /**
     * Four corner windows of width minArc, centred on the corner angles. Outside them, angles are
     * idle (around 0 and 180, top and bottom middles) or active (around 90 and 270, side middles).
     * For 100×200: TR (8.1, 45.9], BR (134.1, 171.9], BL (188.1, 225.9], TL (314.1, 351.9].
     */
    private final class TransitionRange {
        private float trStart, trEnd; // Top-right range degrees
        private float brStart, brEnd; // Bottom-right range degrees
        private float blStart, blEnd; // Bottom-left range degrees
        private float tlStart, tlEnd; // Top-left range degrees

        /**
         * Sets the top-right angle range for transition.
         *
         * @param startDegree Start angle in degrees of the top-right range.
         * @param endDegree   End angle in degrees of the top-right range.
         */
        public final void setTopRightRange(float startDegree, float endDegree) {
            trStart = startDegree;
            trEnd = endDegree;
        }

        /**
         * Sets the bottom-right angle range for transition.
         *
         * @param startDegree Start angle in degrees of the bottom-right range.
         * @param endDegree   End angle in degrees of the bottom-right range.
         */
        public final void setBottomRightRange(float startDegree, float endDegree) {
            brStart = startDegree;
            brEnd = endDegree;
        }

        /**
         * Sets the bottom-left angle range for transition.
         *
         * @param startDegree Start angle in degrees of the bottom-left range.
         * @param endDegree   End angle in degrees of the bottom-left range.
         */
        public final void setBottomLeftRange(float startDegree, float endDegree) {
            blStart = startDegree;
            blEnd = endDegree;
        }

        /**
         * Sets the top-left angle range for transition.
         *
         * @param startDegree Start angle in degrees of the top-left range.
         * @param endDegree   End angle in degrees of the top-left range.
         */
        public final void setTopLeftRange(float startDegree, float endDegree) {
            tlStart = startDegree;
            tlEnd = endDegree;
        }

        /**
         * Returns a string representation of the transition ranges.
         */
        @Override
        public final String toString() {
            return "TransitionRange{trStart=" +
                    trStart +
                    ", trEnd=" +
                    trEnd +
                    ", brStart=" +
                    brStart +
                    ", brEnd=" +
                    brEnd +
                    ", blStart=" +
                    blStart +
                    ", blEnd=" +
                    blEnd +
                    ", tlStart=" +
                    tlStart +
                    ", tlEnd=" +
                    tlEnd +
                    "}";
        }

        /**
         * Checks if the angle is in the idle range.
         *
         * @param degree The angle in degrees to check.
         *
         * @return true if the angle is in the idle range, false otherwise.
         */
        public final boolean isInIdleRange(float degree) {
            // Progress is not wrapped, so anything at or below trStart or above tlEnd, including
            // negatives and values past 360, counts as idle.
            return (degree > tlEnd) || (degree <= trStart) || (degree > brEnd && degree <= blStart);
        }

        /**
         * Checks if the angle is in the active range.
         *
         * @param degree The angle in degrees to check.
         *
         * @return true if the angle is in the active range, false otherwise.
         */
        public final boolean isInActiveRange(float degree) {
            // Together with the idle test and the four corner windows this covers every angle
            // exactly once; starts are exclusive and ends inclusive, matching computeTransition.
            return (degree > blEnd && degree <= tlStart) || (degree > trEnd && degree <= brStart);
        }

        /**
         * Computes the transition value based on the given {@code degree}.
         * <p>
         * This function determines the transition intensity for the current angle in relation to its position
         * within the defined ranges of top-right, bottom-right, bottom-left, and top-left. For each defined range,
         * if the given {@code degree} falls within that range, it performs a smooth transition using the
         * {@code smoothStep} function. The result is returned as a transition value, which indicates how far
         * the angle is transitioning within the range.
         * </p>
         *
         * @param degree The current angle in degrees for which the transition value is computed.
         *
         * @return A transition value between 0.0 and 1.0 based on the position of the angle within the defined ranges.
         *         The value is adjusted based on the current orientation.
         */
        public final float computeTransition(float degree) {
            // Callers only reach this outside the idle and active ranges, so one window applies.
            // Directions alternate so the result equals the idle value at the idle side of each
            // window and the active value at the other; with landscape true, 0 means minArc and 1
            // means maxArc.
            float hexCoef = 0.0f; // Initialize the hexCoef value for the given degree

            // Check if the degree is within the top-right transition range
            if (degree > trStart && degree <= trEnd) {
                hexCoef = smoothStep(VisibleArcUtil.this, trStart, trEnd, degree);
                return landscape ? hexCoef : 1.0f - hexCoef; // Return adjusted hexCoef based on orientation
            }

            // Check if the degree is within the bottom-right transition range
            if (degree > brStart && degree <= brEnd) {
                hexCoef = smoothStep(VisibleArcUtil.this, brStart, brEnd, degree);
                hexCoef = 1.0f - hexCoef; // Invert hexCoef
                return landscape ? hexCoef : 1.0f - hexCoef; // Return adjusted hexCoef based on orientation
            }

            // Check if the degree is within the bottom-left transition range
            if (degree > blStart && degree <= blEnd) {
                hexCoef = smoothStep(VisibleArcUtil.this, blStart, blEnd, degree);
                return landscape ? hexCoef : 1.0f - hexCoef; // Return adjusted hexCoef based on orientation
            }

            // Check if the degree is within the top-left transition range
            if (degree > tlStart && degree <= tlEnd) {
                hexCoef = smoothStep(VisibleArcUtil.this, tlStart, tlEnd, degree);
                hexCoef = 1.0f - hexCoef; // Invert hexCoef
            }

            // Also reached for a degree in no window, where hexCoef stays 0.
            return landscape ? hexCoef : 1.0f - hexCoef; // Return adjusted hexCoef based on orientation
        }
    }

    /**
     * Initializes the VisibleArcUtil with width, height, progress, and effect holder.
     *
     * @param width          The width of the view.
     * @param height         The height of the view.
     * @param initialProgress Initial position in degrees.
     * @param effectHolder   Reference to the trail effect holder.
     */
    public VisibleArcUtil(float width, float height, float initialProgress, TrailEffectHolder effectHolder) {
        this.landscape = width < height; // True when the width is less than the height
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;

        // For 100×200 (centre 50, 100): top-right 27, bottom-right 153, bottom-left 207, top-left
        // 333.
        float topRightDegree = angleDegrees(centerX, centerY); // Calculate angle for top-right
        float bottomRightDegree = angleDegrees(centerX, -centerY); // Calculate angle for bottom-right
        float bottomLeftDegree = 180.0f + topRightDegree; // Calculate angle for bottom-left
        float topLeftDegree = 180.0f + bottomRightDegree; // Calculate angle for top-left

        // Calculate the maximum and minimum arc sizes
        this.maxArc = Math.max(bottomLeftDegree - bottomRightDegree, bottomRightDegree - topRightDegree);
        // The two gaps always sum to 180, so maxArc is at least 90 and the minArc / maxArc ratio
        // never divides by zero. For 100×200: gaps 54 and 126, maxArc 126, minArc 37.8.
        this.minArc = Math.min(bottomLeftDegree - bottomRightDegree, bottomRightDegree - topRightDegree) * 0.7f; // 70% of the smaller arc

        // Compute the range for each corner
        float rangeSize = minArc / 2.0f;
        // Each window reaches 0.35 of the smaller gap to either side, so neighbouring windows
        // never overlap; 100×200 gives rangeSize 18.9.
        transitionRange.setTopRightRange(topRightDegree - rangeSize, topRightDegree + rangeSize);
        transitionRange.setBottomRightRange(bottomRightDegree - rangeSize, bottomRightDegree + rangeSize);
        transitionRange.setBottomLeftRange(bottomLeftDegree - rangeSize, bottomLeftDegree + rangeSize);
        transitionRange.setTopLeftRange(topLeftDegree - rangeSize, topLeftDegree + rangeSize);

        // Set the initial progress and trail effect
        this.progress = initialProgress;
        this.effect = effectHolder;

        // Must stay after the effect is assigned, because updateArc writes to it.
        updateArc(); // Update the visible arc based on initial conditions
    }

    /**
     * Smoothly transitions between a start and end value based on a given degree.
     *
     * @param startDegree The start angle in degrees.
     * @param endDegree   The end angle in degrees.
     * @param degree      The current degree for interpolation.
     *
     * @return A smoothed value between 0 and 1 based on the provided range.
     */
    static float smoothStep(VisibleArcUtil visibleArcUtil, float startDegree, float endDegree, float degree) {
        // Normalize degree within the range of startDegree and endDegree
        float normalizedDegree = Math.max(0, Math.min(1, (degree - startDegree) / (endDegree - startDegree)));
        // Clamped to [0, 1], then eased as 3t² − 2t³; t = 0.25 gives 0.15625, t = 0.5 gives 0.5.
        return normalizedDegree * normalizedDegree * (3 - 2 * normalizedDegree); // Smoothstep interpolation
    }

    /**
     * Calculates the angle of a point in degrees, measured clockwise from the positive Y axis.
     *
     * @param x X coordinate.
     * @param y Y coordinate.
     *
     * @return The angle in degrees, rounded to the nearest whole number.
     */
    private static float angleDegrees(float x, float y) {
        double radians = Math.atan2(y, x); // Calculate angle in radians
        float degrees = (float) Math.toDegrees(radians); // Convert to degrees
        float adjustedDegrees = (90 - degrees) % 360; // Measure clockwise from the Y axis
        // Ensure degrees are positive
        return Math.round(adjustedDegrees < 0 ? adjustedDegrees + 360 : adjustedDegrees);
    }

    /**
     * Updates the visible arc based on the current progress.
     */
    private void updateArc() {
        float arcl;
        float arcRatio;
        // For 100×200 this is 37.8 / 126 = 0.3.
        float arcRatio1 = minArc / maxArc; // Ratio of minimum to maximum arc size

        // Determine the arc size and ratio based on the current position
        if (transitionRange.isInIdleRange(progress)) {
            arcl = landscape ? minArc : maxArc; // Choose arc size based on orientation
            arcRatio = landscape ? 0.5f : arcRatio1; // Adjust ratio based on orientation
        } else if (transitionRange.isInActiveRange(progress)) {
            arcl = landscape ? maxArc : minArc; // Choose active arc size based on orientation
            arcRatio = landscape ? arcRatio1 : 0.5f; // Adjust ratio based on orientation
        } else {
            float tr = transitionRange.computeTransition(progress); // Compute transition value
            arcl = minArc * (1f - tr) + maxArc * tr; // Interpolate between minArc and maxArc
            arcRatio = 0.5f * (1f - tr) + arcRatio1 * tr; // Interpolate between 0.5 and arcRatio1
        }

        FreLog.logDebug("VisibleArcUtil", arcl + " arcRatio = " + arcRatio); // Debug logging

        // The two lengths always add up to arcl. For 100×200, idle gives 18.9 and 18.9; active
        // gives 37.8 and 88.2.
        float arcLength = arcl * arcRatio; // Calculate the final arc length
        TrailInnerStrokeEffect.setRotateAngle(this.effect.effect, arcLength, (1.0f - arcRatio) * arcl); // Update the effect
    }

    /**
     * Sets the current progress and updates the arc.
     *
     * @param progress The new progress value.
     */
    public final void setProgress(float progress) {
        // If the progress change is minimal, skip the update
        if (Math.abs(progress - this.progress) <= 0.001) {
            // A change of 0.001 degrees or less counts as none; the effect keeps its last lengths.
            return;
        }
        this.progress = progress;
        updateArc(); // Update the visible arc
    }
}
