/*
 * Stagger delegate for portrait covers. It inflates the shared stagger item layout and sets the
 * cover's constraint dimension ratio to width 3 by height 4.2 before returning the holder.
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
 * 3:4.2
 */
public final class VPickStaggerRatio34Delegate extends VPickStaggerViewBaseDelegate {
    public VPickStaggerRatio34Delegate(HomePageFragmentCallback homePageFragmentCallback) {
        super(homePageFragmentCallback);
    }

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.space_vpick_rec_stagger_item, parent, false);
        ImageView ivCover = view.findViewById(R.id.iv_cover);
        // The cast needs iv_cover's parent to be a ConstraintLayout. The ratio is set before the
        // first layout pass, so no extra requestLayout is needed. With a 300 px wide column the
        // cover becomes 420 px tall.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivCover.getLayoutParams();
        layoutParams.dimensionRatio = "3:4.2";
        return new ViewHolder(view);
    }
}
