/*
 * Holds an ordered list of post-detail handlers and runs each in turn on the same post data and
 * the same shared output list, so the order in which handlers are added decides the order of the
 * resulting items.
 */
package com.vivo.space.forum.handler;

import com.vivo.space.forum.entity.ForumPostDetailServerBean;

import java.util.ArrayList;
import java.util.Iterator;

public final class PostDetailHandlerChain {
    private final ArrayList handlers = new ArrayList();

    public final void addHandlers(ArrayList handler) {
        handlers.addAll(handler);
    }

    /**
     * Each element is cast to PostDetailHandler here, so a non-handler added through addHandlers
     * fails with a ClassCastException at dispatch time.
     */
    public final void dispatch(ForumPostDetailServerBean.DataBean dataBean, ArrayList<Object> baseDtos) {
        final Iterator iterator = handlers.iterator();
        while (iterator.hasNext()) {
            ((PostDetailHandler) iterator.next()).handle(dataBean, baseDtos);
        }
    }
}
