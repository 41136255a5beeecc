/*
 * Reads typed values from a request's extras map, or from a given map, through
 * ReflectUtils2.getMapValue, using fixed keys such as appId, auth, unique_key, cache_key,
 * share_url, third_party, use_range_request and trans_params. unique_key is the identity the proxy
 * uses to authorize a request, look up its session and track its state. Most HttpRequest overloads
 * pass a null map when the request is null. getAuth and getThirdParty instead call getParams on
 * the request directly.
 */
package com.vivo.popcorn.proxy;

import util2.ReflectUtils2;

import java.util.HashMap;
import java.util.Map;

public final class CacheKeys {


    public static String getAppId(HttpRequest httpRequest) {
        return getString("appId", httpRequest == null ? null : httpRequest.getParams().getExtras());

    }

    public static String getAppIdFromMap(HashMap map) {
        return getString("appId", map);

    }

    public static String getAuth(HttpRequest proxyRequest){
        return getString("auth", proxyRequest.getParams().getExtras());
    }
    public static String getUniqueKey(HttpRequest httpRequest){
        return getString("unique_key", httpRequest == null ? null : httpRequest.getParams().getExtras());
    }
    /**
     * Every string lookup goes through here with String as the expected type. The single-map
     * overloads pass the map straight through.
     */
    private static String getString(String key, Map map) {
           return (String)ReflectUtils2.getMapValue(String.class, key, map);

    }

    public static String getUniqueKeyFromMap(Map<String, Object> map) {
        return getString("unique_key", map);
    }
    public static String getCacheKey(HttpRequest httpRequest){
        return getString("cache_key", httpRequest == null ? null : httpRequest.getParams().getExtras());
    }

    public static String getCacheKeyFromMap(Map<String, Object> map) {
         return getString("cache_key", map);
    }

    public static String getShareUrl(HttpRequest httpRequest){
        return getString("share_url", httpRequest == null ? null : httpRequest.getParams().getExtras());
    }
    public static String getThirdParty(HttpRequest httpRequest){
        return getString("third_party", httpRequest.getParams().getExtras());
    }

    public static String getShareUrlFromMap(HashMap map) {
        return getString("share_url", map);
    }

    public static boolean useRangeRequest(HttpRequest httpRequest) {
        return ((Boolean) ReflectUtils2.getMapValue(Boolean.class, "use_range_request", httpRequest == null ? null : httpRequest.getParams().getExtras())).booleanValue();
    }

    /**
     * A null lookup result becomes a fresh empty map, so callers never receive null from this
     * method.
     */
    public static Map<String, Object> getTransParams(Map<String,Object> map) {
        Map transParams = (Map) ReflectUtils2.getMapValue(Map.class,"trans_params",map);
        return transParams == null ? new HashMap<>() : transParams;
    }

    public static boolean useRangeRequestFromMap(Map<String,Object> map) {
        return ((Boolean)ReflectUtils2.getMapValue(Boolean.class,"use_range_request",map)).booleanValue();
    }
}
