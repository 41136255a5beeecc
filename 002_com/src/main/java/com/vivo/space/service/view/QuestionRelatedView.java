/*
 * Renders one row of a related-questions list. The row's item view type decides what shows: 302
 * keeps only the title area, and 303 hides the title and shows the question text. The index
 * decides whether the divider is drawn. bindWithListener stores the bound item and the listener. A
 * tap on the question text then hands that item back to the listener. onFinishInflate must have
 * found the child views before binding.
 */
package com.vivo.space.service.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.service.R;
import com.vivo.space.service.faq.QuestionDetailActivity;
import com.vivo.space.service.widget.itemview.SpaceServiceItemView;

import app.service.adapter.ItemActionListener;

public class QuestionRelatedView extends SpaceServiceItemView implements View.OnClickListener {
    /**
     * Holds the listener given at bind time, cast to ReasonSelectListener. Binding with any other
     * ItemActionListener type throws ClassCastException.
     */
    private QuestionDetailActivity.ReasonSelectListener listener;
    private LinearLayout relatedContentLayout;
    private TextView relatedTextView;
    private LinearLayout titleLayout;
    private QuestionDetailItem questionItem;
    private View dividerView;

    public QuestionRelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QuestionRelatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void bindWithListener(BaseItem item, int index, boolean inflate,
            ItemActionListener listener) {
        super.bindWithListener(item, index, inflate, listener);
        // item must be a non-null QuestionDetailItem; the cast and getItemViewType below throw
        // otherwise.
        this.listener = (QuestionDetailActivity.ReasonSelectListener) listener;
        questionItem = (QuestionDetailItem) item;
        // Only types 302 and 303 change visibility here. Any other type leaves the layouts as they
        // were.
        if (item.getItemViewType() == 302) {
            relatedContentLayout.setVisibility(View.GONE);
        } else if (item.getItemViewType() == 303) {
            titleLayout.setVisibility(View.GONE);
            relatedTextView.setText(questionItem.getQuestion());
        }
        // Index 3 hides the divider, and every other index shows it. For example, the row at index
        // 3 draws no separator line.
        if (index == 3) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onClick(View v) {
        // The listener is null until the first bind, so taps before binding are ignored.
        if (listener != null) {
            listener.onItemSelected(questionItem);
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        relatedContentLayout = this.findViewById(R.id.question_detail_item_related_content);
        relatedTextView = this.findViewById(R.id.question_detail_item_related_text);
        titleLayout = this.findViewById(R.id.question_detail_item_title);
        // Only the question text is clickable, not the whole row.
        relatedTextView.setOnClickListener(this);
        dividerView = findViewById(R.id.question_detail_item_related_line);
    }
}
