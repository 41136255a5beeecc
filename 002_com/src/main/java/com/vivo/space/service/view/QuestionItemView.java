/*
 * Shows a question title in a list row. Tapping the row opens the question detail screen for that
 * question's id and reports a click event carrying the id. onFinishInflate must run before
 * bindWithText, because binding writes into the title view found there. Each bind installs a fresh
 * click listener that captures the current item, so a recycled row never opens the previous item.
 */
package com.vivo.space.service.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.stats.VivoDataReportUtils;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.R;
import com.vivo.space.service.faq.QuestionDetailActivity;
import com.vivo.space.service.jsonparser.data.QuestionItem;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import java.util.HashMap;

public class QuestionItemView extends SpaceServiceItemView {
    private TextView titleView;

    public QuestionItemView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr through to the three-argument constructor.
        this(context, attrs, -1);
    }

    public QuestionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bindWithText(BaseItem item, int index, boolean inflate, final String Text) {
        super.bindWithText(item, index, inflate, Text);
        // Items that are not QuestionItem return here after super's bind. They keep whatever title
        // and click listener the row already had.
        if (item == null || !(item instanceof QuestionItem)) {
            return;
        }
        final QuestionItem questionItem = (QuestionItem) item;
        this.titleView.setText(((QuestionItem) item).getTitle());
        this.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                Context context  = QuestionItemView.this.getContext();
                String questionId = questionItem.getId();
                // A null id skips navigation, but the click event below is still reported.
                if (questionId != null) {
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("questionId", questionId.toString());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                HashMap map = new HashMap();
                // String.valueOf turns a null id into the text "null", so the event carries q_id
                // "null" instead of throwing.
                map.put("q_id", String.valueOf(questionItem.getId()));
                VivoDataReportUtils.reportTraceImmediateEvent(1, "110|005|01|077", map);
            }
        });
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) this.findViewById(R.id.title);
    }

    public static final int defaultIndex = 0;
}
