/*
 * Wraps a HotSearchView together with a load-more area, both looked up by id once inflation
 * finishes. updateWords, setItemClickListener and setExpanded forward to the HotSearchView, and
 * hideLoadMore hides the load-more container. Each of these calls does nothing if the matching
 * child was not found, or if it runs before onFinishInflate.
 */
package com.vivo.space.search.widget;

import com.vivo.space.search.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.space.jsonparser.data.SearchWordBean;

import java.util.List;

public class SearchAllTopicView extends LinearLayout implements View.OnClickListener {

    private HotSearchView hotSearchView;
    private View loadMoreTopic;
    private View loadMoreLayout;

    public SearchAllTopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchAllTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void updateWords(List<SearchWordBean> wordBeans) {
        if (hotSearchView != null) {
            // Clears before setting, so the new list replaces the old words instead of adding to
            // them.
            hotSearchView.clear();
            hotSearchView.setWords(wordBeans);
        }
    }

    @Override
    public final void onClick(View view) {
    }

    public final void setItemClickListener(HotSearchView.ItemClickListener clickListener) {
        if (hotSearchView != null) {
            hotSearchView.setItemClickListener(clickListener);
        }
    }

    public final void setExpanded(boolean expanded) {
        if (hotSearchView != null) {
            hotSearchView.setExpanded(expanded);
        }
    }

    public final void hideLoadMore() {
        if (loadMoreLayout != null) {
            loadMoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so these lookups cannot move into the constructors.
        // The load-more view routes its clicks to this view's onClick.
        loadMoreTopic = findViewById(R.id.load_more_topic);
        hotSearchView = findViewById(R.id.hotSearchView);
        loadMoreLayout = findViewById(R.id.load_more_layout);
        if (loadMoreTopic != null) {
            loadMoreTopic.setOnClickListener(SearchAllTopicView.this);
        }
    }
}
