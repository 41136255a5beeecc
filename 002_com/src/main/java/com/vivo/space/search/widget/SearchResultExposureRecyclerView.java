package com.vivo.space.search.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.searchresult.data.SearchActivityBean;
import com.vivo.space.search.searchresult.data.SearchBannerBean;
import com.vivo.space.search.searchresult.data.SearchForumBean;
import com.vivo.space.search.searchresult.data.SearchFunctionBean;
import com.vivo.space.search.searchresult.data.SearchProductBean;
import com.vivo.space.search.searchresult.data.SearchTopicBaseBean;
import com.vivo.space.search.searchresult.data.SearchUserBean;

import app.stats.VivoDataReportUtils;
import search.state.SearchWordState;

import java.util.HashMap;

/**
 * “曝光”方法实现
 * 在此类中处理
 */
public class SearchResultExposureRecyclerView extends SearchPageRecyclerView {
    public SearchResultExposureRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
    }

    @Override
    public void statAppWordExposure() {
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statAppWordExposure");
        HashMap<String, String> traceParam = new HashMap<>();
        traceParam.put("keyword", SearchWordState.getInstance().getSource());
        traceParam.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        traceParam.put("source_type", SearchSourceHelper.getSourceType());
        traceParam.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|004|02|077", traceParam);
    }

    @Override
    public void statProductExposure(SearchProductBean data, int position) {
        if (null == data) {
            return;
        }
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statProductExposure and title = " + data.getSpuName() + " and floorPosition = " + position);
        HashMap<String, String> param = new HashMap<>();
        param.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        param.put("keyword", data.getSearchKey());
        param.put("result_id", data.getSkuId());
        param.put("spu_id", data.getSpuId());
        param.put("position", String.valueOf(position));
        if (data.getType() != null && data.getType() == 4) {
            param.put("result_type", String.valueOf(8));
        } else {
            param.put("result_type", String.valueOf(data.getType()));
        }
        param.put("tab_name", SearchWordState.getInstance().getTitle());
        param.put("sort", "");
        param.put("sku_qty", "");
        param.put("isno_param", "");
        param.put("source_type", SearchSourceHelper.getSourceType());
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|001|02|077", param);
    }

    @Override
    public void statTopicExposure(SearchTopicBaseBean data, int position) {
        if (null == data) {
            return;
        }
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statTopicExposure and title = " + data.getTitle() + " and floorPosition = " + position);
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", SearchWordState.getInstance().getSource());
        param.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        param.put("result_id", String.valueOf(data.getSourceId()));
        param.put("tid", String.valueOf(data.getSourceId()));
        param.put("statModuleId", "");
        param.put("position", String.valueOf(position));
        param.put("result_type", String.valueOf(4));
        param.put("type", ("1".equals(data.getSource())) ? "2" : "38");
        param.put("tab_name", SearchWordState.getInstance().getTitle());
        param.put("source_type", SearchSourceHelper.getSourceType());
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        param.put("spu_id", "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|001|02|077", param);
    }

    @Override
    public void statBoardExposure(SearchForumBean data, int position) {
        if (null == data) {
            return;
        }
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statBoardExposure and title = " + data.getName() + " and floorPosition = " + position);
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", SearchWordState.getInstance().getSource());
        param.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        param.put("result_id", data.getForumId());
        param.put("statModuleId", data.getForumId());
        param.put("position", String.valueOf(position));
        param.put("result_type", String.valueOf(7));
        param.put("tab_name", SearchWordState.getInstance().getTitle());
        param.put("source_type", SearchSourceHelper.getSourceType());
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        param.put("spu_id", "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|001|02|077", param);
    }

    @Override
    public void statUserExposure(SearchUserBean data, int position) {
        if (null == data) {
            return;
        }
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statUserExposure and title = " + data.getBbsName() + " and floorPosition = " + position);
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", SearchWordState.getInstance().getSource());
        param.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        param.put("result_id", data.getUid());
        String bbsName = data.getBbsName();
        if (!TextUtils.isEmpty(bbsName)) {
            bbsName = bbsName.replace("&", "\u0002").replace("=", "\u0003").replace("?", "#");
        }
        param.put("statModule", bbsName);
        param.put("statId", data.getOpenId());
        param.put("position", String.valueOf(position));
        param.put("result_type", String.valueOf(5));
        param.put("tab_name", SearchWordState.getInstance().getTitle());
        param.put("source_type", SearchSourceHelper.getSourceType());
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        param.put("spu_id", "");
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|001|02|077", param);
    }

    @Override
    public void statNormalActivityExposure(SearchActivityBean data, int position) {
        if (null == data) {
            return;
        }
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statNormalActivityExposure and title = " + data.getBannerTitle() + " and floorPosition = " + position);
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", SearchWordState.getInstance().getSource());
        param.put("name", data.getBannerTitle());
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        param.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        param.put("type", String.valueOf(data.getBannerType()));
        param.put("source_type", SearchSourceHelper.getSourceType());
        param.put("content", data.getReportContent());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|008|02|077", param);
    }

    @Override
    public void statNormalBannerExposure(SearchBannerBean data, int position) {
        if (null == data) {
            return;
        }
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statNormalBannerExposure and title = " + data.getBannerTitle() + " and floorPosition = " + position);
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", SearchWordState.getInstance().getSource());
        param.put("name", data.getBannerTitle());
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        param.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        param.put("type", String.valueOf(data.getBannerType()));
        param.put("source_type", SearchSourceHelper.getSourceType());
        param.put("content", data.getReportContent());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|008|02|077", param);
    }

    @Override
    public void statNormalFunctionExposure(SearchFunctionBean data, int position) {
        if (null == data) {
            return;
        }
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statNormalFunctionExposure and title = " + data.getBannerTitle() + " and floorPosition = " + position);
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", SearchWordState.getInstance().getSource());
        param.put("name", data.getBannerTitle());
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        param.put("source", String.valueOf(SearchWordState.getInstance().getExtra()));
        param.put("type", String.valueOf(data.getBannerType()));
        param.put("source_type", SearchSourceHelper.getSourceType());
        param.put("content", data.getReportContent());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|008|02|077", param);
    }

    @Override
    public void statWordExposure(int moduleType, String id) {
        LogUtils.d("SearchResultAllFragmentRecyclerView", "statAppWordExposure key = " + id + "  type = " + moduleType + "  id = ");
        HashMap<String, String> param = new HashMap<>();
        param.put("keyword", SearchWordState.getInstance().getSource());
        param.put("module_type", String.valueOf(moduleType));
        param.put("source_type", SearchSourceHelper.getSourceType());
        if (1 == moduleType) {
            param.put("isno_more", "0");
        } else {
            param.put("isno_more", "0");
        }
        if (!TextUtils.isEmpty("")) {
            param.put("content", "");
        }
        param.put("reqid", SearchWordState.getInstance().getSavedKeyword());
        VivoDataReportUtils.reportTraceImmediateEvent(1, "032|013|02|077", param);
    }
}
