/*
 * Shows one reply in a blog thread. bindItem fills the avatar, author, date and message from a
 * BlogDetail and keeps the callback as a BlogDetailListener. onClick routes taps: the avatar,
 * author and date open the author's user space, and the reply widget is handed to the listener.
 * onClick reads the item from the view's tag rather than from a field, so it depends on the tag
 * holding the BlogDetail that was bound.
 */
package com.vivo.space.widget.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.BlogDetail;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ImageUrlUtils;
import com.vivo.space.widget.FaceTextView;

public class BlogDetailItemView extends ItemView
    implements View.OnClickListener
{
    private ImageView avatarView;
    private TextView authorView;
    private TextView dateView;
    private FaceTextView messageView;
    private TextView replyView;
    /**
     * Cast from the bindItem callback. It may be null, which onClick checks before forwarding a
     * reply.
     */
    private com.vivo.space.widget.itemview.BlogDetailListener listener;


    public BlogDetailItemView(Context context) {
        this(context, null);
    }

    public BlogDetailItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BlogDetailItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.avatarView = ((ImageView)findViewById(2131232181));
        this.avatarView.setOnClickListener(this);

        this.authorView = ((TextView)findViewById(2131232191));
        this.dateView = ((TextView)findViewById(2131231705));
        this.messageView = ((FaceTextView)findViewById(2131231700));
        this.replyView = ((TextView)findViewById(2131231706));

        // All four widgets share this view as their click handler, and onClick tells them apart by
        // view id.
        this.avatarView.setOnClickListener(this);
        this.authorView.setOnClickListener(this);
        this.dateView.setOnClickListener(this);
        this.replyView.setOnClickListener(this);
    }

    @Override
    public final void bindItem(Item item, int position, boolean flag, ItemCallback callback) {
        if ((item == null) || (!(item instanceof BlogDetail)))
            return;

        super.bindItem(item, position, flag, callback);
        this.listener = ((BlogDetailListener)callback);
        BlogDetail blogDetail = (BlogDetail)item;
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getAvatarUrl(blogDetail.getAuthorId(), "small"), this.avatarView, ImageOptions.AUTHOR_AVATAR);
        this.authorView.setText(blogDetail.getAuthor());
        this.dateView.setText(blogDetail.getDateline());
        this.messageView.setHtmlText(blogDetail.getMessage());
    }

    public void onClick(View view) {
        // A tag that is not a BlogDetail makes this cast throw ClassCastException. A null tag
        // passes the cast and fails only in the author branch.
        BlogDetail blogDetail = (BlogDetail)getTag();
        switch (view.getId())
        {
            case 2131232181:
            case 2131232191:
            case 2131231705:
                // The three profile-related widgets share one branch, which opens the author's
                // space by name and id.
                JumpHelper.openUserSpace(getContext(), true, blogDetail.getAuthor(), blogDetail.getAuthorId(), false);
                break;
            case 2131231706:
                if (this.listener != null)
                    this.listener.onReply(blogDetail);
                break;
            default:
                break;
        }
    }
}
