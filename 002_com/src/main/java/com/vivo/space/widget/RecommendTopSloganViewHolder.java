/*
 * Positions the top slogan image by setting its top margin and the container's side padding from
 * the screen type and the recommend floor offset, then reapplying the image's layout params. Data
 * of any other type hides the whole row instead.
 */
package com.vivo.space.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.data.RecommendTopSloganItem;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.utils.RecommendFloorInfoUtils;

import app.screen.ScreenSizeUtil;

/**
 * 顶部标语. <br>以及对应的ItemView.
 *
 */
public class RecommendTopSloganViewHolder extends SmartRecyclerViewBaseViewHolder {
    private final View itemView;
    private ConstraintLayout layout;
    private SpaceImageView image;

    public RecommendTopSloganViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        layout = (ConstraintLayout) itemView.findViewById(R.id.layout);
        image = (SpaceImageView) itemView.findViewById(2131298015);
    }

    @Override
    public final void onBind(int position, Object data) {
        if (!(data instanceof RecommendTopSloganItem)) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        int realWidth = ScreenSizeUtil.getRealScreenWidth(context);
        // The cast requires the image's parent to be a ConstraintLayout. The params are edited in
        // place and set again at the end.
        ConstraintLayout.LayoutParams imageLayoutParams = (ConstraintLayout.LayoutParams)
                image.getLayoutParams();
        LogUtils.info("RecommendTopSloganViewHolder", "realWidth " + realWidth);
        int screenType = ScreenSizeUtil.getScreenType(context);
        // Screen types 3 and 2 share the same top margin and differ only in side padding.
        if (screenType == 3 || screenType == 2) {
            if (screenType == 3) {
                imageLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(2131166169);
                layout.setPadding(getContext().getResources().getDimensionPixelSize(2131165667),
                        0, getContext().getResources().getDimensionPixelSize(2131165667), 0);
            } else {
                imageLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(2131166169);
                layout.setPadding(getContext().getResources().getDimensionPixelSize(2131166053),
                        0, getContext().getResources().getDimensionPixelSize(2131166053), 0);
            }
        } else {
            // Other screen types use one top margin when the floor offset is exactly zero and the
            // margin of types 2 and 3 otherwise. They also have their own side padding.
            if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() == 0) {
                imageLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(2131165656);
            }else {
                imageLayoutParams.topMargin = getContext().getResources().getDimensionPixelSize(2131166169);
            }
            layout.setPadding(getContext().getResources().getDimensionPixelSize(2131165766),
                    0, getContext().getResources().getDimensionPixelSize(2131165766), 0);

        }

        // Setting the params again makes the changed margin take effect on the next layout pass.
        image.setLayoutParams(imageLayoutParams);

    }
}
