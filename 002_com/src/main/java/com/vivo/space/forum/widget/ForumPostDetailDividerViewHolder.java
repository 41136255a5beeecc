/*
 * Binds the dividing-line entity to a holder whose view comes from a layout class rather than a
 * layout resource; binding does nothing because the row shows no data.
 */
package com.vivo.space.forum.widget;

import android.view.View;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.entity.ForumPostDividingLine;

/**
 *  帖子分割区viewholder
 */
public class ForumPostDetailDividerViewHolder extends SmartRecyclerViewBaseViewHolder {

    public static final ViewHolderFactory CREATOR =
            new ViewClassFactory(ForumPostDetailDividerViewHolder.class, ForumPostDetailDividerLayout.class, ForumPostDividingLine.class);

    public ForumPostDetailDividerViewHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(Object object, int position) {

    }

}
