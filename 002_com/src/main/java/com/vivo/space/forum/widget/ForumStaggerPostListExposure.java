/*
 * Turns the items of a staggered forum post list that scroll into view into analytics events.
 * getExposureList supplies the adapter's item list, and buildExposureData receives that list with
 * a start and end index and reports each visible item at once, as isRealTime returns true. Tab
 * name, id and position and the single or double column flag are copied into the events, and
 * headCount shifts the reported post position. The resumed flag is cleared by onPause and
 * pauseExposure and set again by onResume, and no reporting or callback happens while it is false.
 */
package com.vivo.space.forum.widget;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.report.PageTimer;
import app.stats.VivoDataReportUtils;
import com.vivo.space.component.widget.recycler.report.AbsStaggerRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.ExposureUtils;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumStaggerPostListExposure extends AbsStaggerRecyclerViewExposure {

    /**
     * Tab name, id and position are copied unchanged into each post and cross-banner event as
     * tab_name, tab_id and tab_position.
     */
    private String tabName;
    private String tabId;
    private int tabPosition;
    /**
     * Selects style "2" over "1" in events and picks the second banner of a cross-banner pair
     * instead of the first; set by the constructor or setDoubleColumn.
     */
    private boolean doubleColumn = false;

    /**
     * Told of each exposed PostViewState and of the adapter index of each exposed
     * recommended-author card; when null, nobody is told.
     */
    private ExposureCallback exposureCallback;

    /** Rows above the posts (navigation, banner, tags, padding); 0 when the list has none. */
    private int headCount = 0;

    /**
     * Gate for buildExposureData: while false it returns an empty list without reporting. It
     * starts true, so a new instance reports before any onResume call.
     */
    private boolean resumed = true;

    /**
     * Lets the owner react to exposures: onPostExposed gets the post state itself, while
     * onIndexExposed gets only the adapter index of an author card.
     */
    public interface ExposureCallback {
        void onPostExposed(PostViewState item);

        void onIndexExposed(int index);
    }

    public ForumStaggerPostListExposure(String tabName, String tabId, int tabPosition, boolean doubleColumn
            , ExposureCallback exposureCallback) {
        this.tabName = tabName;
        this.tabId = tabId;
        this.tabPosition = tabPosition;
        this.doubleColumn = doubleColumn;
        this.exposureCallback = exposureCallback;
    }

    /**
     * Leaves the tab fields null or zero and the callback null, so events carry null tab name and
     * id and no callback runs.
     */
    public ForumStaggerPostListExposure() {
        doubleColumn = false;
    }

    @Override
    public final String getExposureTag() {
        return null;
    }

    /**
     * Walks the item list from start through end inclusive and sends one immediate trace event per
     * reportable item; a range outside the list reports nothing.
     */
    @Override
    public final List<HashMap<String, String>> buildExposureData(
            List exposureList, int start, int end) {
        List<HashMap<String, String>> formMap = new ArrayList<>();
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("StaggerPostListExposure",
                new StringBuilder("formMap  mIsResume = "), resumed);
        // Checked before the range checks so that a paused page neither sends events nor invokes
        // the callback.
        if (!resumed) {
            return formMap;
        }

        if (exposureList.isEmpty()) {
            return formMap;
        }
        // Rejects a negative or inverted range, such as start 5 with end 3; the next check rejects
        // an end at or past the list size, so every index in the loop is valid.
        if (start < 0 || start > end) {
            return formMap;
        }
        if (end >= exposureList.size()) {
            return formMap;
        }

        for (int i = start; i <= end; i++) {

            Object adapterItem = exposureList.get(i);
            if (adapterItem instanceof PostViewState) {
                PostViewState item = (PostViewState) adapterItem;

                HashMap<String, String> itemMap = new HashMap<>();

                ForumPostListBean post = item.getPost();

                // The view state's position picks the event: 4 and 5 give the main-feed post
                // event, 13 and 14 the sub-feed event, 11 the search-style event; any other value
                // sends nothing but still reaches the callback below.
                switch (item.getPosition()) {
                    case 4:
                    case 5: {
                        PageTimer.reportStop();
                        if (doubleColumn) {
                            itemMap.put("style", "2");
                        } else {
                            itemMap.put("style", "1");
                        }
                        itemMap.put("tab_name", tabName);
                        itemMap.put("tab_id", tabId);
                        itemMap.put("tab_position", tabPosition + "");
                        // statPos counts posts only: the head rows above them (headCount) are
                        // taken off the adapter index.
                        itemMap.put("statPos", Math.max(i - headCount, 0) + "");
                        itemMap.put("id", post.getTid());

                        // The trace fields default to empty strings when the post has no trace
                        // object, so these keys are always present in the map.
                        String ab_id = "";
                        String reqid = "";
                        String algoInfo = "";
                        if (post.getTraceDto() != null) {
                            ab_id = post.getTraceDto().getAbId();
                            reqid = post.getTraceDto().getRequestId();
                            algoInfo = post.getTraceDto().getAlgoInfo();
                        }
                        itemMap.put("content", post.getTraceDtoJsonStr());
                        itemMap.put("ab_id", ab_id);
                        itemMap.put("reqid", reqid);
                        itemMap.put("score", post.getAiScore());
                        itemMap.put("algoInfo", algoInfo);
                        itemMap.put("status", post.getContentFrom() + "");
                        // A null or empty source becomes an empty push_tid.
                        String sourceTid = !TextUtils.isEmpty(item.getSource()) ? item.getSource() : "";
                        itemMap.put("push_tid", sourceTid);
                        // A content source of 1 reports type "2"; any other value reports "38".
                        itemMap.put("type", 1 == post.getContentSource() ? "2" : "38");

                        ExposureUtils.addExposureContentId(post.getUniteContentId());
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "001|013|02|077", itemMap);
                        break;
                    }
                    case 13:
                    case 14: {
                        if (doubleColumn) {
                            itemMap.put("style", "2");
                        } else {
                            itemMap.put("style", "1");
                        }
                        itemMap.put("tab_name", tabName);
                        itemMap.put("tab_id", tabId);
                        itemMap.put("tab_position", tabPosition + "");
                        // Same post-only position as above: with headCount 3, adapter index 5
                        // reports statPos 2, and indexes inside the head clamp to 0.
                        itemMap.put("statPos", Math.max(i - headCount, 0) + "");
                        itemMap.put("id", post.getTid());
                        // page_id comes from the state's extra field and speacial_id from its user
                        // name field.
                        itemMap.put("page_id", item.getExtra());
                        itemMap.put("subscript", post.getCornerText() != null ? post.getCornerText() : "");
                        String specialTabId = item.getUserName();
                        itemMap.put("speacial_id", specialTabId);

                        VivoDataReportUtils.reportTraceImmediateEvent(1, "247|002|02|077", itemMap);
                        break;
                    }
                    case 11:
                        // These fields come from the view state's general getters. position is the
                        // raw adapter index, not reduced by headCount as statPos is.
                        itemMap.put("keyword", item.getTag());
                        itemMap.put("name", item.getContent());
                        itemMap.put("reqid", item.getContentDesc());
                        itemMap.put("page_type", item.getMoreInfo());
                        itemMap.put("position", i + "");
                        itemMap.put("content_id", post.getUniteContentId());
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "255|001|02|077", itemMap);
                        break;
                }

                // Runs for every PostViewState in the range, whatever its position value.
                if (exposureCallback != null) {
                    exposureCallback.onPostExposed(item);
                }

                androidx.constraintlayout.widget.b_2.b(i, "index = ", "StaggerPostListExposure");

            } else if (adapterItem instanceof CrossBannerViewHolder.CrossBannerItemBean) {
                CrossBannerViewHolder.CrossBannerItemBean item = (CrossBannerViewHolder.CrossBannerItemBean) adapterItem;
                // Both banners must be present because doubleColumn decides which one is read; a
                // pair missing either one is skipped without an event.
                if (item == null || item.getCrossListBean().getBannerInfoDtoOne() == null
                        || item.getCrossListBean().getBannerInfoDtoTwo() == null) {
                    continue;
                }

                ForumMainPageThreadListServerBean.DataBean.CrossDtosBean.BannerInfoDtoBean crossDto;
                if (doubleColumn) {
                    crossDto = item.getCrossListBean().getBannerInfoDtoTwo();
                } else {
                    crossDto = item.getCrossListBean().getBannerInfoDtoOne();
                }

                String reportId;
                // Source types other than 4, 5, 13 and 14 leave reportId empty, yet the event
                // below is still sent.
                switch (item.getSourceType()) {
                    case 4:
                    case 5:
                        reportId = "001|017|02|077";
                        break;
                    case 13:
                    case 14:
                        reportId = "247|006|02|077";
                        break;
                    default:
                        reportId = "";
                        break;
                }

                HashMap<String, String> map = new HashMap<>();
                map.put("statId", crossDto.getId());
                map.put("url_type", String.valueOf(crossDto.getLinkType()));
                map.put("statTitle", crossDto.getBannerName());
                map.put("style", doubleColumn ? "2" : "1");
                // statPos here is the banner item's own position field, not derived from the
                // adapter index.
                map.put("statPos", item.getPosition() + "");
                map.put("tab_name", tabName);
                map.put("tab_id", tabId);
                map.put("tab_position", tabPosition + "");
                map.put("position", "-1");
                map.put("page_id", item.getPageId());
                map.put("speacial_id", item.getSubTabId());

                VivoDataReportUtils.reportTraceImmediateEvent(1, reportId, map);
                LogUtils.d("StaggerPostListExposure", "main tab stagger cross banner data map = " + map);
            } else if (adapterItem instanceof SingleRecAuthorViewHolder.RecUserCardBean) {
                if (exposureCallback != null) {
                    exposureCallback.onIndexExposed(i);
                }
            }

        }
        return null;
    }

    @Override
    public final List getExposureList(RecyclerView rv) {
        if (rv != null) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter instanceof SmartRecyclerViewBaseAdapter) {
                return ((SmartRecyclerViewBaseAdapter) adapter).getItems();
            }
        }
        return null;
    }

    @Override
    public final boolean isRealTime() {
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume(RecyclerView rv) {
        resumed = true;
        super.onResume(rv);
    }

    @Override
    public final int getOrientation() {
        return StaggeredGridLayoutManager.VERTICAL;
    }

    public final void enableExposure() {
        paused = true;
    }

    /**
     * Sets the number of leading adapter rows subtracted from the index to form statPos for posts.
     * Call it whenever the head rows change so positions keep counting posts only.
     */
    public final void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    /**
     * Affects only events built after the call: style, and which banner of a cross pair is read.
     */
    public final void setDoubleColumn(boolean doubleColumn) {
        this.doubleColumn = doubleColumn;
    }

    /**
     * Clears the gate without calling the base onPause; only onResume sets it true again.
     */
    public final void pauseExposure() {
        resumed = false;
    }
}
