/*
 * Maps a type code to one requested view or action on the stored target. Type 0 creates the title
 * view via FenlaLinItemViewHolder, and types 2 to 4 look up children by id in a View, a
 * MiddleNewProductNormalContainer or a MultiMediaItemView. The default asks a
 * FenlaLinHotReasonItemViewHolder for its tips view.
 */
package com.vivo.space.fenlalin.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.fenlalin.viewholder.CheckResultBasicStyleDelegate;
import com.vivo.space.forum.utils.ForumImagePreviewFragment;
import com.vivo.space.lib.widget.torviria.SpaceFrameLayout;
import com.vivo.space.service.widget.customservice.MultiMediaItemView;
import com.vivo.space.widget.newproduct.middle.MiddleNewProductNormalContainer;

import kotlin.jvm.functions.Function0;

public final class FenlaLinViewSupplier implements Function0 {
    // Selects which value this supplier produces
    public final int type;
    public final Object target;

    public FenlaLinViewSupplier(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                return FenlaLinItemViewHolder.createTitleView((FenlaLinItemViewHolder) obj);
            case 1:
                // Type 1 runs preloadOriginal on the fragment for its side effect and yields null,
                // so a caller must not expect a view from this type.
                ForumImagePreviewFragment.preloadOriginal((ForumImagePreviewFragment) obj);
                return null;
            case 2:
                return (TextView) ((View) obj).findViewById(com.vivo.space.forum.R.id.topic_name);
            case 3:
                return (SpaceFrameLayout) ((MiddleNewProductNormalContainer) obj).findViewById(R.id.new_product_list_title);
            case 4:
                // The id is resolved from the service module's R class, so the MultiMediaItemView
                // layout must contain it, or null comes back.
                return (LinearLayout) ((MultiMediaItemView) obj).findViewById(com.vivo.space.service.R.id.download_container);
            default:
                // Types 5 and above land here and need a FenlaLinHotReasonItemViewHolder target.
                return CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder.findTipsView((CheckResultBasicStyleDelegate.FenlaLinHotReasonItemViewHolder) obj);
        }
    }
}
