/*
 * Binds a VTabLayoutInternal and a ViewPager2 in both directions. attach wires three listeners. A
 * page callback pushes the pager's scroll state, offset and selection into the tab layout. A tab
 * listener moves the pager when a tab is picked. An adapter observer rebuilds every tab on any
 * data change. populateTabs is the one rebuild path, run at attach and after each adapter change,
 * and detach removes all three listeners so the mediator can be attached again.
 */
package com.torviria.widget.tabs.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

/**
 * 连接 {@link VTabLayoutInternal} 和一个 {@link ViewPager2}，使选项卡与分页器的滚动和选中保持同步。
 *
 * <p>该类负责以下方面的联系。
 *
 * <ul>
 *   <li>{@link ViewPager2#registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback)}
 *   <li>{@link VTabLayoutInternal#addOnTabSelectedListener(VTabLayoutInternal.BaseOnTabSelectedListener)}
 *   <li>当数据集发生变化时，通过注册在{@link RecyclerView.Adapter#registerAdapterDataObserver(RecyclerView
 *       .AdapterDataObserver)}上的{@link RecyclerView.AdapterDataObserver}重新生成选项卡。
 * </ul>
 *
 * <pre>
 *     new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurator() {
 *          &#064;Override
 *          public void configureTab(VTabLayoutInternal.Tab tab, int position) {
 *              // 为每个选项卡设置内容
 *          }
 *      }).attach();
 * </pre>
 */
public final class TabLayoutMediator {

    /**
     * 在{@link ViewPager2}绑定的{@link RecyclerView.Adapter}数据发生变化时重新生成选项卡。
     */
    private final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

        AdapterChangeObserver() {
        }

        @Override
        public void onChanged() {
            // Every kind of change, including ranged and moved ones, rebuilds all tabs. The
            // positions and counts passed in are ignored.
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            populateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            populateTabs();
        }
    }

    /**
     * 将 {@link ViewPager2.OnPageChangeCallback} 的回调转发给 {@link VTabLayoutInternal}。
     *
     * <p>这个类持有一个对 {@link VTabLayoutInternal} 的弱引用。
     */
    private static final class PageChangeForwarder extends ViewPager2.OnPageChangeCallback {
        /**
         * The reference is weak so the pager's registered callback does not keep the tab layout
         * alive. Each callback checks it for null.
         */
        @NonNull
        private final WeakReference<VTabLayoutInternal> tabLayoutRef; // 对 VTabLayoutInternal 的弱引用
        /**
         * previousState and currentState keep a two-step history of scroll states. It is used to
         * tell a user drag apart from a settle that started from idle.
         */
        private int previousState; // 上一个滚动状态
        private int currentState; // 当前滚动状态
        /**
         * True only while the latest scroll state is DRAGGING.
         */
        private boolean dragging = false; // 是否处于拖动状态

        PageChangeForwarder(VTabLayoutInternal tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            previousState = currentState = ViewPager2.SCROLL_STATE_IDLE;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            dragging = (state == ViewPager2.SCROLL_STATE_DRAGGING);
            VTabLayoutInternal tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                tabLayout.setScrollStateInternal(state);
            }
            // The history shifts after forwarding. For example, IDLE, then DRAGGING, then SETTLING
            // leaves previous as DRAGGING and current as SETTLING.
            previousState = currentState;
            currentState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            VTabLayoutInternal tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // The indicator follows the scroll unless settling began without a drag. One such
                // case is a setCurrentItem from IDLE, where onPageSelected moves the indicator
                // through selectTab instead.
                final boolean updateIndicator = currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState == ViewPager2.SCROLL_STATE_DRAGGING;
                // The text follows unless settling came straight from IDLE, so a settle after a
                // drag still updates the text.
                final boolean updateText = currentState != ViewPager2.SCROLL_STATE_SETTLING
                        || previousState != ViewPager2.SCROLL_STATE_IDLE;
                // dragging is captured before setScrollPosition and written afterwards. The lock
                // therefore reflects the user drag, even if that call set isIndicatorLocked
                // itself.
                boolean finalDragging = dragging;
                tabLayout.setScrollPosition(position, positionOffset, updateIndicator, updateText);
                tabLayout.isIndicatorLocked = finalDragging;
            }
        }

        @Override
        public void onPageSelected(final int position) {
            VTabLayoutInternal tabLayout = tabLayoutRef.get();
            // The position check keeps getTabAt within range when the pager reports more pages
            // than there are tabs. A tab that is already selected is left alone.
            if (tabLayout != null && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                // 空闲状态，或从空闲直接进入 settling 状态时才更新指示器
                final boolean updateIndicator = currentState == ViewPager2.SCROLL_STATE_IDLE
                        || (currentState == ViewPager2.SCROLL_STATE_SETTLING && previousState == ViewPager2.SCROLL_STATE_IDLE);
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
            }
        }
    }

    /**
     * 在用户选择一个选项卡时通过{@link ViewPager2#setCurrentItem(int, boolean)}切换页面。
     */
    private static final class PagerTabSelectionListener implements VTabLayoutInternal.BaseOnTabSelectedListener {
        private final ViewPager2 viewPager;

        PagerTabSelectionListener(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(@NonNull VTabLayoutInternal.Tab tab) {
            final int position = tab.getPosition();
            // Smooth scroll. The pager's onPageSelected then reaches PageChangeForwarder, which
            // skips selectTab if this tab is already the selected position.
            viewPager.setCurrentItem(position, true);
        }

        @Override
        public void onTabUnselected(VTabLayoutInternal.Tab tab) {
        }

        @Override
        public void onTabReselected(VTabLayoutInternal.Tab tab) {
        }
    }

    /**
     * 配置新创建的{@link VTabLayoutInternal.Tab}的回调接口。
     */
    public interface TabConfigurator {
        /**
         * 配置新创建的{@link VTabLayoutInternal.Tab}，调用时该选项卡尚未加入{@link VTabLayoutInternal}。
         *
         * @param tab      要被配置的Tab。
         * @param position Tab在适配器数据集中的位置。
         */
        void configureTab(@NonNull VTabLayoutInternal.Tab tab, int position);
    }

    @NonNull
    private final VTabLayoutInternal tabLayout;
    @NonNull
    private final ViewPager2 viewPager;
    /**
     * Called for every position on each rebuild, so it must handle being run repeatedly for the
     * same position.
     */
    private final TabConfigurator configurator;
    @Nullable
    private RecyclerView.Adapter<?> adapter;
    /**
     * Makes a second attach throw until detach clears it.
     */
    private boolean attached;
    @Nullable
    private PageChangeForwarder pageChangeCallback;
    @Nullable
    private PagerTabSelectionListener tabSelectionListener;
    @Nullable
    private AdapterChangeObserver adapterObserver;

    public TabLayoutMediator(
            @NonNull VTabLayoutInternal tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull TabConfigurator configurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.configurator = configurator;
    }

    /**
     * 将{@link VTabLayoutInternal}与{@link ViewPager2}连接起来。
     *
     * @throws IllegalStateException 如果ViewPager没有适配器，或者该对象已被连接。
     */
    public void attach() {
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // Checked before attached is set, so an attach that fails for lack of an adapter can be
        // retried once the pager has one.
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "TabLayoutMediator attached before ViewPager2 has an " + "adapter");
        }
        attached = true;

        // 设置我们的监听器
        pageChangeCallback = new PageChangeForwarder(tabLayout);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        tabSelectionListener = new PagerTabSelectionListener(viewPager);
        tabLayout.addOnTabSelectedListener(tabSelectionListener);

        // 监听适配器的数据变化
        adapterObserver = new AdapterChangeObserver();
        adapter.registerAdapterDataObserver(adapterObserver);

        // Tabs are built before the scroll position is set, so setScrollPosition finds a tab for
        // the pager's current item.
        populateTabs();

        // 现在更新滚动位置
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true, true);
    }

    /**
     * Undoes attach: the pager, tab and adapter listeners are removed, so a recycled tab layout
     * can be attached to another pager. The tabs stay.
     */
    public void detach() {
        // Each removal is null-checked, so detach before attach, or a second detach, removes
        // nothing and only resets the fields.
        if (adapter != null && adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (tabSelectionListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectionListener);
        }
        if (pageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        // The adapter reference is dropped as well, so the next attach reads the pager's adapter
        // as it is then.
        adapterObserver = null;
        tabSelectionListener = null;
        pageChangeCallback = null;
        adapter = null;
        attached = false;
    }

    /**
     * Rebuilds from scratch. It removes every tab, then creates, configures and appends one tab
     * per adapter item. Finally it selects the tab that matches the pager's current item, if that
     * tab is not already selected.
     */
    void populateTabs() {
        tabLayout.removeAllTabs();

        // When adapter is null, before attach or after detach, the layout is left with no tabs.
        if (adapter != null) {
            final int adapterCount = adapter.getItemCount();
            for (int i = 0; i < adapterCount; i++) {
                VTabLayoutInternal.Tab tab = tabLayout.createTab();
                configurator.configureTab(tab, i);
                tabLayout.addTab(tab, false);
            }

            // 将视图分页器的当前位置同步为选中的选项卡
            if (adapterCount > 0) {
                // The pager's item is clamped to the last tab. With 5 tabs and current item 7, tab
                // 4 is selected.
                int lastItem = tabLayout.getTabCount() - 1;
                int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    // isTabSelectable is passed as the indicator-update flag, so the indicator
                    // moves with this selection only when tabs are selectable.
                    tabLayout.selectTab(tabLayout.getTabAt(currItem), tabLayout.isTabSelectable());
                }
            }
        }
    }
}
