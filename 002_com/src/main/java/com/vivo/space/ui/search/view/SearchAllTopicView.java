/*
 * Hosts the hot-search word view, a topic container and a more button; onFinishInflate finds the
 * three children, and every setter does nothing until then because the fields are still null.
 */
package com.vivo.space.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.SearchWordBean;
import com.vivo.space.widget.HotSearchView;

import java.util.List;

/**
 * 用于全部板块的搜索主界面的话题显示
 */
public class SearchAllTopicView extends LinearLayout implements View.OnClickListener {

    private HotSearchView hotSearchView;
    private View moreButton;
    private View topicContainer;

    public SearchAllTopicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SearchAllTopicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHotWords(List<SearchWordBean> hotWords) {
        if (hotSearchView != null) {
            // The word limit of 10 is set before the words are handed over on every call.
            hotSearchView.setMaxWords(10);
            hotSearchView.setWords(hotWords);
        }
    }

    public void setHotSearchListener(HotSearchView.OnWordClickListener listener) {
        if (null != hotSearchView) {
            hotSearchView.setOnWordClickListener(listener);
        }
    }

    public void setShowMore(boolean isShow) {
        if (hotSearchView != null) {
            hotSearchView.setShowMore(isShow);
        }
    }

    public void setTopicVisible(boolean visible) {
        if (topicContainer != null) {
            // GONE rather than INVISIBLE, so a hidden topic area takes no space.
            topicContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the more button trigger no action
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation; the more button gets this view as its listener.
        moreButton = findViewById(R.id.more_btn);
        hotSearchView = (HotSearchView) findViewById(R.id.hotsearch_view);
        topicContainer = findViewById(R.id.topic_container);
        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }
}
