/*
 * RelativeLayout for the small message-center entry; the two-argument constructor forwards
 * defStyle -1 to the three-argument one. onFinishInflate looks up the same children as the large
 * entry by ID, except the divider line, and calls super.onFinishInflate last.
 */
package com.vivo.space.service.widget.message;

import com.vivo.space.service.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class MessageCenterSmallItemView extends RelativeLayout {
    public MessageCenterSmallItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MessageCenterSmallItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        // Each view found here is held only in a local, so none of them is kept on the instance.
        RelativeLayout pushLayout = findViewById(R.id.push_layout);
        ImageView ivMessageIcon = findViewById(R.id.message_icon);
        TextView tvMessageUnreadNum = findViewById(R.id.message_unread_num);
        ImageView ivRedDot = findViewById(R.id.msg_red_dot);
        TextView tvMessageTypeName = findViewById(R.id.message_type_name);
        TextView tvMessageContent = findViewById(R.id.message_title);
        TextView tvMessageReceiveTime = findViewById(R.id.message_receive_time);
        TextView labelArrow = findViewById(R.id.label_arrow);
        ImageView ivMessageLarge = findViewById(R.id.iv_message_large);

        // A layout lacking tv_title, tv_time or tv_description leaves the matching local null
        // rather than failing.
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvTime = findViewById(R.id.tv_time);
        TextView tvDescription = findViewById(R.id.tv_description);

        super.onFinishInflate();
    }
}
