/*
 * Renders the result list's feedback row from a FeedbackBean's status. It forwards the user's vote
 * and text to the FeedbackListener found among the adapter's listeners. The holder never changes
 * the bean's status itself. The page must update the status and rebind after onHelpfulClick or
 * onSubmitClick for the row to move on. A text watcher keeps the counter and the submit button in
 * step with the input as the user types.
 */
package com.vivo.space.fenlalin.result.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.fenlalin.bean.FeedbackBean;
import com.vivo.space.alsavex.R;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;

/**
 * @Desc 反馈: asks whether the result helped; a "no" opens the text input and the hot line. The
 * bean's status is 0 before the vote, 1 after a "no" (2 after a "yes"), 3 once the text was sent
 * and 4 when sending failed.
 **/
public class FeedbackViewHolder extends SmartRecyclerViewBaseViewHolder implements View.OnClickListener {
    /**
     * Upper bound used by the counter and the submit check. For example, 201 characters shows
     * "201/200" and disables submit.
     */
    private static final int MAX_INPUT = 200;

    private final View askLayout;
    private final TextView helpfulThank;
    private final View submitLayout;
    private final EditText inputEt;
    private final TextView inputCount;
    private final TextView submit;
    private final TextView submitComplete;
    private final TextView hotLine;
    /**
     * Set in bind, not in the constructor. Clicks before a bind, or when no FeedbackListener was
     * passed, do nothing.
     */
    private FeedbackListener listener;

    /**
     * What the feedback row asks of the page: send the vote (1 helpful, 0 not) or the text.
     */
    public interface FeedbackListener extends SmartRecyclerViewBaseAdapter.ItemListener {
        void onSubmitClick(String content);

        void onHelpfulClick(int evaluateFlag);
    }

    public FeedbackViewHolder(View itemView) {
        super(itemView);
        askLayout = itemView.findViewById(R.id.feedback_simple_layout);
        helpfulThank = itemView.findViewById(R.id.feedback_helpful_thank);
        submitLayout = itemView.findViewById(R.id.feedback_submit_layout);
        inputEt = itemView.findViewById(R.id.feedback_input_et);
        inputCount = itemView.findViewById(R.id.feedback_input_count);
        submit = itemView.findViewById(R.id.feedback_input_submit);
        submitComplete = itemView.findViewById(R.id.feedback_submit_complete);
        hotLine = itemView.findViewById(R.id.feedback_hot_line);
        itemView.findViewById(R.id.helpful_yes).setOnClickListener(this);
        itemView.findViewById(R.id.helpful_no).setOnClickListener(this);
        submit.setOnClickListener(this);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputCount.setText(s.length() + "/" + MAX_INPUT);
                // Both rules must hold: text made only of spaces leaves submit disabled, and so
                // does text longer than MAX_INPUT.
                submit.setEnabled(!TextUtils.isEmpty(s.toString().trim()) && s.length() <= MAX_INPUT);
            }
        });
    }

    @Override
    public void bind(Object javaBean, int position, @NonNull ArrayList listeners) {
        // If several FeedbackListener objects are passed, the last one wins.
        for (Object l : listeners) {
            if (l instanceof FeedbackListener) {
                listener = (FeedbackListener) l;
            }
        }
        onBind(position, javaBean);
    }

    @Override
    public void onBind(int position, Object javaBean) {
        FeedbackBean bean = (FeedbackBean) javaBean;
        int status = bean.getStatus();
        // For statuses 0 to 4, exactly one panel shows. Statuses 1 and 4 share the input panel, so
        // after a failed send the user can try again with the same text. Any other status hides
        // all four panels.
        askLayout.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        helpfulThank.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        submitLayout.setVisibility(status == 1 || status == 4 ? View.VISIBLE : View.GONE);
        submitComplete.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        String hotLineNum = bean.getHotLineNum();
        // The hot line appears only beside the input panel, and only when the bean carries a
        // number.
        hotLine.setVisibility((status == 1 || status == 4) && !TextUtils.isEmpty(hotLineNum) ? View.VISIBLE : View.GONE);
        hotLine.setText(hotLineNum);
        // Resetting the label undoes the "submitting" text set in onClick, for example when a
        // failed send (status 4) rebinds the row.
        submit.setText(R.string.space_hardware_feedback_input_submit);
        // The input keeps its text across rebinds, so submit is enabled again whenever that
        // leftover text is not blank.
        submit.setEnabled(!TextUtils.isEmpty(inputEt.getText().toString().trim()));
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.helpful_yes) {
            listener.onHelpfulClick(1);
        } else if (id == R.id.helpful_no) {
            listener.onHelpfulClick(0);
        } else if (id == R.id.feedback_input_submit) {
            // The text is trimmed before sending, and blank input sends nothing.
            String content = inputEt.getText().toString().trim();
            if (!TextUtils.isEmpty(content)) {
                // Disabling the button first stops a second tap from sending the same text twice
                // while the request runs.
                submit.setEnabled(false);
                submit.setText(R.string.space_hardware_feedback_input_submitting);
                listener.onSubmitClick(content);
            }
        }
    }

    /**
     * Factory the adapter uses to build this holder for FeedbackBean items; the two are matched
     * through getPayloadClass.
     */
    public static final class FeedbackViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            return new FeedbackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.space_hardware_fault_result_feedback_item_view, parent, false));
        }

        @Override
        public final Class getPayloadClass() {
            return FeedbackBean.class;
        }
    }
}
