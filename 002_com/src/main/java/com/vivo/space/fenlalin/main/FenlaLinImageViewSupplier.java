/*
 * Supplies a view from a stored target, with the source picked by the type code. Type 0 builds the
 * icon view through FenlaLinItemViewHolder, and types 1 to 3 look up a child by resource id in a
 * View, a MiddleNewProductNormalContainer or a MultiMediaItemView. The remaining types ask a
 * FenlaLinHotReasonItemViewHolder for its option view. Each invoke repeats the work, because
 * nothing is cached here.
 */
package com.vivo.space.fenlalin.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.space.R;
import com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;
import com.vivo.space.widget.newproduct.middle.MiddleNewProductNormalContainer;

import kotlin.jvm.functions.Function0;

public final class FenlaLinImageViewSupplier implements Function0 {
    // Selects which value this supplier produces
    public final int type;
    public final Object target;

    public FenlaLinImageViewSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return FenlaLinItemViewHolder.createIconView((FenlaLinItemViewHolder) obj);
            case 1:
                // findViewById returns null when the id is absent from the hierarchy, and the cast
                // keeps that null, so the caller gets null rather than an exception.
                return (ImageView) ((View) obj).findViewById(com.vivo.space.forum.R.id.topic_image);
            case 2:
                return (SpaceFrameLayout) ((MiddleNewProductNormalContainer) obj).findViewById(R.id.frament_big_cover_layout);
            case 3:
                // This id comes from the service module's R class, so the MultiMediaItemView
                // layout must contain it.
                return (RelativeLayout) ((MultiMediaItemView) obj).findViewById(com.vivo.space.service.R.id.issues_layout);
            default:
                // Any type from 4 up reaches this branch, so its target must be a
                // FenlaLinHotReasonItemViewHolder.
                return CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder.findOptionView((CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder) obj);
        }
    }
}
