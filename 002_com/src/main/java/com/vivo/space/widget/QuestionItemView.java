/*
 * Shows one question entry in a list: after the base item view binds an Item, a QuestionItem's
 * title is put in the question_title text view and clicks go to a QuestionItemClickListener built
 * from this view and the bound item. Items of any other type leave the title and click handler as
 * they were.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.QuestionItem;
import com.vivo.space.widget.itemview.ItemView;

public class QuestionItemView extends ItemView {
    private TextView titleView;

    public QuestionItemView(Context context) {
        this(context, null);
    }

    public QuestionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QuestionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        titleView = (TextView) findViewById(R.id.question_title);
    }

    @Override
    public final void bindItem(Item item, int index,
                               boolean isReverse, String previousItemType) {
        super.bindItem(item, index, isReverse, previousItemType);
        if(item != null && item instanceof QuestionItem) {
            // The listener gets the item as stored by super.bindItem in boundItem, while the title
            // is read from the argument itself.
            QuestionItem v = (QuestionItem) boundItem;
            final String title = ((QuestionItem)item).getTitle();
            titleView.setText(title);
            setOnClickListener(new QuestionItemClickListener(this, v));
        }
    }
}
