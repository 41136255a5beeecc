/*
 * Reports which service-center floors a RecyclerView shows. getExposureList reads the item list
 * from the view's adapter when that adapter is a SmartRecyclerViewBaseAdapter. collectExposureData
 * then walks a visible index range of that list and sends one module-exposure report per
 * ServiceFloorData, keyed by its title, straight to ServiceReporter. The mSource string only feeds
 * a log line, and it stays "null" until setSourcePage runs.
 */
package com.vivo.space.service.report;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import servicebean.ServiceFloorData;

import servicereport.ServiceReporter;

public class ServiceCenterExposure extends AbsRecyclerViewExposure {
    /**
     * This is literal text, not a null reference, and only the log line in collectExposureData
     * reads it.
     */
    private String mSource = "null";

    public ServiceCenterExposure() {
        this.exposureRatio = 0.4f;
    }

    @Override
    public final String getReportTag() {
        return null;
    }

    @Override
    public final List collectExposureData(int i, int i2, List list) {
        ArrayList arrayList = new ArrayList();
        // The range must be non-empty, start at 0 or more and end inside the list: with 5 items,
        // the range 1..3 reports items 1, 2 and 3, while 3..5 reports nothing and yields the empty
        // list.
        if (!list.isEmpty() && i >= 0 && i <= i2 && i2 < list.size()) {
            while (i <= i2) {
                Object obj = list.get(i);
                if (obj instanceof ServiceFloorData) {
                    ServiceFloorData serviceFloorData = (ServiceFloorData) obj;
                    LogUtils.d("ServiceCenterExposure", "exposure floorKeyId = " + serviceFloorData.getFloorKeyId());
                    ServiceReporter.getInstance().reportServiceCenterModuleExposure(serviceFloorData.getTitle());
                }
                i++;
            }
            LogUtils.i("ServiceCenterExposure", " mSource: " + this.mSource);
            return null;
        }
        return arrayList;
    }

    @Override
    public final List getExposureList(RecyclerView recyclerView) {
        Object obj;
        if (recyclerView != null) {
            obj = recyclerView.getAdapter();
        } else {
            obj = null;
        }
        if (obj instanceof SmartRecyclerViewBaseAdapter) {
            return ((SmartRecyclerViewBaseAdapter) obj).getItems();
        }
        return null;
    }

    @Override
    public final boolean isExposureEnabled() {
        return true;
    }

    @Override
    public final int getReportType() {
        return 1;
    }

    public final void setSourcePage() {
        this.mSource = "ServiceCenterPageActivity";
    }
}
