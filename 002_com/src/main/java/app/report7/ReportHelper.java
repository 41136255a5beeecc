/*
 * Collects model-upgrade telemetry. Failures are sent at once through the ReportCallback from
 * ModelUpgradeManager, while query-start, query-success, download-start and download-success
 * events are appended by background tasks to preference strings and sent as one batch at most once
 * per day. Every entry point does nothing unless upgrading is enabled. The shared executor is
 * created only by the singleton's constructor, so getInstance() must have run before any path that
 * queues a task. All reads and writes of the stored event strings, including the batch flush,
 * synchronize on ReportHelper.class.
 */
package app.report7;

import com.vivo.modelsdk.common.upgrademode.DownloadResultCode;
import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import app.upgrade2.ModelUpgradeLog;
import app.upgrade3.ModelUpgradeManager;
import model.query.ModelQueryTask;
import model.query.ModelVersion;
import model.query.QueryResultCode;
import upgrade.prefs.UpgradePrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportHelper {
    /**
     * Assigned by the constructor, which runs once when SingletonHolder is first loaded. Static
     * methods that queue tasks depend on that having happened.
     */
    private static ThreadPoolExecutor executor;

    private static final class SingletonHolder {
        private static ReportHelper instance = new ReportHelper();
    }

    private ReportHelper() {
        int poolSize = 5;
        // Core and maximum sizes are both five with an unbounded queue, so the pool never grows
        // past five threads and extra tasks wait in submission order.
        executor = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // Lets idle core threads exit after 60 seconds, so the pool holds no threads between
        // bursts of reports.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ReportHelper getInstance() {
        ReportHelper reportHelper = SingletonHolder.instance;
        return reportHelper;
    }

    /**
     * A query success is stored for the daily batch by a background task. A failure is sent
     * immediately as event S780|10004 with the error code, start and end times as strings, and the
     * function keys from stats as a string-encoded models_info array.
     */
    public static void reportQueryResult(QueryResultCode resultCode, ArrayList<ModelUpdateInfo> models, ModelQueryTask.TaskStats stats) {
        if (ModelUpgradeManager.getInstance().isUpgradeEnabled()) {
            // The day check runs synchronously on the caller's thread before anything is queued or
            // sent.
            tryReportAfter24Hours(false);
            if (resultCode.isSuccess()) {
                QuerySuccessTask querySuccessTask = new QuerySuccessTask(stats, models);
                executor.execute(querySuccessTask);
                return;
            }
            HashMap kvMap = new HashMap();
            StringBuilder rc = new StringBuilder();
            int code = resultCode.getCode();
            rc.append(code);
            String isM = "0";
            kvMap.put("error_code", rc.toString());
            kvMap.put("is_manual", isM);
            StringBuilder temp = new StringBuilder();
            long stTime = stats.getStartTime();
            temp.append(stTime);
            String st = temp.toString();
            kvMap.put("start_time", st);
            StringBuilder temp2 = new StringBuilder();
            long endTime = stats.getEndTime();
            temp2.append(endTime);
            String et = temp2.toString();
            kvMap.put("end_time", et);
            List idListDeal = stats.getFunctionKeys();
            JSONArray models_info = buildModelIdsJson(idListDeal);
            // Example: keys a and b become the string [{"model_id":"a"},{"model_id":"b"}].
            String mi = models_info.toString();
            kvMap.put("models_info", mi);
            ModelUpgradeManager.getInstance().getDownloadCallback().report("S780|10004", kvMap);
        }
    }

    /**
     * Mirrors reportQueryResult for downloads. A success is stored through DownloadSuccessTask,
     * while a failure is sent at once as S780|10007 with every model field and the download error
     * code converted to strings.
     */
    public static void reportDownloadResult(DownloadResultCode code, ModelUpdateInfo model) {
        if (ModelUpgradeManager.getInstance().isUpgradeEnabled()) {
            tryReportAfter24Hours(false);
            if (code.isSuccess()) {
                DownloadSuccessTask downloadSuccessTask = new DownloadSuccessTask(model);
                executor.execute(downloadSuccessTask);
                return;
            }
            HashMap kvMap = new HashMap();
            String modelId = model.functionKey;
            kvMap.put("model_id", modelId);
            StringBuilder temp = new StringBuilder();
            int level = model.level;
            temp.append(level);
            String lv = temp.toString();
            kvMap.put("level", lv);
            StringBuilder temp2 = new StringBuilder();
            long originVersion = model.originVersion;
            temp2.append(originVersion);
            String ov = temp2.toString();
            kvMap.put("origin_version", ov);
            StringBuilder temp3 = new StringBuilder();
            long version = model.version;
            temp3.append(version);
            String tv = temp3.toString();
            kvMap.put("target_version", tv);
            String deployId = model.deployId;
            kvMap.put("deployId", deployId);
            String hash = model.hash;
            kvMap.put("hash", hash);
            StringBuilder temp4 = new StringBuilder();
            int waitTime = model.waitTime;
            temp4.append(waitTime);
            String wt = temp4.toString();
            kvMap.put("wait_time", wt);
            StringBuilder temp5 = new StringBuilder();
            int downRc = code.getCode();
            temp5.append(downRc);
            String errorCode = temp5.toString();
            kvMap.put("error_code", errorCode);
            ModelUpgradeManager wp = ModelUpgradeManager.getInstance();
            ReportCallback callback = wp.getDownloadCallback();
            String eventId = "S780|10007";
            callback.report(eventId, kvMap);
        }
    }

    /**
     * With forceReport true, the day check is queued on the executor. With false, it runs inline
     * on the caller's thread and may wait on the class lock while a task is appending.
     */
    public static void tryReportAfter24Hours(boolean forceReport) {
        ModelUpgradeLog.info("ReportHelper", "tryToReportAfter24Hours()");
        if (ModelUpgradeManager.getInstance().isUpgradeEnabled()) {
            LastReportDayTask reportRunnable = new LastReportDayTask();
            if (forceReport) {
                executor.execute(reportRunnable);
            } else {
                reportRunnable.run();
            }
        }
    }

    // 上报所有缓存的事件数据，上报后清除
    static void reportAllAfter24Hours() {
        ModelUpgradeLog.info("ReportHelper", "reportAllAfter24Hours()");
        Class reportHelperClass = ReportHelper.class;
        // Sends each non-empty stored string as models_data under its own event id: S780|10002 for
        // query start, 10003 for query success, 10005 for download start and 10006 for download
        // success. Each key is removed right after its report, so a batch is sent once and empty
        // keys send nothing. If report throws, that key stays and the remaining kinds are skipped.
        synchronized (reportHelperClass) {
            HashMap kvMap = new HashMap();
            UpgradePrefs.SharedPrefsImpl instance3 = UpgradePrefs.getInstance();
            String data = instance3.getString("update_query_start", "");
            ModelUpgradeLog.info("ReportHelper", "on reportQueryStart(),data=".concat(String.valueOf(data)));
            boolean equal = data.equals("");
            if (equal == false) {
                // The value is the raw "###"-joined string, so a single event carries every stored
                // entry of that kind.
                kvMap.put("models_data", data);
                String eis = "S780|10002";
                ModelUpgradeManager mm = ModelUpgradeManager.getInstance();
                ReportCallback callback = mm.getDownloadCallback();
                callback.report(eis, kvMap);
                String key = "update_query_start";
                UpgradePrefs.getInstance().removeKey(key);
            }
            HashMap kvMap2 = new HashMap();
            UpgradePrefs.SharedPrefsImpl instance5 = UpgradePrefs.getInstance();
            String data2 = instance5.getString("update_query_success", "");
            ModelUpgradeLog.info("ReportHelper", "on reportQuerySuccess(),data=".concat(String.valueOf(data2)));
            boolean equal2 = data2.equals("");
            if (equal2 == false) {
                kvMap2.put("models_data", data2);
                String eis = "S780|10003";
                ModelUpgradeManager mm = ModelUpgradeManager.getInstance();
                ReportCallback callback = mm.getDownloadCallback();
                callback.report(eis, kvMap2);
                String key = "update_query_success";
                UpgradePrefs.getInstance().removeKey(key);
            }
            HashMap kvMap3 = new HashMap();
            UpgradePrefs.SharedPrefsImpl instance7 = UpgradePrefs.getInstance();
            String data3 = instance7.getString("download_start", "");
            ModelUpgradeLog.info("ReportHelper", "on reportDownloadStart(),data=".concat(String.valueOf(data3)));
            boolean equal3 = data3.equals("");
            if (equal3 == false) {
                kvMap3.put("models_data", data3);
                String eis = "S780|10005";
                ModelUpgradeManager mm = ModelUpgradeManager.getInstance();
                ReportCallback callback = mm.getDownloadCallback();
                callback.report(eis, kvMap3);
                String key = "download_start";
                UpgradePrefs.getInstance().removeKey(key);
            }
            HashMap kvMap4 = new HashMap();
            UpgradePrefs.SharedPrefsImpl instance9 = UpgradePrefs.getInstance();
            String data4 = instance9.getString("download_success", "");
            ModelUpgradeLog.info("ReportHelper", "on reportDownloadSuccess(),data=".concat(String.valueOf(data4)));
            boolean equal4 = data4.equals("");
            if (equal4 == false) {
                kvMap4.put("models_data", data4);
                String eis = "S780|10006";
                ModelUpgradeManager mm = ModelUpgradeManager.getInstance();
                ReportCallback callback = mm.getDownloadCallback();
                callback.report(eis, kvMap4);
                String key = "download_success";
                UpgradePrefs.getInstance().removeKey(key);
            }
        }
    }

    /**
     * Builds one object per model with model_id and need_update as 1 or 0; null or empty input
     * gives an empty array. If a put fails, a null element fills that slot, so the array length
     * still matches the model count.
     */
    static JSONArray buildModelsJson(ArrayList<ModelUpdateInfo> models) {
        JSONArray modelsJsonArray = new JSONArray();
        if (models != null && models.size() > 0) {
            int needUpdate;
            for (ModelUpdateInfo model : models) {
                JSONObject modelJson = null;
                try {
                    modelJson = new JSONObject();
                    String modelId = model.functionKey;
                    modelJson.put("model_id", modelId);
                    boolean z = model.needUpdate;
                    if (z) {
                        needUpdate = 1;
                    } else {
                        needUpdate = 0;
                    }
                    modelJson.put("need_update", needUpdate);
                } catch (JSONException e) {
                    modelJson = null;
                }
                modelsJsonArray.put(modelJson);
            }
        }
        return modelsJsonArray;
    }

    /**
     * Same shape as buildModelsJson, but each object holds only model_id taken from the string.
     */
    static JSONArray buildModelIdsJson(List<String> modelIds) {
        JSONArray modelsJsonArray = new JSONArray();
        if (modelIds != null && modelIds.size() > 0) {
            for (String modelId : modelIds) {
                JSONObject modelJson = null;
                try {
                    modelJson = new JSONObject();
                    modelJson.put("model_id", modelId);
                } catch (JSONException e) {
                    modelJson = null;
                }
                modelsJsonArray.put(modelJson);
            }
        }
        return modelsJsonArray;
    }

    /**
     * Queues a DownloadStartTask on the shared pool. The day check and the append both run on a
     * pool thread, so the caller returns before the event is stored.
     */
    public final void reportDownloadStart2(ModelUpdateInfo model) {
        if (!ModelUpgradeManager.getInstance().isUpgradeEnabled()) {
            return;
        }
        DownloadStartTask downloadStartRunnable = new DownloadStartTask(this, model);
        executor.execute(downloadStartRunnable);
    }

    /**
     * Queues a QueryStartTask on the shared pool. The list is handed over without copying, so
     * changes made to it before the task runs appear in the stored event.
     */
    public final void reportQueryStart2(ArrayList<ModelVersion> models) {
        if (!ModelUpgradeManager.getInstance().isUpgradeEnabled()) {
            return;
        }
        QueryStartTask queryStartTask = new QueryStartTask(this, models);
        executor.execute(queryStartTask);
    }
}
