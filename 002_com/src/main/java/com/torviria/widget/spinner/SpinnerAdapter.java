/*
 * Binds a list of values to VSpinner's popup rows. getView inflates or reuses a row, sets its text
 * through the converter or String.valueOf, and marks the selected row. VSpinner writes
 * selectionMode and selectedPosition straight into these fields, so a change shows only when rows
 * are next bound.
 */
package com.torviria.widget.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torviria.resmap.bridge.ContextBridge;

import java.util.List;

import spinner.SpannableConverter;

/**
 * The rows of a VSpinner's popup list: one row a value, shown through the converter, with a tick on
 * the selected row when the selection mode is not 0.
 */
public class SpinnerAdapter<T> extends BaseAdapter {
    final ContextBridge contextBridge;
    final Context context;
    final List<T> mOriginalValues;
    final int resource;
    final SpannableConverter converter;
    /**
     * 0 turns selection marking off; VSpinner.G sets it to 1.
     */
    int selectionMode;
    /**
     * -1 matches no row, so nothing is marked until a position is set, as VSpinner.I does with 0.
     */
    int selectedPosition = -1;

    public SpinnerAdapter(ContextBridge contextBridge, Context context, List<T> mOriginalValues, int resource, SpannableConverter converter) {
        this.contextBridge = contextBridge;
        this.context = context;
        this.mOriginalValues = mOriginalValues;
        this.resource = resource;
        this.converter = converter;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the popup gets no rows.
        return mOriginalValues == null ? 0 : mOriginalValues.size();
    }

    @Override
    public Object getItem(int position) {
        return mOriginalValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The layout ID goes through the bridge's mapping before inflating; a recycled
            // convertView skips this.
            view = LayoutInflater.from(context).inflate(contextBridge.getResMapId(resource), parent, false);
        }
        Object item = getItem(position);
        TextView text = view.findViewById(R.id.list_popup_item);
        text.setText(converter != null ? converter.toSpannable(item) : String.valueOf(item));
        // With selectionMode 1 and selectedPosition 2, only row 2 is selected and shows its tick.
        boolean selected = selectionMode != 0 && position == selectedPosition;
        text.setSelected(selected);
        View tick = view.findViewById(R.id.list_popup_item_tick);
        // Layouts without a tick view still bind.
        if (tick != null) {
            tick.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        boolean enabled = isEnabled(position);
        view.setEnabled(enabled);
        // A fresh delegate on each bind keeps a recycled row reporting its current position and
        // enabled state.
        view.setAccessibilityDelegate(new SpinnerAccessibilityDelegate(this, position, enabled));
        return view;
    }
}
