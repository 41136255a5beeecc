/*
 * A picture grid that wraps whatever adapter it is given in a MultiSelectAdapter, then forwards
 * selection settings, listeners and queries to that wrapper. Key, key type and the multi-select
 * flag are copied into the wrapper only when setAdapter runs, so they must be set before it.
 * Several forwarding methods do nothing when there is no adapter. setEditable, setMode,
 * setOnSelectChangeListener, setOnItemSelectListener and getSelectedItems call it directly and so
 * need setAdapter to have run first.
 */
package com.vivo.space.web.widget.mutiselection;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.vivo.space.R;
import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.core.utils.display.DisplayHelper;
import com.vivo.space.lib.utils.DeviceUtils;

import java.util.Iterator;

public class MultiSelectionGridView extends GridView {
    private MultiSelectAdapter adapter;
    private Context context;
    private String key;
    private int keyType;
    private boolean multiSelectEnabled = false;

    public MultiSelectionGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSelectionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOnItemClickListener(null);
        Resources resources = context.getResources();
        DisplayHelper.getInstance();
        int i = DeviceUtils.getScreenWidth();
        // Column width is the screen width minus two dimension resources, split three ways. For
        // example, 1080 px less 60 and 30 leaves 990, so each column is 330 px.
        setColumnWidth((i - resources.getDimensionPixelSize(R.dimen.new_product_state_layout_height) - resources.getDimensionPixelSize(R.dimen.new_product_state_subtitle_drawpadding)) / 3);
    }

    public int getSelectedCount() {
        if (this.adapter != null) {
            return this.adapter.getSelectedCount();
        }
        return 0;
    }

    public Iterator<LocalMedia> getSelectedItems() {
        return this.adapter.getSelectedItems();
    }

    public void setAdapter(ListAdapter wrappedAdapter) {
        // Each call builds a fresh wrapper, so selection state and listeners given to an earlier
        // wrapper are not carried over and must be set again.
        this.adapter = new MultiSelectAdapter(this.context, wrappedAdapter, this.key, this.keyType);
        this.adapter.setMultiSelectEnabled(this.multiSelectEnabled);
        super.setAdapter(this.adapter);
    }

    public void setEditable(boolean editable) {
        this.adapter.setEditable(editable);
    }

    public void setMode(MultiSelectAble.Mode mode) {
        this.adapter.setMode(mode);
    }

    public void setMultiSelectEnabled(boolean multiSelectEnabled) {
        // Only stored; the flag reaches an adapter at the next setAdapter call, not the current
        // one.
        this.multiSelectEnabled = multiSelectEnabled;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.adapter.setOnSelectChangeListener(listener);
    }

    public void setSelectedItems(Iterator<LocalMedia> items) {
        if (this.adapter != null) {
            this.adapter.setSelectedItems(items);
        }
    }

    public void setOnItemSelectListener(int mediaType, OnItemSelectListener listener) {
        this.adapter.setOnItemSelectListener(mediaType, listener);
    }

    public void setKey(String key, int keyType) {
        this.key = key;
        this.keyType = keyType;
    }

    public void setSelectionChangeListener(SelectionChangeListener listener) {
        if (this.adapter != null) {
            this.adapter.setSelectionChangeListener(listener);
        }
    }

    /**
     * At most limit media can be picked; a further pick is refused and the listener told.
     */
    public void setSelectionLimit(int limit, SelectionLimitListener listener) {
        // Without an adapter the limit and listener are dropped, not kept for a later setAdapter.
        if (this.adapter != null) {
            this.adapter.setSelectionLimit(limit, listener);
        }
    }

    /**
     * Opened from a web page, the grid picks one media at a time: a new pick replaces the old.
     */
    public void setFromWebView(boolean fromWebView) {
        if (this.adapter != null) {
            this.adapter.setSingleMode(fromWebView);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        if (this.adapter != null) {
            this.adapter.setOnItemClickListener(onItemClickListener);
        }

    }
}
