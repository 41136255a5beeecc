package id;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import app.json.DataParser;
import app.json.JsonParserUtil2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the city list JSON, {"cities": [{"name", "pinyin", "province"}...], "hotCities": [...]},
 * into CityData. fromCache tells a list read from the local cache from one just fetched; a text
 * that is no such list gives null. The context is the screen's; the parser needs nothing from it.
 */
public final class CityDataParser extends DataParser {
    private static final String TAG = "CityDataParser";
    private final boolean fromCache;

    public CityDataParser(Context context, boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.error(TAG, "city data is empty, fromCache = " + fromCache);
            return null;
        }
        try {
            JSONObject object = new JSONObject(data);
            CityData cityData = new CityData();
            readCities(JsonParserUtil2.getJsonArray("cities", object), cityData.getCities());
            readCities(JsonParserUtil2.getJsonArray("hotCities", object), cityData.getHotCities());
            return cityData;
        } catch (JSONException e) {
            LogUtils.error(TAG, "parse city data fail, fromCache = " + fromCache + " e = " + e);
            return null;
        }
    }

    private static void readCities(JSONArray array, java.util.ArrayList<CityItem> into) throws JSONException {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject city = array.getJSONObject(i);
            String name = JsonParserUtil2.getString("name", city);
            String pinyin = JsonParserUtil2.getString("pinyin", city);
            // A city without name or pinyin can be neither shown nor indexed.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pinyin)) {
                continue;
            }
            CityItem item = new CityItem(name, pinyin);
            item.province = JsonParserUtil2.getString("province", city);
            into.add(item);
        }
    }
}
