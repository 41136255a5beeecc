/*
 * Turns a location response into a JSON string of addresses where each city's district list starts
 * with one added entry. parseData takes the string in the response's data field, parses it as an
 * object whose values are address arrays and hands each array to processAddresses. That method
 * walks provinces recursively through their subAddress arrays and passes each city to
 * updateDistricts, which makes sure the city has a district array under key A and calls
 * prependAllOption on it.
 */
package shop.store;

import android.text.TextUtils;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.lib.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonParserUtil2;
import app.logging.LogHelper;

public final class StoreLocationParser extends BaseJsonParser<String> {

    // Puts an "all districts" entry in front of the given district list.
    private static void prependAllOption(JSONArray array) {
        try {
            JSONObject json = new JSONObject();
            json.put("level", "district");
            json.put("name", "\u5168\u90e8");
            JSONArray allDistrict = new JSONArray();
            allDistrict.put(json);
            // org.json arrays cannot insert at the front, so the entry and the old items are
            // copied to a new array, then the original is emptied and refilled; refilling in place
            // keeps the array object that the parent address holds. For [X, Y] the result is
            // [added entry, X, Y].
            for (int i = 0; i < array.length(); i++) {
                allDistrict.put(array.get(i));
            }
            while (array.length() > 0) {
                array.remove(0);
            }
            for (int i = 0; i < allDistrict.length(); i++) {
                array.put(allDistrict.getJSONObject(i));
            }
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("ClassifyDetailsStoreLocationParser", "prependAllOption ex", e);
        }
    }

    private static void processAddresses(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject address = array.optJSONObject(i);
                if (address != null) {
                    if ("city".equals(address.optString("level"))) {
                        updateDistricts(address);
                    } else if ("province".equals(address.optString("level")) && address.has("subAddress")) {
                        JSONObject subAddress = address.getJSONObject("subAddress");
                        Iterator<String> keys = subAddress.keys();
                        while (keys.hasNext()) {
                            processAddresses(subAddress.getJSONArray(keys.next()));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("ClassifyDetailsStoreLocationParser", "processAddresses ex", e);
        }
    }

    private static void updateDistricts(JSONObject address) {
        try {
            JSONObject subAddress = address.optJSONObject("subAddress");
            // A city without subAddress, or without key A, gets an empty array there, so it ends
            // up holding only the added entry.
            if (subAddress == null) {
                subAddress = new JSONObject();
                address.put("subAddress", subAddress);
            }
            if (!subAddress.has("A")) {
                subAddress.put("A", new JSONArray());
            }
            JSONArray districts = subAddress.optJSONArray("A");
            // Key A holding a non-array value raises this; the catch below logs it and the city is
            // left as it was.
            if (districts == null) {
                throw new JSONException("Expected 'A' key to be associated with a JSONArray.");
            }
            prependAllOption(districts);
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("ClassifyDetailsStoreLocationParser", "updateDistricts ex", e);
        }
    }

    @Override
    public final Object parseData(String data) {
        String dataString;
        if (TextUtils.isEmpty(data)) {
            LogUtils.error("ClassifyDetailsStoreLocationParser", "ClassifyDetailsStoreLocationParser data is null");
            return null;
        }
        LogHelper.logDebug("data: ", data, "ClassifyDetailsStoreLocationParser");
        try {
            JSONObject root = new JSONObject(data);
            // A non-zero code or an empty data string yields null.
            if (JsonParserUtil2.getInt("code", root) != 0 || TextUtils.isEmpty(dataString = JsonParserUtil2.getStringOrDefault("data", root, null))) {
                return null;
            }
            try {
                JSONObject dataObject = new JSONObject(dataString);
                Iterator<String> keys = dataObject.keys();
                while (keys.hasNext()) {
                    processAddresses(dataObject.getJSONArray(keys.next()));
                }
                // Reassigned only after every array was processed; if a top-level value is not an
                // array, the catch leaves the original data string to be returned.
                dataString = dataObject.toString();
            } catch (Exception e) {
                LogUtils.errorWithThrowable("ClassifyDetailsStoreLocationParser", "addAllDistrict ex", e);
            }
            return dataString;
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("ClassifyDetailsStoreLocationParser", "ex", ex);
            return null;
        }
    }
}
