/*
 * Small label text view whose text colors and background come from a numeric style code read from
 * labelStyleType. The constructor sets padding, minimum height, text size and centred gravity,
 * then fills four maps keyed by the code as a string. It then reads the code and calls
 * updateLabelStyle, which writes the text colors into the inherited defaultTextColor and
 * darkTextColor fields and picks a background drawable for each mode. On a configuration change,
 * only the background is chosen again, from the ids stored earlier.
 */
package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.motion.b_2;

import app.cashier.ErrorLogUtil;

import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;

import java.util.HashMap;

public class SpaceLabelTextView extends SpaceTextView {
    /**
     * Style code as text, such as "1005"; the attribute default 0 becomes "0", which matches no
     * map entry.
     */
    private String labelStyle;
    private int normalBgRes;
    private int darkBgRes;
    private final HashMap<String, Integer> normalBgMap = new HashMap<>();
    private final HashMap<String, Integer> darkBgMap = new HashMap<>();
    private final HashMap<String, Integer> normalTextColorMap = new HashMap<>();
    private final HashMap<String, Integer> darkTextColorMap = new HashMap<>();

    public SpaceLabelTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpaceLabelTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LibExtendHelper.setViewNightMode(0, this);
        int dp2 = getResources().getDimensionPixelSize(R.dimen.dp2);
        int dp3 = getResources().getDimensionPixelSize(R.dimen.dp3);
        setPadding(dp3, dp2, dp3, dp2);
        setMinHeight(getResources().getDimensionPixelSize(R.dimen.dp16));
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, because the dimension has already been resolved to
        // pixels.
        setTextSize(0, getResources().getDimensionPixelSize(R.dimen.sp10));
        applyFontLevel();
        // 17 is Gravity.CENTER.
        setGravity(17);
        // Codes 1000 to 1004 use white text on strong-colored backgrounds and have no dark
        // background entries.
        int white = R.color.white;
        b_2.b(white, normalTextColorMap, "1000", white, "1001");
        b_2.b(white, normalTextColorMap, "1002", white, "1003");
        normalTextColorMap.put("1004", white);
        normalBgMap.put("1000", R.drawable.space_lib_strong_red_tag);
        normalBgMap.put("1001", R.drawable.space_lib_strong_orange_tag);
        normalBgMap.put("1002", R.drawable.space_lib_strong_blue_tag);
        normalBgMap.put("1003", R.drawable.space_lib_strong_grey_tag);
        normalBgMap.put("1004", R.drawable.space_lib_strong_green_tag);
        // Codes 1005 to 1009 use colored text on weak backgrounds, and each has a dark drawable
        // variant.
        int color_ed4d47 = R.color.color_ed4d47;
        normalTextColorMap.put("1005", color_ed4d47);
        int color_ff852e = R.color.color_ff852e;
        normalTextColorMap.put("1006", color_ff852e);
        int color_3F92FF = R.color.color_3F92FF;
        normalTextColorMap.put("1007", color_3F92FF);
        int color_929292 = R.color.color_929292;
        normalTextColorMap.put("1008", color_929292);
        int color_2dac4c = R.color.color_2dac4c;
        normalTextColorMap.put("1009", color_2dac4c);
        darkTextColorMap.put("1005", color_ed4d47);
        darkTextColorMap.put("1006", color_ff852e);
        b_2.b(color_3F92FF, darkTextColorMap, "1007", color_929292, "1008");
        darkTextColorMap.put("1009", color_2dac4c);
        normalBgMap.put("1005", R.drawable.space_lib_weak_red_tag);
        normalBgMap.put("1006", R.drawable.space_lib_weak_orange_tag);
        normalBgMap.put("1007", R.drawable.space_lib_weak_blue_tag);
        normalBgMap.put("1008", R.drawable.space_lib_weak_grey_tag);
        normalBgMap.put("1009", R.drawable.space_lib_weak_green_tag);
        darkBgMap.put("1005", R.drawable.space_lib_weak_red_tag_dark);
        darkBgMap.put("1006", R.drawable.space_lib_weak_orange_tag_dark);
        darkBgMap.put("1007", R.drawable.space_lib_weak_blue_tag_dark);
        darkBgMap.put("1008", R.drawable.space_lib_weak_grey_tag_dark);
        darkBgMap.put("1009", R.drawable.space_lib_weak_green_tag_dark);
        // The maps are filled before this point because updateLabelStyle looks the code up in
        // them; any failure here is logged and leaves the label unstyled.
        try {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpaceViewStyle, defStyleAttr, 0);
            labelStyle = String.valueOf(typedArray.getInt(R.styleable.SpaceViewStyle_labelStyleType, 0));
            LogUtils.debug("SpaceLabelTextView", "initAttr mLabelStyle = " + labelStyle);
            updateLabelStyle();
            typedArray.recycle();
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("initAttr error"), "SpaceLabelTextView");
        }
    }

    /**
     * Returns the normal drawable id for the code, or -99 when the code is not mapped.
     */
    private int getLabelBgRes() {
        String currentLabelStyle = labelStyle;
        if (normalBgMap.containsKey(currentLabelStyle)) {
            try {
                Integer bgRes = normalBgMap.get(labelStyle);
                if (bgRes != null) {
                    return bgRes;
                }
            } catch (Exception e) {
                LogUtils.error("SpaceLabelTextView", "getLabelTxtDarkColor error");
            }
        }
        return -99;
    }

    // Falls back to the normal background when no dark one is mapped
    private int getLabelDarkBgRes() {
        String currentLabelStyle = labelStyle;
        if (darkBgMap.containsKey(currentLabelStyle)) {
            try {
                Integer bgRes = darkBgMap.get(labelStyle);
                if (bgRes != null) {
                    return bgRes;
                }
            } catch (Exception e) {
                LogUtils.error("SpaceLabelTextView", "getLabelTxtDarkColor error");
            }
        }
        return getLabelBgRes();
    }

    /**
     * The stored Integer is turned into text and parsed back; a null value fails to parse and
     * yields -99, the same as a missing key.
     */
    private int getLabelTxtDarkColor() {
        String currentLabelStyle = labelStyle;
        if (darkTextColorMap.containsKey(currentLabelStyle)) {
            try {
                return Integer.parseInt(String.valueOf(darkTextColorMap.get(labelStyle)));
            } catch (Exception e) {
                LogUtils.error("SpaceLabelTextView", "getLabelTxtDarkColor error");
                return -99;
            }
        }
        return -99;
    }

    private int getLabelTxtNormalColor() {
        String currentLabelStyle = labelStyle;
        if (normalTextColorMap.containsKey(currentLabelStyle)) {
            try {
                return Integer.parseInt(String.valueOf(normalTextColorMap.get(labelStyle)));
            } catch (Exception e) {
                LogUtils.error("SpaceLabelTextView", "getLabelTxtNormalColor error");
                return -99;
            }
        }
        return -99;
    }

    /**
     * The dark text color falls back to the normal one when the code has no dark entry, and an
     * unmapped code leaves both inherited color fields as they were. Example: "1005" sets both
     * text colors from color_ed4d47 and the backgrounds to space_lib_weak_red_tag and its _dark
     * form.
     */
    private void updateLabelStyle() {
        int normalColorRes = getLabelTxtNormalColor();
        if (normalColorRes != -99) {
            defaultTextColor = getResources().getColor(normalColorRes);
        }
        int darkColorRes = getLabelTxtDarkColor();
        if (darkColorRes == -99) {
            darkColorRes = getLabelTxtNormalColor();
        }
        if (darkColorRes != -99) {
            darkTextColor = getResources().getColor(darkColorRes);
        }
        applyTextColor();
        normalBgRes = getLabelBgRes();
        darkBgRes = getLabelDarkBgRes();
        updateBackgroundColor();
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackgroundColor();
    }

    /**
     * In night mode the dark id is used when it is known, otherwise normalBgRes; failures from
     * setBackgroundResource are logged.
     */
    private void updateBackgroundColor() {
        try {
            boolean isNightMode = LibExtendHelper.isContextNightMode(getContext());
            if (isNightMode && darkBgRes != -99) {
                setBackgroundResource(darkBgRes);
            } else {
                setBackgroundResource(normalBgRes);
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("setBgColor "), "SpaceLabelTextView");
        }
    }
}
