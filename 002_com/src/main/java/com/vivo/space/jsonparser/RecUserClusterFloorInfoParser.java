/*
 * Builds one RecUserClusterItem for a user-cluster floor. It sets view type 22 and copies
 * floor-level fields from the RecommendBaseData that the superclass parses. An item is always
 * returned: for null data it stays at its defaults. If any exception occurs, such as a null base
 * data, the item keeps whatever was set before the failure. The cache flag is only written to the
 * log.
 */
package com.vivo.space.jsonparser;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.lib.utils.LogUtils;

import org.json.JSONObject;

public final class RecUserClusterFloorInfoParser extends RecommendBaseParser {
    /**
     * Fixed by the constructor; it only appears in the debug log.
     */
    private boolean fromCache = false;

    public RecUserClusterFloorInfoParser(boolean isFromCache) {
        fromCache = isFromCache;
    }

    @Override
    public Object parseData(String data) {
        RecUserClusterItem item = new RecUserClusterItem();
        try {
            if (data != null) {
                LogUtils.debug("RecUserClusterFloorInfoParser", "mIsFromCache = " + fromCache);
                LogUtils.debug("RecUserClusterFloorInfoParser", "data " + data);
                JSONObject floorData = new JSONObject(data);
                RecommendBaseData recommendBaseData = (RecommendBaseData) super.parseData(data);

                item.setItemViewType(22);
                // If the superclass returned null, this throws and the catch below returns the
                // item with only the view type set.
                item.setFloorStyleVersion(recommendBaseData.getFloorStyleVersion());
                item.setTitle(recommendBaseData.getTitle());
                item.setBackgroundcolor(recommendBaseData.getBackgroundcolor());
                item.setBackgroundType(recommendBaseData.getBackgroundType());
                item.setFloorPosition(recommendBaseData.getFloorPosition());
                // A sort position one past the floor position places the item directly after its
                // floor.
                item.setSortPosition(recommendBaseData.getFloorPosition() + 1);
                item.setPlanId(recommendBaseData.getPlanId());
                item.setTestId(recommendBaseData.getTestId());
                // The bar text colour is assigned to a public field rather than through a setter.
                item.mBarTextColor = recommendBaseData.getBarTextColor();
            } else {
                LogUtils.error("RecUserClusterFloorInfoParser", "data = null");
            }
        } catch (Exception ex) {
            LogUtils.errorWithThrowable("RecUserClusterFloorInfoParser", "parse data error", ex);
        }
        return item;
    }
}
