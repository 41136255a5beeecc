package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.normalentity.AppealEntity;

import java.util.ArrayList;

/**
 * Adds the check-status row (CheckStatusDelegate) of a post that has not passed review: status 3
 * while it is being checked, 2 when the check failed, with the server's reason and appeal data.
 * A passed post (status 1) adds nothing.
 */
public final class PostAntispamHandler implements PostDetailHandler {
    @Override
    public void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        int status = dataBean.getAntispamStatus();
        if (status != 2 && status != 3) {
            return;
        }
        ForumPostDetailServerBean.DataBean.AppealDtoBean appealDto = dataBean.getAppealDtoBean();
        baseDtos.add(new AppealEntity(status, dataBean.getAntispamDesc(), appealDto, false,
                appealDto != null ? String.valueOf(appealDto.getAppealStatus()) : "", 0));
    }
}
