/*
 * Builds two text entries in code: one opens MyFeedbackActivity and the other opens
 * InstalledOtherAppActivity. The first entry adds the count of answers still waiting to be rated
 * in brackets when that count is above zero. setAnsweredCount may be called before the view
 * exists, so the count is stored and shown when onCreateView builds the entry.
 */
package com.vivo.space.ui.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vivo.space.feedback.R;

/**
 * The feedback tab: the user's own feedback (with how many answers wait to be rated) and feedback
 * about the phone's other apps.
 */
public final class FeedbackFragment extends Fragment {
    private TextView myFeedbackEntry;
    /**
     * Kept even when no view exists; 0 means the entry shows no count.
     */
    private int answeredCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        myFeedbackEntry = addEntry(root, context.getString(R.string.feedback_myfb_title), MyFeedbackActivity.class);
        addEntry(root, context.getString(R.string.feedback_label_12), InstalledOtherAppActivity.class);
        showAnsweredCount();
        return root;
    }

    /**
     * The TextView is returned so its text can be changed later, as showAnsweredCount does.
     */
    private TextView addEntry(LinearLayout root, String label, final Class<?> target) {
        TextView entry = new TextView(root.getContext());
        entry.setText(label);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), target));
            }
        });
        root.addView(entry, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return entry;
    }

    /** How many of the user's feedback have answers not rated yet. */
    final void setAnsweredCount(int count) {
        answeredCount = count;
        showAnsweredCount();
    }

    private void showAnsweredCount() {
        // Before onCreateView the entry is null, and the stored count is shown once the view is
        // built.
        if (myFeedbackEntry == null) {
            return;
        }
        String label = getString(R.string.feedback_myfb_title);
        // For example, a count of 2 gives the title followed by " (2)", while 0 or less shows the
        // title alone.
        myFeedbackEntry.setText(answeredCount > 0 ? label + " (" + answeredCount + ")" : label);
    }
}
