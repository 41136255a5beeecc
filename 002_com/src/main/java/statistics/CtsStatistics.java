package statistics;

import java.util.HashMap;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsTrackHelper;
import com.vivo.space.service.customservice.CtsConfig;

import app.stats.VivoDataReportUtils;

/**
 * Trace events of the customer-service chat cards: nameplate recognition, warranty query,
 * invalid-maintenance flow and the product / accessory recommend cards. Every event carries the
 * chat's appCode and tag content (CtsTrackHelper).
 */
public final class CtsStatistics {
    private static final String TAG = "CtsStatistics";
    private static final CtsStatistics INSTANCE = new CtsStatistics();

    private CtsStatistics() {
    }

    public static CtsStatistics getInstance() {
        return INSTANCE;
    }

    private static HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        CtsTrackHelper.putParams("appCode",
                CtsConfig.INSTANCE.isConfigInit() ? CtsConfig.INSTANCE.config.getAppCode() : "paradise",
                "tag_content", params);
        return params;
    }

    private static void send(String eventId, HashMap<String, String> params) {
        LogUtils.d(TAG, "report " + eventId + " " + params);
        VivoDataReportUtils.reportTraceImmediateEvent(1, eventId, params);
    }

    /**
     * The warranty query card was shown; result "1" with a result, "0" without.
     */
    public final void reportExposure(String cardCode, String result) {
        HashMap<String, String> params = baseParams();
        params.put("card_code", cardCode);
        params.put("result", result);
        send("169|053|02|077", params);
    }

    /**
     * The device query result card was shown with its link.
     */
    public final void reportCardExposure(String jumpUrl, String result) {
        HashMap<String, String> params = baseParams();
        params.put("url", jumpUrl);
        params.put("result", result);
        send("169|057|02|077", params);
    }

    /**
     * The privacy confirm of the invalid-maintenance query was tapped.
     */
    public final void reportInvalidMaintenancePrivacyConfirmClick(String button, String result) {
        HashMap<String, String> params = baseParams();
        params.put("button", button);
        params.put("result", result);
        send("169|053|01|077", params);
    }

    /**
     * An option of the invalid-maintenance flow (clickPos 2 order, 3 choose) was tapped.
     */
    public final void reportInvalidMaintenanceClick(String clickPos, String spuId, String tabName, String cardCode, String content) {
        HashMap<String, String> params = baseParams();
        params.put("click_Pos", clickPos);
        params.put("spu_id", spuId);
        params.put("tab_name", tabName);
        params.put("card_code", cardCode);
        params.put("content", content);
        send("169|056|01|077", params);
    }

    /**
     * A nameplate recognition option was tapped.
     */
    public final void reportNamePlateIdentification(String cardCode, String result, String reason, String content) {
        HashMap<String, String> params = baseParams();
        params.put("card_code", cardCode);
        params.put("result", result);
        params.put("reason", reason);
        params.put("content", content);
        send("169|054|01|077", params);
    }

    /**
     * A recognised nameplate was chosen.
     */
    public final void reportNamePlateResult(String cardCode, String content) {
        HashMap<String, String> params = baseParams();
        params.put("card_code", cardCode);
        params.put("content", content);
        send("169|054|02|077", params);
    }

    /**
     * A product of the nameplate buy card was tapped (clickPos 1 product, 2 change batch).
     */
    public final void reportProductCardClick(String clickPos, String cardCode, String type, String spuId, String taskId) {
        HashMap<String, String> params = baseParams();
        params.put("click_Pos", clickPos);
        params.put("card_code", cardCode);
        params.put("type", type);
        params.put("spu_id", spuId);
        params.put("task_id", taskId);
        send("169|055|01|077", params);
    }

    public final void reportProductCardExposure(String cardCode, String type, String spuId, String taskId) {
        HashMap<String, String> params = baseParams();
        params.put("card_code", cardCode);
        params.put("type", type);
        params.put("spu_id", spuId);
        params.put("task_id", taskId);
        send("169|055|02|077", params);
    }

    /**
     * A product of the accessory recommend card was tapped, under its tab.
     */
    public final void reportAccessoryCardClick(String clickPos, String type, String spuId, String tabName, String cardCode, String taskId) {
        HashMap<String, String> params = baseParams();
        params.put("click_Pos", clickPos);
        params.put("type", type);
        params.put("spu_id", spuId);
        params.put("tab_name", tabName);
        params.put("card_code", cardCode);
        params.put("task_id", taskId);
        send("169|056|01|077", params);
    }

    public final void reportAccessoryCardExposure(String type, String spuId, String tabName, String cardCode, String taskId) {
        HashMap<String, String> params = baseParams();
        params.put("type", type);
        params.put("spu_id", spuId);
        params.put("tab_name", tabName);
        params.put("card_code", cardCode);
        params.put("task_id", taskId);
        send("169|056|02|077", params);
    }
}
