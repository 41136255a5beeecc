/*
 * Builds the container view for a tips popup and colors and rounds its background according to a
 * chosen style. The constructor inflates a layout holding a background view (tipsLayout) and a
 * content area. Callers set the style, view holder, optional custom background color and fillet
 * limits, then call setSystemColorEnabled and updateFillet, which read those fields when they run.
 * setSystemColorEnabled passes VThemeIconUtils a callback whose methods each branch on style 0
 * (help), 1 (tool) or any other value. onConfigurationChanged repeats both calls, and
 * buildArrowPath traces an arrow with a rounded tip in the direction given by the background's
 * gravity.
 */
package com.torviria.widget.tipspopupwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;

import app.tips.TipsIconUtils;
import app.tips.TipsPopupWindow;
import app.tips.TipsViews;

/**
 * TipsPopupWindow的容器,在这里配置背景、圆角等属性
 */

public class VTipsContainer extends RelativeLayout {
    /**
     * Kept for resource lookups inside the color callbacks and for the static
     * updateHelpButtonColor, which reads it through the container it is given.
     */
    private final Context context;
    /**
     * Package-private so static helpers such as buildArrowPath can reach the arrow size and
     * gravity through a passed container.
     */
    VTipsLayout tipsLayout = null;//TipsPopupWindow的实际背景View
    private RelativeLayout contentLayout = null;//弹出框的内容

    /**
     * Remembered so onConfigurationChanged can pass the same flag again.
     */
    private boolean systemColorEnabled = true;//是否启用系统取色
    /**
     * Last value given to updateFillet, reused when the configuration changes.
     */
    private boolean filletEnabled = true;//是否启用圆角
    /**
     * Pixel radius written by updateFillet and handed to tipsLayout.setCornerRadius.
     */
    int filletRadius;//圆角的值
    private TipsViews viewHolder;
    /**
     * Read at the moment a color callback or updateFillet runs, so it must be set before those
     * calls. The default -1 selects primary dynamic colors and a 5dp corner.
     */
    private int style = -1;//根据style确定显示什么样式: 0 帮助, 1 工具, 其他为默认
    /**
     * Zero means no custom color, so fully transparent black (also 0) cannot be chosen as a custom
     * color. It is filled through the overridden setBackgroundColor.
     */
    private int customBackgroundColor = 0;//自定义背景色,当style==0时生效,未设置时沿用默认配置
    /**
     * Upper bound on the system fillet level in updateFillet. For example, a system level of 3
     * with this cap at 2 yields the 17dp radius.
     */
    private int maxFilletLevel = 2;//圆角最高等级
    private int iconStyle = 7;
    /**
     * -1 means no fixed radius. Once set, updateFillet copies the value straight into filletRadius
     * without dp2Px, so it counts as pixels while the other branches convert from dp.
     */
    private int fixedFilletRadius = -1;

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    public VTipsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VTipsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this container as root attaches the layout as children and returns the
        // container itself, so the lookups below search the inflated children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.torviria_tipspopupwindow_layout_rom13_5, this);
        tipsLayout = contentView.findViewById(R.id.tips_root);
        contentLayout = contentView.findViewById(R.id.tips_content);
    }

    public final VTipsLayout getTipsLayout() {
        return tipsLayout;
    }

    public final RelativeLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Takes effect only on the next updateFillet call.
     */
    public final void setFixedFilletRadius() {
        fixedFilletRadius = 24;
    }
    /**
     * Stores the flag, then builds a callback whose methods read style, customBackgroundColor,
     * viewHolder and tipsLayout when they are invoked, not when they are created.
     */
    public final void setSystemColorEnabled(boolean systemColorEnabled) {
        this.systemColorEnabled = systemColorEnabled;
        VThemeIconUtils.ISystemColorRom14 iSystemColorRom14 = new VThemeIconUtils.ISystemColorRom14() {

            @Override
            public void setSystemColorByDayModeRom14(int[] color) {
                // The color array needs at least seven entries, because index 6 is read.
                int backgroundColorLevel5 = color[6];
                int lineColorLevel3 = color[2];
                // Help style: a nonzero custom color paints both background and border; otherwise
                // the help resource colors are used.
                if (style == 0) {
                    if (tipsLayout != null) {
                        if (customBackgroundColor != 0) {
                            tipsLayout.setBackgroundColor(customBackgroundColor);
                            tipsLayout.setBorderColor(customBackgroundColor);
                        } else {
                            tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_background_color_rom14_0));
                            tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                        }
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                } else if (style == 1) {
                    // Tool style uses one fixed resource color. On SDK 34 and above the border and
                    // the parent get the same color, matching updateFillet, which clips that
                    // parent to an outline on the same SDK levels.
                    tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                    if (isSdkAtLeast34(VTipsContainer.this)) {
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        View parent = (View) getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        }
                    }
                    // The view holder is optional, so the title and close button are touched only
                    // when it and the view are present.
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                    }
                    if (viewHolder != null && viewHolder.getCloseButton() != null) {
                        // The exit icon is chosen by style inside TipsIconUtils.
                        TipsIconUtils.applyExitIcon(style, context, viewHolder.getCloseButton());
                    }
                }

            }

            @Override
            public void setSystemColorNightModeRom14(int[] color) {
                // Index 6 is the highest read here, so the array needs at least seven entries.
                int backgroundColorLevel5 = color[6];
                int lineColorLevel3 = color[2];
                int textColorLevel1 = color[1];
                if (style == 0) {
                    if (tipsLayout != null) {
                        if (customBackgroundColor != 0) {
                            tipsLayout.setBackgroundColor(customBackgroundColor);
                            tipsLayout.setBorderColor(customBackgroundColor);
                        } else {
                            tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_background_color_rom14_0));
                            tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                        }
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                } else if (style == 1) {
                    tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                    if (isSdkAtLeast34(VTipsContainer.this)) {
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        View parent = (View) getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        }
                    }
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                    }
                    if (viewHolder != null && viewHolder.getCloseButton() != null) {
                        TipsIconUtils.applyExitIcon(style, context, viewHolder.getCloseButton());
                    }
                }
            }

            @Override
            public void setSystemColorRom13AndLess(final float currentVersion) {
                // Path for ROM 13 and earlier, which receives the current version as a float.
                if (style == 0) {
                    if (customBackgroundColor != 0) {
                        tipsLayout.setBackgroundColor(customBackgroundColor);
                        tipsLayout.setBorderColor(customBackgroundColor);
                    } else {
                        tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_background_color_rom14_0));
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                    if (currentVersion >= 13.0f) {
                        boolean systemColorEnabled = VThemeIconUtils.isSystemColorModeEnable();
                        int systemVibrantColor = VThemeIconUtils.getSystemPrimaryColor();
                        // A primary color of -1 is treated like system color mode being off.
                        if (!systemColorEnabled || systemVibrantColor == -1) {
                            return;
                        }
                    }

                } else if (style == 1) {
                    // Same tool-style painting as the day and night callbacks, including the SDK
                    // 34 parent coloring.
                    tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                    if (isSdkAtLeast34(VTipsContainer.this)) {
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        View parent = (View) getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        }
                    }
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                    }
                    if (viewHolder != null && viewHolder.getCloseButton() != null) {
                        TipsIconUtils.applyExitIcon(style, context, viewHolder.getCloseButton());
                    }
                }
            }

            @Override
            public void setViewDefaultColor() {

                // Only this default-color path refreshes the help button color for the help style.
                if (style == 0) {
                    if (customBackgroundColor != 0) {
                        tipsLayout.setBackgroundColor(customBackgroundColor);
                        tipsLayout.setBorderColor(customBackgroundColor);
                    } else {
                        tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_background_color_rom14_0));
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                    // Chooses the help button color resource from ROM style and region.
                    updateHelpButtonColor(VTipsContainer.this);
                } else if (style == 1) {
                    tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                    if (isSdkAtLeast34(VTipsContainer.this)) {
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        View parent = (View) getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        }
                    }
                    if (viewHolder != null && viewHolder.getCloseButton() != null) {
                        TipsIconUtils.applyExitIcon(style, context, viewHolder.getCloseButton());
                    }
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                    }
                }
            }

            @Override
            public void setMyDynamicColorNightMode() {
                // Runs the interface's default implementation first, then applies the colors below
                // on top of it.
                VThemeIconUtils.ISystemColorRom14.super.setMyDynamicColorNightMode();
                VLogUtils.d("VTipsContainer", "setMyDynamicColor");
                // Night help style keeps the resource background unless a custom color is set, and
                // colors the title with the neutral index-90 dynamic color.
                if (style == 0) {
                    int colorContent = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_20);
                    int colorTitle = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);
                    int colorAction = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
                    if (customBackgroundColor != 0) {
                        tipsLayout.setBackgroundColor(customBackgroundColor);
                        tipsLayout.setBorderColor(customBackgroundColor);
                    } else {
                        tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_background_color_rom14_0));
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(colorTitle);
                    }

                }
                // A separate if rather than else-if, but the style values are exclusive, so at
                // most one branch runs.
                if (style == 1) {
                    tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                    if (isSdkAtLeast34(VTipsContainer.this)) {
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        View parent = (View) getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        }
                    }
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                    }
                }

                // In night mode only exactly -1 gets primary colors: background and border use
                // primary index 80 and the title primary index 20. Style values other than 0, 1
                // and -1 leave the colors unchanged here, while setMyDynamicColor's else branch
                // covers them.
                if (style == -1) {
                    // 设置背景颜色为主色
                    int colorPrimary = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
                    // 设置标题文字颜色为主色
                    int colorTitle = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_20);
                    if (tipsLayout != null) {
                        tipsLayout.setBackgroundColor(colorPrimary);
                        tipsLayout.setBorderColor(colorPrimary);
                    }
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(colorTitle);
                    }

                }
            }

            @Override
            public void setMyDynamicColor() {
                VLogUtils.d("VTipsContainer", "setMyDynamicColor");
                if (style == 0) {
                    // In day mode the help background is the neutral index-10 dynamic color unless
                    // a custom color is set. The border keeps the help stroke resource color.
                    int colorContent = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_10);

                    int colorTitle = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_NEUTRAL, VThemeIconUtils.MY_INDEX_90);

                    int colorAction = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
                    if (customBackgroundColor != 0) {
                        tipsLayout.setBackgroundColor(customBackgroundColor);
                        tipsLayout.setBorderColor(customBackgroundColor);
                    } else {
                        tipsLayout.setBackgroundColor(colorContent);
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }

                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(colorTitle);
                    }

                } else if (style == 1) {

                    tipsLayout.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                    if (isSdkAtLeast34(VTipsContainer.this)) {
                        tipsLayout.setBorderColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        View parent = (View) getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0));
                        }
                    }
                    if (viewHolder != null && viewHolder.getTitleView() != null) {
                        viewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                    }

                } else {
                    // 设置背景颜色为主色
                    int colorPrimary = VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
                    if (tipsLayout != null) {
                        tipsLayout.setBackgroundColor(colorPrimary);
                        tipsLayout.setBorderColor(colorPrimary);
                    }
                }
            }
        };
        // Hands the flag and the callback to VThemeIconUtils, so the callback methods above run
        // there and not here.
        VThemeIconUtils.setSystemColorOS4(context, systemColorEnabled, iSystemColorRom14);
    }

    /**
     * Picks the radius by priority. A fixed radius wins, then style -1 gets 5dp, then older ROMs
     * (domestic below 14, overseas below 7) get 12dp, then domestic style 15 defers to
     * VThemeIconUtils. All other cases map the capped system level: 3 gives 24dp, 2 gives 17dp, 0
     * gives 4dp, and any other level gives 12dp. A disabled fillet also gives 12dp.
     */
    public final void updateFillet(boolean enable) {
        filletEnabled = enable;
        if (fixedFilletRadius != -1){
            filletRadius = fixedFilletRadius;
        }else {
            if (style == -1) {
                // The default style ignores the system fillet level and the enable flag.
                filletRadius = TipsPopupWindow.dp2Px(context, 5);
            } else if ((!VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) < 14.0f) ||
                    (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) < 7.0f)) {
                filletRadius = TipsPopupWindow.dp2Px(context, 12);
            } else if (VRomVersionUtils.isDomesticStyle15(context)) {
                // The enable flag and the level cap are passed through, so the library decides the
                // radius for this style.
                filletRadius = VThemeIconUtils.getFilletByStyle(context, 100, filletEnabled, maxFilletLevel);
            } else {
                if (filletEnabled) {
                    int level = VThemeIconUtils.getSystemFilletLevel();
                    // Example: system level 3 with maxFilletLevel 2 becomes 2, which selects 17dp
                    // below.
                    if (level > maxFilletLevel) {
                        level = maxFilletLevel;
                    }
                    switch (level) {
                        case 3: {
                            filletRadius = TipsPopupWindow.dp2Px(context, 24);
                            break;
                        }
                        case 2: {
                            filletRadius = TipsPopupWindow.dp2Px(context, 17);
                            break;
                        }
                        case 0: {
                            filletRadius = TipsPopupWindow.dp2Px(context, 4);
                            break;
                        }
                        // Covers level 1 and any unexpected value, including negatives.
                        default: {
                            filletRadius = TipsPopupWindow.dp2Px(context, 12);
                            break;
                        }
                    }
                } else {
                    // With fillets disabled the radius stays at the 12dp base, not at 0.
                    filletRadius = TipsPopupWindow.dp2Px(context, 12);
                }
            }
        }
        // tipsLayout must already be inflated, and the radius applies in pixels.
        tipsLayout.setCornerRadius(filletRadius);

        // On API 34 and above the parent, if attached, is clipped to an outline built from this
        // container. Before attachment getParent is null and no clip is set until updateFillet
        // runs again, for example from onConfigurationChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            View parent = (View) getParent();
            if (parent != null) {
                parent.setOutlineProvider(new ContainerOutlineProvider(this));
                parent.setClipToOutline(true);
            }
        }
    }

    /**
     * Appends an open arrow outline to the caller's path. degree is half the apex angle,
     * atan((arrowWidth/2)/arrowHeight), and the tip is rounded by an arc whose straight sides stop
     * 3px from the point. Example: width 20 and height 10 give 45 degrees, radius = 3/sin = about
     * 4.243, and arcTop = 3 - (4.243 - 3.0) = about 1.757, so the up arrow's arc sweeps 90 degrees
     * starting at 225.
     */
    static void buildArrowPath(VTipsContainer tempRef, Path path, PointF point, View decorView) {
        // Kept in degrees because Path.arcTo takes its start and sweep angles in degrees.
        final double degree = Math.toDegrees(Math.atan(tempRef.tipsLayout.getArrowWidth() / 2f / tempRef.tipsLayout.getArrowHeight()));
        final double radian = Math.toRadians(degree);
        final double sinValue = Math.sin(radian);
        final double cosValue = Math.cos(radian);
        final double radius = 3f / sinValue;
        final double arcTop = 3f - (radius - cosValue * radius);
        // Gravity is tested as top, bottom, left, then right, and the first match wins. A gravity
        // carrying both vertical bits, such as fill-vertical, takes the top case. If nothing
        // matches, the path is left unchanged.
        if ((tempRef.tipsLayout.getGravity() & Gravity.TOP) == Gravity.TOP) {
            // 箭头向上
            path.moveTo(point.x - tempRef.tipsLayout.getArrowWidth() / 2f, tempRef.tipsLayout.getArrowHeight());
            path.lineTo(point.x - 3f, point.y + 3f);
            // The arc box is 2*radius wide and centered on point.x. It sweeps symmetrically around
            // 270 degrees, the topmost direction.
            path.arcTo(
                    (float) (point.x - radius), (float) arcTop,
                    (float) (point.x + radius), (float) (arcTop + radius * 2),
                    (float) (270f - degree), (float) (degree * 2),
                    false
            );
            path.lineTo(point.x + 3f, point.y + 3f);
            path.lineTo(point.x + tempRef.tipsLayout.getArrowWidth() / 2f, tempRef.tipsLayout.getArrowHeight());
        } else if ((tempRef.tipsLayout.getGravity() & Gravity.BOTTOM) == Gravity.BOTTOM) {
            // 箭头向下
            path.moveTo(point.x - tempRef.tipsLayout.getArrowWidth() / 2f, point.y - tempRef.tipsLayout.getArrowHeight());
            path.lineTo(point.x - 3f, point.y - 3f);
            path.arcTo(
                    (float) (point.x - radius), (float) (point.y - arcTop - radius * 2),
                    (float) (point.x + radius), (float) (point.y - arcTop),
                    (float) (90f - degree), (float) (degree * 2),
                    false
            );
            path.lineTo(point.x + 3f, point.y - 3f);
            path.lineTo(point.x + tempRef.tipsLayout.getArrowWidth() / 2f, point.y - tempRef.tipsLayout.getArrowHeight());
        } else if ((tempRef.tipsLayout.getGravity() & Gravity.LEFT) == Gravity.LEFT) {
            // 箭头向左
            path.moveTo(tempRef.tipsLayout.getArrowHeight(), point.y - tempRef.tipsLayout.getArrowWidth() / 2f);
            path.lineTo(point.x + 3f, point.y - 3f);
            path.arcTo(
                    (float) (point.x + arcTop), (float) (point.y - radius),
                    (float) (point.x + arcTop + radius * 2), (float) (point.y + radius),
                    (float) (180f - degree), (float) (degree * 2),
                    false
            );
            path.lineTo(point.x + 3f, point.y + 3f);
            path.lineTo(tempRef.tipsLayout.getArrowHeight(), point.y + tempRef.tipsLayout.getArrowWidth() / 2f);
        } else if ((tempRef.tipsLayout.getGravity() & Gravity.RIGHT) == Gravity.RIGHT) {
            // 箭头向右
            path.moveTo(decorView.getWidth() - tempRef.tipsLayout.getArrowHeight(), point.y - tempRef.tipsLayout.getArrowWidth() / 2f);
            path.lineTo(point.x - 3f, point.y - 3f);
            path.arcTo(
                    (float) (point.x - arcTop - radius * 2), (float) (point.y - radius),
                    (float) (point.x - arcTop), (float) (point.y + radius),
                    (float) -degree, (float) (degree * 2),
                    false
            );
            path.lineTo(point.x - 3f, point.y + 3f);
            path.lineTo(decorView.getWidth() - tempRef.tipsLayout.getArrowHeight(), point.y + tempRef.tipsLayout.getArrowWidth() / 2f);
        }
    }

    /**
     * Re-applies corners and then colors with the remembered flags, so changes such as a
     * night-mode switch recolor and reshape the popup.
     */
    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFillet(filletEnabled);
        setSystemColorEnabled(systemColorEnabled);
    }

    /**
     * Checks only the running SDK level (34 is UPSIDE_DOWN_CAKE), the same threshold updateFillet
     * uses. The container argument is not read.
     */
    static boolean isSdkAtLeast34(VTipsContainer tempRef) {
        return Build.VERSION.SDK_INT >= 34;
    }

    /**
     * Takes effect on the next updateFillet call.
     */
    public final void setMaxFilletLevel(int maxFilletLevel) {
        this.maxFilletLevel = maxFilletLevel;
    }

    /**
     * Neither recolors nor reshapes. Call setSystemColorEnabled or updateFillet afterwards.
     */
    public final void setStyle(int style) {
        this.style = style;
    }

    /**
     * Gives the callbacks access to the title and close button. Until it is set, those views are
     * skipped.
     */
    public final void setViewHolder(TipsViews tipsViews) {
        this.viewHolder = tipsViews;
    }

    /**
     * Does not call super, so the container's own background is never painted. The value is only
     * stored for the help style, and passing 0 clears it.
     */
    @Override
    public final void setBackgroundColor(int color) {
        this.customBackgroundColor = color;
    }

     /**
      * Starts from the ROM 14 help button color, switches to the ROM 15 resource on domestic style
      * 16, and to the overseas resource below version 7. It then resolves the chosen resource id
      * through VResUtils.
      */
     static void updateHelpButtonColor(VTipsContainer container) {
        int checkboxBgColor = R.color.torviria_vtipspopupwindow_help_btn_color_rom14_0;
        Context context = container.context;
        if (VRomVersionUtils.isDomesticStyle16(context)) {
            checkboxBgColor = R.color.torviria_vtipspopupwindow_help_btn_color_rom15_0;
        } else if (VReflectionUtils.isOverSeas() && VRomVersionUtils.getMergedRomVersion(context) < 7.0) {
            checkboxBgColor = R.color.torviria_vtipspopupwindow_help_btn_color_vos6_0;
        }
        int finalColor = VResUtils.getColor(context, checkboxBgColor);
    }

}
