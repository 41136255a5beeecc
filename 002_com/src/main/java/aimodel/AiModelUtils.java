/*
 * Copies recommendation-model settings from a server JSON payload into AiModelConfig, sends model
 * init and run telemetry through VivoDataReportUtils, and asks ModelManager for the versions of
 * the two recommend models. Each stored key starts with its model name, the same names that
 * registerRecommendModels registers.
 */
package aimodel;

import android.os.Build;
import android.text.TextUtils;

import com.vivo.space.lib.sp.SettingPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.stats.VivoDataReportUtils;
import app.json.JsonParserUtil2;
import modeldownload.ModelManager;

public final class AiModelUtils {

    /**
     * Null or empty input is ignored. A section missing from the JSON leaves its previously stored
     * keys unchanged, while a missing field inside a present section is stored as 0 or an empty
     * string.
     */
    public static void updateModelLevels(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // Malformed JSON throws here and the exception is swallowed, so no keys are written.
            JSONObject obj = new JSONObject(json);
            JSONObject detail = JsonParserUtil2.getJsonObject("shop_detail_recommend", obj);
            if (detail != null) {
                int modelLevel = JsonParserUtil2.getIntOrDefault("modelLevel", detail, 0);
                String newPhoneSkuIds = JsonParserUtil2.getStringOrDefault("newPhoneSkuIds", detail, "");
                String newPartSkuIds = JsonParserUtil2.getStringOrDefault("newPartSkuIds", detail, "");

                AiModelConfig.getInstance().putInt("shop_detail_recommend.AI_MODEL_LEVEL", modelLevel);
                AiModelConfig.getInstance().putString("shop_detail_recommend.AI_NEW_PHONE_SKUIDS", newPhoneSkuIds);
                AiModelConfig.getInstance().putString("shop_detail_recommend.AI_NEW_PART_SKUIDS", newPartSkuIds);
            }

            JSONObject partRecommend = JsonParserUtil2.getJsonObject("product_part_recommend", obj);
            if (partRecommend != null) {
                int level = JsonParserUtil2.getIntOrDefault("modelLevel", partRecommend, 0);
                AiModelConfig.getInstance().putInt("product_part_recommend.AI_MODEL_LEVEL", level);
            }
        } catch (JSONException e) {
        }
    }

    public static void reportModelInit(int result, String modelName, long version) {
        // Telemetry is sent only once the privacy agreement flag is true; an unset flag counts as
        // not agreed.
        boolean isAgree = SettingPreferences.getInstance().getBoolean("com.vivo.space.spkey.IS_PRIVACY_AGREEMENT", false);
        androidx.fragment.app.x_2.c("isNew isAgree = ", "PrivacyUtils", isAgree);
        if (!isAgree) {
            return;
        }
        try {
            HashMap<String, String> params = new HashMap<>();
            // The numeric init result and version are turned into strings because the report takes
            // a String map.
            params.put("init_code", String.valueOf(result));
            params.put("model_name", modelName);
            params.put("model_version", String.valueOf(version));
            VivoDataReportUtils.reportImmediateEvent("00407|077", params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Every value is passed as a string, and any exception from building or sending the event is
     * swallowed, so reporting errors do not reach the caller.
     */
    public static void reportModelRun(String modelName, String version, String result, String input, String cost, String detail) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("model_name", modelName);
            params.put("model_version", version);
            params.put("input_data", input);
            params.put("run_state", result);
            params.put("duration", cost);
            params.put("reason", detail);
            VivoDataReportUtils.reportImmediateEvent("00452|077", params);
        } catch (Exception ignored) {
        }
    }

    public static void registerRecommendModels() {
        // Below API level 26 no versions are queried.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        ArrayList<String> models = new ArrayList<>();
        models.add("shop_detail_recommend");
        models.add("product_part_recommend");
        ModelManager.getInstance().queryModelVersions(models);
    }
}
