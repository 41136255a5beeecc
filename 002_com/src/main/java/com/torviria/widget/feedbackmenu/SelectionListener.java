/*
 * Callback that receives the menu item the user selected.
 */
package com.torviria.widget.feedbackmenu;

public interface SelectionListener {

    public void onSelected(FeedbackMenuItem element);
}
