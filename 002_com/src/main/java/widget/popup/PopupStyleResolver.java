package widget.popup;

import android.content.Context;

import androidx.annotation.RestrictTo;

import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.popup.R;

/**
 * 用于集中处理不同 ROM 版本间的样式差异逻辑。
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class PopupStyleResolver {

    /**
     * 获取选中item背景颜色
     *
     * @param context             popup对应上下文
     * @param currentRomVersion   当前rom版本
     * @param isRootViewUseVivoID 根布局是否使用了vivoID字体
     * @return 对应背景颜色
     */
    public static int resolveItemBackgroundColor(Context context, float currentRomVersion, boolean isRootViewUseVivoID) {
        // COS15版本(国内：15.0/海外：7.0)使用非globaltheme颜色对应值
        boolean isOosPopup = isRom15OrLater(currentRomVersion) && !isRootViewUseVivoID;
        // When the root view uses the vivoID font, the rom13_0 selector color is used even on ROM
        // 15 or later.
        int selectColor = VResUtils.getColor(context, isOosPopup ? R.color.torviria_vlistpopupwindow_item_background_selector_color_noglobaltheme_rom15_0 : R.color.torviria_vlistpopupwindow_item_background_selector_color_rom13_0);
        return selectColor;
    }

    /**
     * 判断当前 ROM 版本是否为 15.0（国内）或 7.0（海外）或更高。
     *
     * @param currentRomVersion 当前 ROM 版本号
     * @return true 表示 ROM 15（国内）或 7（海外）或更高，false 其他
     */
    private static boolean isRom15OrLater(float currentRomVersion) {
        // The threshold depends on region: 15.0 for non-overseas builds and 7.0 for overseas ones.
        // For example, 13.5 non-overseas gives false, and 7.0 overseas gives true.
        return (!VReflectionUtils.isOverSeas() && currentRomVersion >= 15.0f) || (VReflectionUtils.isOverSeas() && currentRomVersion >= 7.0f);
    }

    /**
     * 获取menu菜单背景颜色
     *
     * @param currentRomVersion 当前rom版本
     * @return 对应背景颜色资源ID
     */
    public static int resolveMenuBackgroundColor(float currentRomVersion) {
        // This returns a resource ID, not a resolved color as resolveShadowColor does. Callers
        // must resolve it themselves.
        return !isRom15OrLater(currentRomVersion) ? R.color.torviria_vlistpopupwindow_menu_background_rom13_0 : R.color.torviria_vlistpopupwindow_menu_background_rom15_0;
    }

    /**
     * 获取阴影效果颜色
     *
     * @param context           popup对应上下文
     * @param currentRomVersion 当前rom版本
     * @return 对应阴影效果颜色
     */
    public static int resolveShadowColor(Context context, float currentRomVersion) {
        int shadowColorResId = !isRom15OrLater(currentRomVersion) ? R.color.torviria_vlistpopupwindow_popup_background_shadow_color_rom13_0 : R.color.torviria_vlistpopupwindow_popup_background_shadow_color_rom15_0;
        return VResUtils.getColor(context, shadowColorResId);
    }

    /**
     * 获取与rom版本对应的偏移量（像素）
     *
     * @param context           popup对应上下文
     * @param currentRomVersion 当前rom版本
     * @return 对应偏移量
     */
    public static int resolveAnchorOffset(Context context, float currentRomVersion) {
        // The offset is 69 dp below the threshold and 76 dp from it on, converted to pixels for
        // the context's density.
        return VResUtils.dp2Px(context, !isRom15OrLater(currentRomVersion) ? 69 : 76);
    }

    /**
     * 获取阴影效果透明值
     *
     * @param currentRomVersion 当前rom版本
     * @return 对应阴影效果透明值
     */
    public static float[] resolveShadowAlphas(float currentRomVersion) {
        // The values are ordered {start, end}. The start is always 0; the end is 0.13 below the
        // threshold and 0.2 from it on.
        float[] shadowAlphas = new float[2];
        if (!isRom15OrLater(currentRomVersion)) {
            shadowAlphas[0] = 0;
            shadowAlphas[1] = 0.13f;
        } else {
            shadowAlphas[0] = 0;
            shadowAlphas[1] = 0.2f;
        }
        return shadowAlphas;
    }

    /**
     * 获取item分隔线高度
     *
     * @param context           popup对应上下文
     * @param currentRomVersion 当前rom版本
     * @return 对应分隔线高度
     */
    public static int resolveItemDividerHeight(Context context, float currentRomVersion) {
        // The rom13_5 dimension covers every version below the threshold, not just 13.5.
        int lineResId = isRom15OrLater(currentRomVersion) ? R.dimen.torviria_vlistpopupwindow_itemdivider_height_rom15_0 : R.dimen.torviria_vlistpopupwindow_itemdivider_height_rom13_5;
        return VResUtils.getDimensionPixelSize(context, lineResId);
    }

    /**
     * 获取item分隔线左右两边间距
     *
     * @param context           popup对应上下文
     * @param currentRomVersion 当前rom版本
     * @return 对应分隔线左右两边间距
     */
    public static int[] resolveDividerMargins(Context context, float currentRomVersion) {
        int startMarginResId = R.dimen.torviria_vlistpopupwindow_item_divider_margin_start_rom13_5;
        int endMarginResId = R.dimen.torviria_vlistpopupwindow_item_divider_margin_end_rom13_5;
        if (isRom15OrLater(currentRomVersion)) {
            startMarginResId = R.dimen.torviria_vlistpopupwindow_item_divider_margin_start_rom15_0;
            endMarginResId = R.dimen.torviria_vlistpopupwindow_item_divider_margin_end_rom15_0;
        }
        // The result is {start, end} in pixels.
        return new int[]{VResUtils.getDimensionPixelSize(context, startMarginResId), VResUtils.getDimensionPixelSize(context, endMarginResId)};
    }

    /**
     * 获取分组分隔线颜色
     *
     * @param context                 popup对应上下文
     * @param currentRomVersion       当前rom版本
     * @param mRarelyNeedsUseThemeId  根布局是否使用了vivoID字体
     * @return 对应背景颜色
     */
    public static int resolveGroupDividerColor(Context context, float currentRomVersion, boolean mRarelyNeedsUseThemeId) {
        // This uses the same rule as resolveItemBackgroundColor: the rom15_0 color is used only on
        // ROM 15 or later and only when the flag is false.
        boolean isOosPopup = isRom15OrLater(currentRomVersion) && !mRarelyNeedsUseThemeId;
        return VResUtils.getColor(context, isOosPopup ? R.color.torviria_vlistpopupwindow_group_divider_color_rom15_0 : R.color.torviria_vlistpopupwindow_group_divider_color_rom13_0);
    }

    /**
     * 获取普通分组分隔线颜色
     *
     * @param context                 popup对应上下文
     * @param mRarelyNeedsUseThemeId  根布局是否使用了vivoID字体
     * @return 对应背景颜色
     */
    public static int resolveNormalGroupDividerColor(Context context, boolean mRarelyNeedsUseThemeId) {
        // The ROM version is not consulted here. A true flag selects the rom13_0 color, and false
        // selects the normal rom15_0 one.
        boolean isOosPopup = mRarelyNeedsUseThemeId;
        return VResUtils.getColor(context, isOosPopup ? R.color.torviria_vlistpopupwindow_group_divider_color_rom13_0 : R.color.torviria_vlistpopupwindow_normal_group_divider_color_rom15_0);
    }
}
