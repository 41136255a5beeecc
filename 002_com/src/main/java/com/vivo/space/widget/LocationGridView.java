/*
 * Grid measured to the full height of its content, for use inside a scrolling parent.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LocationGridView extends GridView {
    
    public LocationGridView(Context context, AttributeSet att) {
        super(context, att);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets every row be measured; shifting by two keeps it within
        // MeasureSpec's size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
}
