/*
 * Turns a JSON store list into a ServiceCenterList of at most three entries, each with a name,
 * distance, address, phone, coordinates and a reachable flag. A non-zero retcode, an empty data
 * array, no usable entries or a JSONException all yield null. With the filter flag on, the first
 * entry decides the result: if its distance exceeds 30000 it is kept alone, otherwise all
 * collected entries are kept.
 */
package parsers;

import android.text.TextUtils;

import app.json.JsonParserUtil2;
import logging.LogHelper;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.alsavex.data.ServiceCenterList;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShopInfoParser extends BaseJsonParser {
    private boolean nearestFilterEnabled = true;
    @Override
    public final Object parseData(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            LogUtils.error("ShopInfoParser", "ShopInfoParser data is null");
            return null;
        }
        LogHelper.logValue("data: ", jsonStr, "ShopInfoParser");
        ServiceCenterList serviceCenterList = null;
        try {
            JSONObject totalJsonObject = new JSONObject(jsonStr);
            int retCode = JsonParserUtil2.getInt("retcode", totalJsonObject);
            if (retCode != 0) {
                return null;
            }

            JSONArray dataJsonArray = JsonParserUtil2.getJsonArray("data", totalJsonObject);
            if (dataJsonArray == null || dataJsonArray.length() <= 0) {
                return null;
            }

            ArrayList<ServiceCenterList.ServiceCenter> serviceCenterArr = new ArrayList<ServiceCenterList.ServiceCenter>();
            int len = dataJsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject dataJsonObj = dataJsonArray.getJSONObject(i);
                if (dataJsonObj != null) {
                    JsonParserUtil2.getInt("storeId", dataJsonObj);
                    JsonParserUtil2.getStringOrDefault("storeCode", dataJsonObj, null);
                    String storeName = JsonParserUtil2.getStringOrDefault("storeName", dataJsonObj, null);

                    float distance = JsonParserUtil2.getFloat("distance", dataJsonObj);

                    // A distance of 0 is pushed just past the limit: 0 becomes 30001, so the check
                    // below marks it unreachable, while 12000 stays reachable.
                    if (distance == 0) {
                        distance = 30001f;
                    }
                    boolean reachable;
                    if (distance <= 30000) {
                        reachable = true;
                    } else {
                        reachable = false;
                    }
                    String address = JsonParserUtil2.getStringOrDefault("address", dataJsonObj, null);
                    String phone = JsonParserUtil2.getStringOrDefault("phone", dataJsonObj, null);
                    String longitude = JsonParserUtil2.getStringOrDefault("longitude", dataJsonObj, null);
                    String latitude = JsonParserUtil2.getStringOrDefault("latitude", dataJsonObj, null);
                    serviceCenterArr.add(new ServiceCenterList.ServiceCenter(storeName, distance, address, phone,
                            longitude, latitude, reachable));
                }

                // Checked at every index, even after a null entry, so parsing stops once three
                // centers are collected and later array entries are never read.
                if (serviceCenterArr.size() == 3) {
                    break;
                }
            }

            if (serviceCenterArr.size() > 0) {
                serviceCenterList = new ServiceCenterList();
            } else {
                return null;
            }

            // With the filter off, all collected centers are returned as they are.
            if (!nearestFilterEnabled) {
                serviceCenterList.getServiceCenters().addAll(serviceCenterArr);
                return serviceCenterList;
            }
            // Traced through: first distances [30001, 800, 2000] keep only the first entry, while
            // [4000, 35000] keep both, because only the first entry's distance is tested.
            ServiceCenterList.ServiceCenter nearestServiceCenter = serviceCenterArr.get(0);
            // when even the nearest one is out of range, only that one is kept
            if (!(nearestServiceCenter.getDistance() <= 5000) && (nearestServiceCenter.getDistance() > 30000)) {
                serviceCenterList.getServiceCenters().add(nearestServiceCenter);
            } else {
                serviceCenterList.getServiceCenters().addAll(serviceCenterArr);
            }

        } catch (JSONException e) {
            // Only JSONException is caught. The method then returns null, because the result
            // object is built only after every JSON call has run.
            LogUtils.errorWithThrowable("ShopInfoParser", "ex=", e);
        }

        return serviceCenterList;
    }

}
