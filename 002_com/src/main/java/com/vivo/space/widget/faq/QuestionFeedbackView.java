/*
 * Shows a feedback footer for an answer. It holds a sentence whose trailing link part opens a
 * search filled with the bound item's question, and a separate link that starts online service.
 * All setup happens in onFinishInflate. The search link reads the item only when tapped, so it
 * uses whatever item is bound at that moment.
 */
package com.vivo.space.widget.faq;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.QuestionDetailItem;
import com.vivo.space.utils.NavigationUtils;
import com.vivo.space.widget.itemview.ItemView;

public class QuestionFeedbackView extends ItemView implements View.OnClickListener {
    Context context;
    private TextView feedbackLink;
    private TextView feedbackText;

    public QuestionFeedbackView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.context = context;
    }

    public QuestionFeedbackView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    public QuestionFeedbackView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        this.feedbackLink = (TextView) findViewById(R.id.feedback_link);
        this.feedbackText = (TextView) findViewById(R.id.feedback_text);
        this.feedbackLink.setOnClickListener(this);
        Resources resources = this.context.getResources();
        String string = resources.getString(R.string.space_lib_feedback_tips);
        // The space is added to the tips part, so the span's start index skips it and only the
        // link text can be tapped.
        string = string + " ";
        CharSequence string2 = resources.getString(R.string.space_lib_feedback_link);
        // LinkMovementMethod passes taps on the text to the span's onClick; without it the span
        // would not react to taps.
        this.feedbackText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string + string2);
        // The address is null because onClick is overridden and does its own navigation; the span
        // supplies only the link colour and drops the underline.
        spannableStringBuilder.setSpan(new URLSpanNoUnderline(null, resources.getColor(R.color.space_lib_cs_link_faq)) {
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("source", "2");
                // This cast requires the bound item to be a QuestionDetailItem at the moment the
                // link is tapped.
                bundle.putString("searchKey", ((QuestionDetailItem) item).getQuestion());
                bundle.putBoolean("showSearchKey", true);
                NavigationUtils.post(QuestionFeedbackView.this.context, 106, null, true, bundle);
            }
        }, string.length(), (string + string2).length(), 33);
        this.feedbackText.setText(spannableStringBuilder);
        super.onFinishInflate();
    }

    public void onClick(View view) {
        NavigationUtils.startOnlineService(this.context);
    }
}
