/*
 * Click listener whose kind picks between reporting a goods click in an AI reply and forwarding a
 * forum goods click. Kind 0 casts data, extra and listener to GoodsItem, Context and
 * AiLlmContentItem and reports with source "1". Any other kind passes them as PostGoodsItemLayout,
 * ForumPostDetailGoodsItemDto and ForumGoodsItemDelegate to handleGoodsClick.
 */
package com.vivo.space.service.customservice.aillm;

import android.content.Context;
import android.view.View;

import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto;
import forum.delegate.ForumGoodsItemDelegate;
import app.forum.widget2.PostGoodsItemLayout;

/**
 * AI模型实现的点击监听
 * AiLlmDualClickListener
 *
 */
public final class AiLlmDualClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                Object param0 = this.data;
                Object param1 = this.extra;
                Object param2 = this.listener;
                // GoodsClickListener reports through the same call with "2", so the last argument
                // is what differs between the two click paths.
                AiLlmUtil.Companion.reportProductClick((GoodsItem)param0, (Context)param1, (AiLlmContentItem)param2, "1");
                break;
            }
            default: {
                Object param0 = this.data;
                Object param1 = this.extra;
                ForumGoodsItemDelegate.handleGoodsClick((PostGoodsItemLayout)param0, (ForumPostDetailGoodsItemDto)param1, (ForumGoodsItemDelegate)this.listener);
                break;
            }
        }
    }

    public AiLlmDualClickListener(Object data, int kind, Object extra, Object listener) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
        this.listener = listener;
    }

    public final int kind;
    public final Object data;
    public final Object extra;
    public final Object listener;
}
