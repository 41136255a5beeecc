/*
 * Renders a tab item as a styled button whose colors come from the theme. The constructor resolves
 * a context, picks normal and selected fill and text colors, sizes and pads the button, and hands
 * the four colors to setStateColors. setSelected then switches the font weight and the selected or
 * normal state on each selection change. setTextColor and setTextOffset only store values in
 * fields.
 */
package com.torviria.widget.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.button.VButton;

import tabstyle.TabItemStyleListener;

public class VTabItemButtonStyleImpl extends VButton implements TabItemStyleListener {
    private Context context;
    private int normalColor;
    private int normalTextColor;
    private TextView textView;
    private float textSize;
    private int selectedColor;
    private int themeColor;

    public VTabItemButtonStyleImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public final void setTextColor(ColorStateList textColors) {
        // Reads the enabled and enabled-selected colors from the list, falling back to the text
        // view's current color when a state has none. These replace normalColor and selectedColor
        // and leave normalTextColor untouched.
        this.normalColor = textColors.getColorForState(ENABLED_STATE_SET, this.textView.getCurrentTextColor());
        this.selectedColor = textColors.getColorForState(ENABLED_SELECTED_STATE_SET, this.textView.getCurrentTextColor());
    }

    @Override
    public final void setBold(boolean bold) {

    }

    @Override
    public final void setTextSize2(int type) {

    }

    @Override
    public final void setTextOffset(float offset, float selectOffset) {
        // Only the first argument is kept, stored as the text size; selectOffset is not used.
        this.textSize = offset;
    }

    @Override
    public final void setIconPadding(int padding) {

    }

    @Override
    public final void setMaxLines(int maxLines) {

    }

    @Override
    public final void setGravity(int gravity) {

    }

    public VTabItemButtonStyleImpl(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr, R.style.VTabItem_Button_Style);
        this.context = ctx;
        // Without a global theme, resources are resolved through a context chosen by ResMapManager
        // for the ROM version. ctx is then reassigned so every lookup below uses that context.
        if (!VGlobalThemeUtils.isApplyGlobalTheme(ctx)) {
            this.context = ResMapManager.byRomVer(ctx);
        }
        ctx = this.context;
        this.textView = getTextView();
        int item_normal_text_color = R.color.torviria_vtablayout_button_item_normal_text_color_rom15_0;
        int item_normal_color = R.color.torviria_vtablayout_button_item_normal_color_rom15_0;
        this.normalTextColor = VResUtils.getColor(ctx, item_normal_text_color);
        this.themeColor = VThemeIconUtils.getThemeMainColor(ctx);
        this.normalColor = VResUtils.getColor(ctx, item_normal_color);
        this.selectedColor = VViewUtils.colorPlusAlpha(this.themeColor, 0.15f);
        // Under a global theme, the theme color is read from the button resources. If it equals a
        // fixed reference color, the colors come from global identifiers with 0.2 alpha fills;
        // otherwise they come from the button's gray and alpha fill resources.
        if (VGlobalThemeUtils.isApplyGlobalTheme(ctx)) {
            this.themeColor = VResUtils.getColor(ctx, com.torviria.widget.button.R.color.torviria_button_fill_alpha_blue_text_color_rom13_0);
            if (this.themeColor == Color.parseColor("#579CF8")) {
                this.themeColor = VResUtils.getColor(ctx, VGlobalThemeUtils.getGlobalIdentifier(ctx, "title_btn_text_defualt_normal_light", "color", "vivo"));
                this.normalTextColor = VResUtils.getColor(ctx, VGlobalThemeUtils.getGlobalIdentifier(ctx, "text_menu_color", "color", "vivo"));
                this.selectedColor = VViewUtils.colorPlusAlpha(this.themeColor, 0.2f);
                this.normalColor = VViewUtils.colorPlusAlpha(this.normalTextColor, 0.2f);
            } else {
                this.normalTextColor = VResUtils.getColor(ctx, com.torviria.widget.button.R.color.torviria_button_fill_gray_text_color_rom13_0);
                this.normalColor = VResUtils.getColor(ctx, com.torviria.widget.button.R.color.torviria_button_fill_gray_color_rom13_0);
                this.selectedColor = VResUtils.getColor(ctx, com.torviria.widget.button.R.color.torviria_button_fill_alpha_blue_color_rom13_0);
            }
        }
        this.textSize = VResUtils.getDimensionPixelSize(ctx, R.dimen.torviria_vtablayout_button_item_normal_text_size);
        setStateColors(this.normalColor, this.selectedColor, this.normalTextColor, this.themeColor);
        // Pads get their own minimum width resource.
        setMinimumWidth(VResUtils.getDimensionPixelSize(ctx, VDeviceUtils.isPad() ? R.dimen.torviria_vtablayout_button_item_pad_min_width : R.dimen.torviria_vtablayout_button_item_min_width));
        setMinimumHeight(VResUtils.getDimensionPixelSize(ctx, R.dimen.torviria_vtablayout_button_item_min_height_rom16_0));
        applyButtonStyle();
        setClickable(false);
        applyTextStyle();
        refreshButton();
        int btnPadding = VResUtils.getDimensionPixelSize(ctx, R.dimen.torviria_vtablayout_button_item_padding_start_end);
        // Domestic style 16 pads all four sides equally; otherwise only start and end are set, and
        // the existing top and bottom padding is kept.
        if (VRomVersionUtils.isDomesticStyle16(ctx)) {
            setPaddingRelative(btnPadding, btnPadding, btnPadding, btnPadding);
        } else {
            setPaddingRelative(btnPadding, getPaddingTop(), btnPadding, getPaddingBottom());
        }
        // unit 0 is pixels
        setButtonTextSize(0, this.textSize);
        // Both the button and its inner text view are hidden from accessibility services, since
        // value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO.
        setImportantForAccessibility(2);
        this.textView.setImportantForAccessibility(2);
    }

    @Override
    public final void setSelected(boolean selected) {
        // prepareStateChange runs before any weight change, and super.setSelected runs last, after
        // the new state is applied.
        prepareStateChange();
        // Overseas builds use weights 600 and 400 for selected and unselected; other builds use 70
        // and 60. In both, prepareSelectedState must run before the weight is set.
        if (VRomVersionUtils.isOverSeas()) {
            if (selected) {
                prepareSelectedState();
                setFontWeight(600);
                applySelectedState();
            } else {
                setFontWeight(400);
                applyNormalState();
            }
        } else if (selected) {
            prepareSelectedState();
            setFontWeight(70);
            applySelectedState();
        } else {
            setFontWeight(60);
            applyNormalState();
        }
        super.setSelected(selected);
    }
}
