package com.vivo.space.forum.handler;

import com.vivo.space.common.bean.Author;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.ArrayList;

import app.dimen.ResourceUtils;

/**
 * Adds the author row of a post (PostAuthorEntity, shown by the detail header), filled the way
 * CurrentPostInfo fills it for a list post. A post without author adds nothing.
 */
public final class PostAuthorHandler implements PostDetailHandler {

    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        Author author = dataBean.getAuthor();
        if (author == null) {
            return;
        }
        PostAuthorEntity entity = new PostAuthorEntity(
                author.getAvatar(), author.getBbsName(), dataBean.getTid(), author.getMemberLevelName(), author.getMedalIconUrl(), author.getMedalName(),
                author.getMyMedalWallLinkUrl(), author.getDesignationLink(), author.getMemberLevelIconUrl(),
                author.getHideUserCenter());
        // As in CurrentPostInfo: the zone name holds the open id, the author id the model (or the
        // PC hint for source 3) and the unread count the user type.
        entity.setZoneName(author.getOpenId());
        if (dataBean.getSource() == 3) {
            entity.setAuthorId(ResourceUtils.getString2(R.string.space_forum_pc_hint_souce));
        } else {
            entity.setAuthorId(dataBean.getModel());
        }
        if (dataBean.getAuthorRelate() != null) {
            entity.setFollowStatus(ForumExtend.toFollowStatus(dataBean.getAuthorRelate()));
        } else {
            entity.setFollowStatus(FollowStatus.NO_FOLLOW);
        }
        String designationName = author.getDesignationName();
        if (designationName != null && designationName.length() != 0) {
            entity.setPostTime(designationName);
        }
        entity.setAuthorType(author.getDesignationTypeIcon() != null ? author.getDesignationTypeIcon() : 0);
        entity.setUnreadCount(author.getUserType() != null ? author.getUserType() : 0);
        baseDtos.add(entity);
    }
}
