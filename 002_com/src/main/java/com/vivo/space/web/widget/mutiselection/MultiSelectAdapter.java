package com.vivo.space.web.widget.mutiselection;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import com.vivo.space.func.mediaupload.data.LocalMedia;
import com.vivo.space.widget.web.ImageGridAdapter;

import java.util.Iterator;

/**
 * Wraps the grid's own adapter and puts a check box on each media cell. Picks are kept in a
 * {@link SelectionSet}; a pick past the limit is refused and reported, and in single mode a new
 * pick replaces the old one. Cells that stand for no media (the camera cell) get no box.
 */
public final class MultiSelectAdapter extends BaseAdapter implements MultiSelectionCheckBox.ToggleInterceptor {
    private final Context context;
    private final ListAdapter wrappedAdapter;
    /** The caller's name for this selection and its kind, as handed to the grid by setKey. */
    private final String key;
    private final int keyType;
    private final SelectionSet selection = new SelectionSet();
    private MultiSelectAble.Mode mode = MultiSelectAble.Mode.NORMAL;
    private boolean editable = true;
    private boolean multiSelectEnabled;
    private boolean singleMode;
    private int selectionLimit = -1;
    private SelectionLimitListener limitListener;
    private SelectionChangeListener selectionChangeListener;
    private OnSelectChangeListener selectChangeListener;
    private int itemSelectType;
    private OnItemSelectListener itemSelectListener;
    private AdapterView.OnItemClickListener itemClickListener;

    public MultiSelectAdapter(Context context, ListAdapter wrappedAdapter, String key, int keyType) {
        this.context = context;
        this.wrappedAdapter = wrappedAdapter;
        this.key = key;
        this.keyType = keyType;
    }

    public String getKey() {
        return key;
    }

    public int getKeyType() {
        return keyType;
    }

    @Override
    public int getCount() {
        return wrappedAdapter == null ? 0 : wrappedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrappedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return wrappedAdapter.hasStableIds();
    }

    /**
     * Changes announced by the wrapped adapter (a new cursor) reach the grid too.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.registerDataSetObserver(observer);
        super.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        wrappedAdapter.unregisterDataSetObserver(observer);
        super.unregisterDataSetObserver(observer);
    }

    /** The media of the cell, or LocalMedia.EMPTY for a cell that stands for none. */
    private LocalMedia mediaAt(int position) {
        if (wrappedAdapter instanceof ImageGridAdapter) {
            return ((ImageGridAdapter) wrappedAdapter).getMedia(position);
        }
        Object item = wrappedAdapter.getItem(position);
        return item instanceof LocalMedia ? (LocalMedia) item : LocalMedia.EMPTY;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        LocalMedia media = mediaAt(position);
        if (LocalMedia.EMPTY.equals(media)) {
            View recycled = convertView instanceof MultiSelectItemView ? null : convertView;
            return wrappedAdapter.getView(position, recycled, parent);
        }
        MultiSelectItemView itemView;
        if (convertView instanceof MultiSelectItemView) {
            itemView = (MultiSelectItemView) convertView;
            itemView.setContentView(wrappedAdapter.getView(position, itemView.getContentView(), parent));
        } else {
            itemView = new MultiSelectItemView(context, wrappedAdapter.getView(position, null, parent));
        }
        final CheckBox checkBox = itemView.getCheckBox();
        checkBox.setTag(media);
        // The check state is set before the interceptor, so binding never counts as a pick.
        if (checkBox instanceof MultiSelectionCheckBox) {
            ((MultiSelectionCheckBox) checkBox).setInterceptor(null);
        }
        checkBox.setChecked(selection.contains(media));
        if (checkBox instanceof MultiSelectionCheckBox) {
            ((MultiSelectionCheckBox) checkBox).setInterceptor(this);
        }
        checkBox.setVisibility(mode == MultiSelectAble.Mode.MULTISELECT ? View.VISIBLE : View.GONE);
        checkBox.setEnabled(editable);
        View contentView = itemView.getContentView();
        contentView.setClickable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiSelectEnabled && mode == MultiSelectAble.Mode.MULTISELECT && editable) {
                    checkBox.toggle();
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick((AdapterView<?>) parent, v, position, getItemId(position));
                }
            }
        });
        return itemView;
    }

    /**
     * Asked by a cell's check box before it toggles: true refuses the change. Unpicking always
     * goes through; a pick is refused once the limit is reached (the limit listener hears of it).
     */
    @Override
    public boolean shouldToggle(CheckBox checkBox) {
        Object tag = checkBox.getTag();
        if (!(tag instanceof LocalMedia)) {
            return true;
        }
        LocalMedia media = (LocalMedia) tag;
        boolean picked = selection.contains(media);
        if (!picked) {
            if (singleMode) {
                selection.clear();
            } else if (selectionLimit >= 0 && selection.size() >= selectionLimit) {
                if (limitListener != null) {
                    limitListener.onSelectionLimitReached();
                }
                return true;
            }
        }
        selection.toggle(media);
        onSelectionChanged(media, !picked);
        if (singleMode) {
            notifyDataSetChanged();
        }
        return false;
    }

    private void onSelectionChanged(LocalMedia media, boolean selected) {
        if (itemSelectListener != null && media.getMediaType() == itemSelectType) {
            itemSelectListener.onItemSelected(media, selected);
        }
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(selection);
        }
        if (selectChangeListener != null && selectChangeListener != selectionChangeListener) {
            selectChangeListener.onSelectionChanged(selection);
        }
    }

    public int getSelectedCount() {
        return selection.size();
    }

    public Iterator<LocalMedia> getSelectedItems() {
        return selection.iterator();
    }

    /**
     * Replaces the picks; the listeners hear of the new selection and the cells are redrawn.
     */
    public void setSelectedItems(Iterator<?> items) {
        selection.setAll(items);
        notifySelectionChanged();
        notifyDataSetChanged();
    }

    public void setMode(MultiSelectAble.Mode mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setMultiSelectEnabled(boolean enabled) {
        this.multiSelectEnabled = enabled;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public void setSelectionLimit(int limit, SelectionLimitListener listener) {
        this.selectionLimit = limit;
        this.limitListener = listener;
    }

    public void setSelectionChangeListener(SelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    public void setOnItemSelectListener(int mediaType, OnItemSelectListener listener) {
        this.itemSelectType = mediaType;
        this.itemSelectListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
