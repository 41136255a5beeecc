/*
 * A text view that reads typeface, size and colour attributes at construction, applies the size
 * and colour overrides only on tablets, and sets its typeface through TextWeightManager. Every
 * constructor ends in initAttrs, which creates the RoundCornerHelper last; most other methods
 * forward to that helper for drawing, touch, size, visibility, configuration and grid indent
 * state. Each forwarding method checks the helper for null, so calls that land before initAttrs
 * has run do nothing. The font-weight setters resolve a string resource and hand it to
 * TextWeightManager, and setTextSize reapplies the XML typeface, when one was given, after every
 * size change.
 */
package com.vivo.space.lib.widget;

import app.grid.GridChangeListener;
import app.grid.GridContainer;
import app.grid.GridContainerDelegate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;

import breakpoint.BreakPoint;
import breakpoint.BreakPointListener;

import textstyle.TextWeightManager;

import app.anim.RoundCornerHelper;
import app.anim.SheetController;

import app.device.SystemInfoUtils;

@Deprecated
public class ComCompleteTextView extends androidx.appcompat.widget.AppCompatTextView implements SheetController, GridContainerDelegate, BreakPointListener {
    /**
     * Cached in initAttrs and read by the font-weight setters to resolve their string resources.
     */
    private Resources resources;

    private int titleTextSize;
    /**
     * Pixel sizes from XML; zero means the attribute was absent and no size override is made.
     */
    private int resultTextSize;
    private int resultTextColor;
    /**
     * Typeface string from XML; when non-empty, setTextSize reapplies it after every size change.
     */
    private String fontFamily;
    /**
     * Created at the end of initAttrs, so it is still null while the superclass constructor runs;
     * that is why every use checks it first.
     */
    protected RoundCornerHelper roundCornerHelper;

    public ComCompleteTextView(Context context) {
        super(context);
        initAttrs(context, null, 0);
    }

    public ComCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet, 0);
    }

    public ComCompleteTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttrs(context, attributeSet, i);
    }

    private void initAttrs(Context context, AttributeSet attributeSet, int i) {
        this.resources = context.getResources();
        // Without attributes no styled values are read and no typeface is set, but the helper
        // below is still created.
        if (attributeSet == null) {
            LogUtils.error("ComCompleteTextView", "init attrs is null");
        } else {
            try {
                // Passes the constructor's defStyleAttr with no default style resource.
                final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ComCompleteTextView, i, 0);
                if (obtainStyledAttributes != null) {
                    this.fontFamily = obtainStyledAttributes.getString(R.styleable.ComCompleteTextView_textTypeface);
                    this.titleTextSize = obtainStyledAttributes.
                            getDimensionPixelSize(R.styleable.ComCompleteTextView_padTitleTextSize, 0);
                    this.resultTextSize = obtainStyledAttributes.
                            getDimensionPixelSize(R.styleable.ComCompleteTextView_padResultTextSize, 0);
                    this.resultTextColor = obtainStyledAttributes.getColor(R.styleable.ComCompleteTextView_padResultTextColor, 0);
                    // Recycled at once because the values are already copied into fields.
                    obtainStyledAttributes.recycle();
                    try {
                        // Unit 0 below is pixels. Both sizes go through setTextSize, so when both
                        // are set the result size wins: a title of 40 and a result of 32 end at 32
                        // px.
                        if (SystemInfoUtils.isTabletDevice()) {
                            final int color = this.resultTextColor;
                            if (color != 0) {
                                setTextColor(color);
                            }
                            final int titleSize = this.titleTextSize;
                            if (titleSize != 0) {
                                setTextSize(0, titleSize);
                            }
                            final int resultSize = this.resultTextSize;
                            if (resultSize != 0) {
                                setTextSize(0, resultSize);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("ComCompleteTextView", "setTextAttribute", e);
                    }
                    // Applied after the size overrides, which have already reapplied the same
                    // typeface through the overridden setTextSize.
                    TextWeightManager.setHanYiTypeface(context, this, this.fontFamily);
                }
            } catch (Exception e2) {
                LogUtils.errorWithThrowable("ComCompleteTextView", "init error", e2);
            }
        }
        // Runs on every path, with or without attributes, so the helper exists once construction
        // finishes.
        RoundCornerHelper roundCornerHelper = new RoundCornerHelper(this);
        this.roundCornerHelper = roundCornerHelper;
        roundCornerHelper.initAttributes(context, attributeSet, i, 0);
    }

    public final void setCornerRadii(int i, int i2, int i3, int i4) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setCornerRadii(i, i2, i3, i4);
        }
    }

    /**
     * Both arguments are ignored; the helper's stroke is set with two zeros.
     */
    public final void clearCornerRadii(int i, int i2) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setStroke(0, 0);
        }
    }

    /**
     * Hands the grid listener to the helper as its grid rule.
     */
    @Override
    public final void bindModel(GridChangeListener gridChangeListener) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setGridRule(gridChangeListener);
        }
    }

    /**
     * Releasing only asks the helper to notify its grid layout; the helper stays attached to this
     * view.
     */
    @Override
    public final void release() {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.notifyGridLayout();
        }
    }

    @Override
    public final boolean isGridIndentShown() {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        return roundCornerHelper != null && roundCornerHelper.isGridIndentShown();
    }

    /**
     * The helper sees every event first, but only the superclass result decides whether the event
     * is consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Breakpoint callbacks come back to this view, whose onBreakPointChange does nothing.
     */
    @Override
    public final BreakPointListener getBreakPointChangeListener() {
        return this;
    }

    @Override
    public final GridContainer getGridContainer() {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            return roundCornerHelper.getGridDelegate();
        }
        return null;
    }

    /** Turns the helper's press animation on or off. */
    public final void setAnimEnabled(boolean enabled) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setAnimEnable(enabled);
        }
    }

    /**
     * The value is passed to the helper as its animation maximum alpha.
     */
    public final void setCornerRadius(float f) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setAnimMaxAlpha(f);
        }
    }

    public final void setBorderDrawable(Drawable drawable) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setBackgroundDrawable(drawable);
        }
    }

    /**
     * The int is handed to the helper as a background resource id.
     */
    public final void setBorderColor(int i) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setBackgroundResId(i);
        }
    }

    @Override
    public final void setGridIndentOpen(boolean z) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setGridIndentOpen(z);
        }
    }

    /**
     * Toggles the same helper flag as setAnimEnabled.
     */
    public void setShadowEnabled(boolean z) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setAnimEnable(z);
        }
    }

    /**
     * Forwards the flag to the helper's follow-system switch.
     */
    public final void setOutlineEnabled(boolean z) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setFollowSystem(z);
        }
    }

    /**
     * The weight setters do not update fontFamily, so a later setTextSize call puts the XML
     * typeface back when one was given.
     */
    public final void setTextWeightRegular() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_weight_400));
    }

    @Deprecated
    public final void setTextWeight50() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_50));
    }

    @Override
    public final void onBreakPointChange(BreakPoint breakPoint) {
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.onConfigurationChanged(configuration);
        }
    }

    /**
     * The helper draws its rounded background first, so the text drawn by the superclass lands on
     * top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.drawRoundCorner(canvas);
        }
        super.onDraw(canvas);
    }

    /**
     * Pushes the measured size to the helper and then asks it to re-evaluate the breakpoint with
     * this view as the source.
     */
    @Override
    protected void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setHeight(getMeasuredHeight());
            this.roundCornerHelper.setWidth(getMeasuredWidth());
            this.roundCornerHelper.notifyBreakPoint(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Hands the new visibility to the helper's window-visibility handler.
     */
    @Override
    protected void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.onWindowVisibilityChanged(i);
        }
    }

    public final void setTextWeightMedium() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_weight_500));
    }

    @Deprecated
    public final void setTextWeight55() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_55));
    }

    @Deprecated
    public final void setTextWeight60() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_medium));
    }

    public final void setTextWeightSemibold() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_weight_600));
    }

    /**
     * Every size change, including those made in initAttrs, reapplies the XML typeface when one
     * was given.
     */
    @Override
    public final void setTextSize(int i, float f) {
        super.setTextSize(i, f);
        if (!TextUtils.isEmpty(this.fontFamily)) {
            LogUtils.debug("ComCompleteTextView", "setTextSize");
            TextWeightManager.setHanYiTypeface(getContext(), this, this.fontFamily);
        }
    }

    @Deprecated
    public final void setTextWeightBold() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_bold));
    }

    @Deprecated
    public final void setTextWeight70() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_70));
    }

    @Deprecated
    public final void setTextWeight75() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_75));
    }

    @Deprecated
    public final void setTextWeight80() {
        TextWeightManager.setHanYiTypeface(getContext(), this, this.resources.getString(R.string.space_lib_text_font_80));
    }

    /**
     * Only switches off the helper's G2 rounding flag.
     */
    public final void resetIrregularRadius() {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setRoundG2Enable(false);
        }
    }

    /**
     * Sets the helper's background colour to i, gives the first and fourth corner arguments i2 and
     * i3 with the middle two at zero, and turns on clipped drawing. setWillNotDraw(false) lets
     * onDraw run, so the helper can paint even without a background drawable. Any exception is
     * logged without its stack trace.
     */
    public final void setIrregularRadius(int i, int i2, int i3) {
        try {
            RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
            if (roundCornerHelper != null) {
                roundCornerHelper.setBackgroundColor(i);
                this.roundCornerHelper.setCornerRadii(i2, 0, 0, i3);
                RoundCornerHelper roundCornerHelper2 = this.roundCornerHelper;
                if (roundCornerHelper2 != null) {
                    roundCornerHelper2.enableClipDraw();
                }
                setWillNotDraw(false);
            }
        } catch (Exception e) {
            LogUtils.error("ComCompleteTextView", "setIrregularRadius error");
        }
    }

    /**
     * Passes the flag to the helper's grid indent with a first argument of 1.
     */
    public final void setShadowVisible(boolean z) {
        RoundCornerHelper roundCornerHelper = this.roundCornerHelper;
        if (roundCornerHelper != null) {
            roundCornerHelper.setGridIndent(1, z);
        }
    }
}
