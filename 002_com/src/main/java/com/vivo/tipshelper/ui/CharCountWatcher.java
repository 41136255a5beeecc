/*
 * TextWatcher for the feedback dialog's input box. After each edit it shows the raw length against
 * 300 in the count indicator and its spoken description. During an edit it toggles the hint, swaps
 * the warning style when the trimmed length crosses 300, and refreshes the commit state.
 * lastLength keeps the previous trimmed length.
 */
package com.vivo.tipshelper.ui;

import com.vivo.tipshelper.R;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;


import java.text.MessageFormat;

final class CharCountWatcher implements TextWatcher {
    final FeedbackDialog feedbackView;
    private int lastLength;

    CharCountWatcher(FeedbackDialog feedbackView) {
        this.feedbackView = feedbackView;
        this.lastLength = 0;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextView textView = this.feedbackView.countIndicator;
        int length = 0;
        if (editable != null) {
            length = editable.length();
        }
        // A null editable shows 0/300.
        textView.setText(MessageFormat.format("{0}/{1}", new Object[]{Integer.valueOf(length), Integer.valueOf(300)}));
        if (editable != null) {
            TextView countView = this.feedbackView.countIndicator;
            Context context = this.feedbackView.context;
            Object[] formatArgs = new Object[2];
            formatArgs[0] = Integer.valueOf(editable.length());
            formatArgs[1] = 300;
            // The raw length picks the plural form, and the two format arguments fill in the
            // length and the limit.
            countView.setContentDescription(context.getResources().getQuantityString(R.plurals.tips_sdk_accessible_count, editable.length(), formatArgs));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Editable text = this.feedbackView.inputEditText.getText();
        // The length is trimmed here, so input of only spaces counts as 0 and brings the hint
        // back, while the indicator above counts raw characters.
        int length = text != null ? text.toString().trim().length() : 0;
        this.feedbackView.inputEditText.setHint(length <= 0 ? this.feedbackView.context.getResources().getString(R.string.tips_sdk_feedback_input_hint) : "");
        // Styles change only on a crossing. Going from 300 to 301 trimmed characters applies the
        // warning style, staying above 300 changes nothing, and falling back to 300 or less
        // restores the normal style.
        if (length > 300 && this.lastLength <= 300) {
            this.feedbackView.countIndicator.setTextColor(Color.parseColor("#E02020"));
            this.feedbackView.inputEditText.setBackgroundResource(R.drawable.tips_sdk_feedback_input_warn_bg);
            this.feedbackView.inputEditText.setContentDescription(this.feedbackView.context.getString(R.string.tips_sdk_accessible_max_count));
        } else if (length <= 300 && this.lastLength > 300) {
            this.feedbackView.countIndicator.setTextColor(Color.parseColor("#B2B2B2"));
            this.feedbackView.inputEditText.setBackgroundResource(R.drawable.tips_sdk_feedback_input_bg);
            this.feedbackView.inputEditText.setContentDescription(charSequence);
        }
        this.lastLength = length;
        // Commit state is recomputed on every change, based on whether any issue option is
        // checked.
        FeedbackDialog.updateCommitState(this.feedbackView, this.feedbackView.issueAdapter.hasCheckedItem());
    }
}
