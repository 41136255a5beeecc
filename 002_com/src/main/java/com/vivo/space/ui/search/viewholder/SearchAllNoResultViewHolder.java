/*
 * Fills the no-result card of the all-results search page from state held elsewhere. Hot words and
 * a banner come from the header of the SearchActivity's search manager, and a recommendation list
 * comes from the same manager. A tip line is built from SearchHintManager's current keyword.
 * Binding only works when the context is a SearchActivity; otherwise it logs an error and changes
 * nothing. Each section is shown or hidden by whether its data is present, and the banner and tip
 * report exposure and clicks through ReportHelper.
 */
package com.vivo.space.ui.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.common.SpaceUtils;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.searchheader.SearchHeaderData;
import com.vivo.space.jsonparser.data.SearchRecommendData;
import imageloader.ImageLoader;
import com.vivo.space.lib.report.ReportHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.search.widget.SearchHotWordView;
import com.vivo.space.ui.search.SearchActivity;
import com.vivo.space.ui.search.SearchHintManager;
import com.vivo.space.ui.search.view.SearchRecommendView;
import com.vivo.space.utils.imageloader.MainGlideOption;

import java.util.HashMap;
import java.util.List;

public class SearchAllNoResultViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Pairs this holder class with its layout and the ViewHolderType marker class.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory VIEW_HOLDER_TYPE = new SmartRecyclerViewBaseViewHolder.SimpleViewHolderFactory(SearchAllNoResultViewHolder.class,
            R.layout.vivospace_search_all_no_result_view, SearchAllNoResultViewHolder.ViewHolderType.class);

    private TextView noResultView;
    private TextView titleView;
    private SearchHotWordView hotWordView;
    // 搜索推荐（运营位）图片
    ImageView bannerView;
    //搜索推荐
    private SearchRecommendView recommendView;

    public SearchAllNoResultViewHolder(View view) {
        super(view);
        noResultView = view.findViewById(R.id.search_no_result_spannable_textview);
        titleView = view.findViewById(R.id.search_hot_word_title);
        // The heading colour is set once here; later binds only change its text.
        titleView.setTextColor(mContext.getResources().getColor(R.color.color_505860));
        hotWordView = view.findViewById(R.id.search_all_no_result_hotword);
        bannerView = view.findViewById(R.id.search_banner);
        recommendView = view.findViewById(R.id.search_recommend_layout);
        // The recommendation view gets a fixed page keyword once, not a per-bind value.
        recommendView.setKeyword("SearchAllPage");
    }

    @Override
    public void onBindData(Object data, int position) {
        // Both managers are reached through the activity, so any other context would make the
        // casts below fail.
        if (!(mContext instanceof SearchActivity)) {
            LogUtils.error("SearchAllNoResultViewHolder", "mContext error！");
            return;
        }

        //运营位
        SearchHeaderData searchHeader = ((SearchActivity) mContext).getSearchManager().getSearchHeader();
        if (searchHeader != null) {
            //热词
            if (searchHeader.getHotWords() != null && !searchHeader.getHotWords().isEmpty()) {
                hotWordView.setVisibility(View.VISIBLE);
                // The hot-word area is limited to 3 rows however many words arrive.
                hotWordView.setMaxRows(3);
                hotWordView.setHotWords(searchHeader.getHotWords());
                String title = "";
                SearchHeaderData.BannerInfo bannerInfo = searchHeader.getBannerInfo();
                if (bannerInfo != null) {
                    title = bannerInfo.getTitle();
                }
                // The banner title replaces the heading only when it is non-blank after trimming;
                // a blank or missing title leaves the text from the previous bind.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
                    //设置标题
                    if (titleView != null) {
                        titleView.setText(title.trim());
                    }
                }
            } else {
                hotWordView.setVisibility(View.GONE);
            }
            //运营位图片
            SearchHeaderData.BannerInfo bannerInfo = searchHeader.getBannerInfo();
            if (bannerInfo != null) {
                bannerView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(mContext, bannerInfo.getImageUrl(), bannerView, MainGlideOption.OPTION.MAIN_OPTIONS_RECOMMON_BANNER_WITH_LOGO);
                final HashMap<String, String> parma = new HashMap<>();
                parma.put("resource_id", bannerInfo.getResourceId());
                // Exposure is reported on every bind that shows the banner, keyed by resource id,
                // and the same map goes to the click listener.
                ReportHelper.reportExposure("031|004|02|077", 1, parma);
                bannerView.setOnClickListener(new BannerClickListener(this, parma, bannerInfo));
            } else {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            hotWordView.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        }

        //搜索推荐
        SearchRecommendData searchRecommendList = ((SearchActivity) mContext).getSearchManager().getSearchRecommendData();
        // Recommendations need a non-null data object with a non-empty list.
        if (searchRecommendList != null && searchRecommendList.getRecommendList() != null && searchRecommendList.getRecommendList().size() > 0) {
            recommendView.setVisibility(View.VISIBLE);
            // At most 12 recommended items are shown.
            recommendView.setMaxItemCount(12);
            recommendView.setRecommendList((List) searchRecommendList.getRecommendList());

            //提示词
            String noResultViewTip = mContext.getResources().getString(R.string.search_no_result);
            final String keyword = SearchHintManager.getInstance().getKeyword();
            // Outside an active search the tip is the base string alone, and no new click listener
            // is attached.
            if (SearchHintManager.getInstance().isSearching()) {
                // 关键词过长时截断显示
                if (!TextUtils.isEmpty(keyword) && SearchHintManager.getInstance().isPartialMatch(keyword) && keyword.length() > 7) {
                    noResultViewTip = totalNoSearchResult(noResultViewTip, R.string.search_no_result_lead_ellipsis, keyword.substring(0, 7));
                } else if (!TextUtils.isEmpty(keyword) && !SearchHintManager.getInstance().isPartialMatch(keyword) && keyword.length() > 14) {
                    noResultViewTip = totalNoSearchResult(noResultViewTip, R.string.search_no_result_lead_ellipsis, keyword.substring(0, 14));
                } else {
                    noResultViewTip = totalNoSearchResult(noResultViewTip, R.string.search_no_result_lead, keyword);
                }

                // The click reports the hint manager's keyword and tab as they are at click time,
                // with result fixed to 0, but jumps with the keyword captured at bind time.
                noResultView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, String> parma = new HashMap<>();
                        parma.put("keyword", SearchHintManager.getInstance().getKeyword());
                        parma.put("tab_name", SearchHintManager.getInstance().getTabName());
                        parma.put("result", String.valueOf(0));
                        ReportHelper.reportClick("032|004|01|077", 1, parma);
                        SpaceUtils.jumpToKeywordPage(mContext, keyword);
                    }
                });
            }
            // The tail string is appended to the tip in the pull colour, after any keyword line
            // added above.
            noResultView.setText(SpaceUtils.appendHighlightTail(getContext(), noResultViewTip,
                    mContext.getResources().getString(R.string.search_no_result_tail), R.color.color_pull,
                    true, true));

        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a line break and then the lead format string filled with the keyword; for tip T and
     * keyword "abc" the result is T, a new line, then the lead text with "abc" in its placeholder.
     */
    private String totalNoSearchResult(String noResultViewTip, int leadResId, String keyword) {
        noResultViewTip += "\n" + String.format(mContext.getString(leadResId), keyword);
        return noResultViewTip;
    }

    /**
     * Empty type that serves only as the marker class handed to the factory above.
     */
    public static class ViewHolderType {

    }

}
