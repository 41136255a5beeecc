/*
 * Fills accessibility node info for a VSearchView in one of two ways. In search mode it only moves
 * focus to the search edit text when that field lacks focus, and leaves the node as super set it.
 * Otherwise it reports the text, or the hint when the text is empty, on a clickable node with a
 * role description taken from resources.
 */
package com.torviria.widget.search;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.core.utils.VResUtils;

final class VSearchViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    final VSearchView searchView;

    VSearchViewAccessibilityDelegate(VSearchView vSearchView) {
        this.searchView = vSearchView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        VSearchView host = this.searchView;
        // Search mode returns early, so no description, clickable flag or role is set in that
        // case.
        if (host.mIsSearchMode) {
            if (!host.mSearchEditText.hasFocus()) {
                host.mSearchEditText.requestFocus();
                return;
            }
            return;
        }
        CharSequence text = host.mSearchEditText.getText();
        CharSequence hint = host.mSearchEditText.getHint();
        String hintText = "";
        String description = !TextUtils.isEmpty(text) ? text.toString() : hintText;
        if (!TextUtils.isEmpty(hint)) {
            hintText = hint.toString();
        }
        if (TextUtils.isEmpty(description)) {
            description = hintText;
        }
        info.setContentDescription(description);
        info.setClickable(true);
        info.setRoleDescription(VResUtils.getString(this.searchView.mContextBridge, R.string.torviria_vsearchview_accessibility_edit_rom13_0));
    }
}
