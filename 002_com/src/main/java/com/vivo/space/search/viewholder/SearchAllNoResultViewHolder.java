/*
 * Renders the row shown when a search for everything finds nothing: hot words, a recommendation
 * banner, recommended products and a hint line that can point to an app word. All content comes
 * from the hosting SearchActivity's search data, not from the bound object. If the holder's
 * context is not a SearchActivity, binding logs an error and leaves the views as they were.
 * viewTypeInfo ties this holder to its layout and to the NoResultViewType marker.
 */
package com.vivo.space.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.searchheader.SearchHeaderData;
import com.vivo.space.search.SearchActivity;
import com.vivo.space.search.data.SearchResultData;
import com.vivo.space.search.imageloader.SearchGlideOption;
import com.vivo.space.search.widget.SearchHotWordView;
import com.vivo.space.search.widget.SearchRecommendView;
import com.vivo.space.forum.utils.ForumLogger;
import app.stats.VivoDataReportUtils;
import appword.AppWordManager;
import highlight.HighlightUtils;
import device.DeviceUtils;
import jump.ForumRouter;
import imageloader.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class SearchAllNoResultViewHolder extends SmartRecyclerViewBaseViewHolder {
    /**
     * Pairs the holder class, its layout and the NoResultViewType marker, which serves only as a
     * type key here.
     */
    public static final ViewTypeInfo viewTypeInfo = new ViewTypeInfo(SearchAllNoResultViewHolder.class, com.vivo.space.search.R.layout.space_search_all_no_result_layout, NoResultViewType.class);
    ImageView bannerView;
    private TextView errorHintView;
    private TextView titleView;
    private SearchHotWordView hotWordView;
    private SearchRecommendView recommendView;

    public SearchAllNoResultViewHolder(View view) {
        super(view);
        errorHintView = (TextView) view.findViewById(com.vivo.space.search.R.id.search_error_hint1);
        titleView = (TextView) view.findViewById(com.vivo.space.search.R.id.search_title);
        titleView.setTextColor(getContext().getResources().getColor(com.vivo.space.lib.R.color.color_999999));
        hotWordView = (SearchHotWordView) view.findViewById(com.vivo.space.search.R.id.search_words);
        bannerView = (ImageView) view.findViewById(com.vivo.space.search.R.id.banner_iv);
        recommendView = (SearchRecommendView) view.findViewById(com.vivo.space.search.R.id.searchRecommendView);
        // The recommend view gets a fixed search key once, at construction, rather than on each
        // bind.
        recommendView.setSearchKey("SearchAllPage");
    }

    @Override
    public void bindData(Object t, int type) {
        if (!(getContext() instanceof SearchActivity)) {
            ForumLogger.error("SearchAllNoResultViewHolder", "getContext() error！");
            return;
        }
        // Header data comes from the activity, so every instance of this row shows the same header
        // content.
        SearchHeaderData data = ((SearchActivity) getContext()).getSearchData().getHeaderData();
        if (null != data) {
            // Hot words are hidden when missing or empty. The title is only updated inside the
            // visible branch, and only when the recommend item's title is non-blank after
            // trimming; otherwise the title keeps whatever text it already had.
            if (null == data.getHotWords() || data.getHotWords().isEmpty()) {
                hotWordView.setVisibility(View.GONE);
            } else {
                hotWordView.setVisibility(View.VISIBLE);
                hotWordView.setDisplayType(3);
                hotWordView.setHotWords(data.getHotWords());
                SearchHeaderData.SearchRecommendItem item = data.getRecommendItem();
                // A null recommend item gives "", which the check below treats as blank.
                String hint = item == null ? "" : item.getTitle();
                if (!TextUtils.isEmpty(hint) && !TextUtils.isEmpty(hint.trim())) {
                    if (null != titleView) {
                        titleView.setText(hint.trim());
                    }
                }
            }

            SearchHeaderData.SearchRecommendItem item = data.getRecommendItem();
            // The banner appears only on devices that are neither a pad nor a foldable, and only
            // when a recommend item exists; every other case hides it.
            if (!DeviceUtils.isPad() && !DeviceUtils.isFold()) {
                if (null != item) {
                    bannerView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadImage(getContext(), item.getImageUrl(), bannerView, SearchGlideOption.OPTION.SEARCH_OPTIONS_RECOMMON_BANNER_WITH_LOGO);

                    // One params map, holding the item's resource id, is used both for the
                    // exposure event sent on each bind that shows the banner and by the banner's
                    // click listener.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("resource_id", item.getResourceId());
                    VivoDataReportUtils.reportEvent("031|004|02|077", 1, params);
                    bannerView.setOnClickListener(new BannerClickListener(this, params, item));
                } else {
                    bannerView.setVisibility(View.GONE);
                }
            } else {
                bannerView.setVisibility(View.GONE);
            }
        } else {
            // With no header data, both hot words and banner are hidden, and the title is left
            // unchanged.
            hotWordView.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
        }

        SearchResultData resultData = ((SearchActivity) getContext()).getSearchData().getRecommendData();
        // Recommended products show only for a non-empty list, capped at 12 items; otherwise the
        // section is hidden and the hint text is not rewritten.
        if (resultData != null && resultData.getProducts() != null && resultData.getProducts().size() > 0) {
            recommendView.setVisibility(View.VISIBLE);
            recommendView.setMaxCount(12);
            recommendView.updateProducts((List) resultData.getProducts());

            String keyText = getContext().getResources().getString(com.vivo.space.search.R.string.space_search_no_related_product);
            // When an app word exists, a long word is cut before it is put into the hint. Chinese
            // text longer than 7 characters keeps its first 7 and uses the "more" format. Other
            // text longer than 14 keeps its first 14. For example, a 10-character Chinese word is
            // cut to 7, while a 10-letter Latin word is kept whole and uses the plain format.
            final String appWord = AppWordManager.getInstance().getKeyword();
            if (AppWordManager.getInstance().hasAppWord()) {
                if (!TextUtils.isEmpty(appWord) && AppWordManager.getInstance().isChineseText(appWord) && appWord.length() > 7) {
                    keyText = android.support.v4.media.e_2.b(keyText, "\n").append(String.format(getContext().getString(com.vivo.space.search.R.string.space_search_no_result_appword_hint_more), appWord.substring(0, 7))).toString();
                } else if (!TextUtils.isEmpty(appWord) && !AppWordManager.getInstance().isChineseText(appWord) && appWord.length() > 14) {
                    keyText = android.support.v4.media.e_2.b(keyText, "\n").append(String.format(getContext().getString(com.vivo.space.search.R.string.space_search_no_result_appword_hint_more), appWord.substring(0, 14))).toString();
                } else {
                    keyText = android.support.v4.media.e_2.b(keyText, "\n").append(String.format(getContext().getString(com.vivo.space.search.R.string.space_search_no_result_appword_hint), appWord)).toString();
                }
                // At click time the listener reads the keyword and tab name for the report, but
                // opens the app word captured during this bind.
                errorHintView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("keyword", AppWordManager.getInstance().getKeyword());
                        params.put("tab_name", AppWordManager.getInstance().getTabName());
                        params.put("result", String.valueOf(0));
                        VivoDataReportUtils.reportEvent("032|004|01|077", 1, params);
                        ForumRouter.openAppWord(getContext(), appWord);
                    }
                });
            } else {
                // Clearing the listener stops a recycled holder from keeping an app-word click
                // from an earlier bind.
                errorHintView.setOnClickListener(null);
            }
            // The hint-key string is highlighted inside the composed hint text with the accent
            // colour.
            errorHintView.setText(HighlightUtils.highlightKeyword(getContext(), keyText, getContext().getResources().getString(com.vivo.space.search.R.string.space_search_no_result_appword_hint_key), com.vivo.space.lib.R.color.color_415fff, true, true));
        } else {
            recommendView.setVisibility(View.GONE);
        }
    }

    public static final class NoResultViewType {

    }
}
