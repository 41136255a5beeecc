/*
 * Static helpers with no shared fields beyond a log tag: whitespace normalizing of text, a
 * rotation that picks one big and two small items from a cluster's product list, a form-encoded
 * POST over HttpURLConnection, a permission gate for sharing, and reflective calls that set or
 * clear a vibrancy material on a View. The rotation is the only stateful part: it reads and
 * rewrites a cached id list, a date and three slot indices in CachePreferences on every call, so
 * successive calls on the same day move the slots forward. sendRequest depends on
 * addRequestHeaders for headers and writeFormBody for the body, in that order, before reading the
 * response.
 */
package com.vivo.space.branotro.data.uibean.personalized;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.vivo.push.c0_2;
import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.component.retrofit.GsonProvider;
import com.vivo.space.lib.sp.CachePreferences;
import com.vivo.space.live.fragment.NavigationBarPaddingListener;
import callback2.ShareCallback;
import callback2.SdkClient;
import logging.SdkLog;
import app.display2.ReflectUtils2;
import log.util.FreLog;
import config.DebugSettings;
import commonutil.DateFormats;
import app.logging.LogHelper;
import network.HttpRequest;
import network.HttpResponse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.Regex;

public final class BranotroPersonalizedHandler {
    private static final String TAG = "BranotroPersonalizedHandler";

    /**
     * Returns null for null input; otherwise every newline becomes a space and each run of
     * whitespace collapses to one space, so "a\n\n  b" becomes "a b", and the result is then
     * passed through ForumExtend.removeCombiningMarks.
     */
    public static final String normalizeText(String str) {
        String collapsed;
        String replaced = str == null ? null : str.replace("\n", " ");
        return (replaced == null || (collapsed = new Regex("\\s+").replace(replaced, " ")) == null) ? null : ForumExtend.removeCombiningMarks(collapsed);
    }

    /**
     * Picks which products fill the big slot and the two small slots of the cluster, persisting
     * the chosen indices so the next call continues from them; returns true only when all three
     * slots were set, which needs at least three items that can show small.
     */
    public static boolean sortFloors(BranotroUserClusterItem clusterItem) {
        LogUtils.debug(TAG, "handleSort registered: " + BranotroManager.getInstance().isRegistered());
        // The product ids, serialized as JSON, are the fingerprint used to detect that the list
        // changed since the cached indices were saved.
        List<BranotroUserClusterBaseOutProduct> mBigItemList = clusterItem.getBigItemList();
        ArrayList arrayList = new ArrayList();
        for (BranotroUserClusterBaseOutProduct product : mBigItemList) {
            arrayList.add(product.getMUserGroupContentId());
        }
        String json = GsonProvider.getGson().toJson(arrayList);
        CachePreferences cachePreferences = CachePreferences.getInstance();
        String string = cachePreferences.getString("com.vivo.space.ikey.branotro_personalized_floor_id_list", "");
        int bigIndex = 0;
        // An empty cached value or empty JSON counts as changed, so the first run always takes the
        // reset path below.
        boolean changed = TextUtils.isEmpty(string) || TextUtils.isEmpty(json) || !TextUtils.equals(json, string);
        long now = System.currentTimeMillis();
        CachePreferences cachePreferences2 = CachePreferences.getInstance();
        // The stored date defaults to 0, so with no saved date the check fails and the state is
        // reset as on a new day.
        boolean sameDay = DateFormats.isSameDay(cachePreferences2.getLong("com.vivo.space.ikey.branotro_personalized_floor_f_date", 0L), now);
        c0_2.a(changed, "handleSort ifChanged: ", " isSameDate: ", TAG, sameDay);
        // Saved indices are positions in the old list, so a new list or a new day clears all
        // three; the big key then reads -1 and the fresh branch below starts over from index 0.
        if (!sameDay || changed) {
            if (arrayList.isEmpty()) {
                CachePreferences cachePreferences3 = CachePreferences.getInstance();
                cachePreferences3.remove("com.vivo.space.ikey.branotro_personalized_floor_id_list");
            } else {
                String json2 = GsonProvider.getGson().toJson(arrayList);
                CachePreferences cachePreferences4 = CachePreferences.getInstance();
                cachePreferences4.putString("com.vivo.space.ikey.branotro_personalized_floor_id_list", json2);
            }
            CachePreferences cachePreferences5 = CachePreferences.getInstance();
            cachePreferences5.remove("com.vivo.space.ikey.branotro_personalized_floor_id_big");
            CachePreferences cachePreferences6 = CachePreferences.getInstance();
            cachePreferences6.remove("com.vivo.space.ikey.branotro_personalized_floor_id_s_t");
            CachePreferences cachePreferences7 = CachePreferences.getInstance();
            cachePreferences7.remove("com.vivo.space.ikey.branotro_personalized_floor_id_s_b");
            // The date is rewritten only on a day change, so a list change later in the same day
            // keeps the earlier date.
            if (!sameDay) {
                CachePreferences cachePreferences8 = CachePreferences.getInstance();
                cachePreferences8.putLong("com.vivo.space.ikey.branotro_personalized_floor_f_date", System.currentTimeMillis());
            }
        }
        List<BranotroUserClusterBaseOutProduct> mBigItemList2 = clusterItem.getBigItemList();
        if (!ArouterLogger.isListEmpty(mBigItemList2)) {
            int smallSize = 0;
            for (BranotroUserClusterBaseOutProduct product : mBigItemList2) {
                if (product != null && product.getMCanShowSmall()) {
                    smallSize++;
                }
            }
            androidx.constraintlayout.widget.b_2.b(smallSize, "needRemoveCluster smallSize = ", TAG);
            // Three small-capable items guarantee that both search loops below end: each needs one
            // capable index distinct from at most two others.
            if (smallSize >= 3) {
                int size = mBigItemList.size();
                int stIndex;
                int sbIndex;
                // A stored big index other than -1 means the previous call left state to rotate
                // from; the small indices are always saved together with it.
                if (CachePreferences.getInstance().getInt("com.vivo.space.ikey.branotro_personalized_floor_id_big", -1) != -1) {
                    for (BranotroUserClusterBaseOutProduct product : mBigItemList) {
                        LogUtils.debug(TAG, "-----------bigItemID " + product.getMUserGroupContentId() + "   " + product.mPositionNum + "  " + String.valueOf(product.getClass()) + "   " + product.getMCanShowSmall());
                    }
                    // Rotate the big slot forward, skipping the slots used by the two small items last time
                    bigIndex = (CachePreferences.getInstance().getInt("com.vivo.space.ikey.branotro_personalized_floor_id_big", -1) + 1) % size;
                    if (bigIndex == CachePreferences.getInstance().getInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_t", -1) % size) {
                        bigIndex = (bigIndex + 1) % size;
                    }
                    if (bigIndex == CachePreferences.getInstance().getInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_b", -1) % size) {
                        bigIndex = (bigIndex + 1) % size;
                    }
                    LogUtils.error(TAG, "------！！！！！！-----temporaryBigIndex = " + bigIndex);
                    // Searches forward from the previous top-small slot for a capable item that is
                    // neither the new big slot nor the previous bottom-small slot. Example with
                    // five capable items and previous big 0, top 1, bottom 2: big moves to 1,
                    // equals top so 2, equals bottom so 3; top tries 2 (previous bottom), 3 (big),
                    // then takes 4.
                    stIndex = (CachePreferences.getInstance().getInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_t", -1) + 1) % size;
                    while (true) {
                        if (mBigItemList.get(stIndex).getMCanShowSmall()) {
                            int currentBigIndex = bigIndex % size;
                            if (stIndex != currentBigIndex && stIndex != CachePreferences.getInstance().getInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_b", -1) % size) {
                                LogUtils.error(TAG, "------！！！！！！-----temporarySTIndex =  " + stIndex);
                                // Continuing that example, bottom starts at 3 (big), skips 4 (top)
                                // and wraps to 0, giving big 3, top 4, bottom 0.
                                sbIndex = (CachePreferences.getInstance().getInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_b", -1) + 1) % size;
                                while (!mBigItemList.get(sbIndex).getMCanShowSmall() || sbIndex == currentBigIndex || sbIndex == stIndex % size) {
                                    sbIndex = (sbIndex + 1) % size;
                                    LogHelper.logWithPrefix(stIndex, "temporarySBIndex** = ", TAG);
                                }
                                LogHelper.logWithPrefix(sbIndex, "------！！！！！！-----temporarySBIndex =  ", TAG);
                                break;
                            }
                        }
                        stIndex = (stIndex + 1) % size;
                        LogHelper.logWithPrefix(stIndex, "temporarySTIndex*** = ", TAG);
                    }
                } else {
                    // With no saved state the big slot stays at index 0 and the top slot is the
                    // first capable item from index 1, wrapping around; the bottom slot is the
                    // next capable item after it.
                    for (stIndex = 1 % size; !mBigItemList.get(stIndex).getMCanShowSmall(); stIndex = (stIndex + 1) % size) {
                    }
                    for (sbIndex = (stIndex + 1) % size; !mBigItemList.get(sbIndex).getMCanShowSmall(); sbIndex = (sbIndex + 1) % size) {
                    }
                    CachePreferences.getInstance().putInt("com.vivo.space.ikey.branotro_personalized_floor_id_big", 0);
                    CachePreferences.getInstance().putInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_t", stIndex);
                    CachePreferences.getInstance().putInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_b", sbIndex);
                    LogUtils.error(TAG, "needFresh0 temporaryBigIndex = 0temporarySTIndex = " + stIndex + "temporarySBIndex = " + sbIndex);
                }
                // Indices are already within the list, so the modulo only keeps them in range;
                // saving them here lets the next call rotate from this choice.
                int realBigIndex = bigIndex % size;
                int realSTIndex = stIndex % size;
                int realSBIndex = sbIndex % size;
                BranotroUserClusterBaseOutProduct realBigItem = mBigItemList.get(realBigIndex);
                BranotroUserClusterBaseOutProduct realSTItem = mBigItemList.get(realSTIndex);
                BranotroUserClusterBaseOutProduct realSBItem = mBigItemList.get(realSBIndex);
                LogUtils.error(TAG, "final realBigIndex = " + realBigIndex + "realSTIndex = " + realSTIndex + "realSBIndex = " + realSBIndex);
                CachePreferences.getInstance().putInt("com.vivo.space.ikey.branotro_personalized_floor_id_big", realBigIndex);
                CachePreferences.getInstance().putInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_t", realSTIndex);
                CachePreferences.getInstance().putInt("com.vivo.space.ikey.branotro_personalized_floor_id_s_b", realSBIndex);
                clusterItem.setMBigItem(realBigItem);
                clusterItem.setMSmallTopItem(realSTItem);
                clusterItem.setMSmallBottomItem(realSBItem);
                return true;
            }
        }
        // Reached when the list is empty or fewer than three items can show small; the cluster's
        // slots are left untouched.
        return false;
    }

    /**
     * Sends a POST whose query parameters go on the URL and whose form parameters go in the body;
     * any failure is rethrown as a plain Throwable carrying only the message.
     */
    public static HttpResponse sendRequest(HttpRequest request) throws Throwable {
        String url = request.getUrl();
        BaseBundle queryParams = request.getQueryParams();
        // Each query value is turned to text with String.valueOf and appended by Uri.Builder,
        // which encodes it; with no query parameters the URL is used as given.
        if (queryParams != null && queryParams.size() != 0 && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (!queryParams.isEmpty()) {
                Uri.Builder builderBuildUpon = uri.buildUpon();
                for (String key : queryParams.keySet()) {
                    builderBuildUpon.appendQueryParameter(key, String.valueOf(queryParams.get(key)));
                }
                uri = builderBuildUpon.build();
            }
            if (uri != null) {
                url = uri.toString();
            }
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        try {
            try {
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                Bundle bundle = new Bundle();
                // Content-Type is passed through addRequestHeaders, which adds it to the
                // connection before connect() sends the request.
                bundle.putString("Content-Type", "application/x-www-form-urlencoded");
                addRequestHeaders(httpURLConnection, bundle);
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                httpURLConnection.setReadTimeout(request.getReadTimeout());
                httpURLConnection.setConnectTimeout(request.getConnectTimeout());
                httpURLConnection.connect();
                OutputStream outputStream = httpURLConnection.getOutputStream();
                writeFormBody(outputStream, request);
                // A non-200 status returns the error stream instead, so callers receive the body
                // of failed responses through the same HttpResponse type.
                InputStream inputStream = httpURLConnection.getResponseCode() == 200 ? httpURLConnection.getInputStream() : httpURLConnection.getErrorStream();
                return new HttpResponse(inputStream);
            } catch (Exception e) {
                // Only the message survives; the cause and stack trace of the original exception
                // are dropped.
                throw new Throwable(e.getMessage());
            }
        } finally {
            // Runs on every path, including after the HttpResponse has been built.
            httpURLConnection.disconnect();
        }
    }

    /**
     * Builds key=value pairs joined by '&', each key and value URL-encoded as UTF-8, and writes
     * them as the request body; empty form parameters give an empty body.
     */
    private static void writeFormBody(OutputStream outputStream, HttpRequest request) {
        BaseBundle formParams = request.getFormParams();
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String key : formParams.keySet()) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            // String.valueOf turns a null value into the text "null", which is sent as is.
            String value = String.valueOf(formParams.get(key));
            try {
                sb.append(URLEncoder.encode(key, "UTF-8"));
                sb.append("=");
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        try {
            DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
            dataOutputStream.write(sb.toString().getBytes("UTF-8"));
            // Closing the wrapper also closes the connection's output stream; an IOException here
            // is only printed, so sendRequest still goes on to read the response code.
            dataOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses addRequestProperty, which adds a value alongside any existing one for the same key
     * instead of replacing it.
     */
    private static void addRequestHeaders(HttpURLConnection connection, Bundle headers) {
        for (String key : headers.keySet()) {
            connection.addRequestProperty(key, String.valueOf(headers.get(key)));
        }
    }

    /**
     * Calls the View's clearVibrancyEffect and clearMaterial by reflection with the position type;
     * lightType is only logged, and any failure is logged rather than thrown.
     */
    public static void clearVibrancy(View view, int materialPositionType, int lightType) {
        try {
            ReflectUtils2.invokeViewMethod(view, "clearVibrancyEffect", Integer.valueOf(materialPositionType));
            ReflectUtils2.invokeViewMethod(view, "clearMaterial", Integer.valueOf(materialPositionType));
            FreLog.logDebug("VibrancyUtils", "clearVibrancyEffect success viewId = " + view.getId() + "; materialPositionType = " + materialPositionType + "; lightType = " + lightType);
        } catch (Exception e) {
            FreLog.logError("VibrancyUtils", "clearVibrancyEffect error = " + e);
        }
    }

    /**
     * Returns false when SdkClient reports no permission request is needed; otherwise logs,
     * notifies the callback with code -6 and an unauthorized-user message when a callback is
     * given, and returns true.
     */
    public static boolean checkPermissionDenied(String str, ShareCallback shareCallback) {
        if (!SdkClient.needPermissionRequest()) {
            return false;
        }
        SdkLog.info(str, "permission not granted");
        if (shareCallback != null) {
            NavigationBarPaddingListener.notifyPadding(-6, "用户未授权，暂时无法使用QQ登录及分享等功能", "用户未授权，暂时无法使用QQ登录及分享等功能", shareCallback);
        }
        return true;
    }

    /**
     * Applies a vibrancy effect by reflection, then a material chosen by the debug switch,
     * lightType and size, then an optimization level; an exception at any step skips the remaining
     * steps and is only logged.
     */
    public static void setVibrancy(View view, int contentType, int materialPositionType, int lightType, int size) {
        try {
            ReflectUtils2.invokeViewMethod(view, "setVibrancyEffect", 301, 1, Integer.valueOf(contentType), Integer.valueOf(materialPositionType));
            Context context = view.getContext();
            // With the debug switch set to 1, every material value comes from DebugSettings; the
            // defaults equal the lightType 1 preset used outside the two listed packages. Going by
            // the debug key names, the arguments are blur radius, saturation, three colour,
            // opacity and fusion triples, a final opacity and fusion, then the position type.
            if (DebugSettings.getInt(context, "ambient_debug_key", 0) == 1) {
                FreLog.logDebug("VibrancyUtils", "setVibrancyEffect debug mode");
                ReflectUtils2.invokeViewMethod(view, "setMaterialCustomized", Float.valueOf(DebugSettings.getFloat(context, "ambient_debug_vibrance_blur_radius_key", 0.5f)), Float.valueOf(DebugSettings.getFloat(context, "ambient_debug_vibrance_saturation_key", 100.0f)), Integer.valueOf(Color.rgb(DebugSettings.getInt(context, "ambient_debug_vibrance_mask1_r_key", 255), DebugSettings.getInt(context, "ambient_debug_vibrance_mask1_g_key", 255), DebugSettings.getInt(context, "ambient_debug_vibrance_mask1_b_key", 255))), Float.valueOf(DebugSettings.getFloat(context, "ambient_debug_vibrance_opacity1_key", 0.0f)), Integer.valueOf(DebugSettings.getInt(context, "ambient_debug_vibrance_fusion1_key", 10)), Integer.valueOf(Color.rgb(DebugSettings.getInt(context, "ambient_debug_vibrance_mask2_r_key", 200), DebugSettings.getInt(context, "ambient_debug_vibrance_mask2_g_key", 200), DebugSettings.getInt(context, "ambient_debug_vibrance_mask2_b_key", 200))), Float.valueOf(DebugSettings.getFloat(context, "ambient_debug_vibrance_opacity2_key", 1.0f)), Integer.valueOf(DebugSettings.getInt(context, "ambient_debug_vibrance_fusion2_key", 6)), Integer.valueOf(Color.rgb(DebugSettings.getInt(context, "ambient_debug_vibrance_mask3_r_key", 0), DebugSettings.getInt(context, "ambient_debug_vibrance_mask3_g_key", 0), DebugSettings.getInt(context, "ambient_debug_vibrance_mask3_b_key", 0))), Float.valueOf(DebugSettings.getFloat(context, "ambient_debug_vibrance_opacity3_key", 0.0f)), Integer.valueOf(DebugSettings.getInt(context, "ambient_debug_vibrance_fusion3_key", 0)), Float.valueOf(DebugSettings.getFloat(context, "ambient_debug_vibrance_opacity_final_key", 1.0f)), Integer.valueOf(DebugSettings.getInt(context, "ambient_debug_vibrance_fusion_final_key", 0)), Integer.valueOf(materialPositionType));
            } else if (lightType == 1) {
                // A null context or any package other than the two listed gets the lightType 1
                // preset with saturation 100; inside those packages the preset depends on size.
                if (context == null || (!"com.android.systemui".equals(context.getApplicationInfo().packageName) && !"com.vivo.systemuiplugin".equals(context.getApplicationInfo().packageName))) {
                    ReflectUtils2.invokeViewMethod(view, "setMaterialCustomized", Float.valueOf(0.5f), Float.valueOf(100.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(200, 200, 200)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                } else if (size == 11) {
                    ReflectUtils2.invokeViewMethod(view, "setMaterialCustomized", Float.valueOf(0.5f), Float.valueOf(50.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(120, 120, 120)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                } else if (size == 21) {
                    ReflectUtils2.invokeViewMethod(view, "setMaterialCustomized", Float.valueOf(0.2f), Float.valueOf(20.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(50, 50, 50)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                } else {
                    ReflectUtils2.invokeViewMethod(view, "setMaterialCustomized", Float.valueOf(0.5f), Float.valueOf(50.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(120, 120, 120)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
                }
            } else if (lightType == 2) {
                ReflectUtils2.invokeViewMethod(view, "setMaterialCustomized", Float.valueOf(0.2f), Float.valueOf(80.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.1f), 10, Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
            } else if (lightType == 3) {
                ReflectUtils2.invokeViewMethod(view, "setMaterialCustomized", Float.valueOf(0.2f), Float.valueOf(90.0f), Integer.valueOf(Color.rgb(255, 255, 255)), Float.valueOf(0.0f), 10, Integer.valueOf(Color.rgb(150, 150, 150)), Float.valueOf(1.0f), 6, Integer.valueOf(Color.rgb(0, 0, 0)), Float.valueOf(0.0f), 0, Float.valueOf(1.0f), 0, Integer.valueOf(materialPositionType));
            }
            // A lightType other than 1, 2 or 3 outside debug mode sets no material, but the effect
            // and this level are still applied.
            ReflectUtils2.invokeViewMethod(view, "setVibrancyEffectOptLevel", 4, Integer.valueOf(materialPositionType));
            FreLog.logDebug("VibrancyUtils", "setVibrancyEffect and setVibrancyEffectOptLevel success viewId = " + view.getId() + "; contentType = " + contentType + "; materialPositionType = " + materialPositionType + "; lightType = " + lightType);
        } catch (Exception e) {
            FreLog.logError("VibrancyUtils", "setVibrancyEffectOptLevel error = " + e);
        }
    }
}
