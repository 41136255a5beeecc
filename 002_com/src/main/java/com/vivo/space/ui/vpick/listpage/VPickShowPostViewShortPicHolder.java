/*
 * Provides a post-list holder that keeps the base holder's binding and only sizes the cover image:
 * a fixed dimension at first, later three quarters of each requested height.
 */
package com.vivo.space.ui.vpick.listpage;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.space.R;
import com.vivo.space.ui.vpick.dataparser.VPickShowPostListBaseBean;

public class VPickShowPostViewShortPicHolder extends VPickShowPostListBaseViewHolder {
    public VPickShowPostViewShortPicHolder(View view) {
        super(view);
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        params.height = resources.getDimensionPixelOffset(R.dimen.dp102);
    }

    public static final class ShortPicHolderType extends VPickShowPostListBaseBean {
    }

    public static final DefaultFactory holderType = new DefaultFactory(VPickShowPostViewShortPicHolder.class, 2131494059, ShortPicHolderType.class);

    @Override
    protected final void setImageHeight(int height) {
        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // Multiplies before dividing, so integer truncation happens once: 400 gives 1200/4 = 300,
        // and 401 gives 1203/4 = 300.
        params.height = height * 3 / 4;
    }
}
