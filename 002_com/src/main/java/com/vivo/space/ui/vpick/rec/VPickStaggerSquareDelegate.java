/*
 * Stagger delegate for square covers. It inflates the shared stagger item layout and sets the
 * cover's constraint dimension ratio to 1:1 before returning the holder.
 */
package com.vivo.space.ui.vpick.rec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentCallback;

/**
 * 1：1
 */
public final class VPickStaggerSquareDelegate extends VPickStaggerViewBaseDelegate {
    public VPickStaggerSquareDelegate(HomePageFragmentCallback homePageFragmentCallback) {
        super(homePageFragmentCallback);
    }

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.space_vpick_rec_stagger_item, parent, false);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        // The cast needs iv_cover's parent to be a ConstraintLayout. The height then always equals
        // the width, so a 360 px wide column gives a 360 px tall cover.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
        layoutParams.dimensionRatio = "1:1";
        return new ViewHolder(view);
    }
}
