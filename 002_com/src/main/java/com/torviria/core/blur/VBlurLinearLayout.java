/*
 * Requests a blurred material background for this LinearLayout through VBlurUtils.setBlurEffect
 * and draws an optional edge divider that fades with the blur alpha. blurBackground runs on
 * attach, on a uiMode change and whenever the enabled flag or style changes. Its callback,
 * applyBlurResult, makes the layout's own background transparent on success and clears or tags
 * each child whose LayoutParams do not set keepBackground. setBlurAlpha feeds one value to the
 * stored blurAlpha, the child tags and, clamped, the divider paint. dispatchDraw paints the
 * divider over the children, and the nested LayoutParams reads vKeepBackground from XML so a
 * single child can opt out.
 */
package com.torviria.core.blur;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torviria.core.R;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VViewUtils;

import java.util.HashMap;

import app.blur.BlurParams;
import app.blur.BooleanCallback;

/**
 * 动效模糊背景的 LinearLayout
 */
public class VBlurLinearLayout extends LinearLayout {
    /**
     * Starts true only when both the context-based global blur switch and the global view blur
     * switch are on; setBlurEnabled and enableBlur can override it later.
     */
    private boolean blurEnabled = VBlurUtils.getGlobalBlurEnabled(getContext()) && VBlurUtils.getGlobalViewBlurEnabled();
    /**
     * Material style handed to setBlurEffect on each request; changed through setBlurStyle.
     */
    private int blurStyle = 2;
    private Context context;
    private Paint dividerPaint;
    private boolean showDivider;
    private int dividerWidth;
    private int dividerTop;
    private int dividerBottom;
    /**
     * The color resource id is kept so onConfigurationChanged can resolve the color again for a
     * new uiMode.
     */
    private int dividerColorRes;
    private int dividerHeightRes;
    /**
     * Resolved color whose own alpha channel is scaled by dividerAlpha, so the divider is never
     * more opaque than the resource color.
     */
    private int dividerColor;

    private int dividerHeight;
    /**
     * Created once per view and passed on every setBlurEffect call.
     */
    private BlurParams blurHelper;

    /**
     * Passed to setMaterialAlpha when blur succeeds and tagged onto children; stored as given,
     * without clamping, and 0 until setBlurAlpha is called.
     */
    private float blurAlpha;

    /**
     * Maps each direct child, as it stands at attach time, to its background drawable; refilled on
     * attach and emptied on detach.
     */
    private HashMap childBackgrounds = new HashMap();

    /**
     * The constructor replaces -1 with the current uiMode, so onConfigurationChanged reacts only
     * when uiMode actually differs.
     */
    private int lastUiMode = -1;

    /**
     * When true, dispatchDraw puts the divider along the bottom edge, otherwise along the top.
     */
    private boolean dividerAtBottom = true;

    /**
     * Clamped 0..1 factor for the divider paint; starting at 0 matches the paint's starting alpha,
     * so the divider is invisible until an alpha above zero is set.
     */
    private float dividerAlpha = 0f;

    public VBlurLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Picks the rom15 divider resources over the rom13 defaults when isDomesticStyle15 holds, then
     * builds a fill paint.
     */
    public VBlurLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        lastUiMode = context.getResources().getConfiguration().uiMode;
        //判断系统全局开关状态
        VBlurUtils.getSystemBlurSwitchByConfig(context);
        VViewUtils.setOnClickListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        blurHelper = new BlurParams();


        dividerColorRes = R.color.torviria_vblur_linearlayout_divider_color_rom13_0;
        dividerHeightRes = R.dimen.torviria_vblur_linearlayout_divider_height_rom13_0;
        if (VRomVersionUtils.isDomesticStyle15(context)) {
            dividerColorRes = R.color.torviria_vblur_linearlayout_divider_color_rom15_0;
            dividerHeightRes = R.dimen.torviria_vblur_linearlayout_divider_height_rom15_0;
        }
        dividerColor = VResUtils.getColor(context,dividerColorRes);
        dividerHeight = VResUtils.getDimensionPixelSize(context,dividerHeightRes);
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(dividerColor);
        // Hidden at first, in step with dividerAlpha's starting value of 0.
        dividerPaint.setAlpha(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Entries from an earlier attach are dropped before the current children are recorded.
        childBackgrounds.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            childBackgrounds.put(child, child.getBackground());
        }
        if (VLogUtils.sIsDebugOn) VLogUtils.d("VBlurLinearLayout", "setBlurEffect-mNeedCustomMaterial:false");
        // Blur is requested on each attach, so a view added back to a window gets its material
        // again.
        blurBackground();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (VLogUtils.sIsDebugOn) VLogUtils.d("VBlurLinearLayout", "BlurLinearLayout-blurBackground-blurEnabled:"
            + blurEnabled
            + ",global blur enabled:"
            + VBlurUtils.getGlobalBlurEnabled(getContext())
            + ",view blur enabled:"
            + VBlurUtils.getGlobalViewBlurEnabled())
        ;
        // Only a uiMode change reloads the divider color and redoes the blur. Example: with
        // dividerAlpha 0.5 and a new color of alpha 200, the paint alpha becomes
        // (int)(0.5*200)=100.
        if (newConfig.uiMode != lastUiMode) {
            lastUiMode = newConfig.uiMode;
            dividerColor = VResUtils.getColor(context,dividerColorRes);
            dividerPaint.setColor(dividerColor);
            dividerPaint.setAlpha((int) (dividerAlpha * Color.alpha(dividerColor)));
            // The old material is cleared before blurBackground applies one matching the new mode.
            VBlurUtils.clearMaterial(this);
            if (VLogUtils.sIsDebugOn) VLogUtils.d("VBlurLinearLayout", "setBlurEffect-mNeedCustomMaterial:false");
            blurBackground();
        }
    }

    /**
     * Reads blurEnabled and the global theme state at call time and passes them with blurStyle and
     * blurHelper to setBlurEffect; the outcome comes back through the callback into
     * applyBlurResult for this layout.
     */
    public void blurBackground() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBlurLinearLayout", "BlurLinearLayout-blurBackground-blurEnabled:"
                    + blurEnabled
                    + ",global blur enabled:"
                    + VBlurUtils.getGlobalBlurEnabled()
                    + ",view blur enabled:"
                    + VBlurUtils.getGlobalViewBlurEnabled());
        }
        final boolean blurGlobalConfig = blurEnabled;
        boolean applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        VBlurUtils.setBlurEffect(
                this,
                blurStyle,
                blurHelper,
                false, blurGlobalConfig, applyGlobalTheme,
                false,
                0, 0,
                new BooleanCallback() {
                    @Override
                    public final void onResult(boolean blurResult) {
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("VBlurLinearLayout",
                                    "blurBackground-result:"
                                            + blurResult
                                            + ",blurAlpha:"
                                            + blurAlpha
                            );
                        }
                        // blurAlpha is read when the callback fires rather than when the request
                        // was made, so a setBlurAlpha call in between is used.
                        applyBlurResult(VBlurLinearLayout.this, blurResult);
                    }
                });
    }

    /**
     * 设置背景高斯模糊的透明度
     *
     * @param blurAlpha 范围 0.0f - 1.0f
     */
    public final void setBlurAlpha(float blurAlpha) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("VBlurLinearLayout",
                    "setBlurAlpha:"
                            + blurAlpha);
        }
        // Does not call setMaterialAlpha itself, so the layout's material alpha follows the new
        // value only on the next successful blur result.
        this.blurAlpha = blurAlpha;
        //同步联动分割线透明度
        setDividerAlpha(blurAlpha);
        // Every current child gets this alpha in its tag, including children with keepBackground,
        // which applyBlurResult skips.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            VViewUtils.setTag(
                    childView,
                    R.id.tag_child_view_material_blur_alpha,
                    this.blurAlpha
            );
        }
    }

    /**
     * Turns the background blur on or off (night mode turns it off) and applies it again.
     */
    public final void setBlurEnabled(boolean enabled) {
        // Runs even when the value is unchanged, so each call starts a new setBlurEffect request.
        this.blurEnabled = enabled;
        blurBackground();
    }

    /**
     * The material style the background blur asks for, applied at once.
     */
    public final void setBlurStyle(int style) {
        this.blurStyle = style;
        blurBackground();
    }

    /**
     * 动效模糊背景开启
     */
    public final void enableBlur() {
        if (VLogUtils.sIsDebugOn)
            VLogUtils.d("VBlurLinearLayout", "setBlurEnabled:"
                + true);
        // Same effect as setBlurEnabled(true), plus logging.
        this.blurEnabled = true;
        if (VLogUtils.sIsDebugOn)
            VLogUtils.d("VBlurLinearLayout", "setBlurEffect-mNeedCustomMaterial:false");
        blurBackground();
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Routes XML inflation to the nested LayoutParams so each child's vKeepBackground
        // attribute is read.
        return generateBlurLayoutParams(attrs);
    }

    /**
     * Public factory behind generateLayoutParams, building the nested LayoutParams from the given
     * attributes.
     */
    public LayoutParams generateBlurLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Applies the blur result to the layout and to the children that do not keep their background.
     */
    static void applyBlurResult(VBlurLinearLayout parent, boolean blurResult) {
        // On success the material alpha is applied and the background replaced with a transparent
        // ColorDrawable so only the blur shows; on failure the layout's background is left as is.
        if (blurResult) {
            VBlurUtils.setMaterialAlpha(
                parent,
                parent.blurAlpha
            );
            parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }
        if (parent instanceof ViewGroup) {
            ViewGroup layout = parent;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View childView = layout.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                // Children whose params are not this class's LayoutParams count as not keeping
                // their background, so views added with plain params are treated too.
                if (!(layoutParams instanceof LayoutParams) || !((LayoutParams) layoutParams).keepBackground) {
                    if (blurResult) {
                        VViewUtils.setTag(
                            childView,
                            R.id.tag_child_view_clear_material,
                            true
                        );
                        // On success each such child is marked and has its own material cleared so
                        // it does not draw over the parent's blur.
                        VBlurUtils.clearMaterial(childView);
                    }
                    // A transparent tint hides the child's background over the blur; on failure
                    // the tint is set to null instead.
                    VViewUtils.setBackgroundTintList(childView,
                        blurResult ? ColorStateList.valueOf(Color.TRANSPARENT) : null);
                    //设置初始状态值
                    VViewUtils.setTag(
                        childView,
                        R.id.tag_child_view_material_blur_alpha,
                        parent.blurAlpha
                    );
                }
            }
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only grandchildren get the clear-material tag here, and only when the added child is a
        // ViewGroup that already holds children; the child itself is handled later by
        // applyBlurResult.
        if (child instanceof ViewGroup) {
            ViewGroup childLayout = (ViewGroup) child;
            for (int i = 0; i < childLayout.getChildCount(); i++) {
                View childView = childLayout.getChildAt(i);
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                if (!(layoutParams instanceof LayoutParams) || !((LayoutParams) layoutParams).keepBackground) {
                    VViewUtils.setTag(childView, R.id.tag_child_view_clear_material,
                            true);
                }
            }
        }
        super.addView(child, index, params);
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        // The divider is painted after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        VReflectionUtils.setCanvasNightMode(canvas, 0);
        if (showDivider) {
            // Bounds are recomputed on each draw from the measured size. Example: height 120 px
            // and dividerHeight 2 px give a rect from 118 to 120 at the bottom, or from 0 to 2 at
            // the top.
            dividerWidth = getMeasuredWidth();
            if (dividerAtBottom) {
                dividerTop = getMeasuredHeight() - dividerHeight;
                dividerBottom = getMeasuredHeight();
            } else {
                dividerTop = 0;
                dividerBottom = dividerHeight;
            }
            canvas.drawRect(0, dividerTop, dividerWidth, dividerBottom, dividerPaint);
        }
    }

    /**
     * 设置分割线可见性
     *
     * @param showDivider 是否显示分割线, true显示分割线, 反之不显示.
     */
    public final void setShowDivider(boolean showDivider) {
        // No invalidate here, so the divider changes on the next redraw; each child's show-divider
        // tag is set to false whatever value is passed.
        this.showDivider = showDivider;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            VViewUtils.setTag(childView, R.id.tag_child_view_show_divider,
                    false);
        }
    }

    /**
     * 动效模糊背景分割线与 Alpha 动的状态绑定.
     *
     * @param alpha 联动的状态值, 范围 0.0f - 1.0f
     */
    public final void setDividerAlpha(float alpha) {
        // Clamps to 0..1, so -0.3 becomes 0 and 1.4 becomes 1; an unchanged value returns early
        // without a redraw.
        float safeAlpha = Math.min(1.0f, Math.max(alpha, 0.0f));
        if (VLogUtils.sIsDebugOn)
            VLogUtils.d("VBlurLinearLayout", "setDividerAlpha-alpha: "
                + safeAlpha + ",mDividerAlpha:" + dividerAlpha);
        if (safeAlpha == dividerAlpha) {
            return;
        }
        dividerAlpha = safeAlpha;
        // Scales the color's own alpha: 0.5 with a color alpha of 255 gives (int)127.5 = 127;
        // invalidate then redraws the divider.
        dividerPaint.setAlpha((int) (dividerAlpha * Color.alpha(dividerColor)));
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the stored child backgrounds once the view leaves the window.
        childBackgrounds.clear();
    }

    /**
     * LinearLayout Layout Parameters
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        /**
         * 设置当前 item 不受模糊父布局影响.
         */
        boolean keepBackground;

        /**
         * Constructs a new LayoutParams from the given attributes.
         *
         * @param context The application environment.
         * @param attrs   The set of attributes to read from.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Reads vKeepBackground, defaulting to false, and recycles the TypedArray afterwards.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VBlurLinearLayout_LayoutParams);
            keepBackground = array.getBoolean(R.styleable.VBlurLinearLayout_LayoutParams_vKeepBackground, false);
            array.recycle();
        }

        /**
         * These constructors leave keepBackground false; the copy constructors do not carry it
         * over from a source of this class either.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LinearLayout.LayoutParams source) {
            super(source);
        }
    }

}
