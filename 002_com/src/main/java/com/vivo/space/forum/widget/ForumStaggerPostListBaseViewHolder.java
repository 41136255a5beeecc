/*
 * Binds one card of a two-column staggered forum feed: the cover (static image, GIF or animated
 * WebP), title or summary, author row with badge, vote tag and like count, plus its click,
 * long-press and like handlers. bind() stores the post bean and its PostViewState and takes any
 * listeners passed in the payload list. Later clicks go through the static helpers to post detail,
 * the author page or a feedback menu, and trackClick reports them with keys chosen by the state's
 * position code. A like first passes RealNameVerifier; onResult then tells the LikeListener and
 * flips the local like state with an animation, and onArticleSelected flips it again and shows a
 * toast. The nested Factory inflates the card layout and builds the concrete subclass through
 * reflection.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.gson.Gson;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.component.widget.facetext.FaceTextView;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.ewarranty.utils.ArouterLogger;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.fragment.CountProvider;
import com.vivo.space.forum.activity.fragment.MultiFeedsFragment;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.normalentity.ForumPostListImageBean;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumFeedbackMenuHelper;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.ForumSp;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.utils.VideoPreLoadManager;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import app.stats.VivoDataReportUtils;
import app.device.SystemInfoUtils;
import app.realname.RealNameVerifier;
import app.cashier.ErrorLogUtil;
import app.image.ForumImageLoader;
import app.gif.GifUtils;
import app.dimen.ResourceUtils;
import app.face.text.FaceManager;
import app.anim.TouchFeedbackUtils;
import account2.LoginHelper;
import com.vivo.space.lib.widget.ToastUtils;
import util.AliasUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

/**
 * Classname: ForumStaggerPostListBaseViewHolder
 * Description: 基类viewholder
 */
public abstract class ForumStaggerPostListBaseViewHolder extends SmartRecyclerViewBaseViewHolder implements
        InterActionViewModel.ArticleLikeListener, RealNameVerifier.ResultCallback {

    public static final int DEFAULT_FLAG = 0x00;

    /**
     * Cover details of the most recent bind. They are reset on every bind and are read only by the
     * extra report in trackClick.
     */
    private String coverScore = "";
    private String coverImageUrl = "";
    private boolean coverIsGif = false;
    private FaceTextView contentText;
    /**
     * Injected by Factory right after construction. In trackClick case 5 it decides only whether
     * the list position or 0 is reported as statPos.
     */
    private CountProvider feedsFragment;
    /**
     * Bean from the last bind that reached this point. doLike and cancelLike change its like flag
     * and count in place, so a later rebind with the same bean shows those changes.
     */
    private ForumPostListBean post;
    private RadiusImageView avatarImage;
    private TextView authorName;
    private ImageView officialIcon;
    private TextView thumbUpNum;
    private LottieAnimationView thumbUpIcon;
    private ViewGroup likeLayout;
    /**
     * Both listeners come only from payload lists in bind. They are overwritten only when a
     * payload of that type arrives, so they carry over to later binds.
     */
    private LikeListener likeListener = null;
    private ActionListener actionListener = null;
    protected SpaceImageView postImage;
    private ImageView postTypeLabel;
    private ImageView videoStartIcon;
    private View authorBg;
    private TextView voteView;
    protected Resources resources;
    /**
     * Always equal to this, set in the constructor. getSelf exposes it to the helper listener
     * classes in this package.
     */
    private ForumStaggerPostListBaseViewHolder self;
    /**
     * View state from the last full bind. routeToPostDetail and onCoverLongClick read its position
     * code and post from here.
     */
    private PostViewState postItem;
    private View rootView;

    /**
     * These two views are found by id and may be null in layouts that lack them. bind touches them
     * only when both exist.
     */
    @Nullable
    private final ImageView livePhotoIcon;
    @Nullable
    private final ShapeableImageView livePhotoForeground;

    /**
     * Callback for the real-name check that showLike starts. Only request code 65, the code
     * showLike passes, is handled. The listener receives the like flag from before the flip, so a
     * liked post is sent with true and then cancelLike runs. With no likeListener bound, nothing
     * happens at all, not even the local flip.
     */
    @Override
    public final void onResult(int requestCode) {
        if (post != null && requestCode == 65) {
            if (null != likeListener) {
                likeListener.onLikeClick(post.getTid(), post.isMyLike(), this,
                        post.getUniteContentId());
                // Local toggle: the icon animation and the count change here, before the
                // listener's result comes back through onArticleSelected or onLikeChanged.
                if (post.isMyLike()) {
                    cancelLike();
                } else {
                    doLike();
                }
            }
        }
    }

    /**
     * Each subclass supplies this value. It is reported as coverStyle in the extra report of
     * trackClick.
     */
    abstract String getCoverStyle();

    /**
     * Toggles the local like state once more, so it reverses the flip made in onResult when both
     * run for the same tap, then shows a toast.
     */
    @Override
    public final void onArticleSelected(String response) {
        if (post != null) {
            if (post.isMyLike()) {
                cancelLike();
            } else {
                doLike();
            }
        }
        // An empty response shows the generic network-error string. Any other response text is
        // shown as the toast message itself.
        if (TextUtils.isEmpty(response)) {
            ToastUtils.makeText(context, com.vivo.space.lib.R.string.space_lib_net_connect_exception, 0).show();
        } else {
            ToastUtils.makeText(context, 0, response).show();
        }
    }

    /**
     * Entry point for a like tap. It runs the real-name check with this holder as the callback and
     * request code 65, and the answer arrives in onResult.
     */
    @ReflectionMethod
    public void showLike() {
        RealNameVerifier.getInstance().checkRealNameWithCallback(context, this, 65);
    }

    /**
     * Only a change to liked, on a post that has an author and is not TYPE_ELSE, stores that
     * author's badge type and avatar through ForumExtend. An unlike, or a TYPE_ELSE post, is
     * ignored.
     */
    @Override
    public final void onLikeChanged(boolean like) {
        if (post != null && post.getAuthor() != null) {
            if (like) {
                if(post.getThreadType() != PostThreadType.TYPE_ELSE.getTypeValue()) {
                    String avatar = post.getAuthor().getAvatar();
                    ForumExtend.saveLikedAuthorInfo(post.getAuthor().getDesignationTypeIcon(), avatar);
                }
            }
        }
    }

    /**
     * Description: 更新点赞数
     */
    private void updateLikeCount() {
        if (post == null) {
            return;
        }
        // Positive counts go through formatLongCount. Zero and negative counts both show "0"; for
        // example, cancelLike on a count of 0 leaves -1 in the bean, and "0" is displayed.
        if (post.getLikes() > 0) {
            thumbUpNum.setText(ForumCommonUtils.formatLongCount(post.getLikes()));
        } else {
            thumbUpNum.setText("0");
        }
    }

    /**
     * Description: 更新点赞数颜色
     */
    private void updateLikeColor() {
        LibExtendHelper.setViewNightMode(0, thumbUpNum);
        // Four colour resources are used: liked or not liked, each with a night and a day variant,
        // chosen by the context's night mode.
        if (post.isMyLike()) {
            if (LibExtendHelper.isContextNightMode(context)) {
                thumbUpNum.setTextColor(resources.getColor(R.color.space_forum_color_fa731a));
            } else {
                thumbUpNum.setTextColor(resources.getColor(R.color.space_forum_color_fa6400));
            }
        } else {
            if (LibExtendHelper.isContextNightMode(context)) {
                thumbUpNum.setTextColor(resources.getColor(R.color.space_forum_color_80ffffff));
            } else {
                thumbUpNum.setTextColor(resources.getColor(com.vivo.space.lib.R.color.color_000000));
            }
        }
    }

    /**
     * Description: 点赞
     */
    private void doLike() {
        if (post == null) {
            return;
        }
        // The bean is updated before the animation starts, so its count already reads one higher
        // (9 becomes 10) when refreshLikeCount later runs.
        post.setMyLike(true);
        post.setLikes(post.getLikes() + 1);
        // The Lottie image-assets folder is set together with its animation JSON, because the JSON
        // loads its frame images from that folder. Night and day each have their own pair.
        if (LibExtendHelper.isContextNightMode(context)) {
            thumbUpIcon.setImageAssetsFolder("post_common_like/night");
            thumbUpIcon.setAnimation("forum_post_common_like_anim_night.json");
        } else {
            thumbUpIcon.setImageAssetsFolder("post_common_like");
            thumbUpIcon.setAnimation("forum_post_common_like_anim.json");
        }
        // Plays the like animation at 1.5 times its normal speed. cancelLike uses the same speed.
        thumbUpIcon.setSpeed(1.5f);
        thumbUpIcon.playAnimation();
    }

    /**
     * Description: 取消点赞
     */
    private void cancelLike() {
        if (post == null) {
            return;
        }
        // Mirrors doLike: the flag is cleared and the count drops by one (10 becomes 9), with no
        // lower bound on the count.
        post.setMyLike(false);
        post.setLikes(post.getLikes() - 1);
        if (LibExtendHelper.isContextNightMode(context)) {
            thumbUpIcon.setImageAssetsFolder("post_common_cancel_like/night");
            thumbUpIcon.setAnimation("forum_post_common_like_cancel_anim_night.json");
        } else {
            thumbUpIcon.setImageAssetsFolder("post_common_cancel_like");
            thumbUpIcon.setAnimation("forum_post_common_like_cancel_anim.json");
        }
        thumbUpIcon.setSpeed(1.5f);
        thumbUpIcon.playAnimation();
    }

    /**
     * Looks up every child view once, so that each bind only fills them. The two live-photo views
     * stay null when the layout has no such ids.
     */
    public ForumStaggerPostListBaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        resources = getContext().getResources();
        postImage = itemView.findViewById(R.id.post_image);
        contentText = itemView.findViewById(R.id.post_content);
        avatarImage = itemView.findViewById(R.id.author_avatar);
        officialIcon = itemView.findViewById(R.id.official_icon_small);
        authorName = itemView.findViewById(R.id.author_name);
        thumbUpNum = itemView.findViewById(R.id.thumb_up_num);
        thumbUpIcon = itemView.findViewById(R.id.thumb_up_icon);
        likeLayout = itemView.findViewById(R.id.like_layout);
        postTypeLabel = itemView.findViewById(R.id.post_type_else_label);
        videoStartIcon = itemView.findViewById(R.id.video_start);
        authorBg = itemView.findViewById(R.id.author_bg);
        voteView = itemView.findViewById(R.id.vote_view);
        livePhotoIcon = itemView.findViewById(R.id.live_photo_icon);
        livePhotoForeground = itemView.findViewById(R.id.live_photo_foreground);
        self = this;
    }

    /**
     * Colours are applied before the null checks, so a recycled card follows the current theme
     * even when no data arrives. After that, the card is filled from the PostViewState: cover,
     * text, author, vote tag and like views. Fresh click listeners that capture this position are
     * attached, and the accessibility description is built last from the filled text views.
     */
    @Override
    public final void bind(Object object, int position, ArrayList payloads) {
        Context context = this.context;
        Resources resources = context.getResources();
        boolean isNightMode = androidx.collection.e_2.c(context);
        LibExtendHelper.setViewNightMode(0, itemView);
        if (itemView instanceof SpaceConstraintLayout) {
            ((SpaceConstraintLayout) itemView).setCornerRadius(isNightMode
                    ? com.vivo.space.lib.R.drawable.space_lib_card_1e1e1e_12_bg
                    : com.vivo.space.lib.R.drawable.space_lib_card_white_12_bg);
        }
        // The content text and the author name use the same colour pair here. The author name may
        // be recoloured further down, depending on the thread type.
        int descColor = resources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000);
        contentText.setTextColor(descColor);
        int dateColor = resources.getColor(isNightMode ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000);
        authorName.setTextColor(dateColor);
        // A null item, or a state without a post, stops after the colour reset. No field is
        // replaced and no listener is attached.
        if (object == null) {
            return;
        }
        PostViewState postViewState = (PostViewState) object;
        ForumPostListBean post = postViewState.getPost();
        if (post == null) {
            return;
        }
        this.post = post;
        this.postItem = postViewState;

        // Position code 12 disables the cover, the text, the author area, the like icon and the
        // whole card. routeToPostDetail also returns early for this code.
        if (12 == postViewState.getPosition()) {
            postImage.setEnabled(false);
            contentText.setEnabled(false);
            authorBg.setEnabled(false);
            thumbUpIcon.setEnabled(false);
            itemView.setEnabled(false);
        }

        // Here payloads carry listener objects, not diff data. Each object is tested against all
        // three interfaces, so one object can fill several slots, and the last match of each type
        // wins.
        if (!payloads.isEmpty()) {
            for (SmartRecyclerViewBaseAdapter.ItemListener o : (ArrayList<SmartRecyclerViewBaseAdapter.ItemListener>) payloads) {
                if (o instanceof LikeListener) {
                    likeListener = (LikeListener) o;
                }
                if (o instanceof ActionListener) {
                    actionListener = (ActionListener) o;
                }
                if (o instanceof ForumPostListBaseViewHolder.ActionCallback) {
                    clickListener = (ForumPostListBaseViewHolder.ActionCallback) o;
                }
            }
        }

        // The cover size, the cover and animated-WebP URLs, the live-photo flag and the AI score
        // used below all come from this bean.
        ForumPostListImageBean postListImageBean = ForumPostUtils.buildImageInfo(post, true);

        // Only a livePhoto value of 1 shows the overlay. Its top-left and top-right corners are
        // rounded with os_card_radius so they line up with the card's corners.
        if (livePhotoIcon != null && livePhotoForeground != null) {
            if (postListImageBean.getLivePhoto() == 1) {
                livePhotoForeground.setVisibility(View.VISIBLE);
                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel().toBuilder().setTopRightCorner(CornerFamily.ROUNDED, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.os_card_radius)).setTopLeftCorner(CornerFamily.ROUNDED, context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.os_card_radius)).build());
                livePhotoIcon.setVisibility(View.VISIBLE);
            } else {
                livePhotoForeground.setVisibility(View.GONE);
                livePhotoIcon.setVisibility(View.GONE);
            }
        }


        coverScore = postListImageBean.getAiScore();
        coverIsGif = false;
        // The request options are sized from the cover's width and height, and every load path
        // below uses them.
        RequestOptions options =
                ForumScreenHelper.getImageRequestOptions(postListImageBean.getWidth(), postListImageBean.getHeight(),
                        false, true);
        // There are three load paths. A GIF URL, when animated WebP is enabled and a WebP URL
        // exists, goes to StaggerImageLoadAction, which runs only while the context is alive. Any
        // other GIF goes to displayGif. Everything else loads as a static bitmap.
        if (!TextUtils.isEmpty(postListImageBean.getCoverImageUrl())) {
            final String coverUrl = postListImageBean.getCoverImageUrl();
            if (GifUtils.isGifUri(coverUrl)) {
                coverIsGif = true;
                coverImageUrl = postListImageBean.getCoverImageUrl();
                if (ForumExtend.isAnimatedWebpEnabled() && !TextUtils.isEmpty(postListImageBean.getAnimatedWebpUrl())) {
                    LogUtils.verbose("ForumStaggerPostListBaseViewHolder", "animated-webp :" + postListImageBean.getAnimatedWebpUrl());
                    LibExtendHelper.invokeIfContextAlive(getContext(), new StaggerImageLoadAction(this, postListImageBean, options));
                } else {
                    LogUtils.verbose("ForumStaggerPostListBaseViewHolder", "gif - mCoverImageUrl:" + coverImageUrl);
                    ForumImageLoader.getInstance().displayGif(getContext(), postListImageBean.getCoverImageUrl(), postImage, options);

                }
            } else {
                coverImageUrl = postListImageBean.getCoverImageUrl();
                RequestOptions thumbOption = null;
                // Video posts that are not IMAGE_CONTENT get an error drawable that matches their
                // shape. A width greater than the height picks the wide cover, so 1280x720 uses
                // the wide one, while 720x720 or 720x1280 use the long one.
                if (post.isContainsVideo() && post.getThreadType() != PostThreadType.IMAGE_CONTENT.getTypeValue()) {
                    if (postListImageBean.getWidth() > postListImageBean.getHeight()) {
                        thumbOption = options.error(R.drawable.space_forum_video_post_error_cover);
                    } else {
                        thumbOption = options.error(R.drawable.space_forum_video_post_error_long_cover);
                    }
                }
                LogUtils.verbose("ForumStaggerPostListBaseViewHolder", "static - mCoverImageUrl:" + coverImageUrl);
                if (thumbOption != null) {
                    ForumImageLoader.getInstance().displayBitmap(getContext(), postListImageBean.getCoverImageUrl(), postImage, thumbOption);
                } else {
                    ForumImageLoader.getInstance().displayBitmap(getContext(), postListImageBean.getCoverImageUrl(), postImage, options);
                }
            }
        } else {
            // No cover URL shows the fixed no-picture drawable and clears coverImageUrl.
            coverImageUrl = "";
            postImage.setImageResource(R.drawable.space_forum_stagger_no_pic);
        }

        // The same video test as the error-cover choice decides whether the play icon is shown.
        if (post.isContainsVideo() && post.getThreadType() != PostThreadType.IMAGE_CONTENT.getTypeValue()) {
            videoStartIcon.setVisibility(View.VISIBLE);
        } else {
            videoStartIcon.setVisibility(View.GONE);
        }

        postImage.setOnClickListener(new StaggerPostClickListener(this, position));
        postImage.setOnLongClickListener(new StaggerPostLongClickListener(this));

        // The title falls back to the trimmed summary. If both are empty, the text view is hidden
        // and gets no click listener in this bind.
        String content = post.getTitle();
        if (TextUtils.isEmpty(content)) {
            content = post.getTrimSummary();
        }

        if (!TextUtils.isEmpty(content)) {
            contentText.setVisibility(View.VISIBLE);
            // The title is built at sp14 with an sp3 extra size. The content description has face
            // codes removed, so TalkBack reads plain text.
            contentText.setText(
                    ForumExtend.buildTitleText(post, context, content, ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14, context),
                            ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp3, context)));
            contentText.setOnClickListener(new StaggerPostClickListener2(this, position));
            contentText.setContentDescription(FaceManager.getInstance().removeFaceCodes(content));
        } else {
            contentText.setVisibility(View.GONE);
        }

        Author author = post.getAuthor();

        if (author != null) {
            // TYPE_ELSE posts hide the avatar and show the type label instead, and their author
            // name uses a different day colour.
            if(post.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
                avatarImage.setVisibility(View.GONE);
                authorName.setText(author.getBbsName());
                authorName.setTextColor(context.getResources().getColor(androidx.collection.e_2.c(context) ? com.vivo.space.lib.R.color.color_e6ffffff : R.color.space_forum_color_575c66));
                postTypeLabel.setVisibility(View.VISIBLE);
            } else {
                avatarImage.setVisibility(View.VISIBLE);
                postTypeLabel.setVisibility(View.GONE);
                // 头像
                if (!TextUtils.isEmpty(author.getAvatar())) {
                    ForumImageLoader.getInstance().displayBitmapWithPlaceholder(getContext(), avatarImage, author.getAvatar());
                } else {
                    avatarImage.setImageDrawable(null);
                }
                // 昵称
                if (!TextUtils.isEmpty(author.getBbsName())) {
                    authorName.setTextColor(context.getResources().getColor(androidx.collection.e_2.c(context) ? com.vivo.space.lib.R.color.color_e6ffffff : com.vivo.space.lib.R.color.color_000000));
                    authorName.setText(author.getBbsName());
                } else {
                    // The name is cleared so that a recycled card does not keep the previous
                    // author's name.
                    authorName.setText("");
                }
            }

            // One listener object serves the background, the avatar and the name. All three get
            // the displayed name as their content description.
            StaggerPostAuthorClickListener authorListener = new StaggerPostAuthorClickListener(this,
                    post, postViewState, position, author);
            authorBg.setOnClickListener(authorListener);
            avatarImage.setOnClickListener(authorListener);
            authorName.setOnClickListener(authorListener);
            authorBg.setContentDescription(authorName.getText());
            avatarImage.setContentDescription(authorName.getText());
            authorName.setContentDescription(authorName.getText());
            // 加V
            if (author.getDesignationTypeIcon() != null) {
                if (post.getThreadType() != PostThreadType.TYPE_ELSE.getTypeValue()) {
                    officialIcon.setVisibility(View.VISIBLE);
                } else {
                    officialIcon.setVisibility(View.GONE);
                }
                if (author.getDesignationTypeIcon() == 1) {
                    officialIcon.setImageResource(R.drawable.space_forum_official_icon_large);
                } else if (author.getDesignationTypeIcon() == 2) {
                    officialIcon.setImageResource(R.drawable.space_forum_gold_start);
                }
            } else {
                officialIcon.setVisibility(View.GONE);
            }
        }

        // The vote tag is shown only for a non-empty vote list. The null and empty cases both hide
        // it.
        if (post.getVoteDtos() == null || post.getVoteDtos().isEmpty()) {
            voteView.setVisibility(View.GONE);
        } else {
            voteView.setVisibility(View.VISIBLE);
        }

        // The count, colour and icon are always refreshed from the bean, because a recycled card
        // may still show another post's like state.
        updateLikeCount();
        updateLikeColor();
        updateLikeIcon();
        StaggerPostLikeClickListener likeListener = new StaggerPostLikeClickListener(this,
                postViewState, position);
        likeLayout.setOnClickListener(likeListener);
        // Earlier animator listeners are removed first. Otherwise each rebind of a recycled view
        // would stack one more pair on the same Lottie view.
        thumbUpIcon.removeAllUpdateListeners();
        thumbUpIcon.removeAllAnimatorListeners();
        thumbUpIcon.addAnimatorUpdateListener(new StaggerPostThumbAnimationListener(this));
        thumbUpIcon.addAnimatorListener(new StaggerPostThumbAnimatorListener(this));
        itemView.setOnClickListener(new StaggerPostFirstClickListener(this, position));
        thumbUpNum.setVisibility(View.VISIBLE);
        thumbUpIcon.setVisibility(View.VISIBLE);

        // The parts are joined with newlines: the vote text (only when visible), the content, the
        // author, then the thumb label followed directly by the count, for example
        // "\nTitle\nName\n<thumb label>12".
        String description = (voteView.getVisibility() == View.VISIBLE ? voteView.getText() : "") + "\n" + contentText.getText() +
                "\n" + authorName.getText() + "\n" + context.getResources().getString(com.vivo.space.lib.R.string.space_lib_thumb) + thumbUpNum.getText();
        rootView.setContentDescription(description);

        // The same touch feedback (0.6 alpha, no scale) is attached to three groups: the cover and
        // text, the author row, and the like area.
        TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1.0f, 1.0f, postImage, contentText);
        TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1.0f, 1.0f, avatarImage, officialIcon, authorName, authorBg);
        TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1.0f, 1.0f, likeLayout);
    }

    /**
     * Filled from the payload list in bind. routeToPostDetail notifies it after routing and before
     * tracking.
     */
    private ForumPostListBaseViewHolder.ActionCallback clickListener = null;


    public interface DataListener extends SmartRecyclerViewBaseAdapter.ItemListener {
        /**
         * Description: 数据刷新
         *
         * @param ids      对应postId
         * @param position 列表位置
         */
        void onDataChanged(ArrayList ids, int position);
    }

    public interface LikeListener extends SmartRecyclerViewBaseAdapter.ItemListener {
        /**
         * Description: 点赞状态改变
         *
         * @param tid      对应贴子Id
         * @param isLike   是否点赞
         * @param sender   发送者
         * @param uniteId  内容id
         */
        void onLikeClick(String tid, Boolean isLike, ForumStaggerPostListBaseViewHolder sender, String uniteId);
    }

    /**
     * Opens the images of a card in the preview, starting at the given index.
     */
    public interface OnImageClickListener extends SmartRecyclerViewBaseAdapter.ItemListener {
        void onImageClick(List<String> images, int position);
    }

    /**
     * Taken from the payload list and handed to the feedback menu when the cover is long-pressed.
     */
    public interface ActionListener extends SmartRecyclerViewBaseAdapter.ItemListener {
        void onStat(int position, String clickPos, String clickStyle);
    }

    /**
     * Vpick posts open their show-post page and are tracked here. TYPE_ELSE posts, and authors who hide
     * their user centre, go to post detail instead, which does its own tracking. An empty openId
     * makes the click do nothing.
     */
    public static void handleAuthorClick(ForumStaggerPostListBaseViewHolder holder, ForumPostListBean post,
            PostViewState postViewState, int position, Author author) {
        if (ForumPostUtils.isVpickShowContent(post)) {
            // The Vpick path tracks the click with position "3" before it opens the show-post
            // page, then returns.
            holder.trackClick(postViewState, position, "3");

            ForumRouterHelper.openShowPost(holder.context, post.getTid());
            return;
        }
        if (post.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
            holder.routeToPostDetail(holder.postImage, position, "3");
        } else if (!TextUtils.isEmpty(author.getOpenId())) {
            // 去个人主页
            // 判断作者是否隐藏个人主页
            if (author.getHideUserCenter() != null && author.getHideUserCenter() == 1) {
                // 用户选择隐藏个人主页
                holder.routeToPostDetail(holder.postImage, position, "3");
            } else {
                holder.trackClick(postViewState, position, "3");

                // Goes to the author's page, passing the author's openId as otherOpenId and the
                // holder's context to navigation.
                androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", author.getOpenId()).navigation(holder.context);
            }
        }
    }

    /**
     * 内容点击
     */
    public static void onContentClick(ForumStaggerPostListBaseViewHolder holder, int position) {
        ForumPostListBean post = holder.post;
        // Video posts report click position "9" and all others "4". A null post also gives "4",
        // and routeToPostDetail then returns at its own null check.
        String clickPos = post != null && post.isContainsVideo() ? "9" : "4";
        holder.routeToPostDetail(holder.itemView, position, clickPos);
    }

    /**
     * 封面长按，弹出反馈菜单
     */
    public static void onCoverLongClick(ForumStaggerPostListBaseViewHolder holder) {
        // Needs a completed bind, because postItem and post are dereferenced without checks.
        Integer pagePosition = holder.postItem.getPosition();
        String uniteContentId = holder.post.getUniteContentId();
        Author author = holder.post.getAuthor();
        // A post with no author sends an empty openId to the feedback menu.
        String openId = author != null ? author.getOpenId() : "";
        ForumFeedbackMenuHelper.showHomePageFeedback(true, holder.context, pagePosition, uniteContentId, openId,
                holder.postImage, holder.actionListener, null);
    }

    /**
     * The accessors below let helper listener classes in this package read private state and rerun
     * the private like refreshers.
     */
    static ForumStaggerPostListBaseViewHolder getSelf(ForumStaggerPostListBaseViewHolder holder) {
        return holder.self;
    }

    static ForumPostListBean getPost(ForumStaggerPostListBaseViewHolder holder) {
        return holder.post;
    }

    static void refreshLikeColor(ForumStaggerPostListBaseViewHolder holder) {
        holder.updateLikeColor();
    }

    static void refreshLikeCount(ForumStaggerPostListBaseViewHolder holder) {
        holder.updateLikeCount();
    }

    /**
     * Builds holders of one concrete subclass for a single payload class. The subclass needs a
     * public constructor that takes a single View, since getConstructor finds public constructors
     * only.
     */
    public static final class Factory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        private final Class<? extends ForumStaggerPostListBaseViewHolder> holderClass;
        private CountProvider fragment;
        private @LayoutRes
        final int layoutId;
        private Class viewHolderClass;

        public Factory(Class holderClass, Class viewHolderClass, CountProvider fragment) {
            // Without an explicit layout, cards use the default stagger item layout.
            this(holderClass, viewHolderClass, fragment, R.layout.space_forum_post_list_stagger_style_itemview);
        }

        public Factory(Class holderClass, Class viewHolderClass, CountProvider fragment, @LayoutRes int layoutId) {
            this.holderClass = holderClass;
            this.viewHolderClass = viewHolderClass;
            this.fragment = fragment;
            this.layoutId = layoutId;
        }

        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            // Inflated against the parent for correct layout params, but not attached, because the
            // RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            Object[] initargs = new Object[]{view};
            try {
                Constructor constructor = holderClass.getConstructor(View.class);
                ForumStaggerPostListBaseViewHolder viewHolder = (ForumStaggerPostListBaseViewHolder) constructor.newInstance(initargs);
                // The constructor takes only the view, so the feed page is injected afterwards.
                viewHolder.setFeedsFragment(fragment);
                return viewHolder;
            } catch (NoSuchMethodException e) {
                LogUtils.error("MainTabFactory", "SmartRecyclerViewBaseViewHolder " +
                        "onCreateViewHolder" + e.getMessage());
                // Failures are logged. When BaseApplication.enabled is set they are thrown again
                // as RuntimeException; otherwise the method falls through to return null.
                if (BaseApplication.enabled) {
                    throw new RuntimeException("No legal constructor found.");
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("SmartRecyclerViewBaseViewHolder onCreateViewHolder"),
                        "MainTabFactory");
                if (BaseApplication.enabled) {
                    throw new RuntimeException("Instance view holder failure.");
                }
            }
            return null;
        }

        /** The item class these cards draw (the second constructor argument). */
        @Override
        public final Class getPayloadClass() {
            return viewHolderClass;
        }
    }

    /**
     * The feed page the holder's clicks are reported for (MultiFeedsFragment or
     * DoubleColumnsFragment).
     */
    public final void setFeedsFragment(CountProvider feedsFragment) {
        this.feedsFragment = feedsFragment;
    }

    /**
     * Returns silently for a null state or post. Only position codes 5, 11 and 14 report anything,
     * each with its own event id and keys; other codes send nothing.
     */
    protected final void trackClick(PostViewState postViewState, int position, String clickPos) {
        if (postViewState == null) {
            return;
        }

        ForumPostListBean post = postViewState.getPost();
        if (post == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        switch (postViewState.getPosition()) {
            case 5:
                // Reports the list position only when a feed page was injected, otherwise 0.
                // Values below zero are clamped, so position -1 is sent as "0".
                int statPos = feedsFragment != null ? position : 0;
                params.put("tab_name", postViewState.getSummary());
                params.put("tab_id", postViewState.getLink());
                params.put("tab_position", String.valueOf(postViewState.getRank()));
                params.put("statPos", String.valueOf(Math.max(statPos, 0)));
                params.put("id", post.getTid());
                params.put("style", "2");
                params.put("clickPos", clickPos);
                String abId;
                String requestId;
                String algoInfo;
                // Without a trace object, the AB id, request id and algorithm info are all sent as
                // empty strings.
                if (null != post.getTraceDto()) {
                    abId = post.getTraceDto().getAbId();
                    requestId = post.getTraceDto().getRequestId();
                    algoInfo = post.getTraceDto().getAlgoInfo();
                } else {
                    abId = "";
                    requestId = "";
                    algoInfo = "";
                }
                params.put("content", post.getTraceDtoJsonStr());
                params.put("ab_id", abId);
                params.put("reqid", requestId);
                params.put("score", post.getAiScore());
                params.put("algoInfo", algoInfo);
                params.put("status", String.valueOf(post.getContentFrom()));
                // A content source of 1 is reported as type "2". Any other source is reported as
                // "38".
                params.put("type", (1 == post.getContentSource()) ? "2" : "38");
                // The extra report is sent only when the stored flag forumUserSaveInfoFlag is
                // true. It sits in its own try, so any exception inside it (for example, a post
                // without an author at authorType) is only logged, and the main event is still
                // sent.
                if (ForumSp.getInstance().getBoolean("forumUserSaveInfoFlag", false)) {
                    try {
                        HashMap<String, String> params2 = new HashMap<>();
                        params2.put("position", clickPos);
                        params2.put("like_num", String.valueOf(postViewState.getPost().getLikes()));
                        params2.put("statTitle", contentText.getText().toString());
                        String topicName = "";
                        // Only the first topic's name is sent. It is empty when there are no
                        // topics or that name is empty.
                        if (!ArouterLogger.isEmpty(postViewState.getPost().getTopics())) {
                            TopicsBean topic = postViewState.getPost().getTopics().get(0);
                            if (!TextUtils.isEmpty(topic.getTopicName())) {
                                topicName = topic.getTopicName();
                            }
                        }
                        params2.put("topic_name", topicName);
                        params2.put("coverScore", coverScore);
                        params2.put("imageurl", coverImageUrl);
                        params2.put("converIsGif", coverIsGif ? "1" : "0");
                        params2.put("authorName", authorName.getText().toString());
                        params2.put("authorType", String.valueOf(postViewState.getPost().getAuthor().getDesignationTypeIcon()));
                        params2.put("post_type", String.valueOf(postViewState.getPost().getThreadType()));
                        params2.put("coverStyle", getCoverStyle());
                        params2.put("is_login", LoginHelper.getInstance().isLogin() ? "1" : "0");
                        // Stored profile strings go under keys a to i and the product model under
                        // j. The map is serialised to JSON with Gson and sent as "info".
                        HashMap<String, String> properties = new HashMap<>();
                        properties.put("a", ForumSp.getInstance().getString("forumUserProfileAge", ""));
                        properties.put("b", ForumSp.getInstance().getString("forumUserProfileConstellation", ""));
                        properties.put("c", ForumSp.getInstance().getString("forumUserProfileLocation", ""));
                        properties.put("d", ForumSp.getInstance().getString("forumUserProfilePoints", ""));
                        properties.put("e", ForumSp.getInstance().getString("forumUserProfileLevelName", ""));
                        properties.put("f", ForumSp.getInstance().getString("forumUserProfileSex", ""));
                        properties.put("g", ForumSp.getInstance().getString("forumUserProfileIpLocation", ""));
                        properties.put("h", ForumSp.getInstance().getString("forumUserProfileFansCount", ""));
                        properties.put("i", ForumSp.getInstance().getString("forumUserProfileFollowingsCount", ""));
                        properties.put("j", SystemInfoUtils.getProductModel());
                        Gson gson = new Gson();
                        params2.put("info", gson.toJson(properties));
                        // Sent as an immediate event, apart from the main report sent further
                        // down.
                        VivoDataReportUtils.reportImmediateEvent("00337|077", params2);
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("ForumStaggerPostListBaseViewHolder", "", e);
                    }
                }
                // An empty or null source is sent as an empty push_tid.
                params.put("push_tid", TextUtils.isEmpty(postViewState.getSource()) ? "" : postViewState.getSource());
                VivoDataReportUtils.reportEvent(2, "001|013|01|077", params);
                break;
            case 11:
                params.put("keyword", postViewState.getTag());
                params.put("name", postViewState.getContent());
                params.put("reqid", postViewState.getContentDesc());
                AliasUtils.putParams(position, "page_type", postViewState.getMoreInfo(), "position", params);
                params.put("content_id", post.getUniteContentId());
                VivoDataReportUtils.reportEvent(1, "255|001|01|077", params);
                break;
            // Same core keys as case 5, but statPos is the raw position, with no feed-page check
            // and no clamp. A null corner text is sent as an empty subscript.
            case 14:
                params.put("tab_name", postViewState.getSummary());
                params.put("tab_id", postViewState.getLink());
                params.put("tab_position", String.valueOf(postViewState.getRank()));
                params.put("statPos", String.valueOf(position));
                params.put("id", post.getTid());
                params.put("style", "2");
                params.put("clickPos", clickPos);
                params.put("page_id", postViewState.getExtra());
                params.put("subscript", post.getCornerText() == null ? "" : post.getCornerText());
                params.put("speacial_id", postViewState.getUserName());
                VivoDataReportUtils.reportEvent(2, "247|002|01|077", params);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing without a bean or a context. A liked post uses the same drawable in both
     * themes, an unliked post has a night and a day drawable, and the TalkBack description follows
     * the like flag.
     */
    protected final void updateLikeIcon() {
        if (post != null && context != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                if (post.isMyLike()) {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like);
                    TalkBackUtils.setThumbDescription(thumbUpIcon, true);
                } else {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like_cancel_night);
                    TalkBackUtils.setThumbDescription(thumbUpIcon, false);
                }
            } else {
                if (post.isMyLike()) {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like);
                    TalkBackUtils.setThumbDescription(thumbUpIcon, true);
                } else {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like_cancel);
                    TalkBackUtils.setThumbDescription(thumbUpIcon, false);
                }
            }
        }
    }

    /**
     * 跳转到帖子详情
     *
     * @param imageView 共享元素视图
     * @param position  列表位置
     * @param sourcePos 点击位置
     */
    protected final void routeToPostDetail(View imageView, int position, String sourcePos) {
        // Relies on a completed bind, because postItem is read without a null check. Position code
        // 12 never opens the detail page.
        if (post == null) {
            return;
        }

        if (12 == postItem.getPosition()) {
            return;
        }

        // Position codes 5, 11 and 14 map to their own detail-page sources. Any other code stays
        // PAGE_SOURCE_OTHER.
        int pageSource = DetailPageSource.PAGE_SOURCE_OTHER.getValue();
        switch (postItem.getPosition()) {
            case 5:
                pageSource = DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.getValue();
                break;
            case 11:
                pageSource = DetailPageSource.PAGE_SOURCE_SUB_MODULE_SEARCH.getValue();
                break;
            case 14:
                pageSource = DetailPageSource.PAGE_SOURCE_SUB_MAIN_FEEDS.getValue();
                break;
            default:
                break;
        }
        boolean hasM3u8Success = false;
        // The video player is warmed up only when the page source allows preloading, the post has
        // at least one video, and its content source is not 2. Only the first video's m3u8 URL is
        // used.
        if (VideoPreLoadManager.isPreloadSource(pageSource)
                && post.getVideoDtos() != null
                && post.getContentSource() != 2
                && !post.getVideoDtos().isEmpty()) {
            // 视频贴
            String m3u8Url = post.getVideoDtos().get(0).getM3u8Url();
            LogUtils.verbose("ForumStaggerPostListBaseViewHolder", "routeToPostDetail click video m3u8 url:" + m3u8Url);
            if (!TextUtils.isEmpty(m3u8Url)) {
                VideoPreLoadManager.INSTANCE.preparePreLoadPlayer(context, m3u8Url);
                // The flag becomes true only when a non-empty m3u8 URL was handed to the preload
                // manager. It is then passed on to the router.
                hasM3u8Success = true;
            }
        }

        // Set only for SHARE_MOMENT posts that contain video and that ForumExtend reports as
        // share-moment originals.
        boolean shareMomentOrigin = post.getThreadType() == PostThreadType.SHARE_MOMENT.getTypeValue() && post.isContainsVideo()
                && ForumExtend.isShareMomentOrigin(post);
        ForumPostListBean detailPostBean = post;
        // The thread type is read from postItem's post, which bind set to the same bean as post.
        ForumRouterHelper.routePostDetailOrH5(detailPostBean, context, shareMomentOrigin, -1, -1, pageSource, "", postItem.getPost().getThreadType(), hasM3u8Success, postItem.isHighlight(), imageView);

        // The order is route, then notify the item callback, then track with the caller's click
        // position.
        if (clickListener != null) {
            clickListener.onItemAction(position, postItem);
        }

        trackClick(postItem, position, sourcePos);
    }
}
