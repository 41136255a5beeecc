/*
 * Lists the six power-check items. Each one ties a server code to its page position, title,
 * optional fail text and fix label, and a factory for its checker. A resource id of 0 stands for
 * "no text".
 */
package com.vivo.space.fenlalin.powercheck;

import com.vivo.space.alsavex.R;
import com.vivo.space.fenlalin.secondcheck.Checkable2;

import app.dimen.ResourceUtils;

/**
 * The items of the power check. The server's "A01" group names the items to run by their codes;
 * order sorts them on the page. Each run gets fresh checkers.
 */
public enum PowerCheckItem {
    Capacity("A01-sub01", 0, R.string.space_hardware_battery_check_title, 0, 0),
    Health("A01-sub02", 1, R.string.space_hardware_battery_check_health, 0, 0),
    /**
     * Volt, Volume and Brightness carry a fail text and an operate label. The other three pass 0
     * for both, so getFailDes and getOperate give null for them.
     */
    Volt("A01-sub03", 2, R.string.space_hardware_battery_check_cell,
            R.string.space_hardware_dynamic_check_battery_cell_error_tip, R.string.space_hardware_dynamic_check_battery_services),
    BackgroundApp("A01-sub04", 3, R.string.space_hardware_new_auto_detect_ranking, 0, 0),
    Volume("A01-sub05", 4, R.string.space_hardware_new_auto_detect_volume,
            R.string.space_hardware_new_auto_detect_volume_error, R.string.space_hardware_go_to_setting),
    Brightness("A01-sub06", 5, R.string.space_hardware_new_auto_detect_brightness,
            R.string.space_hardware_new_auto_hot_screen_error, R.string.space_hardware_go_to_setting);

    private final String code;
    /**
     * The orders run 0 to 5 in declaration order, so sorting by order keeps the enum's own order.
     */
    private final int order;
    private final int titleRes;
    private final int failDesRes;
    private final int operateRes;

    PowerCheckItem(String code, int order, int titleRes, int failDesRes, int operateRes) {
        this.code = code;
        this.order = order;
        this.titleRes = titleRes;
        this.failDesRes = failDesRes;
        this.operateRes = operateRes;
    }

    public String getCode() {
        return code;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Resolves the string on each call; nothing is cached in the enum.
     */
    public String getTitle() {
        return ResourceUtils.getString2(titleRes);
    }

    /**
     * The text shown when the check fails; null for the items whose result has its own card.
     */
    public String getFailDes() {
        return failDesRes == 0 ? null : ResourceUtils.getString2(failDesRes);
    }

    /**
     * Label of the fix button; Volume and Brightness both use the go-to-settings string. Returns
     * null when operateRes is 0.
     */
    public String getOperate() {
        return operateRes == 0 ? null : ResourceUtils.getString2(operateRes);
    }

    /**
     * Returns a new instance on every call, so runs share no checker state. The default branch
     * covers Brightness, the only value not named by a case.
     */
    public Checkable2 getChecker() {
        switch (this) {
            case Capacity:
                return new BatteryLevelCheck();
            case Health:
                return new BatteryHealthChecker();
            case Volt:
                return new BatteryCellVoltageChecker();
            case BackgroundApp:
                return new PowerRankingCheck();
            case Volume:
                return new VolumeChecker();
            default:
                return new BrightnessCheck();
        }
    }
}
