package com.vivo.space.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.jsonparser.data.RemindInfo;
import com.vivo.space.widget.DominoScrollLayout;

import java.util.ArrayList;

/**
 * Tabs of an older screen: a row of titles (from a string array) above a pager of pages, put into
 * the screen's tab container. A tab's page is made by the screen when the tab is first needed
 * ({@link TabSelectionListener#onTabCreated}, which hands it back through {@link #addTab}); the
 * pages stay at their tab's index in {@link #getTabs}. Selecting a title or swiping shows that
 * page and tells the screen (the initial tab is selected without telling it).
 */
public final class TabController {
    private TabSelectionListener listener;
    private int titlesRes;
    private int tabCount;
    private final ArrayList<Object> tabs = new ArrayList<Object>();
    private final ArrayList<View> tabViews = new ArrayList<View>();
    private final ArrayList<TextView> titleViews = new ArrayList<TextView>();
    private TabPager pager;
    private final ArrayList<String> titles = new ArrayList<String>();
    private final RedDots redDots = new RedDots();
    private int creatingIndex = -1;
    private int currentIndex = -1;

    public void setTabSelectionListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    /** The tabs' titles (a string array) and how many tabs there are. */
    public void setTabStyle(int titlesRes, int tabCount) {
        this.titlesRes = titlesRes;
        this.tabCount = tabCount;
    }

    /**
     * Builds the titles and the pager in container (a view group of the screen's layout) and
     * shows the tab at initialIndex, whose page is made at once.
     */
    public void setContainer(View container, int initialIndex) {
        Context context = container.getContext();
        String[] titles = context.getResources().getStringArray(titlesRes);
        this.titles.clear();
        tabs.clear();
        tabViews.clear();
        titleViews.clear();
        for (int i = 0; i < tabCount; i++) {
            tabs.add(null);
            tabViews.add(null);
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < tabCount; i++) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            this.titles.add(i < titles.length ? titles[i] : "");
            title.setText(this.titles.get(i));
            final int index = i;
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
            titleRow.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            titleViews.add(title);
        }
        root.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        pager = new TabPager(context, null);
        pager.setOffscreenPageLimit(Math.max(1, tabCount - 1));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ((ViewGroup) container).addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        ensureTab(initialIndex);
        pager.setAdapter(new TabAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The initial tab shows as selected without a call back: the screen is still being set
        // up; it hears of each later selection.
        currentIndex = initialIndex;
        pager.setCurrentItem(initialIndex, false);
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setSelected(i == initialIndex);
        }
    }

    /** The page of the tab being made: its view and the page object the screen keeps. */
    public void addTab(View content, Object page) {
        if (content == null || page == null) {
            throw new IllegalArgumentException("view or page is not init");
        }
        int index = creatingIndex >= 0 ? creatingIndex : tabs.indexOf(null);
        tabViews.set(index, content);
        tabs.set(index, page);
    }

    /** The pages by tab index (null for a tab whose page is not made yet). */
    public ArrayList<Object> getTabs() {
        return tabs;
    }

    public TabPager getTabBar() {
        return pager;
    }

    /** The tabs' red dots: the count of new messages shown beside a tab's title. */
    public RedDots getRedDots() {
        return redDots;
    }

    public final class RedDots {
        /** info's new count beside the title of the tab at index (nothing when none is new). */
        public void setRedDot(int index, RemindInfo info) {
            if (index < 0 || index >= titleViews.size()) {
                return;
            }
            String title = titles.get(index);
            titleViews.get(index).setText(info != null && info.newCount > 0 ? title + " (" + info.newCount + ")" : title);
        }
    }

    public void release() {
        listener = null;
        if (pager != null) {
            pager.clearOnPageChangeListeners();
        }
        tabs.clear();
        tabViews.clear();
    }

    private void ensureTab(int index) {
        if (index < 0 || index >= tabs.size() || tabs.get(index) != null || listener == null) {
            return;
        }
        creatingIndex = index;
        try {
            listener.onTabCreated(index);
        } finally {
            creatingIndex = -1;
        }
    }

    private void selectTab(int index) {
        if (index == currentIndex || index < 0 || index >= tabs.size()) {
            return;
        }
        currentIndex = index;
        ensureTab(index);
        for (int i = 0; i < titleViews.size(); i++) {
            titleViews.get(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    private final class TabAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ensureTab(position);
            View view = tabViews.get(position);
            if (view == null) {
                view = new View(container.getContext());
            }
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * The tabs' pager. Bound to a screen's {@link DominoScrollLayout}, the layout keeps still
     * while the pages are being swiped sideways.
     */
    public static final class TabPager extends ViewPager {
        public TabPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void bindScrollLayout(final DominoScrollLayout scrollLayout) {
            addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    scrollLayout.setDragLocked(state != ViewPager.SCROLL_STATE_IDLE);
                }
            });
        }
    }
}
