/*
 * Builds the header shown when a search finds nothing. It combines a SmartLoadView in the EMPTY
 * state, whose message includes the current keyword, with a HotNoResultSearchView of suggested
 * words. The constructor styles the empty view once and registers the word click listener.
 * onBindData stores the SearchHeaderBean, and the listener later reads that same field to get the
 * tab name. A click first reports an analytics event and then posts a HeaderWordClickEvent through
 * pv.c_2.c().h. Theme colours for the header, its rounded top and bottom, and the empty text are
 * reapplied on every bind.
 */
package com.vivo.space.search.news.holder;

import font.FontUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.searchheader.SearchHeaderBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.search.SearchSourceHelper;
import com.vivo.space.search.widget.HotNoResultSearchView;

import event.HeaderWordClickEvent;
import app.stats.VivoDataReportUtils;
import searchstate.RequestIdHelper;

import java.util.HashMap;
import java.util.List;

public class SearchNoResultHeaderHolder extends SmartRecyclerViewBaseViewHolder {

    private final HotNoResultSearchView hotSearchView;
    private final SpaceConstraintLayout roundTopLayout;
    private final SpaceConstraintLayout roundBottomLayout;
    private final SmartLoadView emptyLoadView;
    /**
     * The only mutable field. It is written in onBindData and read by the click listener through
     * getHeaderData, and it stays null until the first SearchHeaderBean bind.
     */
    private SearchHeaderBean searchHeaderBean;

    public SearchNoResultHeaderHolder(View itemView) {
        super(itemView);
        hotSearchView = itemView.findViewById(com.vivo.space.search.R.id.hotSearchView);
        roundTopLayout = itemView.findViewById(com.vivo.space.search.R.id.no_result_header_round_top);
        roundBottomLayout = itemView.findViewById(com.vivo.space.search.R.id.no_result_header_round_bottom);
        emptyLoadView = itemView.findViewById(com.vivo.space.search.R.id.empty);
        emptyLoadView.setLoadLayoutColorRes(com.vivo.space.lib.R.color.transparent);
        // The same dp27 size is used for both dimensions of the blank view.
        int heidht = BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp27);
        emptyLoadView.setBlankViewSize(heidht, heidht);
        int dp16 = BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16);
        emptyLoadView.setBlankMargins(dp16, dp16);
        emptyLoadView.setBlankSpacing(BaseApplication.getInstance().getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp15));
        // A font name taken from a string resource, applied only when the load view exposes a
        // blank text view.
        String vivoBlock = BaseApplication.getInstance().getResources().getString(com.vivo.space.lib.R.string.space_lib_text_font_bold);
        TextView emptyTip = emptyLoadView.getBlankTextView();
        if (emptyTip != null) {
            FontUtils.applyFont(emptyLoadView.getContext(), emptyTip, vivoBlock);
        }
        hotSearchView.setOnWordClickListener(new HotNoResultSearchView.NoResultWordClickListener() {
            @Override
            public final void onWordClick(SearchHeaderBean.SearchHeaderWord searchWord, int index) {
                // Stays "" if a word is clicked before any SearchHeaderBean was bound.
                String tabName = "";
                if (getHeaderData(SearchNoResultHeaderHolder.this) != null) {
                    tabName = getHeaderData(SearchNoResultHeaderHolder.this).getTabName();
                }

                // 上报热词点击
                HashMap<String, String> params = new HashMap<>();
                // Any exception while building or sending the report is caught and logged, so the
                // event posting after the try block still runs.
                try {
                    params.put("keyword", String.valueOf(searchWord.getKeyword()));
                    params.put("position", String.valueOf(index));
                    // Joins keyword, type and tag with underscores, with an empty or null tag
                    // written as the literal "null". For example, keyword "phone" with type 1 and
                    // no tag gives "phone_1_null".
                    params.put("result", new StringBuilder().append(searchWord.getKeyword()).append("_")
                            .append(searchWord.getType()).append("_")
                            .append(TextUtils.isEmpty(searchWord.getTag()) ? "null" : searchWord.getTag()).toString());
                    params.put("source", "0");
                    params.put("tab_name", String.valueOf(tabName));
                    params.put("sub_tab", "");
                    // Uses the same "null" fallback as result, so the two fields agree when there
                    // is no tag.
                    params.put("tag", String.valueOf(!TextUtils.isEmpty(searchWord.getTag()) ? searchWord.getTag() : "null"));
                    params.put("type", String.valueOf(searchWord.getType()));
                    params.put("source_type", SearchSourceHelper.getSourceType());
                    params.put("reqid", RequestIdHelper.getInstance().getReqId());
                    LogUtils.info("SearchReporter", "reportHotWordClick params: " + params);
                    VivoDataReportUtils.reportEvent(1, "032|002|01|077", params);
                } catch (Exception e) {
                    androidx.room.x_2.c(e, new StringBuilder("reportHotWordClick: "), "SearchReporter");
                }
                // Posted after the report attempt, outside the try block, so it runs whether
                // reporting succeeded or failed.
                HeaderWordClickEvent clickEvent = new HeaderWordClickEvent(searchWord);
                pv.c_2.c().h(clickEvent);
            }
        });
        // Called after the listener is registered, and hideDivider comes after init.
        hotSearchView.init();
        hotSearchView.hideDivider();
    }

    /**
     * Static accessor through which the anonymous listener reads the bound bean. It returns null
     * before the first bind.
     */
    static SearchHeaderBean getHeaderData(SearchNoResultHeaderHolder holder) {
        return holder.searchHeaderBean;
    }

    @Override
    public final void onBindData(int position, Object data) {
        // Only SearchHeaderBean data updates the stored bean and the content. The theming after
        // this block runs for any data.
        if (data instanceof SearchHeaderBean) {
            searchHeaderBean = (SearchHeaderBean) data;

            LogUtils.debug("SearchNoResultHeaderHolder", "onBindData checked getKeyWord = " + RequestIdHelper.getInstance().getKeyWord());
            TextView emptyTip = emptyLoadView.getBlankTextView();
            if (emptyTip != null) {
                ThemeUtils.setForceDark(0, emptyTip);
            }
            boolean isNight = ThemeUtils.isNightMode(context);
            emptyLoadView.setBlankColor(context.getResources().getColor(isNight ? com.vivo.space.lib.R.color.color_ffffff : com.vivo.space.lib.R.color.color_000000));
            // The keyword shown comes from RequestIdHelper, not from the bound bean.
            emptyLoadView.setEmptyText(getContext().getResources().getString(com.vivo.space.search.R.string.space_search_no_result_recommend_title, RequestIdHelper.getInstance().getKeyWord()));
            emptyLoadView.setLoadState(LoadState.EMPTY);

            List<SearchHeaderBean.SearchHeaderWord> datas = searchHeaderBean.getWords();
            // An empty or null list keeps the earlier words, but refresh is still called below.
            if (datas != null && datas.size() > 0) {
                hotSearchView.expandMaxWordCount();
                hotSearchView.setHotWords(datas);
                hotSearchView.setContentVisible(true);
            }
            hotSearchView.refresh();
        }
        ThemeUtils.setForceDark(0, hotSearchView);
        ThemeUtils.setForceDark(0, roundTopLayout);
        ThemeUtils.setForceDark(0, roundBottomLayout);
        boolean isNight = ThemeUtils.isNightMode(context);
        // The hot-word background tests isNightMode(context), while the rounded top and bottom
        // test isNightConfig of the resources configuration.
        hotSearchView.setBackgroundResource(isNight ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
        roundTopLayout.setBackgroundResource(ThemeUtils.isNightConfig(context.getResources().getConfiguration()) ? com.vivo.space.search.R.drawable.space_search_result_round_top_bg_dark_no_result : com.vivo.space.search.R.drawable.space_search_result_round_top_bg);
        roundBottomLayout.setBackgroundResource(ThemeUtils.isNightConfig(context.getResources().getConfiguration()) ? com.vivo.space.search.R.drawable.space_search_result_round_bottom_dark_no_result : com.vivo.space.search.R.drawable.space_search_result_round_bottom_bg);

        // Holds a colour resource id, not a resolved colour. That id is passed to
        // TextColorRunnable, which is posted to run later on the empty text view's message queue.
        int titleColor = ThemeUtils.isNightConfig(context.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_ffffff : com.vivo.space.lib.R.color.color_000000;
        hotSearchView.setTitleColor(context.getResources().getColor(titleColor));
        TextView emptyTip = emptyLoadView.getBlankTextView();
        if (emptyTip != null) {
            emptyTip.post(new TextColorRunnable(emptyTip, titleColor));
        }
    }

    /**
     * Inflates the no-result header layout without attaching it to the parent. getDataClass maps
     * SearchHeaderBean data to this holder.
     */
    public static final class Creator implements SmartRecyclerViewBaseViewHolder.Factory {

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            return new SearchNoResultHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_noresult_header, parent, false));
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchHeaderBean.class;
        }
    }

}
