/*
 * Parses a pulled batch of customer-service messages into a list of PeopleMsgInfo, keeping only
 * messages newer than the version stored in SettingPreferences. parseData checks the response
 * code, reports the raw data array, and decodes each entry's msgContent with
 * PeopleMsgParser.fillPeopleMsg. It then filters entries by scene and by CtsMessageManager's
 * duplicate check. Finally it saves the highest version and the newest create time seen, so the
 * next pull skips these entries. Calling stop() changes whether scenes 4, 5 and 9 end the loop.
 */
package com.vivo.space.service.jsonparser.customservice;

import android.text.TextUtils;

import com.vivo.space.lib.sp.SettingPreferences;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.service.customservice.CtsMessageManager;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgInfo;
import com.vivo.space.service.jsonparser.customservice.PeopleMsgParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.DataParser;
import app.json.JsonParserUtil2;
import app.stats.VivoDataReportUtils;
import app.exposure.ServiceReporter;
import cts.CtsUserTraceMonitor;

public final class MessagePullParser extends DataParser {

    /**
     * Once stop() sets this, it stays set for this instance, and scenes 4, 5 and 9 no longer cut
     * the loop short.
     */
    private boolean mStop = false;

    public void stop() {
        mStop = true;
    }

    @Override
    public Object parseData(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        LogUtils.d("MessagePullParser", "data " + response);
        ArrayList<PeopleMsgInfo> result = new ArrayList<>();
        long oldVer = 0L;
        long maxOldVer = 0L;
        long lastPullMsgTime = 0L;
        JSONArray jarry = null;
        try {
            JSONObject jobj = new JSONObject(response);
            // A missing code defaults to -1, so the response counts as failed and yields an empty
            // list.
            int code = JsonParserUtil2.getIntOrDefault("code", jobj, -1);
            if (code != 0) {
                return result;
            }
            oldVer = SettingPreferences.getInstance().getLong(
                    "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_PULL_VERSION", 0);
            jarry = JsonParserUtil2.getJsonArray("data", jobj);
            if (jarry == null || jarry.length() <= 0) {
                return result;
            }

            lastPullMsgTime = SettingPreferences.getInstance().getLong(
                    "com.vivo.space.service.spkey.CTSERVICE_PEOPLE_PULL_MSGTIME", 0);
            LogUtils.d("MessagePullParser", "before parse oldVer:" + oldVer + " lastPullMsgTime:" + lastPullMsgTime);
            PeopleMsgParser peopleMsgParser = new PeopleMsgParser();
            HashMap<String, String> map = new HashMap<>();
            map.put("content", jarry.toString());
            map.put("msgType", "pull");
            // Reports the whole array before any filtering, so the event includes entries that are
            // dropped later.
            VivoDataReportUtils.reportImmediateEvent("00405|077", map);
            boolean scene6MsgAdded = false;
            boolean callOrMissScene7Or8MsgAdded = false;
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject jsonObject = jarry.getJSONObject(i);
                long tempVer = JsonParserUtil2.getLong("msgVersion", jsonObject);
                // Skips entries already seen. For example, with a saved version of 10 and entries
                // at 9, 11 and 12, the 9 is skipped and maxOldVer ends at 12.
                if (tempVer <= oldVer) {
                    continue;
                }
                if (tempVer > maxOldVer) {
                    maxOldVer = tempVer;
                }
                String msgContent = JsonParserUtil2.getString(
                        "msgContent", jsonObject, null);
                // msgContent is itself a JSON string. If it is malformed, the exception ends the
                // whole parse, so later entries are lost.
                JSONObject jobjInfo = new JSONObject(msgContent);
                PeopleMsgInfo peopleMsgInfo = new PeopleMsgInfo();
                PeopleMsgParser.fillPeopleMsg(peopleMsgInfo, jobjInfo);
                int scene = peopleMsgInfo.getScene();
                long lMsgCreateTime = peopleMsgInfo.getCreateTime();
                // Runs before the scene and duplicate checks, so scene 0 messages, duplicates and
                // skipped messages all advance the stored pull time.
                if (lMsgCreateTime > lastPullMsgTime) {
                    lastPullMsgTime = lMsgCreateTime;
                }
                // scene 0: message without a scene
                if (scene == 0) {
                    continue;
                }
                // Duplicates are not added, but their version is still recorded and they can still
                // trigger the scene 4/5/9 stop.
                if (!CtsMessageManager.getInstance().isDuplicateMessage(peopleMsgInfo)) {
                    // Keeps only the first new scene 6 message and skips later ones while the loop
                    // continues. A second scene 7 or 8 message ends the loop, but its version has
                    // already been counted into maxOldVer.
                    if (scene == 6) {
                        if(!scene6MsgAdded) {
                            scene6MsgAdded = true;
                        }else {
                            continue;
                        }
                    }else if (scene == 7 || scene == 8) {
                        if(!callOrMissScene7Or8MsgAdded) {
                            callOrMissScene7Or8MsgAdded = true;
                        }else {
                            // a second call/miss message ends the parsing
                            break;
                        }
                    }
                    result.add(peopleMsgInfo);
                }

                // When not stopped, the first entry in scene 4, 5 or 9 ends the loop after it is
                // handled. Later entries are not examined and their versions are not recorded.
                if (!mStop && (scene == 4
                        || scene == 5
                        || scene == 9)) {
                    break;
                }
            }

            // maxOldVer stays 0 when every entry was at or below the saved version, so neither key
            // is rewritten.
            if (maxOldVer > 0) {
                LogUtils.d("MessagePullParser", "after parse oldVer:" + maxOldVer + " lastPullMsgTime:" + lastPullMsgTime);
                SettingPreferences.getInstance().putLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_PULL_VERSION", maxOldVer);
                SettingPreferences.getInstance().putLong("com.vivo.space.service.spkey.CTSERVICE_PEOPLE_PULL_MSGTIME", lastPullMsgTime);
            }
            // Reached only when parsing completes; the catch block reports "parse error" instead.
            ServiceReporter.getInstance().reportPullCtsMessage(jarry.toString());
        } catch (Exception ex) {
            LogUtils.e("MessagePullParser", "ex", ex);
            ServiceReporter.getInstance().reportPullCtsMessage("parse error");
            //用户行为监控-消息数据异常
            CtsUserTraceMonitor.reportTrace(108, response);
        }
        return result;
    }
}
