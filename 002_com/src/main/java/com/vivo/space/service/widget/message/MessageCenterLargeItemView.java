/*
 * RelativeLayout for the large message-center entry; the two-argument constructor forwards
 * defStyle -1 to the three-argument one. onFinishInflate looks up the push layout, message header
 * views, large image and text block by ID, then calls super.onFinishInflate. It keeps only the
 * divider line in a field.
 */
package com.vivo.space.service.widget.message;

import com.vivo.space.service.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class MessageCenterLargeItemView extends RelativeLayout {
    private View itemLine;

    public MessageCenterLargeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MessageCenterLargeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        RelativeLayout pushLayout = findViewById(R.id.push_layout);
        ImageView ivMessageIcon = findViewById(R.id.message_icon);
        TextView tvMessageUnreadNum = findViewById(R.id.message_unread_num);
        ImageView ivRedDot = findViewById(R.id.msg_red_dot);
        TextView tvMessageTypeName = findViewById(R.id.message_type_name);
        TextView tvMessageContent = findViewById(R.id.message_title);
        TextView tvMessageReceiveTime = findViewById(R.id.message_receive_time);
        TextView labelArrow = findViewById(R.id.label_arrow);
        ImageView ivMessageLarge = findViewById(R.id.iv_message_large);
        // itemLine is the one child kept beyond this method; every other lookup lives in a local.
        itemLine = findViewById(R.id.push_item_line);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvTime = findViewById(R.id.tv_time);
        // findViewById returns null for an ID missing from the inflated layout, so a layout
        // without this block leaves these locals null without an error.
        TextView tvDescription = findViewById(R.id.tv_description);

        super.onFinishInflate();
    }
}
