package helper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vivo.space.shop.widget.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins a shop TabLayout to a ViewPager whose pages the owner builds: for each tab, in order, the
 * init listener is asked to build the page and hands it back through addPage. A tab click or a
 * swipe selects the other side and tells the listeners; selectTab only moves both, without a
 * callback, so the owner reports its own switch.
 */
public class CouponTabHelper implements TabLayout.OnTabSelectedListener {

    /** Builds the page of a tab (onTabInit or onTabInit2, by owner) and hears user selections. */
    public interface OnTabInitListener {
        default void onTabInit(int page) {
        }

        default void onTabInit2(int page) {
        }

        default void onTabSelected(int page) {
        }
    }

    /** Hears the page shown after a tab click or a swipe. */
    public interface OnTabPageListener {
        void onTabPageSelected(int page);
    }

    private String[] mTitles;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private final List<View> mPageViews = new ArrayList<>();
    private OnTabInitListener mTabInitListener;
    private OnTabPageListener mTabPageListener;
    private int mSelectedIndex;
    private boolean mSelecting;

    private final PagerAdapter mAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mPageViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mPageViews.get(position);
            // A page view built once is added again after clearPages; it must leave its old parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = mPageViews.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    };

    public CouponTabHelper(String[] titles) {
        mTitles = titles;
    }

    public void setTabInitListener(OnTabInitListener listener) {
        mTabInitListener = listener;
    }

    public void setTabPageListener(OnTabPageListener listener) {
        mTabPageListener = listener;
    }

    public void init(TabLayout tabLayout, ViewPager viewPager, int selected) {
        bind(tabLayout, viewPager, selected);
    }

    /**
     * Shows the titles in the tab row, builds every page through the init listener and opens
     * the page of selected.
     */
    public void bind(TabLayout tabLayout, ViewPager viewPager, int selected) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mSelectedIndex = selected;
        mTabLayout.setTabs(mTitles, selected);
        mTabLayout.setOnTabSelectedListener(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
            }
        });
        initPages(mTitles.length);
        selectTab(selected);
    }

    /** New titles (count tabs): the tab row is rebuilt and every page is built again. */
    public void updateTitles(String[] titles, int count) {
        mTitles = titles;
        if (mTabLayout == null) {
            return;
        }
        mTabLayout.setTabs(titles, mSelectedIndex);
        initPages(count);
    }

    private void initPages(int count) {
        for (int i = 0; i < count; i++) {
            if (mTabInitListener != null) {
                mTabInitListener.onTabInit(i);
                mTabInitListener.onTabInit2(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Adds the view of the next tab's page; page is the object that fills that view. */
    public void addPage(View view, Object page) {
        mPageViews.add(view);
        mAdapter.notifyDataSetChanged();
    }

    public List<View> getPageViews() {
        return mPageViews;
    }

    public void clearPages() {
        mPageViews.clear();
        mAdapter.notifyDataSetChanged();
    }

    /** Moves the tab row and the pager to index; the listeners are not called. */
    public void selectTab(int index) {
        mSelectedIndex = index;
        if (mTabLayout != null) {
            mTabLayout.selectTab(index);
        }
        if (mViewPager != null && index >= 0 && index < mAdapter.getCount()) {
            mSelecting = true;
            try {
                mViewPager.setCurrentItem(index, false);
            } finally {
                mSelecting = false;
            }
        }
    }

    /** A click on another tab in the tab row: the pager follows. */
    public void onTabSelected(int position) {
        if (mViewPager != null && position >= 0 && position < mAdapter.getCount()) {
            mViewPager.setCurrentItem(position);
        }
    }

    private void onPageShown(int position) {
        if (mSelecting) {
            return;
        }
        if (position != mSelectedIndex && mTabLayout != null) {
            mTabLayout.selectTab(position);
        }
        mSelectedIndex = position;
        if (mTabPageListener != null) {
            mTabPageListener.onTabPageSelected(position);
        }
        if (mTabInitListener != null) {
            mTabInitListener.onTabSelected(position);
        }
    }
}
