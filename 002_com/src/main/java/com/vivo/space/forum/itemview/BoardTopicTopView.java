/*
 * Renders a compact topic row that shows only a title, an order icon and a top divider. The data
 * comes from a TopicItem bound through bindItemWithKeyword, using views looked up once in
 * onFinishInflate. Row taps go to a BoardTopicTopClickListener holding this view, which reaches
 * the context through getViewContext.
 */
package com.vivo.space.forum.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.face.text.FaceManager;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.R;
import com.vivo.space.forum.normalentity.TopicItem;

public class BoardTopicTopView extends ForumItemView {

    private Context context;
    private TextView titleView;
    private ImageView topIcon;
    private View topDivider;

    public BoardTopicTopView(Context context, AttributeSet attrs) {
        // The two-argument form delegates with a defStyle of -1.
        this(context, attrs, -1);
    }

    public BoardTopicTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.board_topic_subject);
        topIcon = (ImageView) findViewById(R.id.board_topic_top);
        topDivider = findViewById(R.id.topic_top_divider);
    }

    @Override
    public final void bindItemWithKeyword(BaseItem item, int position, String fromSource) {
        // Anything other than a non-null TopicItem is ignored, and the row stays unchanged.
        if (item == null || !(item instanceof TopicItem)) {
            return;
        }
        final TopicItem topicItem = (TopicItem) item;
        // Only a non-empty title is trimmed, face-formatted and set; an empty one clears the view.
        String title = topicItem.getTopicTitle();
        if (!TextUtils.isEmpty(title)) {
            title = title.trim();
            title = FaceManager.getInstance().replaceFaceFormat(title, false);
            ((FaceTextView)titleView).setFaceText(title);
        } else {
            titleView.setText("");
        }
        // A display order of 3 selects the space_forum_topic_order_new icon; every other order
        // uses space_forum_topic_order.
        if(topicItem.getmDisplayOrder() == 3){
            topIcon.setImageResource(R.drawable.space_forum_topic_order_new);
        } else {
            topIcon.setImageResource(R.drawable.space_forum_topic_order);
        }
        // The row at position 0 hides its top divider, so no line sits above the first entry;
        // every later row shows one.
        topDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // A fresh listener is installed on every bind, and the item is then kept as the row's tag.
        setOnClickListener(new BoardTopicTopClickListener(BoardTopicTopView.this));
        setTag(item);
    }

    /**
     * Package-level accessor so BoardTopicTopClickListener can reach the view's context.
     */
    static Context getViewContext(BoardTopicTopView view) {
        return view.context;
    }
}
