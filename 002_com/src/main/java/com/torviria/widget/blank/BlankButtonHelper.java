/*
 * Builds a VButton for a blank view, picks its style from an integer type code, and stores the
 * same object in its own field and in the inherited button field. The color setters choose between
 * an explicit color, a dynamic color, a global theme color and the theme main color. They always
 * apply the fill color, and apply the stroke color only in some branches, mostly when
 * VReflectionUtils.isOverSeas() returns false. The size and text setters forward to the button and
 * skip the call when it is null.
 */
package com.torviria.widget.blank;

import android.content.Context;
import android.view.View;

import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.VButton;

public final class BlankButtonHelper extends BlankButtonHolder {

    /**
     * Typed reference to the button built in the constructor; the inherited button field holds the
     * same object.
     */
    private VButton styledButton;

    public BlankButtonHelper(ContextBridge bridge, int type) {
        // Theme colors start enabled, so calling setButtonColor with a zero color falls through to
        // the theme lookups instead of doing nothing.
        this.themeColorEnabled = true;
        this.bridge = bridge;
        // Type 0 picks an oval stroke style by merged ROM version: 7.0 and above uses the pad or
        // phone variant, 6.0 up to 7.0 uses the plain style, and anything lower uses the 5.0
        // style, so version 6.5 selects VBlank_Button_Stroke_Oval.
        if (type == 0) {
            // rom版本向下兼容
            float RomVersion = VRomVersionUtils.getMergedRomVersion(this.bridge);
            styledButton = new VButton(
                    bridge,
                    null,
                    0,
                    RomVersion >= 7.0f ?
                            (VDeviceUtils.isPad() ? R.style.VBlank_Button_Stroke_Oval_pad_vos7_0 : R.style.VBlank_Button_Stroke_Oval_vos7_0) : (RomVersion >= 6.0f ? R.style.VBlank_Button_Stroke_Oval : R.style.VBlank_Button_Stroke_Oval_vos5_0));
        } else if (type == 1) {
            styledButton = new VButton(bridge, null, 0, com.torviria.widget.button.R.style.VButton_S);
        } else if (type == 2) {
            styledButton = new VButton(bridge, null, 0, com.torviria.widget.button.R.style.VButton_M);
        } else if (type == 3) {
            styledButton = new VButton(bridge, null, 0, com.torviria.widget.button.R.style.VButton_L);
        } else if (type == 4) {
            styledButton = new VButton(bridge, null, 0, com.torviria.widget.button.R.style.VButton_XL);
        } else if (type == 5) {
            styledButton = new VButton(bridge, null, 0, com.torviria.widget.button.R.style.VButton_PAD);
        } else {
            // Any type outside 0 to 5 falls back to the large style, and the draw type becomes 2
            // when isOverSeas returns true.
            styledButton = new VButton(bridge, null, 0, com.torviria.widget.button.R.style.VButton_L);
            if (VReflectionUtils.isOverSeas()) {
                styledButton.setDrawType(2);
            }
        }

        this.button = styledButton;

    }

    /**
     * When a global theme is applied and isOverSeas is false, a named color resource sets the
     * fill, and also the stroke when the draw type is 2; an identifier of 0 means no resource was
     * found and leaves the button unchanged. Otherwise a nonzero theme main color sets the fill,
     * and also the stroke when isOverSeas is false. A zero theme color changes nothing.
     */
    private void applyThemeColor() {
        ContextBridge bridge = this.bridge;
        Context ctx = bridge;
        int themeMainColor = VThemeIconUtils.getThemeMainColor(ctx);
        if (VGlobalThemeUtils.isApplyGlobalTheme(ctx) && !VReflectionUtils.isOverSeas()) {
            // The global theme lookup resolves against the bridge's base context rather than the
            // bridge itself.
            if (ctx != null) {
                ctx = bridge.getBaseContext();
            }
            int identifier = VGlobalThemeUtils.getGlobalIdentifier(ctx, "dialog_btn_text_normal_light", "color", "vivo");
            if (identifier != 0) {
                int color = ctx.getResources().getColor(identifier);
                if (styledButton.getDrawType() == 2) {
                    styledButton.setFillColor(color);
                    styledButton.setStrokeColor(color);
                } else {
                    styledButton.setFillColor(color);
                }
            }
        } else if (themeMainColor != 0) {
            styledButton.setFillColor(themeMainColor);
            if (!VReflectionUtils.isOverSeas()) {
                styledButton.setStrokeColor(themeMainColor);
            }
        }
    }

    /**
     * 【颜色】修改button颜色
     *
     * @param color 非0时直接使用该颜色；0时根据followSystemColor跟随我的动态色或系统主题色
     * @param followSystemColor 是否跟随系统颜色
     */

    public final void setButtonColor(int color, boolean followSystemColor) {
        // The color is always marked as custom and followSystemColor is recorded first. With theme
        // colors enabled, a zero color becomes the dynamic primary color only when
        // followSystemColor is true, dynamic color is enabled and isOverSeas is true; every other
        // zero case goes to applyThemeColor. With theme colors disabled, a zero color changes
        // nothing.
        if (styledButton != null) {
            styledButton.setCustomColorEnabled(true);
            styledButton.setFollowSystemColor(followSystemColor);
            if (themeColorEnabled) {
                if (color != 0) {
                    styledButton.setFillColor(color);
                    if (!VReflectionUtils.isOverSeas()) {
                        styledButton.setStrokeColor(color);
                    }
                } else {
                    if (!followSystemColor) {
                        applyThemeColor();
                    } else {
                        Context context = this.bridge;
                        if (VThemeIconUtils.isMyDynamicColorEnable(context) && VReflectionUtils.isOverSeas()) {
                            // On this dynamic color path only the fill is set, and the stroke
                            // keeps its previous color.
                            int privateColor = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
                            styledButton.setFillColor(privateColor);
                        } else {
                            applyThemeColor();
                        }
                    }
                }
            } else {
                if (color != 0) {
                    styledButton.setFillColor(color);
                    if (!VReflectionUtils.isOverSeas()) {
                        styledButton.setStrokeColor(color);
                    }
                }
            }
        }
    }

    /**
     * 【VButton】设置按钮类型
     */
    public final void setButtonType(int type) {
        if (styledButton != null) {
            styledButton.setButtonType(type);
        }
    }

    public final void setMinHeight(int height) {
        View view = styledButton;
        if (view != null) {
            view.setMinimumHeight(height);
        }
    }

    public final void setMinWidth(int width) {
        View view = styledButton;
        if (view != null) {
            view.setMinimumWidth(width);
        }
    }

    public final void setButtonText(CharSequence charSequence) {
        if (styledButton != null) {
            styledButton.setText(charSequence);
        }
    }

}
