/*
 * Runnable that appends an update-query-success event to the "update_query_success" preference
 * string under the ReportHelper class lock, joined to earlier events with "###". The event records
 * is_manual as "0", the query's start and end times as strings from TaskStats, and a models_info
 * array of each model's id and whether it needs an update. It does not run the daily check itself;
 * ReportHelper.reportQueryResult does so before scheduling it.
 */
package app.report7;

import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import model.query.ModelQueryTask;
import upgrade.prefs.UpgradePrefs;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class QuerySuccessTask implements Runnable {
    final ModelQueryTask.TaskStats result;
    final ArrayList models;

    QuerySuccessTask(ModelQueryTask.TaskStats result, ArrayList models) {
        this.result = result;
        this.models = models;
    }

    @Override
    public final void run() {
        ModelQueryTask.TaskStats queryResult;
        Class<ReportHelper> reportHelperClass = ReportHelper.class;
        synchronized (reportHelperClass) {
            UpgradePrefs.SharedPrefsImpl instance = UpgradePrefs.getInstance();
            String data = instance.getString("update_query_success", "");
            StringBuilder sBuilder = new StringBuilder(data);
            if (!data.equals("")) {
                String seperator = "###";
                sBuilder.append(seperator);
            }
            HashMap kvMap = new HashMap();
            String isManual = "0";
            kvMap.put("is_manual", isManual);
            StringBuilder temp = new StringBuilder();
            queryResult = this.result;
            // Times are stored as decimal strings. Example: a start of 1000 and an end of 1500
            // become "1000" and "1500", and no duration is computed here.
            long startTime = queryResult.getStartTime();
            temp.append(startTime);
            String startTimeStr = temp.toString();
            kvMap.put("start_time", startTimeStr);
            StringBuilder temp2 = new StringBuilder();
            queryResult = this.result;
            long endtime = queryResult.getEndTime();
            temp2.append(endtime);
            String endTimeStr = temp2.toString();
            kvMap.put("end_time", endTimeStr);
            // The raw list is passed on as ArrayList<ModelUpdateInfo>. Each element must really be
            // a ModelUpdateInfo, or the loop in buildModelsJson throws ClassCastException.
            ArrayList<ModelUpdateInfo> idListDeal = this.models;
            JSONArray models_info = ReportHelper.buildModelsJson(idListDeal);
            // A null or empty model list still adds the key, with an empty array as its value.
            kvMap.put("models_info", models_info);
            JSONObject jbody = new JSONObject(kvMap);
            String model = jbody.toString();
            sBuilder.append(model);
            UpgradePrefs.SharedPrefsImpl instance2 = UpgradePrefs.getInstance();
            String sbStr = sBuilder.toString();
            instance2.putString("update_query_success", sbStr);
        }
    }
}
