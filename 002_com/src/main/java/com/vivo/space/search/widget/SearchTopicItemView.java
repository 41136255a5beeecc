/*
 * A SearchItemView for topic results whose two constructors pass straight to the parent. Once
 * inflation finishes it looks up the subject, message, author, avatar and dateline views by id,
 * then runs the parent's onFinishInflate.
 */
package com.vivo.space.search.widget;

import com.vivo.space.search.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;


public class SearchTopicItemView extends SearchItemView{

    public SearchTopicItemView(Context context, AttributeSet attr, int i) {
        super(context, attr, i);
    }

    public SearchTopicItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final void onFinishInflate() {
        TextView subjectView = (TextView) findViewById(R.id.topic_subject);
        TextView messageView = (TextView) findViewById(R.id.topic_message);
        TextView authorView = (TextView) findViewById(R.id.topic_author);
        ImageView avatarView = (ImageView) findViewById(R.id.user_avatar);
        TextView datelineView = (TextView) findViewById(R.id.topic_dateline);
        // The parent's finish-inflate step runs only after the lookups above.
        super.onFinishInflate();
    }
}
