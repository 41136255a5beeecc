/*
 * Supplies the pages of a hot-search pager, one page per group in the tab list. Each page inflates
 * a card holding a list whose adapter depends on the group's type. Type "3" gets the topic adapter
 * plus a visible more link that opens the topic list and reports the click; every other type gets
 * the product adapter. Page titles are chosen from the same type. setTabs replaces the data,
 * creates a fresh reporter and tells the pager to rebuild.
 */
package com.vivo.space.search.searchhome;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

import app.search.SearchHotProductBean;
import app.stats.VivoDataReportUtils;
import search.report.TopicExposureReporter;
import search.state.SearchWordState;
import com.vivo.space.search.SearchSourceHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchHomeHotTabAdapter extends PagerAdapter {
    /**
     * Null until setTabs first runs and replaced on each call; the more-link click checks it for
     * null before reporting.
     */
    private TopicExposureReporter reporter;
    /**
     * May be set to null through setTabs; getCount and getPageTitle treat that as no tabs.
     */
    private ArrayList<SearchHotProductBean.HotSearchGroup> tabs = new ArrayList<>();

    static TopicExposureReporter getReporter(SearchHomeHotTabAdapter adapter) {
        return adapter.reporter;
    }

    public final ArrayList<SearchHotProductBean.HotSearchGroup> getTabs() {
        return tabs;
    }

    public final void setTabs(ArrayList<SearchHotProductBean.HotSearchGroup> tabs) {
        this.tabs = tabs;
        reporter = new TopicExposureReporter();
        // Must come after the list swap, so the pager re-reads the count and pages from the new
        // data.
        notifyDataSetChanged();
    }

    @Override
    public final void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
        // The object is the page view that instantiateItem added and returned, so removing it
        // undoes that add.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        if (tabs == null) {
            return 0;
        }
        return tabs.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // Returns an empty title for no tabs, a position past the end, or a type other than "0" to
        // "3".
        String title = "";
        if (tabs == null || tabs.isEmpty()) {
            return title;
        }
        if (position < tabs.size()) {
            String hotSearchType = tabs.get(position).getHotSearchType();
            if (TextUtils.equals(hotSearchType, "0")) {
                title = BaseApplication.getInstance().getResources().getString(com.vivo.space.search.R.string.space_search_hot_vivo);
            } else if (TextUtils.equals(hotSearchType, "1")) {
                title = BaseApplication.getInstance().getResources().getString(com.vivo.space.search.R.string.space_search_hot_iqoo);
            } else if (TextUtils.equals(hotSearchType, "2")) {
                title = BaseApplication.getInstance().getResources().getString(com.vivo.space.search.R.string.space_search_good_thing);
            } else if (TextUtils.equals(hotSearchType, "3")) {
                title = BaseApplication.getInstance().getResources().getString(com.vivo.space.search.R.string.space_search_hot_topic);
            }
        }
        return title;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated unattached and added to the container only at the end, after its list is set
        // up.
        View layoutInflate =LayoutInflater.from(container.getContext()).inflate(com.vivo.space.search.R.layout.space_search_hot_item, container, false);
        SpaceLinearLayout moreLayout = layoutInflate.findViewById(com.vivo.space.search.R.id.more_layout);
        SpaceRecyclerView recyclerView = layoutInflate.findViewById(com.vivo.space.search.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        recyclerView.setHasFixedSize(true);
        // Read without bounds or null-list checks, relying on the pager asking only for positions
        // below getCount; a null group leaves the page's list without an adapter.
        SearchHotProductBean.HotSearchGroup hotSearchGroup = tabs.get(position);
        if (hotSearchGroup != null) {
            com.vivo.space.lib.utils.LibExtendHelper.setViewNightMode(0, recyclerView);
            // The card background follows the context's night mode, picking the dark or the white
            // rounded card drawable.
            if (LibExtendHelper.isNightMode(container.getContext())) {
                recyclerView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_9_bg);
            } else {
                recyclerView.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_white_9_bg);
            }
            // Topic groups carry a topic list rather than a product list, so type "3" decides both
            // the adapter and whether the more link shows.
            if (TextUtils.equals(hotSearchGroup.getHotSearchType(), "3")) {
                recyclerView.setAdapter(new SearchHomeHotTabTopicAdapter(hotSearchGroup.getTopicInfoList(), position));
                moreLayout.setVisibility(View.VISIBLE);
                moreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        androidx.constraintlayout.core.a_2.a("/forum/topicList").navigation(container.getContext());
                        // Reported only when a reporter exists; the position is empty, and
                        // click_Pos "2" marks a more-link tap, against "1" for row taps.
                        if (SearchHomeHotTabAdapter.getReporter(SearchHomeHotTabAdapter.this) != null) {
                            SearchHomeHotTabAdapter.getReporter(SearchHomeHotTabAdapter.this).getClass();
                            HashMap map = new HashMap();
                            map.put("sku_id", "");
                            map.put("name", "hot_topic");
                            map.put("position", "");
                            map.put("source_type", SearchSourceHelper.getSourceType());
                            map.put("reqid", SearchWordState.getHotWord());
                            androidx.constraintlayout.core.widgets.analyzer.a_2.b(position, "tab_position", "topic_id", "", map);
                            map.put("topic_name", "");
                            map.put("click_Pos", "2");
                            VivoDataReportUtils.reportEvent(1, "031|008|01|077", map);
                        }
                    }
                });
            } else {
                // The type is passed on as the tab name that the product click report uses to pick
                // its name field; INVISIBLE hides the more link but keeps its space.
                recyclerView.setAdapter(new SearchHomeHotTabContentAdapter(hotSearchGroup.getHotSearchList(), position, hotSearchGroup.getHotSearchType()));
                moreLayout.setVisibility(View.INVISIBLE);
            }
        }
        container.addView(layoutInflate);
        return layoutInflate;
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own views, so the match is plain identity.
        return view == object;
    }
}
