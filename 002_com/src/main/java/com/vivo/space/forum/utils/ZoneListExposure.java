/*
 * Reports zone list exposure once per instance. The first scroll schedules reportExposure one
 * second later, and the items come from the RecyclerView's MultiTypeAdapter. buildExposureData
 * sends one trace event for each ZoneListDto in the visible index range, with category, forum id,
 * position and name.
 */
package com.vivo.space.forum.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.forum.db.ZoneListDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.stats.VivoDataReportUtils;

//分区曝光
public class ZoneListExposure extends ForumZoneTabRecyclerViewExposure{
    /**
     * Set on the first scroll and never cleared here, so later scrolls schedule nothing.
     */
    private boolean hasExposed = false;

    @Override
    public List<HashMap<String, String>> buildExposureData(List list, int firstIndex, int lastIndex) {
        List<HashMap<String, String>> data = new ArrayList<>();
        if(list.isEmpty()) return data;
        // Bad ranges report nothing and return the empty list; for example, first 3 with last 2,
        // or a last index at or beyond the list size.
        if(firstIndex < 0 || firstIndex > lastIndex) return data;
        if(lastIndex >= list.size()) return data;
        for (int i = firstIndex; i <= lastIndex; i++) {
            Object object = list.get(i);
            HashMap<String, String> hashMap = new HashMap<>();
            if (object instanceof ZoneListDto) {
                ZoneListDto zoneListDto = (ZoneListDto) object;
                hashMap.put("category", zoneListDto.getClassName());
                hashMap.put("forum_id", zoneListDto.getForumId());
                // Position is the item's index in the full adapter list; for example, the fifth
                // item reports "4".
                hashMap.put("position", String.valueOf(i));
                hashMap.put("forum_name", zoneListDto.getName());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "001|019|02|077", hashMap);
            }
        }
        // Events are sent inside the loop. Here the method returns null, while the early exits
        // return an empty list.
        return null;
    }

    @Override
    public List getExposureItems(RecyclerView recyclerView) {
        if(recyclerView != null) {
            if(recyclerView.getAdapter() instanceof MultiTypeAdapter) {
                return ((MultiTypeAdapter)recyclerView.getAdapter()).getItems();
            }
        }
        // Returns null when the view is null or its adapter is not a MultiTypeAdapter.
        return null;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if(!hasExposed && recyclerView != null) {
            hasExposed = true;
            recyclerView.postDelayed(() ->
                    reportExposure(recyclerView), 1000L);
        }
    }
}
