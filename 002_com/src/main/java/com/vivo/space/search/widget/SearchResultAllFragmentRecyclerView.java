package com.vivo.space.search.widget;

import com.vivo.space.search.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.col._2sl.m3_2;
import com.google.android.exoplayer2.g1_2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.data.AtomBannerModel;
import com.vivo.space.ui.AtomProductModel;
import com.vivo.space.search.data.BoardUIModel;
import com.vivo.space.search.data.SearchActivityItem;
import com.vivo.space.search.data.SearchBannerItem;
import com.vivo.space.search.data.SearchBoardItem;
import com.vivo.space.search.data.SearchDoubleProductItem;
import com.vivo.space.search.data.SearchFunctionItem;
import com.vivo.space.search.data.SearchPartsElement;
import com.vivo.space.search.data.SearchPartsItem;
import com.vivo.space.search.data.SearchProductItem;
import com.vivo.space.search.data.SearchSeriesEntry;
import com.vivo.space.search.data.SearchSeriesItem;
import com.vivo.space.search.data.SearchTopicItem;
import com.vivo.space.search.data.SearchUserItem;
import com.vivo.space.search.data.UserUIModel;
import com.vivo.space.search.SearchSourceHelper;
import app.stats.VivoDataReportUtils;
import searchstate.RequestIdHelper;

import java.util.HashMap;

public class SearchResultAllFragmentRecyclerView extends SearchPageRecyclerView {
    private Context context;

    public SearchResultAllFragmentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
        this.context = context;
    }

    @Override
    public final void reportSearchKeywordExposure() {
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        hashMap.put("reqid", requestIdHelper.getReqId());
        VivoDataReportUtils.reportEvent(1, "032|004|02|077", hashMap);
    }

    @Override
    public final void reportAtomBannerExposure(AtomBannerModel model, int floorPosition) {
        if (model == null) {
            return;
        }
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = m3_2.a("spuid", "");
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("activity_name", model.getActivityName());
        hashMap.put("source", requestIdHelper.getSource());
        hashMap.put("type", "2");
        hashMap.put("source_type", SearchSourceHelper.getSourceType());

        hashMap.put("reqid", requestIdHelper.getReqId());

        VivoDataReportUtils.reportEvent(1, "032|007|02|077", hashMap);

        LogUtils.debug("SearchResultAllFragmentRecyclerView", "statAtomBannerExposure and title = "
                + model.getActivityName() + " and floorPosition = " + floorPosition);
    }

    @Override
    public final void reportAtomProductExposure(AtomProductModel model, int floorPosition) {
        if (model == null) {
            return;
        }
        LogUtils.debug("SearchResultAllFragmentRecyclerView", "statAtomProductExposure and title = "
                + model.getSkuName() + " and floorPosition = " + floorPosition);
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = m3_2.a("spuid", model.getSpuId());
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("activity_name", "");
        hashMap.put("source", requestIdHelper.getSource());
        hashMap.put("type", "1");
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        if (!TextUtils.isEmpty(model.getSkuId())) {
            hashMap.put("result_id", model.getSkuId());
        }
        hashMap.put("reqid", requestIdHelper.getReqId());
        VivoDataReportUtils.reportEvent(1, "032|007|02|077", hashMap);
    }

        @Override
    public final void reportBoardExposure(BoardUIModel boardUIModel, int floorPosition, int innerPositionStart, int innerPositionEnd) {
        if (boardUIModel == null || boardUIModel.getBoardItems() == null || boardUIModel.getBoardItems().size() <= 0) {
            return;
        }

        for (int i = innerPositionStart; i <= innerPositionEnd; i++) {
            final SearchBoardItem boardItem = boardUIModel.getBoardItems().get(i);

            LogUtils.debug("SearchResultAllFragmentRecyclerView", "statBoardExposure and title = "
                    + boardItem.getTitle() + " and floorPosition = " + floorPosition);
            RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("keyword", requestIdHelper.getKeyword());
            hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
            hashMap.put("result_id", boardItem.getFid());
            g1_2.a(floorPosition, "statModuleId", boardItem.getFid(), "position", hashMap);
            hashMap.put("result_type", "7");
            hashMap.put("tab_name", context.getString(R.string.space_search_all_tab));
            hashMap.put("source_type", SearchSourceHelper.getSourceType());
            hashMap.put("reqid", requestIdHelper.getReqId());
            VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
        }
    }

    @Override
    public final void reportModuleExposure(int moduleType, String moduleName) {
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        if (1 == moduleType && !requestIdHelper.isModuleShown()) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("module_type", String.valueOf(moduleType));
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        if (1 == moduleType) {
            hashMap.put("isno_more", requestIdHelper.hasMore() ? "1" : "0");
        } else {
            hashMap.put("isno_more", "0");
        }

        if (!TextUtils.isEmpty(moduleName)) {
            hashMap.put("content", moduleName);
        }
        hashMap.put("reqid", requestIdHelper.getReqId());
        VivoDataReportUtils.reportEvent(1, "032|013|02|077", hashMap);
    }

    @Override
    public final void reportActivityBannerExposure(SearchActivityItem item, int floorPosition) {
        if (item == null) {
            return;
        }
        LogUtils.debug("SearchResultAllFragmentRecyclerView", "statNormalBannerExposure and title = "
                + item.getBannerTitle() + " and floorPosition = " + floorPosition);
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("name", item.getBannerTitle());
        hashMap.put("reqid", requestIdHelper.getReqId());
        hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
        hashMap.put("type", String.valueOf(item.getBannerType()));
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        hashMap.put("content", item.getReportContent());
        VivoDataReportUtils.reportEvent(1, "032|008|02|077", hashMap);
    }

    @Override
    public final void reportBannerExposure(SearchBannerItem searchBannerItem, int floorPosition) {
        if (searchBannerItem == null) {
            return;
        }
        LogUtils.debug("SearchResultAllFragmentRecyclerView", "statNormalBannerExposure and title = "
                + searchBannerItem.getBannerTitle() + " and floorPosition = " + floorPosition);
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("name", searchBannerItem.getBannerTitle());
        hashMap.put("reqid", requestIdHelper.getReqId());
        hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
        hashMap.put("type", String.valueOf(searchBannerItem.getBannerType()));
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        hashMap.put("content", searchBannerItem.getReportContent());
        VivoDataReportUtils.reportEvent(1, "032|008|02|077", hashMap);
    }

    @Override
    public final void reportFunctionExposure(SearchFunctionItem item, int floorPosition) {
        if (item == null) {
            return;
        }
        LogUtils.debug("SearchResultAllFragmentRecyclerView", "statNormalBannerExposure and title = "
                + item.getBannerTitle() + " and floorPosition = " + floorPosition);
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("name", item.getBannerTitle());
        hashMap.put("reqid", requestIdHelper.getReqId());
        hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
        hashMap.put("type", String.valueOf(item.getBannerType()));
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        hashMap.put("content", item.getReportContent());
        VivoDataReportUtils.reportEvent(1, "032|008|02|077", hashMap);
    }

    @Override
    public final void reportPartsExposure(SearchPartsItem item, int floorPosition, int innerPositionStart, int innerPositionEnd) {
        if (item == null || item.getList() == null || item.getList().size() <= 0) {
            return;
        }

        for (int i = innerPositionStart; i <= innerPositionEnd; i++) {
            final SearchPartsElement partsElement = item.getList().get(i);
            LogUtils.debug("SearchResultAllFragmentRecyclerView", "statPartsExposure and title = "
                    + partsElement.getTitle() + " and floorPosition = " + floorPosition + " and innerPositionStart = " + innerPositionStart + " and innerPositionEnd = " + innerPositionEnd);
            RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("skuid", String.valueOf(partsElement.getSkuId()));
            hashMap.put("position", String.valueOf(i + 1));
            hashMap.put("keyword", requestIdHelper.getKeyword());
            hashMap.put("source", requestIdHelper.getSource());
            hashMap.put("source_type", SearchSourceHelper.getSourceType());
            hashMap.put("reqid", requestIdHelper.getReqId());
            VivoDataReportUtils.reportEvent(1, "032|005|02|077", hashMap);
        }
    }

    @Override
    public final void reportUserExposure(UserUIModel userUIModel, int floorPosition, int innerPositionStart, int innerPositionEnd) {
        if (userUIModel == null || userUIModel.getUserItems() == null || userUIModel.getUserItems().size() <= 0) {
            return;
        }

        for (int i = innerPositionStart; i <= innerPositionEnd; i++) {
            final SearchUserItem userItem = userUIModel.getUserItems().get(i);

            LogUtils.debug("SearchResultAllFragmentRecyclerView", "statUserExposure and title = "
                    + userItem.getUsername() + " and floorPosition = " + floorPosition);
            RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("keyword", requestIdHelper.getKeyword());
            hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
            hashMap.put("result_id", userItem.getUid());
            String username = userItem.getUsername();
            if (!TextUtils.isEmpty(username)) {
                username = username.replace("&", "\u0002").replace("=", "\u0003").replace("?", "#");
            }
            hashMap.put("statModule", username);
            hashMap.put("statId", userItem.getUid());
            hashMap.put("position", String.valueOf(i));
            hashMap.put("result_type", String.valueOf(userItem.getType()));
            hashMap.put("tab_name", context.getString(R.string.space_search_all_tab));
            hashMap.put("source_type", SearchSourceHelper.getSourceType());
            hashMap.put("reqid", requestIdHelper.getReqId());
            VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
        }
    }

    @Override
    public final void reportProductExposure(SearchProductItem item, int floorPosition) {
        if (item == null) {
            return;
        }
        LogUtils.debug("SearchResultAllFragmentRecyclerView", "statProductExposure and title = "
                + item.getOriginSkuName() + " and floorPosition = " + floorPosition);
        reportProductItem(item, floorPosition);
    }

    @Override
    public final void reportSeriesExposure(SearchSeriesItem item, int floorPosition, int innerPositionStart, int innerPositionEnd) {
        if (item == null || item.getList() == null || item.getList().size() <= 0) {
            return;
        }

        for (int i = innerPositionStart; i <= innerPositionEnd; i++) {
            final SearchSeriesEntry seriesEntry = item.getList().get(i);
            LogUtils.debug("SearchResultAllFragmentRecyclerView", "statSeriesExposure and title = "
                    + seriesEntry.getTitle() + " and floorPosition = " + floorPosition + " and innerPositionStart = " + innerPositionStart + " and innerPositionEnd = " + innerPositionEnd);
            RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("spuid", String.valueOf(seriesEntry.getSpuId()));
            hashMap.put("position", String.valueOf(i + 1));
            hashMap.put("keyword", requestIdHelper.getKeyword());
            hashMap.put("source", requestIdHelper.getSource());
            hashMap.put("source_type", SearchSourceHelper.getSourceType());
            hashMap.put("reqid", requestIdHelper.getReqId());
            VivoDataReportUtils.reportEvent(1, "032|006|02|077", hashMap);
        }
    }

    @Override
    public final void reportDoubleProductExposure(SearchDoubleProductItem item, int floorPosition) {
        if (item == null) {
            return;
        }
        if (item.getSearchProductItemLeft() != null) {
            reportProductItem(item.getSearchProductItemLeft(), floorPosition);
        }
        if (item.getSearchProductItemRight() != null) {
            reportProductItem(item.getSearchProductItemRight(), floorPosition);
        }
    }

    @Override
    public final void reportTopicExposure(SearchTopicItem item, int floorPosition) {
        if (item == null) {
            return;
        }
        LogUtils.debug("SearchResultAllFragmentRecyclerView", "statTopicExposure and title = "
                + item.getSubject() + " and floorPosition = " + floorPosition);
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", requestIdHelper.getKeyword());
        hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
        hashMap.put("result_id", item.getTid());
        hashMap.put("tid", item.getTid());
        hashMap.put("statModuleId", item.getFid());
        hashMap.put("position", String.valueOf(floorPosition));
        hashMap.put("result_type", String.valueOf(item.getType()));
        hashMap.put("type", String.valueOf(1).equals(item.getSource()) ? "2" : "38");
        hashMap.put("tab_name", context.getString(R.string.space_search_all_tab));
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        hashMap.put("reqid", requestIdHelper.getReqId());

        VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
    }

    private void reportProductItem(SearchProductItem item, int floorPosition) {
        RequestIdHelper requestIdHelper = RequestIdHelper.getInstance();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("source", String.valueOf(requestIdHelper.getSource()));
        hashMap.put("keyword", item.getKeyWord());
        hashMap.put("result_id", item.getSkuId());
        hashMap.put("position", String.valueOf(floorPosition));
        if (item.getType() == 4) {
            hashMap.put("result_type", String.valueOf(8));
        } else {
            hashMap.put("result_type", String.valueOf(item.getType()));
        }
        hashMap.put("tab_name", context.getString(R.string.space_search_all_tab));
        hashMap.put("sort", "");
        hashMap.put("sub_tab", "");
        hashMap.put("test_id", item.getTestId());
        hashMap.put("sku_qty", item.getSkuQty());
        hashMap.put("isno_param", item.getIsnoParam());
        hashMap.put("source_type", SearchSourceHelper.getSourceType());
        hashMap.put("reqid", requestIdHelper.getReqId());

        VivoDataReportUtils.reportEvent(1, "032|001|02|077", hashMap);
    }
}
