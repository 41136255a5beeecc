/*
 * Renders the text body of a share-style post together with an optional feedback status badge.
 * bindData first passes the raw content through FaceTextManager. An empty result hides the text
 * view. Otherwise FaceTextSpanBuilder builds the spans, and ForumAtTextHelperKt adds mention spans
 * from the entity's at-user list before the text is shown. The badge is hidden for non-feedback
 * posts; for feedback posts its drawable is chosen from the feedback status code.
 */
package com.vivo.space.forum.widget;

import com.vivo.vivospace_forum.R;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.core.widget.facetext.FaceTextSpanBuilder;
import com.vivo.space.core.widget.facetext.TypefaceFaceTextView;
import com.vivo.space.forum.entity.ForumPostShareMomContentEntity;
import com.vivo.space.forum.utils.ForumAtTextHelperKt;

public class ForumPostDetailShareMomContentViewHolder extends SmartRecyclerViewBaseViewHolder {
    public static final ViewHolderFactory HOLDER_CREATOR = new DefaultViewHolderFactory(ForumPostDetailShareMomContentViewHolder.class, R.layout.space_forum_forumpost_sharemom_content, ForumPostShareMomContentEntity.class);
    private TypefaceFaceTextView contentText;
    private ImageView statusImage;

    public ForumPostDetailShareMomContentViewHolder(View view) {
        super(view);
        this.contentText = (TypefaceFaceTextView) view.findViewById(R.id.contentTv);
        this.statusImage = (ImageView) view.findViewById(R.id.feedback_status);
    }

    @Override // com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder
    public void bindData(Object obj, int i) {
        ForumPostShareMomContentEntity forumPostShareMomContentEntity = (ForumPostShareMomContentEntity) obj;
        String content = FaceTextManager.getInstance().formatFaceText(forumPostShareMomContentEntity.getContent(), false);
        // TextUtils.isEmpty is true for null or zero-length text, and either case hides the text
        // view with GONE (8).
        if (TextUtils.isEmpty(content)) {
            this.contentText.setVisibility(8);
        } else {
            this.contentText.setVisibility(0);
            SpannableStringBuilder builder = ForumAtTextHelperKt.applyAtSpans(new FaceTextSpanBuilder().build(getContext(), content), forumPostShareMomContentEntity.getAtUserList());
            // The movement method is set so that the clickable mention spans react to taps.
            this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            this.contentText.setText(builder);
        }
        // Non-feedback posts hide the badge and return before the status is read.
        if (!forumPostShareMomContentEntity.isFeedback()) {
            this.statusImage.setVisibility(8);
            return;
        }
        this.statusImage.setVisibility(0);
        // Codes 0 to 4 each map to their own drawable. Any other code returns with the badge
        // visible, still showing whatever image it held from an earlier bind.
        int status = forumPostShareMomContentEntity.getFeedbackStatus();
        if (status == 0) {
            this.statusImage.setImageResource(R.drawable.space_forum_feedback_status_need_pending);
            return;
        }
        if (status == 1) {
            this.statusImage.setImageResource(R.drawable.space_forum_feedback_status_replied);
            return;
        }
        if (status == 2) {
            this.statusImage.setImageResource(R.drawable.space_forum_feedback_status_need_add);
        } else if (status == 3) {
            this.statusImage.setImageResource(R.drawable.space_forum_feedback_status_added);
        } else {
            if (status != 4) {
                return;
            }
            this.statusImage.setImageResource(R.drawable.space_forum_feedback_status_included);
        }
    }
}
