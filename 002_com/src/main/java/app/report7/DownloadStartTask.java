/*
 * Runnable that appends a download-start event for one model to the "download_start" preference
 * string, after first giving the daily flush a chance to run. Each event is a JSON object holding
 * the model's functionKey as model_id, and events are joined with "###". The read-modify-write
 * holds the ReportHelper class lock, which the flush also takes, so it cannot interleave with a
 * flush.
 */
package app.report7;

import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import upgrade.prefs.UpgradePrefs;

import java.util.HashMap;

import org.json.JSONObject;

final class DownloadStartTask implements Runnable {
    final ReportHelper owner;
    final ModelUpdateInfo model;

    DownloadStartTask(ReportHelper owner, ModelUpdateInfo model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void run() {
        boolean forceReport = false;
        // Passing false runs the day check inline on this thread before the append. A due flush
        // therefore sends and clears earlier events before this one is added.
        owner.tryReportAfter24Hours(forceReport);
        Class<ReportHelper> reportHelperClass = ReportHelper.class;
        synchronized (reportHelperClass) {
            UpgradePrefs.SharedPrefsImpl instance = UpgradePrefs.getInstance();
            String data = instance.getString("download_start", "");
            StringBuilder sBuilder = new StringBuilder(data);
            // Example: a stored {"model_id":"a"} plus model b becomes
            // {"model_id":"a"}###{"model_id":"b"}. An empty store gets no leading separator.
            if (!data.equals("")) {
                String seperator = "###";
                sBuilder.append(seperator);
            }
            HashMap kvMap = new HashMap();
            String modelId = model.functionKey;
            kvMap.put("model_id", modelId);
            JSONObject jbody = new JSONObject(kvMap);
            String model = jbody.toString();
            sBuilder.append(model);
            UpgradePrefs.SharedPrefsImpl instance2 = UpgradePrefs.getInstance();
            String model2 = sBuilder.toString();
            instance2.putString("download_start", model2);
        }
    }
}
