/*
 * Wraps the floor data read by RecommendBaseParser in a one-element list and gives it a sort
 * position one past its floor position; empty input returns null.
 */
package com.vivo.space.jsonparser;

import android.text.TextUtils;

import com.vivo.space.forum.normalentity.RecommendBaseData;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public final class RecommendCommunityParser extends RecommendBaseParser {

    @Override
    public Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        List<RecommendBaseData> list = new ArrayList<RecommendBaseData>();
        LogUtils.debug("RecommendCommunityParser", "data " + data);
        RecommendBaseData result = (RecommendBaseData) super.parseData(data);
        if(null != result) {
            // Example: floor position 3 becomes sort position 4; a clamped 0 becomes 1.
            result.setSortPosition(result.getFloorPosition() + 1);
            list.add(result);
        }
        return list;
    }

}
