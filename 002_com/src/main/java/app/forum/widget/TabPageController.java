/*
 * Ties a tab strip to a pager of views and runs a task for whichever page is shown. addPage
 * registers pages in pairs, keeping each view and its task at the same index. setInitialTab and
 * setActivity should come before bindViews, which reads the initial tab, page count and activity,
 * refreshes the activity's tab fragments, installs the views as the adapter's pages and runs the
 * current page's task. After that, each page selection syncs the tab, moves focus, notifies the
 * activity and runs that page's task.
 */
package app.forum.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.vivo.space.component.R;
import com.vivo.space.component.widget.tablayout.BasePagerAdapter;
import com.vivo.space.component.widget.tablayout.TabLayout;
import com.vivo.space.component.widget.tablayout.TouchViewPager;
import com.vivo.space.forum.playskill.ForumPlaySkillActivity;
import app.forum.page.BaseTask;

import java.util.ArrayList;

/**
 * 绑定TabLayout与ViewPager，页面切换时执行对应页面的任务
 */
public final class TabPageController {

    private ForumPlaySkillActivity activity;

    private TabLayout mTabLayout;
    private TouchViewPager mWeekTabPager;
    private int mInitialTab = -1;
    private ArrayList<View> mPageViews = new ArrayList();
    private ArrayList<BaseTask> mPageHolders = new ArrayList();
    private int mPageCount;

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        private int mCurrentPosition = 0;

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public final void onPageSelected(int position) {
            mCurrentPosition = position;
            // Tab selection and focus are synced before the activity hears of the change and
            // before the page's task runs.
            TabPageController.focusPage(TabPageController.this, position);
            if (TabPageController.getActivity(TabPageController.this) != null)
                ((ForumPlaySkillActivity) TabPageController.getActivity(TabPageController.this)).onTabChanged(mCurrentPosition);

            // Indexes the task list by pager position, which works because the adapter's pages are
            // the view list and addPage grows both lists together.
            TabPageController.getHolders(TabPageController.this).get(mCurrentPosition).execute();
        }
    };

    static ArrayList<BaseTask> getHolders(TabPageController controller) {
        return controller.mPageHolders;
    }

    static TabCallback getActivity(TabPageController controller) {
        return controller.activity;
    }

    static void focusPage(TabPageController controller, int position) {
        controller.mTabLayout.selectTab(position);
        ArrayList pageViews = controller.mPageViews;
        int size = pageViews.size();
        // Focus moves to the page view only when the tab strip does not hold it, and only for a
        // position inside the view list.
        if ((!controller.mTabLayout.hasFocus()) && (position >= 0) && (position < size)) {
            View view = (View) pageViews.get(position);
            if (view != null)
                view.requestFocus();
        }
    }

    public final void addPage(View view, BaseTask task) {
        // Rejecting either null before adding keeps the view and task lists the same length.
        if ((view == null) || (task == null))
            throw new RuntimeException("view or page is not init", new Throwable());
        mPageViews.add(view);
        mPageHolders.add(task);
    }

    public final ArrayList<BaseTask> getPageHolders() {
        return mPageHolders;
    }

    public final void setInitialTab(int initialTab) {
        this.mInitialTab = initialTab;
        // The page count is fixed at 2 here and stays 0 until this runs, so bindViews refreshes no
        // tab fragments if this call is skipped.
        this.mPageCount = 2;
    }

    public final void bindViews(int currentPage, View rootView) {
        mTabLayout = rootView.findViewById(R.id.space_component_common_tablayout);
        mTabLayout.setTabs(this.mInitialTab, currentPage);
        mTabLayout.setOnTabSelectedListener(this);

        mWeekTabPager = rootView.findViewById(R.id.space_component_common_tabpager);
        mWeekTabPager.setOnPageChangeListener(this.mPageChangeListener);
        for (int i = 0; i < this.mPageCount; i++) {
            if (this.activity != null)
                this.activity.refreshTabFragment(i);
        }

        ArrayList<View> views = mPageViews;
        BasePagerAdapter adapter = new BasePagerAdapter(0);
        adapter.views = views;
        mWeekTabPager.setAdapter(adapter);
        // Pages must already be added, because this fetches the task at currentPage and throws
        // IndexOutOfBoundsException otherwise.
        mPageHolders.get(currentPage).execute();
    }

    public final void setCurrentPage(int position) {
        mWeekTabPager.setCurrentItem(position);
    }

    public final void initTabs() {
        mTabLayout.rebuildTabs(this.mInitialTab);
    }

    public final void setActivity(ForumPlaySkillActivity activity) {
        this.activity = activity;
    }

    public interface TabCallback {}
}
