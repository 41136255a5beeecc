/*
 * Reports exposure events for the items of a vertically scrolling staggered post list.
 * getExposureList supplies the items, taken from the adapter when it is a
 * SmartRecyclerViewBaseAdapter. buildExposureData walks an inclusive index range of that list. For
 * each post bean in the range it builds a string map whose keys depend on the bean's source type,
 * and sends that map at once as an immediate trace event. Reporting therefore happens inside the
 * loop, one event per item.
 */
package com.vivo.space.ui.vpick.exposure;

import androidx.constraintlayout.widget.b_2;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.report.AbsStaggerRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBean;

import app.componentutil.BaseNotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.stats.VivoDataReportUtils;

public class VpickShowPostListExposure extends AbsStaggerRecyclerViewExposure {
    @Override
    public final int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    public final String getExposureTag() {
        return null;
    }

    @Override
    public final List<HashMap<String, String>> buildExposureData(List exposureList, int start, int end) {
        ArrayList<HashMap<String, String>> itemExposureData = new ArrayList<>();
        if (exposureList.isEmpty()) {
            return itemExposureData;
        }
        // The range must satisfy 0 <= start <= end < size, or nothing is reported. For example,
        // start 2 and end 5 on a list of 5 items is rejected because index 5 is past the end.
        if (start < 0 || start > end || end >= exposureList.size()) {
            return itemExposureData;
        }
        // Both ends are inclusive, so start 3 and end 3 reports exactly one item.
        for (int i = start; i <= end; i++) {
            Object object = exposureList.get(i);
            // The list is raw and may hold other objects; those are skipped without a report.
            if (!(object instanceof VPickShowPostListBaseBean)) {
                continue;
            }
            VPickShowPostListBaseBean vPickShowPostListBaseBean = (VPickShowPostListBaseBean) object;
            HashMap<String, String> data = new HashMap<>();
            VPickShowPostListBean.OrderPageBean dataBean = vPickShowPostListBaseBean.getDataBean();

            int sourceType = vPickShowPostListBaseBean.getSourceType();
            // Source type 1 sends the fuller event with request, AB and tab fields, and source
            // type 2 sends a shorter one. Any other value builds an empty map and sends nothing.
            if (sourceType == 1) {
                data.put("reqid", vPickShowPostListBaseBean.getRequestId());
                data.put("ab_id", vPickShowPostListBaseBean.getAbId());
                data.put("order", String.valueOf(vPickShowPostListBaseBean.getFloorPosition()));
                // getDataBean must be non-null for source types 1 and 2, because its fields are
                // read here without a check.
                data.put("statId", dataBean.getId());
                int position = i;
                // statPos is the index in the whole exposure list, not the offset within the
                // visible range.
                data.put("statPos", String.valueOf(position));
                data.put("tab_name", vPickShowPostListBaseBean.getTabName());
                data.put("tab_position", String.valueOf(vPickShowPostListBaseBean.getTabPosition()));
                int type = dataBean.getType();
                // Item type 1 with cover type 2 reports 37, item type 1 with any other cover type
                // reports 36, and every other item type reports 38.
                if (type == 1) {
                    data.put("type", String.valueOf(dataBean.getCoverType() == 2 ? 37 : 36));
                } else {
                    data.put("type", String.valueOf(38));
                }
                data.put("push_id", BaseNotificationHelper.channelName);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "017|001|02|077", data);
            } else if (sourceType == 2) {
                // is_video is "1" only for cover type 2 and "0" otherwise.
                data.put("is_video", dataBean.getCoverType() == 2 ? "1" : "0");
                data.put("show_id_recom", dataBean.getId());
                data.put("show_id", vPickShowPostListBaseBean.getShowPostDetailId());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "189|003|02|077", data);
            }
            b_2.b(i, "index = ", "VpickShowPostListExposure");
        }
        return null;
    }

    @Override
    public final boolean isRealTime() {
        return true;
    }

    @Override
    public final List getExposureList(RecyclerView recyclerView) {
        List exposureList = null;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof SmartRecyclerViewBaseAdapter) {
                exposureList = ((SmartRecyclerViewBaseAdapter) adapter).getItems();
            }
        }
        return exposureList;
    }
}
