/*
 * A post list card with a taller cover: the constructor sets the cover height from a fixed
 * dimension, and setImageHeight sets it to four thirds of the value it receives.
 */
package com.vivo.space.ui.vpick.listpage;

import android.view.View;

import com.vivo.space.R;
import com.vivo.space.core.widget.recyclerview.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;

public class VPickShowPostLongPicViewHolder extends VPickShowPostListBaseViewHolder {
    public VPickShowPostLongPicViewHolder(View itemView) {
        super(itemView);
        coverImage.getLayoutParams().height = resources.
                getDimensionPixelOffset(R.dimen.vpick_show_post_list_long_cover_height);
    }

    public static final class LongPicBeanType extends VPickShowPostListBaseBean {
    }

    /**
     * Pairs this holder with LongPicBeanType data and the shared post card layout.
     */
    public static final SmartRecyclerViewBaseViewHolder.DefaultFactory TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultFactory(VPickShowPostLongPicViewHolder.class,
                    R.layout.space_lib_vpick_show_post_list_item, VPickShowPostLongPicViewHolder.LongPicBeanType.class);


    @Override
    protected final void setImageHeight(int pos) {
        // The integer math truncates: 300 gives 400 and 100 gives 133.
        coverImage.getLayoutParams().height = pos * 4 / 3;
    }
}
