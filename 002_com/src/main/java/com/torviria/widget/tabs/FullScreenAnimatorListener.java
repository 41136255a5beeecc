/*
 * Tab selection listener that restyles a tab's text and updates its accessibility description when
 * the tab is selected or unselected. A tab flagged to skip animation is not restyled, and its flag
 * is cleared, so the skip lasts for one change only. Otherwise the text color and size animate
 * when tabs are selectable and the indicator isn't locked. Failing that, a TextView custom view
 * gets its style applied at once. Reselection does nothing.
 */
package com.torviria.widget.tabs;

import android.widget.TextView;

import com.torviria.core.utils.VResUtils;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;

final class FullScreenAnimatorListener implements VTabLayoutInternal.BaseOnTabSelectedListener {
  final VTabLayout tabLayout;

  FullScreenAnimatorListener(VTabLayout vTabLayout) {
    this.tabLayout = vTabLayout;
  }

  @Override
  public final void onTabSelected(VTabLayoutInternal.Tab tab) {
    // The skip flag is consumed here; the next select or unselect of this tab animates normally.
    if (!tab.isSkipAnimation()) {
      if (this.tabLayout.isTabSelectable() && !this.tabLayout.isIndicatorLocked) {
        this.tabLayout.animateTextColorWithDefault(tab.getCustomView(), true);
        this.tabLayout.animateTextSizeWithDefault(tab.getCustomView(), true);
      } else if (tab.getCustomView() instanceof TextView) {
        this.tabLayout.onTabTextStyleUpdated((TextView) tab.getCustomView(), true);
      }
    } else {
      tab.setSkipAnimation(false);
    }
    // A selected tab announces a shared localized selected-state string. On unselect the tab's own
    // description is put back.
    tab.view.setContentDescription(VResUtils.getString(this.tabLayout.contextBridge,
            com.torviria.widget.button.R.string.torviria_accessibility_selection_select_state));
  }

  @Override
  public final void onTabUnselected(VTabLayoutInternal.Tab tab) {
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
    tab.view.setContentDescription(tab.getContentDescription());
  }

  @Override
  public final void onTabReselected(VTabLayoutInternal.Tab tab) {
  }
}
