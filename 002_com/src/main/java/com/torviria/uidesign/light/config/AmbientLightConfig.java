/*
 * Holds an immutable set of ambient light settings that a nested Builder assembles. The builder
 * collects a kind, blur radius, spread, colour stops with positions and alphas, an inversion flag
 * and a circle shape. build2 refuses to build until a shape is chosen, then passes the builder to
 * the package-private constructor. The constructor copies those values and fills every other field
 * with a fixed constant. Arrays are stored by reference, so later writes to the caller's arrays
 * show through the config.
 */
package com.torviria.uidesign.light.config;

public final class AmbientLightConfig {
    public final float blurRadius;
    public final int[] colors;
    public final float[] positions;
    public final float spread;
    public final float offsetX;
    public final float centerX;
    public final float centerY;
    public final float radius;
    public final boolean inverted;
    public final ShapeType shapeType;
    public final int kind;
    public final boolean clipped;
    public final int style;
    public final float[] alphas;
    public final int blendMode;
    public final float scaleX;
    public final float scaleY;
    public final float skewX;
    public final float skewY;
    public final float shiftX;
    public final float shiftY;
    public final float rotation;
    public final float opacity;
    public final float lightness;

    final public static class Builder {
        private final int kind;
        private ShapeType shapeType;
        /**
         * blurRadius and spread start at -1 and reach the config unchanged when their setters are
         * never called.
         */
        private float blurRadius = -1.0f;
        private float spread = -1.0f;
        private int[] colors;
        private float[] positions;
        private float[] alphas;
        private float centerX;
        private float centerY;
        private float radius;
        private boolean inverted = false;

        /**
         * kind is fixed here for the builder's lifetime; the setters return void, so calls cannot
         * be chained.
         */
        public Builder(int kind) {
            this.kind = kind;
        }

        public final void setBlurRadius(float value) {
            this.blurRadius = value;
        }

        public final void setSpread(float value) {
            this.spread = value;
        }

        /**
         * The three arrays are kept as given, with no null check and no check that their lengths
         * agree.
         */
        public final void setColors(int[] colors, float[] positions, float[] alphas) {
            this.colors = colors;
            this.positions = positions;
            this.alphas = alphas;
        }

        /**
         * Inversion can only be switched on; this builder offers no way to clear it again.
         */
        public final void setInverted() {
            this.inverted = true;
        }

        /**
         * Each call overwrites the shape, centre and radius from an earlier call.
         */
        public final void shapeCircle2(float centerX, float centerY, float radius) {
            this.shapeType = ShapeType.CIRCLE;
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
        }

        /**
         * shapeCircle2 is the builder method here that sets shapeType, so it must run first or
         * this throws IllegalStateException. The builder is not reset, so a second build2 yields
         * another config sharing the same arrays.
         */
        public final AmbientLightConfig build2() {
            if (this.shapeType == null) {
                throw new IllegalStateException("Must call shapeRoundRect(), shapeCircle() or shapeOval() before build()");
            }
            return new AmbientLightConfig(this);
        }
    }

    public enum ShapeType {
        ROUND_RECT,
        CIRCLE,
        OVAL
    }


    /**
     * Only kind, shape, arrays, blur, spread, inversion and circle geometry come from the builder;
     * the other fields get constants whatever the builder holds.
     */
    AmbientLightConfig(Builder builder) {
        this.kind = builder.kind;
        this.shapeType = builder.shapeType;
        this.colors = builder.colors;
        this.positions = builder.positions;
        this.alphas = builder.alphas;
        this.blurRadius = builder.blurRadius;
        this.style = 0;
        this.spread = builder.spread;
        this.offsetX = Float.NaN;
        this.inverted = builder.inverted;
        this.clipped = false;
        this.blendMode = 1;
        this.scaleX = -1.0f;
        this.scaleY = 0.0f;
        this.skewX = 0.0f;
        this.skewY = 0.0f;
        this.shiftX = 0.0f;
        this.shiftY = 0.0f;
        this.rotation = 0.0f;
        this.opacity = 0.0f;
        this.lightness = 0.0f;
        this.centerX = builder.centerX;
        this.centerY = builder.centerY;
        this.radius = builder.radius;
    }
}
