package app.anim;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.widget.tabs.internal.VTabLayoutInternal;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVTabLayout;

import java.lang.ref.WeakReference;

/**
 * A mediator to link a {@link SpaceVTabLayout} with a {@link ViewPager2}.
 *
 * <p>The mediator will listen to changes in the {@code ViewPager2}'s adapter to
 * rebuild the tabs accordingly, and will also listen to changes on the {@link SpaceVTabLayout} and
 * {@code ViewPager2} to keep both in sync. Selection changes in the {@code
 * SpaceVTabLayout} will set the current item of the {@code ViewPager2}, just as the current tab of
 * the {@code SpaceVTabLayout} will updated on {@code ViewPager2}'s page change.
 */
public final class SpaceTabLayoutMediator {

    @NonNull
    private final SpaceVTabLayout tabLayout;

    @NonNull
    private final ViewPager2 viewPager;

    private final TabConfigurator configurator;

    @Nullable
    private RecyclerView.Adapter<?> adapter;
    /**
     * Set only after a successful attach and never reset, so callbacks and the observer are
     * registered at most once.
     */
    private boolean attached;

    public SpaceTabLayoutMediator(
            @NonNull SpaceVTabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull TabConfigurator tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.configurator = tabConfigurationStrategy;
    }

    /**
     * Link the {@code ViewPager2} and {@code SpaceVTabLayout} together.
     */
    public void attach() {
        if (attached) {
            LogUtils.error("SpaceVTabLayoutMediatorInternalOverMode", "TabLayoutMediator is already attached");
            return;
        }
        // Add our custom OnPageChangeCallback to the ViewPager
        adapter = viewPager.getAdapter();
        // attached is still false here, so attach can be called again once the ViewPager2 has an
        // adapter.
        if (adapter == null) {
            LogUtils.error("SpaceVTabLayoutMediatorInternalOverMode", "TabLayoutMediator attached before ViewPager2 has an"
                    + " adapter");
            return;
        }
        attached = true;
        // The callback holds the tab layout weakly, so the ViewPager2 keeps no strong reference to
        // it.
        viewPager.registerOnPageChangeCallback(
                new WeakPageChangeListener(tabLayout));
        // Now we'll add a tab selected listener to set ViewPager's current item
        tabLayout.d0(
                new TabSelectedListener(viewPager));
        // Observe the adapter so the tabs are rebuilt when its data changes
        DataChangeObserver observer = new DataChangeObserver();
        // Any adapter change rebuilds all tabs through populateTabs.
        adapter.registerAdapterDataObserver(
                observer);

        // Now update the scroll position to match the ViewPager2's current item
        populateTabs();
        // Called after populateTabs so a tab exists for the current item.
        tabLayout.j1(viewPager.getCurrentItem(), 0f, true, true);
    }

    /**
     * A callback interface that must be implemented to set the text and styling of newly created
     * tabs.
     */
    public interface TabConfigurator {
        /**
         * Called to configure the tab for the page at the specified position.
         *
         * @param tab A tab to configure
         * @param position The position to be displayed in this tab
         */
        void configure(@NonNull VTabLayoutInternal.n_2 tab, int position);
    }

    /**
     * Rebuilds one tab per adapter position, from 0 to itemCount - 1, each passed to the
     * configurator with its position. With a null adapter no tabs are added.
     */
    final void populateTabs() {
        tabLayout.removeAllTabs();
        if (adapter != null) {
            final int adapterCount = adapter.getItemCount();
            for (int i = 0; i < adapterCount; i++) {
                VTabLayoutInternal.n_2 tab = (VTabLayoutInternal.n_2) tabLayout.newTab();
                configurator.configure(tab, i);
                tabLayout.addTab(tab, false);
            }
            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                // The current item is clamped to one less than v0(). For example, v0() returning 5
                // with current item 7 selects 4.
                final int lastItem = tabLayout.v0() - 1;
                final int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                // Selection is skipped when that index is already selected.
                if (currItem != tabLayout.t0()) {
                    tabLayout.b1(tabLayout.u0(currItem), true);
                }
            }
        }
    }

    private static final class TabSelectedListener implements
            VTabLayoutInternal.k_2 {

        private final ViewPager2 viewPager;

        TabSelectedListener(ViewPager2 viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void a(@NonNull VTabLayoutInternal.n_2 tab) {
            // Tapping a tab jumps straight to its page, with no smooth scroll.
            viewPager.setCurrentItem(tab.h(), /* smoothScroll= */ false);
        }

        /**
         * Unselect and reselect need no action.
         */
        @Override
        public void b(VTabLayoutInternal.n_2 tab) {
        }

        @Override
        public void c(VTabLayoutInternal.n_2 tab) {
        }
    }

    private static final class WeakPageChangeListener extends
            ViewPager2.OnPageChangeCallback {
        @NonNull
        private final WeakReference<VTabLayoutInternal> layoutRef;
        /**
         * The last two scroll states tell a settle after a drag apart from a settle that starts
         * from idle, such as a smooth setCurrentItem.
         */
        private int previousScrollState;
        private int currentScrollState;

        WeakPageChangeListener(SpaceVTabLayout tabLayout) {
            layoutRef = new WeakReference<>(tabLayout);
            previousScrollState = ViewPager2.SCROLL_STATE_IDLE;
            currentScrollState = ViewPager2.SCROLL_STATE_IDLE;
        }

        @Override
        public void onPageScrollStateChanged(final int state) {
            final VTabLayoutInternal tabLayout = layoutRef.get();
            if (tabLayout != null) {
                tabLayout.J1(state);
            }
            // The new state is forwarded first, then recorded for the page callbacks.
            previousScrollState = currentScrollState;
            currentScrollState = state;
        }

        @Override
        public void onPageScrolled(
                final int position, final float positionOffset, final int positionOffsetPixels) {
            final VTabLayoutInternal tabLayout = layoutRef.get();
            if (tabLayout != null) {
                // While settling, the text is only updated after a drag and the indicator only
                // when not settling back from idle
                boolean updateText =
                        currentScrollState != ViewPager2.SCROLL_STATE_SETTLING
                                || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
                // Example: DRAGGING then SETTLING updates both text and indicator; IDLE then
                // SETTLING updates neither.
                boolean updateIndicator =
                        currentScrollState != ViewPager2.SCROLL_STATE_SETTLING
                                || previousScrollState != ViewPager2.SCROLL_STATE_IDLE;
                tabLayout.j1(
                        position,
                        positionOffset,
                        updateText,
                        updateIndicator);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            final VTabLayoutInternal tabLayout = layoutRef.get();
            // Positions at or beyond v0() are ignored, so a page without a tab is never selected.
            if (tabLayout != null
                    && tabLayout.t0() != position
                    && position < tabLayout.v0()) {
                // Select the tab, only updating the indicator if we're not being dragged/settled (since
                // those events already updated it)
                final boolean updateIndicator =
                        currentScrollState == ViewPager2.SCROLL_STATE_IDLE
                                || (currentScrollState == ViewPager2.SCROLL_STATE_SETTLING
                                && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
                tabLayout.b1(tabLayout.u0(position), updateIndicator);
            }
        }
    }

    /**
     * Every change kind, whatever its range, triggers a full rebuild rather than a partial update.
     */
    private final class DataChangeObserver extends RecyclerView.AdapterDataObserver {

        DataChangeObserver() {
        }

        @Override
        public void onChanged() {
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
}
