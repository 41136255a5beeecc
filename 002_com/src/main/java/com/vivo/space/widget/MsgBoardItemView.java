/*
 * List row for one message board entry. onFinishInflate looks up the child views of the inflated
 * layout and makes this view their click listener; bindItem fills date, message, reply visibility,
 * author and avatar from a MsgBoardItem and keeps the callback. onClick opens the author's user
 * space or forwards reply clicks.
 */
package com.vivo.space.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.jsonparser.data.MsgBoardItem;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

public class MsgBoardItemView extends ItemView
        implements
            android.view.View.OnClickListener {
    
    /**
     * Callback from the latest bindItem, or null.
     */
    private MsgBoardItemListener itemClickListener;
    
    private FaceTextView messageText;
    
    private TextView authorText;
    
    private TextView dateText;
    
    private TextView replyText;
    
    private ImageView avatarView;

    public MsgBoardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MsgBoardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MsgBoardItemView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (ImageView) findViewById(R.id.avatar_image);
        authorText = (TextView) findViewById(R.id.author_name);
        dateText = (TextView) findViewById(R.id.date_text);
        messageText = (FaceTextView) findViewById(R.id.message_text);
        // Avatar, date and author share one click action; the reply text has its own.
        avatarView.setOnClickListener(this);
        dateText.setOnClickListener(this);
        authorText.setOnClickListener(this);
        replyText = (TextView) findViewById(R.id.reply_body_text);
        replyText.setOnClickListener(this);
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }
    
    @Override
    public final void bindItem(Item item, int index, boolean showLoading,
            ItemCallback callback) {
        // Other item types are ignored, and the row keeps its previous content.
        if (item == null || !(item instanceof MsgBoardItem)) {
            return;
        }
        super.bindItem(item, index, showLoading, callback);
        // A non-null callback must be a MsgBoardItemListener or this cast throws.
        this.itemClickListener = (MsgBoardItemListener) callback;
        MsgBoardItem msgItem = ((MsgBoardItem) item);
        dateText.setText(msgItem.getDateLine());
        messageText.setHtmlText(msgItem.getMsg());
        // isHasReplay decides whether the reply text shows; GONE also frees its space.
        replyText.setVisibility(msgItem.isHasReplay() ? VISIBLE : GONE);
        String author = msgItem.getAuthor();
        // Without an author name the row shows the not-logged-in label and default icon, which
        // also replaces an avatar left from an earlier binding. Otherwise the avatar URL is built
        // from the author id in the small size.
        if (!TextUtils.isEmpty(author)) {
            String authorId = msgItem.getAuthorId();
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getAvatarUrl(authorId, "small"), avatarView, ImageOptions.AVATAR_OPTIONS);
            authorText.setText(msgItem.getAuthor());
        } else {
            authorText.setText(R.string.forum_setting_unlogined);
            avatarView.setImageResource(R.drawable.teacher_icon_nologin);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the entry from the view's tag, not from the bound item, so the tag must hold a
        // MsgBoardItem before any click.
        MsgBoardItem msgBoardItem = (MsgBoardItem) getTag();
        switch (v.getId()) {
            case R.id.avatar_image :
            case R.id.date_text :
            case R.id.author_name :
                JumpHelper.openUserSpace(getContext(), true, msgBoardItem.getAuthor(),
                        msgBoardItem.getAuthorId(), false);
                break;
            case R.id.reply_body_text :
                // Reply clicks are dropped when no listener is bound.
                if (itemClickListener != null) {
                    itemClickListener.onReplyClick(msgBoardItem);
                }
                break;
        }
    }
    
}
