/*
 * Accessibility delegate that ties the dismiss action to the dialog's hideable flag. A hideable
 * dialog advertises ACTION_DISMISS and marks its node dismissable, and performing that action
 * cancels the dialog. A dialog that is not hideable marks its node not dismissable. For such a
 * dialog, a dismiss request falls through to the default handling, as does every other action. The
 * flag is read each time, both when the node info is built and when an action arrives.
 */
package com.torviria.widget.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

class DialogAccessibilityDelegate extends AccessibilityDelegateCompat {

    final BottomSheetDialog2 dialog;

    DialogAccessibilityDelegate(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(
            View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        if (dialog.hideable) {
            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
            info.setDismissable(true);
        }else {
            info.setDismissable(false);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && dialog.hideable) {
            dialog.cancel();
            return true;
        }
        return super.performAccessibilityAction(host, action, args);
    }
}
