/*
 * Returns a child view of the target on each invoke, selected by type. Type 0 creates the arrow
 * view through FenlaLinItemViewHolder, 1 finds the topic top image in a View, and 2 finds the
 * all-products title frame in a MiddleNewProductNormalContainer. Other values find the question
 * RecyclerView in a MultiMediaItemView.
 */
package com.vivo.space.fenlalin.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;
import com.vivo.space.widget.newproduct.middle.MiddleNewProductNormalContainer;

import kotlin.jvm.functions.Function0;

public final class FenlaLinRecyclerViewSupplier implements Function0 {
    // Selects which value this supplier produces
    public final int type;
    public final Object target;

    public FenlaLinRecyclerViewSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return FenlaLinItemViewHolder.createArrowView((FenlaLinItemViewHolder) obj);
            case 1:
                return (ImageView) ((View) obj).findViewById(com.vivo.space.forum.R.id.topic_top_iv);
            case 2:
                return (SpaceFrameLayout) ((MiddleNewProductNormalContainer) obj).findViewById(R.id.all_product_list_title);
            default:
                // Every type from 3 up reaches this branch, so the target must be a
                // MultiMediaItemView, and a missing id yields null.
                return (RecyclerView) ((MultiMediaItemView) obj).findViewById(com.vivo.space.service.R.id.question_recyclerView);
        }
    }
}
