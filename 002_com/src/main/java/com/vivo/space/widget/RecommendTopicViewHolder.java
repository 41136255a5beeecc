/*
 * Shows a grid of hot topics inside the row's nested RecyclerView. The constructor sets up a
 * two-column grid and its spacing decoration once. Each bind with a RecommendHotTopicItem adjusts
 * the column count, applies the background colour and installs a new RecommendHotTopicAdapter that
 * carries the listener set through setListener.
 */
package com.vivo.space.widget;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.ic.dm.R;
import com.vivo.space.adapter.RecommendHotTopicAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.normalentity.HotTopicItem;
import com.vivo.space.jsonparser.data.RecommendHotTopicItem;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentHolder;

import java.util.ArrayList;

/**
 * 推荐页话题. <br> 以及对应的ItemView.
 *
 */
public class RecommendTopicViewHolder extends SmartRecyclerViewBaseViewHolder {
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    RecommendItemDecoration itemDecoration;

    private HomePageFragmentHolder listener;

    public RecommendTopicViewHolder(View itemView) {
        super(itemView);

        int paddingOffset = context.getResources().getDimensionPixelOffset(
                R.dimen.dp8);
        recyclerView = (RecyclerView) itemView
                .findViewById(2131299595);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        itemDecoration = new RecommendItemDecoration(paddingOffset);
        // This check keeps a second decoration from being added when the inner list already has
        // one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public final void onBind(int position, Object data) {
        // Any other data is ignored, and the grid keeps what it last showed.
        if (data instanceof RecommendHotTopicItem) {

            // The item's getRowNum value is used as the column count. The decoration gets the same
            // value so its spacing matches the grid.
            if (layoutManager.getSpanCount() != ((RecommendHotTopicItem) data).getRowNum()) {
                layoutManager.setSpanCount(((RecommendHotTopicItem) data).getRowNum());
                itemDecoration.setSpanCount(((RecommendHotTopicItem) data).getRowNum());
            }

            ArrayList<HotTopicItem> bannerData = ((RecommendHotTopicItem) data).getHotTopicItems();
            String backgroundColor = ((RecommendHotTopicItem) data).getBackgroundcolor();
            // White is the fallback: a null or unparsable colour string makes parseColor throw,
            // and the catch keeps white.
            int backgroundColorInt = getContext().getResources().getColor(R.color.white);
            try {
                backgroundColorInt = Color.parseColor(backgroundColor);
            } catch (Exception e) {

            }
            recyclerView.setBackgroundColor(backgroundColorInt);
            // A new adapter is built on every bind and takes the listener current at that moment.
            // setListener must therefore run before binding for the adapter to receive it.
            RecommendHotTopicAdapter adapter = new RecommendHotTopicAdapter(getContext(),
                    bannerData, ((RecommendHotTopicItem) data).getInnerPosition(), listener);
            recyclerView.setAdapter(adapter);
        }
    }

    public final void setListener(HomePageFragmentHolder listener) {
        this.listener = listener;
    }
}
