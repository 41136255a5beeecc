/*
 * Header row of the no-result list: it shows an empty-state message with the current search
 * keyword and a list of hot search words. The constructor styles the empty view once (transparent
 * background, icon size, margins, spacing and bold font) and attaches a HotWordClickListener. A
 * bind fills in the message and words only when the data is a SearchHeaderResponse, but applies
 * the night-mode colours and backgrounds for any data. The factory inflates the header layout for
 * SearchHeaderResponse items.
 */
package com.vivo.space.search.searchresult.noresult.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.searchheader.SearchHeaderResponse;
import com.vivo.space.lib.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.loadingview.LoadState;
import com.vivo.space.lib.widget.loadingview.SmartLoadView;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.search.searchresult.viewholder.SearchResultBaseViewHolder;
import com.vivo.space.search.widget.HotNoResultSearchView;

import java.util.List;

import textstyle.TextWeightManager;

import search.state.SearchWordState;

/**
 * 无结果页的header：空结果提示 + 热门搜索词
 */
public class SearchNoResultHeaderHolder extends SearchResultBaseViewHolder {

    private final HotNoResultSearchView hotSearchView;
    private final SpaceConstraintLayout roundTopLayout;
    private final SpaceConstraintLayout roundBottomLayout;
    private final SmartLoadView emptyView;

    public SearchNoResultHeaderHolder(final View itemView) {
        super(itemView);
        hotSearchView = itemView.findViewById(com.vivo.space.search.R.id.hotSearchView);
        roundTopLayout = itemView.findViewById(com.vivo.space.search.R.id.no_result_header_round_top);
        roundBottomLayout = itemView.findViewById(com.vivo.space.search.R.id.no_result_header_round_bottom);
        emptyView = itemView.findViewById(com.vivo.space.search.R.id.empty);
        emptyView.setLoadLayoutColorRes(R.color.transparent);
        int size = getContext().getResources().getDimensionPixelSize(R.dimen.dp27);
        emptyView.setBlankViewSize(size, size);
        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.dp16);
        emptyView.setBlankMargins(margin, margin);
        // The spacing comes from an sp resource, so its pixel size follows the user's font scale
        // as well as density.
        int spacing = getContext().getResources().getDimensionPixelSize(R.dimen.sp15);
        emptyView.setBlankSpacing(spacing);
        BaseApplication application = BaseApplication.getInstance();
        String fontName = application.getResources().getString(
                R.string.space_lib_text_font_bold);
        TextView textView = emptyView.getBlankTextView();
        // The bold font is applied only when the empty view exposes its text view.
        if (textView != null) {
            TextWeightManager.setHanYiTypeface(emptyView.getContext(), textView, fontName);
        }

        hotSearchView.setClickListener(new HotWordClickListener());
        hotSearchView.centerTitle();
        hotSearchView.hideDivider();
    }

    @Override
    public void onBind(final int position, final Object data) {
        super.onBind(position, data);

        if (data instanceof SearchHeaderResponse) {
            // The keyword comes from the shared search state, not from the bound data, so the
            // message names the current search term.
            String keyWord = SearchWordState.getInstance().getSource();
            LogUtils.debug("SearchNoResultHeaderHolder", "onBindData checked getKeyWord = " + keyWord);

            TextView blankTextView = emptyView.getBlankTextView();
            if (blankTextView != null) {
                LibExtendHelper.setViewNightMode(0, blankTextView);
            }
            int resColor = LibExtendHelper.isContextNightMode(context) ? R.color.color_ffffff : R.color.color_000000;
            emptyView.setBlankColor(context.getResources().getColor(resColor));
            // The keyword fills the format argument of the no-result title string.
            String text = getContext().getResources().getString(com.vivo.space.search.R.string.space_search_no_result_recommend_title, keyWord);
            emptyView.showSearchEmpty(text);
            emptyView.setLoadState(LoadState.EMPTY);

            List<SearchHeaderResponse.SearchWord> words = ((SearchHeaderResponse) data).getWords();
            // With null or empty words, the hot word view keeps its earlier words and visibility,
            // which matters when a holder is reused.
            if (words != null && !words.isEmpty()) {
                hotSearchView.expandMaxWords();
                hotSearchView.setHotWords(words);
                hotSearchView.setContentVisible(true);
            }

            // The title is hidden whether or not words were set.
            hotSearchView.hideTitle();
        }

        // The styling from here on runs for any data type, so binding again after a theme change
        // refreshes the colours.
        LibExtendHelper.setViewNightMode(0, hotSearchView);
        LibExtendHelper.setViewNightMode(0, roundTopLayout);
        LibExtendHelper.setViewNightMode(0, roundBottomLayout);

        hotSearchView.setBackgroundResource(LibExtendHelper.isContextNightMode(context) ? R.color.color_1e1e1e : R.color.color_ffffff);
        // Night mode here comes from updateNightMode on the current configuration, while the
        // checks above use isContextNightMode on the context.
        roundTopLayout.setCornerRadius(LibExtendHelper.updateNightMode(context.getResources().getConfiguration())
                ? R.drawable.space_lib_card_1e1e1e_12_12_0_0_bg
                : R.drawable.space_lib_card_white_12_12_0_0_bg);
        roundBottomLayout.setCornerRadius(LibExtendHelper.updateNightMode(context.getResources().getConfiguration())
                ? R.drawable.space_lib_card_1e1e1e_0_0_12_12_bg
                : R.drawable.space_lib_card_white_0_0_12_12_bg);
        // Declared final so the TextColorUpdater gets the same value: white in night mode, black
        // otherwise.
        final int resColor = LibExtendHelper.updateNightMode(context.getResources().getConfiguration()) ? R.color.color_ffffff : R.color.color_000000;
        hotSearchView.setTitleTextColor(context.getResources().getColor(resColor));

        TextView textView = emptyView.getBlankTextView();
        if (textView != null) {
            // The blank text colour update runs later on the view's message queue, after this bind
            // has returned.
            textView.post(new TextColorUpdater(textView, resColor));
        }
    }

    public static final class Factory implements ViewHolderFactory {

        @NonNull
        @Override
        public SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_noresult_header, parent, false);
            return new SearchNoResultHeaderHolder(itemView);
        }

        @Override
        public Class<?> getDataClass() {
            // Rows whose data is a SearchHeaderResponse are shown with this header.
            return SearchHeaderResponse.class;
        }
    }
}
