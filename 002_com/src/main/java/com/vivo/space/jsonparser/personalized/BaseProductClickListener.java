/*
 * Handles clicks on recommended product views by first passing the product to the subclass hook
 * and then reporting a click event. The constructor copies the cluster fields from the item once,
 * so later changes to the item are not seen. Only tid can be replaced afterwards, through setTid.
 * When the current data came from a network load, the click is reported with a map of string
 * fields under a fixed event code; otherwise a cache click is reported.
 */
package com.vivo.space.jsonparser.personalized;

import android.text.TextUtils;
import android.view.View;

import com.vivo.space.jsonparser.ClusterInfoUtils;
import com.vivo.space.jsonparser.data.RecUserClusterItem;
import com.vivo.space.ui.recommend.tab.homepage.RecommendCacheDataManager;

import java.util.HashMap;

import app.componentutil.BaseNotificationHelper;
import app.report4.AppReporter;
import app.report4.RecommendExposureHelper;
import app.startsource.StartingSourceHelper;
import app.stats.VivoDataReportUtils;

public abstract class BaseProductClickListener implements View.OnClickListener {

    private String dmpLabel;
    private int showUser;
    private int position;
    private boolean isTop;
    private BaseOutProduct product;
    private String tid;
    private String planId;
    private String testId;
    private int floorStyleVersion;

    public BaseProductClickListener(BaseOutProduct product, int position, boolean isTop,
                                    RecUserClusterItem item, String tid) {
        this.product = product;
        this.position = position;
        this.isTop = isTop;
        this.tid = tid;
        // With a null item the strings stay null and the ints 0; String.valueOf later turns a null
        // planId or testId into the text "null".
        this.dmpLabel = item != null ? item.getMDmpLabel() : null;
        this.showUser = item != null ? item.getMShowUser() : 0;
        this.planId = item != null ? item.getPlanId() : null;
        this.testId = item != null ? item.getTestId() : null;
        this.floorStyleVersion = item != null ? item.mFloorStyleVersion : 0;
    }

    public final void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public final void onClick(View v) {
        // The fields are copied to locals once, and the rest of the click works on those copies.
        boolean isTop = this.isTop;
        int position = this.position;
        BaseOutProduct product = this.product;
        // The subclass hook runs before any reporting and is skipped when there is no product.
        if (product != null) {
            onProductClick(product);
        }

        // This check picks the report: fresh network data gets the detailed event, cached data
        // gets only the cache-click report below.
        if (RecommendCacheDataManager.Companion.getInstance().isCurrentNetDataLoad()) {
            String groupName = "";
            if (product != null) {
                String mGroupName = product.getMGroupName();
                if (mGroupName != null) {
                    groupName = mGroupName;
                }
            }
            String contentName = "";
            if (product != null) {
                String mContentName = product.getMContentName();
                if (mContentName != null) {
                    contentName = mContentName;
                }
            }
            String statPosition = "";
            // A top item is "0"; otherwise position 1 maps to "1-1" and any other position, such
            // as 0 or 3, maps to "1-2".
            if (isTop) {
                statPosition = "0";
            } else {
                if (position == 1) {
                    statPosition = "1-1";
                } else {
                    statPosition = "1-2";
                }
            }
            String contentType = ContentTypeHelper.getContentType(product);
            HashMap map = new HashMap<>();
            map.put("group_name", groupName);
            map.put("statPos", statPosition);
            map.put("content", contentName);
            map.put("dmp_id", dmpLabel);
            map.put("showUser", String.valueOf(showUser));
            map.put("floor_type", String.valueOf(floorStyleVersion));
            map.put("planid", String.valueOf(planId));
            map.put("testid", String.valueOf(testId));
            map.put("content_type", contentType);
            map.put("tid", tid);
            map.put("content_id", ClusterInfoUtils.getProductId(product, true, true));
            map.put("request_id", product.getMRequesttId());
            map.put("usergroupcontentid", product.getMUserGroupContentId());
            // tag_id is always present in the map and is empty when there is no label item or its
            // tag id is empty.
            if (product.getLabelItem() != null && !TextUtils.isEmpty(product.getLabelItem().getTagId())) {
                map.put("tag_id", product.getLabelItem().getTagId());
            } else {
                map.put("tag_id", "");
            }
            // The launch-source values are read from shared static fields at click time, not when
            // the listener was built.
            map.put("pkgname", StartingSourceHelper.lastPackage);
            map.put("deeplink", StartingSourceHelper.lastDeeplink);
            map.put("sub_source", StartingSourceHelper.lastSubSource);
            map.put("is_remind", StartingSourceHelper.remindFlag);
            map.put("push_id", BaseNotificationHelper.channelName);
            map.put("click_Pos", "1");
            VivoDataReportUtils.reportEvent(1, "017|027|01|077", map);
        } else {
            // The cache path sends only the source type and a fixed code, with no product details.
            AppReporter.reportRecommendCacheClick(RecommendExposureHelper.getSourceType(), "6");
        }
    }

    public abstract void onProductClick(BaseOutProduct product);

}
