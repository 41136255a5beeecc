/*
 * Binds one reply in a comment's reply list: the text, built with face text and an optional "reply
 * to" prefix whose nickname is clickable, plus avatar, official badge, time, like state and image
 * preview. Taps on the reply area or its text post a ForumReplyMessageEvent on the default
 * EventBus carrying the bound entity and its adapter position. Liking is a chain: showLike asks
 * LoginManager to check login with request code 67, onLoginSuccess flips the like state on screen
 * and sends the request through ForumLikeHelper, and onLikeResult reverts it on failure. The
 * replyEntity field is the state these steps share, so every callback acts on whichever reply the
 * holder is bound to at that moment.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.vivo.space.core.adapter.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.core.utils.login.LoginManager;
import com.vivo.space.core.widget.facetext.FaceTextManager;
import com.vivo.space.core.widget.facetext.FaceTextSpanBuilder;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.entity.ForumCommentDetailReplyEntity;
import com.vivo.space.forum.entity.ForumCommentResultBean;
import com.vivo.space.forum.entity.ForumPostReplyEntity;
import com.vivo.space.forum.entity.ForumReplyMessageEvent;
import com.vivo.space.forum.utils.ForumCommentImageBinder;
import com.vivo.space.forum.utils.ForumLikeHelper;
import com.vivo.space.forum.utils.ForumExtend;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.AppUtils;
import com.vivo.space.lib.utils.LogUtil;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.vivospace_forum.R;

import org.greenrobot.eventbus.EventBus;

public class ForumCommentDetailReplyListViewHolder extends SmartRecyclerViewBaseViewHolder implements ForumLikeHelper.ForumLikeListener, LoginManager.LoginResultListener {
    /**
     * Maps ForumCommentDetailReplyEntity items to this holder and the reply layout.
     */
    public static final ViewHolderFactory CREATOR_FACTORY = new DefaultViewHolderFactory(ForumCommentDetailReplyListViewHolder.class, R.layout.space_forum_comment_detail_reply_view, ForumCommentDetailReplyEntity.class);
    Context context;
    LottieAnimationView likeButton;
    ForumCommentDetailReplyEntity replyEntity;
    private ImageView avatarView;
    private TextView createTimeText;
    private FaceTextView contentText;
    private View replyLayout;
    private TextView userNameText;
    private ImageView officialIcon;
    private View likeLayout;
    private TextView likeNumText;
    private ForumLikeHelper actionHelper;
    private Resources resources;
    private ForumCommentSeeImgLayout seeImgLayout;
    /**
     * Looks up all child views once. The like area is hidden when likes are disabled app-wide, and
     * it stays hidden because bindData never changes its visibility.
     */
    public ForumCommentDetailReplyListViewHolder(View view) {
        super(view);
        context = view.getContext();
        resources = context.getResources();
        contentText = view.findViewById(R.id.forum_reply_content);
        createTimeText = view.findViewById(R.id.forum_reply_create_time);
        replyLayout = view.findViewById(R.id.forum_reply_Layout);
        avatarView = view.findViewById(R.id.forum_reply_user_avatar);
        officialIcon = view.findViewById(R.id.official_icon_middle);
        userNameText = view.findViewById(R.id.forum_reply_user_name);
        likeButton = view.findViewById(R.id.forum_reply_like_button);
        likeLayout = view.findViewById(R.id.forum_reply_like_layout);
        if (!AppUtils.isLikeEnabled()) {
            likeLayout.setVisibility(View.GONE);
        }
        likeNumText = view.findViewById(R.id.forum_reply_like_num);
        seeImgLayout = view.findViewById(R.id.space_forum_see_comment_img);
    }

    /**
     * Nothing changes when the request starts, because onLoginSuccess has already updated the like
     * state on screen.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onLikeResult(String msg, boolean isSuccess) {
        // On failure the liked flag and count are flipped back from whatever the entity holds at this
        // moment. A toast is shown whether or not the request succeeded.
        if (!isSuccess) {
            if (replyEntity.isLiked()) {
                likeButton.setAnimation("fourm_post_like_cancel_anim.json");
                likeButton.playAnimation();
                replyEntity.setLiked(false);
                replyEntity.setLikeCount(replyEntity.getLikeCount() - 1);
                refreshLikeNum();
                likeNumText.setTextColor(resources.getColor(R.color.space_forum_color_242933));
            } else {
                likeButton.setAnimation("forum_post_like_anim.json");
                likeButton.playAnimation();
                replyEntity.setLiked(true);
                replyEntity.setLikeCount(replyEntity.getLikeCount() + 1);
                refreshLikeNum();
                likeNumText.setTextColor(resources.getColor(R.color.color_FF6300));
            }
        }
        if (TextUtils.isEmpty(msg)) {
            SpaceToast.fromResource(context, R.string.space_lib_msg_network_error, 0).show();
        } else {
            SpaceToast.fromText(context, msg, 0).show();
        }
    }

    /**
     * Left empty: this holder acts only on login success and on like results.
     */
    @Override
    public void onRealNameChecked(boolean isRealName) {

    }

    @Override
    public void onCommentSuccess(ForumCommentResultBean bean) {

    }

    @Override
    public void onCommentFail(ForumCommentResultBean bean) {

    }

    /**
     * Caps the shown count at four digits. For example, 12000 shows "9999+", while 9999 shows
     * "9999".
     */
    private void refreshLikeNum() {
        if (replyEntity.getLikeCount() > 9999) {
            likeNumText.setText(String.valueOf(9999) + "+");
        } else {
            likeNumText.setText(String.valueOf(replyEntity.getLikeCount()));
        }
    }


    /**
     * Recycled holders get every view reset on each call. Null data returns early and leaves the
     * previous reply's content in place.
     */
    @Override
    public void bindData(Object data, int position) {

        if (data == null) {
            return;
        }
        // The field is set before any listener is attached because the avatar and like callbacks
        // read it when they fire. They do not capture it, so a rebound holder acts on its new
        // reply.
        replyEntity = (ForumCommentDetailReplyEntity) data;
        LogUtil.e("ForumPostReplyItemViewHolder", "onBindData: " + ((ForumCommentDetailReplyEntity) data).isLocateComment());
        // The position is captured at bind time, so the event carries that value even if items
        // move later without a rebind.
        replyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReplyClickEvent(ForumCommentDetailReplyListViewHolder.this, position);
            }
        });
        // A located comment is highlighted. Otherwise the background is cleared so a recycled
        // holder does not keep an earlier highlight.
        if (replyEntity.isLocateComment()) {
            replyLayout.setBackground(resources.getDrawable(R.drawable.space_forum_location_comment_bg));
        } else {
            replyLayout.setBackground(null);
        }
        // LinkMovementMethod is what lets the nickname ClickableSpan receive taps. Without it the
        // span below would be inert.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReplyClickEvent(ForumCommentDetailReplyListViewHolder.this, position);
            }
        });
        ForumPostReplyEntity replyEntity = (ForumPostReplyEntity) data;
        createTimeText.setText(replyEntity.getCreateTime());
        String content = FaceTextManager.getInstance().convertFaceText(replyEntity.getContent(), false);
        // For reply type 2 the text is prefix + nickname + " : " + content, and the span covers
        // only the nickname. For example, with a 2-character prefix and the nickname "Ann", the
        // span runs from 2 to 5.
        if (replyEntity.getReplyType() == 2) {
            String name = replyEntity.getToNickName() + " : ";
            String string = resources.getString(R.string.space_forum_sort_reply);
            String originalStr = string + name + content;
            SpannableStringBuilder spannableStringBuilder = new FaceTextSpanBuilder().build(context, originalStr);
            ForumPostReplyEntity entity = (ForumPostReplyEntity) data;
            spannableStringBuilder.setSpan(new ReplyNameClickableSpan(this, entity), string.length(), string.length() + entity.getToNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableStringBuilder);
        } else {
            contentText.setText(new FaceTextSpanBuilder().build(context, content));
        }
        // A reply without an avatar URL shows the fixed login avatar. Otherwise the image loads
        // with a placeholder and an error image.
        if (!TextUtils.isEmpty(replyEntity.getAvatar())) {
            ImageLoader.getInstance().loadImage(context, replyEntity.getAvatar(), avatarView, R.drawable.space_lib_default_pingpai, R.drawable.space_lib_default_pingpai);
        } else {
            avatarView.setImageResource(R.drawable.space_lib_manage_avatar_login);
        }
        officialIcon.setVisibility(replyEntity.getOfficial() == 1 ? View.VISIBLE:View.GONE);
        // Opens the personal page for the openId of the reply bound when the tap happens.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/forum/newpersonal")
                        .withString("otherOpenId", ForumCommentDetailReplyListViewHolder.this.replyEntity.getOpenId()).navigation();
            }
        });
        userNameText.setText(replyEntity.getNickName());
        refreshLikeNum();

        // A static icon shows the stored state without animation. The animations are used only
        // when the user toggles.
        if (replyEntity.isLiked()) {
            likeButton.setImageResource(R.drawable.space_forum_post_like);
            likeNumText.setTextColor(resources.getColor(R.color.color_FF6300));

        } else {
            likeButton.setImageResource(R.drawable.space_forum_post_like_cancel);
            likeNumText.setTextColor(resources.getColor(R.color.space_forum_color_242933));

        }
        likeLayout.setOnClickListener(new ReplyLikeClickListener(this));
        likeButton.b(new ReplyLikeAnimatorListener(this));
        seeImgLayout.setCheckingHint(ForumExtend.getString(R.string.space_forum_see_img_checking_hint2));
        // imgEmpty is true when the reply text is empty. In that case the text view collapses to
        // height 0 and the image layout loses its top margin so it sits where the text would be.
        // Otherwise the text wraps its content with a dp10 gap above the images.
        boolean imgEmpty = TextUtils.isEmpty(replyEntity.getContent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentText.getLayoutParams();
        RelativeLayout.LayoutParams seeImgTopParams = (RelativeLayout.LayoutParams) seeImgLayout.getLayoutParams();
        if (imgEmpty) {
            params.height = 0;
            seeImgTopParams.topMargin = 0;
        } else {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            seeImgTopParams.topMargin = ForumExtend.getDimensionPixelOffset(R.dimen.dp10);
        }
        ForumCommentImageBinder.bindSeeImg(replyEntity, seeImgLayout, getContext());
    }

    /**
     * Marked for reflective invocation. It only starts the login check, and the like itself
     * happens in onLoginSuccess when the same code 67 comes back.
     */
    @ReflectionMethod
    public void showLike() {
        LoginManager.getInstance().checkLogin(context, this, 67);
    }

    /**
     * Builds a reply click event with click type 2, the holder's current entity and the given
     * position, then posts it to default-bus subscribers.
     */
    static void sendReplyClickEvent(ForumCommentDetailReplyListViewHolder holder, int clickPosition) {
        ForumReplyMessageEvent event = new ForumReplyMessageEvent();
        event.mClickType = 2;
        event.setReplyEntity(holder.replyEntity);
        event.mClickPosition = clickPosition;
        EventBus.getDefault().post(event);
    }

    /**
     * Other request codes are ignored, as is a holder that has not been bound yet. The UI and
     * entity flip first and the request follows. For example, an unliked reply with count 5
     * becomes liked with count 6 and likeType 1. If the request then fails, onLikeResult sees
     * liked=true and restores 5.
     */
    @Override
    public void onLoginSuccess(int reqCode) {
        if (replyEntity != null && reqCode == 67) {

            int likeType;
            if (replyEntity.isLiked()) {
                likeButton.setAnimation("fourm_post_like_cancel_anim.json");
                likeButton.playAnimation();
                replyEntity.setLiked(false);
                replyEntity.setLikeCount(replyEntity.getLikeCount() - 1);
                refreshLikeNum();
                likeNumText.setTextColor(resources.getColor(R.color.space_forum_color_242933));
                likeType = 2;
            } else {
                likeButton.setAnimation("forum_post_like_anim.json");
                likeButton.playAnimation();
                replyEntity.setLiked(true);
                replyEntity.setLikeCount(replyEntity.getLikeCount() + 1);
                refreshLikeNum();
                likeNumText.setTextColor(resources.getColor(R.color.color_FF6300));
                likeType = 1;
            }
            // The request entity carries the reply id, tid, the likeType chosen above and 2, plus
            // the comment id, article id and official flag copied from the bound reply.
            ForumPostReplyEntity entity = new ForumPostReplyEntity(replyEntity.getReplyId(), replyEntity.getTid(), likeType, 2);
            entity.setCommentId(replyEntity.getCommentId());
            // Created on first use and reused for later likes on this holder.
            if (actionHelper == null) {
                actionHelper = new ForumLikeHelper();
            }
            entity.setArticleId(replyEntity.getArticleId());
            entity.setOfficial(replyEntity.getOfficial());
            actionHelper.requestLike(entity, this);
        }
    }
}
