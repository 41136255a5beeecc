/*
 * Holds the selection border's attributes in two State objects. defaultState keeps values given
 * explicitly, with null meaning not set. activeState keeps the resolved values the getters return.
 * The constructor fills every active field, taking an explicit value when present and otherwise
 * falling back to resources or fixed defaults. Each setter writes both states, so an explicit
 * value also becomes the active one at once.
 */
package com.torviria.widget.selectionborder;

import android.annotation.NonNull;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class VSelectionBorderState {
    /**
     * Starts with alpha 255, visible TRUE and every boxed attribute null, so each attribute's
     * resolution below depends on its own null check.
     */
    private final State defaultState = new State();
    private final State activeState = new State();

    VSelectionBorderState(Context context) {
        // An alpha of -2 counts as unset and resolves to fully opaque 255.
        int alpha = State.getAlpha(this.defaultState);
        if (alpha == -2) {
            alpha = 255;
        }

        State.setAlpha(this.activeState, alpha);
        // Visibility resolves to true unless the default state holds an explicit FALSE.
        State.setVisible(this.activeState,
                State.getVisible(this.defaultState) == null || State.getVisible(this.defaultState));
        State.setRadius(this.activeState,
                State.getRadius(this.defaultState) == null
                        ? context.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.torviria_vselectionborder_stroke_radius_rom17_0)
                        : State.getRadius(this.defaultState));
        State.setStrokeWidth(this.activeState,
                State.getStrokeWidth(this.defaultState) == null
                        ? context.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.torviria_vselectionborder_stroke_width_rom17_0)
                        : State.getStrokeWidth(this.defaultState));
        // With no explicit offset, the default is the negated stroke width dimension. For example,
        // a width of 3 px gives an offset of -3.
        State.setStrokeOffset(this.activeState,
                State.getStrokeOffset(this.defaultState) == null
                        ? -context.getResources()
                                .getDimensionPixelSize(
                                        R.dimen.torviria_vselectionborder_stroke_width_rom17_0)
                        : State.getStrokeOffset(this.defaultState));
        State.setColor(this.activeState,
                State.getColor(this.defaultState) == null
                        ? context.getResources()
                                .getColor(R.color.torviria_vselectionborder_stroke_color_rom17_0)
                        : State.getColor(this.defaultState));
        // Elevation falls back to 0 and clip to false, so every active field ends up non-null and
        // the getters' unboxing always finds a value.
        State.setElevation(this.activeState,
                State.getElevation(this.defaultState) == null
                        ? 0
                        : State.getElevation(this.defaultState));
        State.setClip(this.activeState,
                State.getClip(this.defaultState) != null
                        ? State.getClip(this.defaultState).booleanValue()
                        : false);
    }

    /**
     * Each getter below reads only activeState and unboxes the boxed fields to primitives.
     */
    final int getAlpha() {
        return State.getAlpha(this.activeState);
    }

    final float getStrokeOffset() {
        return State.getStrokeOffset(this.activeState);
    }

    final int getColor() {
        return State.getColor(this.activeState);
    }

    final float getRadius() {
        return State.getRadius(this.activeState);
    }

    final float getStrokeWidth() {
        return State.getStrokeWidth(this.activeState);
    }

    final int getElevation() {
        return State.getElevation(this.activeState);
    }

    final boolean isClip() {
        return State.getClip(this.activeState);
    }

    final boolean isVisible() {
        return State.getVisible(this.activeState);
    }

    /**
     * Each setter below writes both states with the same value, so the active value changes and
     * the default records it as explicitly set.
     */
    final void setAlpha(int alpha) {
        State.setAlpha(this.defaultState, alpha);
        State.setAlpha(this.activeState, alpha);
    }

    final void setStrokeOffset(float strokeOffset) {
        State.setStrokeOffset(this.defaultState, strokeOffset);
        State.setStrokeOffset(this.activeState, strokeOffset);
    }

    final void setColor(int color) {
        State.setColor(this.defaultState, color);
        State.setColor(this.activeState, color);
    }

    final void setRadius(float radius) {
        State.setRadius(this.defaultState, radius);
        State.setRadius(this.activeState, radius);
    }

    /**
     * Sets elevation to 0 in both states rather than null, so it stays an explicit value.
     */
    final void resetElevation() {
        State.setElevation(this.defaultState, 0);
        State.setElevation(this.activeState, 0);
    }

    /**
     * A parcelable record of border attributes. The boxed fields are null until set, which lets
     * the outer class tell an explicit value from a missing one. alpha is primitive and starts at
     * 255.
     */
    public static final class State implements Parcelable {
        public static final Parcelable.Creator<State> CREATOR =
                new Parcelable.Creator<VSelectionBorderState.State>() {
                    @NonNull
                    public VSelectionBorderState.State createFromParcel(@NonNull Parcel source) {
                        return new VSelectionBorderState.State(source);
                    }

                    @NonNull
                    public VSelectionBorderState.State[] newArray(int size) {
                        return new VSelectionBorderState.State[size];
                    }
                };
        private int alpha = 255;
        private Boolean visible = Boolean.TRUE;
        private Float radius;
        private Float strokeWidth;
        private Float strokeOffset;
        private Integer color;
        private Integer elevation;
        private Boolean clip;

        public State() {}

        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match State(Parcel) exactly. The Float, Integer and Boolean fields
         * go through writeSerializable, which keeps null.
         */
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(this.alpha);
            dest.writeSerializable(this.visible);
            dest.writeSerializable(this.radius);
            dest.writeSerializable(this.strokeWidth);
            dest.writeSerializable(this.strokeOffset);
            dest.writeSerializable(this.color);
            dest.writeSerializable(this.elevation);
            dest.writeSerializable(this.clip);
        }

        /**
         * Reads the fields in the order writeToParcel wrote them. Each readSerializable yields the
         * boxed value or null, so unset fields stay unset after the round trip.
         */
        State(@NonNull Parcel source) {
            this.alpha = source.readInt();
            this.visible = (Boolean) source.readSerializable();
            this.radius = (Float) source.readSerializable();
            this.strokeWidth = (Float) source.readSerializable();
            this.strokeOffset = (Float) source.readSerializable();
            this.color = (Integer) source.readSerializable();
            this.elevation = (Integer) source.readSerializable();
            this.clip = (Boolean) source.readSerializable();
        }

        /**
         * The static accessors below let the outer class read and write a State's private fields
         * without instance methods.
         */
        static int getAlpha(State state) {
            return state.alpha;
        }

        static Boolean getClip(State state) {
            return state.clip;
        }

        static Boolean getVisible(State state) {
            return state.visible;
        }

        static Float getStrokeOffset(State state) {
            return state.strokeOffset;
        }

        static Integer getColor(State state) {
            return state.color;
        }

        static Float getRadius(State state) {
            return state.radius;
        }

        static Float getStrokeWidth(State state) {
            return state.strokeWidth;
        }

        static Integer getElevation(State state) {
            return state.elevation;
        }

        static void setAlpha(State state, int alpha) {
            state.alpha = alpha;
        }

        static void setClip(State state, Boolean clip) {
            state.clip = clip;
        }

        static void setVisible(State state, Boolean visible) {
            state.visible = visible;
        }

        static void setStrokeOffset(State state, Float strokeOffset) {
            state.strokeOffset = strokeOffset;
        }

        static void setColor(State state, Integer color) {
            state.color = color;
        }

        static void setRadius(State state, Float radius) {
            state.radius = radius;
        }

        static void setStrokeWidth(State state, Float strokeWidth) {
            state.strokeWidth = strokeWidth;
        }

        static void setElevation(State state, Integer elevation) {
            state.elevation = elevation;
        }
    }
}
