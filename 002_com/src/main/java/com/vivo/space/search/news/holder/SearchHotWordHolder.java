/*
 * Shows a block of hot search words inside search results. The constructor sets up the
 * HotSearchView once: it hides the divider, applies a bottom margin from the dp16 dimension and
 * attaches a click listener. Each bind fills in the tab name, sub tab and words from a
 * SearchHotWordListBean when its list is non-empty, then applies day or night colours. A word
 * click wraps the word in a WordClickEvent and hands it to pv.c_2.c().h.
 */
package com.vivo.space.search.news.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.lib.utils.ThemeUtils;
import com.vivo.space.jsonparser.data.SearchWordBean;
import com.vivo.space.search.news.bean.SearchHotWordListBean;
import com.vivo.space.search.widget.HotSearchView;

import event.WordClickEvent;

import java.util.List;

public class SearchHotWordHolder extends SmartRecyclerViewBaseViewHolder {
    private final HotSearchView hotSearchView;

    public SearchHotWordHolder(View itemView) {
        super(itemView);
        hotSearchView = itemView.findViewById(com.vivo.space.search.R.id.hotSearchView);
        hotSearchView.hideDivider();
        hotSearchView.setBottomMargin(itemView.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16));
        hotSearchView.setOnWordClickListener(new WordClickListener());
    }

    @Override
    public final void onBindData(int position, Object data) {
        if (data instanceof SearchHotWordListBean) {
            SearchHotWordListBean bean = (SearchHotWordListBean) data;
            List<SearchWordBean> datas = bean.getWordsList();
            // A null or empty list leaves the words, tab and visibility from the previous bind in
            // place. Content is made visible only on this path.
            if (datas != null && datas.size() > 0) {
                hotSearchView.setTabName(bean.getSource());
                hotSearchView.setSubTab(bean.getSubTab());
                hotSearchView.expandMaxWordCount();
                hotSearchView.setHotWords(datas);
                hotSearchView.setContentVisible(true);
            }
        }
        // Theming runs for any data, even a non-matching type. The title colour follows
        // isNightMode, while the background below follows isNightConfig.
        boolean isNight = ThemeUtils.isNightMode(context);
        hotSearchView.setTitleColor(context.getResources().getColor(isNight ? com.vivo.space.lib.R.color.color_ffffff : com.vivo.space.lib.R.color.color_000000));
        ThemeUtils.setForceDark(0, hotSearchView);
        hotSearchView.setBackgroundResource(ThemeUtils.isNightConfig(context.getResources().getConfiguration()) ? com.vivo.space.lib.R.color.color_1e1e1e : com.vivo.space.lib.R.color.color_ffffff);
    }

    public static final class Creator implements SmartRecyclerViewBaseViewHolder.Factory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder create(@NonNull ViewGroup parent) {
            return new SearchHotWordHolder(LayoutInflater.from(parent.getContext()).inflate(com.vivo.space.search.R.layout.space_search_hot_search_layout, parent, false));
        }

        @Override
        public final Class<?> getDataClass() {
            return SearchHotWordListBean.class;
        }
    }

    /**
     * Static, so it holds no reference to the holder. Each click builds a new event around the
     * clicked SearchWordBean.
     */
    private static final class WordClickListener implements HotSearchView.OnWordClickListener {

        @Override
        public final void onWordClick(SearchWordBean item) {
            WordClickEvent clickEvent = new WordClickEvent(item);
            pv.c_2.c().h(clickEvent);
        }
    }
}
