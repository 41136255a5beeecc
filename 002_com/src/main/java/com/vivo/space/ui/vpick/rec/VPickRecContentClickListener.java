/*
 * Handles a tap on a VPick recommendation card in two steps. It first reports the click with the
 * card's floor position, source id, layout position and content type. It then converts the stored
 * Content into a forum post bean and opens the post detail page, or its default web fallback, from
 * the card's own context.
 */
package com.vivo.space.ui.vpick.rec;

import android.content.Context;
import android.view.View;

import com.vivo.space.common.bean.Content;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.utils.PostThreadType;

import java.util.HashMap;

import app.componentutil.BaseNotificationHelper;
import app.stats.VivoDataReportUtils;

public final class VPickRecContentClickListener implements View.OnClickListener {
    public final VPickStaggerViewBaseDelegate delegate;
    public final VPickRecDto item;
    public final VPickStaggerViewBaseDelegate.ViewHolder holder;
    public final Content content;

    public VPickRecContentClickListener(VPickStaggerViewBaseDelegate delegate, VPickRecDto item, VPickStaggerViewBaseDelegate.ViewHolder holder, Content content) {
        this.delegate = delegate;
        this.item = item;
        this.holder = holder;
        this.content = content;
    }

    @Override
    public final void onClick(View v) {
        // The position is read when the click happens, not when the holder was bound, so it
        // reflects any moves since binding.
        int layoutPosition = holder.getLayoutPosition();
        delegate.getClass();
        HashMap<String, String> map = new HashMap<>();
        map.put("order", String.valueOf(item.getFloorPos()));
        String str = String.valueOf(item.getContent().getSourceId());
        map.put("statId", str);
        map.put("statPos", String.valueOf(layoutPosition));
        // Source 2 reports type "38" and every other source reports "2".
        String str2 = item.getContent().getSource() == 2 ? "38" : "2";
        map.put("type", str2);
        map.put("push_id", BaseNotificationHelper.channelName);
        // The same map is sent under two event ids, one after the other.
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|001|02|077", map);
        VivoDataReportUtils.reportTraceImmediateEvent(1, "017|001|01|077", map);
        // The context comes from the holder's item view, so routing starts from whatever hosts the
        // list.
        Context context = holder.itemView.getContext();
        ForumPostListBean bean = ForumPostUtils.convertContentToPostList(content);
        // isShareMoment ends true only when the thread type is share-moment and the post contains
        // a video. A share-moment post without video passes false.
        boolean isShareMoment = bean.getThreadType() == PostThreadType.SHARE_MOMENT.getTypeValue();
        if (isShareMoment) {
            isShareMoment = bean.isContainsVideo();
        }
        ForumRouterHelper.routePostDetailOrH5Default(
                bean, context, isShareMoment, -1,
                DetailPageSource.PAGE_SOURCE_VPICK.getValue(),
                992);
    }
}
