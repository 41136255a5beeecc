/*
 * Supplies a bare ItemView, built from an activity with a null second argument, as the adapter's
 * fallback row.
 */
package com.vivo.space.adapter;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.widget.itemview.ItemView;

final class DefaultItemView extends ItemView {
    DefaultItemView(FragmentActivity fragmentActivity) {
        super(fragmentActivity, null);
    }
}
