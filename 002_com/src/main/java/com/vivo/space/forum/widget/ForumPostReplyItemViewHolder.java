/*
 * Renders one reply under a forum comment: the reply text with clickable user names, the reply
 * time, a background set from the reply's place in its group, and any attached images. Taps on the
 * row or on the text go through postClickEvent, which builds a ForumCommentMessageEvent holding
 * click type 2, the bound position and the reply entity, and hands it to EventBus.getDefault().
 * bindData picks the text form from the reply type. It then sets margins and the background from
 * the single, last and first flags, and finally gives the images to ForumCommentImageBinder.
 */
package com.vivo.space.forum.widget;

import com.vivo.vivospace_forum.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.resource.ResourceHelper;
import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.core.widget.facetext.FaceTextSpanBuilder;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.entity.ForumCommentMessageEvent;
import com.vivo.space.forum.entity.ForumPostReplyEntity;
import com.vivo.space.forum.utils.ForumCommentImageBinder;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;

public class ForumPostReplyItemViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory HOLDER_CREATOR = new DefaultViewHolderFactory(ForumPostReplyItemViewHolder.class, R.layout.space_forum_reply_post_view, ForumPostReplyEntity.class);
    private FaceTextView contentText;
    /**
     * Taken from the item view in the constructor and used when building spans; the resources
     * field is read from it.
     */
    Context context;
    private ForumCommentSeeImgLayout imageLayout;
    private View replyLayout;
    private Resources resources;
    private TextView timeText;

    public ForumPostReplyItemViewHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.resources = this.context.getResources();
        this.contentText = (FaceTextView) view.findViewById(R.id.vpick_reply_content);
        this.timeText = (TextView) view.findViewById(R.id.vpick_reply_time);
        this.replyLayout = view.findViewById(R.id.reply_layout);
        this.imageLayout = (ForumCommentSeeImgLayout) view.findViewById(R.id.space_forum_see_comment_img);
    }

    /**
     * Builds the event from the bound position and reply entity, with click type 2, so whoever
     * receives it can tell which reply was tapped.
     */
    static void postClickEvent(ForumPostReplyItemViewHolder forumPostReplyItemViewHolder, int i, ForumPostReplyEntity forumPostReplyEntity) {
        ForumCommentMessageEvent forumCommentMessageEvent = new ForumCommentMessageEvent();
        forumCommentMessageEvent.mClickType = 2;
        forumCommentMessageEvent.mForumPostReplyEntity = forumPostReplyEntity;
        forumCommentMessageEvent.mClickPosition = i;
        EventBus.getDefault().h(forumCommentMessageEvent);
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public void bindData(Object obj, final int i) {
        // A null item returns early and leaves the holder's earlier listeners and text in place.
        if (obj == null) {
            return;
        }
        final ForumPostReplyEntity forumPostReplyEntity = (ForumPostReplyEntity) obj;
        // The row and the text view post the same event, each capturing this bind's position and
        // entity.
        this.replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ForumPostReplyItemViewHolder.postClickEvent(ForumPostReplyItemViewHolder.this, i, forumPostReplyEntity);
            }
        });
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ForumPostReplyItemViewHolder.postClickEvent(ForumPostReplyItemViewHolder.this, i, forumPostReplyEntity);
            }
        });
        this.timeText.setText(forumPostReplyEntity.getReplyTime());
        String content = FaceTextManager.getInstance().formatFaceText(forumPostReplyEntity.getContent(), false);
        // Reply type 2 builds the text as userName, a space, the localized reply word,
        // replyToUserName, " : ", then the content. Example: user "A", reply word "R" and target
        // "B" give "A RB : text". The prefix "A R" has length 3, so the author span covers [0,1)
        // and the target span covers [3,4).
        if (forumPostReplyEntity.getReplyType() == 2) {
            String str = forumPostReplyEntity.getReplyToUserName() + " : ";
            String s = forumPostReplyEntity.getUserName();
            ResourceHelper.getInstance();
            String string = BaseApplication.getInstance().getResources().getString(R.string.space_forum_sort_reply);
            String str2 = s + " " + string;
            String str3 = str2 + str + content;
            int length = str2.length();
            FaceTextSpanBuilder spanBuilder = new FaceTextSpanBuilder();
            Context context = this.context;
            SpannableStringBuilder builder = spanBuilder.build(context, str3);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the spans do not grow when text is inserted
            // at their edges.
            builder.setSpan(new ReplyAuthorClickSpan(this, forumPostReplyEntity), 0, forumPostReplyEntity.getUserName().length(), 33);
            builder.setSpan(new ReplyTargetClickSpan(this, forumPostReplyEntity), length, forumPostReplyEntity.getReplyToUserName().length() + length, 33);
            this.contentText.setText(builder);
        } else {
            // Other reply types show "userName: content", and only the name gets a span. A null
            // name makes the span range empty.
            String str4 = forumPostReplyEntity.getUserName() + ": ";
            FaceTextSpanBuilder spanBuilder2 = new FaceTextSpanBuilder();
            Context context2 = this.context;
            SpannableStringBuilder builder2 = spanBuilder2.build(context2, str4 + content);
            builder2.setSpan(new ReplyContentClickSpan(this, forumPostReplyEntity), 0, forumPostReplyEntity.getUserName() == null ? 0 : forumPostReplyEntity.getUserName().length(), 33);
            this.contentText.setText(builder2);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentText.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) this.timeText.getLayoutParams();
        // The flags are checked in the order single, last, first, so a reply marked both single
        // and last takes the single branch. Each branch sets both margins, which keeps a recycled
        // row from carrying over old spacing. Example: a first row gets dp14 top and 0 bottom, and
        // a middle row gets dp8 top and 0 bottom.
        if (forumPostReplyEntity.isSingle()) {
            this.replyLayout.setBackground(ForumCommentImageBinder.createBackground(this.context.getResources().getColor(R.color.color_f6f7f8), this.resources.getDimensionPixelOffset(R.dimen.dp4), this.resources.getDimensionPixelOffset(R.dimen.dp4)));
            layoutParams.topMargin = this.resources.getDimensionPixelOffset(R.dimen.dp14);
            layoutParams2.bottomMargin = this.resources.getDimensionPixelOffset(R.dimen.dp14);
        } else if (forumPostReplyEntity.isLast()) {
            layoutParams.topMargin = this.resources.getDimensionPixelOffset(R.dimen.dp8);
            layoutParams2.bottomMargin = this.resources.getDimensionPixelOffset(R.dimen.dp14);
            this.replyLayout.setBackground(ForumCommentImageBinder.createBackground(this.context.getResources().getColor(R.color.color_f6f7f8), 0, this.resources.getDimensionPixelOffset(R.dimen.dp4)));
        } else if (forumPostReplyEntity.isFirst()) {
            layoutParams.topMargin = this.resources.getDimensionPixelOffset(R.dimen.dp14);
            layoutParams2.bottomMargin = 0;
            this.replyLayout.setBackground(ForumCommentImageBinder.createBackground(this.context.getResources().getColor(R.color.color_f6f7f8), this.resources.getDimensionPixelOffset(R.dimen.dp4), 0));
        } else {
            layoutParams.topMargin = this.resources.getDimensionPixelOffset(R.dimen.dp8);
            layoutParams2.bottomMargin = 0;
            this.replyLayout.setBackground(ForumCommentImageBinder.createBackground(this.context.getResources().getColor(R.color.color_f6f7f8), 0, 0));
        }
        // The hint text is set before ForumCommentImageBinder binds this reply's images into the
        // layout.
        this.imageLayout.setCheckingHint(ForumExtend.getString(R.string.space_forum_see_img_checking_hint2));
        ForumCommentImageBinder.bindCommentImages(forumPostReplyEntity, this.imageLayout, getContext());
    }
}
