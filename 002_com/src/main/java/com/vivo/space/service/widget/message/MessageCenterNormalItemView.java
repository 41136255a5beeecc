/*
 * RelativeLayout for the normal message-center entry. onFinishInflate looks up its icon, unread
 * count, red dot, type name, title and receive time by ID before calling super.onFinishInflate.
 * The two-argument constructor passes defStyle -1.
 */
package com.vivo.space.service.widget.message;

import com.vivo.space.service.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.component.widget.facetext.FaceTextView;

public class MessageCenterNormalItemView extends RelativeLayout {
    public MessageCenterNormalItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MessageCenterNormalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        ImageView ivMessageIcon = findViewById(R.id.message_icon);
        TextView tvMessageUnreadNum = findViewById(R.id.message_unread_num);
        ImageView ivRedDot = findViewById(R.id.msg_red_dot);
        TextView tvMessageTypeName = findViewById(R.id.message_type_name);
        // The title is typed as FaceTextView here, so the message_title view in this layout must
        // be one, or the assignment throws ClassCastException.
        FaceTextView tvMessageContent = findViewById(R.id.message_title);
        TextView tvMessageReceiveTime = findViewById(R.id.message_receive_time);

        super.onFinishInflate();
    }
}
