package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import java.util.ArrayList;

/**
 * One step of the post detail list building: appends the rows it makes from the post to the
 * list that every handler of a {@link PostDetailHandlerChain} shares.
 */
public interface PostDetailHandler {
    void handle(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos);
}
