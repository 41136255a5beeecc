/*
 * Inflates the video detail layout with no parent and returns a binding whose 31 public fields
 * reference the player, author info, like, collect, comment and share controls, goods entry, AI
 * and visibility hints, and appeal hint. inflate performs 38 ID lookups in a fixed sequence, and
 * seven of them only verify presence and keep nothing. Every lookup stores its ID in one shared
 * local before testing it, so the first failure breaks out of the labeled block and the thrown
 * message names that ID. On success, all found views go positionally into the private constructor,
 * which only inflate calls.
 */
package com.vivo.space.forum.databinding;

import com.vivo.space.forum.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.forum.view.DoubleTapLikeAnim;
import com.vivo.space.forum.widget.FoldForVideoTextLayout;
import com.vivo.space.lib.videoplayer.VideoPlayer;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.symbols.SpaceSymImageView;

public final class SpaceForumFragmentVideoDetailBinding implements ViewBinding {
    /**
     * The inflated root itself. getRootLayout and getRoot both return this same RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout aiContentLayout;
    @NonNull
    public final SpaceTextView aiHintText;
    /**
     * Holds the SpaceLinearLayout found under appeal_hint_tv; the text view inside that area is
     * appealHintTvContent.
     */
    @NonNull
    public final SpaceLinearLayout appealHintTv;
    @NonNull
    public final SpaceTextView appealHintTvContent;
    /**
     * Typed as a plain View, so only base View methods are available without a cast.
     */
    @NonNull
    public final View bottomMask;
    @NonNull
    public final LottieAnimationView collectIcon;
    @NonNull
    public final LinearLayout collectLayout;
    @NonNull
    public final SpaceLinearLayout commentLayout;
    /**
     * Several fields are named differently from their IDs: followButton comes from follow_btn,
     * goodsImage from goods_img, shareIcon from share, userImage from user_img, userImageLayout
     * from user_img_layout and userThumbsImage from user_thumbs_img. Search the layout by ID
     * rather than by field name.
     */
    @NonNull
    public final LottieAnimationView followButton;
    @NonNull
    public final SpaceSymImageView goodsArrow;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final SpaceLinearLayout goodsLayout;
    @NonNull
    public final LinearLayout goodsLayoutContainer;
    @NonNull
    public final SpaceTextView goodsText;
    /**
     * The binding only stores this view. No listener is attached here or on any other field, so
     * gesture and animation wiring is up to whoever holds the binding.
     */
    @NonNull
    public final DoubleTapLikeAnim likeAnim;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final ImageView officialIcon;
    @NonNull
    public final ConstraintLayout postContent;
    @NonNull
    public final SpaceSymImageView shareIcon;
    @NonNull
    public final SpaceLinearLayout shareLayout;
    @NonNull
    public final ComCompleteTextView shareText;
    @NonNull
    public final ComCompleteTextView userCollectText;
    @NonNull
    public final ComCompleteTextView userCommentText;
    @NonNull
    public final RadiusImageView userImage;
    @NonNull
    public final ConstraintLayout userImageLayout;
    @NonNull
    public final ComCompleteTextView userName;
    @NonNull
    public final LottieAnimationView userThumbsImage;
    @NonNull
    public final ComCompleteTextView userThumbsText;
    @NonNull
    public final FoldForVideoTextLayout videoIntroduce;
    /**
     * Found like any other child. The binding neither starts nor releases the player, so its
     * lifecycle belongs to the holder of the binding.
     */
    @NonNull
    public final VideoPlayer videoPlayer;
    @NonNull
    public final RelativeLayout visibleRangeLayout;

    /**
     * Parameters after the root follow the order of the lookups in inflate. Many share a type:
     * five ComCompleteTextView, four SpaceLinearLayout, three each of LinearLayout,
     * LottieAnimationView and SpaceTextView. Swapping two same-typed arguments therefore compiles
     * but binds the wrong view.
     */
    private SpaceForumFragmentVideoDetailBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout aiContentLayout, @NonNull SpaceTextView aiHintText,
            @NonNull SpaceLinearLayout appealHintTv, @NonNull SpaceTextView appealHintTvContent,
            @NonNull View bottomMask, @NonNull LottieAnimationView collectIcon,
            @NonNull LinearLayout collectLayout, @NonNull SpaceLinearLayout commentLayout,
            @NonNull LottieAnimationView followButton, @NonNull SpaceSymImageView goodsArrow,
            @NonNull ImageView goodsImage, @NonNull SpaceLinearLayout goodsLayout,
            @NonNull LinearLayout goodsLayoutContainer, @NonNull SpaceTextView goodsText,
            @NonNull DoubleTapLikeAnim likeAnim, @NonNull LinearLayout likeLayout,
            @NonNull ImageView officialIcon, @NonNull ConstraintLayout postContent,
            @NonNull SpaceSymImageView shareIcon, @NonNull SpaceLinearLayout shareLayout,
            @NonNull ComCompleteTextView shareText, @NonNull ComCompleteTextView userCollectText,
            @NonNull ComCompleteTextView userCommentText, @NonNull RadiusImageView userImage,
            @NonNull ConstraintLayout userImageLayout, @NonNull ComCompleteTextView userName,
            @NonNull LottieAnimationView userThumbsImage,
            @NonNull ComCompleteTextView userThumbsText,
            @NonNull FoldForVideoTextLayout videoIntroduce, @NonNull VideoPlayer videoPlayer,
            @NonNull RelativeLayout visibleRangeLayout) {
        // Only plain assignments happen here, so construction cannot fail once inflate has found
        // every view.
        this.rootLayout = rootLayout;
        this.aiContentLayout = aiContentLayout;
        this.aiHintText = aiHintText;
        this.appealHintTv = appealHintTv;
        this.appealHintTvContent = appealHintTvContent;
        this.bottomMask = bottomMask;
        this.collectIcon = collectIcon;
        this.collectLayout = collectLayout;
        this.commentLayout = commentLayout;
        this.followButton = followButton;
        this.goodsArrow = goodsArrow;
        this.goodsImage = goodsImage;
        this.goodsLayout = goodsLayout;
        this.goodsLayoutContainer = goodsLayoutContainer;
        this.goodsText = goodsText;
        this.likeAnim = likeAnim;
        this.likeLayout = likeLayout;
        this.officialIcon = officialIcon;
        this.postContent = postContent;
        this.shareIcon = shareIcon;
        this.shareLayout = shareLayout;
        this.shareText = shareText;
        this.userCollectText = userCollectText;
        this.userCommentText = userCommentText;
        this.userImage = userImage;
        this.userImageLayout = userImageLayout;
        this.userName = userName;
        this.userThumbsImage = userThumbsImage;
        this.userThumbsText = userThumbsText;
        this.videoIntroduce = videoIntroduce;
        this.videoPlayer = videoPlayer;
        this.visibleRangeLayout = visibleRangeLayout;
    }

    @NonNull
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies ViewBinding with the same object getRootLayout returns, only typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SpaceForumFragmentVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes cannot be turned into layout params.
        // The returned view is detached, and whoever attaches it decides its sizing. This class
        // offers no bind method and no overload that takes a parent.
        View root = inflater.inflate(R.layout.space_forum_fragment_video_detail, null, false);
        // Every step below writes this before testing. After a break it still names the lookup
        // that failed, which is the ID the error message reports.
        int id;
        missingId:
        {
            id = R.id.ai_content_layout;
            // Because findChildViewById is generic, each typed local makes the compiler insert a
            // cast. A view with the right ID but a different class throws ClassCastException here
            // instead of reaching the missing-ID path.
            RelativeLayout aiContentLayout = ViewBindings.findChildViewById(root, id);
            if (aiContentLayout == null) {
                break missingId;
            }

            id = R.id.ai_hint_text;
            SpaceTextView aiHintText = ViewBindings.findChildViewById(root, id);
            if (aiHintText == null) {
                break missingId;
            }

            // This check only tests for presence, as do those for text_content, user_comment_img,
            // visible_ai_layout, visible_icon, visible_text and vivo_phone_group. They make the
            // layout contract stricter than the fields suggest: removing such a view breaks
            // inflate even though no field uses it.
            id = R.id.ai_icon;
            if (((SpaceImageView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.appeal_hint_tv;
            SpaceLinearLayout appealHintTv = ViewBindings.findChildViewById(root, id);
            if (appealHintTv == null) {
                break missingId;
            }

            id = R.id.appeal_hint_tv_content;
            SpaceTextView appealHintTvContent = ViewBindings.findChildViewById(root, id);
            if (appealHintTvContent == null) {
                break missingId;
            }

            id = R.id.bottom_mask;
            // Looked up as a plain View, so any view class carrying this ID passes.
            View bottomMask = ViewBindings.findChildViewById(root, id);
            if (bottomMask == null) {
                break missingId;
            }

            id = R.id.collect_icon;
            LottieAnimationView collectIcon = ViewBindings.findChildViewById(root, id);
            if (collectIcon == null) {
                break missingId;
            }

            id = R.id.collect_layout;
            LinearLayout collectLayout = ViewBindings.findChildViewById(root, id);
            if (collectLayout == null) {
                break missingId;
            }

            id = R.id.comment_layout;
            SpaceLinearLayout commentLayout = ViewBindings.findChildViewById(root, id);
            if (commentLayout == null) {
                break missingId;
            }

            id = R.id.follow_btn;
            LottieAnimationView followButton = ViewBindings.findChildViewById(root, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.goods_arrow;
            SpaceSymImageView goodsArrow = ViewBindings.findChildViewById(root, id);
            if (goodsArrow == null) {
                break missingId;
            }

            id = R.id.goods_img;
            ImageView goodsImage = ViewBindings.findChildViewById(root, id);
            if (goodsImage == null) {
                break missingId;
            }

            id = R.id.goods_layout;
            SpaceLinearLayout goodsLayout = ViewBindings.findChildViewById(root, id);
            if (goodsLayout == null) {
                break missingId;
            }

            id = R.id.goods_layout_container;
            LinearLayout goodsLayoutContainer = ViewBindings.findChildViewById(root, id);
            if (goodsLayoutContainer == null) {
                break missingId;
            }

            id = R.id.goods_text;
            SpaceTextView goodsText = ViewBindings.findChildViewById(root, id);
            if (goodsText == null) {
                break missingId;
            }

            id = R.id.like_anim;
            DoubleTapLikeAnim likeAnim = ViewBindings.findChildViewById(root, id);
            if (likeAnim == null) {
                break missingId;
            }

            id = R.id.like_layout;
            LinearLayout likeLayout = ViewBindings.findChildViewById(root, id);
            if (likeLayout == null) {
                break missingId;
            }

            id = R.id.official_icon;
            ImageView officialIcon = ViewBindings.findChildViewById(root, id);
            if (officialIcon == null) {
                break missingId;
            }

            id = R.id.post_content;
            ConstraintLayout postContent = ViewBindings.findChildViewById(root, id);
            if (postContent == null) {
                break missingId;
            }

            id = R.id.share;
            SpaceSymImageView shareIcon = ViewBindings.findChildViewById(root, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.share_layout;
            SpaceLinearLayout shareLayout = ViewBindings.findChildViewById(root, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.share_text;
            ComCompleteTextView shareText = ViewBindings.findChildViewById(root, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.text_content;
            // Only the existence of this RelativeLayout is required. A view with this ID but
            // another class fails at the cast instead.
            if (((RelativeLayout) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.user_collect_text;
            ComCompleteTextView userCollectText = ViewBindings.findChildViewById(root, id);
            if (userCollectText == null) {
                break missingId;
            }

            id = R.id.user_comment_img;
            if (((SpaceSymImageView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.user_comment_text;
            ComCompleteTextView userCommentText = ViewBindings.findChildViewById(root, id);
            if (userCommentText == null) {
                break missingId;
            }

            id = R.id.user_img;
            RadiusImageView userImage = ViewBindings.findChildViewById(root, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.user_img_layout;
            ConstraintLayout userImageLayout = ViewBindings.findChildViewById(root, id);
            if (userImageLayout == null) {
                break missingId;
            }

            id = R.id.user_name;
            ComCompleteTextView userName = ViewBindings.findChildViewById(root, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.user_thumbs_img;
            LottieAnimationView userThumbsImage = ViewBindings.findChildViewById(root, id);
            if (userThumbsImage == null) {
                break missingId;
            }

            id = R.id.user_thumbs_text;
            ComCompleteTextView userThumbsText = ViewBindings.findChildViewById(root, id);
            if (userThumbsText == null) {
                break missingId;
            }

            id = R.id.video_introduce;
            FoldForVideoTextLayout videoIntroduce = ViewBindings.findChildViewById(root, id);
            if (videoIntroduce == null) {
                break missingId;
            }

            id = R.id.video_player;
            VideoPlayer videoPlayer = ViewBindings.findChildViewById(root, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.visible_ai_layout;
            if (((LinearLayout) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.visible_icon;
            if (((SpaceImageView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            id = R.id.visible_range_layout;
            RelativeLayout visibleRangeLayout = ViewBindings.findChildViewById(root, id);
            if (visibleRangeLayout == null) {
                break missingId;
            }

            id = R.id.visible_text;
            if (((SpaceTextView) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            // A ConstraintLayout Group is a helper that controls the visibility of the views it
            // references. Nothing here keeps a handle to it.
            id = R.id.vivo_phone_group;
            if (((Group) ViewBindings.findChildViewById(root, id)) == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // RelativeLayout. The arguments must stay in constructor order.
            return new SpaceForumFragmentVideoDetailBinding((RelativeLayout) root, aiContentLayout,
                                                            aiHintText, appealHintTv,
                                                            appealHintTvContent, bottomMask,
                                                            collectIcon, collectLayout,
                                                            commentLayout, followButton, goodsArrow,
                                                            goodsImage, goodsLayout,
                                                            goodsLayoutContainer, goodsText,
                                                            likeAnim, likeLayout, officialIcon,
                                                            postContent, shareIcon, shareLayout,
                                                            shareText, userCollectText,
                                                            userCommentText, userImage,
                                                            userImageLayout, userName,
                                                            userThumbsImage, userThumbsText,
                                                            videoIntroduce, videoPlayer,
                                                            visibleRangeLayout);
        }
        // For example, if like_layout were absent, every earlier lookup would succeed, id would
        // hold R.id.like_layout, and the message would end with that ID's resource name in
        // package:id/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
