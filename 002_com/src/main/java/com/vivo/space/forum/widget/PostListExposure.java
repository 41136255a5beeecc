/*
 * Exposure handler for vertical post lists that sends its events directly instead of returning
 * them. getExposureList takes the items from a SmartRecyclerViewBaseAdapter, and getHeaderCount
 * takes the header count from a HeaderAndFooterRecyclerView. buildExposureData walks the given
 * inclusive range and sends one immediate trace event for each PostViewState. The event's fields
 * depend on the state's position value, and only 1, 2, 4, 8, 11 and 15 are reported. Only the
 * position 4 case uses the tab fields and list offset held here, and other item types are skipped.
 */
package com.vivo.space.forum.widget;

import androidx.recyclerview.widget.RecyclerView;

import app.stats.VivoDataReportUtils;
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alias.AliasUtils;

public class PostListExposure extends AbsRecyclerViewExposure {
    /** Head rows above the first post; the single-column feed's statPos counts from there. */
    private int listOffset;
    private int tabPosition;
    private String tabName;
    private String tabId;

    public PostListExposure() {
        // Every instance gets this ratio, because the four-argument constructor calls this one
        // first.
        this.visibleRatio = 0.4F;
    }

    /**
     * The single-column feed's exposure: its tab and the number of head rows above the posts.
     */
    public PostListExposure(int listOffset, int tabPosition, String tabName, String tabId) {
        this();
        this.listOffset = listOffset;
        this.tabPosition = tabPosition;
        this.tabName = tabName;
        this.tabId = tabId;
    }

    @Override
    public final String getExposureTag() {
        return null;
    }

    @Override
    public final boolean isRealTime() {
        return false;
    }

    @Override
    public final int getOrientation() {
        return RecyclerView.VERTICAL;
    }

    @Override
    public final List<HashMap<String, String>> buildExposureData(List list, int start, int end) {
        List<HashMap<String, String>> data = new ArrayList<>();
        // An empty list, or a range that is negative, reversed or past the last index, returns an
        // empty list and reports nothing. Example: size 5 with start 2 and end 5 returns at once.
        if (list.isEmpty()) {
            return data;
        }
        if (start < 0 || start > end || end >= list.size()) {
            return data;
        }
        // Both ends of the range are inclusive.
        for (int i = start; i <= end; i++) {
            Object dataObj = list.get(i);
            LogUtils.debug("PostListExposure", "index = " + i + " data = " + dataObj);
            if (dataObj instanceof PostViewState) {
                PostViewState viewState = (PostViewState) dataObj;
                HashMap<String, String> params = new HashMap();
                ForumPostListBean postBean = viewState.getPost();
                // Each case maps PostViewState fields to its own keys. For example, case 1 sends
                // getSummary as tab_name and getPageId as forum_name, and case 2 sends getCoverUrl
                // as topic_id.
                switch (viewState.getPosition()) {
                    case 1:
                        params.put("is_top", viewState.getTopText());
                        params.put("tab_name", viewState.getSummary());
                        params.put("forum_id", viewState.getExtra());
                        params.put("forum_name", viewState.getPageId());
                        // Every case reads getPost without a null check, so each reported state
                        // must carry a post.
                        params.put("tid", postBean.getTid());
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "142|002|02|077", params);
                        break;
                    case 2:
                        params.put("is_top", viewState.getTopText());
                        params.put("topic_id", viewState.getCoverUrl());
                        params.put("tid", postBean.getTid());
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "143|001|02|077", params);
                        break;
                    case 4:
                        // The feed's tab, as its constructor was given it; without one these
                        // stay null and 0.
                        params.put("tab_name", tabName);
                        params.put("tab_id", tabId);
                        params.put("tab_position", String.valueOf(tabPosition));
                        // statPos counts posts only: the head rows are taken off the list index.
                        params.put("statPos", String.valueOf(Math.max(i - listOffset, 0)));
                        params.put("id", postBean.getTid());
                        // ab_id and reqid stay empty strings when the post has no trace object.
                        // content is read from getTraceDtoJsonStr in either case.
                        String abId = "";
                        String reqId = "";
                        if (postBean.getTraceDto() != null) {
                            abId = postBean.getTraceDto().getAbId();
                            reqId = postBean.getTraceDto().getRequestId();
                        }
                        params.put("content", postBean.getTraceDtoJsonStr());
                        params.put("ab_id", abId);
                        params.put("reqid", reqId);
                        params.put("style", "1");
                        // type is "2" when getContentSource is 1, and "38" for any other source.
                        params.put("type", 1 == postBean.getContentSource() ? "2" : "38");
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "001|013|02|077", params);
                        break;
                    case 8:
                        params.put("s_id", viewState.getImageUrl());
                        params.put("tid", viewState.getPost().getTid());
                        // Unlike case 4, this statPos is the raw list index, with no offset taken
                        // off.
                        params.put("statPos", String.valueOf(i));
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "165|001|02|077", params);
                        break;
                    case 11:
                        params.put("keyword", viewState.getTag());
                        params.put("name", viewState.getContent());
                        params.put("reqid", viewState.getContentDesc());
                        AliasUtils.putPair(i, "page_type", viewState.getMoreInfo(), "position", params);
                        params.put("content_id", postBean.getUniteContentId());
                        VivoDataReportUtils.reportTraceImmediateEvent(1, "255|001|02|077", params);
                        break;
                    case 15:
                        // This case always sends result "1" and reports with a first argument of
                        // 2, where the other cases pass 1.
                        params.put("result", "1");
                        params.put("tid", postBean.getTid());
                        params.put("keyword", viewState.getTag());
                        VivoDataReportUtils.reportTraceImmediateEvent(2, "145|016|02|077", params);
                        break;
                    default:
                }
            }
        }
        // 各条目已在循环中直接上报，此处返回 null
        return null;
    }

    @Override
    public final List getExposureList(RecyclerView list) {
        // Stays null when the RecyclerView is null or its adapter is not a
        // SmartRecyclerViewBaseAdapter.
        List<Object> exposureList = null;
        if (list != null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter instanceof SmartRecyclerViewBaseAdapter) {
                exposureList = ((SmartRecyclerViewBaseAdapter) adapter).getItems();
            }
        }
        return exposureList;
    }

    @Override
    public final int getHeaderCount(RecyclerView list) {
        // A list without header support counts zero headers.
        if (list instanceof HeaderAndFooterRecyclerView) {
            return ((HeaderAndFooterRecyclerView) list).getHeaderViewsCount();
        }
        return 0;
    }

}
