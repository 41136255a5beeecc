/*
 * Each searchPOIAsyn call starts its own thread, which reads the query and bound fields when it
 * runs, and every place field read below is required, so a place that lacks one fails the whole
 * search.
 */
package stubs.amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the map SDK's place search, whose searches go to the map vendor's hosts: it asks
 * the stand-in server for the places (the shop area's place search, by keyword or around a point)
 * and hands them back as the SDK's result, on the main thread as the SDK does. A Robolectric
 * shadow: the app's tests and the README's start install it.
 */
@Implements(className = "com.amap.api.services.poisearch.PoiSearchV2")
public class ShadowPoiSearchV2 {
    private PoiSearchV2.Query query;
    private PoiSearchV2.SearchBound bound;
    private PoiSearchV2.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearchV2.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearchV2.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void setQuery(PoiSearchV2.Query query) {
        this.query = query;
    }

    @Implementation
    protected PoiSearchV2.Query getQuery() {
        return query;
    }

    @Implementation
    protected void setBound(PoiSearchV2.SearchBound bound) {
        this.bound = bound;
    }

    @Implementation
    protected PoiSearchV2.SearchBound getBound() {
        return bound;
    }

    @Implementation
    protected void searchPOIAsyn() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PoiResultV2 result = null;
            int code = 1000;
            try {
                result = search();
            } catch (Exception e) {
                code = 1804;
            }
            PoiResultV2 found = result;
            int rCode = code;
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(found, rCode);
                }
            });
        }).start();
    }

    private PoiResultV2 search() throws Exception {
        StringBuilder url = new StringBuilder("https://shop.example/stand-in/map/poi?keywords=")
                .append(URLEncoder.encode(query.getQueryString(), "UTF-8"))
                .append("&city=").append(URLEncoder.encode(query.getCity(), "UTF-8"));
        if (bound != null && bound.getCenter() != null) {
            url.append("&lat=").append(bound.getCenter().getLatitude())
                    .append("&lng=").append(bound.getCenter().getLongitude())
                    .append("&radius=").append(bound.getRange());
        }
        JsonObject answer;
        try (InputStreamReader in = new InputStreamReader(new URL(url.toString()).openStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject();
        }
        ArrayList<PoiItemV2> pois = new ArrayList<>();
        for (JsonElement element : answer.getAsJsonArray("pois")) {
            JsonObject place = element.getAsJsonObject();
            PoiItemV2 poi = new PoiItemV2(place.get("id").getAsString(),
                    new LatLonPoint(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()),
                    place.get("name").getAsString(), place.get("address").getAsString());
            poi.setProvinceName(place.get("province").getAsString());
            poi.setCityName(place.get("city").getAsString());
            poi.setAdName(place.get("area").getAsString());
            pois.add(poi);
        }
        // The URL carries no page number or page size, so the server's whole list comes back as
        // this one result.
        return PoiResultV2.createPagedResult(query, bound, pois.size(), pois);
    }
}
