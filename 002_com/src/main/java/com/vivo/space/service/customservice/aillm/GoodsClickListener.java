/*
 * Reports a tap on one goods entry in an AI answer. The GoodsItem at index in items goes to
 * reportProductClick with source "2".
 */
package com.vivo.space.service.customservice.aillm;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * AI模型实现的点击监听
 * GoodsClickListener
 */
public final class GoodsClickListener implements View.OnClickListener {

    public final List items;
    public final int index;
    public final Context context;
    public final AiLlmContentItem contentItem;

    /**
     * clickGoodsAction
     */
    @Override
    public final void onClick(View view) {
        // The list is read at click time, so it must still hold a GoodsItem at index then; a
        // shorter list throws IndexOutOfBoundsException.
        AiLlmUtil.Companion.reportProductClick(
                (GoodsItem) this.items.get(this.index), this.context, this.contentItem, "2");
    }

    public GoodsClickListener(int index, Context context, AiLlmContentItem contentItem, List items) {
        this.items = items;
        this.index = index;
        this.context = context;
        this.contentItem = contentItem;
    }

}
