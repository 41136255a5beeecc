/*
 * Runnable that appends a download-success event to the "download_success" preference string under
 * the ReportHelper class lock, separated from earlier events by "###". The event is a JSON object
 * of the model's id, level, origin and target versions, deployId, hash and wait time. It does not
 * trigger the daily flush itself; ReportHelper.reportDownloadResult runs that check before
 * scheduling it.
 */
package app.report7;

import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import upgrade.prefs.UpgradePrefs;

import java.util.HashMap;

import org.json.JSONObject;

final class DownloadSuccessTask implements Runnable {
    final ModelUpdateInfo model;

    DownloadSuccessTask(ModelUpdateInfo model) {
        this.model = model;
    }

    @Override
    public final void run() {
        Class<ReportHelper> reportHelperClass = ReportHelper.class;
        synchronized (reportHelperClass) {
            UpgradePrefs.SharedPrefsImpl instance = UpgradePrefs.getInstance();
            String data = instance.getString("download_success", "");
            StringBuilder sBuilder = new StringBuilder(data);
            if (!data.equals("")) {
                String seperator = "###";
                sBuilder.append(seperator);
            }
            HashMap kvMap = new HashMap();
            String modelId = model.functionKey;
            kvMap.put("model_id", modelId);
            int level = model.level;
            // level and wait_time go in as JSON numbers, while origin_version and target_version
            // are converted to strings. The failure report in ReportHelper stores all four as
            // strings, so receivers see different types for the same keys.
            kvMap.put("level", level);
            StringBuilder temp = new StringBuilder();
            long originVersion = model.originVersion;
            temp.append(originVersion);
            String ov = temp.toString();
            kvMap.put("origin_version", ov);
            String version = String.valueOf(model.version);
            kvMap.put("target_version", version);
            String deployId = model.deployId;
            kvMap.put("deployId", deployId);
            String hash = model.hash;
            kvMap.put("hash", hash);
            int waitTime = model.waitTime;
            kvMap.put("wait_time", waitTime);
            JSONObject jbody = new JSONObject(kvMap);
            String model = jbody.toString();
            sBuilder.append(model);
            UpgradePrefs.SharedPrefsImpl instance2 = UpgradePrefs.getInstance();
            String sbStr = sBuilder.toString();
            instance2.putString("download_success", sbStr);
        }
    }
}
