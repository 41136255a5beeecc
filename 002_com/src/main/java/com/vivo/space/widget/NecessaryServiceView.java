/*
 * Lays out up to four NecessaryServiceItemView cells separated by three Space dividers and binds
 * them from a NecessaryServiceData list. onFinishInflate collects the cells and dividers in layout
 * order. bind hands each of the first four ServiceItems and the click listener to its cell, then
 * hides every cell beyond the list together with the divider just before it.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Space;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.NecessaryServiceData;
import com.vivo.space.jsonparser.data.ServiceItem;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用服务
 */
public class NecessaryServiceView extends ItemView {
    /**
     * Four cells; entry i of the service list goes to cell i.
     */
    private List itemViews;
    /**
     * Three dividers; divider i-1 is hidden together with cell i.
     */
    private List dividerViews;

    public NecessaryServiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(2131034474);
    }

    public NecessaryServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NecessaryServiceView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemViews = new ArrayList();
        itemViews.add((NecessaryServiceItemView) findViewById(R.id.necessary_service_item_1));
        itemViews.add((NecessaryServiceItemView) findViewById(R.id.necessary_service_item_2));
        itemViews.add((NecessaryServiceItemView) findViewById(R.id.necessary_service_item_3));
        itemViews.add((NecessaryServiceItemView) findViewById(R.id.necessary_service_item_4));
        
        dividerViews = new ArrayList();
        dividerViews.add((Space) findViewById(R.id.necessary_service_divider_1));
        dividerViews.add((Space) findViewById(R.id.necessary_service_divider_2));
        dividerViews.add((Space) findViewById(R.id.necessary_service_divider_3));
    }

    @Override
    public final void bind(Item item, int position, boolean summary, ItemCallback itemCallback) {
        // Unlike the grid view, super.bind runs before the type check, so it receives any item,
        // including null.
        super.bind(item, position, summary, itemCallback);
        if (item == null || !(item instanceof NecessaryServiceData)) {
            return;
        }

        NecessaryServiceData serviceData = (NecessaryServiceData)item;
        List srvData = serviceData.getNecessaryServiceList();
        // The cast is unchecked, so the callback must implement ItemClickListener2.
        ItemClickListener2 listener = (ItemClickListener2) itemCallback;

        // A null or empty list leaves all cells as they were last bound.
        if (srvData != null && srvData.size() > 0) {
            int count = srvData.size();
            
            // Entries beyond the fourth are not shown; for six entries only the first four are
            // bound.
            int realDisplayCount = Math.min(count, 4);
            for (int i = 0; i < realDisplayCount; i++) {
                ServiceItem sItem = (ServiceItem) srvData.get(i);
                NecessaryServiceItemView serviceItemView = (NecessaryServiceItemView) itemViews.get(i);
                serviceItemView.bind(sItem, listener);
            }

            // For example, with two entries, cells 2 and 3 are hidden along with dividers 1 and 2,
            // leaving divider 0 between the two visible cells. With four or more entries nothing
            // is hidden.
            for (int i = count; i < 4; i++) {
                NecessaryServiceItemView serviceItemView = (NecessaryServiceItemView) itemViews.get(i);
                serviceItemView.setVisibility(View.GONE);
                if (i - 1 < dividerViews.size()) {
                    ((Space)dividerViews.get(i - 1)).setVisibility(View.GONE);
                }
            }
        }
        
    }
}
