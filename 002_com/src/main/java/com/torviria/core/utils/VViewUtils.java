/*
 * Wraps common View, TextView, Drawable and colour calls behind null checks so widget code can
 * call them on views that may not exist yet. Layout-param, margin and visibility setters compare
 * with the current value first and only reassign on a change, which saves a fresh layout pass. The
 * colour helpers do alpha arithmetic on packed ARGB ints and build ColorStateLists whose row order
 * sets their priority. The press-feedback helpers install a touch listener that fades the view's
 * alpha down on touch and back up on release. Nothing is shared between calls beyond the
 * constants.
 */
package com.torviria.core.utils;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Null-safe view helpers of the widget library: each setter ignores a null view and leaves
 * values that are already set alone.
 */
public final class VViewUtils {
    /**
     * Alpha the view fades to while a finger is down; release and cancel fade it back to fully
     * opaque.
     */
    private static final float PRESSED_ALPHA = 0.3f;
    /**
     * Length in milliseconds of each fade, both the one on touch and the one on release.
     */
    private static final long PRESS_ANIM_DURATION = 200L;

    private VViewUtils() {
    }

    /**
     * Unwraps ContextWrapper base contexts one by one until an Activity turns up, so a themed
     * wrapper around an activity still finds it; a null context, an application context or a chain
     * that ends in a non-wrapper gives null.
     */
    public static Activity getActivityFromContext(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            // The Activity check must come before unwrapping, since an Activity is itself a
            // ContextWrapper and unwrapping it first would step past it to its base.
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static Window getWindowFromContext(Context context) {
        Activity activity = getActivityFromContext(context);
        return activity == null ? null : activity.getWindow();
    }

    /**
     * Only landscape gives true; portrait, undefined orientation and a null context all give
     * false.
     */
    public static boolean isScreenOrientationLand(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View view, int id) {
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment rather than here.
        return view == null ? null : (T) view.findViewById(id);
    }

    public static Object getTag(View view, int key) {
        return view == null ? null : view.getTag(key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getTag(View view, int key, T def) {
        // Returns def both when the view is null and when nothing is stored under key.
        Object tag = getTag(view, key);
        try {
            return tag == null ? def : (T) tag;
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void setTag(View view, int key, Object tag) {
        if (view != null) {
            view.setTag(key, tag);
        }
    }

    public static boolean isVisibility(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisibility(View view, int visibility) {
        // Equal visibility is skipped, so repeated calls with the same value cause no visibility
        // change or relayout.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setFocusable(View view, boolean focusable) {
        if (view != null) {
            view.setFocusable(focusable);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setContentDescription(View view, CharSequence description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    public static void setImportantForAccessibility(View view, int mode) {
        if (view != null) {
            view.setImportantForAccessibility(mode);
        }
    }

    /**
     * Accessibility traversal links views by id, so a view without one gets a generated id; an id
     * that is already set is kept.
     */
    private static int ensureId(View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(View.generateViewId());
        }
        return view.getId();
    }

    /** Accessibility visits view before other. */
    public static void setAccessibilityTraversalBefore(View view, View other) {
        if (view != null && other != null) {
            view.setAccessibilityTraversalBefore(ensureId(other));
        }
    }

    /** Accessibility visits view after other. */
    public static void setAccessibilityTraversalAfter(View view, View other) {
        if (view != null && other != null) {
            view.setAccessibilityTraversalAfter(ensureId(other));
        }
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void addOnLayoutChangeListener(View view, View.OnLayoutChangeListener listener) {
        if (view != null && listener != null) {
            // Removing before adding keeps a single registration when the same listener is passed
            // twice, so it is not called twice per layout.
            view.removeOnLayoutChangeListener(listener);
            view.addOnLayoutChangeListener(listener);
        }
    }

    public static boolean canScrollVertically(View view, int direction, boolean def) {
        // def answers for a null view; otherwise a negative direction asks about scrolling up and
        // a positive one about scrolling down.
        return view == null ? def : view.canScrollVertically(direction);
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setBackgroundTintList(View view, ColorStateList tint) {
        if (view != null) {
            view.setBackgroundTintList(tint);
        }
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    public static void setScaleType(ImageView view, ImageView.ScaleType scaleType) {
        if (view != null && view.getScaleType() != scaleType) {
            view.setScaleType(scaleType);
        }
    }

    public static void setClipChildrenClipToPadding(View view, boolean clip) {
        // Views that are not ViewGroups are ignored, and both clip flags always get the same
        // value.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(clip);
            ((ViewGroup) view).setClipToPadding(clip);
        }
    }

    /** Clips the view to a rounded rectangle of that corner radius. */
    public static void setViewRadius(View view, final float radius) {
        if (view == null) {
            return;
        }
        // The provider reads the view's size each time the outline is asked for, so the rounded
        // clip follows later resizes while the radius stays the one given here.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // A radius of zero or less turns clipping off, but the provider stays installed and still
        // shapes the outline.
        view.setClipToOutline(radius > 0);
        view.invalidateOutline();
    }

    // ---- size, margins and padding ----

    public static int[] getViewWidthHeight(View view) {
        if (view == null) {
            return new int[]{0, 0};
        }
        // Before the first layout the width and height are 0, so the measured size is used; a view
        // that has not been measured yet gives 0.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getMeasuredWidth();
        int height = view.getHeight() > 0 ? view.getHeight() : view.getMeasuredHeight();
        return new int[]{width, height};
    }

    public static void setWidthHeight(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params gets plain ViewGroup.LayoutParams; otherwise
        // setLayoutParams runs only when a dimension changed, since it requests a new layout.
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }

    public static void setWidth(View view, int width) {
        // Does nothing for a view without layout params, and keeps the other dimension as it is.
        if (view != null && view.getLayoutParams() != null) {
            setWidthHeight(view, width, view.getLayoutParams().height);
        }
    }

    public static void setHeight(View view, int height) {
        if (view != null && view.getLayoutParams() != null) {
            setWidthHeight(view, view.getLayoutParams().width, height);
        }
    }

    /** Sizes the view to width x height; mode -1 keeps its scale type, others set it (ImageView). */
    public static void viewAutoSize(View view, int width, int height, int mode) {
        setWidthHeight(view, width, height);
        // mode indexes ImageView.ScaleType.values() in declaration order, so 0 is MATRIX; a mode
        // out of range, or a view that is not an ImageView, changes only the size.
        if (mode >= 0 && view instanceof ImageView && mode < ImageView.ScaleType.values().length) {
            setScaleType((ImageView) view, ImageView.ScaleType.values()[mode]);
        }
    }

    public static void setMinimumWidth(View view, int width) {
        if (view != null) {
            view.setMinimumWidth(width);
        }
    }

    public static void setMinimumHeight(View view, int height) {
        if (view != null) {
            view.setMinimumHeight(height);
        }
    }

    /**
     * Margins exist only when the parent layout gave the view MarginLayoutParams; otherwise this
     * gives null, so the margin setters do nothing and the getters report {0, 0}.
     */
    private static ViewGroup.MarginLayoutParams margins(View view) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        }
        return null;
    }

    public static int[] getMarginTopBottom(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return lp == null ? new int[]{0, 0} : new int[]{lp.topMargin, lp.bottomMargin};
    }

    public static int[] getMarginStartEnd(View view) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        return lp == null ? new int[]{0, 0} : new int[]{lp.getMarginStart(), lp.getMarginEnd()};
    }

    public static int getMarginStart(View view) {
        return getMarginStartEnd(view)[0];
    }

    /**
     * Reassigning the params triggers a layout pass, so an unchanged margin skips it.
     */
    public static void setMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null && lp.topMargin != margin) {
            lp.topMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null && lp.bottomMargin != margin) {
            lp.bottomMargin = margin;
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginStart(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = margins(view);
        if (lp != null && lp.getMarginStart() != margin) {
            // A relative start margin takes effect once the params resolve the layout direction.
            lp.setMarginStart(margin);
            view.setLayoutParams(lp);
        }
    }

    public static int[] getPaddingStartEnd(View view) {
        return view == null ? new int[]{0, 0} : new int[]{view.getPaddingStart(), view.getPaddingEnd()};
    }

    public static void setPaddingTop(View view, int padding) {
        if (view != null) {
            // Works in start and end terms so the sides that are not touched keep their
            // right-to-left aware values; only setPaddingLeftRight below uses absolute left and
            // right.
            view.setPaddingRelative(view.getPaddingStart(), padding, view.getPaddingEnd(), view.getPaddingBottom());
        }
    }

    public static void setPaddingBottom(View view, int padding) {
        if (view != null) {
            view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), padding);
        }
    }

    public static void setPaddingTopBottom(View view, int top, int bottom) {
        if (view != null) {
            view.setPaddingRelative(view.getPaddingStart(), top, view.getPaddingEnd(), bottom);
        }
    }

    public static void setPaddingLeftRight(View view, int left, int right) {
        if (view != null) {
            // Absolute left and right: in a right-to-left layout, left is still the physical left
            // side.
            view.setPadding(left, view.getPaddingTop(), right, view.getPaddingBottom());
        }
    }

    public static void setPaddingRelativeStartEnd(View view, int start, int end) {
        if (view != null) {
            view.setPaddingRelative(start, view.getPaddingTop(), end, view.getPaddingBottom());
        }
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        if (view != null) {
            view.setPaddingRelative(start, top, end, bottom);
        }
    }

    /** The rect of descendant in parent's coordinates; a null view leaves rect empty. */
    public static void getDescendantRect(ViewGroup parent, View descendant, Rect rect) {
        // rect is the output, so without it there is nothing to fill.
        if (rect == null) {
            return;
        }
        if (parent == null || descendant == null) {
            rect.setEmpty();
            return;
        }
        // Starts from the descendant's own bounds and offsets them by each ancestor's position and
        // scroll up to parent; for example a 40x20 child at left 10, top 5 in an unscrolled parent
        // gives (10, 5, 50, 25).
        rect.set(0, 0, descendant.getWidth(), descendant.getHeight());
        if (descendant != parent) {
            try {
                // Throws IllegalArgumentException when descendant is not in parent's tree; the
                // error is logged and the rect is emptied rather than left half-offset.
                parent.offsetDescendantRectToMyCoords(descendant, rect);
            } catch (IllegalArgumentException e) {
                VLogUtils.e("VViewUtils", "getDescendantRect: not a descendant", e);
                rect.setEmpty();
            }
        }
    }

    // ---- text ----

    public static int getMaxWidth(TextView textView) {
        return textView == null ? 0 : textView.getMaxWidth();
    }

    public static void setMaxWidth(TextView textView, int maxWidth) {
        if (textView != null) {
            textView.setMaxWidth(maxWidth);
        }
    }

    public static void setTextColor(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    public static void setTextColor(TextView textView, ColorStateList colors) {
        if (textView != null && colors != null) {
            textView.setTextColor(colors);
        }
    }

    public static void setTextColorResId(TextView textView, int colorResId) {
        if (textView != null && VResUtils.isAvailableResId(colorResId)) {
            // Loading a ColorStateList keeps any per-state colours in the resource, such as
            // disabled or pressed ones.
            textView.setTextColor(VResUtils.getColorStateList(textView.getContext(), colorResId));
        }
    }

    /** Text size from a dimension resource. */
    public static void setTextSize(TextView textView, int dimenResId) {
        if (textView != null && VResUtils.isAvailableResId(dimenResId)) {
            // The dimension is already in pixels, so COMPLEX_UNIT_PX stops TextView from scaling
            // it again by density or font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, VResUtils.getDimensionPixelSize(textView.getContext(), dimenResId));
        }
    }

    public static void setTextSize(TextView textView, int unit, float size) {
        if (textView != null) {
            textView.setTextSize(unit, size);
        }
    }

    public static void setSingleLine(TextView textView, boolean singleLine) {
        if (textView != null) {
            textView.setSingleLine(singleLine);
        }
    }

    public static void setMaxLines(TextView textView, int maxLines) {
        if (textView != null) {
            textView.setMaxLines(maxLines);
        }
    }

    public static void setEllipsize(TextView textView, TextUtils.TruncateAt where) {
        if (textView != null) {
            textView.setEllipsize(where);
        }
    }

    public static void setMarqueeRepeatLimit(TextView textView, int limit) {
        if (textView != null) {
            textView.setMarqueeRepeatLimit(limit);
        }
    }

    public static void setAutoSizeTextTypeWithDefaults(TextView textView, int type) {
        if (textView != null) {
            textView.setAutoSizeTextTypeWithDefaults(type);
        }
    }

    public static void setAutoSizeTextTypeUniformWithPresetSizes(TextView textView, float[] sizes, int unit) {
        if (textView == null || sizes == null || sizes.length == 0) {
            return;
        }
        int[] presets = new int[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            // Presets are rounded to whole units, so 13.6 becomes 14 and 13.4 becomes 13; unit
            // then applies to every preset.
            presets[i] = Math.round(sizes[i]);
        }
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presets, unit);
    }

    // ---- colours and drawables ----

    /** The colour with its alpha multiplied by alpha (0 to 1). */
    public static int colorPlusAlpha(int color, float alpha) {
        // Clamps alpha to 0..1 and scales the colour's own alpha; for example 0x80FF0000 with 0.5
        // gives alpha 128 * 0.5 = 64, or 0x40FF0000.
        int a = Math.round(Color.alpha(color) * Math.max(0f, Math.min(1f, alpha)));
        // The mask keeps red, green and blue; the new alpha is shifted into the top byte.
        return (color & 0x00ffffff) | (a << 24);
    }

    /** The colour with its alpha multiplied by alpha (0 to 255). */
    public static int colorPlusAlpha(int color, int alpha) {
        // Maps the 0..255 scale onto 0..1, so 255 leaves the colour as it is and 51 cuts its alpha
        // to a fifth.
        return colorPlusAlpha(color, alpha / 255f);
    }

    /** The colour with its alpha replaced by alpha (0 to 1). */
    public static int colorReplaceAlpha(int color, float alpha) {
        // Unlike colorPlusAlpha, the colour's old alpha is ignored: 0.5 gives round(127.5) = 128,
        // or 0x80, whatever it was before.
        int a = Math.round(255 * Math.max(0f, Math.min(1f, alpha)));
        return (color & 0x00ffffff) | (a << 24);
    }

    /** Normal, and disabled at 30% of its alpha. */
    public static ColorStateList generateStateListColorsByColor(int color) {
        // Pressed uses the normal colour, so only disabled differs; for example 0xFF3366FF gives a
        // disabled colour of 0x4D3366FF, since 255 * 0.3 = 76.5 rounds to 77.
        return generateStateListColors(color, colorPlusAlpha(color, 0.3f), color);
    }

    public static ColorStateList generateStateListColorsByColorResId(Context context, int colorResId) {
        return generateStateListColorsByColor(VResUtils.getColor(context, colorResId));
    }

    /** Normal, disabled, and pressed (also selected and checked) colours. */
    public static ColorStateList generateStateListColors(int normal, int disabled, int pressed) {
        return generateStateListColors(normal, disabled, pressed, pressed, pressed);
    }

    /** Normal, disabled, pressed, selected and checked colours. */
    public static ColorStateList generateStateListColors(int normal, int disabled, int pressed, int selected, int checked) {
        // ColorStateList takes the first row that matches, so the order is the priority: disabled
        // over pressed over selected over checked. The empty row matches every state and must stay
        // last as the fallback; the negative attribute matches when the view is not enabled.
        int[][] states = {
                {-android.R.attr.state_enabled},
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {},
        };
        return new ColorStateList(states, new int[]{disabled, pressed, selected, checked, normal});
    }

    /** The drawable, mutated, tinted with tint in mode. */
    public static Drawable tintDrawableColor(Drawable drawable, ColorStateList tint, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        // mutate gives the drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource; callers should use the returned drawable.
        Drawable d = drawable.mutate();
        d.setTintList(tint);
        d.setTintMode(mode);
        return d;
    }

    public static void setDrawableAlpha(Drawable drawable, float alpha) {
        if (drawable != null) {
            // Clamped to 0..1 and scaled to 0..255, so 0.5 becomes 128.
            drawable.setAlpha(Math.round(255 * Math.max(0f, Math.min(1f, alpha))));
        }
    }

    public static void refresDrawableState(View view, Drawable drawable) {
        // Only stateful drawables change with state; this copies the view's current drawable state
        // into the drawable and redraws.
        if (view != null && drawable != null && drawable.isStateful()) {
            drawable.setState(view.getDrawableState());
            view.invalidate();
        }
    }

    public static boolean isAnimatedvectorDrawable(Drawable drawable) {
        // Covers both the platform animated vector drawable and drawables implementing the
        // AndroidX Animatable2Compat interface.
        return drawable instanceof AnimatedVectorDrawable || drawable instanceof Animatable2Compat;
    }

    public static boolean isAnimatedVectorDrawableRunning(View view, Drawable drawable, boolean def) {
        if (drawable instanceof Animatable) {
            // Any Animatable answers, not only vector drawables; def covers drawables that cannot
            // animate.
            return ((Animatable) drawable).isRunning();
        }
        return def;
    }

    /** Starts the drawable's animation; with restart a running one starts over. */
    public static void startAnimatedVectorDrawable(View view, Drawable drawable, boolean restart) {
        if (!(drawable instanceof Animatable)) {
            return;
        }
        Animatable animatable = (Animatable) drawable;
        // Without restart, a running animation keeps going and the view is not redrawn.
        if (animatable.isRunning()) {
            if (!restart) {
                return;
            }
            // Stopping first makes start begin the animation again from its first frame.
            animatable.stop();
        }
        animatable.start();
        if (view != null) {
            view.invalidate();
        }
    }

    public static void stopAnimatedVectorDrawable(View view, Drawable drawable) {
        if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) {
            ((Animatable) drawable).stop();
            // clearAnimationCallbacks drops every callback registered on the drawable, including
            // any added by other code.
            if (drawable instanceof Animatable2) {
                ((Animatable2) drawable).clearAnimationCallbacks();
            }
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /** The system symbol font's version ("ro.vivo.symbol.font.version"), 0 without one. */
    public static int getSymbolFontVersion() {
        return VSystemPropertiesUtils.get("ro.vivo.symbol.font.version", 0);
    }

    // ---- press feedback ----

    private static void animateAlpha(final View view, float to) {
        // The fade starts from the current alpha, so a release during the touch fade picks up
        // wherever that fade reached.
        ValueAnimator animator = ValueAnimator.ofFloat(view.getAlpha(), to);
        animator.setDuration(PRESS_ANIM_DURATION);
        // Sets the view's alpha on each animation frame.
        animator.addUpdateListener(a -> view.setAlpha((Float) a.getAnimatedValue()));
        animator.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private static void setPressAnim(View view, final boolean consume) {
        if (view == null) {
            return;
        }
        // Replaces any touch listener the view already had.
        view.setOnTouchListener((v, event) -> {
            // A disabled view gets no dimming, and the event goes on to the view's own handling.
            if (!v.isEnabled()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    animateAlpha(v, PRESSED_ALPHA);
                    if (consume) {
                        // With consume the view's own onTouchEvent never sees the event, so the
                        // pressed state is set here by hand.
                        v.setPressed(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    animateAlpha(v, 1f);
                    if (consume) {
                        v.setPressed(false);
                        // A click fires only when the finger lifts inside the view's bounds, edges
                        // included, so dragging off before lifting cancels it.
                        if (event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight()) {
                            v.performClick();
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    animateAlpha(v, 1f);
                    if (consume) {
                        v.setPressed(false);
                    }
                    break;
                default:
                    break;
            }
            // True consumes every event on an enabled view, so the view's own click and long-press
            // handling never runs; false lets the view handle the event after the dimming starts.
            return consume;
        });
    }

    /** Dims the view while pressed and handles the touch, clicking on release. */
    public static void setClickAnimByTouchListener(View view) {
        setPressAnim(view, true);
    }

    /** Dims the view while pressed and leaves the touch to the view. */
    public static void setClickAnimByTouchListenerNoConsume(View view) {
        setPressAnim(view, false);
    }
}
