/*
 * A TextView that reads a day colour, a night colour, a font-level cap and a night-model flag from
 * XML and then applies the cap and the colour for the current mode. The value -99 stands for "not
 * set" in every colour and level field. Colours are applied again on a configuration change and
 * when the view becomes visible, but only when both day and night colours are set. The overridden
 * setTextColor writes both fields, so a colour set from code survives those later reapplications.
 * The weight helpers each choose a typeface name resource and pass it to TextWeightManager.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.f_2;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.ComCompleteTextView;

import app.display.FontSizeUtil;

import app.cashier.ErrorLogUtil;

import app.device.SystemInfoUtils;
import textstyle.TextWeightManager;

public class SpaceTextView extends ComCompleteTextView {

    private Context context;
    /**
     * A real colour whose int value is -99 (0xFFFFFF9D) cannot be told apart from "not set".
     */
    protected int defaultTextColor = -99;
    protected int darkTextColor = -99;
    private int nightModel = -99;
    /**
     * Stays 0 when there are no attributes, and becomes -99 when the attribute is missing;
     * applyFontLevel acts only on 1 and above.
     */
    private int maxFontLevel;
    /**
     * Records whether the current size has already been divided by the font scale, so
     * setFixedTextSize knows which way to convert.
     */
    private boolean fixedTextSize;
    private boolean useBackgroundLastAlpha;

    public SpaceTextView(@NonNull Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SpaceTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SpaceTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // This runs before the attrs check, so views built in code also lose the font padding.
        setIncludeFontPadding(false);
        // With no attributes, no colour, cap or night model is read or applied, and the text keeps
        // the superclass colour.
        if (attrs == null) {
            LogUtils.error("SpaceTextView", "init attrs is null");
            return;
        }
        /* 获取原生属性 */
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor});
        if (a != null) {
            defaultTextColor = a.getColor(0, -99);
            a.recycle();
        }

        a = context.obtainStyledAttributes(attrs, R.styleable.SpaceViewStyle);
        if (a != null) {
            maxFontLevel = a.getInt(R.styleable.SpaceViewStyle_font_max_level, -99);
            nightModel = a.getInt(R.styleable.SpaceViewStyle_night_model_by_rf, -99);
            darkTextColor = a.getColor(R.styleable.SpaceViewStyle_dark_text_color, -99);
            a.recycle();
        }

        // The font cap is applied first, then any forced night mode, then the colour.
        applyFontLevel();
        // Night mode is forced only when the attribute was given.
        if (nightModel != -99) {
            LibExtendHelper.setViewNightMode(nightModel, this);
        }
        applyTextColor();
    }

    /**
     * With fixed on, the text keeps the size it has at font scale 1 whatever the system font size
     * is: the scaled size is divided by the scale once.
     */
    public final void setFixedTextSize(boolean fixed) {
        // The size is converted only when the flag actually flips, so repeated calls do not
        // compound. At fontScale 1.3, turning it on changes a 26px size to 20px, and turning it
        // off changes 20px back to 26px.
        if (fixed != fixedTextSize) {
            float scale = getResources().getConfiguration().fontScale;
            // A zero or negative scale skips the conversion, but the flag is still stored below.
            if (scale > 0f) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fixed ? getTextSize() / scale : getTextSize() * scale);
            }
        }
        fixedTextSize = fixed;
    }

    protected final void applyFontLevel() {
        // The default 0 and the unset -99 both leave the size unrestricted.
        if (this.maxFontLevel >= 1) {
            FontSizeUtil.restrictViewFontSize(this, maxFontLevel);
        }
    }

    protected final void applyTextColor() {
        // The night colour is used only when it is set and the context is in night mode; every
        // other case takes the day branch.
        if (darkTextColor != -99 && LibExtendHelper.isContextNightMode(getContext())) {
            try {
                super.setTextColor(darkTextColor);
            } catch (Exception e) {
                // A failing setTextColor is logged and swallowed, so view setup continues.
                ErrorLogUtil.logError(e, new StringBuilder("setDarkText "), "SpaceTextView");
            }
        } else {
            try {
                // Opaque black is the fallback when no day colour was read.
                if (defaultTextColor != -99) {
                    super.setTextColor(defaultTextColor);
                } else {
                    // 设置为原生默认黑色
                    super.setTextColor(0xFF000000);
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("setText "), "SpaceTextView");
            }
        }
    }

    /**
     * Applies the font size limit and the day or night colour again, for a view whose colours or
     * size were set from code.
     */
    public final void applyTextStyle() {
        applyFontLevel();
        applyTextColor();
    }

    /**
     * Turns the press fade (the round-corner helper's touch animation) on or off for this view,
     * whatever its layout attributes chose.
     */
    public final void setForcePressAlpha(boolean force) {
        setAnimEnabled(force);
    }

    /**
     * With use on, a background set later (a follow button switching its state background) keeps
     * the alpha the current background has.
     */
    public final void setUseBackgroundLastAlpha(boolean use) {
        useBackgroundLastAlpha = use;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        Drawable last = getBackground();
        // Requiring last != background means setting the same drawable again leaves its alpha
        // alone. mutate() keeps the alpha change from reaching other drawables that share its
        // state. For example, if the old background has alpha 128, the new one also gets 128.
        if (useBackgroundLastAlpha && last != null && background != null && last != background) {
            background.mutate().setAlpha(last.getAlpha());
        }
        super.setBackgroundDrawable(background);
    }

    public final void setDarkTextColor(int color) {
        // This only stores the colour. It appears when applyTextColor next runs: through
        // applyTextStyle or setColors, or on a configuration change or on becoming visible if a
        // day colour is also set.
        darkTextColor = color;
    }

    /**
     * Day and night colours together; the one for the current mode is shown at once and again on
     * each configuration change.
     */
    public final void setColors(int dayColor, int darkColor) {
        defaultTextColor = dayColor;
        darkTextColor = darkColor;
        applyTextColor();
    }

    private void applyFontWeight(int fontRes) {
        // Every weight helper below goes through this method, which passes the string value of the
        // resource as the typeface name.
        TextWeightManager.setHanYiTypeface(getContext(), this, getResources().getString(fontRes));
    }

    public final void applyNormalFont() {
        // The normal weight, which many of the style methods below share.
        applyFontWeight(R.string.space_lib_text_font_55);
    }

    /** The plain weight, for text built in code with no weight of its own. */
    public final void applyFontWeight() {
        applyNormalFont();
    }

    public final void applyMediumFont() {
        // Weight 500.
        applyFontWeight(R.string.space_lib_text_font_weight_500);
    }

    public final void applyBoldStyle() {
        // The bold typeface.
        applyFontWeight(R.string.space_lib_text_font_bold);
    }

    /** Titles are semibold. */
    public final void applyTitleStyle() {
        applyFontWeight(R.string.space_lib_text_font_weight_600);
    }

    /** A selected tab or index title: semibold, like a title. */
    public final void applySelectedStyle() {
        applyFontWeight(R.string.space_lib_text_font_weight_600);
    }

    /** An unselected tab or index title: back to the normal weight. */
    public final void applyUnselectedStyle() {
        applyNormalFont();
    }

    /** Subtitles, body, labels, hints and default text use the normal weight. */
    public final void applySubtitleStyle() {
        applyNormalFont();
    }

    public final void applyBodyStyle() {
        applyNormalFont();
    }

    public final void applyLabelStyle() {
        applyNormalFont();
    }

    public final void applyLabelTextStyle() {
        applyNormalFont();
    }

    public final void applyHintTextStyle() {
        applyNormalFont();
    }

    public final void applyDefaultStyle() {
        applyNormalFont();
    }

    public final void applyBrandTextColor() {
        // This uses the context stored at construction. It picks one of four colours by night mode
        // and by the device model check, and because it goes through this class's setTextColor, it
        // overwrites both the day and night colours.
        if (LibExtendHelper.isContextNightMode(context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                this.setTextColor(context.getResources().getColor(R.color.color_F1BB30));
            } else {
                this.setTextColor(context.getResources().getColor(R.color.color_546fff));
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                this.setTextColor(context.getResources().getColor(R.color.color_F0B419));
            } else {
                this.setTextColor(context.getResources().getColor(R.color.color_415fff));
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only views with both colours set are refreshed; a view with just one keeps whatever
        // colour it is showing.
        if (defaultTextColor != -99 && darkTextColor != -99) {
            applyTextColor();
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // f_2.d is called only on Android 8.0 (API 26) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            f_2.d(info);
        }
        // The accessibility text is the view's text when it is non-empty; otherwise the hint is
        // used, which may be null.
        if (getText() != null && !TextUtils.isEmpty(getText().toString())) {
            info.setText(getText());
        } else {
            info.setText(getHint());
        }
    }

    @Override
    protected final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Colours are reapplied only on becoming VISIBLE, under the same both-colours condition as
        // a configuration change.
        if (visibility == View.VISIBLE) {
            if (defaultTextColor != -99 && darkTextColor != -99) {
                applyTextColor();
            }
        }
    }

    @Override
    public final void setTextColor(int color) {
        // Both fields are set to the same colour, so a later applyTextColor in either mode shows
        // it; use setColors to keep day and night apart.
        defaultTextColor = color;
        darkTextColor = color;
        super.setTextColor(color);
    }
}
