/*
 * Maps the screen type from ScreenSizeUtil to a grid column count: type 1 gives 3, type 2 gives 6,
 * and any other value gives 8.
 */
package app.space.ui;

import android.content.Context;

import androidx.annotation.Nullable;

import app.screen.ScreenSizeUtil;

/**
 * 网格列数计算器
 */
public final class GridSpanCalculator {
    /** 根据屏幕类型获取网格列数 */
    public static int getSpanCount(@Nullable Context context) {
        int screenType = ScreenSizeUtil.getScreenType(context);
        if (screenType == 1) {
            return 3;
        }

        return screenType == 2 ? 6 : 8;
    }
}
