/*
 * Finds a VectorDrawable, either the drawable itself or the one held in an
 * AnimatedVectorDrawable's state. Each path is looked up by name through VReflectionUtils and its
 * colour setter is invoked, then the vector is invalidated so the next draw shows the change. The
 * AfterFillColor methods mutate first, so other drawables from the same resource keep their
 * colours. updateAnimVectorDrawableColorByPathName recolours in place. The last helpers load a
 * drawable under a style or copy it at a new alpha.
 */
package com.torviria.core.utils;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.Pair;
import android.view.ContextThemeWrapper;

import java.util.Map;

/**
 * Recolours the named paths of vector icons. The platform names a vector's paths but keeps the
 * look-up (getTargetByName) hidden, so it's reached by reflection; a path that isn't found keeps
 * its colour.
 */
public final class VSvgColorUtils {
    private static final String TAG = "VSvgColorUtils";
    private static final int MODE_FILL = 1;
    private static final int MODE_STROKE = 2;

    private VSvgColorUtils() {
    }

    private static Object target(VectorDrawable drawable, String name) {
        // The result may be null, and color checks for that before calling any setter.
        return VReflectionUtils.invokeMethod(drawable, "getTargetByName", new Class[]{String.class}, new Object[]{name});
    }

    private static void color(Object path, String setter, int color) {
        if (path != null) {
            VReflectionUtils.invokeMethod(path, setter, new Class[]{int.class}, new Object[]{color});
        }
    }

    /** The vector inside an animated vector. */
    private static VectorDrawable vectorOf(AnimatedVectorDrawable drawable) {
        // Reads the animated vector's private state field, then that state's vector field, by
        // name. If either read gives null or something that isn't a VectorDrawable, the result is
        // null and callers leave the colours alone.
        Object state = VReflectionUtils.getDeclaredFieldValue(drawable, "mAnimatedVectorState");
        Object vector = state == null ? null : VReflectionUtils.getDeclaredFieldValue(state, "mVectorDrawable");
        return vector instanceof VectorDrawable ? (VectorDrawable) vector : null;
    }

    private static void fillPaths(VectorDrawable vector, Map<String, Integer> colors, int mode) {
        if (vector == null || colors == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : colors.entrySet()) {
            if (entry.getValue() != null) {
                // Any mode other than MODE_STROKE sets the fill, so 0 or 3 fill just as 1 does; an
                // entry with a null colour is skipped.
                color(target(vector, entry.getKey()), mode == MODE_STROKE ? "setStrokeColor" : "setFillColor", entry.getValue());
            }
        }
        // Without this the view keeps showing the old colours until something else redraws it.
        vector.invalidateSelf();
    }

    /** The drawable (mutated) with the named paths filled in their colours. */
    public static Drawable getVectorDrawableAfterFillColor(Drawable drawable, Map<String, Integer> colors) {
        if (drawable instanceof VectorDrawable) {
            // The cast applies to the mutated drawable, and that is the object returned.
            VectorDrawable vector = (VectorDrawable) drawable.mutate();
            fillPaths(vector, colors, MODE_FILL);
            return vector;
        }
        if (drawable instanceof AnimatedVectorDrawable) {
            return getAnimVectorDrawableAfterFillColorByPathName((AnimatedVectorDrawable) drawable, colors);
        }
        // Any other drawable, null included, comes back untouched.
        return drawable;
    }

    public static AnimatedVectorDrawable getAnimVectorDrawableAfterFillColorByPathName(AnimatedVectorDrawable drawable, Map<String, Integer> colors) {
        if (drawable != null) {
            // Drawable.mutate returns the same object, so returning drawable returns the
            // recoloured one.
            fillPaths(vectorOf((AnimatedVectorDrawable) drawable.mutate()), colors, MODE_FILL);
        }
        return drawable;
    }

    /** Each named path takes the pair's first colour as fill and its second as stroke. */
    public static AnimatedVectorDrawable getAnimVectorDrawableAfterFillColorByTargetName(AnimatedVectorDrawable drawable,
                                                                                         Map<String, Pair<Integer, Integer>> colors) {
        VectorDrawable vector = drawable == null ? null : vectorOf((AnimatedVectorDrawable) drawable.mutate());
        if (vector == null || colors == null) {
            return drawable;
        }
        for (Map.Entry<String, Pair<Integer, Integer>> entry : colors.entrySet()) {
            // The path is looked up once and used for both setters; a null pair, or a null side of
            // it, leaves that colour as it was.
            Object path = target(vector, entry.getKey());
            Pair<Integer, Integer> pair = entry.getValue();
            if (pair != null) {
                if (pair.first != null) {
                    color(path, "setFillColor", pair.first);
                }
                if (pair.second != null) {
                    color(path, "setStrokeColor", pair.second);
                }
            }
        }
        vector.invalidateSelf();
        return drawable;
    }

    /** Recolours the named paths of a vector or animated vector; mode 1 fills, 2 strokes. */
    public static void updateAnimVectorDrawableColorByPathName(Drawable drawable, Map<String, Integer> colors, int mode) {
        if (drawable instanceof AnimatedVectorDrawable) {
            // Nothing is mutated here, so every drawable sharing this one's state changes colour
            // too.
            fillPaths(vectorOf((AnimatedVectorDrawable) drawable), colors, mode);
        } else if (drawable instanceof VectorDrawable) {
            fillPaths((VectorDrawable) drawable, colors, mode);
        }
    }

    /** A copy of the vector at alpha (0 to 255), e.g. for the disabled state. */
    public static Drawable copyDrawableAndSetAlpha(VectorDrawable drawable, int alpha) {
        // Without a constant state the original is returned with its alpha unchanged.
        if (drawable == null || drawable.getConstantState() == null) {
            return drawable;
        }
        // newDrawable builds a second drawable on the same state, and mutate splits that state off
        // so setAlpha doesn't reach the original.
        Drawable copy = drawable.getConstantState().newDrawable().mutate();
        copy.setAlpha(alpha);
        return copy;
    }

    /** The drawable resId as the style styleRes themes it. */
    public static Drawable getVectorDrawableByStyle(Context context, int styleRes, int resId) {
        // A styleRes of 0 uses the context as it is; otherwise theme attributes in the resource
        // resolve against the wrapped style.
        Context themed = styleRes == 0 ? context : new ContextThemeWrapper(context, styleRes);
        return VResUtils.getDrawable(themed, resId);
    }

    public static AnimatedVectorDrawable getAnimVectorDrawableByStyle(Context context, int styleRes, int resId) {
        Drawable drawable = getVectorDrawableByStyle(context, styleRes, resId);
        if (drawable instanceof AnimatedVectorDrawable) {
            return (AnimatedVectorDrawable) drawable;
        }
        // Null also comes back for a missing resource, since getDrawable then gives null and the
        // instanceof test fails.
        VLogUtils.d(TAG, "not an animated vector: " + resId);
        return null;
    }
}
