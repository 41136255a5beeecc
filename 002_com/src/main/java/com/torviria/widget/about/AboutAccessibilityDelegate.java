/*
 * Builds one spoken label for the about view from the app name and version text, so a screen
 * reader reads them together as a single node.
 */
package com.torviria.widget.about;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * 无障碍辅助功能
 */
final class AboutAccessibilityDelegate extends AccessibilityDelegateCompat {

    /**
     * Read on every accessibility query, so the label follows the current text and visibility of
     * the two fields.
     */
    final VAboutView aboutView;

    AboutAccessibilityDelegate(VAboutView aboutView) {
        this.aboutView = aboutView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // The default node info is filled first and then only the content description is
        // overridden.
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
        StringBuilder text = new StringBuilder();
        if (aboutView.appName.getVisibility() == View.VISIBLE) {
            text.append(aboutView.appName.getText());
            // With name "Notes" and version "1.2" both visible, the label becomes "Notes,1.2"; if
            // the version is hidden, it becomes "Notes,".
            text.append(",");
        }
        if (aboutView.appVersion.getVisibility() == View.VISIBLE) {
            text.append(aboutView.appVersion.getText());
        }
        // When both fields are hidden, nothing is set and the description from the superclass
        // stays.
        if (text.length() > 0) {
            accessibilityNodeInfoCompat.setContentDescription(text.toString());
        }
    }
}
