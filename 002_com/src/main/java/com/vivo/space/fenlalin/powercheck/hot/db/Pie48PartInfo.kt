package com.vivo.space.fenlalin.powercheck.hot.db

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of pie_48_part_info: what the phone recorded for one app in one half-hour part of the
 * day (part identifier 1 to 48, 49 for the current part). id 0 lets Room assign the key on insert.
 */
@Keep
@Entity(tableName = "pie_48_part_info")
data class Pie48PartInfo(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @ColumnInfo(name = "part_identifier") var partIdentifier: Int = 0,
    @ColumnInfo(name = "start_time") var startTime: Long = 0,
    @ColumnInfo(name = "end_time") var endTime: Long = 0,
    @ColumnInfo(name = "app_end") var appEndTime: Long = 0,
    @ColumnInfo(name = "shell_max") var shellTemperature: Int = 0,
    @ColumnInfo(name = "app_pkg") var appPkg: String = "",
    @ColumnInfo(name = "numerator") var numerator: Int = 0,
    @ColumnInfo(name = "denominator") var denominator: Int = 0,
    @ColumnInfo(name = "ambient_temp") var ambientTemperature: Int = 0,
    @ColumnInfo(name = "screen_on_charge") var screenOnChange: Int = 0,
    @ColumnInfo(name = "screen_off_charge") var screenOffChange: Int = 0,
    @ColumnInfo(name = "background_high") var backgroundHigh: Int = 0,
    @ColumnInfo(name = "background_abnormal") var backgroundAbnormal: Int = 0,
    @ColumnInfo(name = "background_abnormal_app") var backgroundAbnormalApp: String = "",
    @ColumnInfo(name = "top_game") var topGame: Int = 0,
    @ColumnInfo(name = "multi_window") var multiWindow: Int = 0,
    @ColumnInfo(name = "often_switch") var oftenSwitch: Int = 0,
    @ColumnInfo(name = "screen_high_frame") var screenHighFrame: Int = 0,
    @ColumnInfo(name = "cpu_normal") var cpuNormal: Int = 0,
    @ColumnInfo(name = "cpu_abnormal") var cpuAbnormal: Int = 0,
    @ColumnInfo(name = "cpu_abnormal_app") var cpuAbnormalApp: String = "",
    @ColumnInfo(name = "third_cpu_abnormal") var thirdCpuAbnormal: Int = 0,
    @ColumnInfo(name = "third_cpu_abnormal_app") var thirdCpuAbnormalApp: String = "",
    @ColumnInfo(name = "weak_signal") var weakSignal: Int = 0,
    @ColumnInfo(name = "heavy_data_transt") var heavyDataTranst: Int = 0,
    @ColumnInfo(name = "start_data_hotspot") var startDataHotspot: Int = 0,
    @ColumnInfo(name = "data_net_accelerate") var dataNetAccelerate: Int = 0,
    @ColumnInfo(name = "screen_hight_light") var screenHightLight: Int = 0,
    @ColumnInfo(name = "long_time_use_camera") var longTimeUseCamera: Int = 0,
    @ColumnInfo(name = "flashlight_high") var flashLightHigh: Int = 0,
    @ColumnInfo(name = "reserved_field_str1") var reservedFieldStr1: String = "",
    @ColumnInfo(name = "reserved_field_str2") var reservedFieldStr2: String = "",
    @ColumnInfo(name = "reserved_field_str3") var reservedFieldStr3: String = "",
    @ColumnInfo(name = "reserved_field_str4") var reservedFieldStr4: String = "",
    @ColumnInfo(name = "reserved_field_str5") var reservedFieldStr5: String = "",
    @ColumnInfo(name = "reserved_field_int1") var reservedFieldInt1: Int = 0,
    @ColumnInfo(name = "reserved_field_int2") var reservedFieldInt2: Int = 0,
    @ColumnInfo(name = "reserved_field_int3") var reservedFieldInt3: Int = 0,
    @ColumnInfo(name = "reserved_field_int4") var reservedFieldInt4: Int = 0,
    @ColumnInfo(name = "reserved_field_int5") var reservedFieldInt5: Int = 0
)
