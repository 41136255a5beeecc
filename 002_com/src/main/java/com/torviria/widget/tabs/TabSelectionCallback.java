/*
 * Keeps each tab's text style and content description in step with selection on a VTabLayout. On
 * select or unselect, it animates text color and size when the layout is selectable and its
 * indicator is not locked. Otherwise it applies the style directly to TextView custom views. When
 * the tab asked to skip animation, it only clears that flag. Selected tabs get a localized
 * selected-state description, and unselected tabs get their text back.
 */
package com.torviria.widget.tabs;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torviria.core.utils.VResUtils;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;

final class TabSelectionCallback implements VTabLayoutInternal.BaseOnTabSelectedListener {
    final VTabLayout tabLayout;

    /**
     * Reselecting a tab changes neither its style nor its description.
     */
    @Override
    public final void onTabReselected(@NonNull VTabLayoutInternal.Tab tab) {
    }

    TabSelectionCallback(VTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onTabSelected(@NonNull VTabLayoutInternal.Tab tab) {
        if (!tab.isSkipAnimation()) {
            if (this.tabLayout.isTabSelectable() && !this.tabLayout.isIndicatorLocked) {
                this.tabLayout.animateTextColorWithDefault(tab.getCustomView(), true);
                this.tabLayout.animateTextSizeWithDefault(tab.getCustomView(), true);
            } else if (tab.getCustomView() instanceof TextView) {
                this.tabLayout.onTabTextStyleUpdated((TextView) tab.getCustomView(), true);
            }
        } else {
            // The skip flag is one-shot. It is consumed here, so the next selection change
            // animates again.
            tab.setSkipAnimation(false);
        }

        tab.view.setContentDescription(VResUtils.getString(this.tabLayout.contextBridge,
                com.torviria.widget.button.R.string.torviria_accessibility_selection_select_state));
    }

    @Override
    public final void onTabUnselected(@NonNull VTabLayoutInternal.Tab tab) {
        if (!tab.isSkipAnimation()) {
            if (this.tabLayout.isTabSelectable() && !this.tabLayout.isIndicatorLocked) {
                this.tabLayout.animateTextColorWithDefault(tab.getCustomView(), false);
                this.tabLayout.animateTextSizeWithDefault(tab.getCustomView(), false);
            } else if (tab.getCustomView() instanceof TextView) {
                this.tabLayout.onTabTextStyleUpdated((TextView) tab.getCustomView(), false);
            }
        } else {
            tab.setSkipAnimation(false);
        }

        // Replaces the selected-state string set in onTabSelected with the tab's own text.
        tab.view.setContentDescription(tab.getText());
    }
}
