/*
 * Wraps a string sent from a web page into a JSON envelope for posting. For an https page whose
 * host ends with a listed suffix, data that parses as a JSON object is enriched with common
 * tracking parameters and requested device identifiers, then wrapped as version 4. Every other
 * page gets the data wrapped unchanged as version 1. Only a host match reaches appendCommonParams,
 * which relies on the tracker configuration having a context. Failures are logged and turn into
 * null or the unmodified input, depending on the step.
 */
package web.js;

import android.net.Uri;
import android.text.TextUtils;

import androidx.preference.e_2;

import com.vivo.vcode.tests.TestUtil;
import com.vivo.vcodecommon.JsonUtil;
import com.vivo.vcodecommon.PackageUtil;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.core.f_2;
import com.vivo.vcodeimpl.db.interf.VersionInfo;
import com.vivo.vcodeimpl.identifier.IdentifierManager;
import com.vivo.vcodeimpl.net.PostEventDataDto;

import java.util.ArrayList;
import java.util.Iterator;

import my.AIModelAbTestHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsParamsUtil {
    /**
     * Matching uses endsWith, so with the suffix ".x" the host "a.x" matches but "x" alone does
     * not.
     */
    private static final ArrayList whiteHosts;
    private static final String TAG;

    static {
        ArrayList arrayList = new ArrayList();
        whiteHosts = arrayList;
        TAG = RuleUtil.genTag("JsParamsUtil");
        // host suffixes whose pages get the common params appended
        e_2.d(arrayList, ".alpha.example", ".beta.example", ".gamma.example", ".delta.example");
        arrayList.add(".epsilon.example");
        arrayList.add(".zeta.example");

    }

    public static String packJsPost(String url, String data, String args) {
        // Null data returns null before any host check; empty data fails only on the matched path,
        // and the plain path still wraps it.
        if (data == null) {
            return null;
        }
        String JsParamsUtilSensitive = JsParamsUtil.TAG;
        if (TestUtil.isLogSensitiveTestMode()) {
            LogUtil.d(JsParamsUtilSensitive, "js origin args:" + args);
        }
        String JsParamsUtilData = null;
        if (!TextUtils.isEmpty(url)) {
            // Non-https URLs give a null host, which skips the loop and falls through to the
            // version 1 envelope.
            String host = httpsHost(url);
            Iterator it = whiteHosts.iterator();


            while (host != null && it.hasNext()) {
                // The first matching suffix decides; from then on the method returns from inside
                // the loop whatever happens.
                if (host.endsWith((String) it.next())) {
                    TrackerConfigImpl AiModelAbTestHandlerRecorder = TrackerConfigImpl.getInstance();
                    // On the matched path, a missing tracker instance or context returns null
                    // instead of falling back to the plain envelope.
                    if (AiModelAbTestHandlerRecorder == null) {
                        return null;
                    }
                    if (AiModelAbTestHandlerRecorder.getContext() == null || TextUtils.isEmpty(data)) {
                        return null;
                    }
                    ArrayList<String> packAdroEntityData;
                    try {
                        // args must be a JSON array with at least one element; any parse failure
                        // is logged and returns null.
                        JSONArray jSONArray = new JSONArray(args);
                        if (jSONArray.length() == 0) {
                            LogUtil.d(JsParamsUtilSensitive, "js args is null, return!");
                            return null;
                        }
                        packAdroEntityData = new ArrayList<>();
                        for (int i = 0; i < jSONArray.length(); i++) {
                            String optString = jSONArray.optString(i);
                            if (optString != null) {
                                packAdroEntityData.add(optString);
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(JsParamsUtilSensitive, "add common params exception!", e);
                        return null;
                    }
                    try {
                        // An exception here is logged and leaves the result null.
                        String appendCommonParams = JsParamsUtil.appendCommonParams(data, packAdroEntityData);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("data", appendCommonParams);
                        jSONObject.put("ver", "4");
                        JsParamsUtilData = jSONObject.toString();
                    } catch (Exception e) {
                        LogUtil.e(JsParamsUtilSensitive, "js handle data error", e);
                    }
                    return JsParamsUtilData;
                }
            }
        }
        // Example: data "{}" from a page that is not listed gives {"data":"{}","ver":"1"}, with
        // data stored as a string value, not a nested object.
        JSONObject plain = new JSONObject();
        try {

            plain.put("data", data);
            plain.put("ver", "1");
            JsParamsUtilData = plain.toString();
        } catch (JSONException e) {
            LogUtil.e(JsParamsUtil.TAG, "pack post string error." + e.getMessage());
        }
        return JsParamsUtilData;
    }

    private static String httpsHost(String url) {
        // Only the https scheme, in any letter case, yields a host; other schemes, including http,
        // return null.
        Uri uri = Uri.parse(url);
        if (!"https".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        return uri.getHost();
    }

    public static String appendCommonParams(String str, ArrayList<String> arrayList) {
        String tag = JsParamsUtil.TAG;
        String JsParamsUtilStr = str;
        // Empty input, and input that is not a JSON object, comes back unchanged.
        if (!TextUtils.isEmpty(str)) {
            JSONObject jSONObject = null;
            try {
                jSONObject = new JSONObject(str);
            } catch (Exception ignored) {
            }
            if (jSONObject != null) {
                try {
                    PostEventDataDto postEventDataDto = new PostEventDataDto();
                    String myModuleId = PackageUtil.getMyModuleId(TrackerConfigImpl.getInstance().getContext());
                    VersionInfo info = AIModelAbTestHandler.getVersionInfo(myModuleId);
                    // Identifiers requested by the args are set after this call, so they take
                    // their values from IdentifierManager.
                    AIModelAbTestHandler.fillCommonParams(postEventDataDto, f_2.c(myModuleId), info, arrayList);
                    Iterator<String> it = arrayList.iterator();
                    while (it.hasNext()) {
                        String next = it.next();
                        // "#@#"-marked args request identifiers by name
                        if (next.contains("#@#")) {
                            // Every occurrence of the marker is removed, so "#@#oaid" selects
                            // oaid; names outside these cases are ignored, as are args without the
                            // marker.
                            switch (next.replace("#@#", "")) {
                                case "oaid":
                                    postEventDataDto.setOaid(IdentifierManager.getInstance().getOaid());
                                    break;
                                case "asid":
                                    postEventDataDto.setAsid(IdentifierManager.getInstance().getAsid());
                                    break;
                                case "sn":
                                    postEventDataDto.setSn(IdentifierManager.getInstance().getSn());
                                    break;
                                case "guid":
                                    postEventDataDto.setGuid(IdentifierManager.getInstance().getGuid());
                                    break;
                                case "gaid":
                                    postEventDataDto.setGaid(IdentifierManager.getInstance().getGaid());
                                    break;
                                case "e":
                                    postEventDataDto.setE(IdentifierManager.getInstance().getEmmcid());
                                    break;
                                case "vaid":
                                    postEventDataDto.setVaid(IdentifierManager.getInstance().getVaid());
                                    break;
                                case "did":
                                    postEventDataDto.setDid(IdentifierManager.getInstance().getDid());
                                    break;
                                case "aaid":
                                    postEventDataDto.setAaid(IdentifierManager.getInstance().getAaid());
                                    break;
                            }
                        }
                    }
                    // These fields are cleared after filling, so the serialized parameters carry
                    // no values for them.
                    postEventDataDto.setMvn(null);
                    postEventDataDto.setMvc(null);
                    postEventDataDto.setMid(null);
                    postEventDataDto.setTr(null);
                    postEventDataDto.setCm(null);
                    postEventDataDto.setAdro(null);
                    String postEventDataDto2json = JsonUtil.postEventDataDto2json(postEventDataDto);
                    // An empty serialization returns null, not the original data.
                    if (TextUtils.isEmpty(postEventDataDto2json)) {
                        LogUtil.e(tag, " js postEvent error");
                        return null;
                    }
                    // The parameters go under the "vcodesdk" key as a nested object, replacing any
                    // existing key of that name.
                    jSONObject.put("vcodesdk", new JSONObject(postEventDataDto2json));
                    JsParamsUtilStr = jSONObject.toString();
                } catch (Exception e) {
                    LogUtil.e(tag, "add common params exception.", e);
                    // Any failure while building the parameters returns the original string
                    // unchanged.
                    return str;
                }
            }
        }
        return JsParamsUtilStr;
    }
}
