package com.torviria.core.utils;

import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounded rectangles with G2 (curvature-continuous) corners: each corner is a cubic curve that
 * starts G2_EXTENT times the radius before the corner, so the straight edge flows into the curve
 * without the kink of a circular arc. Where there is no room for that, callers draw a plain
 * rounded rectangle instead.
 */
public final class G2CornerUtil {
    /** How far, in radii, the smooth corner reaches along each edge. */
    static final float G2_EXTENT = 1.28f;
    /** Where the cubic's handles sit, as a share of that reach, from the corner point. */
    private static final float HANDLE = 0.36f;

    private G2CornerUtil() {
    }

    /** Outlines take any path from API 30, which G2 outlines need. */
    public static boolean isSystemG2Support() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Whether a w x h rectangle has room for G2 corners of that radius. */
    public static boolean isAlgorithmG2Support(int width, int height, float radius) {
        return radius > 0 && width > 0 && height > 0 && Math.min(width, height) >= 2 * radius * G2_EXTENT;
    }

    /** Corner radii, clockwise from the top left, for Path.addRoundRect: radius where a flag is set. */
    public static float[] getRoundRectRadiiCW(int radius, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) {
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    public static Path getG2RoundConerPath(float left, float top, float right, float bottom, float radius) {
        return getG2RoundConerPath(left, top, right, bottom, new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    }

    /** The G2 path of the rectangle with per-corner radii (the 8 values of Path.addRoundRect). */
    public static Path getG2RoundConerPath(float left, float top, float right, float bottom, float[] radii) {
        Path path = new Path();
        float w = right - left;
        float h = bottom - top;
        float maxReach = Math.min(w, h) / 2f;
        float tl = Math.min(radii[0] * G2_EXTENT, maxReach);
        float tr = Math.min(radii[2] * G2_EXTENT, maxReach);
        float br = Math.min(radii[4] * G2_EXTENT, maxReach);
        float bl = Math.min(radii[6] * G2_EXTENT, maxReach);
        path.moveTo(left + tl, top);
        path.lineTo(right - tr, top);
        path.cubicTo(right - tr * HANDLE, top, right, top + tr * HANDLE, right, top + tr);
        path.lineTo(right, bottom - br);
        path.cubicTo(right, bottom - br * HANDLE, right - br * HANDLE, bottom, right - br, bottom);
        path.lineTo(left + bl, bottom);
        path.cubicTo(left + bl * HANDLE, bottom, left, bottom - bl * HANDLE, left, bottom - bl);
        path.lineTo(left, top + tl);
        path.cubicTo(left, top + tl * HANDLE, left + tl * HANDLE, top, left + tl, top);
        path.close();
        return path;
    }

    public static void canvasDrawG2RoundRect(Canvas canvas, float left, float top, float right, float bottom,
                                             float rx, float ry, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        float radius = Math.min(rx, ry);
        if (isAlgorithmG2Support((int) (right - left), (int) (bottom - top), radius)) {
            canvas.drawPath(getG2RoundConerPath(left, top, right, bottom, radius), paint);
        } else {
            canvas.drawRoundRect(left, top, right, bottom, rx, ry, paint);
        }
    }

    /**
     * Returns false when there is no rect, so nothing was drawn.
     */
    public static boolean canvasDrawG2RoundRectF(Canvas canvas, RectF rect, float rx, float ry, Paint paint) {
        if (rect != null) {
            canvasDrawG2RoundRect(canvas, rect.left, rect.top, rect.right, rect.bottom, rx, ry, paint);
            return true;
        }
        return false;
    }

    public static void canvasDrawG2RoundRectRadii(Canvas canvas, float left, float top, float right, float bottom,
                                                  float[] radii, Paint paint) {
        if (canvas != null && paint != null && radii != null && radii.length >= 8) {
            canvas.drawPath(getG2RoundConerPath(left, top, right, bottom, radii), paint);
        }
    }

    /**
     * Clips the canvas to the caller's rounded path where the system can clip to any path with
     * anti-aliased G2 edges; false otherwise, so the caller clips by its own means.
     */
    public static boolean canvasClipG2Path(Canvas canvas, Path path, View view) {
        if (canvas == null || path == null || !isSystemG2Support()) {
            return false;
        }
        canvas.clipPath(path);
        return true;
    }

    /** Sets a G2 outline of the given rectangle; false when G2 doesn't fit, so the caller sets its own. */
    public static boolean setOutLineG2RoundRect(Outline outline, int left, int top, int right, int bottom, float radius, View view) {
        if (outline == null || !isSystemG2Support() || !isAlgorithmG2Support(right - left, bottom - top, radius)) {
            return false;
        }
        outline.setPath(getG2RoundConerPath(left, top, right, bottom, radius));
        return true;
    }

    /** Clips the view to a G2 outline of its size; false when it can't. */
    public static boolean setViewOutLineG2RoundRect(View view, final float radius) {
        if (view == null || !isSystemG2Support()) {
            return false;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                if (!setOutLineG2RoundRect(outline, 0, 0, v.getWidth(), v.getHeight(), radius, v)) {
                    outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
                }
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
        return true;
    }

    /** Clips the view to G2 corners where the system can, else to plain rounded ones. */
    public static void setViewG2Corner(View view, float radius) {
        if (!setViewOutLineG2RoundRect(view, radius)) {
            VViewUtils.setViewRadius(view, radius);
        }
    }
}
