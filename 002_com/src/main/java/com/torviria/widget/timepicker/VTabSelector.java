/*
 * Shows a horizontal row of three underlined text tabs, of which the middle one is hidden at
 * construction. A click on an enabled tab selects it and then forwards the click to that tab's own
 * listener. Selecting a tab switches marquee scrolling and the underline animation between the
 * chosen tab and the rest, then reapplies the colors. The text colors come from the style, a color
 * resource or the global theme. The underline color comes from whichever VThemeIconUtils callback
 * fits the current system color mode.
 */
package com.torviria.widget.timepicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.Locale;

public class VTabSelector extends LinearLayout {
    private Context context;

    private VUnderlineTextView[] tabViews = new VUnderlineTextView[3];
    private ColorStateList textColors;
    private int tabWidth = LayoutParams.WRAP_CONTENT;
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    /**
     * Per-tab callbacks, run after the clicked tab has been selected.
     */
    private View.OnClickListener[] tabClickListeners = new View.OnClickListener[3];
    /**
     * A tab whose flag is false ignores clicks.
     */
    private boolean[] tabEnabled = new boolean[3];
    private int[] stateBuffer = new int[1];
    private boolean isOverseas;
    /**
     * Starts at -1 so the constructor's selectTab(0) is not skipped by the same-index check.
     */
    private int selectedIndex = -1;
    private int tabColor;
    private ColorStateList themedTextColors;
    private int[] tabHeights = new int[3];
    /**
     * Passed to VFontSizeLimitUtils to limit the tab text size.
     */
    private int fontSizeLevel = 6;

    /**
     * tab点击事件
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The clicked view is matched to its tab by equals; selection happens before the user
            // callback, so the callback already sees the new tab selected.
            for (int i = 0; i < 3; i++) {
                if (v.equals(tabViews[i]) && tabEnabled[i]) {
                    selectTab(i);
                    if (tabClickListeners[i] != null) {
                        tabClickListeners[i].onClick(v);
                    }
                    break;
                }
            }
        }

    };

    public VTabSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        VRomVersionUtils.getMergedRomVersion(context);
        // Overseas builds or merged ROM version 14 and up turn on the tab animation below.
        boolean newRom = VReflectionUtils.isOverSeas() || VRomVersionUtils.getMergedRomVersion(context) >= 14.0f;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VTabSelector,
                R.attr.vTabSelectorStyle, R.style.Vigour_VTabSelector);
        tabWidth = (int) ta.getDimension(R.styleable.VTabSelector_tabItemWidth, LayoutParams.WRAP_CONTENT);
        textColors = ta.getColorStateList(R.styleable.VTabSelector_tabTextColor);
        ta.recycle();

        // Global-theme colors for the selected and unselected states, used in place of the styled
        // list when a global theme is applied.
        themedTextColors = new ColorStateList(new int[][] {
                { android.R.attr.state_selected }, { -android.R.attr.state_selected } },
                new int[] {
                        VResUtils.getColor(context, VGlobalThemeUtils.getGlobalIdentifier(context,
                                "text_menu_color", "color", "vivo")),
                        VResUtils.getColor(context,
                                VGlobalThemeUtils.getGlobalIdentifier(context,
                                        "vigour_tmbsel_text_color_light", "color",
                                        "vivo")), });

        // Turns off baseline alignment, so the row does not align its tabs on their text
        // baselines.
        this.setBaselineAligned(false);
        for (int i = 0; i < 3; i++) {
            tabViews[i] = new VUnderlineTextView(context);
            TextView textView = tabViews[i].getTextView();
            if (textView != null && this.context != null) {
                VFontSizeLimitUtils.resetFontsizeIfneeded(this.context, textView,
                        fontSizeLevel);
            }
            tabViews[i].setOnClickListener(tabClickListener);
            tabEnabled[i] = true;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(tabWidth, tabHeight);
            boolean isZhCN = VStringUtils.equals("zh",
                    Locale.getDefault().getLanguage());
            // Languages other than Chinese get 12dp margins on both sides of each tab.
            if (!isZhCN) {
                lp.setMarginStart(VPixelUtils.dp2Px(this.context, 12f));
                lp.setMarginEnd(VPixelUtils.dp2Px(this.context, 12f));
            }
            this.addView(tabViews[i], lp);
            tabHeights[i] = tabHeight;
        }
        // The middle tab is hidden, so only the first and third show; it still gets colors and
        // animation calls.
        tabViews[1].setVisibility(View.GONE);
        this.isOverseas = newRom;
        for (int i = 0; i < 3; i++) {
            tabViews[i].setAnimationEnabled(newRom);
        }
        selectTab(0);
    }

    /**
     * 选中某个tab
     *
     * @param index  选中位置
     */
    public final void selectTab(int index) {
        // Selecting the current tab again does nothing, which also skips the color refresh.
        if (index == this.selectedIndex) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            VUnderlineTextView tab = tabViews[i];
            if (i == index) {
                stateBuffer[0] = android.R.attr.state_selected;
                tab.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tab.animateSelection(0);
            } else {
                stateBuffer[0] = -android.R.attr.state_selected;
                tab.setEllipsize(null);
                tab.animateSelection(8);
            }
        }
        // Colors are applied before selectedIndex is updated.
        updateTabColors(context);
        selectedIndex = index;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies colors after a configuration change, such as a switch to night mode, so they
        // match the new resources.
        updateTabColors(context);
    }

    private void updateTabColors(Context context) {
        ColorStateList baseTextColors = textColors != null ? textColors
                : context.getResources().getColorStateList(R.color.torviria_timepicker_tabselector_text_color_rom13_5);
        // The global theme, when applied, overrides the styled or resource color list.
        ColorStateList reusltTextColors = VGlobalThemeUtils.isApplyGlobalTheme(context) ? themedTextColors : baseTextColors;
        for (int i = 0; i < 3; i++) {
            tabViews[i].setSelectorColors(reusltTextColors);
        }
        // VThemeIconUtils chooses which callback runs; each one ends by setting the underline
        // color through applyColorToTabs.
        VThemeIconUtils.setSystemColorOS4(context, true, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setSystemColorRom13AndLess(float androidVersion) {
                boolean isGlobal = VGlobalThemeUtils.isApplyGlobalTheme(context);
                tabColor = isGlobal ? VResUtils.getColor(VTabSelector.this.context, VGlobalThemeUtils.getGlobalIdentifier(VTabSelector.this.context, "title_btn_text_defualt_normal_light", "color", "vivo")) : VThemeIconUtils.getThemeMainColor(context);
                applyColorToTabs(VTabSelector.this, tabColor);
                // On Android 13 or later, an enabled system color mode with a valid primary color
                // (-1 means none) overrides the theme color set just above.
                if (androidVersion >= 13.0F) {
                    boolean systemColorEnabled = VThemeIconUtils.isSystemColorModeEnable();
                    int systemColor = VThemeIconUtils.getSystemPrimaryColor();
                    if (systemColorEnabled && systemColor != -1) {
                        applyColorToTabs(VTabSelector.this, systemColor);
                    }
                }
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] colorList) {
                // Day mode uses the third entry of the system color list.
                applyColorToTabs(VTabSelector.this, colorList[2]);
            }

            @Override
            public void setSystemColorNightModeRom14(int[] colorList) {
                // Night mode: above ROM 14.0 the third color is overlaid with white, and otherwise
                // the second entry is used; if no color is found (-1), the underline keeps its
                // previous color.
                int color_hot = -1;
                if (VRomVersionUtils.isGreaterThanRom14_0(VTabSelector.this.context)) {
                    int color_normal = -1;
                    if (colorList != null && colorList.length > 2) {
                        color_normal = colorList[2];
                    }
                    if (color_normal != -1) {
                        color_hot = VThemeIconUtils.overlayColorWhite(color_normal);
                    }
                } else {
                    if (colorList != null && colorList.length > 1) {
                        color_hot = colorList[1];
                    }
                }
                if (color_hot != -1) {
                    applyColorToTabs(VTabSelector.this, color_hot);
                }
            }

            @Override
            public void setViewDefaultColor() {
                boolean isGlobal = VGlobalThemeUtils.isApplyGlobalTheme(context);
                tabColor = isGlobal ? VResUtils.getColor(VTabSelector.this.context, VGlobalThemeUtils.getGlobalIdentifier(VTabSelector.this.context, "title_btn_text_defualt_normal_light", "color", "vivo")) : VThemeIconUtils.getThemeMainColor(context);
                applyColorToTabs(VTabSelector.this, tabColor);
            }

            @Override
            public void setMyDynamicColor() {
                applyColorToTabs(VTabSelector.this, VThemeIconUtils.getMyDynamicColorByType(VTabSelector.this.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40));
            }

            @Override
            public void setMyDynamicColorNightMode() {
                applyColorToTabs(VTabSelector.this, VThemeIconUtils.getMyDynamicColorByType(VTabSelector.this.context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80));
            }
        });
    }

    /**
     * Static so the anonymous callbacks can pass the outer instance; it sets the underline color
     * of all three tabs, including the hidden one.
     */
    static void applyColorToTabs(VTabSelector vTabSelector, int color) {
        for (int i = 0; i < 3; i++) {
            vTabSelector.tabViews[i].setLineColor(color);
        }
    }
}
