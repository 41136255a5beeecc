/*
 * Supplies the list of view holder factories used by the follow fragment's recycler. It starts
 * from the post view holder factories that ForumExtend builds for the fragment and appends six
 * more: recommendations, personal cards, a recommend-user hint, an author change item, an empty
 * first page and tab padding.
 */
package com.vivo.space.forum.activity.fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.widget.ForumChangeAuthorViewHolder;
import com.vivo.space.forum.widget.ForumLinearRecommendViewHolder;
import com.vivo.space.forum.widget.ForumMainTabPaddingViewHolder;
import com.vivo.space.forum.widget.ForumNoFeedsOnFirstPageViewHolder;
import com.vivo.space.forum.widget.ForumPersonalViewHolder;
import com.vivo.space.forum.widget.ForumRecommendUserHintViewHolder;

public final class FollowFragmentItemsSupplier implements Function0<List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory>> {
    public final FollowFragment fragment;

    public FollowFragmentItemsSupplier(FollowFragment followFragment) {
        this.fragment = followFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final List<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> invoke() {
        FollowFragment followFragment = this.fragment;
        // Each invoke builds a fresh list from createPostViewHolderList and extends it in place,
        // so the post factories stay ahead of the appended ones. Only the recommend and personal
        // factories receive the fragment; padding uses the shared HOLDER_TYPE constant instead of
        // a new factory.
        ArrayList<SmartRecyclerViewBaseViewHolder.ViewHolderFactory> arrayListCreatePostViewHolderList = ForumExtend.createPostViewHolderList(followFragment);
        arrayListCreatePostViewHolderList.addAll(CollectionsKt.listOf(new SmartRecyclerViewBaseViewHolder.ViewHolderFactory[]{new ForumLinearRecommendViewHolder.ViewHolderFactory(followFragment), new ForumPersonalViewHolder.PersonalViewHolderCreator(followFragment), new ForumRecommendUserHintViewHolder.HintViewHolderFactory(), new ForumChangeAuthorViewHolder.Factory(), new ForumNoFeedsOnFirstPageViewHolder.NoFeedsCreator(), ForumMainTabPaddingViewHolder.HOLDER_TYPE}));
        return arrayListCreatePostViewHolderList;
    }
}
