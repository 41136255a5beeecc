/*
 * Builds the JSON body for a model update check and turns the server's reply into ModelUpdateInfo
 * entries. buildRequestBody sends each ModelVersion as a functionKey and deployVer pair, along
 * with common parameters. parseResponse indexes the requested versions by model id. It then walks
 * the "data" array and fills one ModelUpdateInfo per item, comparing the server version with the
 * local one. The fields logEnabled, secure, label and params are inherited from HttpQueryTask.
 */
package model.query;

import android.text.TextUtils;

import com.vivo.modelsdk.upmode.ModelUpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpQueryTask;
import app.http.RequestParams;
import app.upgrade2.ModelUpgradeLog;
import sysutil.JsonUtils2;
import sysutil.SystemUtils2;

public final class ModelHttpRequester extends HttpQueryTask<ModelVersion, ModelUpdateInfo> {
    /**
     * Maps a model id to the ModelVersion that was sent for it, so each response item can recover
     * its local version code; parseResponse fills it and it is never cleared here.
     */
    private HashMap functionsByKey = new HashMap();

    @Override
    protected final String buildRequestBody(ArrayList params) {
        HashMap common = RequestParams.buildCommonParams();
        common.put("appFlag", logEnabled);
        // The inherited secure flag selects downloadType "2"; otherwise it is "1".
        common.put("downloadType", secure ? "2" : "1");

        // A null or empty list leaves out the "functions" key, so the body carries only the common
        // parameters.
        if (params != null && params.size() > 0) {
            JSONArray array = new JSONArray();
            for (ModelVersion version : (ArrayList<ModelVersion>) params) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("functionKey", version.getModelId());
                    obj.put("deployVer", version.getModelVersionCode());
                } catch (JSONException ignored) {
                    // When a put fails, the entry becomes null rather than being skipped, so the
                    // array keeps one slot per version.
                    obj = null;
                }
                array.put(obj);
            }
            common.put("functions", array);
        }

        JSONObject requestObj = new JSONObject(common);
        // The returned body is captured here, before vaid and imei are removed, so the removals
        // below change only the logged copy.
        String ret = requestObj.toString();

        String prop = SystemUtils2.getProperty("com.vivo.ai.modeldownload.debug", "no");
        // Unless the debug property equals "test" (case-insensitively; it defaults to "no"), the
        // two identifiers are stripped from the log line.
        if (!prop.equalsIgnoreCase("test")) {
            requestObj.remove("vaid");
            requestObj.remove("imei");
        }

        ModelUpgradeLog.debug("ModelHttpRequester",
                label + "requestBody=" + requestObj.toString());
        return ret;
    }

    @Override
    protected final HttpQueryTask.ParsedResult parseResponse(String response, ArrayList dest) {
        try {
            ModelUpgradeLog.debug("ModelHttpRequester", label + "responseBody=" + response);
            // Builds the id-to-version index from the requested list before parsing, so
            // originVersion can be looked up for each item.
            ArrayList requests = params;
            HashMap map = functionsByKey;
            if (requests != null) {
                for (ModelVersion version : (ArrayList<ModelVersion>) requests) {
                    map.put(version.getModelId(), version);
                }
            }

            JSONObject jsonObj = new JSONObject(response);

            // get "code"
            String rc = JsonUtils2.optString("code", jsonObj);
            // A missing, empty or non-numeric "code" leaves 0, and 0 is handled as success below.
            int code = 0;
            if (!TextUtils.isEmpty(rc)) {
                try {
                    code = Integer.valueOf(rc);
                } catch (NumberFormatException e) {
                    code = 0;
                }
            }

            // get "msg"
            String msg = JsonUtils2.optString("msg", jsonObj);

            // get "data"
            JSONArray data = JsonUtils2.optJsonArray("data", jsonObj);

            // Any nonzero code returns failure with the server's "msg" as the reason, and nothing
            // is added to dest.
            if (code == 0) {
                // success
                if (null == data) {
                    return new HttpQueryTask.ParsedResult(false, "in response,data field is null");
                }
                for (int i = 0; i < data.length(); i++) {
                    // If an item is not a JSON object, this cast throws and the outer catch
                    // reports "invalid json format". Any entries already added stay in dest.
                    JSONObject curItem = (JSONObject) data.get(i);
                    ModelUpdateInfo info = new ModelUpdateInfo();
                    // The entry is added before it is filled. Items that need no update remain in
                    // dest with only functionKey, originVersion, version and needUpdate set.
                    dest.add(info);

                    // functionKey
                    info.functionKey = JsonUtils2.optString("functionKey", curItem);

                    // version
                    ModelVersion ver = (ModelVersion) map.get(info.functionKey);
                    // A functionKey the request never contained gets originVersion 0.
                    info.originVersion = ver == null ? 0 : ver.getModelVersionCode();

                    long ver11 = JsonUtils2.optLong("version", curItem);
                    info.version = ver11;
                    // With local version 5, a server version of 7 gives needUpdate true. A server
                    // version of 5 or 0 gives false, and the remaining fields are skipped.
                    info.needUpdate = ver11 != info.originVersion && ver11 != 0;
                    if (!info.needUpdate) {
                        continue;
                    }
                    info.versionName = JsonUtils2.optString("versionName", curItem);
                    info.durl = JsonUtils2.optString("url", curItem);
                    info.size = JsonUtils2.optLong("length", curItem);
                    info.md5 = JsonUtils2.optString("md5", curItem);
                    info.deployId = JsonUtils2.optString("id", curItem);
                    info.hash = JsonUtils2.optString("sha256", curItem);
                    // For example, functionKey "asr" and versionName "1.2" give "asr_1.2.zip".
                    info.filename = info.functionKey + "_" + info.versionName + ".zip";

                    Boolean bflag = Boolean.TRUE;
                    Boolean flag;
                    try {
                        // ruleFlag is true when the key is absent or null, and also when
                        // getBoolean throws because the value is not a boolean.
                        if (curItem.isNull("ruleFlag")) {
                            flag = bflag;
                        } else {
                            flag = curItem.getBoolean("ruleFlag");
                        }
                    } catch (Exception e) {
                        flag = Boolean.TRUE;
                    }
                    info.ruleFlag = flag;

                    // Each algPkgs entry becomes one AlgorithmPackage. algorithmFileList is set
                    // only when "fileList" exists, so otherwise it keeps its default.
                    JSONArray arry = JsonUtils2.optJsonArray("algPkgs", curItem);   // get "algPkgs"
                    if (arry != null) {
                        ArrayList algPkgs = new ArrayList();
                        for (int j = 0; j < arry.length(); j++) {
                            JSONObject algItem = (JSONObject) arry.get(j);
                            ModelUpdateInfo.AlgorithmPackage algPkg = new ModelUpdateInfo.AlgorithmPackage();
                            algPkg.alias = JsonUtils2.optString("alias", algItem);
                            algPkg.algPkgName = JsonUtils2.optString("name", algItem);
                            algPkg.algPkgVersion = JsonUtils2.optLong("version", algItem);
                            algPkg.algPkgVersionName = JsonUtils2.optString("versionName", algItem);

                            JSONArray files = JsonUtils2.optJsonArray("fileList", algItem);
                            ArrayList list = new ArrayList();
                            if (files != null) {
                                for (int k = 0; k < files.length(); k++) {
                                    JSONObject fileItem = (JSONObject) files.get(k);
                                    ModelUpdateInfo.AlgorithmFile file = new ModelUpdateInfo.AlgorithmFile();
                                    file.fileName = JsonUtils2.optString("fileName", fileItem);
                                    file.fileSize = JsonUtils2.optLong("length", fileItem);
                                    file.md5 = JsonUtils2.optString("md5", fileItem);
                                    list.add(file);
                                }
                                algPkg.algorithmFileList = list;
                            }

                            HashMap params = new HashMap();
                            JSONObject json;
                            try {
                                // A "params" value that is null, absent or not an object leaves
                                // the package's extras as an empty map.
                                if (algItem.isNull("params")) {
                                    json = null;
                                } else {
                                    json = algItem.getJSONObject("params");
                                }
                            } catch (Exception e) {
                                json = null;
                            }
                            if (json != null) {
                                Iterator<String> keys = json.keys();
                                while (keys.hasNext()) {
                                    String jkey = keys.next();
                                    // Values are stored with toString, so numbers, booleans and
                                    // nested objects or arrays become their text form.
                                    String jvalue = json.get(jkey).toString();
                                    params.put(jkey, jvalue);
                                }
                            }
                            algPkg.extras = params;
                            algPkgs.add(algPkg);
                        }
                        info.algPkgs = algPkgs;
                    }

                    // get "params" for extras
                    HashMap params = new HashMap();
                    JSONObject json;
                    try {
                        if (curItem.isNull("params")) {
                            json = null;
                        } else {
                            json = curItem.getJSONObject("params");
                        }
                    } catch (Exception e) {
                        json = null;
                    }
                    if (json != null) {
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String jkey = keys.next();
                            String jvalue = json.get(jkey).toString();
                            params.put(jkey, jvalue);
                        }
                    }
                    info.extraParams = params;

                    // level defaults to 11. If "network" is present, "wifi" in any case keeps 11
                    // and any other value, such as "mobile", gives 12.
                    info.level = 11;
                    if (params.get("network") != null) {
                        int level = "wifi".equalsIgnoreCase((String) params.get("network"))
                                ? 11 : 12;
                        info.level = level;
                    }

                    // Stamps each update entry with the time it was parsed.
                    info.timestamp = System.currentTimeMillis();
                }
            } else {
                // error
                return new HttpQueryTask.ParsedResult(false, msg);
            }
        } catch (Exception e) {
            // Any exception in the whole parse, including malformed JSON or a failed cast, ends as
            // "invalid json format", and dest may hold partial results.
            ModelUpgradeLog.debug("ModelHttpRequester", label + "parse error=" + e);
            return new HttpQueryTask.ParsedResult(false, "invalid json format");
        }
        return new HttpQueryTask.ParsedResult(true, "");
    }
}
