/*
 * Supplies exposure reporting for a horizontal row of recommended users. getExposureList takes the
 * data list straight from a RecyclerViewQuickAdapter, and buildExposureData turns the visible
 * index range into one openid map per user bean found there. Visibility is kept in the inherited
 * paused flag, which the visibility getter and setter invert.
 */
package com.vivo.space.forum.widget;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.component.widget.recycler.report.AbsRecyclerViewExposure;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumRecommendExposure extends AbsRecyclerViewExposure {

    /** The row is on screen for the user: not paused by its page. */
    public final boolean getUserVisible() {
        return !paused;
    }

    /**
     * Paired with getUserVisible through the inherited paused flag, so passing false here makes
     * getUserVisible return false.
     */
    public final void setUserVisible(boolean visible) {
        paused = !visible;
    }

    @Override
    public final String getExposureTag() {
        return "001|023|02|077";
    }

    @Override
    public final List getExposureList(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof RecyclerViewQuickAdapter) {
                return ((RecyclerViewQuickAdapter) adapter).getDataList();
            }
        }
        // Returns null for a null RecyclerView, a missing adapter or any other adapter type.
        return null;
    }

    @Override
    public final List<HashMap<String, String>> buildExposureData(List array, int start, int end) {
        // The range includes both ends. An empty list, a negative start, a start after end, or an
        // end past the last index all give an empty result rather than a clipped one; a list of 5
        // with start 2 and end 5 returns nothing.
        ArrayList<HashMap<String, String>> exposureItems = new ArrayList<>();
        if (array.isEmpty()) {
            return exposureItems;
        }
        if (start < 0 || start > end) {
            return exposureItems;
        }
        if (end >= array.size()) {
            return exposureItems;
        }
        for (int i = start; i <= end; i++) {
            // Entries in the range that are not user beans are skipped, so the result can be
            // shorter than end - start + 1.
            if (array.get(i) instanceof ForumFollowAndFansUserDtoBean) {
                ForumFollowAndFansUserDtoBean item = (ForumFollowAndFansUserDtoBean) array.get(i);
                HashMap<String, String> itemMap = new HashMap<>();
                itemMap.put("openid", String.valueOf(item.getUser().getOpenId()));
                exposureItems.add(itemMap);
            }
        }
        return exposureItems;
    }

    @Override
    public final boolean isRealTime() {
        return true;
    }

    @Override
    public final int getOrientation() {
        // Tells the base class that this list is laid out horizontally.
        return LinearLayout.HORIZONTAL;
    }
}
