/*
 * Contract for a forum feed page, plus static helpers that wire its RecyclerView. A page supplies
 * createPostItem, which turns post beans into PostViewState rows, and canLoadMore. PostListHelper
 * registers factories on a SmartRecyclerViewBaseAdapterV2. Stagger posts get one factory per item
 * class. Interest labels, cross banners, banner lists and RecAuthor cards each get a pair, and a
 * MultiModeChecker or MultiFeedsPredicate chooses between the two each time a factory is
 * requested. The helpers also splice server cross banners into the data source, rebuild post rows
 * in place and install a staggered grid with matching margins and decoration.
 */
package com.vivo.space.forum.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.device.SystemInfoUtils;
import logging.LogHelper;
import app.dimen.ResourceUtils;

import com.vivo.space.component.widget.recycler.view.FactoryProvider;
import com.vivo.space.component.widget.recycler.view.HeaderAndFooterRecyclerView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapterV2;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.recycler.view.ViewHolderFactoryLinker;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.fragment.CountProvider;
import com.vivo.space.forum.activity.fragment.MultiFeedsFragment;
import com.vivo.space.forum.activity.fragment.MultiFeedsPredicate;
import com.vivo.space.forum.activity.fragment.TabInfo;
import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.widget.CrossBannerListViewHolder;
import com.vivo.space.forum.widget.CrossBannerViewHolder;
import com.vivo.space.forum.widget.ForumStaggerLargeFontPostViewHolder;
import com.vivo.space.forum.widget.ForumStaggerLongPicPostViewHolder;
import com.vivo.space.forum.widget.ForumStaggerPostListBaseViewHolder;
import com.vivo.space.forum.widget.ForumStaggerShortPicPostViewHolder;
import com.vivo.space.forum.widget.MultiCrossBannerListViewHolder;
import com.vivo.space.forum.widget.MultiCrossBannerViewHolder;
import com.vivo.space.forum.widget.MultiInterestLabelViewHolder;
import com.vivo.space.forum.widget.MultiRecAuthorViewHolder;
import com.vivo.space.forum.widget.PostViewState;
import com.vivo.space.forum.widget.SingleCrossBannerListViewHolder;
import com.vivo.space.forum.widget.SingleCrossBannerViewHolder;
import com.vivo.space.forum.widget.SingleInterestLabelViewHolder;
import com.vivo.space.forum.widget.SingleRecAuthorViewHolder;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public interface PostListPage {


    /**
     * refreshPostItems calls this with the bean held by each existing PostViewState and stores the
     * returned state at the same index.
     */
    PostViewState createPostItem(ForumPostListBean forumPostListBean);


    boolean canLoadMore();

    /**
     * Keeps no state; each helper acts only on the adapter, list or view passed in.
     */
    final class PostListHelper {

        /**
         * AdminPositiveFeedbackBean rows go through a linker over two factories. Order matters:
         * InterestLabelTypeSelector returns index 1, the Multi factory, when predicate.check() is
         * true, and index 0, the Single creator, otherwise.
         */
        public static void registerInterestLabelHolders(SmartRecyclerViewBaseAdapterV2 adapter, MultiFeedsPredicate predicate) {
            ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories = CollectionsKt.arrayListOf(
                    new SingleInterestLabelViewHolder.SingleInterestLabelCreator(),
                    new MultiInterestLabelViewHolder.TagViewHolderFactory()
            );

            adapter.registerLinker(
                    ForumMainPageThreadListServerBean.DataBean.AdminPositiveFeedbackBean.class,
                    new ViewHolderFactoryLinker(
                            factories,
                            new InterestLabelTypeSelector(predicate, factories)
                    )
            );
        }

        /**
         * The listeners the feed's cards hand their feedback to: the staggered cards' feedback
         * menu and the multi-column interest tags.
         */
        public static void registerFeedbackHolders(SmartRecyclerViewBaseAdapterV2 adapter, MultiFeedsPredicate callback) {
            adapter.addListener(callback.getFeedbackMenuListener());
            adapter.addListener(callback);
        }

        /**
         * Registers three factories without a selector, each tying a holder class to an item class
         * and to the CountProvider; only the third names its layout explicitly.
         */
        public static void registerStaggerHolders(SmartRecyclerViewBaseAdapterV2 adapter, CountProvider multiFeedsFragment) {
            adapter.registerFactories(
                    CollectionsKt.arrayListOf(
                            new ForumStaggerPostListBaseViewHolder.Factory(
                                    ForumStaggerLongPicPostViewHolder.class,
                                    ForumStaggerLongPicPostViewHolder.LongPicPostItem.class,
                                    multiFeedsFragment
                            ),
                            new ForumStaggerPostListBaseViewHolder.Factory(
                                    ForumStaggerShortPicPostViewHolder.class,
                                    ForumStaggerShortPicPostViewHolder.ShortPicPostItem.class,
                                    multiFeedsFragment
                            ),
                            new ForumStaggerPostListBaseViewHolder.Factory(
                                    ForumStaggerLargeFontPostViewHolder.class,
                                    ForumStaggerLargeFontPostViewHolder.LargeFontPostFactory.class,
                                    multiFeedsFragment,
                                    R.layout.space_forum_post_list_stagger_large_font_layout
                            )
                    )
            );
        }

        /**
         * CrossBannerItemBean rows, which insertCrossBanners creates for single-entry groups, pick
         * the Single or Multi creator through CrossBannerTypeSelector.
         */
        public static void registerCrossBannerHolders(SmartRecyclerViewBaseAdapterV2 adapter, MultiModeChecker checker) {
            ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories = CollectionsKt.arrayListOf(
                    new SingleCrossBannerViewHolder.SingleCrossBannerCreator(),
                    new MultiCrossBannerViewHolder.MultiCrossBannerCreator()
            );

            adapter.registerLinker(
                    CrossBannerViewHolder.CrossBannerItemBean.class,
                    new ViewHolderFactoryLinker(
                            factories,
                            new CrossBannerTypeSelector(checker, factories)
                    )
            );
        }

        /**
         * CrossBannerUiBean rows, which insertCrossBanners creates for groups with several
         * entries, follow the same index rule through an inline provider; each creator gets its
         * own supplier wrapping postListPage.
         */
        public static void registerCrossBannerListHolders(PostListPage postListPage, SmartRecyclerViewBaseAdapterV2 adapter, MultiModeChecker checker) {
            ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories = CollectionsKt.arrayListOf(
                    new SingleCrossBannerListViewHolder.SingleCrossBannerListCreator(
                            new FragmentSupplierOne(postListPage)
                    ),
                    new MultiCrossBannerListViewHolder.Creator(
                            new FragmentSupplierTwo(postListPage)
                    )
            );

            adapter.registerLinker(
                    CrossBannerListViewHolder.CrossBannerUiBean.class,
                    new ViewHolderFactoryLinker(
                            factories,
                            new FactoryProvider() {
                                @Override
                                public final SmartRecyclerViewBaseViewHolder.ViewHolderFactory getFactory() {
                                    return checker.check() ?
                                            factories.get(1) : factories.get(0);
                                }
                            }));
        }

        /**
         * RecUserCardBean rows choose between the Single and Multi author factories; the choice is
         * delegated to ViewHolderSelector, given the checker and this list in that order.
         */
        public static void registerRecAuthorHolders(SmartRecyclerViewBaseAdapterV2 adapter, MultiModeChecker checker) {
            ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> factories = CollectionsKt.arrayListOf(
                    new SingleRecAuthorViewHolder.Factory(),
                    new MultiRecAuthorViewHolder.AuthorViewHolderFactory()
            );
            adapter.registerLinker(
                    SingleRecAuthorViewHolder.RecUserCardBean.class,
                    new ViewHolderFactoryLinker(
                            factories,
                            new ViewHolderSelector(checker, factories)
                    )
            );
        }

        /**
         * Inserts server cross banner groups into the adapter's data source at their 1-based
         * positions, starting at index offset of crossDtosBeans. It returns the index where a
         * later call should resume. Null entries, and entries with a null or empty cross list, are
         * skipped. Each inserted row grows the data source, so later position checks count earlier
         * banners.
         */
        public static int insertCrossBanners(SmartRecyclerViewBaseAdapterV2 adapter, List<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean> crossDtosBeans, TabInfo tabInfo, int offset, int sourceType, String type, String topContentId) {
            LogUtils.debug("IPostListPage", "parseCrossInsertBannerList = " + crossDtosBeans);
            // With nothing to insert, the resume index stays offset.
            if (crossDtosBeans == null || crossDtosBeans.isEmpty()) {
                LogUtils.debug("IPostListPage", "parseCrossInsertBannerList crossDtosBeanList isEmpty");
                return offset;
            }
            int bannerListPos = offset;
            int size = crossDtosBeans.size();
            for (int i = offset; i < size; i++) {
                ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean item = crossDtosBeans.get(i);
                if (item == null) {
                    continue;
                }
                List<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean> crossListBeans = item.getCrossList();
                if (crossListBeans == null) {
                    continue;
                }
                if (crossListBeans.isEmpty()) {
                    LogUtils.debug("SmartRecyclerViewBaseAdapterV2", "parseCrossInsertBannerList crossListDtosBean null");
                    continue;
                }
                LogHelper.logPair(item.getPosition(), adapter.getDataSource().size(), "parseCrossInsertBannerList crossDtosBean pos exceed = ", " adapter.getDataSource().size() = ", "IPostListPage");
                // A group positioned beyond the rows loaded so far stops the loop, and its index i
                // is returned so a later call can resume there. Example: with 10 rows, groups at
                // positions 3 and 15, and offset 0, the first group goes in at index 2, making 11
                // rows; then 15 > 11 returns 1.
                if (item.getPosition() > adapter.getDataSource().size()) {
                    return i;
                }
                // After any insertion the result becomes the list size, so a run that reaches the
                // end reports every group handled; a run that skips every group returns offset
                // unchanged.
                bannerListPos = crossDtosBeans.size();
                LogUtils.debug("IPostListPage", "parseCrossInsertBannerList bannerListPos = " + i);
                // Positions are 1-based; position 0 or below is clamped to index 0 and lands at
                // the top.
                int pos = RangesKt.coerceAtLeast(item.getPosition() - 1, 0);
                if (crossListBeans.size() == 1) {
                    ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean crossListBean = crossListBeans.get(0);
                    adapter.getDataSource().add(pos, new CrossBannerViewHolder.CrossBannerItemBean(tabInfo, item.getPosition(), crossListBean, sourceType, type, topContentId));
                } else {
                    // IntRange(0, 5) is inclusive, so the group is cut to its first six entries,
                    // and the bean itself is changed through setCrossList before being wrapped.
                    if (crossListBeans.size() > 6) {
                        List<ForumMainPageThreadListServerBean.DataBean.CrossListDtosBean.CrossListBean> subList = CollectionsKt.slice(crossListBeans, new IntRange(0, 5));
                        item.setCrossList(subList);
                    }
                    adapter.getDataSource().add(pos, new CrossBannerListViewHolder.CrossBannerUiBean(tabInfo, item, sourceType, type, topContentId));
                }
                adapter.notifyItemInserted(pos);
            }
            return bannerListPos;
        }

        /**
         * Rebuilds every PostViewState row from its own post bean through createPostItem and
         * leaves other rows untouched. i counts all rows, not only posts, so it always equals the
         * row's index. Only set is used during the loop, so the list size never changes while it
         * is iterated.
         */
        public static void refreshPostItems(PostListPage iSupportPostList, SmartRecyclerViewBaseAdapterV2 adapterV2) {
            int i;
            i = 0;
            for (Object item : adapterV2.getDataSource()) {
                if (item instanceof PostViewState) {
                    PostViewState oldState = (PostViewState) item;
                    PostViewState newState = iSupportPostList.createPostItem(oldState.getPost());
                    adapterV2.getDataSource().set(i, newState);
                    adapterV2.notifyItemChanged(i);
                }
                i++;
            }
        }

        /**
         * Replaces the layout manager with a vertical StaggeredGridLayoutManager of spanCount
         * columns. It sets equal side margins and adds a StaggerItemDecoration with the same
         * spacing, then returns that decoration.
         */
        public static StaggerItemDecoration updateRvManager(Context context, HeaderAndFooterRecyclerView recyclerView, int spanCount, boolean applyPadding) {
            int leftMargin;
            // The second argument, 1, is StaggeredGridLayoutManager.VERTICAL.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, 1);
            // Item spacing in pixels is dp5 on tablets and dp4 elsewhere.
            int spaceLine = SystemInfoUtils.isTabletDevice() ? ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp5, context) : ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp4, context);
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            // Margins change only when the layout params support them; otherwise the view keeps
            // its current margins.
            if (marginParams != null) {
                if (applyPadding) {
                    // On a phone the side margin is dp16 minus dp4, about 12dp in pixels; without
                    // padding it is 0.
                    leftMargin = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp16, context) - spaceLine;
                } else {
                    leftMargin = 0;
                }
                marginParams.leftMargin = leftMargin;
                marginParams.rightMargin = leftMargin;
                recyclerView.setLayoutParams(marginParams);
            }

            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            StaggerItemDecoration decoration = new StaggerItemDecoration(applyPadding, spaceLine);
            // The decoration is added, not swapped, so repeated calls stack decorations unless the
            // caller removes the returned one.
            recyclerView.addItemDecoration(decoration);
            return decoration;
        }

    }

    /**
     * Decides on each factory request which holder of a pair to use; in CrossBannerTypeSelector
     * and the inline banner-list provider, true selects index 1, the Multi factory.
     */
    interface MultiModeChecker {
        boolean check();
    }
}
