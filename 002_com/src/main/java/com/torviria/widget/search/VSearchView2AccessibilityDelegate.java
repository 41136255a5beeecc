/*
 * Describes a VSearchView2 to accessibility services as a clickable edit field. The content
 * description is the edit text's current text, or its hint when the text is empty. The role
 * description is read from a string resource through the view's bridge context.
 */
package com.torviria.widget.search;

import android.text.TextUtils;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.core.utils.VResUtils;

final class VSearchView2AccessibilityDelegate extends AccessibilityDelegateCompat {
    final VSearchView2 searchView;

    VSearchView2AccessibilityDelegate(VSearchView2 vSearchView2) {
        this.searchView = vSearchView2;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        // Calling super first keeps the default node fields before some of them are overwritten
        // below.
        super.onInitializeAccessibilityNodeInfo(view, info);
        VSearchView2 host = this.searchView;
        CharSequence text = host.mEditText.getText();
        CharSequence hint = host.mEditText.getHint();
        String hintText = "";
        String description = !TextUtils.isEmpty(text) ? text.toString() : hintText;
        if (!TextUtils.isEmpty(hint)) {
            hintText = hint.toString();
        }
        // Empty text falls back to the hint, and when both are empty the description is an empty
        // string.
        if (TextUtils.isEmpty(description)) {
            description = hintText;
        }
        info.setContentDescription(description);
        info.setClickable(true);
        info.setRoleDescription(VResUtils.getString(this.searchView.mBridgeContext, R.string.torviria_vsearchview_accessibility_edit_rom13_0));
    }
}
