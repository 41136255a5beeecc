/*
 * Provides a post-list holder that keeps the base holder's binding and changes only the cover
 * image height: a fixed dimension at construction, then the height passed to setImageHeight.
 */
package com.vivo.space.ui.vpick.listpage;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;

public class VPickShowPostSquarePicViewHolder extends VPickShowPostListBaseViewHolder {
    public VPickShowPostSquarePicViewHolder(View view) {
        super(view);
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.height = resources.getDimensionPixelOffset(R.dimen.dp14_5);
    }

    public static final class SquarePicHolderType extends VPickShowPostListBaseBean {
    }

    public static final DefaultFactory holderType = new DefaultFactory(VPickShowPostSquarePicViewHolder.class,
            2131494059, SquarePicHolderType.class);

    /**
     * Writes the given height into the cover's existing layout params unchanged, with no scaling.
     */
    @Override
    protected final void setImageHeight(int height) {
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.height = height;
    }
}
