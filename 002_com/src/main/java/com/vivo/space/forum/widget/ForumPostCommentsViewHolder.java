/*
 * Shows one forum comment or reply in a recycler list and handles liking it. bindData fills the
 * views from a ForumPostCommentEntity and wires the clicks: taps on the row or its text go to
 * onCommentClick, which posts an EventBus event, and the avatar opens the author's personal page.
 * Liking starts in showLike, which asks LoginManager to log in with request code 66. onLoginResult
 * then flips the liked state and count on screen at once and sends the request through
 * ForumLikeHelper, whose callback onLikeResult reverses the flip when the request fails. The bound
 * entity is mutable state shared by all these calls, so a like changes the list item itself.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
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
import com.vivo.space.core.utils.resource.ResourceManager;
import com.vivo.space.core.widget.facetext.FaceTextParser;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.forum.entity.ForumCommentMessageEvent;
import com.vivo.space.forum.entity.ForumCommentResultBean;
import com.vivo.space.forum.entity.ForumPostCommentEntity;
import com.vivo.space.forum.entity.ForumPostReplyEntity;
import com.vivo.space.forum.entity.ForumReplyMessageEvent;
import com.vivo.space.forum.utils.ForumCommentImageBinder;
import com.vivo.space.forum.utils.ForumLikeHelper;
import com.vivo.space.forum.utils.ForumExtend;
import imageloader.ImageLoader;
import com.vivo.space.lib.utils.AppConfig;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.widget.SpaceToast;
import com.vivo.vivospace_forum.R;

import org.greenrobot.eventbus.EventBus;

public class ForumPostCommentsViewHolder extends SmartRecyclerViewBaseViewHolder
        implements ForumLikeHelper.ForumLikeListener, LoginManager.LoginListener {
    /**
     * Lets the adapter create this holder, inflated from the comment layout, for each
     * ForumPostCommentEntity item.
     */
    public static final SmartRecyclerViewBaseViewHolder.ViewHolderFactory FACTORY = new DefaultViewHolderFactory(ForumPostCommentsViewHolder.class, R.layout.space_forum_comments_view, ForumPostCommentEntity.class);
    /**
     * Item from the latest bindData; it is null before the first bind, which onLoginResult checks.
     * The click listeners read this field only when tapped, so they act on whichever item is bound
     * at that moment.
     */
    ForumPostCommentEntity commentEntity;
    /**
     * The same object as this; it is kept so the anonymous click listeners can hand the holder to
     * the static onCommentClick.
     */
    ForumPostCommentsViewHolder selfHolder;
    Context context;

    private ImageView avatarView;
    private ImageView officialIconView;
    private TextView userNameView;
    private TextView createTimeView;
    private FaceTextView contentView;
    LottieAnimationView likeButton;
    private RelativeLayout likeLayout;
    private TextView likeNumView;
    private TextView replyNumView;
    private View essenceLabelView;
    private View officialView;
    private View topDividerView;
    private View commentLayout;
    private ForumCommentSeeImgLayout seeImgLayout;
    /**
     * Divider heights are cached in pixels in the constructor: 10dp for the top comment and 3dp
     * for every other comment.
     */
    private int dp10Offset;
    private int dp3Offset;
    private Resources resources;
    /**
     * Created by the first like sent from this holder and reused for later likes.
     */
    private ForumLikeHelper likeHelper;

    public ForumPostCommentsViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        this.selfHolder = this;
        this.dp10Offset = this.context.getResources().getDimensionPixelOffset(R.dimen.dp10);
        this.dp3Offset = this.context.getResources().getDimensionPixelOffset(R.dimen.dp3);
        this.resources = this.context.getResources();
        this.avatarView = (ImageView) itemView.findViewById(R.id.forum_comment_user_avatar);
        this.officialIconView = (ImageView) itemView.findViewById(R.id.official_icon_middle);
        this.userNameView = (TextView) itemView.findViewById(R.id.forum_comment_user_name);
        this.createTimeView = (TextView) itemView.findViewById(R.id.forum_comment_create_time);
        this.contentView = (FaceTextView) itemView.findViewById(R.id.forum_comment_content);
        this.likeButton = (LottieAnimationView) itemView.findViewById(R.id.forum_comment_like_button);
        this.likeLayout = (RelativeLayout) itemView.findViewById(R.id.forum_comment_like_layout);
        // This check runs only here, so with interaction disabled the like area stays hidden for
        // the holder's whole life. onCommentClick checks the same flag again on every tap.
        if (!AppConfig.isInteractionEnabled()) {
            this.likeLayout.setVisibility(View.GONE);
        }
        this.likeNumView = (TextView) itemView.findViewById(R.id.forum_comment_like_num);
        this.replyNumView = (TextView) itemView.findViewById(R.id.forum_comment_reply_num);
        this.essenceLabelView = itemView.findViewById(R.id.forum_comment_essence_label);
        this.officialView = itemView.findViewById(R.id.forum_comment_user_official);
        this.topDividerView = itemView.findViewById(R.id.top_divider_view);
        this.commentLayout = itemView.findViewById(R.id.forum_comment_Layout);
        this.seeImgLayout = (ForumCommentSeeImgLayout) itemView.findViewById(R.id.space_forum_see_comment_img);
    }

    @Override
    public void bindData(Object bean, int position) {
        if (bean == null) {
            return;
        }
        this.commentEntity = (ForumPostCommentEntity)bean;
        // Both branches set the height, so a recycled holder never keeps the previous item's
        // divider height.
        if(this.commentEntity.isTopComment()){
            topDividerView.getLayoutParams().height = dp10Offset;
        } else {
            topDividerView.getLayoutParams().height = dp3Offset;
        }
        // Row taps and text taps share one path. The position is captured now, at bind time, while
        // the entity is read when the tap happens.
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(selfHolder, position);
            }
        });
        // LinkMovementMethod lets link spans in the parsed comment text respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(selfHolder, position);
            }
        });
        // Removes any click listener the divider held from an earlier bind.
        topDividerView.setOnClickListener(null);
        // A non-empty URL is loaded with the same default drawable passed for both drawable
        // arguments. Without a URL, the login avatar resource is shown instead.
        if (!TextUtils.isEmpty(this.commentEntity.getAvatarUrl())) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            Context context = this.context;
            String avatarUrl = this.commentEntity.getAvatarUrl();
            ImageView imageView = this.avatarView;
            int i = R.drawable.space_lib_default_pingpai;
            imageLoader.loadImage(context, avatarUrl, imageView, i, i);
        } else {
            this.avatarView.setImageResource(R.drawable.space_lib_manage_avatar_login);
        }
        // User type 1 shows the official badge; every other value hides it.
        this.officialIconView.setVisibility(this.commentEntity.getUserType() == 1 ? View.VISIBLE : View.GONE);
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the personal page of the comment's author, keyed by the open id of the
                // entity that is bound when the tap happens.
                ARouter.getInstance().build("/forum/newpersonal")
                        .withString("otherOpenId", commentEntity.getOpenId())
                        .navigation(context);
            }
        });
        this.userNameView.setText(this.commentEntity.getUserName());
        this.createTimeView.setText(this.commentEntity.getCreateTime());
        // The content goes through FaceTextParser before it is shown, but the empty check below
        // looks at the raw content, not at the parsed result.
        String faceText = FaceTextParser.getInstance().parse(this.commentEntity.getContent(), false);
        this.contentView.setFaceText(faceText);
        // Without text content the image hint moves up to take its place
        if(TextUtils.isEmpty(commentEntity.getContent())){
            this.contentView.setVisibility(View.GONE);
            int dp50 = ForumExtend.getDimenPixelSize(R.dimen.dp50);
            ((RelativeLayout.LayoutParams)seeImgLayout.getLayoutParams()).topMargin = dp50;
        } else {
            this.contentView.setVisibility(View.VISIBLE);
            int dp10 = ForumExtend.getDimenPixelSize(R.dimen.dp10);
            ((RelativeLayout.LayoutParams)seeImgLayout.getLayoutParams()).topMargin = dp10;
        }
        if (this.commentEntity.isEssence()) {
            this.essenceLabelView.setVisibility(View.VISIBLE);
        } else {
            this.essenceLabelView.setVisibility(View.GONE);
        }
        if (this.commentEntity.isOfficial()) {
            this.officialView.setVisibility(View.VISIBLE);
        } else {
            this.officialView.setVisibility(View.GONE);
        }
        if (this.commentEntity.isTopLevel()) {
            this.replyNumView.setVisibility(View.GONE);
        } else {
            this.replyNumView.setVisibility(View.VISIBLE);
        }
        // Items with a location get a special background. Other items clear it, so a recycled row
        // drops a background set for an earlier item.
        if(commentEntity.hasLocation()){
            Drawable backgroundDrawable = ResourceManager.getInstance().getDrawable(R.drawable.space_forum_location_comment_bg);
            commentLayout.setBackground(backgroundDrawable);
        } else {
            commentLayout.setBackground(null);
        }
        updateLikeCount();
        // The static icon here matches the stored like state. The like animations play only when a
        // like is toggled in onLoginResult or onLikeResult.
        if (this.commentEntity.isLiked()) {
            this.likeButton.setImageResource(R.drawable.space_forum_post_like);
            this.likeNumView.setTextColor(this.resources.getColor(R.color.color_FF6300));
        } else {
            this.likeButton.setImageResource(R.drawable.space_forum_post_like_cancel);
            this.likeNumView.setTextColor(this.resources.getColor(R.color.space_forum_color_242933));
        }
        // A new listener object is made on every bind, and each of the two like listeners is given
        // this holder.
        this.likeLayout.setOnClickListener(new ForumCommentLikeClickListener(this));
        this.likeButton.b(new ForumCommentLikeAnimListener(this));
        // The checking hint is set before ForumCommentImageBinder.bind runs with the entity and
        // this layout.
        seeImgLayout.setCheckingHint(ForumExtend.getString(R.string.space_forum_see_img_checking_hint2));
        ForumCommentImageBinder.bind(commentEntity, seeImgLayout, getContext());
    }

    /**
     * Caps the shown count at 9999. A count of 12000 displays as "9999+", while a count of exactly
     * 9999 displays as "9999".
     */
    private void updateLikeCount() {
        if (this.commentEntity.getLikeCount() > 9999) {
            this.likeNumView.setText(String.valueOf(9999) + "+");
        } else {
            this.likeNumView.setText(String.valueOf(this.commentEntity.getLikeCount()));
        }
    }

    /**
     * Callback from ForumLikeHelper. On failure it plays the opposite animation and reverses the
     * optimistic change made in onLoginResult. For example, a comment that call liked (count 5 to
     * 6) goes back to unliked with count 5. On success nothing on screen changes here.
     */
    @Override
    public void onLikeResult(String msg, boolean result) {
        if (!result) {
            if (this.commentEntity.isLiked()) {
                likeButton.setAnimation("fourm_post_like_cancel_anim.json");
                likeButton.playAnimation();
                this.commentEntity.setLiked(false);
                this.commentEntity.setLikeCount(this.commentEntity.getLikeCount() - 1);
                updateLikeCount();
                this.likeNumView.setTextColor(this.resources.getColor(R.color.space_forum_color_242933));
            } else {
                likeButton.setAnimation("forum_post_like_anim.json");
                likeButton.playAnimation();
                this.commentEntity.setLiked(true);
                this.commentEntity.setLikeCount(commentEntity.getLikeCount() + 1);
                updateLikeCount();
                this.likeNumView.setTextColor(this.resources.getColor(R.color.color_FF6300));
            }
        }
        // A toast appears for both outcomes. An empty message falls back to the network error
        // text.
        if (TextUtils.isEmpty(msg)) {
            SpaceToast.makeText(context, R.string.space_lib_msg_network_error, 0)
                    .show();
        } else {
            SpaceToast.makeText(context, msg, 0)
                    .show();
        }
    }

    /**
     * Static so the anonymous listeners can call it with selfHolder, and it does nothing while
     * interaction is disabled. Top-level items post a ForumCommentMessageEvent that carries the
     * entity and the position captured at bind time. Other items post a ForumReplyMessageEvent
     * with the entity and no position. Both events use click type 1.
     */
    static void onCommentClick(ForumPostCommentsViewHolder holder, int position) {
        if (AppConfig.isInteractionEnabled()) {
            if (holder.commentEntity.isTopLevel()) {
                ForumCommentMessageEvent messageEvent = new ForumCommentMessageEvent();
                messageEvent.mClickType = 1;
                messageEvent.mForumPostCommentEntity = holder.commentEntity;
                messageEvent.mClickPosition = position;
                EventBus.getDefault().post(messageEvent);
            } else {
                ForumReplyMessageEvent messageEvent = new ForumReplyMessageEvent();
                messageEvent.mClickType = 1;
                messageEvent.setClickCommentData(holder.commentEntity);
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    /**
     * Runs after the login that showLike starts, and toggles the like on screen before the request
     * is sent. A liked item becomes unliked with its count minus one and like type 2. An unliked
     * item becomes liked with its count plus one and like type 1. The type goes to ForumLikeHelper
     * inside a ForumPostReplyEntity, and the outcome comes back in onLikeResult.
     */
    @Override
    public void onLoginResult(int resultCode) {
        // 66 is the request code passed by showLike()
        if (commentEntity == null || resultCode != 66) {
            return;
        }
        int likeType = 0;
        if (commentEntity.isLiked()) {
            likeType = 2;
            likeButton.setAnimation("fourm_post_like_cancel_anim.json");
            likeButton.playAnimation();
            commentEntity.setLiked(false);
            commentEntity.setLikeCount(commentEntity.getLikeCount() - 1);
            updateLikeCount();
            likeNumView.setTextColor(resources.getColor(R.color.space_forum_color_242933));
        } else {
            likeType = 1;
            likeButton.setAnimation("forum_post_like_anim.json");
            likeButton.playAnimation();
            commentEntity.setLiked(true);
            commentEntity.setLikeCount(commentEntity.getLikeCount() + 1);
            updateLikeCount();
            likeNumView.setTextColor(resources.getColor(R.color.color_FF6300));
        }
        ForumPostReplyEntity replyEntity = new ForumPostReplyEntity(commentEntity.getPostId(), commentEntity.getCommentId(), likeType, 2);
        if(likeHelper == null){
            likeHelper = new ForumLikeHelper();
        }
        replyEntity.setAvatarUrl(this.commentEntity.getAvatarUrl());
        replyEntity.setOfficialType(this.commentEntity.getUserType());
        // Besides the reply entity, the helper gets this holder as its result listener, whether
        // the item is top level, and the item's reply id.
        likeHelper.like(replyEntity, this, this.commentEntity.isTopLevel(), this.commentEntity.getReplyId());
    }

    /**
     * Starts login with request code 66 and this holder as the listener. The like itself is sent
     * from onLoginResult once that code comes back.
     */
    @ReflectionMethod
    public void showLike() {
        LoginManager.getInstance().login(context,this, 66);

    }
    /**
     * The four comment callbacks have empty bodies, so comment events reaching this holder change
     * nothing.
     */
    @Override
    public void onCommentStart() {

    }

    @Override
    public void onCommentFinish(boolean success) {

    }

    @Override
    public void onCommentSuccess(ForumCommentResultBean resultBean) {

    }

    @Override
    public void onCommentFailure(ForumCommentResultBean resultBean) {

    }
}
