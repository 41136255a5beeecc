/*
 * Adds the post's body-text item, carrying the detail, title, tid and any mentioned users. The
 * item is added when the detail is non-empty or there are mentioned users; otherwise it is added
 * only if the title is non-empty.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.AtUsersEntity;
import com.vivo.space.forum.utils.ForumExtend;

import java.util.ArrayList;

public final class PostDetailTextHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        AtUsersEntity atUsersEntity = new AtUsersEntity(dataBean.getDetail());
        atUsersEntity.setExtraInfo(dataBean.getTitle());
        atUsersEntity.setUniqueId(dataBean.getTid());
        boolean z = dataBean.getAtUsers() != null && !dataBean.getAtUsers().isEmpty();
        if (z) {
            atUsersEntity.setAtUsers(ForumExtend.toAtUserMap(dataBean.getAtUsers()));
        }
        String detail = dataBean.getDetail();
        boolean isEmpty;
        // isEmpty is true only when the detail is null or empty and there are no mentioned users.
        // For example, an empty detail with one at-user still adds the item, while an empty
        // detail, no at-users and an empty title add nothing.
        if (!(detail == null || detail.length() == 0) || z) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (isEmpty) {
            String title = dataBean.getTitle();
            if (title != null && title.length() != 0) {
                baseDtos.add(atUsersEntity);
            }
            return;
        }
        baseDtos.add(atUsersEntity);
    }
}
