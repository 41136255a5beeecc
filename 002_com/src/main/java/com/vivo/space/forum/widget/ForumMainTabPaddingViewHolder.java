/*
 * View holder for a spacer row: HOLDER_TYPE links this class, the padding layout and PaddingData,
 * and onBind sizes the spacer view from the bound PaddingData.
 */
package com.vivo.space.forum.widget;

import com.vivo.space.forum.R;
import android.view.View;

import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

public class ForumMainTabPaddingViewHolder extends SmartRecyclerViewBaseViewHolder {
    private View paddingView;

    public static final SmartRecyclerViewBaseViewHolder.DefaultFactory HOLDER_TYPE =
            new SmartRecyclerViewBaseViewHolder.DefaultFactory(
                    ForumMainTabPaddingViewHolder.class,
                    R.layout.space_forum_main_tab_padding_view,
                    PaddingData.class);

    public ForumMainTabPaddingViewHolder(View itemView) {
        super(itemView);
        paddingView = itemView.findViewById(R.id.padding);
    }

    @Override
    public void onBind(int position, Object data) {
        PaddingData data1 = (PaddingData) data;
        if (data1 == null) {
            return;
        }
        // A height of zero or less is not applied, so the spacer keeps whatever height its layout
        // params already held.
        if (PaddingData.getPaddingHeight(data1) > 0) {
            paddingView.getLayoutParams().height = PaddingData.getPaddingHeight(data1);
        }
    }

    public static final class PaddingData {
        private int paddingHeight;

        public PaddingData(int height){
            paddingHeight = height;
        }
        /**
         * Static accessor that reads the private height of the given data object.
         */
        static int getPaddingHeight(PaddingData data) {
            return data.paddingHeight;
        }
    }
}
