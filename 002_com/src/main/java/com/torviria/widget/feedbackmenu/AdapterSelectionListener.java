/*
 * Flow-layout callback that keeps, in a final field, the menu group it was built for.
 */
package com.torviria.widget.feedbackmenu;

final class AdapterSelectionListener implements VFeedbackMenuFlowLayout.FlowLayoutCallback {

   final FeedbackMenuGroup adapter;

    AdapterSelectionListener(FeedbackMenuGroup adapter) {
        this.adapter = adapter;
    }

}
