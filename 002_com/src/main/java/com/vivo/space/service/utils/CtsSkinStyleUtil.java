/*
 * Picks the colours, icons, drawables and tip strings for the customer-service identity badge. The
 * choice depends on CtsUserRoleHelper's role checks (isGoldCustomer, isGoldAbove, isHighModel), on
 * the skill-exclusive flag stored in ServicePreferences and, for drawables and the badge
 * background, on the context's night mode. The role checks run in a fixed order, so a user who
 * matches several gets the first match. That order differs between methods.
 */
package com.vivo.space.service.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.device.SystemInfoUtils;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsUserRoleHelper;

public class CtsSkinStyleUtil {
    /**
     * The colour is read from the application's Resources, so the same value is returned whatever
     * context is passed.
     */
    public static int getTitleColor(Context context) {
        Resources resources = BaseApplication.getInstance().getResources();
        LibExtendHelper.isContextNightMode(context);
        return resources.getColor(com.vivo.space.lib.R.color.color_4089ff, null);
    }

    public static int getIdentifyIconRes() {
        // The exclusive flag defaults to false when it was never stored, and that yields the plain
        // default icon.
        boolean isExclusive = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
        if (isExclusive) {
            // Order in the exclusive case: a gold customer gets the diamond icon. Otherwise high
            // model and gold-above both get the gold exclusive icon, and anyone else gets the
            // ordinary exclusive icon.
            return CtsUserRoleHelper.getInstance().isGoldCustomer() ? com.vivo.space.service.R.drawable.space_service_ctservice_people_diamond_exclusive_default : CtsUserRoleHelper.getInstance().isHighModel() ? com.vivo.space.service.R.drawable.space_service_ctservice_people_gold_exclusive_default : CtsUserRoleHelper.getInstance().isGoldAbove() ? com.vivo.space.service.R.drawable.space_service_ctservice_people_gold_exclusive_default : com.vivo.space.service.R.drawable.space_service_ctservice_people_ordinary_exclusive_default;
        }
        return com.vivo.space.service.R.drawable.space_service_ctservice_people_default;
    }

    public static Drawable getIdentifyDrawable(Context context) {
        boolean isExclusive = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
        // Night mode is taken from the given context, and the drawables are loaded through that
        // context's resources.
        boolean isNightMode = LibExtendHelper.isContextNightMode(context);
        LogUtils.error("CtsSkinStyleUtil", "getIdentifyDrawable ===========> isExclusive is:" + isExclusive + ", isDiamondAbove is:" + CtsUserRoleHelper.getInstance().isGoldCustomer() + ", isGoldAbove is: " + CtsUserRoleHelper.getInstance().isGoldAbove() + ", isHighModel is:" + CtsUserRoleHelper.getInstance().isHighModel());
        // The checks run gold customer first, then gold-above, then high model. A user matching
        // none gets null, so callers must handle a missing badge.
        if (CtsUserRoleHelper.getInstance().isGoldCustomer()) {
            return context.getResources().getDrawable(isNightMode ? com.vivo.space.service.R.drawable.space_service_custom_people_identify_diamond_dark : com.vivo.space.service.R.drawable.space_service_custom_people_identify_diamond, null);
        } else if (CtsUserRoleHelper.getInstance().isGoldAbove()) {
            return context.getResources().getDrawable(isNightMode ? com.vivo.space.service.R.drawable.space_service_custom_people_identify_gold_dark : com.vivo.space.service.R.drawable.space_service_custom_people_identify_gold, null);
        } else if (CtsUserRoleHelper.getInstance().isHighModel()) {
            return context.getResources().getDrawable(isNightMode ? com.vivo.space.service.R.drawable.space_service_custom_people_identify_gold_high_model_dark : com.vivo.space.service.R.drawable.space_service_custom_people_identify_gold_high_model, null);
        }
        return null;
    }

    public static String getIdentifyTips() {
        boolean isExclusive = ServicePreferences.getInstance().getBoolean("com.vivo.space.service.spkey.SERVICE_CTS_SKILL_EXCLUSIVE_TAG", false);
        LogUtils.error("CtsSkinStyleUtil", "getIdentifyTips ===========> isExclusive is:" + isExclusive + ", isDiamondAbove is:" + CtsUserRoleHelper.getInstance().isGoldCustomer() + ", isGoldAbove is: " + CtsUserRoleHelper.getInstance().isGoldAbove() + ", isHighModel is:" + CtsUserRoleHelper.getInstance().isHighModel());
        // The exclusive flag chooses between the plain strings and the _advance strings. The
        // high-model strings take the phone's market name as a format argument. If no role matches
        // in either branch, the method returns null.
        if (isExclusive) {
            if (CtsUserRoleHelper.getInstance().isGoldCustomer()) {
                return BaseApplication.getInstance().getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_people_identify_diamond);
            } else if (CtsUserRoleHelper.getInstance().isGoldAbove()) {
                return BaseApplication.getInstance().getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_people_identify_gold);
            } else if (CtsUserRoleHelper.getInstance().isHighModel()) {
                return BaseApplication.getInstance().getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_people_identify_high_model, SystemInfoUtils.getPhoneMarketName());
            }
        } else {
            if (CtsUserRoleHelper.getInstance().isGoldCustomer()) {
                return BaseApplication.getInstance().getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_people_identify_diamond_advance);
            } else if (CtsUserRoleHelper.getInstance().isGoldAbove()) {
                return BaseApplication.getInstance().getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_people_identify_gold_advance);
            } else if (CtsUserRoleHelper.getInstance().isHighModel()) {
                return BaseApplication.getInstance().getResources().getString(com.vivo.space.service.R.string.space_service_ctservice_people_identify_high_model_advance, SystemInfoUtils.getPhoneMarketName());
            }
        }
        return null;
    }

    public static int getSecondaryTextColor(Context context) {
        // Like getTitleColor, this colour comes from application resources, so the context
        // argument does not change the result.
        Resources resources = BaseApplication.getInstance().getResources();
        LibExtendHelper.isContextNightMode(context);
        return resources.getColor(com.vivo.space.lib.R.color.color_4d546fff, null);
    }

    public static int getIdentifyBgColor(Context context) {
        boolean isNightMode = LibExtendHelper.isContextNightMode(context);
        // Order: gold customer, then high model, then gold-above, else a fallback pair. High model
        // and gold-above share one colour pair, so their relative order does not change the
        // result. Night mode picks the colour within each pair.
        if (CtsUserRoleHelper.getInstance().isGoldCustomer()) {
            return context.getResources().getColor(isNightMode ? com.vivo.space.service.R.color.space_service_color_e8e3ff : com.vivo.space.service.R.color.space_service_color_332966, null);
        } else if (CtsUserRoleHelper.getInstance().isHighModel()) {
            return context.getResources().getColor(isNightMode ? com.vivo.space.service.R.color.space_service_color_ffeee3 : com.vivo.space.service.R.color.space_service_color_72370e, null);
        } else if (CtsUserRoleHelper.getInstance().isGoldAbove()) {
            return context.getResources().getColor(isNightMode ? com.vivo.space.service.R.color.space_service_color_ffeee3 : com.vivo.space.service.R.color.space_service_color_72370e, null);
        } else {
            return context.getResources().getColor(isNightMode ? com.vivo.space.service.R.color.space_service_color_e3edff : com.vivo.space.service.R.color.space_service_color_262f40, null);
        }
    }
}
