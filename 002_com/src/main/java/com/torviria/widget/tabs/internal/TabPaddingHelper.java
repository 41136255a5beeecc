/*
 * Stores start and end paddings for three tab states (default, landscape and subtitle) and answers
 * lookups with a fallback value. loadPadding has to run first. It reads vtabMode, vtabPadding,
 * vtabPaddingStart and vtabPaddingEnd from XML, gives the parsed values to the state that matches
 * the mode, and fills the other two states from dimension resources. Until then, every getter
 * returns its default and clearPadding does nothing. Only slots 0 and 2 are ever filled, so slots
 * 1 and 3 stay 0 and always fall back to the default.
 */
package com.torviria.widget.tabs.internal;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.tabs.R;

/**
 * {@link VTabLayoutInternal} 的左右边距辅助类。
 */
public final class TabPaddingHelper {

    /**
     * 按下标保存的四个边距值，下标 0 为起始边距，下标 2 为末端边距。
     */
    private static final class PaddingValues {
        int[] values = new int[4];
    }

    private final VTabLayoutInternal tabLayout;
    /**
     * 默认模式下的边距值。
     */
    private PaddingValues defaultPadding;
    /**
     * 默认模式下横屏时的左右边距值。
     */
    private PaddingValues landscapePadding;
    /**
     * 副标题模式下的左右边距值。
     */
    private PaddingValues subtitlePadding;

    public TabPaddingHelper(VTabLayoutInternal tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * 按当前 tabMode 清除默认或副标题模式下指定位置的边距值。
     *
     * @param position 要清除的下标，取值 0 到 3。
     */
    final void clearPadding(int position) {
        // A tabMode of 0 selects defaultPadding, and any other mode selects subtitlePadding.
        // landscapePadding cannot be cleared through this method.
        PaddingValues paddingValues = tabLayout.tabMode == 0 ? defaultPadding : subtitlePadding;
        if (paddingValues == null) {
            return;
        }
        if (position >= 0 && position <= 3) {
            // Storing 0 makes later lookups of this slot return their default, since only values
            // above 0 count.
            paddingValues.values[position] = 0;
        }
    }

    /**
     * 按当前 tabMode 获取默认或副标题模式下指定位置的边距值。
     *
     * @param position     要获取的下标，取值 0 到 3。
     * @param defaultValue 设置值不存在或不大于 0 时返回的值。
     * @return {@code int} 边距值。
     */
    final int getPadding(int position, int defaultValue) {
        // Unlike getStatePadding, this ignores orientation, so landscapePadding is never returned
        // here.
        PaddingValues paddingValues = tabLayout.tabMode == 0 ? defaultPadding : subtitlePadding;
        if (paddingValues == null) {
            return defaultValue;
        }
        int value = 0;
        // 防越界
        if (position >= 0 && position <= 3) {
            value = paddingValues.values[position];
        }
        // For example, a stored 0 or a negative value returns defaultValue, while a stored 24
        // returns 24. Positions outside 0 to 3 also return defaultValue.
        if (value > 0) {
            return value;
        }
        return defaultValue;
    }

    /**
     * 根据模式和屏幕方向获取指定位置的边距值。
     *
     * @param position     要获取的下标，取值 0 到 3。
     * @param mode         tab 模式，为 0 时按屏幕方向在默认与横屏值中选择，否则取副标题模式的值。
     * @param orientation  屏幕方向。
     * @param defaultValue 设置值不存在或不大于 0 时返回的值。
     * @return {@code int} 边距值。
     */
    public final int getStatePadding(int position, int mode, int orientation, int defaultValue) {
        PaddingValues paddingValues;
        // Mode 0 in landscape reads landscapePadding. Mode 0 in portrait or an undefined
        // orientation reads defaultPadding. Any other mode reads subtitlePadding whatever the
        // orientation.
        if (mode == 0) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                paddingValues = landscapePadding;
            } else {
                paddingValues = defaultPadding;
            }
        } else {
            paddingValues = subtitlePadding;
        }
        if (paddingValues == null) {
            return defaultValue;
        }
        int value = 0;
        // 防越界
        if (position >= 0 && position <= 3) {
            value = paddingValues.values[position];
        }
        if (value > 0) {
            return value;
        }
        return defaultValue;
    }

    /**
     * 获取副标题模式下指定位置的边距值。
     *
     * @param position     要获取的下标，取值 0 到 3。
     * @param defaultValue 设置值不存在或不大于 0 时返回的值。
     * @return {@code int} 边距值。
     */
    final int getSubtitlePadding(int position, int defaultValue) {
        // Reads the subtitle values regardless of the layout's current tabMode.
        if (subtitlePadding == null) {
            return defaultValue;
        }
        int value = 0;
        // 防越界
        if (position >= 0 && position <= 3) {
            value = subtitlePadding.values[position];
        }
        if (value > 0) {
            return value;
        }
        return defaultValue;
    }

    /**
     * 从 xml 属性读取边距，并为其余模式填入资源中的默认值。
     */
    final void loadPadding(ContextBridge cbridge, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The style attribute and style resource are passed along, so theme and style values apply
        // when the XML leaves an attribute unset.
        TypedArray a = ResMapManager.obtainTypedArray(cbridge, attrs, R.styleable.VDesignTabLayout, defStyleAttr, defStyleRes);
        // The mode defaults to 1 when unset, which sends the XML paddings to subtitlePadding.
        int mode = a.getInt(R.styleable.VDesignTabLayout_vtabMode, 1);
        PaddingValues paddingValues = new PaddingValues();
        // vtabPadding is the fallback for both sides. For example, padding 16 with only paddingEnd
        // 8 set gives start 16 and end 8.
        int padding = a.getDimensionPixelSize(R.styleable.VDesignTabLayout_vtabPadding, 0);
        // 起始边距
        paddingValues.values[0] = a.getDimensionPixelSize(R.styleable.VDesignTabLayout_vtabPaddingStart, padding);
        // 末端边距
        paddingValues.values[2] = a.getDimensionPixelSize(R.styleable.VDesignTabLayout_vtabPaddingEnd, padding);
        // In mode 0, the XML values become the default state, and the landscape and subtitle
        // states come from resources.
        if (mode == 0) {
            defaultPadding = paddingValues;
            landscapePadding = new PaddingValues();
            int landscapePaddingValue = cbridge.getResources().getDimensionPixelSize(R.dimen.torviria_vtablayout_4_tab_padding_landscape);
            landscapePadding.values[0] = landscapePaddingValue;
            landscapePadding.values[2] = landscapePaddingValue;

            subtitlePadding = new PaddingValues();
            int subtitlePaddingValue = cbridge.getResources().getDimensionPixelSize(R.dimen.torviria_vtablayout_4_subtitle_tab_padding);
            subtitlePadding.values[0] = subtitlePaddingValue;
            subtitlePadding.values[2] = subtitlePaddingValue;
        } else {
            // In any other mode, the XML values become the subtitle state, and the default and
            // landscape states come from resources.
            subtitlePadding = paddingValues;
            defaultPadding = new PaddingValues();
            int paddingValue = cbridge.getResources().getDimensionPixelSize(R.dimen.torviria_vtablayout_4_subtitle_tab_scrollable_padding_rom14_0);
            defaultPadding.values[0] = paddingValue;
            defaultPadding.values[2] = paddingValue;

            landscapePadding = new PaddingValues();
            int landscapePaddingValue = cbridge.getResources().getDimensionPixelSize(R.dimen.torviria_vtablayout_4_tab_padding_landscape);
            landscapePadding.values[0] = landscapePaddingValue;
            landscapePadding.values[2] = landscapePaddingValue;
        }
        // The array is recycled once reading is done and must not be used after this.
        a.recycle();
    }

}
