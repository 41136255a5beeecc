/*
 * Produces one view on each invoke, chosen by type. Type 0 creates the list view via
 * FenlaLinItemViewHolder, and type 1 finds the topic interactions TextView inside a plain View.
 * Any other value finds the horizontal no-product list inside a NewProductCoverHorNoProductLayout.
 */
package com.vivo.space.fenlalin.main;

import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.widget.newproduct.NewProductCoverHorNoProductLayout;

import kotlin.jvm.functions.Function0;

public final class FenlaLinLayoutSupplier implements Function0 {
    // Selects which value this supplier produces
    public final int type;
    public final Object target;

    public FenlaLinLayoutSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return FenlaLinItemViewHolder.createListView((FenlaLinItemViewHolder) obj);
            case 1:
                return (TextView) ((View) obj).findViewById(com.vivo.space.forum.R.id.topic_interactions);
            default:
                // There is no cast here, so any view class registered under that id is accepted
                // and returned as a plain View.
                return ((NewProductCoverHorNoProductLayout) obj).findViewById(R.id.space_cover_product_list_horizontal_noproduct);
        }
    }
}
