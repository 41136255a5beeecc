/*
 * Keeps the post currently shown in one static field and derives view data from it: an author
 * header entity, an interaction bar DTO and the allow-comment value. Callers must set the post
 * first with setCurrentPost. Every getter reads that single shared field, so the last caller to
 * set it wins. Until a post is set, the getters return null or the default value.
 */
package com.vivo.space.forum.utils;

import com.vivo.space.forum.R;
import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout;
import com.vivo.space.forum.normalentity.PostAuthorEntity;

import app.dimen.ResourceUtils;

public final class CurrentPostInfo {
    private static ForumPostListBean currentPost;

    /**
     * Returns null when there is no current post or when the post has no author.
     */
    public static PostAuthorEntity getAuthorInfo() {
        if (currentPost != null) {
            Author author = currentPost.getAuthor();
            if (author != null) {
                author.getMemberLevelH5Url();
                author.getMemberLevelDeepLinkUrl();
                PostAuthorEntity entity = new PostAuthorEntity(
                        author.getAvatar(), author.getBbsName(), currentPost.getTid(), author.getMemberLevelName(), author.getMedalIconUrl(), author.getMedalName(),
                        author.getMyMedalWallLinkUrl(), author.getDesignationLink(), author.getMemberLevelIconUrl(),
                        author.getHideUserCenter());
                // Several entity fields carry other values: the zone name holds the open id, the
                // author id holds a source label or the model, the post time holds the designation
                // name, the author type holds the designation icon and the unread count holds the
                // user type.
                entity.setZoneName(author.getOpenId());
                // Source 3 shows a fixed string resource in place of the device model.
                if (currentPost.getSource() == 3) {
                    entity.setAuthorId(ResourceUtils.getString2(R.string.space_forum_pc_hint_souce));
                } else {
                    entity.setAuthorId(currentPost.getModel());
                }
                // A null relation counts as not followed.
                if (currentPost.getAuthorRelate() != null) {
                    entity.setFollowStatus(ForumExtend.toFollowStatus(currentPost.getAuthorRelate()));
                } else {
                    entity.setFollowStatus(FollowStatus.NO_FOLLOW);
                }
                String designationName = author.getDesignationName();
                // A null or empty designation name leaves the post time as the constructor set it.
                if (designationName != null && designationName.length() != 0) {
                    entity.setPostTime(author.getDesignationName());
                }
                // Null boxed values become 0 here instead of failing when they are unboxed.
                entity.setAuthorType(author.getDesignationTypeIcon() != null ? author.getDesignationTypeIcon() : 0);
                entity.setUnreadCount(author.getUserType() != null ? author.getUserType() : 0);
                return entity;
            }
        }
        return null;
    }

    public static VerticalInteractionBottomLayout.InteractionDto getInteractionInfo() {
        VerticalInteractionBottomLayout.InteractionDto interactionDto = null;
        if (currentPost != null) {
            // Built fresh on each call from the current post's like, comment and favorite counts
            // and flags; the remaining arguments are constants.
            interactionDto = new VerticalInteractionBottomLayout.InteractionDto(
                    currentPost.getLikes(), currentPost.getComments(), currentPost.getTid(), currentPost.isMyLike(), 2,
                    false, false, null, true,
                    currentPost.isMyFavorite(), currentPost.getFavorites(), false);
        }
        return interactionDto;
    }

    public static int getAllowComment() {
        // With no current post, the value defaults to 1.
        return currentPost != null ? currentPost.getAllowComment() : 1;
    }

    public static ForumPostListBean getPostData() {
        return currentPost;
    }

    public static void setCurrentPost(ForumPostListBean forumPostListBean) {
        currentPost = forumPostListBean;
    }
}
