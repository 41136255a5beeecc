/*
 * Stagger delegate chosen at large font levels. It inflates its own layout and, unlike the ratio
 * delegates, leaves the cover proportions to that layout file.
 */
package com.vivo.space.ui.vpick.rec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentCallback;

public final class VPickStaggerDefaultDelegate extends VPickStaggerViewBaseDelegate {
    public VPickStaggerDefaultDelegate(HomePageFragmentCallback homePageFragmentCallback) {
        super(homePageFragmentCallback);
    }

    @Override
    public final ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.space_lib_ui_normal_vpick_questionnaire_video_controller, parent, false);
        return new ViewHolder(view);
    }
}
