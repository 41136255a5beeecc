/*
 * Shows one row of a related-questions list and passes taps on its question text to the
 * QuestionDetailListener along with the bound item. bindItem picks the row's form from the item's
 * view type: 302 hides the group title, and 303 hides the item part and fills in the question
 * text. The divider is hidden only at position 3.
 */
package com.vivo.space.widget.faq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.QuestionDetailItem;
import com.vivo.space.ui.customservicecenter.QuestionDetailListener;
import com.vivo.space.widget.itemview.ItemView;
import com.vivo.space.widget.itemview.ItemViewListener;

public class QuestionRelatedView extends ItemView implements View.OnClickListener {
    private LinearLayout groupLayout;
    private LinearLayout itemLayout;
    private TextView questionText;
    private QuestionDetailListener listener;
    private View divider;
    private QuestionDetailItem questionItem;

    public QuestionRelatedView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public QuestionRelatedView(Context context, AttributeSet set) {
        super(context, set);
    }

    public QuestionRelatedView(Context context) {
        super(context);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.groupLayout = (LinearLayout) findViewById(R.id.related_group_title);
        this.questionText = (TextView) findViewById(R.id.related_question);
        this.itemLayout = (LinearLayout) findViewById(R.id.related_item);
        this.questionText.setOnClickListener(this);
        this.divider = findViewById(R.id.related_divider);
    }

    /**
     * A tap before any bind, or with a null listener, is ignored.
     */
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onRelatedQuestionClick(this.questionItem);
        }
    }

    @Override
    public final void bindItem(Item item, int position, boolean isClosed, ItemViewListener listener) {
        super.bindItem(item, position, isClosed, listener);
        // The casts require a QuestionDetailListener (or null) and a QuestionDetailItem.
        this.listener = (QuestionDetailListener) listener;
        this.questionItem = (QuestionDetailItem) item;
        // Any other view type leaves both parts as they are; question text is set only for type
        // 303.
        if (item.getItemViewType() == 302) {
            this.groupLayout.setVisibility(8);
        } else if (item.getItemViewType() == 303) {
            this.itemLayout.setVisibility(8);
            this.questionText.setText(this.questionItem.getQuestion());
        }
        // Only position 3 hides the divider; every other position makes it visible again, which
        // matters when this row view is bound again at another position.
        if (position == 3) {
            this.divider.setVisibility(8);
        } else {
            this.divider.setVisibility(0);
        }
    }
}
