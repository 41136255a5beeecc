/*
 * Runnable that appends an update-query-start event to the "update_query_start" preference string,
 * after first running the daily flush check on the current thread. The event carries a models_info
 * array built from each ModelVersion's model id. The append happens under the ReportHelper class
 * lock, with "###" between events.
 */
package app.report7;

import model.query.ModelVersion;
import upgrade.prefs.UpgradePrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class QueryStartTask implements Runnable {
    final ReportHelper owner;
    final ArrayList models;

    QueryStartTask(ReportHelper owner, ArrayList models) {
        this.owner = owner;
        this.models = models;
    }

    @Override
    public final void run() {
        boolean forceReport = false;
        ReportHelper reportHelper = owner;
        // The check runs before this task takes the lock, and the flush takes the same lock
        // itself. Events stored before a due flush are therefore sent and cleared before this one
        // is appended.
        reportHelper.tryReportAfter24Hours(forceReport);
        Class<ReportHelper> reportHelperClass = ReportHelper.class;
        synchronized (reportHelperClass) {
            UpgradePrefs.SharedPrefsImpl instance = UpgradePrefs.getInstance();
            String data = instance.getString("update_query_start", "");
            StringBuilder sBuilder = new StringBuilder(data);
            if (!data.equals("")) {
                String seperator = "###";
                sBuilder.append(seperator);
            }
            HashMap kvMap = new HashMap();
            ArrayList models = new ArrayList();
            int mSize = this.models.size();
            for (int i = 0; i < mSize; i++) {
                // Each element of models is cast to ModelVersion. An element of another type
                // throws ClassCastException before anything is stored.
                ModelVersion model = (ModelVersion)this.models.get(i);
                String modelId = model.getModelId();
                models.add(modelId);
            }
            JSONArray modelsJson = ReportHelper.buildModelIdsJson(models);
            // The JSONArray itself goes into the map, so it is nested as an array in the event.
            // The failure report in ReportHelper stores models_info as a string instead.
            kvMap.put("models_info", modelsJson);
            JSONObject jbody = new JSONObject(kvMap);
            String model = jbody.toString();
            sBuilder.append(model);
            UpgradePrefs.SharedPrefsImpl instance2 = UpgradePrefs.getInstance();
            String sbStr = sBuilder.toString();
            instance2.putString("update_query_start", sbStr);
        }
    }
}
