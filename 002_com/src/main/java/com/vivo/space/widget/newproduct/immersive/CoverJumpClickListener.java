/*
 * Handles clicks for two unrelated screens, selected by a type code. One is a new-product cover
 * tap that opens its jump target, posts a refresh event and reports the click. The other is a
 * forum comment reply action.
 */
package com.vivo.space.widget.newproduct.immersive;

import android.view.View;

import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.jsonparser.data.TopNewProductCoverData;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.CommonStartHelper;

import org.greenrobot.eventbus.EventBus;
import forum.delegate.CommentItemDelegate;
import app.report4.AppReporter;
import shop.model.NewProductRefresh;

public final class CoverJumpClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public CoverJumpClickListener(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        Object second = this.second;
        Object first = this.first;
        switch (this.type) {
            // Type 0 expects first to be the cover data and second the before-cover layout, whose
            // context starts the jump.
            case 0:
                TopNewProductCoverData topNewProductCoverData = (TopNewProductCoverData) first;
                LogUtils.debug("TopNewProductBeforeCoverLayout", "item.jumpUrl=" + topNewProductCoverData.getJumpUrl() + " item.jumpType=" + topNewProductCoverData.getJumpType());
                // The jump is started before the refresh event and report, so the page opens even
                // if a later call throws.
                CommonStartHelper.startBannerByType(((TopNewProductBeforeCoverLayout) second).getContext(), topNewProductCoverData.getJumpType(), topNewProductCoverData.getJumpUrl());
                // Subscribers on the default EventBus receive a NewProductRefresh built with 0
                // after each cover jump.
                EventBus.getDefault().post(new NewProductRefresh(0));
                // The appointment status is sent as "1" when isAppointStatus() is true and "0"
                // otherwise, and the cover name is passed twice.
                AppReporter.getInstance().reportRecommendReservationClick(topNewProductCoverData.getRecommendBaseData(), "1", topNewProductCoverData.getName(), "1", topNewProductCoverData.isAppointStatus() ? "1" : "0", topNewProductCoverData.getName());
                return;
            default:
                // Any other type hands the comment delegate and the top reply bean to the
                // delegate's reply action.
                CommentItemDelegate.onReplyAction((CommentItemDelegate) first, (ForumCommentItemBean.TopReplyDtosBean) second);
                return;
        }
    }
}
