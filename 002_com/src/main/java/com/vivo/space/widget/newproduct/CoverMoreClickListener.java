/*
 * Handles taps on a cover layout's more button. It triggers a cluster export, reads the
 * more-button link from the layout's recommend data, sends a trace event with plan and test IDs,
 * and then starts the banner target with the data's jump type.
 */
package com.vivo.space.widget.newproduct;

import android.text.TextUtils;
import android.view.View;

import com.amap.api.col._2sl.n3_2;
import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.utils.CommonStartHelper;

import app.stats.VivoDataReportUtils;
import app.url.UrlUtils;

import java.util.HashMap;

final class CoverMoreClickListener implements View.OnClickListener {
    final BaseNewProductCoverLayout coverLayout;

    CoverMoreClickListener(BaseNewProductCoverLayout baseNewProductCoverLayout) {
        this.coverLayout = baseNewProductCoverLayout;
    }

    @Override
    public final void onClick(View view) {
        // The export runs before any check, so it happens even when the click then leads nowhere.
        ClusterInfoUtils.triggerClusterExport();
        // Missing recommend data or an empty more-button link ends the click with no report and no
        // navigation.
        if (this.coverLayout.data.getRecommendBaseData() == null) {
            return;
        }
        String jumpLink = this.coverLayout.data.getRecommendBaseData().getMoreButtonJumpLinks();
        if (TextUtils.isEmpty(jumpLink)) {
            return;
        }
        // Device IDs are appended only for jump type 1, and startBanner2 below gets that same
        // type.
        if (this.coverLayout.data.getRecommendBaseData().getJumpType() == 1) {
            jumpLink = UrlUtils.appendDeviceIds(this.coverLayout.getContext(), jumpLink);
        }
        if (this.coverLayout.data.getRecommendBaseData()!=null) {
            HashMap<String, String> traceMap = n3_2.a("moduletype", "1");
            traceMap.put("floor_type", String.valueOf(1));
            traceMap.put("planid", String.valueOf(this.coverLayout.data.getRecommendBaseData().getPlanId()));
            traceMap.put("testid", String.valueOf(this.coverLayout.data.getRecommendBaseData().getTestId()));
            VivoDataReportUtils.reportTraceImmediateEvent(1,"017|020|01|077",traceMap);
        }
        CommonStartHelper.startBanner2(this.coverLayout.getContext(), jumpLink, this.coverLayout.data.getRecommendBaseData().getJumpType(), false, null, null);
    }
}
