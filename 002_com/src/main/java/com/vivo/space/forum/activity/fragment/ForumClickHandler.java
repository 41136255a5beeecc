/*
 * Click listener holding two untyped objects whose meaning depends on kind. Kind 0 switches the
 * message center comment fragment to its get page using a view. Kind 1 jumps to a zone banner's
 * target and then calls trackFirstBind on the holder. Any other kind forwards a live banner click
 * to the coverage view.
 */
package com.vivo.space.forum.activity.fragment;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.entity.ForumZoneDto;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.widget.ForumNewZoneDetailBannerListViewHolder;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import live.dto.Banner;

public final class ForumClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ForumClickHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ForumMessageCenterCommentFragment.switchToGetPage((ForumMessageCenterCommentFragment) this.first, (View) this.second);
                return;
            case 1:
                // For kind 1, first is the banner and second is its list view holder, and the
                // holder supplies the Context for the jump.
                ForumZoneDto.ForumBanner forumBanner = (ForumZoneDto.ForumBanner) this.first;
                int type = forumBanner.getType();
                ForumNewZoneDetailBannerListViewHolder forumNewZoneDetailBannerListViewHolder = (ForumNewZoneDetailBannerListViewHolder) this.second;
                Context context = forumNewZoneDetailBannerListViewHolder.getContext();
                String contentId = forumBanner.getContentId();
                // A null content id is passed as an empty string, so handleZoneBannerJump never
                // receives null for it. trackFirstBind runs only after the jump call returns.
                ForumExtend.handleZoneBannerJump(type, context, contentId == null ? "" : contentId, forumBanner.getLinkTypeDto(), forumBanner.getTopicThreadType());
                ForumNewZoneDetailBannerListViewHolder.trackFirstBind(forumNewZoneDetailBannerListViewHolder);
                return;
            default:
                // The argument order flips here: second is the view and first is the banner.
                LivePageCoverageCustomView.onBannerClick2((LivePageCoverageCustomView) this.second, (Banner) this.first);
                return;
        }
    }
}
