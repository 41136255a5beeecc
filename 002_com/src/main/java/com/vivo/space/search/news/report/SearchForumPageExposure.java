/*
 * Sends exposure events for forum search results (users, topics and boards) shown in a
 * RecyclerView whose adapter is a SmartRecyclerViewBaseAdapter. getDataList pulls the adapter's
 * items. formMap walks the visible index range and sends one event per qualifying item directly
 * through VivoDataReportUtils. It does not collect the maps into a list for the caller. The shared
 * search state (keyword, source, forum sub tab, forum request id) is read from RequestIdHelper at
 * the moment each item is reported.
 */
package com.vivo.space.search.news.report;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.mediacodec.y;
import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.data.SearchBoardItem;
import com.vivo.space.search.data.SearchTopicItem;
import com.vivo.space.search.data.SearchUserItem;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.news.bean.SearchHotWordListBean;

import io.ClickReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.stats.VivoDataReportUtils;

import searchstate.RequestIdHelper;

public class SearchForumPageExposure extends AbsRecyclerViewExposure {
    @Override
    public final String getEventId() {
        return null;
    }

    @Override
    public final List<HashMap<String, String>> formMap(List list, int firstPos, int lastPos) {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        if (list.isEmpty()) {
            return arrayList;
        }
        if (firstPos < 0 || firstPos > lastPos) {
            return arrayList;
        }
        if (lastPos >= list.size()) {
            return arrayList;
        }
        int position = firstPos;
        while (position <= lastPos) {
            Object obj = list.get(position);
            LogUtils.debug("SearchForumPageExposure", "formMap object: " + obj);
            // Hot word list rows and null entries are skipped. Every other object gets keyword and
            // source, but an event is only sent for user, topic or board items.
            if (!(obj instanceof SearchHotWordListBean)) {
                ClickReporter.getInstance().getClass();
                if (obj != null) {
                    // The try sits inside the loop, so a failure on one item is caught and logged
                    // and the remaining positions are still reported.
                    try {
                        HashMap hashMap = new HashMap();
                        hashMap.put("keyword", String.valueOf(RequestIdHelper.getInstance().getKeyword()));
                        hashMap.put("source", String.valueOf(RequestIdHelper.getInstance().getSource()));
                        if (obj instanceof SearchUserItem) {
                            SearchUserItem searchUserItem = (SearchUserItem) obj;
                            hashMap.put("page", String.valueOf(searchUserItem.getPageId()));
                            hashMap.put("position", String.valueOf(searchUserItem.getInnerPosition()));
                            hashMap.put("result_id", searchUserItem.getUid());
                            hashMap.put("result_type", "5");
                            hashMap.put("tab_name", searchUserItem.getTabName());
                            // sub_tab is added only on the forum tab. TextUtils.equals also treats
                            // two null names as equal.
                            if (TextUtils.equals(RequestIdHelper.FORUM_TAB_NAME, searchUserItem.getTabName())) {
                                hashMap.put("sub_tab", RequestIdHelper.getInstance().getForumSubTab());
                            }
                            hashMap.put("source_type", SearchSourceHelper.getSourceType());
                            hashMap.put("reqid", RequestIdHelper.getForumRequestId());
                            VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
                        } else if (obj instanceof SearchTopicItem) {
                            SearchTopicItem searchTopicItem = (SearchTopicItem) obj;
                            hashMap.put("page", String.valueOf(searchTopicItem.getPage()));
                            hashMap.put("position", String.valueOf(searchTopicItem.getInnerPosition()));
                            hashMap.put("result_id", searchTopicItem.getTid());
                            hashMap.put("result_type", "4");
                            hashMap.put("tab_name", searchTopicItem.getTabName());
                            // type is "2" when the topic's source equals the string "1", and "38"
                            // in every other case, including a null source.
                            hashMap.put("type", String.valueOf(1).equals(searchTopicItem.getSource()) ? "2" : "38");
                            if (TextUtils.equals(RequestIdHelper.FORUM_TAB_NAME, searchTopicItem.getTabName())) {
                                hashMap.put("sub_tab", RequestIdHelper.getInstance().getForumSubTab());
                            }
                            hashMap.put("source_type", SearchSourceHelper.getSourceType());
                            hashMap.put("reqid", RequestIdHelper.getForumRequestId());
                            VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
                        } else {
                            if (obj instanceof SearchBoardItem) {
                                SearchBoardItem searchBoardItem = (SearchBoardItem) obj;
                                hashMap.put("page", String.valueOf(searchBoardItem.getPageId()));
                                hashMap.put("position", String.valueOf(searchBoardItem.getInnerPosition()));
                                hashMap.put("result_id", searchBoardItem.getFid());
                                hashMap.put("result_type", "7");
                                hashMap.put("tab_name", searchBoardItem.getTabName());
                                if (TextUtils.equals(RequestIdHelper.FORUM_TAB_NAME, searchBoardItem.getTabName())) {
                                    hashMap.put("sub_tab", RequestIdHelper.getInstance().getForumSubTab());
                                }
                                hashMap.put("source_type", SearchSourceHelper.getSourceType());
                                hashMap.put("reqid", RequestIdHelper.getForumRequestId());
                                VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
                            }
                        }
                    } catch (Exception e) {
                        // Logs the failure under the "SearchReporter" tag without rethrowing, so
                        // the loop continues.
                        androidx.room.x_2.c(e, new StringBuilder("reportForumPageItemExposureEvent: "), "SearchReporter");
                    }
                }
            }
            position++;
        }
        y.b(firstPos, lastPos, "formMap firstPos: ", " | lastPos: ", "SearchForumPageExposure");
        return null;
    }

    @Override
    public final List getDataList(RecyclerView recyclerView) {
        List dataList;
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Items are only read from a SmartRecyclerViewBaseAdapter. A missing view, any other
        // adapter type, or a null item list all yield null.
        if (!(adapter instanceof SmartRecyclerViewBaseAdapter) || (dataList = ((SmartRecyclerViewBaseAdapter) adapter).getItems()) == null) {
            return null;
        }
        return dataList;
    }

    @Override
    public final int getReportType() {
        // Report type 1, matching the first argument that formMap passes to reportEvent for each
        // item.
        return 1;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
