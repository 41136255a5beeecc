package tracker;

import android.text.TextUtils;

import com.vivo.space.jsonparser.data.NewProductData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.jsonparser.data.SearchWordBean;

import java.util.HashMap;

import app.stats.VivoDataReportUtils;

/**
 * Click reports of the new-product floor. They use the floor's click event, with the module type,
 * floor type, and the recommendation's plan and test ids, as its more buttons report it.
 */
public final class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();

    private TrackerManager() {
    }

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    /**
     * A tap on a new-product card. sourcePage names the page showing it and goes out as "source"
     * when known.
     */
    public void reportProductClick(NewProductData data, String sourcePage, String floorType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("moduletype", "1");
        params.put("floor_type", floorType);
        params.put("planid", String.valueOf(data == null ? null : data.getPlanId()));
        params.put("testid", String.valueOf(data == null ? null : data.getTestId()));
        if (!TextUtils.isEmpty(sourcePage)) {
            params.put("source", sourcePage);
        }
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", params);
    }

    /**
     * A tap on a new-product banner; its own floor type and position go with the ids.
     */
    public void reportBanner(ProductBannerData data) {
        if (data == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("moduletype", "1");
        params.put("floor_type", String.valueOf(data.getFloorType()));
        params.put("position", String.valueOf(data.getPosition()));
        params.put("planid", String.valueOf(data.getPlanId()));
        params.put("testid", String.valueOf(data.getTestId()));
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|020|01|077", params);
    }

    /**
     * A tap on a hot search word; the word goes out as the keyword, from the hot-word source.
     */
    public void reportHotWordClick(SearchWordBean word) {
        if (word == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", String.valueOf(word.getName()));
        params.put("source", "1");
        VivoDataReportUtils.reportEvent(1, "032|002|01|077", params);
    }
}
