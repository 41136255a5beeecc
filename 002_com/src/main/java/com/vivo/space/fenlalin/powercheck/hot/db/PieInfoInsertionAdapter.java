/*
 * Binds a Pie48PartInfo object to the 41 placeholders of an INSERT OR REPLACE into
 * pie_48_part_info, giving Room a reusable insert statement. createQuery supplies the SQL, and
 * bind fills it for each entity, with placeholder n taking the n-th listed column. The query, bind
 * and the table schema in PieDataDb_Impl therefore have to change together. An id of 0 becomes
 * NULL so SQLite assigns a new key, while a non-zero id overwrites the row with that key.
 */
package com.vivo.space.fenlalin.powercheck.hot.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * EntityInsertionAdapter acquires the compiled statement from createQuery and calls bind once for
 * each entity being inserted.
 */
final class PieInfoInsertionAdapter extends EntityInsertionAdapter<Pie48PartInfo> {
    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Pie48PartInfo pie48PartInfo) {
        Pie48PartInfo pie48PartInfo2 = pie48PartInfo;
        // Placeholder 1 is wrapped in nullif(?, 0) in the query. For example, an id of 0 is stored
        // as NULL so AUTOINCREMENT picks the next key, while an id of 12 replaces any existing row
        // 12.
        supportSQLiteStatement.bindLong(1, pie48PartInfo2.getId());
        supportSQLiteStatement.bindLong(2, pie48PartInfo2.getPartIdentifier());
        supportSQLiteStatement.bindLong(3, pie48PartInfo2.getStartTime());
        supportSQLiteStatement.bindLong(4, pie48PartInfo2.getEndTime());
        // Several getters differ from their column names: getAppEndTime feeds app_end,
        // getShellTemperature feeds shell_max, and getAmbientTemperature, getScreenOnChange and
        // getScreenOffChange feed ambient_temp, screen_on_charge and screen_off_charge.
        supportSQLiteStatement.bindLong(5, pie48PartInfo2.getAppEndTime());
        supportSQLiteStatement.bindLong(6, pie48PartInfo2.getShellTemperature());
        // Each text field is checked for null and bound with bindNull, so null is never passed to
        // bindString.
        if (pie48PartInfo2.getAppPkg() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, pie48PartInfo2.getAppPkg());
        }
        supportSQLiteStatement.bindLong(8, pie48PartInfo2.getNumerator());
        supportSQLiteStatement.bindLong(9, pie48PartInfo2.getDenominator());
        supportSQLiteStatement.bindLong(10, pie48PartInfo2.getAmbientTemperature());
        supportSQLiteStatement.bindLong(11, pie48PartInfo2.getScreenOnChange());
        supportSQLiteStatement.bindLong(12, pie48PartInfo2.getScreenOffChange());
        supportSQLiteStatement.bindLong(13, pie48PartInfo2.getBackgroundHigh());
        supportSQLiteStatement.bindLong(14, pie48PartInfo2.getBackgroundAbnormal());
        if (pie48PartInfo2.getBackgroundAbnormalApp() == null) {
            supportSQLiteStatement.bindNull(15);
        } else {
            supportSQLiteStatement.bindString(15, pie48PartInfo2.getBackgroundAbnormalApp());
        }
        supportSQLiteStatement.bindLong(16, pie48PartInfo2.getTopGame());
        supportSQLiteStatement.bindLong(17, pie48PartInfo2.getMultiWindow());
        supportSQLiteStatement.bindLong(18, pie48PartInfo2.getOftenSwitch());
        supportSQLiteStatement.bindLong(19, pie48PartInfo2.getScreenHighFrame());
        supportSQLiteStatement.bindLong(20, pie48PartInfo2.getCpuNormal());
        supportSQLiteStatement.bindLong(21, pie48PartInfo2.getCpuAbnormal());
        if (pie48PartInfo2.getCpuAbnormalApp() == null) {
            supportSQLiteStatement.bindNull(22);
        } else {
            supportSQLiteStatement.bindString(22, pie48PartInfo2.getCpuAbnormalApp());
        }
        supportSQLiteStatement.bindLong(23, pie48PartInfo2.getThirdCpuAbnormal());
        if (pie48PartInfo2.getThirdCpuAbnormalApp() == null) {
            supportSQLiteStatement.bindNull(24);
        } else {
            supportSQLiteStatement.bindString(24, pie48PartInfo2.getThirdCpuAbnormalApp());
        }
        supportSQLiteStatement.bindLong(25, pie48PartInfo2.getWeakSignal());
        supportSQLiteStatement.bindLong(26, pie48PartInfo2.getHeavyDataTranst());
        supportSQLiteStatement.bindLong(27, pie48PartInfo2.getStartDataHotspot());
        supportSQLiteStatement.bindLong(28, pie48PartInfo2.getDataNetAccelerate());
        supportSQLiteStatement.bindLong(29, pie48PartInfo2.getScreenHightLight());
        supportSQLiteStatement.bindLong(30, pie48PartInfo2.getLongTimeUseCamera());
        supportSQLiteStatement.bindLong(31, pie48PartInfo2.getFlashLightHigh());
        // The five reserved text fields get the same null handling, at placeholders 32 to 36.
        if (pie48PartInfo2.getReservedFieldStr1() == null) {
            supportSQLiteStatement.bindNull(32);
        } else {
            supportSQLiteStatement.bindString(32, pie48PartInfo2.getReservedFieldStr1());
        }
        if (pie48PartInfo2.getReservedFieldStr2() == null) {
            supportSQLiteStatement.bindNull(33);
        } else {
            supportSQLiteStatement.bindString(33, pie48PartInfo2.getReservedFieldStr2());
        }
        if (pie48PartInfo2.getReservedFieldStr3() == null) {
            supportSQLiteStatement.bindNull(34);
        } else {
            supportSQLiteStatement.bindString(34, pie48PartInfo2.getReservedFieldStr3());
        }
        if (pie48PartInfo2.getReservedFieldStr4() == null) {
            supportSQLiteStatement.bindNull(35);
        } else {
            supportSQLiteStatement.bindString(35, pie48PartInfo2.getReservedFieldStr4());
        }
        if (pie48PartInfo2.getReservedFieldStr5() == null) {
            supportSQLiteStatement.bindNull(36);
        } else {
            supportSQLiteStatement.bindString(36, pie48PartInfo2.getReservedFieldStr5());
        }
        // The reserved integer fields close the list at placeholders 37 to 41, a count that must
        // match the 41 question marks in createQuery.
        supportSQLiteStatement.bindLong(37, pie48PartInfo2.getReservedFieldInt1());
        supportSQLiteStatement.bindLong(38, pie48PartInfo2.getReservedFieldInt2());
        supportSQLiteStatement.bindLong(39, pie48PartInfo2.getReservedFieldInt3());
        supportSQLiteStatement.bindLong(40, pie48PartInfo2.getReservedFieldInt4());
        supportSQLiteStatement.bindLong(41, pie48PartInfo2.getReservedFieldInt5());
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The order of the column list sets the placeholder numbers used by bind. INSERT OR
        // REPLACE deletes and reinserts a row whose id already exists instead of raising a
        // conflict.
        return "INSERT OR REPLACE INTO `pie_48_part_info` (`id`,`part_identifier`,`start_time`,`end_time`,`app_end`,`shell_max`,`app_pkg`,`numerator`,`denominator`,`ambient_temp`,`screen_on_charge`,`screen_off_charge`,`background_high`,`background_abnormal`,`background_abnormal_app`,`top_game`,`multi_window`,`often_switch`,`screen_high_frame`,`cpu_normal`,`cpu_abnormal`,`cpu_abnormal_app`,`third_cpu_abnormal`,`third_cpu_abnormal_app`,`weak_signal`,`heavy_data_transt`,`start_data_hotspot`,`data_net_accelerate`,`screen_hight_light`,`long_time_use_camera`,`flashlight_high`,`reserved_field_str1`,`reserved_field_str2`,`reserved_field_str3`,`reserved_field_str4`,`reserved_field_str5`,`reserved_field_int1`,`reserved_field_int2`,`reserved_field_int3`,`reserved_field_int4`,`reserved_field_int5`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public PieInfoInsertionAdapter(RoomDatabase roomDatabase) {
        // The database passed in provides the connection on which the shared statement is
        // compiled.
        super(roomDatabase);
    }
}
