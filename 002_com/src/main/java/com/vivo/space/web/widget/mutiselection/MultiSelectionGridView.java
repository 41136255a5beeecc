package com.vivo.space.web.widget.mutiselection;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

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

    public MultiSelectionGridView(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    public MultiSelectionGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        this.context = paramContext;
        setOnItemClickListener(null);
        Resources localResources = paramContext.getResources();
        DisplayHelper.getInstance();
        int i = DeviceUtils.getScreenWidth();
        setColumnWidth((i - localResources.getDimensionPixelSize(2131167139) - localResources.getDimensionPixelSize(2131167140)) / 3);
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

    public void setAdapter(ListAdapter paramListAdapter) {
        this.adapter = new MultiSelectAdapter(this.context, paramListAdapter, this.key, this.keyType);
        this.adapter.setMultiSelectEnabled(this.multiSelectEnabled);
        super.setAdapter(this.adapter);
    }

    public void setEditable(boolean paramBoolean) {
        this.adapter.setEditable(paramBoolean);
    }

    public void setMode(MultiSelectAble.Mode paramMode) {
        this.adapter.setMode(paramMode);
    }

    public void setMultiSelectEnabled(boolean paramBoolean) {
        this.multiSelectEnabled = paramBoolean;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener paramOnSelectChangeListener) {
        this.adapter.setOnSelectChangeListener(paramOnSelectChangeListener);
    }

    public void setSelectedItems(Iterator<LocalMedia> paramIterator) {
        if (this.adapter != null) {
            this.adapter.setSelectedItems(paramIterator);
        }
    }

    public void setOnItemSelectListener(int paramInt, OnItemSelectListener paramOnItemSelectListener) {
        this.adapter.setOnItemSelectListener(paramInt, paramOnItemSelectListener);
    }

    public void setKey(String paramString, int paramInt) {
        this.key = paramString;
        this.keyType = paramInt;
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
