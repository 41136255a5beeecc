/*
 * An index bar whose popup toast gets its text size, color and background from resources, and
 * whose index entries are the keys of a grouped address map.
 */
package com.torviria.widget.address.dialog;

import com.torviria.widget.address.R;
import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.widget.components.indexbar.VToastThumb;

import java.util.ArrayList;
import java.util.List;

import app.index.IndexItem;
import toast.ToastBackground;

public class VAddressIndex extends VToastThumb {

    public VAddressIndex(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size, color and background are applied to the parent's toast text view.
        setToastTextSize(getContext().getResources().getDimension(R.dimen.vigour_address_index_toast_text_size));
        TextView mTextToastEnterToView = getToastTextView();
        mTextToastEnterToView.setTextColor(getContext().getResources().getColor(R.color.vigour_address_bg));
        mTextToastEnterToView.setBackground(ToastBackground.create(getContext()));
    }

    public final void updateIndexes(ArrayMap<String, List<IndexItem>> groupList) {
        // Entries follow the map's key iteration order, and a null map passes null through.
        // requestLayout then asks for a fresh measure with the new entries.
        setContents(groupList == null ? null : new ArrayList<>(groupList.keySet()));
        // The toast background is rebuilt on each update, not only at construction.
        getToastTextView().setBackground(ToastBackground.create(getContext()));
        requestLayout();
    }
}
