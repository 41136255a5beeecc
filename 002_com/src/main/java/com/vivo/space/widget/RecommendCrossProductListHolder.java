/*
 * Binds a CrossProductListData into a grid RecyclerView. The constructor reads the spacing
 * dimensions, sets up a two-column grid and attaches one RecommendItemDecoration. onBind then
 * picks the column count from the screen width type and the list style, keeping the grid and the
 * decoration in step. It also builds a fresh adapter from the banner list and sets margins,
 * padding and a rounded background based on whether the data is at the bottom and on night mode.
 */
package com.vivo.space.widget;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.DrawableUtil;
import app.screen.ScreenSizeUtil;

import com.evmerel.account.base.passport.R;
import com.vivo.space.adapter.RecommendCrossProductListAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.jsonparser.CrossProductListData;
import com.vivo.space.jsonparser.data.ProductBannerData;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;

import java.util.ArrayList;

public class RecommendCrossProductListHolder extends SmartRecyclerViewBaseViewHolder {
    SpaceRecyclerView recyclerView;
    RecommendItemDecoration itemDecoration;
    GridLayoutManager layoutManager;
    RecommendCrossProductListAdapter adapter;
    int padding = 0;
    int sideMargin = 0;

    public RecommendCrossProductListHolder(@NonNull View itemView) {
        super(itemView);
        // The same dimension also becomes the bottom margin when the data is at the bottom.
        sideMargin = context.getResources().getDimensionPixelOffset(2131165740);
        int  itemDecoration_space = context.getResources().getDimensionPixelOffset(R.dimen.dp8);
        padding = context.getResources().getDimensionPixelOffset(2131166047);
        recyclerView = itemView.findViewById(R.id.item_rec_info_flow_list_layout_recycler);
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        itemDecoration = new RecommendItemDecoration(itemDecoration_space);
        // The decoration is added only when the recycler has none. A recycler that already has one
        // keeps it, so offsets are not stacked twice.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void onBind(int position, Object o) {
        if (o instanceof CrossProductListData) {
            CrossProductListData crossProductListData = (CrossProductListData) o;
            int style = crossProductListData.getStyle();
            // column count depends on the screen width class and, for wide screens, on the list style
            int spanCount;
            // Width types 0 and 1 give 1 and 2 columns whatever the style. Any wider type gives 4
            // columns for style 2 or 4, and 3 for every other style, style 5 included.
            int screenWidthType = ScreenSizeUtil.getScreenTypeOrSmall(context, true);
            switch (screenWidthType) {
                case 0: {
                    spanCount = 1;
                    break;
                }
                case 1: {
                    spanCount = 2;
                    break;
                }
                default: {
                    switch (style) {
                        case 5: {
                            spanCount = 3;
                            break;
                        }
                        case 4:
                        case 2: {
                            spanCount = 4;
                            break;
                        }
                        default: {
                            spanCount = 3;
                            break;
                        }
                    }
                    break;
                }
            }
            // The manager and the decoration change together, so the decoration's column
            // arithmetic matches the grid. With 1 column the decoration adds no side offsets.
            if (layoutManager.getSpanCount() != spanCount) {
                layoutManager.setSpanCount(spanCount);
                itemDecoration.setSpanCount(spanCount);
            }
            ArrayList<ProductBannerData> itemList = crossProductListData.getProductBannerData();
            // A new adapter is built from the data's banner list on every bind.
            adapter = new RecommendCrossProductListAdapter(itemList);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) recyclerView.getLayoutParams();
            // Margins, padding, background and decoration spacing are set only when base data is
            // present. Without it, the layout params and the decoration keep whatever an earlier
            // bind set.
            if (crossProductListData.getRecommendBaseData() != null) {
                layoutParams.setMargins(sideMargin, 0, sideMargin, 0);
                recyclerView.setPadding(padding, 0, padding, 0);
                // A bottom item gets its corner radius from a dimension, and other items get
                // radius 0. The night-mode branch uses a fixed colour resource; the day branch
                // passes white plus the item's background colour.
                if (crossProductListData.isBottom()) {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        LibExtendHelper.setViewNightMode(0, recyclerView);
                        recyclerView.setSpaceBackground(DrawableUtil.createCornerDrawable(context.getResources().getColor(2131099843), 0,
                                context.getResources().getDimensionPixelOffset(2131168740)));
                    } else {
                        recyclerView.setSpaceBackground(DrawableUtil.createColoredCornerDrawable(Color.WHITE, 0,
                                context.getResources().getDimensionPixelOffset(2131168740), crossProductListData.getBackgroundcolor()));
                    }
                } else {
                    if (LibExtendHelper.isContextNightMode(context)) {
                        LibExtendHelper.setViewNightMode(0, recyclerView);
                        recyclerView.setSpaceBackground(DrawableUtil.createCornerDrawable(context.getResources().getColor(2131099843), 0, 0));
                    } else {
                        recyclerView.setSpaceBackground(DrawableUtil.createColoredCornerDrawable(Color.WHITE, 0, 0, crossProductListData.getBackgroundcolor()));
                    }
                }
                // The recycler's side padding also becomes the gap between columns and each item's
                // bottom offset.
                itemDecoration.setSpacing(padding);
                itemDecoration.setBottomOffset(padding);
            }
            // The bottom margin is set on every bind, with or without base data, so it never
            // carries over from a previous bind.
            if (crossProductListData.isBottom()) {
                layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(2131165740);
            } else {
                layoutParams.bottomMargin = 0;
            }
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setAdapter(adapter);

        }
    }
}
