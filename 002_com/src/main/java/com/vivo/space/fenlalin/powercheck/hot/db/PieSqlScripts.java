/*
 * Reads four SQL scripts from the app's asset files once, when the class is first initialized, and
 * hands them out unchanged through static getters. Each read goes through
 * StringUtils2.readAssetFile with the BaseApplication instance, so the application must exist
 * before any getter is first called.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import app.util.AppUtils;
import com.vivo.space.lib.base.BaseApplication;
import app.util7.StringUtils2;

public final class PieSqlScripts {
    private static final String APP_LIST_SQL;
    private static final String PRE_DEAL_SQL;
    private static final String NO_MULTI_TIME_TASK_FIELD_SQL;
    private static final String WITH_MULTI_TIME_TASK_SQL;

    static {
        // The result of getClass is discarded; the call only forces AppUtils.getInstance() to run
        // before each asset read.
        AppUtils.getInstance().getClass();
        APP_LIST_SQL = StringUtils2.readAssetFile(BaseApplication.getInstance(), "PieAppList.sql");
        AppUtils.getInstance().getClass();
        PRE_DEAL_SQL = StringUtils2.readAssetFile(BaseApplication.getInstance(), "PiePreDeal.sql");
        AppUtils.getInstance().getClass();
        NO_MULTI_TIME_TASK_FIELD_SQL = StringUtils2.readAssetFile(BaseApplication.getInstance(), "PieNoMultiTimeTaskField.sql");
        AppUtils.getInstance().getClass();
        WITH_MULTI_TIME_TASK_SQL = StringUtils2.readAssetFile(BaseApplication.getInstance(), "PieWithMultiTimeTask.sql");
    }

    public static String getWithMultiTimeTaskSql() {
        return WITH_MULTI_TIME_TASK_SQL;
    }

    public static String getAppListSql() {
        return APP_LIST_SQL;
    }

    public static String getNoMultiTimeTaskFieldSql() {
        return NO_MULTI_TIME_TASK_FIELD_SQL;
    }

    public static String getPreDealSql() {
        return PRE_DEAL_SQL;
    }
}
