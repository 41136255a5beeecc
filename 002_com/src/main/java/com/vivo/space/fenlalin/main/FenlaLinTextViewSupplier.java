/*
 * Supplies a text-bearing view per type. Type 0 creates the description view via
 * FenlaLinItemViewHolder, and 1 finds the topic threads TextView in a View. Any other value builds
 * the bag content through ShoppingBagFragment.
 */
package com.vivo.space.fenlalin.main;

import com.vivo.space.forum.R;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.live.fragment.ShoppingBagFragment;

import kotlin.jvm.functions.Function0;

public final class FenlaLinTextViewSupplier implements Function0 {
    // Selects which value this supplier produces
    public final int type;
    public final Object target;

    public FenlaLinTextViewSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return FenlaLinItemViewHolder.createDescView((FenlaLinItemViewHolder) obj);
            case 1:
                // R here is the forum module's class imported at the top, so the View must come
                // from a layout that defines this id.
                return (TextView) ((View) obj).findViewById(R.id.topic_threads);
            default:
                return ShoppingBagFragment.createBagContent((ShoppingBagFragment) obj);
        }
    }
}
