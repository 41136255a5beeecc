/*
 * A VButton that reads day and night colours for text, stroke and fill, plus a button type, a
 * follow-change flag and a brand-colour key, from XML and applies them at construction. Colour
 * fields use -99 for "not set". applyButtonTextColor picks the night or day set and applies the
 * stroke colour when t() returns 2 and the fill colour when it returns 3. Buttons of the mid type
 * are resized by screen type on attach and on configuration change, and the colour set is
 * reapplied on every configuration change. O is overridden to record its argument as the day text
 * colour before passing it on.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torviria.widget.button.VButton;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.LibExtendHelper;

import app.cashier.ErrorLogUtil;

import textstyle.TextWeightManager;

import app.screen.ScreenSizeUtil;

import app.anim.TorviRiaUtils;

public class SpaceVButton extends VButton {

    /**
     * Compared with the space_lib_btn_type_mid string to decide whether the button resizes; null
     * never matches.
     */
    private String buttonType;
    /**
     * Defaults to true when the attribute is absent; false stops the mid-type resizing.
     */
    private boolean followChange = true;
    /**
     * Only the values "true" and "1" turn on the brand colour.
     */
    private String brandColorKey;
    private int textColor = -99;
    private int darkTextColor = -99;
    private int strokeColor = -99;
    private int darkStrokeColor = -99;
    private int fillColor = -99;
    private int darkFillColor = -99;
    private Context context;

    public SpaceVButton(Context context, int styleId) {
        // Built with no attributes, so initAttributes reads nothing from XML and only runs the
        // apply steps at its end.
        super(context, (AttributeSet) null, (int) 0, styleId);
        initAttributes(context, null);
    }

    public SpaceVButton(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);
        initAttributes(context, attrs);
    }

    public SpaceVButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // Indices 0, 1 and 2 follow this array's order: textColor, fillColor, strokeColor.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor, android.R.attr.fillColor, android.R.attr.strokeColor});
            if (a != null) {
                // A missing attribute leaves -99.
                textColor = a.getColor(0, -99);
                fillColor = a.getColor(1, -99);
                strokeColor = a.getColor(2, -99);
                a.recycle();
            }

            a = this.context.obtainStyledAttributes(attrs, R.styleable.ComCompleteTextView);
            if (a != null) {
                String typefaceName = a.getString(R.styleable.ComCompleteTextView_textTypeface);
                a.recycle();
                // The typeface is applied only when r() returns non-null.
                if (r() != null) {
                    TextWeightManager.setHanYiTypeface(this.context, r(), typefaceName);
                }
            }

            a = this.context.obtainStyledAttributes(attrs, R.styleable.SpaceViewStyle);
            if (a != null) {
                int setDarkModel = a.getInt(R.styleable.SpaceViewStyle_dark_model, -99);
                // Only non-negative values force night mode; the -99 default and other negatives
                // leave it alone.
                if (setDarkModel >= 0) {
                    LibExtendHelper.setViewNightMode(setDarkModel, this);
                }
                a.recycle();
            }

            a = this.context.obtainStyledAttributes(attrs, R.styleable.SpaceVButtonStyle);
            if (a != null) {
                buttonType = a.getString(R.styleable.SpaceVButtonStyle_buttonType);
                followChange = a.getBoolean(R.styleable.SpaceVButtonStyle_enableFollowChange, true);
                darkTextColor = a.getColor(R.styleable.SpaceVButtonStyle_dark_button_text_color, -99);
                darkStrokeColor = a.getColor(R.styleable.SpaceVButtonStyle_dark_button_text_stroke_color, -99);
                darkFillColor = a.getColor(R.styleable.SpaceVButtonStyle_dark_button_text_fill_color, -99);
                a.recycle();
            }

            a = this.context.obtainStyledAttributes(attrs, R.styleable.SpaceBrandStyle);
            if (a != null) {
                brandColorKey = a.getString(R.styleable.SpaceBrandStyle_support_change_brand_color);
                a.recycle();
            }
        }

        // The colours are applied first and applyBrandColor last, so its A call comes after any
        // A(fillColor) made by applyButtonTextColor.
        applyButtonTextColor();
        setFollowSystemColor(false);
        C(true);
        applyBrandColor();
    }

    private void applyButtonTextColor() {
        // This uses the context stored at construction.
        if (LibExtendHelper.isContextNightMode(context)) {
            try {
                if (darkTextColor != -99) {
                    // The night branch calls super.O directly, so the night colour is not written
                    // into textColor; the day branch calls the override, which stores it.
                    super.O(darkTextColor);
                }
                // When t() returns 2, the stroke colour applies; when it returns 3, the fill
                // colour applies; any other value changes only the text.
                if (t() == 2) {
                    if (darkStrokeColor != -99) {
                        M(darkStrokeColor);
                    }
                } else if (t() == 3) {
                    if (darkFillColor != -99) {
                        A(darkFillColor);
                    }
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("setDarkButtonText "), "SpaceVButton");
            }
        } else {
            try {
                if (textColor != -99) {
                    O(textColor);
                }
                if (t() == 2) {
                    if (strokeColor != -99) {
                        M(strokeColor);
                    }
                } else if (t() == 3) {
                    if (fillColor != -99) {
                        A(fillColor);
                    }
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("setButtonText "), "SpaceVButton");
            }
        }
    }

    @Override
    public final void O(int color) {
        // Storing the colour first means a later day-mode applyButtonTextColor reapplies the last
        // colour passed here, including tab text colours.
        textColor = color;
        super.O(color);
    }

    public final void setButtonText(CharSequence text) {
        setText(text);
    }

    /**
     * Fills the button with the colour.
     */
    public final void setButtonColor(int color) {
        setFillColor(color);
    }

    /**
     * All four are 0 until setTabColors runs, so setTabSelected before then applies 0, which is a
     * fully transparent colour.
     */
    private int tabNormalFill;
    private int tabSelectedFill;
    private int tabNormalText;
    private int tabSelectedText;

    /**
     * Colours of a button used as a tab (the search result tabs): fill and text, unselected and
     * selected. They take effect through setTabSelected.
     */
    public final void setTabColors(int normalFill, int selectedFill, int normalText, int selectedText) {
        tabNormalFill = normalFill;
        tabSelectedFill = selectedFill;
        tabNormalText = normalText;
        tabSelectedText = selectedText;
    }

    /**
     * Shows the button as the selected or an unselected tab, in the colours set by setTabColors.
     */
    public final void setTabSelected(boolean selected) {
        setSelected(selected);
        setFillColor(selected ? tabSelectedFill : tabNormalFill);
        // Because this goes through O, the tab text colour also becomes textColor and is restored
        // on a day-mode configuration change.
        O(selected ? tabSelectedText : tabNormalText);
    }

    public final void adjustMiddleButtonSize() {
        ViewGroup.LayoutParams layoutParam = getLayoutParams();
        // Without layout params, the method logs and changes nothing.
        if (layoutParam == null) {
            LogUtils.error("SpaceVButton", "adjustMiddleButtonSize null");
            return;
        }
        // Type 0 fills the parent width; types 1, 2 and 3 use dp264, dp310 and dp298, with dp42
        // height only for type 3; any other value is sized like type 1.
        int screenType = ScreenSizeUtil.getScreenTypeOrSmall(getContext(), true);
        if (screenType == 0) {
            layoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParam.height = getResources().getDimensionPixelSize(R.dimen.dp46);
        } else if (1 == screenType) {
            layoutParam.width = getResources().getDimensionPixelSize(R.dimen.dp264);
            layoutParam.height = getResources().getDimensionPixelSize(R.dimen.dp46);
        } else if (2 == screenType) {
            layoutParam.width = getResources().getDimensionPixelSize(R.dimen.dp310);
            layoutParam.height = getResources().getDimensionPixelSize(R.dimen.dp46);
        } else if (3 == screenType) {
            layoutParam.width = getResources().getDimensionPixelSize(R.dimen.dp298);
            layoutParam.height = getResources().getDimensionPixelSize(R.dimen.dp42);
        } else {
            layoutParam.width = getResources().getDimensionPixelSize(R.dimen.dp264);
            layoutParam.height = getResources().getDimensionPixelSize(R.dimen.dp46);
        }
        // The params are set again so the changed size takes effect.
        setLayoutParams(layoutParam);
    }

    /** The text colour used in night mode; shown at once when night mode is on. */
    public final void setDarkTextColor(int color) {
        darkTextColor = color;
        applyButtonTextColor();
    }

    /** The outline colour used in night mode (outlined buttons); shown at once in night mode. */
    public final void setDarkStrokeColor(int color) {
        darkStrokeColor = color;
        applyButtonTextColor();
    }

    public final void applyBrandColor() {
        // A null key or any other value skips the brand colour.
        if (brandColorKey != null && (brandColorKey.equals("true") || brandColorKey.equals("1"))) {
            A(TorviRiaUtils.getPrimaryThemeColor());
        }
    }

    public final void setBoldTextFont() {
        // All three font setters require r() to be non-null and use the context stored at
        // construction.
        if (r() != null) {
            TextWeightManager.setHanYiTypeface(context, r(), context.getResources().getString(R.string.space_lib_text_font_bold));
        }
    }

    public final void setTextFont70() {
        if (r() != null) {
            TextWeightManager.setHanYiTypeface(context, r(), context.getResources().getString(R.string.space_lib_text_font_70));
        }
    }

    public final void resetTextFont70() {
        if (r() != null) {
            TextWeightManager.setHanYiTypeface(context, r(), context.getResources().getString(R.string.space_lib_text_font_70));
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resizing happens only for the mid button type with followChange still true.
        if (TextUtils.equals(BaseApplication.getInstance().getString(R.string.space_lib_btn_type_mid), buttonType) && followChange) {
            adjustMiddleButtonSize();
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On every configuration change, the mid-type size is recomputed for the new screen and
        // then the day or night colours are reapplied.
        if (TextUtils.equals(BaseApplication.getInstance().getString(R.string.space_lib_btn_type_mid), buttonType) && followChange) {
            adjustMiddleButtonSize();
        }
        applyButtonTextColor();
    }
}
