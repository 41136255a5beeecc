/*
 * Click handler for one entry of a QuickAccessItemView. Entries of type 0 go to the data item's
 * click listener as action 41 with the entry id. Other types pass their type and link URL to
 * ServiceStartHelper. After either path, a trace event records the app code, the view's goodtype,
 * the entry name as icon and the entry's position.
 */
package com.vivo.space.service.widget.customservice;

import android.view.View;

import app.exposure.ServiceReporter;
import app.stats.VivoDataReportUtils;
import app.ui.FastClickUtils;

import com.vivo.space.service.customservice.CtsConfig;
import com.vivo.space.service.jsonparser.customservice.CtsQuickAccessItem;
import com.vivo.space.service.utils.ServiceStartHelper;

import java.util.HashMap;

final class QuickAccessClickListener implements View.OnClickListener {
    QuickAccessClickListener(QuickAccessItemView quickAccessItemView,
                             CtsQuickAccessItem.QuickAccessEntry entry, int i10) {
        owner = quickAccessItemView;
        accessEntry = entry;
        position = i10;
    }

    final QuickAccessItemView owner;
    final CtsQuickAccessItem.QuickAccessEntry accessEntry;
    final int position;

    @Override
    public final void onClick(View v) {
        // A tap within 600 ms of the previous one is dropped before any action or report, so rapid
        // repeats neither act twice nor are counted twice.
        if (FastClickUtils.isFastClickWithin(600L)) {
            return;
        }
        CtsQuickAccessItem.QuickAccessEntry entry = accessEntry;
        QuickAccessItemView outerView = owner;
        if (entry.getType() == 0) {
            // If the data item or its listener is missing, a type 0 tap does nothing, but it is
            // still reported below.
            if (QuickAccessItemView.getQuickAccessItem(outerView) != null) {
                QuickAccessItemView view = outerView;
                if (QuickAccessItemView.getQuickAccessItem(view).getGetItemClickListener()
                        != null) {
                    QuickAccessItemView.getQuickAccessItem(view).
                            getGetItemClickListener().onItemAction(
                            41,
                            entry.getId(),
                            false,
                            null);
                }
            }
        } else {
            new ServiceStartHelper(QuickAccessItemView.contextOf(outerView))
                    .handleServiceAction(entry.getType(), entry.getLinkUrl());
        }
        ServiceReporter reporter = ServiceReporter.getInstance();
        String goodType = QuickAccessItemView.getGoodType(outerView);
        String icon = entry.getName();
        // The index given to the constructor is reported as a string. For example, 2 becomes "2".
        String position = String.valueOf(this.position);
        reporter.getClass();
        HashMap hashMap = new HashMap();
        CtsConfig config = CtsConfig.INSTANCE;
        hashMap.put("appCode", config.isConfigInit() ? config.config.getAppCode() : "paradise");
        hashMap.put("goodtype", goodType);
        hashMap.put("icon", icon);
        hashMap.put("position", position);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "169|020|01|077", hashMap);
    }
}
