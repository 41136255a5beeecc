/*
 * Binds one forum post into a recycler list row. bind takes a PostViewState, keeps its
 * ForumPostListBean in postBean and the state in viewState, then themes, lays out, labels and
 * wires click handlers by the state's integer position code. Like and collect taps pass a login
 * step and a real-name check first. onResult then sends the request to the InteractionListener
 * taken from the bind payload and changes the local counts and Lottie animations at once; later
 * callbacks such as onFollowClick and onArticleSelected change that same shared bean. Static
 * helpers let the separate listener classes reach private members, and ViewHolderFactory builds
 * subclasses by reflection around one shared layout.
 */
package com.vivo.space.forum.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.Postcard;
import com.vivo.ic.VLog;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.common.bean.TopicsBean;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseViewHolder;
import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.fragment.CountProvider;
import com.vivo.space.forum.entity.ForumFollowAndFansUserDtoBean;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.imageloader.ForumGlideOption;
import com.vivo.space.forum.layout.ForumPostDetailCircleLableView;
import com.vivo.space.forum.layout.ForumPostDetailTopicLableView;
import com.vivo.space.forum.layout.ForumPostListBaseNameLayout;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.FollowStatus;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumFeedbackMenuHelper;
import com.vivo.space.forum.utils.ForumPostUtils;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.utils.ForumScreenHelper;
import com.vivo.space.forum.utils.ForumWebpEncoder;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.view.ForumPostListRecAuthorSingleItemView;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.forum.vote.VoteView;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

import account2.LoginHelper;
import account2.UserInfoManager;
import app.device.SystemInfoUtils;
import app.display.FontSizeUtil;
import app.cashier.ErrorLogUtil;
import app.face.text.FaceManager;
import app.image.ForumImageLoader;
import maps.MapUtils;
import app.realname.RealNameVerifier;
import app.dimen.ResourceUtils;
import app.stats.VivoDataReportUtils;
import app.symbol.DrawableBuilder;
import app.symbol.SymbolConfig;
import app.symbol.SymbolUtils;
import app.symbol.VectorUtils;
import ui.toast.ToastUtils;
import app.anim.TorviRiaUtils;
import app.anim.TouchFeedbackUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base row holder for post list subclasses. It owns the header, labels, counters and status banner
 * of the common layout, while subclasses put their own content into the media container. It
 * implements the interaction callbacks, so the holder itself can be handed over as the receiver of
 * like, comment and follow results.
 */
public class ForumPostListBaseViewHolder extends SmartRecyclerViewBaseViewHolder
        implements InterActionViewModel.ArticleLikeListener, RealNameVerifier.ResultCallback,
        InterActionViewModel.CommentActionListener, InterActionViewModel.FollowTarget {
    public static final int DEFAULT_INT = 0;

    private ForumPostListBaseViewHolder selfHolder;
    /**
     * Same view as itemView. bind ends by giving it the spoken description from
     * buildContentDescription.
     */
    protected View contentView;
    /**
     * Resources of the holder's context, read once in the constructor and reused for dimensions,
     * colours and strings.
     */
    protected Resources resources;

    protected ImageView authorIcon;
    private ImageView officialIcon;
    private ForumPostListBaseNameLayout nameLayout;

    /**
     * Body area of the row. bind gives it a PostListThirdClickListener on each pass and disables
     * it for position code 12.
     */
    protected SpaceRelativeLayout topicContainer;
    // The box each post type inflates its own media layout into.
    protected ViewGroup container;
    protected VoteView voteView;

    protected ImageView topicViewNumIcon;
    protected TextView topicViewNum;

    protected TextView topicReplyNum;
    protected TextView topicRecommendsNum;
    protected TextView topicDate;
    private TextView followButton;
    /**
     * Set by ViewHolderFactory. For position code 4, reportItemClick subtracts its count from the
     * adapter position to get the reported statPos. While it is null, statPos stays 0.
     */
    private CountProvider forumFragment;

    /**
     * Status banner for scheduled, under-review, rejected or appealed posts; its title, icon and
     * tips live in checkText, checkImg and checkTips. The code 3 and code 15 branches of bind can
     * show it, while codes 9, 10 and the listed feed codes hide it.
     */
    protected SpaceConstraintLayout checkFlag;
    protected TextView checkText;
    protected ImageView checkImg;
    protected TextView checkTips;

    private LottieAnimationView thumbUpIcon;
    protected ViewGroup commentLayout;
    protected ImageView topicCommentIcon;

    protected TextView personCenterTopicDate;

    protected ViewGroup visibleRangeLayout;
    protected ViewGroup visibleRangeLayoutInHead;
    private ViewGroup headLayout;

    protected ImageView postTop;
    protected ImageView postEssence;
    protected ForumPostDetailTopicLableView topicName;
    protected ForumPostDetailCircleLableView zoneName;
    private ViewGroup postLabel;

    /**
     * Post currently bound, null until the first bind with a non-null post. The like, collect and
     * follow handlers change this object in place, so counts drawn later come from it rather than
     * from fresh data.
     */
    protected ForumPostListBean postBean;
    /**
     * State given to the last bind. Its getPosition code picks the margins, visibility, detail
     * page source and report event throughout the class.
     */
    protected PostViewState viewState;
    /**
     * Taken from the bind payload list. While it is null, followAuthor and onResult send no
     * request, and like or collect taps change nothing locally.
     */
    private InteractionListener interactionListener = null;
    /**
     * Separate like target used for accessibility. It is visible only when TalkBack is on, and it
     * reuses the same like click path as the icon.
     */
    private final ConstraintLayout thumbConstraintLayout;
    /**
     * Also taken from the bind payload. onItemClick tells it about the click after routing to the
     * detail page.
     */
    ActionCallback actionCallback = null;

    //采集
    protected ConstraintLayout collectLayout;
    /**
     * Lottie view for the collect state. updateCollectState loads and plays an animation on it,
     * while refreshCollectIcon sets a static drawable.
     */
    protected LottieAnimationView collectIcon;
    protected TextView collectNum;
    //关注状态
    protected FollowStatus followStatus = FollowStatus.NO_FOLLOW;

    /**
     * Zero means no override. When it is non-zero, bind colours only the zone label with it and
     * leaves the topic label's text colour as it was. ViewHolderFactory passes its position field
     * in here.
     */
    private int colorOverride;

    /**
     * Recomputed at the start of every bind from the current context.
     */
    protected ForumScreenHelper.ScreenType screenType;
    /**
     * Ten dp in pixels. It becomes the left margin of the topic and zone labels whenever another
     * label sits before them.
     */
    public int itemSpacing;

    /**
     * Callbacks the host supplies through the bind payload. The holder calls onFollowRequest,
     * onLikeRequest and onCollectRequest itself and passes itself along, so results can come back
     * to this row. showShareMenu also hands the listener to the feedback menu.
     */
    public interface InteractionListener extends SmartRecyclerViewBaseAdapter.ItemListener {
        void onTopicClick(int position, String bannerName, String extra);

        void onListChanged(ArrayList change, int state);

        void onRecAuthorFollow(ForumPostListRecAuthorSingleItemView view, String openId,
                boolean isFollow);

        void onFollowRequest(String openId, ForumPostListBaseViewHolder viewtHolder);

        void onLikeRequest(String tid, Boolean isLike,
                ForumPostListBaseViewHolder holder, String mUniteContentId,
                Context context);

        void onCollectRequest(String tid, Boolean isCollect,
                ForumPostListBaseViewHolder holder, Context context);
    }

    /**
     * Optional hook that hears about a row click after onItemClick has routed to the detail page.
     */
    public interface ActionCallback extends SmartRecyclerViewBaseAdapter.ItemListener {
        void onItemAction(int position, PostViewState viewState);
    }

    /**
     * Looks up all the shared child views once. The sticky and essence icons and the topic and
     * zone labels are sized from font-scaled dimensions, so they grow with the system font. A view
     * without layout params keeps its inflated size.
     */
    public ForumPostListBaseViewHolder(View itemView) {
        super(itemView);
        this.resources = getContext().getResources();
        this.selfHolder = this;
        itemSpacing = resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp10);
        this.contentView = itemView;

        authorIcon = itemView.findViewById(R.id.author_icon);
        officialIcon = itemView.findViewById(R.id.official_icon_small);
        nameLayout = itemView.findViewById(R.id.author_name_layout);

        topicContainer = itemView.findViewById(R.id.topic_container);
        container = itemView.findViewById(R.id.media_container);
        voteView = itemView.findViewById(R.id.vote_view);

        topicViewNumIcon = itemView.findViewById(R.id.topic_view_num_icon);
        topicViewNum = itemView.findViewById(R.id.topic_view_num);

        topicReplyNum = itemView.findViewById(R.id.topic_reply_num);
        topicRecommendsNum = itemView.findViewById(R.id.topic_recommends_num);
        topicDate = itemView.findViewById(R.id.topic_date);
        followButton = itemView.findViewById(R.id.follow_btn);

        checkFlag = itemView.findViewById(R.id.check_flag);
        checkText = itemView.findViewById(R.id.check_text);
        checkImg = itemView.findViewById(R.id.check_img);
        checkTips = itemView.findViewById(R.id.check_tips);

        thumbUpIcon = itemView.findViewById(R.id.thumb_up_icon);
        commentLayout = itemView.findViewById(R.id.comment_layout);
        topicCommentIcon = itemView.findViewById(R.id.topic_comment_icon);

        personCenterTopicDate = itemView.findViewById(R.id.person_center_topic_date);
        visibleRangeLayout = itemView.findViewById(R.id.visible_range_layout);
        visibleRangeLayoutInHead = itemView.findViewById(R.id.visible_range_layout_in_head);

        headLayout = itemView.findViewById(R.id.head_layout);

        // 38dp and 16dp scaled by VectorUtils for the current font size. The sticky and essence
        // icons take both values as width and height, and the topic and zone labels take only the
        // height.
        int tip_icon_size = VectorUtils.getScaledFontSize(
                resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp38), getContext());
        int tip_label_size = VectorUtils.getScaledFontSize(
                resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16), getContext());

        postTop = itemView.findViewById(R.id.post_top);
        LibExtendHelper.setViewNightMode(0, postTop);
        if (postTop.getLayoutParams() != null) {
            postTop.getLayoutParams().width = tip_icon_size;
            postTop.getLayoutParams().height = tip_label_size;
        }

        postEssence = itemView.findViewById(R.id.post_essence);
        LibExtendHelper.setViewNightMode(0, postEssence);
        if (postEssence.getLayoutParams() != null) {
            postEssence.getLayoutParams().width = tip_icon_size;
            postEssence.getLayoutParams().height = tip_label_size;
        }

        topicName = itemView.findViewById(R.id.topic_name);
        if (topicName.getLayoutParams() != null) {
            topicName.getLayoutParams().height = tip_label_size;
        }
        // Topic and zone label text is capped at 60dp wide and aligned to the start edge, centred
        // vertically.
        topicName.getLabel().setMaxWidth(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60));
        topicName.getLabel().setGravity(Gravity.START | Gravity.CENTER);

        zoneName = itemView.findViewById(R.id.zone_name);
        if (zoneName.getLayoutParams() != null) {
            zoneName.getLayoutParams().height = tip_label_size;
        }
        zoneName.getLabel().setGravity(Gravity.START | Gravity.CENTER);
        zoneName.getLabel().setMaxWidth(resources.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp60));
        postLabel = itemView.findViewById(R.id.post_label);
        thumbConstraintLayout = itemView.findViewById(R.id.thumb_constraintLayout);
        /**
         * 采集
         */
        collectLayout = itemView.findViewById(R.id.collect_layout);
        collectIcon = itemView.findViewById(R.id.collect_icon);
        collectNum = itemView.findViewById(R.id.collect_num);

    }

    /**
     * Method run after login for a like tap. Request code 65 comes back in onResult, which sends
     * the like request and plays the animation.
     */
    @ReflectionMethod
    public void showLike() {
        RealNameVerifier.getInstance().checkRealNameWithCallback(context, this, 65);
    }

    /**
     * Method run after login for a collect tap. Request code 73 is handled in onResult, which
     * sends the new favourite state.
     */
    @ReflectionMethod
    public void showCollect() {
        RealNameVerifier.getInstance().checkRealNameWithCallback(context, this, 73);
    }

    /**
     * Asks the listener to follow the post's author. It needs a listener, a bound post and state,
     * and a non-empty author openId. When the author is the logged-in user, the follow button is
     * hidden and a toast is shown instead, so no request is sent.
     */
    @ReflectionMethod
    public void followAuthor() {
        if (interactionListener != null) {
            if (postBean != null && viewState != null && postBean.getAuthor() != null
                    && !TextUtils.isEmpty(postBean.getAuthor().getOpenId())) {
                if (postBean.getAuthor().getOpenId().equals(UserInfoManager.getInstance().getOpenId())) {
                    followButton.setVisibility(View.GONE);
                    String message = ResourceUtils.getString2(R.string.space_forum_cannot_follow_oneself);
                    ForumExtend.showToast(context, message);
                    return;
                }
                interactionListener.onFollowRequest(postBean.getAuthor().getOpenId(), this);
            }
        }
    }

    /**
     * Sets the static like drawable and the TalkBack clickable state from isMyLike. A liked post
     * uses the same drawable in both themes; only the unliked drawable has a night variant.
     */
    protected final void refreshLikeIcon() {
        if (postBean != null && context != null) {
            if (LibExtendHelper.isContextNightMode(context)) {
                if (postBean.isMyLike()) {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like);
                    TalkBackUtils.setClickableState(thumbUpIcon, true);
                } else {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like_cancel_night);
                    TalkBackUtils.setClickableState(thumbUpIcon, false);
                }
            } else {
                if (postBean.isMyLike()) {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like);
                    TalkBackUtils.setClickableState(thumbUpIcon, true);
                } else {
                    thumbUpIcon.setImageResource(R.drawable.space_forum_post_common_like_cancel);
                    TalkBackUtils.setClickableState(thumbUpIcon, false);
                }
            }
        }
    }

    /**
     * Hands the child, its parent and the height to a TouchAreaExpander posted on the parent, so
     * the work runs after the current bind instead of inside it. The child must already be
     * attached to a parent View, or the cast and the post call fail.
     */
    public static void animateHeight(final int height, final View childView) {
        final View containerView = (View) childView.getParent();
        containerView.post(new TouchAreaExpander(childView, containerView, height));
    }

    /**
     * 点赞
     */
    private void cancelLike() {

        if (postBean == null) {
            return;
        }
        // The bean is changed before the animation plays, so any later refresh reads the new
        // state. For example, a post with 12 likes drops to 11.
        postBean.setMyLike(false);
        postBean.setLikes(postBean.getLikes() - 1);

        // Night mode picks the night Lottie json, and the image folder is switched along with it
        // so the animation finds its images.
        if (LibExtendHelper.isContextNightMode(context)) {
            thumbUpIcon.setImageAssetsFolder("post_common_cancel_like/night");
            thumbUpIcon.setAnimation("forum_post_common_like_cancel_anim_night.json");
        } else {
            thumbUpIcon.setImageAssetsFolder("post_common_cancel_like");
            thumbUpIcon.setAnimation("forum_post_common_like_cancel_anim.json");
        }
        // Played at 1.5 times the normal speed; doLike and updateCollectState use the same rate.
        thumbUpIcon.setSpeed(1.5f);
        thumbUpIcon.playAnimation();
    }

    private void doLike() {

        if (postBean == null) {
            return;
        }
        // Mirror of cancelLike. It marks the post as liked and adds one, so 11 likes becomes 12,
        // then plays the like animation for the current theme.
        postBean.setMyLike(true);
        postBean.setLikes(postBean.getLikes() + 1);

        if (LibExtendHelper.isContextNightMode(context)) {
            thumbUpIcon.setImageAssetsFolder("post_common_like/night");
            thumbUpIcon.setAnimation("forum_post_common_like_anim_night.json");
        } else {
            thumbUpIcon.setImageAssetsFolder("post_common_like");
            thumbUpIcon.setAnimation("forum_post_common_like_anim.json");
        }
        thumbUpIcon.setSpeed(1.5f);
        thumbUpIcon.playAnimation();
    }

    /**
     * Shared by the like icon, the like count and the accessible like area. Login then runs
     * showLike on this holder. The click is reported with clickPos "6" right after login is
     * requested, whether or not the like goes through.
     */
    private void performLike(int position, PostViewState viewState) {
        LoginHelper.getInstance().loginAndInvoke(context, new Object[]{selfHolder, "showLike"});
        reportItemClick(viewState, position, "6");
    }

    /**
     * Static entry so listener classes outside this class can reach the private performLike.
     */
    public static void handleLikeIconClick(int position, PostViewState viewState, ForumPostListBaseViewHolder holder) {
        holder.performLike(position, viewState);
    }

    /**
     * Banner click, checked in order. An appealable post passes its tid to the context's appeal
     * listener. A post with check status 2 passes it to the span listener, but only when an appeal
     * bean exists. Any other post opens as a normal row click with clickPos "0". If the context
     * lacks the needed interface, the click does nothing.
     */
    public static void handleCheckFlagClick(ForumPostListBaseViewHolder holder, ForumPostListBean bean, int position) {
        boolean appealable = holder.isAppealable(bean);
        Context context = holder.context;
        if (appealable) {
            if (context instanceof PostDetailAppealClickSpan.OnAppealSpanClickListener) {
                ((PostDetailAppealClickSpan.OnAppealSpanClickListener) context).onAppealClick(bean.getTid());
            }
        } else if (bean.getCheckStatus() == 2) {
            if (context instanceof PostDetailClickSpan.OnSpanClickListener && bean.getAppealDtoBean() != null) {
                ((PostDetailClickSpan.OnSpanClickListener) context).onSpanClick(bean.getTid());
            }
        } else {
            holder.onItemClick(position, "0");
        }
    }

    /**
     * Routes a click on the like count through performLike, the same path as the icon.
     */
    public static void handleLikeNumClick(int position, PostViewState viewState, ForumPostListBaseViewHolder holder) {
        holder.performLike(position, viewState);
    }

    /**
     * Route for the TalkBack like area, again through performLike.
     */
    public static void handleLikeAreaClick(int position, PostViewState viewState, ForumPostListBaseViewHolder holder) {
        holder.performLike(position, viewState);
    }

    /**
     * Author tap, checked in order. Content that ForumPostUtils reports as vpick is reported first
     * and then opens the show-post page. An author with hideUserCenter 1 opens the post itself
     * with clickPos "3". Otherwise a non-empty openId navigates along the "/forum/newpersonal"
     * path with otherOpenId and is reported afterwards. An author with neither the flag nor an
     * openId does nothing.
     */
    public static void handleAuthorClick(ForumPostListBaseViewHolder holder, int position, ForumPostListBean bean,
            PostViewState viewState, Author author) {
        boolean isVpick = ForumPostUtils.isVpickShowContent(bean);
        Context context = holder.context;
        if (isVpick) {
            holder.reportItemClick(viewState, position, "3");
            ForumRouterHelper.openShowPost(context, bean.getTid());
        } else if (author.getHideUserCenter() != null && author.getHideUserCenter().intValue() == 1) {
            holder.onItemClick(position, "3");
        } else if (!TextUtils.isEmpty(author.getOpenId())) {
            androidx.constraintlayout.core.a_2.a("/forum/newpersonal").withString("otherOpenId", author.getOpenId())
                    .navigation(context);
            holder.reportItemClick(viewState, position, "3");
        }
    }

    /**
     * Lets the listener classes read the private self reference.
     */
    static ForumPostListBaseViewHolder getSelfHolder(ForumPostListBaseViewHolder holder) {
        return holder.selfHolder;
    }

    /**
     * Reports a follow tap. id and openid are added only when both the tid and the author openId
     * are non-empty. type reads followStatus as it is at call time: "1" for NO_FOLLOW, "2" for any
     * other status. Call it before the status changes if the report should describe the state that
     * was tapped.
     */
    static void reportFollowClick(ForumPostListBaseViewHolder holder, String page, String tabName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page);
        if (!TextUtils.isEmpty(tabName)) {
            params.put("tab_name", tabName);
        }
        ForumPostListBean bean = holder.postBean;
        if (bean != null && !TextUtils.isEmpty(bean.getTid()) && holder.postBean.getAuthor() != null
                && !TextUtils.isEmpty(holder.postBean.getAuthor().getOpenId())) {
            params.put("id", holder.postBean.getTid());
            params.put("openid", holder.postBean.getAuthor().getOpenId());
        }
        params.put("type", holder.followStatus == FollowStatus.NO_FOLLOW ? "1" : "2");
        VivoDataReportUtils.reportImmediateEvent("00043|077", params);
    }

    /**
     * Opens the post with its comments in view, and needs a bound post. Open mode 2 goes straight
     * to the web activity path. Any other mode needs a tid that parses as a long; a non-numeric
     * tid is logged and nothing opens.
     */
    static void openPostComments(ForumPostListBaseViewHolder holder) {
        int openMode = holder.postBean.getOpenMode();
        Context context = holder.context;
        if (openMode == 2) {
            // The web target is the thread URL built from the tid with the comment anchor and the
            // show_title flag.
            Postcard postcard = androidx.constraintlayout.core.a_2.a("/app/web_activity");
            String tid = holder.postBean.getTid();
            postcard.withString("com.vivo.space.ikey.WEB_URL",
                    "https://forum.example/newbbs/thread/" + tid + "#comment?show_title=1").navigation(context);
        } else {
            String tid = holder.postBean.getTid();
            long tidValue;
            try {
                tidValue = Long.parseLong(tid);
            } catch (NumberFormatException e) {
                VLog.e("ForumPostListBaseViewHolder", "e:" + e.getMessage());
                return;
            }
            // newer posts open the native detail page, older ones the web page
            if (tidValue > 30000000L) {
                // Needs both a bound state and a bound post. The switch maps position codes to
                // DetailPageSource exactly as onItemClick does, so a new code must be added to
                // both places.
                if (holder.viewState != null && holder.postBean != null) {
                    int pageSource = DetailPageSource.PAGE_SOURCE_OTHER.getValue();
                    String pageId = "";
                    switch (holder.viewState.getPosition()) {
                        case 1:
                            pageSource = DetailPageSource.PAGE_SOURCE_ZONE.getValue();
                            pageId = holder.viewState.getExtra();
                            break;
                        case 2:
                            pageSource = DetailPageSource.PAGE_SOURCE_TOPIC.getValue();
                            pageId = holder.viewState.getCoverUrl();
                            break;
                        case 3:
                        case 9:
                        case 10:
                            pageSource = DetailPageSource.PAGE_SOURCE_PERSON_CENTER.getValue();
                            break;
                        case 4:
                            pageSource = DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.getValue();
                            break;
                        case 7:
                            pageSource = DetailPageSource.PAGE_SOURCE_FOLLOW.getValue();
                            break;
                        case 8:
                            pageSource = DetailPageSource.PAGE_SOURCE_SPECIAL_DETAIL.getValue();
                            pageId = holder.viewState.getImageUrl();
                            break;
                        case 11:
                            pageSource = DetailPageSource.PAGE_SOURCE_SUB_MODULE_SEARCH.getValue();
                            break;
                        case 13:
                            pageSource = DetailPageSource.PAGE_SOURCE_SUB_MAIN_FEEDS.getValue();
                            break;
                        default:
                            break;
                    }
                    // The extras carry the thread type, tid, page source and page id, a flag
                    // asking the detail page to jump to the comments, and the bean itself as a
                    // Parcelable.
                    androidx.constraintlayout.core.a_2.a("/forum/forumPostDetail")
                            .withInt("postTypeDto", holder.viewState.getPost().getThreadType()).withString("tid", tid)
                            .withInt("pageSource", pageSource).withString("pageId", pageId)
                            .withBoolean("gotoThreadComment", true)
                            .withParcelable("postListBean", holder.postBean).navigation(context);
                }
            } else {
                // Tids at or below the threshold use the same web page as open mode 2.
                Postcard postcard = androidx.constraintlayout.core.a_2.a("/app/web_activity");
                postcard.withString("com.vivo.space.ikey.WEB_URL",
                        "https://forum.example/newbbs/thread/" + tid + "#comment?show_title=1").navigation(context);
            }
        }
    }

    /**
     * Package-level wrappers that let the collect and like listener classes call the private
     * refresh methods.
     */
    static void updateCollectIcon(ForumPostListBaseViewHolder holder) {
        holder.refreshCollectIcon();
    }

    static void updateCollectColor(ForumPostListBaseViewHolder holder) {
        holder.refreshCollectColor();
    }

    static void updateCollectNum(ForumPostListBaseViewHolder holder) {
        holder.refreshCollectNum();
    }

    static void updateLikeColor(ForumPostListBaseViewHolder holder) {
        holder.refreshLikeColor();
    }

    static void updateLikeNum(ForumPostListBaseViewHolder holder) {
        holder.refreshLikeNum();
    }

    /**
     * Builds the spoken row description from what bind has already made visible, so it must run
     * after all visibility is settled, and bind calls it last. Each part ends with a newline. Only
     * the comment and like counts get a string prefix; the view count does not.
     */
    private String buildContentDescription() {
        TextView tv1 = topicViewNum;
        TextView tv2 = topicReplyNum;
        TextView tv3 = topicRecommendsNum;
        ForumPostDetailTopicLableView forumPostDetailTopicLableView = topicName;
        ForumPostDetailCircleLableView forumPostDetailCircleLableView = zoneName;
        String contentDescription = "";
        try {
            if (checkFlag.getVisibility() == View.VISIBLE) {
                contentDescription = checkText.getText().toString() + "\n";
            }
            if (headLayout.getVisibility() == View.VISIBLE) {
                contentDescription = contentDescription + nameLayout.getNameView().getText().toString() + "\n";
                contentDescription = contentDescription + topicDate.getText().toString() + "\n";
            }
            contentDescription = contentDescription + postBean.getTitle() + "\n";
            contentDescription = contentDescription + FaceManager.getInstance().
                    removeFaceCodes(postBean.getTrimSummary()) + "\n";
            if (forumPostDetailTopicLableView.getVisibility() == View.VISIBLE) {
                contentDescription = contentDescription + forumPostDetailTopicLableView.getLabel().getText().toString() + "\n";
            }
            if (forumPostDetailCircleLableView.getVisibility() == View.VISIBLE) {
                contentDescription = contentDescription + forumPostDetailCircleLableView.getLabel().getText().toString() + "\n";
            }
            contentDescription = contentDescription + tv1.getText().toString() + "\n";
            if (tv2.getVisibility() == View.VISIBLE) {
                contentDescription = contentDescription + resources.getString(R.string.space_forum_comment) + tv2.getText().toString() + "\n";
            }
            if (tv3.getVisibility() == View.VISIBLE) {
                contentDescription = contentDescription + resources.getString(R.string.space_forum_question_center_mine_like) + tv3.getText().toString() + "\n";
            }
        } catch (Exception e) {
            LogUtils.error("ForumPostListBaseViewHolder", "get content description is error");
        }
        return contentDescription;
    }

    /**
     * Main binding step. It returns early when the item or its post is null, which leaves the
     * views showing the previous item. Order matters: postBean and viewState are set before any
     * refresh helper reads them, and the content descriptions are built only after every
     * visibility is final.
     */
    @Override
    public void bind(Object itemData, int position, @NonNull ArrayList change) {
        LibExtendHelper.setViewNightMode(0, checkImg);
        screenType = ForumScreenHelper.getCurrentScreenType(context, true);
        // The adapter's item must be a PostViewState; any other type throws ClassCastException
        // here.
        PostViewState viewState = (PostViewState) itemData;
        if (viewState == null) {
            return;
        }
        final ForumPostListBean forumPostListBean = viewState.getPost();
        if (forumPostListBean == null) {
            return;
        }

        postBean = forumPostListBean;
        this.viewState = viewState;
        // The theme is read once. Each theme then splits on the device check, which gives four
        // sets of label backgrounds, label colours and sticky and essence icons.
        boolean isNight = LibExtendHelper.isContextNightMode(context);

        ForumPostListBaseNameLayout nameLayout = this.nameLayout;
        TextView topicViewNum = this.topicViewNum;
        TextView topicDate = this.topicDate;
        SpaceConstraintLayout checkFlag = this.checkFlag;
        ImageView topicCommentIcon = this.topicCommentIcon;
        TextView topicReplyNum = this.topicReplyNum;

        ImageView postEssence = this.postEssence;
        ImageView postTop = this.postTop;
        ForumPostDetailTopicLableView topicName = this.topicName;
        ForumPostDetailCircleLableView zoneName = this.zoneName;

        if (isNight) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                zoneName.setLabelBackground(R.drawable.space_forum_iqoo_post_label_bg_night);
                topicName.setLabelBackground(R.drawable.space_forum_iqoo_post_label_bg_night);

                topicName.getIcon().setImageDrawable(ForumCommonUtils.getIqooTopicLabelIcon(context));
                topicName.getArrow().setImageDrawable(createTopicArrowDrawable());
                zoneName.getIcon().setImageDrawable(ForumCommonUtils.getZoneIcon(context));
                zoneName.getArrow().setImageDrawable(createTopicArrowDrawable());
                if (colorOverride != 0) {
                    zoneName.getLabel().setTextColor(colorOverride);
                } else {
                    topicName.getLabel().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
                    zoneName.getLabel().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_F1BB30));
                }
                postTop.setImageResource(R.drawable.space_forum_post_detail_person_top_icon_night_iqoo_vector);
                postEssence.setImageResource(R.drawable.space_forum_iqoo_post_detail_essense_icon_night_vector);
            } else {
                zoneName.setLabelBackground(R.drawable.space_forum_post_label_bg_night);
                topicName.setLabelBackground(R.drawable.space_forum_post_label_bg_night);

                topicName.getIcon().setImageDrawable(ForumCommonUtils.getIqooTopicLabelIcon(context));
                topicName.getArrow().setImageDrawable(createTopicArrowDrawable());
                zoneName.getIcon().setImageDrawable(ForumCommonUtils.getZoneIcon(context));
                zoneName.getArrow().setImageDrawable(createTopicArrowDrawable());

                if (colorOverride != 0) {
                    zoneName.getLabel().setTextColor(colorOverride);
                } else {
                    topicName.getLabel().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
                    zoneName.getLabel().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_546fff));
                }
                postTop.setImageResource(R.drawable.space_forum_post_detail_person_top_icon_night_vector);
                postEssence.setImageResource(R.drawable.space_forum_post_detail_essense_icon_night_vector);
            }
            // The comment icon, banner background, counter colours and phone label background vary
            // by day or night only, not by the device check.
            topicCommentIcon.setImageResource(R.drawable.space_forum_post_list_comment_icon_night);
            checkFlag.setBackgroundResource(R.drawable.space_forum_vivospace_activity_post_comment_all_reply_bg_night);
            topicReplyNum.setTextColor(context.getResources().getColor(R.color.space_forum_color_80ffffff));
            topicDate.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_73ffffff));
            topicViewNum.setTextColor(context.getResources().getColor(R.color.space_forum_color_80ffffff));
            nameLayout.getPhoneLabelView().setBackgroundResource(R.drawable.space_forum_bg_phone_label_night);
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                zoneName.setLabelBackground(R.drawable.space_forum_iqoo_post_label_bg);
                topicName.setLabelBackground(R.drawable.space_forum_iqoo_post_label_bg);
                topicName.getIcon().setImageDrawable(ForumCommonUtils.getIqooTopicLabelIcon(context));
                topicName.getArrow().setImageDrawable(createTopicArrowDrawable());
                zoneName.getIcon().setImageDrawable(ForumCommonUtils.getZoneIcon(context));
                zoneName.getArrow().setImageDrawable(createTopicArrowDrawable());
                if (colorOverride != 0) {
                    zoneName.getLabel().setTextColor(colorOverride);
                } else {
                    topicName.getLabel().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_EDA528));
                    zoneName.getLabel().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_EDA528));
                }
                postTop.setImageResource(R.drawable.space_forum_post_detail_person_top_icon_iqoo_vector);
                postEssence.setImageResource(R.drawable.space_forum_iqoo_post_detail_essense_icon_vector);
            } else {
                zoneName.setLabelBackground(R.drawable.space_forum_post_label_bg);
                topicName.setLabelBackground(R.drawable.space_forum_post_label_bg);

                topicName.getIcon().setImageDrawable(ForumCommonUtils.getIqooTopicLabelIcon(context));
                topicName.getArrow().setImageDrawable(createTopicArrowDrawable());
                zoneName.getIcon().setImageDrawable(ForumCommonUtils.getZoneIcon(context));
                zoneName.getArrow().setImageDrawable(createTopicArrowDrawable());
                if (colorOverride != 0) {
                    zoneName.getLabel().setTextColor(colorOverride);
                } else {
                    topicName.getLabel().setTextColor(context.getResources().getColor(R.color.space_forum_color_415FFF));
                    zoneName.getLabel().setTextColor(context.getResources().getColor(R.color.space_forum_color_415FFF));
                }
                postTop.setImageResource(R.drawable.space_forum_post_detail_person_top_icon_vector);
                postEssence.setImageResource(R.drawable.space_forum_post_detail_essense_icon_vector);
            }
            topicReplyNum.setTextColor(resources.getColor(R.color.space_forum_color_666666));
            topicCommentIcon.setImageResource(R.drawable.space_forum_post_comment_reply_icon);
            checkFlag.setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_card_f8f8f8_8_bg);
            topicReplyNum.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_575C66));
            topicDate.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_999999));
            topicViewNum.setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_575C66));
            nameLayout.getPhoneLabelView().setBackgroundResource(R.drawable.space_forum_bg_phone_label);
        }

        // A recycled holder is reset to full scale before it is bound again.
        itemView.setScaleX(1.0f);
        itemView.setScaleY(1.0f);

        // Code 12 makes the row inert: the item, author, labels, banner and action views are
        // disabled, and onItemClick also returns early for it.
        int type = viewState.getPosition();
        if (type == 12) {
            checkFlag.setEnabled(false);
            collectLayout.setEnabled(false);
            thumbUpIcon.setEnabled(false);
            itemView.setEnabled(false);
            commentLayout.setEnabled(false);
            itemView.setEnabled(false);
            topicName.setEnabled(false);
            zoneName.setEnabled(false);
            authorIcon.setEnabled(false);
            nameLayout.getNameView().setEnabled(false);
            topicContainer.setEnabled(false);
        }

        // The payload is scanned for listener objects. An empty payload keeps the listeners stored
        // by an earlier bind, and if several match, the last one wins.
        if (!change.isEmpty()) {
            for (Object changeData : change) {
                if (changeData instanceof InteractionListener) {
                    this.interactionListener = (InteractionListener) changeData;
                }
                if (changeData instanceof ActionCallback) {
                    this.actionCallback = (ActionCallback) changeData;
                }
            }
        }

        // Applies only when the row has margin layout params. Code 4 gets 16dp side margins and a
        // 15dp top gap except on the first row. Every other code gets 16dp side margins and no top
        // margin.
        if (itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (viewState.getPosition() == 4) {
                layoutParams.rightMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
                layoutParams.leftMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
                if (position == 0) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15);
                }
            } else {
                layoutParams.rightMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
                layoutParams.leftMargin = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp16);
                layoutParams.topMargin = 0;
            }
        }

        // The date line gets 15dp of bottom padding for code 4 and 20dp for every other code.
        if (viewState.getPosition() == 4) {
            int padding = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp15);
            this.topicDate.setPadding(0, 0, 0, padding);
        } else {
            int padding = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp20);
            this.topicDate.setPadding(0, 0, 0, padding);
        }

        // Large font levels enlarge the avatar to 40dp and the official badge to 13dp.
        if (FontSizeUtil.isLargeFontLevel(context)) {
            authorIcon.getLayoutParams().width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp40, context);
            authorIcon.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp40, context);
            officialIcon.getLayoutParams().width = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13, context);
            officialIcon.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.dp13, context);
        }

        // Top padding by position code: codes 2 and 13 get none on the first row and 24dp after
        // it; codes 3, 9 and 10 get 14dp first and then 20dp; code 4 gets none; code 7 gets 20dp;
        // code 11 gets 10dp; any other code gets 24dp.
        switch (viewState.getPosition()) {
            case 2:
                if (position == 0) {
                    itemView.setPadding(0, 0, 0, 0);
                } else {
                    int padding = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24);
                    itemView.setPadding(0, padding, 0, 0);
                }
                break;
            case 3:
            case 9:
            case 10:
                if (position == 0) {
                    int padding = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp14);
                    itemView.setPadding(0, padding, 0, 0);
                } else {
                    int padding = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp20);
                    itemView.setPadding(0, padding, 0, 0);
                }
                break;
            case 4:
                itemView.setPadding(0, 0, 0, 0);
                break;
            case 7:
                itemView.setPadding(0, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp20), 0, 0);
                break;
            case 11: {
                itemView.setPadding(0, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp10), 0, 0);
                break;
            }
            case 13:
                if (position == 0) {
                    itemView.setPadding(0, 0, 0, 0);
                } else {
                    int padding1 = resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24);
                    itemView.setPadding(0, padding1, 0, 0);
                }
                break;
            default: {
                itemView.setPadding(0, resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp24), 0, 0);
                break;
            }
        }

        // The body visibility tag is reset here, and only the code 15 branch shows it again. The
        // header tag follows the post's visible-range flag for every code.
        visibleRangeLayout.setVisibility(View.GONE);
        //隐私显示
        if (forumPostListBean.getVisibleRangeStatus()) {
            visibleRangeLayoutInHead.setVisibility(View.VISIBLE);
        } else {
            visibleRangeLayoutInHead.setVisibility(View.GONE);
        }

        // View counts start hidden; the code 3 branch shows them only when the author is the
        // logged-in user.
        topicViewNumIcon.setVisibility(View.GONE);
        this.topicViewNum.setVisibility(View.GONE);
        // Code 3 shows the banner and hides collect. The banner content follows a priority order:
        // scheduled post, then appealable post, then check status 2, then check status 3. Anything
        // else hides the banner.
        if (viewState.getPosition() == 3) {

            // Expects the post to have a non-null author.
            if (postBean.getAuthor().getOpenId().equals(UserInfoManager.getInstance().getOpenId())) {
                topicViewNumIcon.setVisibility(View.VISIBLE);
                this.topicViewNum.setVisibility(View.VISIBLE);
            } else {
                topicViewNumIcon.setVisibility(View.GONE);
                this.topicViewNum.setVisibility(View.GONE);
            }
            checkFlag.setVisibility(View.VISIBLE);
            collectLayout.setVisibility(View.GONE);
            checkFlag.setOnClickListener(new PostItemClickListener2(this, forumPostListBean, position));
            if (forumPostListBean.isSecretPostFlag()) {
                checkText.setText(R.string.space_forum_check_status_schedule);
                showScheduleIcon();
                checkTips.setVisibility(View.VISIBLE);
                // The schedule time is in seconds and is multiplied by 1000 to give the
                // milliseconds SimpleDateFormat expects, so 90 becomes 90000. The pattern is a
                // fixed Chinese year-month-day form with 24-hour time.
                checkTips.setText(String.format(context.getResources().getString(R.string.space_forum_share_post_schedule_hint),
                        new SimpleDateFormat("yyyy年M月d日 HH:mm").format(Long.valueOf(forumPostListBean.getSecretPostTime() * 1000L))));
            } else if (isAppealable(forumPostListBean)) {
                // Appeal status 1 shows the in-progress title and status 2 the failed title, each
                // with its tips and icon. Any other status leaves the banner's previous title and
                // icon in place.
                if (postBean != null && postBean.getAppealDtoBean() != null && postBean.getAppealDtoBean().isCanAppeal()) {
                    switch (postBean.getAppealDtoBean().getAppealStatus()) {
                        case 1:
                            checkText.setText(context.getText(R.string.space_forum_content_appeal_ing));
                            checkTips.setVisibility(View.VISIBLE);
                            setAppealTips(postBean.getAppealDtoBean().getAppealTips());
                            showCheckingIcon();
                            break;
                        case 2:
                            checkText.setText(context.getText(R.string.space_forum_content_appeal_failed));
                            checkTips.setVisibility(View.VISIBLE);
                            setAppealTips(postBean.getAppealDtoBean().getAppealTips());
                            showCautionIcon();
                            break;
                        default:
                            break;
                    }
                }
            } else if (forumPostListBean.getCheckStatus() == 2) {
                checkText.setText(context.getText(R.string.space_forum_content_check_failed_title));

                showCautionIcon();
                // Whether an appeal bean exists decides if the detail link text is appended after
                // the description.
                boolean isAppeal = forumPostListBean.getAppealDtoBean() != null;

                String checkDetail = forumPostListBean.getAntispamDesc();
                // An empty description leaves checkTips with whatever text it had before, but the
                // tips are still made visible below.
                if (!TextUtils.isEmpty(checkDetail)) {
                    SpannableStringBuilder ss = new SpannableStringBuilder();
                    String clickableText = context.getText(R.string.space_forum_content_check_detail_sb).toString();
                    ss.append(checkDetail);
                    if (isAppeal) {
                        ss.append(clickableText);

                        @ColorInt int mainTextColor = context.getResources().getColor(com.vivo.space.lib.R.color.color_333333);
                        ForegroundColorSpan mainTextColorSpan = new ForegroundColorSpan(mainTextColor);
                        // 判断是否为暗色模式
                        int spanColorId;
                        if (androidx.collection.e_2.c(context)) {
                            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                                spanColorId = com.vivo.space.lib.R.color.color_F1BB30;
                            } else {
                                spanColorId = com.vivo.space.lib.R.color.color_546fff;
                            }
                        } else {
                            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                                spanColorId = com.vivo.space.lib.R.color.color_F0B419;
                            } else {
                                spanColorId = com.vivo.space.lib.R.color.color_415fff;
                            }
                        }
                        // The link colour depends on the theme and the device check, in the same
                        // way setAppealTips chooses it.
                        @ColorInt int clickableTextColor = context.getResources().getColor(spanColorId);
                        Typeface.create("sans-serif-semibold", Typeface.NORMAL);
                        PostDetailClickSpan clickSpan = new PostDetailClickSpan(clickableTextColor);
                        // Example: a 10-character description with a 4-character link gives a
                        // main-colour span over 0 to 10 and a PostDetailClickSpan over 10 to 14.
                        // Without an appeal bean, the plain description is set with no spans.
                        ss.setSpan(mainTextColorSpan, 0, checkDetail.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(clickSpan, checkDetail.length(), checkDetail.length() + clickableText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    checkTips.setText(ss);
                }
                checkTips.setVisibility(View.VISIBLE);
            } else if (forumPostListBean.getCheckStatus() == 3) {
                // Check status 3 shows the review title, the raw description as tips, and the
                // checking icon.
                checkTips.setVisibility(View.VISIBLE);
                checkTips.setText(forumPostListBean.getAntispamDesc());
                checkText.setText(context.getText(R.string.space_forum_content_check));
                showCheckingIcon();
            } else {
                checkFlag.setVisibility(View.GONE);
            }
        } else if (viewState.getPosition() == 9) {
            // Code 9 shows the header and hides the banner, the personal date and collect.
            checkFlag.setVisibility(View.GONE);
            headLayout.setVisibility(View.VISIBLE);
            personCenterTopicDate.setVisibility(View.GONE);
            collectLayout.setVisibility(View.GONE);
        } else if (viewState.getPosition() == 10) {
            // Code 10 matches code 9 but shows the collect control, and refreshes its count,
            // colour and icon from the bean.
            checkFlag.setVisibility(View.GONE);
            headLayout.setVisibility(View.VISIBLE);
            personCenterTopicDate.setVisibility(View.GONE);
            collectLayout.setVisibility(View.VISIBLE);
            refreshCollectNum();
            refreshCollectColor();
            refreshCollectIcon();
        } else if (viewState.getPosition() == 15) {
            // Code 15 hides the header in favour of the personal date. The banner appears only for
            // scheduled posts, and a banner click opens the post like a row click.
            checkFlag.setVisibility(View.GONE);
            headLayout.setVisibility(View.GONE);
            collectLayout.setVisibility(View.GONE);
            personCenterTopicDate.setVisibility(View.VISIBLE);
            checkFlag.setOnClickListener(new PostListClickListener(this, position));
            if (forumPostListBean.isSecretPostFlag()) {

                checkFlag.setVisibility(View.VISIBLE);
                checkText.setText(R.string.space_forum_check_status_schedule);
                showScheduleIcon();
                checkTips.setVisibility(View.VISIBLE);
                checkTips.setText(String.format(context.getResources().getString(R.string.space_forum_share_post_schedule_hint),
                        new SimpleDateFormat("yyyy年M月d日 HH:mm").format(Long.valueOf(forumPostListBean.getSecretPostTime() * 1000L))));
            } else {
                checkFlag.setVisibility(View.GONE);
            }
            if (forumPostListBean.getVisibleRangeStatus()) {
                visibleRangeLayout.setVisibility(View.VISIBLE);
            } else {
                visibleRangeLayout.setVisibility(View.GONE);
            }
        } else if (viewState.getPosition() == 11
                || viewState.getPosition() == 12
                || viewState.getPosition() == 8
                || viewState.getPosition() == 2
                || viewState.getPosition() == 4
                || viewState.getPosition() == 7
                || viewState.getPosition() == 1
                || viewState.getPosition() == 13) {
            // The listed feed codes hide both the banner and collect. Codes outside every branch
            // leave both as an earlier bind set them.
            checkFlag.setVisibility(View.GONE);
            collectLayout.setVisibility(View.GONE);
        }

        // The collect listener is set for every code, even where the control is hidden.
        collectLayout.setOnClickListener(new PostListCollectClickListener(this));

        // Listeners are cleared before new ones are added, so a reused holder does not pile up one
        // set per bind and fire all of them.
        this.collectIcon.removeAllUpdateListeners();
        this.collectIcon.removeAllAnimatorListeners();
        PostListAnimationListener collectAnimatorUpdateListener = new PostListAnimationListener(this);
        this.collectIcon.addAnimatorUpdateListener(collectAnimatorUpdateListener);
        CollectAnimatorListener animatorListener = new CollectAnimatorListener(this);
        this.collectIcon.addAnimatorListener(animatorListener);

        // Zero or negative counts show "0"; positive counts go through formatLongCount.
        String viewNum = "0";
        if (forumPostListBean.getViews() > 0) {
            viewNum = ForumCommonUtils.formatLongCount(forumPostListBean.getViews());
        }
        this.topicViewNum.setText(viewNum);

        String replyNum = "0";
        if (forumPostListBean.getComments() > 0) {
            replyNum = String.valueOf(ForumCommonUtils.formatLongCount(forumPostListBean.getComments()));
        }
        this.topicReplyNum.setText(replyNum);

        // The comment area gets a PostListCollectLoginClickListener bound to this row's position
        // and state.
        commentLayout.setOnClickListener(new PostListCollectLoginClickListener(position, viewState, this));
        // The like views are redrawn from the bean, so a reused row does not keep the previous
        // post's like count, colour or icon.
        refreshLikeNum();
        refreshLikeColor();
        refreshLikeIcon();

        thumbUpIcon.setOnClickListener(new PostListItemClickListener(position, viewState, this));
        topicRecommendsNum.setOnClickListener(new PostItemClickListener(position, viewState, this));

        //无障碍视图
        if (topicRecommendsNum.getVisibility() == View.VISIBLE && TalkBackUtils.isTalkBackEnabled()) {
            // Shown only with TalkBack on. Its description is a fixed prefix plus the like count
            // as formatted by formatLongCount.
            thumbConstraintLayout.setVisibility(View.VISIBLE);
            thumbConstraintLayout.setOnClickListener(new PostItemSecondaryClickListener(position, viewState, this));
            thumbConstraintLayout.setContentDescription("已点赞 " + ForumCommonUtils.formatLongCount(postBean.getLikes()));
        } else {
            thumbConstraintLayout.setVisibility(View.GONE);
        }
        // The like icon is given a 30dp value through animateHeight, and the icon and the like
        // count get the same touch feedback settings.
        animateHeight(resources.getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp30), thumbUpIcon);
        TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f,
                thumbUpIcon, topicRecommendsNum);
        // Same clear-then-add rule as for the collect icon, here for the like animation listeners.
        this.thumbUpIcon.removeAllUpdateListeners();
        this.thumbUpIcon.removeAllAnimatorListeners();
        this.thumbUpIcon.addAnimatorUpdateListener(new PostListThumbAnimationListener(this));
        PostListThumbAnimatorListener thumbAnimationListener =
                new PostListThumbAnimatorListener(this);
        this.thumbUpIcon.addAnimatorListener(thumbAnimationListener);

        // The row, header and body each get their own listener class, recreated with the current
        // position on every bind.
        itemView.setOnClickListener(new PostListClickListener(this, position));
        headLayout.setOnClickListener(new PostListAltClickListener(this, position));
        topicContainer.setOnClickListener(new PostListThirdClickListener(this, position));
        // The sticky icon shows only for codes 3 and 15 when stickyOnTop is 1. The essence icon
        // shows for digest 1 under any code.
        if (viewState.getPosition() == 3 || viewState.getPosition() == 15) {
            postTop.setVisibility(postBean.getStickyOnTop() == 1 ? View.VISIBLE : View.GONE);
        } else {
            postTop.setVisibility(View.GONE);
        }
        postEssence.setVisibility(postBean.getDigest() == 1 ? View.VISIBLE : View.GONE);

        // Source 3 puts a fixed string into the phone label; otherwise the device model is shown
        // if present; otherwise the label is hidden.
        if (forumPostListBean.getSource() == 3) {
            nameLayout.getPhoneLabelView().setVisibility(View.VISIBLE);
            nameLayout.getPhoneLabelView().setText(context.getResources().getString(R.string.space_forum_pc_hint_souce));
        } else if (!TextUtils.isEmpty(postBean.getModel())) {
            nameLayout.getPhoneLabelView().setVisibility(View.VISIBLE);
            nameLayout.getPhoneLabelView().setText(postBean.getModel());
        } else {
            nameLayout.getPhoneLabelView().setVisibility(View.GONE);
        }

        // Posts of TYPE_ELSE get neither a topic label nor a zone label, and no label listeners
        // are set for them.
        if (forumPostListBean.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
            zoneName.setVisibility(View.GONE);
            topicName.setVisibility(View.GONE);
        } else {
            // Only the first topic is used. Code 2, which onItemClick maps to the topic page
            // source, hides the label even when there is a name, but the text and listener are
            // still set.
            if (forumPostListBean.getTopics() != null) {
                if (!forumPostListBean.getTopics().isEmpty()) {
                    TopicsBean topicsBean = forumPostListBean.getTopics().get(0);
                    if (!TextUtils.isEmpty(topicsBean.getTopicName())) {
                        if (viewState.getPosition() == 2) {
                            topicName.setVisibility(View.GONE);
                        } else {
                            topicName.setVisibility(View.VISIBLE);
                        }
                        topicName.getLabel().setText(topicsBean.getTopicName());
                    } else {
                        topicName.setVisibility(View.GONE);
                    }
                    topicName.setOnClickListener(new ForumPostTopicClickListener(this, topicsBean, forumPostListBean, viewState, position));
                } else {
                    topicName.setVisibility(View.GONE);
                }
            } else {
                topicName.setVisibility(View.GONE);
            }

            ForumBean forumBean = forumPostListBean.getForum();
            // Share-moment question and suggestion posts never show a zone, and a missing forum
            // hides it too.
            boolean isShareMoments = forumPostListBean.getThreadType() == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()
                    || forumPostListBean.getThreadType() == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue();
            if (forumBean == null || isShareMoments) {
                zoneName.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(forumBean.getName())) {
                    // Code 1, which onItemClick maps to the zone page source, hides the zone label
                    // while still setting its text and listener.
                    if (viewState.getPosition() == 1) {
                        zoneName.setVisibility(View.GONE);
                    } else {
                        zoneName.setVisibility(View.VISIBLE);
                    }
                    zoneName.getLabel().setText(forumBean.getName());
                } else {
                    zoneName.setVisibility(View.GONE);
                }
                zoneName.setOnClickListener(new ForumZoneClickListener(this, forumBean, viewState, position));
            }
        }
        // Each label's left margin depends on what comes before it. The topic label loses its gap
        // when neither the sticky nor the essence icon is visible, and the zone label loses its
        // gap when the topic label is also gone. Both casts need ConstraintLayout params.
        ConstraintLayout.LayoutParams topicNameLayout = (ConstraintLayout.LayoutParams) topicName.getLayoutParams();
        if (postTop.getVisibility() == View.GONE && postEssence.getVisibility() == View.GONE) {
            topicNameLayout.leftMargin = 0;
        } else {
            topicNameLayout.leftMargin = itemSpacing;
        }
        topicName.setLayoutParams(topicNameLayout);

        ConstraintLayout.LayoutParams zoneNameLayout = (ConstraintLayout.LayoutParams)
                zoneName.getLayoutParams();
        if (postTop.getVisibility() == View.GONE && postEssence.getVisibility() == View.GONE && topicName.getVisibility() == View.GONE) {
            zoneNameLayout.leftMargin = 0;
        } else {
            zoneNameLayout.leftMargin = itemSpacing;
        }
        zoneName.setLayoutParams(zoneNameLayout);

        // The whole label row is hidden when all four labels are gone, or at a large font level
        // for code 7.
        if ((postTop.getVisibility() == View.GONE && postEssence.getVisibility() == View.GONE
                && topicName.getVisibility() == View.GONE && zoneName.getVisibility() == View.GONE)
                || (FontSizeUtil.isLargeFontLevel(getContext())
                && viewState.getPosition() == 7)) {
            postLabel.setVisibility(View.GONE);
        } else {
            postLabel.setVisibility(View.VISIBLE);
        }

        // An edit time above zero is shown in the post-time format. Otherwise the publish time in
        // seconds is multiplied by 1000 and passed through formatRelativeTime. The personal date
        // always uses the publish time.
        if (forumPostListBean.getEditTime() > 0) {
            this.topicDate.setText(ForumWebpEncoder.formatPostTime(forumPostListBean.getEditTime()));
        } else {
            this.topicDate.setText(ForumWebpEncoder.formatRelativeTime(forumPostListBean.getPublish() * 1000L));
        }
        personCenterTopicDate.setText(ForumWebpEncoder.formatRelativeTime(forumPostListBean.getPublish() * 1000L));

        // The follow state comes from the author relation and defaults to NO_FOLLOW. It is drawn
        // into the follow button before the visibility rules below.
        ForumFollowAndFansUserDtoBean.RelateDtoBean authorRelate = postBean.getAuthorRelate();
        if (authorRelate != null) {

            FollowStatus target = ForumExtend.toFollowStatus(authorRelate);
            this.followStatus = target;
        } else {
            this.followStatus = FollowStatus.NO_FOLLOW;
        }

        ForumExtend.updateFollowButton(followButton, this.followStatus, true, false, false, false);

        followButton.setOnClickListener(new ForumPostFollowClickListener(this, viewState));
        Author author = forumPostListBean.getAuthor();
        // The follow button is hidden for hidden-profile authors, vpick content, TYPE_ELSE posts,
        // the listed position codes and the user's own posts. Among the codes bind handles, it
        // shows only for the others, such as 8 and 15.
        if ((author != null && author.getHideUserCenter() != null && author.getHideUserCenter() == 1)
                || ForumPostUtils.isVpickShowContent(forumPostListBean)
                || forumPostListBean.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()
                || viewState.getPosition() == 4
                || viewState.getPosition() == 12
                || viewState.getPosition() == 1
                || viewState.getPosition() == 2
                || viewState.getPosition() == 11
                || viewState.getPosition() == 7
                || viewState.getPosition() == 13
                || viewState.getPosition() == 3
                || viewState.getPosition() == 9 || viewState.getPosition() == 10
                || (author != null && author.getOpenId() != null && author.getOpenId().equals(UserInfoManager.getInstance().getOpenId()))) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }

        // Vpick content has no comment area; every other post shows it.
        if (ForumPostUtils.isVpickShowContent(forumPostListBean)) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
        }

        if (author != null) {
            // TYPE_ELSE posts show the name with a type icon and no avatar. Other posts show the
            // avatar and colour the name by theme.
            if (forumPostListBean.getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()) {
                authorIcon.setVisibility(View.GONE);
                nameLayout.getNameView().setText(author.getBbsName());

                if (LibExtendHelper.updateNightMode(context.getResources().getConfiguration())) {
                    nameLayout.getNameView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_b3ffffff));
                } else {
                    nameLayout.getNameView().setTextColor(context.getResources().getColor(R.color.space_forum_color_575c66));
                }
                nameLayout.getTypeIconView().setVisibility(View.VISIBLE);
            } else {
                authorIcon.setVisibility(View.VISIBLE);
                nameLayout.getTypeIconView().setVisibility(View.GONE);

                if (!TextUtils.isEmpty(author.getBbsName())) {
                    if (androidx.collection.e_2.c(context)) {
                        nameLayout.getNameView().setTextColor(context.getResources().getColor(R.color.space_forum_color_e6ffffff));
                    } else {
                        nameLayout.getNameView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_333333));
                    }
                    nameLayout.getNameView().setText(author.getBbsName());
                } else {
                    // An empty name clears the text, so a reused row does not keep the previous
                    // author's name.
                    nameLayout.getNameView().setText("");
                }
                // The avatar is loaded only for a non-empty url; an empty one clears the icon.
                if (!TextUtils.isEmpty(author.getAvatar())) {
                    ForumImageLoader.getInstance().displayImage(getContext(),
                            author.getAvatar(),
                            authorIcon,
                            ForumGlideOption.OPTION.FORUM_OPTION_PERSONAL_EDIT_AVATAR);
                } else {
                    authorIcon.setImageDrawable(null);
                }
            }
            // With TalkBack on, the avatar, name block and badge are made unfocusable and get no
            // listeners, so the row's own description speaks for them.
            if (TalkBackUtils.isTalkBackEnabled()) {
                authorIcon.setFocusable(false);
                nameLayout.setFocusable(false);
                officialIcon.setFocusable(false);
            } else {
                // One PostListAuthorClickListener serves the avatar, name, type icon, author
                // label, phone label and badge, and all of them share the same touch feedback
                // settings.
                ForumExtend.setClickListeners(
                        authorIcon,
                        new PostListAuthorClickListener(this, position,
                                forumPostListBean, viewState, author),
                        nameLayout.getNameView(),
                        nameLayout.getTypeIconView(),
                        nameLayout.getAuthorLabelView(),
                        nameLayout.getPhoneLabelView(),
                        officialIcon
                );
                TouchFeedbackUtils.attachTouchFeedback(0.6f, false, 1f, 1f,
                        authorIcon, nameLayout.getNameView(), nameLayout.getTypeIconView(), nameLayout.getAuthorLabelView(), nameLayout.getPhoneLabelView(), officialIcon);
            }
            // Designation icon 1 picks the official badge and its label colour and background.
            // Icon 2 picks the gold badge and its own label style. Any other value shows the badge
            // view with whatever image it had, and the label is shown only when the designation
            // name is non-empty.
            if (author.getDesignationTypeIcon() != null) {
                officialIcon.setVisibility(View.VISIBLE);
                if (author.getDesignationTypeIcon() == 1) {
                    officialIcon.setImageResource(R.drawable.space_forum_official_icon_large);
                } else if (author.getDesignationTypeIcon() == 2) {
                    officialIcon.setImageResource(R.drawable.space_forum_gold_start);
                }
                if (!TextUtils.isEmpty(author.getDesignationName())) {
                    nameLayout.getAuthorLabelView().setVisibility(View.VISIBLE);
                    nameLayout.getAuthorLabelView().setText(author.getDesignationName());
                    if (author.getDesignationTypeIcon() == 1) {
                        nameLayout.getAuthorLabelView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_415fff));
                        if (LibExtendHelper.updateNightMode(context.getResources().getConfiguration())) {
                            nameLayout.getAuthorLabelView().setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office_night);
                        } else {
                            nameLayout.getAuthorLabelView().setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_office);
                        }
                    } else if (author.getDesignationTypeIcon() == 2) {
                        nameLayout.getAuthorLabelView().setTextColor(context.getResources().getColor(com.vivo.space.lib.R.color.color_ff6a19));
                        if (LibExtendHelper.updateNightMode(context.getResources().getConfiguration())) {
                            nameLayout.getAuthorLabelView().setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label_night);
                        } else {
                            nameLayout.getAuthorLabelView().setBackgroundResource(com.vivo.space.lib.R.drawable.space_lib_bg_author_label);
                        }
                    }
                } else {
                    nameLayout.getAuthorLabelView().setVisibility(View.GONE);
                }
            } else {
                officialIcon.setVisibility(View.GONE);
                nameLayout.getAuthorLabelView().setVisibility(View.GONE);
            }
        }

        // The reply count, like count and like icon are made visible for every code.
        this.topicReplyNum.setVisibility(View.VISIBLE);
        topicRecommendsNum.setVisibility(View.VISIBLE);
        thumbUpIcon.setVisibility(View.VISIBLE);
        // The header is read out as the author's name when the header is visible.
        if (headLayout.getVisibility() == View.VISIBLE && nameLayout.getNameView().getText() != null) {
            headLayout.setContentDescription(nameLayout.getNameView().getText().toString());
        }
        contentView.setContentDescription(buildContentDescription());

        // The comment area is read out as the comment string followed by the displayed reply
        // count.
        commentLayout.setContentDescription(resources.getString(R.string.space_forum_comment) + this.topicReplyNum.getText().toString());

    }

    /**
     * Sends the click event for the row's position code. A null state, a null post or a code
     * without a case sends nothing. Each code has its own event id and parameter set, and clickPos
     * tells which part of the row was tapped.
     */
    protected final void reportItemClick(PostViewState viewState, int position, String clickPos) {
        if (viewState == null) {
            return;
        }
        ForumPostListBean itemData = viewState.getPost();
        if (itemData == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        switch (viewState.getPosition()) {
            case 1:
                params.put("is_top", viewState.getTopText());
                params.put("tab_name", viewState.getSummary());
                params.put("forum_id", viewState.getExtra());
                params.put("forum_name", viewState.getPageId());
                params.put("tid", itemData.getTid());
                params.put("clickPos", clickPos);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "142|002|01|077", params);
                break;
            case 2:
                params.put("is_top", viewState.getTopText());
                params.put("topic_id", viewState.getCoverUrl());
                params.put("tid", itemData.getTid());
                params.put("clickPos", clickPos);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "143|001|01|077", params);
                break;
            case 3:
            case 9:
            case 10:
                if (itemData.getAuthor() != null) {
                    params.put("openid", itemData.getAuthor().getOpenId());
                }
                params.put("tid", itemData.getTid());
                params.put("self", viewState.isVisible() ? "1" : "0");
                params.put("clickPos", clickPos);
                VivoDataReportUtils.reportTraceImmediateEvent(2, "145|001|01|077", params);
                break;
            case 4: {
                // statPos is the position minus the host's count, with a floor of 0. Position 7
                // with a count of 3 reports 4; position 1 with a count of 3 reports 0.
                int statPos = 0;
                if (forumFragment != null) {
                    statPos = position - forumFragment.getCount();
                }
                params.put("tab_name", viewState.getSummary());
                params.put("tab_id", viewState.getLink());
                params.put("tab_position", String.valueOf(viewState.getRank()));
                params.put("statPos", String.valueOf(Math.max(statPos, 0)));
                params.put("id", itemData.getTid());
                params.put("clickPos", clickPos);
                String abId = "";
                String requestId = "";
                String infoStr = "";
                // The trace fields stay empty strings when the post has no trace object.
                if (itemData.getTraceDto() != null) {
                    abId = itemData.getTraceDto().getAbId();
                    requestId = itemData.getTraceDto().getRequestId();
                    infoStr = itemData.getTraceDto().getAlgoInfo();
                }
                params.put("ab_id", abId);
                params.put("reqid", requestId);
                params.put("score", itemData.getAiScore());
                params.put("algoInfo", infoStr);
                params.put("status", String.valueOf(itemData.getContentFrom()));
                params.put("style", "1");
                params.put("clickPos", clickPos);
                params.put("content", itemData.getTraceDtoJsonStr());
                params.put("type", 1 == itemData.getContentSource() ? "2" : "38");
                params.put("push_tid", !TextUtils.isEmpty(viewState.getSource()) ? viewState.getSource() : "");
                VivoDataReportUtils.reportTraceImmediateEvent(2, "001|013|01|077", params);
                break;
            }
            case 7:
                params.put("tid", itemData.getTid());
                params.put("clickPos", clickPos);
                VivoDataReportUtils.reportTraceImmediateEvent(1, "001|022|01|077", params);
                break;
            case 8:
                params.put("tid", itemData.getTid());
                params.put("clickPos", clickPos);
                params.put("statPos", String.valueOf(position));
                params.put("s_id", viewState.getImageUrl());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "165|001|01|077", params);
                break;
            case 11:
                params.put("keyword", viewState.getTag());
                params.put("name", viewState.getContent());
                params.put("reqid", viewState.getContentDesc());
                MapUtils.putEntries(position, "page_type", viewState.getMoreInfo(), "position", params);
                params.put("content_id", itemData.getUniteContentId());
                VivoDataReportUtils.reportTraceImmediateEvent(1, "255|001|01|077", params);
                break;
            case 13:
                params.put("tab_name", viewState.getSummary());
                params.put("tab_id", viewState.getLink());
                params.put("tab_position", String.valueOf(viewState.getRank()));
                params.put("statPos", String.valueOf(position));
                params.put("id", itemData.getTid());
                params.put("style", "1");
                params.put("clickPos", clickPos);
                params.put("page_id", viewState.getExtra());
                params.put("subscript", itemData.getCornerText() != null ? itemData.getCornerText() : "");
                params.put("speacial_id", viewState.getUserName());
                VivoDataReportUtils.reportTraceImmediateEvent(2, "247|002|01|077", params);
                break;
            case 15:
                params.put("tid", itemData.getTid());
                params.put("keyword", viewState.getTag());
                VivoDataReportUtils.reportTraceImmediateEvent(2, "145|016|01|077", params);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the bound post. It needs both state and post, and code 12 never opens. The code picks
     * the detail page source, and for codes 1, 2 and 8 a page id from the state's extra, coverUrl
     * or imageUrl. The routing helper runs first, then the action callback is told, then the click
     * is reported.
     */
    protected void onItemClick(int position, String clickPos) {
        if (viewState == null || postBean == null) {
            return;
        }
        if (viewState.getPosition() == 12) {
            return;
        }
        int pageSource = DetailPageSource.PAGE_SOURCE_OTHER.getValue();
        String pageId = "";
        switch (viewState.getPosition()) {
            case 1:
                pageSource = DetailPageSource.PAGE_SOURCE_ZONE.getValue();
                pageId = viewState.getExtra();
                break;
            case 2:
                pageSource = DetailPageSource.PAGE_SOURCE_TOPIC.getValue();
                pageId = viewState.getCoverUrl();
                break;
            case 3:
            case 9:
            case 10:
                pageSource = DetailPageSource.PAGE_SOURCE_PERSON_CENTER.getValue();
                break;
            case 4:
                pageSource = DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.getValue();
                break;
            case 7:
                pageSource = DetailPageSource.PAGE_SOURCE_FOLLOW.getValue();
                break;
            case 8:
                pageSource = DetailPageSource.PAGE_SOURCE_SPECIAL_DETAIL.getValue();
                pageId = viewState.getImageUrl();
                break;
            case 11:
                pageSource = DetailPageSource.PAGE_SOURCE_SUB_MODULE_SEARCH.getValue();
                break;
            case 13:
                pageSource = DetailPageSource.PAGE_SOURCE_SUB_MAIN_FEEDS.getValue();
                break;
            default:
                break;
        }
        // Only clickPos "9" turns the third routing argument true; every other clickPos leaves it
        // false.
        ForumRouterHelper.routePostDetailOrH5(postBean, this.context, "9".equals(clickPos), viewState.getPosition(), position, pageSource, pageId, viewState.getPost().getThreadType(), false, viewState.isHighlight(), null);
        if (actionCallback != null) {
            actionCallback.onItemAction(position, viewState);
        }
        reportItemClick(viewState, position, clickPos);
    }

    /**
     * Public entry that flips the favourite flag and count and plays the animation, just as a
     * confirmed collect tap does.
     */
    public final void updateCollectStatus(boolean isCollect) {
        updateCollectState(isCollect);
    }

    /**
     * Appealable means an appeal bean exists, its status is neither 0 nor 3, and the appeal is
     * allowed.
     */
    private boolean isAppealable(ForumPostListBean itemData) {
        return itemData.getAppealDtoBean() != null &&
                itemData.getAppealDtoBean().getAppealStatus() != 0 &&
                itemData.getAppealDtoBean().getAppealStatus() != 3 &&
                postBean.getAppealDtoBean().isCanAppeal();
    }

    /**
     * 关注接口回调
     */
    @Override
    public final void onFollowClick(ForumFollowAndFansUserDtoBean.RelateDtoBean followStatus) {

        // Stores the new relation on the bean so a rebind shows the same state, then redraws the
        // follow button from it.
        if (postBean != null) {
            postBean.setAuthorRelate(followStatus);
        }

        FollowStatus target = ForumExtend.toFollowStatus(followStatus);
        this.followStatus = target;
        ForumExtend.updateFollowButton(followButton, target, true, false, false, false);
    }

    /**
     * Result of the real-name check. Code 65 sends the like request with the state from before the
     * tap, then toggles locally. Code 73 sends the target favourite state, the inverse of the
     * current one, then applies it. Nothing happens without a listener or a bound post.
     */
    @Override
    public final void onResult(int requestCode) {
        if (postBean == null) {
            return;
        }
        if (requestCode == 65) {
            if (interactionListener != null) {
                interactionListener.onLikeRequest(
                        postBean.getTid(), postBean.isMyLike(), this,
                        postBean.getUniteContentId(), this.context);
                // Example: a post with isMyLike false and 5 likes sends isLike false, then doLike
                // makes it liked with 6.
                if (postBean.isMyLike()) {
                    cancelLike();
                } else {
                    doLike();
                }
            }
        }
        if (requestCode == 73) {
            if (postBean != null && interactionListener != null) {
                // Example: a post with isMyFavorite false sends true, then
                // updateCollectState(true) marks it favoured and adds one to its count.
                interactionListener.onCollectRequest(postBean.getTid(), !postBean.isMyFavorite(), this, context);
                updateCollectState(!postBean.isMyFavorite());
            }
        }
    }

    @Override
    public final void onArticleSelected(String result) {
        // Toggles the like state once more and toasts the result text, or the network error string
        // when the text is empty. When this follows the local toggle in onResult, it returns the
        // row to its earlier like state.
        if (postBean != null) {
            if (postBean.isMyLike()) {
                cancelLike();
            } else {
                doLike();
            }
        }
        if (TextUtils.isEmpty(result)) {
            ToastUtils.makeToastFromResource(context, com.vivo.space.lib.R.string.space_lib_net_connect_exception, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeToastFromString(context, Toast.LENGTH_SHORT, result).show();
        }
    }

    @Override
    public final void onLikeChanged(boolean isLike) {
        // Only a newly liked post that is not TYPE_ELSE and has an author shows the like toast; an
        // unlike does nothing here.
        if (postBean == null || postBean.getAuthor() == null) {
            return;
        }
        if (isLike && postBean.getThreadType() != PostThreadType.TYPE_ELSE.getTypeValue()) {
            String avatar = postBean.getAuthor().getAvatar();
            Integer type = postBean.getAuthor().getDesignationTypeIcon();
            // The like toast shows the author's avatar with their official badge.
            ForumExtend.showLikeToast(type, avatar != null ? avatar : "");
        }
    }

    @Override
    public final void onCommentAction(int code, String result) {
        // Any result text is toasted, and code 19001 also hides the follow button.
        ForumExtend.showToast(context, result);

        if (code == 19001) {
            followButton.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a bound state and a post with an author. The interaction listener is passed on to the
     * feedback menu.
     */
    protected final void showShareMenu(View view) {
        Integer position = viewState.getPosition();
        String contentId = postBean.getUniteContentId();
        String author = postBean.getAuthor().getOpenId();
        ForumFeedbackMenuHelper.showHomePageFeedback(false, context, position, contentId, author, view, null, interactionListener);
    }

    /**
     * Without a bound post it returns an empty builder. Otherwise it builds the title with its
     * corner mark, using the 14sp and 2sp sizes.
     */
    protected final SpannableStringBuilder buildSummary(String summary) {
        if (postBean == null) {
            return new SpannableStringBuilder();
        }
        return ForumExtend.buildTitleWithCorner(postBean, context, summary,
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp14, context),
                ResourceUtils.getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp2, context));
    }

    /**
     * Builds the arrow for the topic and zone labels from a font symbol. It uses a weight from
     * resources, the default and vivid colours for light and dark, and shade drawables chosen by
     * the device check, and calls clampLevel before making the drawable. A new drawable is built
     * for each label on every bind.
     */
    private Drawable createTopicArrowDrawable() {
        SymbolConfig symbolConfig = new SymbolConfig();
        symbolConfig.setSymbolUnicode(BaseApplication.getInstance().getResources()
                .getString(com.vivo.space.lib.R.string.space_lib_sym_code_103528));
        Context context = this.context;
        symbolConfig.setWeight(
                androidx.collection.c_2.a(symbolConfig,
                        context.getResources().getDimensionPixelSize(com.vivo.space.lib.R.dimen.sp10))
                        .getInteger(com.vivo.space.lib.R.integer.space_lib_sym_weight_500));
        symbolConfig.setLightColor(TorviRiaUtils.getDefaultColor());
        symbolConfig.setDarkColor(TorviRiaUtils.getVividColor());
        symbolConfig.setLightShade(SystemInfoUtils.isIqooDeviceByModelName() ? R.drawable.space_forum_iqoo_topic_label_arrow : R.drawable.space_forum_double_column_topic_right_icon);
        symbolConfig.setDarkShade(SystemInfoUtils.isIqooDeviceByModelName() ? R.drawable.space_forum_iqoo_topic_label_arrow : R.drawable.space_forum_double_column_topic_right_icon_night);
        symbolConfig.clampLevel();
        return SymbolUtils.getFontSymbolDrawable(context, symbolConfig);
    }

    /**
     * Empty tips leave checkTips unchanged. Otherwise the tips get the main colour and the
     * appended link text gets a PostDetailAppealClickSpan. With 8 tip characters and a 4-character
     * link, the spans cover 0 to 8 and 8 to 12.
     */
    private void setAppealTips(String appealTips) {
        if (TextUtils.isEmpty(appealTips)) {
            return;
        }
        SpannableStringBuilder ss = new SpannableStringBuilder();
        String clickableText = context.getText(R.string.space_forum_content_appeal_detail_sb).toString();
        ss.append(appealTips);
        ss.append(clickableText);

        @ColorInt int mainTextColor = context.getResources().getColor(com.vivo.space.lib.R.color.color_333333);
        ForegroundColorSpan mainTextColorSpan = new ForegroundColorSpan(mainTextColor);
        // 判断是否为暗色模式
        int spanColorId;
        if (LibExtendHelper.isContextNightMode(context)) {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                spanColorId = com.vivo.space.lib.R.color.color_F1BB30;
            } else {
                spanColorId = com.vivo.space.lib.R.color.color_546fff;
            }
        } else {
            if (SystemInfoUtils.isIqooDeviceByModelName()) {
                spanColorId = com.vivo.space.lib.R.color.color_F0B419;
            } else {
                spanColorId = com.vivo.space.lib.R.color.color_415fff;
            }
        }
        @ColorInt int clickableTextColor = context.getResources().getColor(spanColorId);
        Typeface clickableTextTypeface = Typeface.create("sans-serif-semibold", Typeface.NORMAL);
        PostDetailAppealClickSpan clickSpan = new PostDetailAppealClickSpan(clickableTextTypeface, clickableTextColor);
        ss.setSpan(mainTextColorSpan, 0, appealTips.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(clickSpan, appealTips.length(), appealTips.length() + clickableText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        this.checkTips.setText(ss);
    }

    /**
     * Puts the scheduled-post icon on the banner, with the light and dark alpha taken from
     * space_lib_symbol_alpha_20, and sizes it to 12dp square. showCheckingIcon and showCautionIcon
     * differ only in the drawable.
     */
    private void showScheduleIcon() {
        DrawableBuilder builder = new DrawableBuilder();
        Resources symbolResources = com.google.common.base.e_2.a(builder, R.drawable.space_forum_schedule_time_icon_vector);
        int alphaRes = com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20;
        builder.setLightAlpha(symbolResources.getInteger(alphaRes));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(alphaRes));
        Context context = this.context;
        if (checkImg != null) {
            checkImg.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(context, builder));
        }
        int size = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
        VectorUtils.setViewSize(checkImg, size, size);
    }

    /**
     * Icon for the under-review and appeal-in-progress states.
     */
    private void showCheckingIcon() {
        DrawableBuilder builder = new DrawableBuilder();
        Resources symbolResources = com.google.common.base.e_2.a(builder, R.drawable.space_forum_check_time_icon_vector);
        int alphaRes = com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20;
        builder.setLightAlpha(symbolResources.getInteger(alphaRes));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(alphaRes));
        Context context = this.context;
        if (checkImg != null) {
            checkImg.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(context, builder));
        }
        int size = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
        VectorUtils.setViewSize(checkImg, size, size);
    }

    /**
     * Icon for the rejected and failed-appeal states.
     */
    private void showCautionIcon() {
        DrawableBuilder builder = new DrawableBuilder();
        Resources symbolResources = com.google.common.base.e_2.a(builder, R.drawable.space_forum_caution_icon_vector);
        int alphaRes = com.vivo.space.lib.R.integer.space_lib_symbol_alpha_20;
        builder.setLightAlpha(symbolResources.getInteger(alphaRes));
        builder.setDarkAlpha(BaseApplication.getInstance().getResources().getInteger(alphaRes));
        Context context = this.context;
        if (checkImg != null) {
            checkImg.setImageDrawable(VectorUtils.getVectorDrawableFromConfig(context, builder));
        }
        int size = context.getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.dp12);
        VectorUtils.setViewSize(checkImg, size, size);
    }

    /**
     * Called by ViewHolderFactory right after construction.
     */
    public final void setForumFragment(CountProvider f) {
        this.forumFragment = f;
    }

    /**
     * Liked posts use the highlight colour for the theme, others the muted one. Needs a bound
     * post.
     */
    private void refreshLikeColor() {
        TextView likeText = topicRecommendsNum;
        LibExtendHelper.setViewNightMode(0, likeText);
        if (postBean.isMyLike()) {
            if (LibExtendHelper.isContextNightMode(context)) {
                likeText.setTextColor(resources.getColor(R.color.space_forum_color_fa731a));
            } else {
                likeText.setTextColor(resources.getColor(R.color.space_forum_color_fa6400));
            }
        } else {
            if (LibExtendHelper.isContextNightMode(context)) {
                likeText.setTextColor(resources.getColor(R.color.space_forum_color_80ffffff));
            } else {
                likeText.setTextColor(resources.getColor(R.color.space_forum_color_666666));
            }
        }
    }

    private void refreshLikeNum() {
        if (postBean == null) {
            return;
        }
        // Like counts of zero or below show "0"; positive counts go through formatLongCount.
        int likes = postBean.getLikes();
        TextView mCooperateLike = topicRecommendsNum;
        String cooperateLike = "0";
        if (likes > 0) {
            cooperateLike = ForumCommonUtils.formatLongCount(postBean.getLikes());
        }
        mCooperateLike.setText(cooperateLike);
    }

    /**
     * 采集
     */
    private void refreshCollectIcon() {
        // Favoured posts use one drawable in both themes; unfavoured posts have day and night
        // variants.
        if (postBean == null) {
            return;
        }
        if (postBean.isMyFavorite()) {
            collectIcon.setImageResource(R.drawable.space_forum_post_detail_collect_icon);

        } else {
            if (LibExtendHelper.isContextNightMode(context)) {
                collectIcon.setImageResource(R.drawable.space_forum_post_list_no_collect_icon_night);
            } else {
                collectIcon.setImageResource(R.drawable.space_forum_post_list_no_collect_icon);
            }
        }
    }

    /**
     * Favoured posts use the highlight colour for the theme, others the muted one. Needs a bound
     * post.
     */
    private void refreshCollectColor() {
        TextView collectText = collectNum;
        LibExtendHelper.setViewNightMode(0, collectText);
        if (postBean.isMyFavorite()) {
            if (LibExtendHelper.isContextNightMode(context)) {
                collectText.setTextColor(resources.getColor(R.color.space_forum_color_ffd937));
            } else {
                collectText.setTextColor(resources.getColor(R.color.space_forum_color_ffc400));
            }
        } else {
            if (LibExtendHelper.isContextNightMode(context)) {
                collectText.setTextColor(resources.getColor(R.color.space_forum_color_80ffffff));
            } else {
                collectText.setTextColor(resources.getColor(R.color.space_forum_color_666666));
            }
        }
    }

    private void refreshCollectNum() {
        if (postBean == null) {
            return;
        }
        // Counts of zero or below show "0", for example after a count of 1 drops to 0 on
        // un-collecting.
        int collect = postBean.getFavorites();
        String mCollectNum = "0";
        if (collect > 0) {
            mCollectNum = ForumCommonUtils.formatLongCount(postBean.getFavorites());
            collectNum.setText(mCollectNum);
        } else {
            collectNum.setText(mCollectNum);
        }
    }

    /**
     * Sets the flag, moves the favourite count by one, then plays the collect or cancel animation
     * for the theme at 1.5 times speed. Example: collecting a post with 3 favourites leaves the
     * bean holding 4.
     */
    private void updateCollectState(boolean isCollect) {
        if (postBean == null) {
            return;
        }
        postBean.setMyFavorite(isCollect);
        if (isCollect) {
            postBean.setFavorites(postBean.getFavorites() + 1);
        } else {
            postBean.setFavorites(postBean.getFavorites() - 1);
        }
        boolean isNight = LibExtendHelper.isContextNightMode(context);
        if (isNight) {
            if (isCollect) {
                collectIcon.setImageAssetsFolder("post_collect/night");
                collectIcon.setAnimation("forum_post_detail_collect_anim_night.json");
            } else {
                collectIcon.setImageAssetsFolder("post_cancel_collect/night");
                collectIcon.setAnimation("forum_post_detail_collect_cancel_anim_night.json");
            }
        } else {
            if (isCollect) {
                collectIcon.setImageAssetsFolder("post_collect");
                collectIcon.setAnimation("forum_post_detail_collect_anim.json");
            } else {
                collectIcon.setImageAssetsFolder("post_cancel_collect");
                collectIcon.setAnimation("forum_post_detail_collect_cancel_anim.json");
            }
        }

        collectIcon.setSpeed(1.5f);
        collectIcon.playAnimation();
    }

    /**
     * Read during bind; a value of 0 means no override.
     */
    public final void setColorOverride(int color) {
        this.colorOverride = color;
    }

    /**
     * Creates holders of one subclass over the shared base layout, and getPayloadClass exposes the
     * adapter class.
     */
    public static final class ViewHolderFactory implements SmartRecyclerViewBaseViewHolder.ViewHolderFactory {
        /**
         * Handed to setColorOverride for each new holder; it stays 0 until setPosition is called.
         */
        private int position;
        private final Class<? extends ForumPostListBaseViewHolder> holderClass;
        private Class adapterClass;
        private CountProvider fragment;

        public ViewHolderFactory(Class<? extends ForumPostListBaseViewHolder> holderClass, Class adapterClass, CountProvider fragment) {
            this.holderClass = holderClass;
            this.adapterClass = adapterClass;
            this.fragment = fragment;
        }

        /**
         * The subclass must have a public constructor that takes a View. When creation fails, the
         * error is logged. If BaseApplication.enabled is set, a RuntimeException is thrown;
         * otherwise null is returned, so callers must handle null.
         */
        @NonNull
        @Override
        public final SmartRecyclerViewBaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_forum_post_list_base_view, parent, false);
            try {
                ForumPostListBaseViewHolder holder = holderClass.getConstructor(View.class).newInstance(view);
                holder.setForumFragment(fragment);
                holder.setColorOverride(position);
                return holder;
            } catch (NoSuchMethodException e) {
                LogUtils.error("MainTabFactory", "SmartRecyclerViewBaseViewHolder onCreateViewHolder" + e.getMessage());
                if (BaseApplication.enabled) {
                    throw new RuntimeException("No legal constructor found.");
                }
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("SmartRecyclerViewBaseViewHolder onCreateViewHolder"), "MainTabFactory");
                if (BaseApplication.enabled) {
                    throw new RuntimeException("Instance view holder failure.");
                }
            }
            return null;
        }

        /**
         * Returns the adapter class given to the constructor.
         */
        @Override
        public final Class getPayloadClass() {
            return adapterClass;
        }

        /**
         * Must be called before createViewHolder for the value to reach new holders.
         */
        public final void setPosition(int p) {
            this.position = p;
        }
    }
}
