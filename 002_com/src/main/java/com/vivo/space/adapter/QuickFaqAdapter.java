/*
 * Shows each FaqItem's title and marks the row at selectedPosition as selected; moving the
 * selection redraws every row.
 */
package com.vivo.space.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vivo.space.feedback.R;
import com.vivo.space.jsonparser.data.FaqItem;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseListAdapter;
import adapter.ViewHolder;

/**
 * Rows of a feedback module's frequent questions, one of which is picked (shown selected). The
 * last row is "another question".
 */
public final class QuickFaqAdapter extends BaseListAdapter<FaqItem> {
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public QuickFaqAdapter(ArrayList items, Context context, int layoutRes) {
        super(context, items, layoutRes);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * There is no range check, so a position outside the list, such as -1, leaves no row selected.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void bindView(ViewHolder holder, int pos, List<FaqItem> items) {
        ((TextView) holder.getChildView(R.id.question_title)).setText(items.get(pos).title);
        holder.getItemView().setSelected(pos == selectedPosition);
    }
}
