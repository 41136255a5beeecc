/*
 * Sets up the accessibility node for one spinner list row. The row is marked selected only when
 * the adapter is in a selection mode and the adapter's selected position equals this row. The
 * node's enabled state is the flag captured at construction.
 */
package com.torviria.widget.spinner;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.multidex.b_2;

final class SpinnerAccessibilityDelegate extends View.AccessibilityDelegate {
    final SpinnerAdapter adapter;
    final boolean enabled;
    final int position;

    SpinnerAccessibilityDelegate(SpinnerAdapter spinnerAdapter, int position, boolean enabled) {
        this.adapter = spinnerAdapter;
        this.position = position;
        this.enabled = enabled;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        SpinnerAdapter spinnerAdapter = this.adapter;
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        try {
            if (spinnerAdapter.selectionMode != 0 && spinnerAdapter.selectedPosition == this.position) {
                accessibilityNodeInfo.setSelected(true);
            }
            accessibilityNodeInfo.setEnabled(this.enabled);
            // A list with exactly one entry is always reported clickable, even when disabled;
            // otherwise clickability follows the enabled flag.
            if (spinnerAdapter.getCount() != 1) {
                accessibilityNodeInfo.setClickable(this.enabled);
            } else {
                accessibilityNodeInfo.setClickable(true);
            }
        } catch (Exception e) {
            b_2.b(e, new StringBuilder("onInitializeAccessibilityNodeInfo exception: "), "VSpinnerAdapter");
        }
    }
}
