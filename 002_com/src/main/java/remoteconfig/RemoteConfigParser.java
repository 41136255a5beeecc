/*
 * Turns a JSON remote-config response into a ResConfig. The root must carry code 0 and a data
 * object. Flags and limits are then copied from data, string lists are appended, and per-page API
 * lists, template servers and preload rules are built. Preload rules are linked to template
 * servers by comparing their Base64-decoded patterns. Any exception is logged and yields null, so
 * callers get either a complete config or nothing.
 */
package remoteconfig;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;

import app.util3.H5Logger;
import app.util3.JsonParserUtil2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import web.cache.PageApiBean;
import web.cache.PageApiListBean;
import web.cache.ResConfig;
import web.cache.ServerInfo;
import web.cache.UrlRule;

public final class RemoteConfigParser {
    /**
     * Returns an empty string, never null, for null or empty input and for input that fails to
     * decode; decode failures are also logged.
     */
    public static String decodeBase64(String base64Str) {
        String decodedString = "";

        if (!TextUtils.isEmpty(base64Str)) {
            try {
                byte[] reg = Base64.decode(base64Str.getBytes(), Base64.DEFAULT);
                decodedString = new String(reg);
            } catch (Exception e) {
                H5Logger.logExceptionError("RemoteConfigParser", e);
            }
        }

        return decodedString;
    }

    /**
     * Returns null for empty input, for a code other than 0, for a data field that is missing,
     * null or not an object, and for any exception; otherwise returns the filled config.
     */
    public static ResConfig parseRemoteConfig(String cfgStr) {
        JSONObject rootObj;

        try {
            if (TextUtils.isEmpty(cfgStr)) {
                return null;
            }

            rootObj = new JSONObject(cfgStr);
            // A missing code defaults to -1, so it is rejected like an error code.
            int code = JsonParserUtil2.optInt("code", rootObj, -1);
            if (code != 0) {
                return null;
            }

            JSONObject dataObj;
            if (!TextUtils.isEmpty("data") && !rootObj.isNull("data")) {
                try {
                    // A data value that is not an object throws JSONException here. It is mapped
                    // to null and returned as null, instead of being logged by the outer catch.
                    dataObj = rootObj.getJSONObject("data");
                } catch (JSONException e) {
                    dataObj = null;
                }
            } else {
                dataObj = null;
            }

            if (dataObj == null) {
                return null;
            }

            ResConfig config = new ResConfig();
            // serverList is the config's own host list, so servers added below go straight into
            // the returned config and are visible to the rule-matching loop later.
            ArrayList<ServerInfo> serverList = config.hostInfos;

            // Each flag defaults to false and each int limit to 0 when its key is absent. JSON
            // keys and field names differ, so keep each pairing exactly as written.
            config.preloadEnabled = JsonParserUtil2.optBoolean("h5TurboOpen", dataObj, Boolean.FALSE);
            config.cacheEnabled = JsonParserUtil2.optBoolean("webViewPrepare", dataObj, Boolean.FALSE);
            config.debugEnabled = JsonParserUtil2.optBoolean("packPrepare", dataObj, Boolean.FALSE);
            config.offlineEnabled = JsonParserUtil2.optBoolean("useSyncLoad", dataObj, Boolean.FALSE);

            config.maxRetry = JsonParserUtil2.optInt("syncLoadMemLimit", dataObj, 0);
            config.timeoutHours = JsonParserUtil2.optInt("syncLoadSysLimit", dataObj, 0);

            config.strictMode = JsonParserUtil2.optBoolean("usePreLoad", dataObj, Boolean.FALSE);
            config.fallbackEnabled = JsonParserUtil2.optBoolean("useTemplate", dataObj, Boolean.FALSE);
            config.reportEnabled = JsonParserUtil2.optBoolean("useTemplateInPush", dataObj, Boolean.FALSE);
            config.maxConcurrency = JsonParserUtil2.optInt("templateMemLimit", dataObj, 0);
            config.retryCount = JsonParserUtil2.optInt("templateCacheSize", dataObj, 0);
            config.cacheHours = JsonParserUtil2.optInt("templateSysLimit", dataObj, 0);

            config.matchHost = JsonParserUtil2.optBoolean("allLog", dataObj, Boolean.FALSE);

            config.lastUpdateTime = JsonParserUtil2.optLong("timingDelay", dataObj);
            config.lastLoadTime = JsonParserUtil2.optLong("initDelay", dataObj);

            config.errorCount = JsonParserUtil2.optInt("errorLimitCountForFusing", dataObj, 0);
            config.successCount = JsonParserUtil2.optInt("errorLimitCountForForeverFusing", dataObj, 0);
            config.expireTime = JsonParserUtil2.optLong("timeLimitCountForForeverFusingRepeat", dataObj);

            config.resolved = JsonParserUtil2.optBoolean("useVivoBoost", dataObj, Boolean.FALSE);

            String boostConfig = JsonParserUtil2.optString("vivoBoostConfig", dataObj);
            // The boost string must be a non-empty, even-length comma list of integers.
            // Integer.decode also accepts 0x hex and leading-zero octal, so "1,0x10" gives {1,
            // 16}.
            if (!TextUtils.isEmpty(boostConfig)) {
                try {
                    String[] parts = boostConfig.split(",");
                    // String.split drops trailing empty entries, so "1,2,3," has three parts and
                    // is ignored as an odd count, leaving codes untouched.
                    if (parts.length != 0 && parts.length % 2 == 0) {
                        int[] codes = new int[parts.length];

                        for (int i = 0; i < parts.length; ++i) {
                            String part = parts[i];
                            // An empty entry between commas is skipped and its slot stays 0;
                            // "5,,7,8" gives {5, 0, 7, 8}.
                            if (!TextUtils.isEmpty(part)) {
                                int decoded = Integer.decode(part);
                                codes[i] = decoded;
                            }
                        }

                        config.codes = codes;
                    }
                } catch (Exception e) {
                    // Any number that fails to decode discards the partly filled array and leaves
                    // codes as an empty array.
                    config.codes = new int[0];
                }
            }

            config.ready = JsonParserUtil2.optBoolean("useLocalNg", dataObj, Boolean.FALSE);

            ArrayList<String> whiteList = JsonParserUtil2.optStringList("apiInterceptToNativeList", dataObj);
            config.whiteUrls.addAll(whiteList);

            ArrayList<String> blackList = JsonParserUtil2.optStringList("resNativeRequestReportHostList", dataObj);
            config.blackUrls.addAll(blackList);

            ArrayList<String> hostWhiteList = JsonParserUtil2.optStringList("resNativeRequestReportExtList", dataObj);
            config.hostWhitelist.addAll(hostWhiteList);

            ArrayList<String> apiPrefixes = JsonParserUtil2.optStringList("resNativeRequestHostList", dataObj);
            config.apiPrefixes.addAll(apiPrefixes);

            ArrayList<String> pagePrefixes = JsonParserUtil2.optStringList("resNativeRequestExtList", dataObj);
            config.pagePrefixes.addAll(pagePrefixes);

            // Each page entry needs key and value, and each API entry needs api. These are read
            // with getString and getJSONArray, so a missing one throws and the whole parse returns
            // null. isBlack defaults to false.
            JSONArray apiForPages = JsonParserUtil2.optJSONArray("resNativeRequestApiForPage", dataObj);
            if (apiForPages != null) {
                for (int i = 0; i < apiForPages.length(); ++i) {
                    JSONObject pageEntry = apiForPages.getJSONObject(i);
                    String key = pageEntry.getString("key");
                    JSONArray apiArray = pageEntry.getJSONArray("value");

                    PageApiListBean apiListBean = new PageApiListBean();
                    apiListBean.pageUrlPrefix = key;

                    for (int j = 0; j < apiArray.length(); ++j) {
                        JSONObject apiObj = apiArray.getJSONObject(j);
                        String api = apiObj.getString("api");
                        boolean isBlack = apiObj.optBoolean("isBlack", false);

                        PageApiBean apiBean = new PageApiBean(api, isBlack);
                        apiListBean.apis.add(apiBean);
                    }

                    // Entries with an empty page prefix are fully built but not added.
                    if (!TextUtils.isEmpty(apiListBean.pageUrlPrefix)) {
                        config.apiLists.add(apiListBean);
                    }
                }
            }

            JSONArray templateArray = JsonParserUtil2.optJSONArray("templateData", dataObj);
            // Templates are read only when the flag from useTemplate is on. Otherwise the host
            // list stays empty and no preload rule below can match a template.
            if (config.fallbackEnabled && templateArray != null) {
                for (int i = 0; i < templateArray.length(); ++i) {
                    // A non-object element makes this cast throw, which fails the whole parse.
                    JSONObject templateObj = (JSONObject) templateArray.get(i);
                    ServerInfo server = new ServerInfo();

                    server.name = JsonParserUtil2.optString("key", templateObj);
                    server.url = JsonParserUtil2.optString("url", templateObj);
                    server.active = JsonParserUtil2.optBoolean("start", templateObj, Boolean.FALSE);
                    // The pattern is stored decoded so it can be compared directly with each
                    // rule's decoded indexUrlReg.
                    server.token = decodeBase64(JsonParserUtil2.optString("reg", templateObj));

                    // Servers that ServerInfo.isComplete rejects are skipped.
                    if (server.isComplete()) {
                        serverList.add(server);
                    }
                }
            }

            JSONArray preloadArray = JsonParserUtil2.optJSONArray("preLoadData", dataObj);
            if (preloadArray != null) {
                for (int i = 0; i < preloadArray.length(); ++i) {
                    JSONObject preloadObj = (JSONObject) preloadArray.get(i);
                    if (preloadObj == null) {
                        continue;
                    }

                    UrlRule rule = new UrlRule();
                    rule.name = JsonParserUtil2.optString("preLoadIndexUrl", preloadObj);

                    // An indexInfo key takes precedence: all its sha256 values are collected, and
                    // preLoadIndexSha256 is read only when indexInfo is absent. Empty hashes are
                    // never added, and an indexInfo element without sha256 makes getString throw.
                    if (preloadObj.has("indexInfo")) {
                        JSONArray indexInfoArray = JsonParserUtil2.optJSONArray("indexInfo", preloadObj);
                        if (indexInfoArray != null) {
                            for (int j = 0; j < indexInfoArray.length(); j++) {
                                String sha256 = indexInfoArray.getJSONObject(j).getString("sha256");

                                if (!TextUtils.isEmpty(sha256)) {
                                    rule.paths.add(sha256);
                                }
                            }
                        }
                    } else {
                        String sha256 = JsonParserUtil2.optString("preLoadIndexSha256", preloadObj);
                        if (!TextUtils.isEmpty(sha256)) {
                            rule.paths.add(sha256);
                        }
                    }

                    int retryCount = JsonParserUtil2.optInt("indexRetryCount", preloadObj, 0);
                    rule.setPriority(retryCount);
                    rule.host = decodeBase64(JsonParserUtil2.optString("indexUrlReg", preloadObj));
                    // This relies on the template loop having run first. The first server whose
                    // decoded pattern equals the rule's sets the flag and copies that server's url
                    // into tag, and any later matches are ignored.
                    if (!TextUtils.isEmpty(rule.host)) {
                        for (ServerInfo info : serverList) {
                            if (rule.host.equals(info.token)) {
                                rule.flag = true;
                                rule.tag = info.url;
                                break;
                            }
                        }
                    }

                    rule.codeA = JsonParserUtil2.optInt("indexUrlRegType", preloadObj, 0);
                    rule.type = JsonParserUtil2.optInt("indexTaskType", preloadObj, 0);
                    rule.codeB = JsonParserUtil2.optInt("indexDataMode", preloadObj, 0);
                    // needPrivacyInfo here, and necessary below, default to true when absent,
                    // unlike the other flags, which default to false.
                    rule.enabled = JsonParserUtil2.optBoolean("needPrivacyInfo", preloadObj, Boolean.TRUE);

                    JSONArray syncTasks = JsonParserUtil2.optJSONArray("syncTasks", preloadObj);
                    if (syncTasks != null) {
                        for (int j = 0; j < syncTasks.length(); ++j) {
                            // Each sync task becomes a group holding its param items in JSON
                            // order, and a non-object task or param element throws.
                            JSONObject taskObj = (JSONObject) syncTasks.get(j);
                            UrlRule.RuleGroup group = new UrlRule.RuleGroup();
                            group.groupName = JsonParserUtil2.optString("url", taskObj);
                            group.groupCode = JsonParserUtil2.optInt("type", taskObj, 0);
                            group.groupEnabled = JsonParserUtil2.optBoolean("needPrivacyInfo", taskObj, Boolean.TRUE);

                            JSONArray params = JsonParserUtil2.optJSONArray("prams", taskObj);
                            if (params != null) {
                                for (int k = 0; k < params.length(); ++k) {
                                    JSONObject paramObj = (JSONObject) params.get(k);
                                    UrlRule.RuleGroup.RuleItem item = new UrlRule.RuleGroup.RuleItem();
                                    item.itemName = JsonParserUtil2.optString("key", paramObj);
                                    item.itemValue = JsonParserUtil2.optString("value", paramObj);
                                    item.weight = JsonParserUtil2.optInt("type", paramObj, 0);
                                    item.itemEnabled = JsonParserUtil2.optBoolean("necessary", paramObj, Boolean.TRUE);

                                    group.items.add(item);
                                }
                            }

                            rule.groups.add(group);
                        }
                    }

                    // Rules that fail UrlRule.isValid are dropped after being fully built.
                    if (rule.isValid()) {
                        config.rules.add(rule);
                    }
                }
            }

            return config;
        } catch (Exception e) {
            H5Logger.logExceptionError("RemoteConfigParser", e);
            return null;
        }
    }
}
