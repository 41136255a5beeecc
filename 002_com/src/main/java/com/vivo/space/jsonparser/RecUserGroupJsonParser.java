/*
 * Parses a response envelope with code and data fields into a RecUserClusterItem. When code is 0,
 * ClusterConverter fills the item from the data object's JSON text, a fresh RecommendBaseData and
 * the cache flag set by bindContext. An empty response, or code 0 without data, returns null. A
 * non-zero code or an exception returns the item without conversion. The static
 * switchItemViewTypes rewrites cluster items' view types among three values according to the
 * screen type.
 */
package com.vivo.space.jsonparser;

import android.content.Context;

import androidx.annotation.Nullable;

import app.json.JsonParserUtil2;
import app.screen.ScreenSizeUtil;
import app.util7.StringUtils2;

import com.vivo.space.component.jsonparser.BaseJsonParser;
import com.vivo.space.component.jsonparser.SortableItem;
import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.ui.recommend.tab.homepage.ClusterConverter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public final class RecUserGroupJsonParser extends BaseJsonParser {
    private static final String TAG = "RecUserGroupJsonParser";
    /**
     * False until bindContext is called, so bindContext must precede parseData for the cache flag
     * to reach the converter.
     */
    private boolean fromCache;

    public RecUserGroupJsonParser() {}

    public RecUserGroupJsonParser(int i) {}

    public void bindContext(@Nullable Context context, boolean fromCache) {
        if (context != null) {
            new WeakReference<>(context);
        }
        this.fromCache = fromCache;
    }

    @Override
    public Object parseData(String response) {
        // Empty or null input returns null and is logged as an error.
        if (StringUtils2.isEmptyOrNull(response)) {
            LogUtils.error(TAG, TAG + " data is null");
            return null;
        }

        LogUtils.debug(TAG, "data: " + response);

        RecUserClusterItem recUserClusterItem = new RecUserClusterItem();

        try {
            JSONObject json = new JSONObject(response);
            int code = JsonParserUtil2.getInt("code", json);
            // A non-zero code skips conversion but still returns the new item, not null.
            if (code == 0) {
                JSONObject data = JsonParserUtil2.getJsonObject("data", json);
                if (data == null) {
                    return null;
                }

                // 构建cluster数据
                ClusterConverter clusterConverter = new ClusterConverter(0);
                // The data object is turned back into a string because the converter takes JSON
                // text.
                clusterConverter.convertFromRecommend(data.toString(),
                        new RecommendBaseData(), recUserClusterItem, fromCache);
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable(TAG, "ex", ex);
        }

        return recUserClusterItem;
    }

    public static void switchItemViewTypes(Context context, ArrayList<SortableItem> data) {
        if (data == null) {
            return;
        }
        for (SortableItem item : data) {
            // Only items already carrying one of the three cluster view types are changed, so
            // calling this again just remaps them for the current screen.
            if (item.getItemViewType() == -9968
                    || item.getItemViewType() == 22
                    || item.getItemViewType() == -9967) {
                // The screen type is looked up again for each matching item.
                int screenType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
                LogUtils.debug(TAG, "switchItemType screenType=" + screenType);
                // 按屏幕类型切换列表项类型
                switch (screenType) {
                    // Screen type 0 maps to -9967, 1 maps to 22, and any other value maps to
                    // -9968.
                    case 0:
                        item.setItemViewType(-9967);
                        break;
                    case 1:
                        item.setItemViewType(22);
                        break;
                    default:
                        item.setItemViewType(-9968);
                        break;
                }
            }
        }
    }
}
