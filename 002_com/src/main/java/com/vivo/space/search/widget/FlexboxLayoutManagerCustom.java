/*
 * Flexbox layout manager that limits how many lines are laid out. Each time the flex lines are
 * read, lines beyond maxLines are cut from the returned list, and the items left are counted. The
 * count is passed, with the listener's target, to SearchHomeFragment.updateRefreshVisibility.
 */
package com.vivo.space.search.widget;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.vivo.space.branotro.activity.BranotroCallbackAdapter;
import com.vivo.space.search.searchhome.SearchHomeFragment;

import java.util.List;

public class FlexboxLayoutManagerCustom extends FlexboxLayoutManager {
    private int maxLines;
    private int itemCount;
    private BranotroCallbackAdapter listener;

    public FlexboxLayoutManagerCustom(Context context, int maxLines) {
        super(context);
        this.maxLines = maxLines;
    }

    public final void notifyItemCount() {
        if(listener != null) {
            // Re-sends the last count without recomputing it; the listener's target must be a
            // SearchHomeFragment, or the cast throws.
            SearchHomeFragment.updateRefreshVisibility((SearchHomeFragment) listener.target, itemCount);
        }
    }
    
    public final void setListener(BranotroCallbackAdapter listener) {
        this.listener = listener;
    }

    @Override
    public final List<FlexLine> getFlexLinesInternal() {
        itemCount = 0;
        List<FlexLine> lineList = super.getFlexLinesInternal();
        int newSize = lineList.size();
        if (maxLines > 0 && newSize > maxLines) {
            // A maxLines of zero or less keeps every line. Example: with maxLines 2 and lines
            // holding 4, 3 and 2 items, the third line is removed and the count is 7.
            lineList.subList(maxLines, newSize).clear();
        }
        int itemCount = 0;
        for (FlexLine item : lineList) {
            if (item != null) {
                itemCount += item.getItemCount();
            }
        }
        this.itemCount = itemCount;
        if(listener != null) {
            SearchHomeFragment.updateRefreshVisibility((SearchHomeFragment) listener.target, itemCount);
        }
        return lineList;
    }

}
