/*
 * Click handler with two uses chosen by kind. Kind 0 reports a left-post click for a recommended
 * user's list item and holder. Any other kind treats item as a LivePageCoverageCustomView and
 * holder as a Coupon, and shows that coupon. Wrong object types for the kind throw
 * ClassCastException.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.forum.entity.UserRecommendServerBean;
import com.vivo.space.live.view.LivePageCoverageCustomView;
import live.dto.Coupon;

public final class ForumMultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final Object holder;

    public ForumMultiActionClickListener(int kind, Object item, Object holder) {
        this.kind = kind;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ForumPersonalViewHolder.reportLeftPostClick((UserRecommendServerBean.DataBean.ListBean) item, (ForumPersonalViewHolder) holder);
                return;
            default:
                LivePageCoverageCustomView.showCoupon((LivePageCoverageCustomView) item, (Coupon) holder);
                return;
        }
    }
}
