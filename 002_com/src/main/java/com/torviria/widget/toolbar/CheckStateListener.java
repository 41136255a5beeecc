package com.torviria.widget.toolbar;

import com.torviria.widget.selection.VCheckBox;

/** Told when a check box's multi-state status (unchecked, partly checked, checked) changes. */
public interface CheckStateListener {
    void onCheckMultiStatusChanged(VCheckBox checkBox, int status);
}
