/*
 * Builds three lookup tables once, when the class loads, that turn displayed texts of detection
 * results into numeric codes. Category titles map to "1" through "6", sub-item titles to
 * "category_item" codes such as "2_3", and reason texts to "category_item_reason" codes such as
 * "2_3_2". Each key is a string resource resolved through ResourceUtils.getString2, so the tables
 * hold text in the language in effect at class load. The three getters return the shared maps
 * themselves.
 */
package app.fenlalin;


import com.vivo.space.alsavex.R;
import java.util.HashMap;

import app.dimen.ResourceUtils;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * There is no instance state, so all access goes through the static getters.
 */
public final class DetectTextMaps {
    /**
     * Category text to single-digit code. Looking up any text that was not resolved at load time
     * returns null.
     */
    private static final HashMap<String, String> categoryTitles;
    /**
     * Reason text to three-part code. Several reasons can share one sub-item; for example "3_1_1",
     * "3_1_2" and "3_1_3" all sit under "3_1".
     */
    private static final HashMap<String, String> reasonTitles;
    /**
     * Sub-item text to two-part code. The first part is always one of the category codes.
     */
    private static final HashMap<String, String> subTitles;

    static {
        // Six category entries. Array order matters only if two resources resolve to the same
        // text, because hashMapOf keeps the last value for a repeated key.
        Pair[] categoryPairs = new Pair[6];
        categoryPairs[0] = TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_environ), "1");
        int runningStatusId = R.string.space_hardware_new_hot_detect_running_status;
        categoryPairs[1] = TuplesKt.to(ResourceUtils.getString2(runningStatusId), "2");
        categoryPairs[2] = TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_new_hot_detect_source_status), "3");
        int netStatusId = R.string.space_hardware_new_hot_detect_net_status;
        categoryPairs[3] = TuplesKt.to(ResourceUtils.getString2(netStatusId), "4");
        int deviceStatusId = R.string.space_hardware_new_hot_detect_device_status;
        categoryPairs[4] = TuplesKt.to(ResourceUtils.getString2(deviceStatusId), "5");
        // The same unclassified-error text is the key in all three tables. It maps to "6", "6_1"
        // and "6_1_1", so one text resolves to a code at every level.
        int unclassifiedErrorId = R.string.space_hardware_fault_check_hot_check_app_error_unknow;
        categoryPairs[5] = TuplesKt.to(ResourceUtils.getString2(unclassifiedErrorId), "6");
        categoryTitles = MapsKt.hashMapOf(categoryPairs);
        // Sub-item pairs are built one by one and passed together below. Category "2" has the most
        // items, 2_1 through 2_7.
        int ambientTempTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_ambient_temp_title;
        Pair ambientTempTitle = TuplesKt.to(ResourceUtils.getString2(ambientTempTitleId), "1_1");
        int screenOnChargeTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge_title;
        Pair screenOnChargeTitle = TuplesKt.to(ResourceUtils.getString2(screenOnChargeTitleId), "2_1");
        int screenOffChargeTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge_title;
        Pair screenOffChargeTitle = TuplesKt.to(ResourceUtils.getString2(screenOffChargeTitleId), "2_2");
        int backgroundHighTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_background_high_title;
        Pair backgroundHighTitle = TuplesKt.to(ResourceUtils.getString2(backgroundHighTitleId), "2_3");
        int topGameTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_top_game_title;
        Pair topGameTitle = TuplesKt.to(ResourceUtils.getString2(topGameTitleId), "2_4");
        int multiWindowTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_multi_window_title;
        Pair multiWindowTitle = TuplesKt.to(ResourceUtils.getString2(multiWindowTitleId), "2_5");
        int oftenSwitchTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_often_switch_title;
        Pair oftenSwitchTitle = TuplesKt.to(ResourceUtils.getString2(oftenSwitchTitleId), "2_6");
        int screenHighFrameTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_title;
        Pair screenHighFrameTitle = TuplesKt.to(ResourceUtils.getString2(screenHighFrameTitleId), "2_7");
        int cpuNormalTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_normal_title;
        Pair cpuNormalTitle = TuplesKt.to(ResourceUtils.getString2(cpuNormalTitleId), "3_1");
        int weakSignalTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_weak_signal_title;
        Pair weakSignalTitle = TuplesKt.to(ResourceUtils.getString2(weakSignalTitleId), "4_1");
        int heavyDataTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt_title;
        Pair heavyDataTitle = TuplesKt.to(ResourceUtils.getString2(heavyDataTitleId), "4_2");
        int screenHighLightTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_title;
        Pair screenHighLightTitle = TuplesKt.to(ResourceUtils.getString2(screenHighLightTitleId), "5_1");
        int cameraTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera_title;
        Pair cameraTitle = TuplesKt.to(ResourceUtils.getString2(cameraTitleId), "5_2");
        int flashlightTitleId = R.string.space_hardware_fault_check_hot_check_app_error_msg_flashlight_high_title;
        // Fifteen sub-items in total. The flashlight and unclassified pairs are built inline, and
        // the unclassified pair gives "6_1".
        subTitles = MapsKt.hashMapOf(ambientTempTitle, screenOnChargeTitle, screenOffChargeTitle, backgroundHighTitle, topGameTitle, multiWindowTitle, oftenSwitchTitle, screenHighFrameTitle, cpuNormalTitle, weakSignalTitle, heavyDataTitle, screenHighLightTitle, cameraTitle, TuplesKt.to(ResourceUtils.getString2(flashlightTitleId), "5_3"), TuplesKt.to(ResourceUtils.getString2(unclassifiedErrorId), "6_1"));
        // Twenty reason entries, read from the v2 strings. Each code extends the sub-item code it
        // explains; for example the background-abnormal reason "2_3_2" sits under "2_3", and "4_2"
        // carries three reasons.
        reasonTitles = MapsKt.hashMapOf(TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_ambient_temp_reason_v2), "1_1_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_on_charge_reason_v2), "2_1_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_off_charge_reason_v2), "2_2_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_background_high_reason_v2), "2_3_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_background_abnormal_reason_v2), "2_3_2"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_top_game_reason_v2), "2_4_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_multi_window_reason_v2), "2_5_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_often_switch_reason_v2), "2_6_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_high_frame_reason_v2), "2_7_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_normal_reason_v2), "3_1_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_cpu_abnormal_reason_v2), "3_1_2"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_third_cpu_abnormal_reason_v2), "3_1_3"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_weak_signal_reason_v2), "4_1_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_heavy_data_transt_reason_v2), "4_2_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_start_data_hotspot_reason_v2), "4_2_2"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_data_net_accelerate_reason_v2), "4_2_3"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_screen_hight_light_reason_v2), "5_1_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_long_time_use_camera_reason_v2), "5_2_1"), TuplesKt.to(ResourceUtils.getString2(R.string.space_hardware_fault_check_hot_check_app_error_msg_flashlight_high_reason_v2), "5_3_1"), TuplesKt.to(ResourceUtils.getString2(unclassifiedErrorId), "6_1_1"));
    }

    /**
     * Returns the live map, not a copy, so a caller that adds or removes entries changes what
     * every later caller sees. The raw type means callers cast keys and values to String.
     */
    public static HashMap getCategoryTitles() {
        return categoryTitles;
    }

    /**
     * Same sharing rule as getCategoryTitles; use it to look up a sub-item code by its displayed
     * title.
     */
    public static HashMap getSubTitles() {
        return subTitles;
    }

    /**
     * Same sharing rule as getCategoryTitles; use it to look up a reason code by its displayed
     * text.
     */
    public static HashMap getReasonTitles() {
        return reasonTitles;
    }
}
