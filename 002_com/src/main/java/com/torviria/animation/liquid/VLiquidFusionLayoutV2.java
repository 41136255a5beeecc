/*
 * Drives a platform liquid fusion effect through View methods looked up by reflection at
 * construction; a stored method that is not found stays null and its call is skipped. setAlpha
 * switches the effect on or off when alpha crosses 0.01. applyFusionParams packs bounds and a
 * radius for up to three fusion children into one float array and then sends per-slot corner
 * smoothing values. Parameters are pushed only while both enabled and active are true, so setAlpha
 * must switch the effect on first. onDetachedFromWindow cancels animators, switches the effect off
 * and clears the per-child maps.
 */
package com.torviria.animation.liquid;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.a_2;

import com.torviria.animation.R;
import com.torviria.core.utils.VLogUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class VLiquidFusionLayoutV2 extends FrameLayout {

    public static final int DEFAULT_OFFSET = 0;

    // ── Constants ──────────────────────────────────────────────────────────

    private static final String TAG = "FusionDemo/VLiquidFusionLayoutV2";

    public enum AnimDirection { EXPAND, COLLAPSE }

    public enum AnimMode {
        SPRING,
        LINEAR
    }

    /**
     * 融合半径 Tag Key，子 View 可通过该 Tag（Float）指定自身的融合半径。
     */
    private final int radiusTagKey = R.id.tag_liquid_fusion_radius;

    // ── Properties
    private float fusionRadius = 30f;
    /**
     * When false, setAlpha never toggles the effect and applyFusionParams returns at once.
     */
    private boolean enabled = true;
    /**
     * Passed as the first int argument of every setLiquidFusionEnabled call.
     */
    private int mode = 1;
    /**
     * Starts false, so the effect stays off and no parameters are sent until a setAlpha call with
     * alpha of at least 0.01.
     */
    private boolean active = false;

    // ── State
    private boolean materialOnWrapper = false;
    /**
     * Three slots of five floats each (left, top, right, bottom, radius), reused on every
     * applyFusionParams call.
     */
    private float[] fusionParams = new float[15];
    /**
     * One corner smoothing value per slot, sent as a whole array. Each call resets it to 2 before
     * filling it.
     */
    private float[] cornerRadii = {2f, 2f, 2f};
    /**
     * Reused argument array for setLiquidFusionParams, filled as (fusionRadius, count,
     * fusionParams).
     */
    private final Object[] invokeArgs = new Object[3];

    // ── Reflection cache ────────────────────────────────────────────────────

    private Method enabledMethod = null;
    /**
     * Each of these stays null below API 29 or when its lookup throws, and every invoke site
     * checks for null first.
     */
    private Method paramsMethod = null;
    private Method cornerSmoothMethod = null;

    // ── Instance Maps ──────────────────────────────────────────────────────

    private final LinkedHashMap entryMap = new LinkedHashMap();

    private final HashMap sourceEntries = new HashMap();

    private final HashMap transitionMap = new HashMap();

    private final ArrayList runningAnimators = new ArrayList();

    /**
     * Keyed by child View. A Float value here takes priority over the radius tag and the default
     * half-size radius.
     */
    private final HashMap radiusOverrides = new HashMap();

    /**
     * Keyed by child View with Float values. A child with no entry gets smoothing 2.
     */
    private final HashMap cornerSmoothMap = new HashMap();

    private final HashMap tagMap = new HashMap();

    // ── Temp bounds for layout
    // ─────────────────────────────────────────────

    private final float[] tempBounds = new float[4];

    // ── Fusion params refresh ────────────────────────────────────────

    private Runnable layoutRunnable = new Runnable() {
        @Override
        public final void run() {
            applyFusionParams();
        }
    };

    // ── Inner classes ────────────────────────────────────────────────

    private static final class AnimationState {}

    private final class SourceEntry {}

    private final class TransitionEntry {}

    /**
     * Tag ids that computeViewBounds reads in place of the child's real scale. Their values are
     * cast to float, so they must be Float.
     */
    public static final class ScaleTagKeys {
        public static final int scaleXTagKey = R.id.tag_liquid_fusion_scaleX;
        public static final int scaleYTagKey = R.id.tag_liquid_fusion_scaleY;
    }

    // ── Constructors ───────────────────────────────────────────────────────

    public VLiquidFusionLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initReflectionMethods();
    }

    public VLiquidFusionLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initReflectionMethods();
    }

    // ── Reflection setup ────────────────────────────────────────────────────

    private void initReflectionMethods() {
        // Below API 29 no lookup runs, so every cached method stays null and the effect does
        // nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            VLogUtils.w(TAG, "Liquid fusion requires API 29+");
            return;
        }
        try {
            Class[] repeatable = {int.class, boolean.class, boolean.class};
            enabledMethod = View.class.getMethod("setLiquidFusionEnabled", repeatable);
        } catch (Exception e) {
            VLogUtils.e(TAG, "Failed to get setLiquidFusionEnabledMethod: " + e);
        }
        try {
            Class[] repeatable = {float.class, int.class, float[].class};
            paramsMethod = View.class.getMethod("setLiquidFusionParams", repeatable);
        } catch (Exception e) {
            VLogUtils.e(TAG, "Failed to get setLiquidFusionParamsMethod: " + e);
        }
        try {
            Class[] repeatable = {int.class, int.class};
            View.class.getMethod("setMaterial", repeatable);
        } catch (Exception e) {
            VLogUtils.i(TAG, "Failed to get setMaterialMethod: " + e);
        }
        try {
            Class[] repeatable = {float.class, float.class, int.class, float.class, int.class, int.class, float.class, int.class, float.class, int.class};
            View.class.getMethod("setMaterialCustomized", repeatable);
        } catch (Exception e) {
            VLogUtils.i(TAG, "Failed to get setMaterialCustomizedMethod: " + e);
        }
        try {
            Class[] repeatable = {float.class};
            View.class.getMethod("setMaterialCornerRadius", repeatable);
        } catch (Exception e) {
            VLogUtils.i(TAG, "Failed to get setMaterialCornerRadiusMethod: " + e);
        }
        try {
            Class[] repeatable = {int.class};
            View.class.getMethod("setLiquidFusionAbsorbColor", repeatable);
        } catch (Exception e) {
            VLogUtils.i(TAG, "Failed to get setLiquidFusionAbsorbColorMethod: " + e);
        }
        try {
            Class[] repeatable = {int.class};
            View.class.getMethod("setLiquidFusionColor", repeatable);
        } catch (Exception e) {
            VLogUtils.i(TAG, "Failed to get setLiquidFusionBlendColorMethod: " + e);
        }
        try {
            Class[] repeatable = {float[].class};
            cornerSmoothMethod = View.class.getMethod("setLiquidFusionCornerSmoothTransition", repeatable);
        } catch (Exception e) {
            VLogUtils.i(TAG, "Failed to get setLiquidFusionCornerSmoothTransitionMethod: " + e);
        }
    }

    // ── setAlpha ────────────────────────────────────────────────────────

    @Override
    public final void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // The threshold example: alpha 0.005 gives inactive and 0.01 gives active. The native call
        // is made only when this state changes, so repeating a value does nothing.
        boolean shouldBeActive = alpha >= 0.01f;
        if (this.enabled && this.active != shouldBeActive) {
            this.active = shouldBeActive;
            boolean ph = materialOnWrapper;
            try {
                if (shouldBeActive) {
                    // The third argument here is always true because enabled was checked above.
                    if (enabledMethod != null) enabledMethod.invoke(this, mode, false, enabled);
                } else {
                    if (enabledMethod != null) enabledMethod.invoke(this, mode, false, false);
                }
                VLogUtils.i(TAG, "LiquidFusion active=" + shouldBeActive + " materialOnWrapper=" + ph);
            } catch (Exception e) {
                VLogUtils.w(TAG, "Failed to toggle LiquidFusion active state: " + e);
            } catch (Throwable t) {
                // Checked reflection failures are Exceptions and are caught above. Only Errors
                // reach this branch, and they are rethrown unchecked.
                throw new RuntimeException(t);
            }
        }
    }

    // ── Extension points for subclasses ──────────────────────────────────────

    /**
     * 计算子 View 在本容器坐标系下缩放、平移后的边界。
     * 子 View 的 scaleX/scaleY Tag 若存在，则代替其实际缩放值。
     * 子类可覆写以支持自定义坐标映射。
     */
    protected void computeViewBounds(View child, float[] dst) {
        float pivotX = child.getPivotX(), pivotY = child.getPivotY();
        float sx = child.getScaleX(), sy = child.getScaleY();
        Object tag = child.getTag(ScaleTagKeys.scaleXTagKey);
        Object tag2 = child.getTag(ScaleTagKeys.scaleYTagKey);

        if (tag != null) {
            // A tag that is not a Float makes this cast throw.
            sx = (float) tag;
        }
        if (tag2 != null) {
            sy = (float) tag2;
        }
        dst[0] = a_2.a(1f, sx, pivotX, child.getLeft()) + child.getTranslationX();
        dst[1] = a_2.a(1f, sy, pivotY, child.getTop()) + child.getTranslationY();
        dst[2] = a_2.a(child.getWidth(), pivotX, sx, child.getLeft() + pivotX) + child.getTranslationX();
        dst[3] = a_2.a(child.getHeight(), pivotY, sy, child.getTop() + pivotY) + child.getTranslationY();
    }

    /**
     * 获取第 {@code index} 个融合子项。默认返回直接子 View（{@link #getChildAt(int)}）。
     * 子类可覆写以支持 Flex 结构或自定义子项映射。
     */
    protected View getFusionChildAt(int index) {
        return getChildAt(index);
    }

    /**
     * 融合子项数量。默认返回直接子 View 数量（{@link #getChildCount()}）。
     * 子类可覆写以支持 Flex 结构或自定义子项映射。
     */
    protected int getFusionChildCount() {
        return getChildCount();
    }

    // ── Core
    // ────────────────────────────────────────────────────────────

    /**
     * 将最多 3 个融合子项的边界与半径（每项 5 个值）以及各自的圆角平滑参数推送到系统 View。
     */
    void applyFusionParams() {
        Object[] args = invokeArgs;
        int count = getFusionChildCount();
        // On an early return the parameters sent last time stay in effect on the platform side.
        if (count == 0 || !enabled || !active) return;
        // Only the first three fusion children are used, matching the 15-float array. Any further
        // children are ignored.
        int left = Math.min(count, 3);
        // This zeroes the slots from index left * 5 on. With 2 children, indices 10–14 are
        // cleared. A slot freed by a skipped child is not cleared, but it lies past the count sent.
        for (int b = left * 5; b < 15; b++)
            fusionParams[b] = 0f;
        int validCount = left;
        int slot = 0;
        for (int i = 0; i < left; i++) {
            View c = getFusionChildAt(i);
            // A skipped child takes no slot, so later children are shifted down and validCount
            // drops.
            if (c == null || c.getVisibility() == View.GONE) {
                validCount--;
                continue;
            }
            computeViewBounds(c, tempBounds);
            // The radius comes from radiusOverrides first, then a Float radius tag, and otherwise
            // half the smaller side. For example, a 100×40 child gets 20.
            float radius = radiusOverrides.get(c) != null ? (float) radiusOverrides.get(c)
                    : (c.getTag(radiusTagKey) instanceof Float ? (float) c.getTag(radiusTagKey)
                    : Math.min(c.getWidth(), c.getHeight()) / 2f);
            // Slots are compacted. If child 0 is GONE, child 1 fills indices 0–4 and child 2 fills
            // indices 5–9.
            int o = slot++ * 5;
            fusionParams[o] = tempBounds[0];
            fusionParams[o + 1] = tempBounds[1];
            fusionParams[o + 2] = tempBounds[2];
            fusionParams[o + 3] = tempBounds[3];
            fusionParams[o + 4] = radius;
        }
        try {
            if (paramsMethod != null) {
                args[0] = fusionRadius;
                // The count sent is the number of non-null, non-GONE children, which is also the
                // number of filled slots.
                args[1] = validCount;
                args[2] = fusionParams;
                Object result = paramsMethod.invoke(this, args);
                // A null result means the platform method returns void, so it is logged as a
                // warning rather than a failure.
                if (result == null)
                    VLogUtils.w(TAG, "invoke setLiquidFusionParams returned null (old void API), result=" + result);
                else if (result instanceof Boolean && !(Boolean) result)
                    VLogUtils.e(TAG, "invoke setLiquidFusionParams failed, returned false, result=" + result);
                else VLogUtils.i(TAG, "invoke setLiquidFusionParams success, result=" + result);
            }
        } catch (Exception e) {
            VLogUtils.e(TAG, "Failed to invoke setLiquidFusionParams: " + e);
        }

        // All three slots are filled even when fewer children exist; a slot with no visible child
        // falls back to 2. Smoothing follows the same compacted slots as the bounds above.
        for (int i = 0; i < 3; i++)
            cornerRadii[i] = 2f;
        slot = 0;
        // Children are re-fetched and filtered the same way as in the bounds loop, so each
        // smoothing value lands in the slot its bounds used.
        for (int i = 0; i < left; i++) {
            View c = getFusionChildAt(i);
            if (c == null || c.getVisibility() == View.GONE)
                continue;
            Float s = (Float) cornerSmoothMap.get(c);
            cornerRadii[slot++] = s != null ? s : 2f;
        }
        try {
            if (cornerSmoothMethod != null) {
                // The array is wrapped in an Object[] so that invoke passes it as one float[]
                // argument instead of spreading it as varargs.
                Object result = cornerSmoothMethod.invoke(this, new Object[]{cornerRadii});
                if (result instanceof Boolean && !(Boolean) result)
                    VLogUtils.e(TAG, "invoke setLiquidFusionCornerSmoothTransition failed, returned false");
            }
        } catch (Throwable e) {
            VLogUtils.e(TAG, "Failed to invoke setLiquidFusionCornerSmoothTransition: " + e);
        }
    }

    // ── Lifecycle: cleanup on detach
    // ─────────────────────────────

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clear source entries
        for (SourceEntry entry : (Collection<SourceEntry>) sourceEntries.values()) {
        }
        sourceEntries.clear();

        // Clear transition entries
        for (TransitionEntry entry : (Collection<TransitionEntry>) transitionMap.values()) {
        }
        transitionMap.clear();

        // Cancel any remaining running animators
        for (ValueAnimator animator : (ArrayList<ValueAnimator>) runningAnimators) {
            // Every animator still listed is cancelled before the list is emptied.
            animator.cancel();
        }
        runningAnimators.clear();

        // Reset native state
        if (active) {
            // The effect is switched off natively only if it was on, and any failure is ignored so
            // detaching can finish.
            try {
                if (enabledMethod != null) enabledMethod.invoke(this, mode, false, false);
            } catch (Throwable ignored) {
            }
        }
        // Resetting active means that after reattaching, the next setAlpha call with alpha of at
        // least 0.01 re-enables the effect.
        active = false;
        materialOnWrapper = false;

        // Clear pending entry map
        for (AnimationState state : (Collection<AnimationState>) entryMap.values()) {
        }
        entryMap.clear();

        // Clear remaining maps
        radiusOverrides.clear();
        cornerSmoothMap.clear();
        tagMap.clear();

        VLogUtils.i(TAG, "onDetachedFromWindow: all resources cleaned up");
    }
}
