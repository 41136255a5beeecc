/*
 * One-shot layout listener that checks how many lines the laid-out instruction text has. If that
 * exceeds the configured maximum, it truncates the text and shows the see-more view; otherwise it
 * hides that view.
 */
package com.vivo.branotro;

import android.view.ViewTreeObserver;

final class MaxLinesLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RegistSuccessActivity activity;

    MaxLinesLayoutListener(RegistSuccessActivity activity2) {
        this.activity = activity2;
    }

    public void onGlobalLayout() {
        // The listener unregisters itself first, so it runs for one layout pass only.
        activity.instructionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (activity.context == null) {
            return;
        }
        int maxLines = activity.context.getResources().getInteger(R.integer.instruction_text_maxLine);
        if (activity.instructionText.getLineCount() > maxLines) {
            activity.seeMoreText.setVisibility(0);
            // For example, with a maximum of 5 and 8 laid-out lines, the text is cut to 4 lines.
            activity.instructionText.setMaxLines(maxLines - 1);
            return;
        }
        activity.seeMoreText.setVisibility(8);
    }
}
