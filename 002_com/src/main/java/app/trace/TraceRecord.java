/*
 * Timing record for one named method on a named node. toString renders it as JSON with the start,
 * the end and their difference under "total". If building the JSON throws, the error is logged and
 * a plain text line with the same values is returned instead, ending in "(ms)".
 */
package app.trace;

import android.util.Log;

import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class TraceRecord {
    public String nodeName;
    public String methodName;
    public long startTime;
    public long endTime;

    @Override
    public final String toString() {
        String nodeName = this.nodeName;
        String methodName = this.methodName;
        long startTime = this.startTime;
        long endTime = this.endTime;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mNodeName", nodeName);
            jsonObject.put("mMethodName", methodName);
            jsonObject.put("mStartTime", startTime);
            jsonObject.put("mEndTime", endTime);
            // Example: a start of 100 and an end of 350 give a total of 250.
            jsonObject.put("total", endTime - startTime);
        } catch (JSONException e) {
            LogUtils.error("Cost", Log.getStackTraceString(e));
            return "mNodeName: " + nodeName + ", mMethodName: " + methodName + ", mStartTime: " + startTime + ", mEndTime: " + endTime + ", total cost: " + (endTime - startTime) + "(ms)";
        }
        return jsonObject.toString();
    }
}
