/*
 * Renders one recommended forum post as a card and handles taps on it. bindData fills the avatar,
 * name, title, image or video cover, vote badge and like count from the item's ForumPostListBean,
 * using day or night colours. onClick dispatches by view id. A like tap goes through login to
 * showLike, which starts a real-name check whose result code 65 arrives in onResult; that sends
 * the like state to HomePageFragment and plays a like or cancel animation. Each animation changes
 * isMyLike and the count on the bean first, and the two listener classes redraw from their bean
 * during and after it. onFinishInflate must run before bindData, because it looks up every child
 * view.
 */
package com.vivo.space.widget;

import account2.LoginHelper;
import com.vivo.space.R;
import keyboard.TouchAreaExpander;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.image.ForumImageLoader;
import app.items.ItemListener;
import app.realname.RealNameVerifier;
import app.stats.VivoDataReportUtils;
import alias.AliasUtils;
import ui.toast.ToastUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.component.widget.roundview.RadiusImageView;
import com.vivo.space.component.widget.roundview.RoundConstraintLayout;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.normalentity.HotTopicItem;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.ForumCommonUtils;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.viewmodel.InterActionViewModel;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LibExtendHelper;
import com.vivo.space.lib.utils.ReflectionMethod;
import com.vivo.space.lib.utils.TalkBackUtils;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragment;
import com.vivo.space.ui.recommend.tab.homepage.HomePageFragmentHolder;

import java.util.HashMap;
import java.util.List;

/**
 * One instance serves as the list item listener, the click listener for its own children, the
 * real-name result callback and the like-change listener, so it is passed as `this` to
 * RealNameVerifier and HomePageFragment.
 */
public abstract class AbsRecHotTopicItemView extends RoundConstraintLayout implements ItemListener, View.OnClickListener, RealNameVerifier.ResultCallback, InterActionViewModel.ArticleLikeListener {
    /**
     * Post from the last bindData call that had a post. openPostDetail and the video check in
     * onClick read it, while the like and avatar paths read hotTopicItem instead.
     */
    private ForumPostListBean currentPostBean;
    /**
     * Null until onFinishInflate sets it to this view.
     */
    protected AbsRecHotTopicItemView hostView;
    protected Context context;
    /**
     * Item whose post the like, stat and avatar-click paths read; each of those paths returns
     * early when the post is null.
     */
    protected HotTopicItem hotTopicItem;

    protected ImageView playIconView;
    protected RadiusImageView videoCoverView;
    protected RadiusImageView imageView;
    protected RadiusImageView avatarView;
    protected TextView nameView;
    protected TextView likeCountView;
    protected ComCompleteTextView titleView;
    protected TextView voteView;
    protected LottieAnimationView likeAnimationView;
    /**
     * Pixel size of the dp16 dimension, read once in the constructor.
     */
    protected int imageSize;

    /**
     * Holder whose fragment receives like-state updates in onResult; until it is set, a verified
     * like request changes nothing.
     */
    private HomePageFragmentHolder homePageCallback;

    public AbsRecHotTopicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsRecHotTopicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        imageSize = context.getResources().getDimensionPixelOffset(R.dimen.dp16);
    }

    /**
     * Static bridges let the animation listeners reach the private like-drawing methods. The cast
     * back to this class is what makes those private members accessible on the subclass reference.
     */
    static void applyLikeColor(RecommendHotTopicItemView view, ForumPostListBean bean) {
        ((AbsRecHotTopicItemView) view).updateLikeColor(bean);
    }

    static void applyLikeCount(RecommendHotTopicItemView view, ForumPostListBean bean) {
        ((AbsRecHotTopicItemView) view).updateLikeCount(bean);
    }

    static void applyLikeIcon(RecommendHotTopicItemView view, ForumPostListBean bean) {
        ((AbsRecHotTopicItemView) view).updateLikeIcon(bean);
    }

    /**
     * Colours and background are set even when the item or its post is null; every other step
     * needs a post. Example: a post whose first video has antispam status 1 shows the video cover
     * and play icon, and hides imageView once a cover URL is found.
     */
    protected final void bindData(HotTopicItem topicItem) {
        if (LibExtendHelper.isContextNightMode(context)) {
            nameView.setTextColor(getResources().getColor(2131100242));
            titleView.setTextColor(getResources().getColor(2131100242));
        } else {
            nameView.setTextColor(getResources().getColor(R.color.color_333333));
            titleView.setTextColor(getResources().getColor(R.color.color_000000));
        }
        setBackgroundResource((LibExtendHelper.isContextNightMode(getContext())) ? R.color.color_1e1e1e : com.vivo.ic.dm.R.color.white);
        if (topicItem != null && topicItem.getPostListBean() != null) {
            ForumPostListBean postListBean = topicItem.getPostListBean();
            currentPostBean = postListBean;
            if (postListBean != null) {
                List<ForumImagesBean> imageBeans = postListBean.getImages();
                // With no images, the image view is cleared.
                if (imageBeans != null && imageBeans.size() >= 1) {
                    ForumImagesBean imagesBean = imageBeans.get(0);
                    String webpUrl = imagesBean.getUrlIfWebp();
                    // When getUrlIfWebp returns empty, a fixed drawable resource is shown instead
                    // of a loaded image.
                    if (!TextUtils.isEmpty(webpUrl)) {
                        ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, imageView, webpUrl);
                    } else {
                        imageView.setImageResource(2131234500);
                    }
                } else {
                    imageView.setImageDrawable(null);
                }
            }

            // Falls back to the trimmed summary; when both are empty the text is cleared.
            if (!TextUtils.isEmpty(postListBean.getTitle())) {
                titleView.setText(postListBean.getTitle());
            } else if (!TextUtils.isEmpty(postListBean.getSummary())) {
                titleView.setText(postListBean.getTrimSummary());
            } else {
                titleView.setText("");
            }

            if (postListBean.getLikes() > 0) {
                likeCountView.setText(ForumCommonUtils.formatLongCount(postListBean.getLikes()));
            } else {
                likeCountView.setText("0");
            }

            // Off vivo phones the count is hidden, and the like icon is hidden by the same check
            // at the end of the method.
            if (!AppInfoUtils.isVivoPhone()) {
                likeCountView.setVisibility(View.GONE);
            }

            Author author = postListBean.getAuthor();
            if (author != null) {
                ForumImageLoader.getInstance().displayBitmapWithPlaceholder(getContext(), avatarView, author.getAvatar());
                // With an empty forum name, the name view and avatar description keep the text an
                // earlier bind gave them.
                if (!TextUtils.isEmpty(author.getBbsName())) {
                    nameView.setText(author.getBbsName());
                    avatarView.setContentDescription(author.getBbsName());
                }
            }
            //设置投票样式
            if (postListBean.getVoteDtos() != null && !postListBean.getVoteDtos().isEmpty()) {
                voteView.setVisibility(VISIBLE);
            } else {
                voteView.setVisibility(GONE);
            }

            // Thread type 5 hides the avatar; other types show it.
            if(postListBean.getThreadType() == 5){
                avatarView.setVisibility(GONE);
            } else {
                avatarView.setVisibility(VISIBLE);
            }
            // These use the same helpers as the animation listeners, so a bind and an animation
            // end draw the same state. updateLikeCount builds its accessibility text from
            // nameView, so it must follow the author step.
            updateLikeCount(postListBean);
            updateLikeIcon(postListBean);
            updateLikeColor(postListBean);
            // Old listeners are removed before new ones are added; otherwise each rebind would
            // stack another pair that still holds an earlier post.
            likeAnimationView.removeAllUpdateListeners();
            likeAnimationView.removeAllAnimatorListeners();
            // Both casts require the concrete view to be a RecommendHotTopicItemView; any other
            // subclass throws ClassCastException here.
            likeAnimationView.addAnimatorUpdateListener(new LikeAnimationUpdateListener((RecommendHotTopicItemView) this, postListBean));
            likeAnimationView.addAnimatorListener(new LikeAnimationEndListener((RecommendHotTopicItemView) this, postListBean));
            setViewOffset(likeAnimationView);
            List<ForumImagesBean> imageBeans = postListBean.getImages();
            List<ForumVideoDtosBean> videoBeans = postListBean.getVideoDtos();
            // A video counts only when the first video's antispam status is 1; otherwise the else
            // branch restores the plain image layout.
            if (videoBeans != null && !videoBeans.isEmpty() && videoBeans.get(0).getAntispamStatusX() == 1) {
                videoCoverView.setVisibility(View.VISIBLE);
                videoCoverView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                if(!TextUtils.isEmpty(postListBean.getTitle())){
                    videoCoverView.setContentDescription(postListBean.getTitle());
                }else {
                    videoCoverView.setContentDescription(postListBean.getSummary());
                }
                playIconView.setVisibility(View.VISIBLE);
                String videoImgUrl = null;
                if (imageBeans != null && !imageBeans.isEmpty()) {
                    videoImgUrl = imageBeans.get(0).getUrlIfWebp();
                }
                // Example: the first image has no webp URL but the first video has a cover URL, so
                // the cover URL is loaded.
                if (TextUtils.isEmpty(videoImgUrl)) {
                    videoImgUrl = videoBeans.get(0).getCoverUrl();
                }
                if (!TextUtils.isEmpty(videoImgUrl)) {
                    ForumImageLoader.getInstance().displayBitmapWithPlaceholder(context, videoCoverView, videoImgUrl);
                    imageView.setVisibility(View.GONE);
                } else {
                    // With no URL at all, the placeholder is shown and imageView keeps its
                    // previous visibility.
                    videoCoverView.setImageResource(2131234500);
                }
            } else {
                playIconView.setVisibility(View.GONE);
                videoCoverView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                videoCoverView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }
        }

        // This check also runs when the item has no post.
        if (!AppInfoUtils.isVivoPhone()) {
            likeAnimationView.setVisibility(GONE);
        }
    }

    /**
     * Sends one click event to two stat sinks. The event carries the inner position, the thread id
     * and the title, falling back to the summary when the title is empty. AliasUtils also gets the
     * floor position and region; VivoDataReportUtils gets a fixed event id. Regions used: 3 avatar
     * or name, 4 post, 6 like, 9 post with video.
     */
    protected final void reportClickStat(String clickRegion) {
        ForumPostListBean item = hotTopicItem.getPostListBean();
        if (item == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        String mTid = item.getTid();
        String title = item.getTitle();
        if(TextUtils.isEmpty(title)){
            title = item.getSummary();
        }
        int floorPosition = hotTopicItem.getFloorPosition();
        int pos = hotTopicItem.getInnerPosition();
        map.put("statPos", String.valueOf(pos));
        map.put("tid", mTid);
        map.put("statTitle", title);
        AliasUtils.logClickEvent(floorPosition, "clickPos", clickRegion, "order", map);
        VivoDataReportUtils.reportTraceImmediateEvent(2, "017|015|01|077", map);
    }

    /**
     * With no bound post, nothing is opened and nothing is reported. Only a share-moment post that
     * contains video is opened with the video-as-photo flag set.
     */
    protected final void openPostDetail(String clickRegion) {
        if (currentPostBean == null) {
            return;
        }
        boolean isVideoAsPhoto = currentPostBean.getThreadType() == PostThreadType.SHARE_MOMENT.getTypeValue()
                && currentPostBean.isContainsVideo();
        ForumRouterHelper.routePostDetailOrH5(currentPostBean, context, isVideoAsPhoto, -1, -1,
                DetailPageSource.PAGE_SOURCE_OTHER.getValue(), "",
                currentPostBean.getThreadType(), false, false, null);
        reportClickStat(clickRegion);
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();

        // onClick compares against these same ids, so changing an id here means changing it there
        // too.
        likeAnimationView = (LottieAnimationView) findViewById(2131300637);
        playIconView = (ImageView) findViewById(2131297997);
        videoCoverView = (RadiusImageView) findViewById(2131297998);
        ConstraintLayout likeLayout = (ConstraintLayout) findViewById(R.id.title_layout);
        imageView = findViewById(2131297993);
        titleView = (ComCompleteTextView) findViewById(2131297996);
        avatarView = (RadiusImageView) findViewById(2131297992);
        nameView = (TextView) findViewById(2131297995);
        likeCountView = (TextView) findViewById(2131297994);
        voteView = (TextView) findViewById(2131297999);

        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        videoCoverView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        // hostView is handed to LoginHelper.login together with the method name "showLike".
        hostView = this;
        likeAnimationView.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        Context context = this.context;
        if (id == 2131300637) {
            //点赞
            LoginHelper.getInstance().login(context, hostView, "showLike");
            reportClickStat("6");
        } else if (id == 2131297996 || id == 2131297998 || id == 2131299596) {
            //点动态 直接走default
            boolean isVideoAsPhoto = currentPostBean != null && currentPostBean.isContainsVideo();
            openPostDetail(isVideoAsPhoto ? "9" : "4");
        } else if (id == 2131297992 || id == 2131297995) {
            if (hotTopicItem.getPostListBean() == null) {
                return;
            }
            if(hotTopicItem.getPostListBean().getThreadType() == PostThreadType.TYPE_ELSE.getTypeValue()){
                openPostDetail("3");
            }else{
                if (hotTopicItem.getPostListBean().getAuthor() != null && !TextUtils.isEmpty(hotTopicItem.getPostListBean().getAuthor().getOpenId())) {
                    // Routes to the personal page path, passing the author's open id as
                    // otherOpenId.
                    androidx.constraintlayout.core.a_2.a("/forum/newpersonal")
                            .withString("otherOpenId", hotTopicItem.getPostListBean().getAuthor().getOpenId())
                            .navigation(context);
                    reportClickStat("3");
                }
            }
        }
    }

    public final void setHomePageCallback(HomePageFragmentHolder callback) {
        this.homePageCallback = callback;
    }

    @Override
    public final void onResult(int resultCode) {
        if (hotTopicItem.getPostListBean() == null) {
            return;
        }
        // 65 is the request code passed in showLike()
        if(resultCode == 65){
            if(hotTopicItem.getPostListBean() != null && homePageCallback != null) {
                HomePageFragment.updateLikeState(homePageCallback.fragment,
                        hotTopicItem.getPostListBean().getTid(),
                        hotTopicItem.getPostListBean().isMyLike(),
                        this);
                if(hotTopicItem.getPostListBean().isMyLike()){
                    playCancelLikeAnimation();
                }else{
                    playLikeAnimation();
                }
            }
        }
    }

    @Override
    public final void onItemUpdated(BaseItem baseItem, int i, boolean b) {
        onItemEvent(baseItem, i, b, "");
    }

    @Override
    public void onItemEvent(BaseItem baseItem, int i, boolean b, String s) {
    }

    @Override
    public final void onArticleSelected(String errMsg) {
        if (hotTopicItem.getPostListBean() != null) {
            if (hotTopicItem.getPostListBean().isMyLike()) {
                playCancelLikeAnimation();
            } else {
                playLikeAnimation();
            }
        }
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtils.makeToastFromResource(context, 2131823925, 0).show();
        } else {
            Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The bean changes before playback, so listeners sharing this bean redraw the new values.
     * Example: 12 likes with isMyLike true become 11 with isMyLike false. The count is not
     * clamped, but updateLikeCount displays 0 for anything below 1.
     */
    private void playCancelLikeAnimation() {
        if (hotTopicItem.getPostListBean() == null) {
            return;
        }
        ForumPostListBean postDetail = hotTopicItem.getPostListBean();
        postDetail.setMyLike(false);
        postDetail.setLikes(hotTopicItem.getPostListBean().getLikes() - 1);
        if (LibExtendHelper.isContextNightMode(context)) {
            likeAnimationView.setImageAssetsFolder("post_common_cancel_like/night");
            likeAnimationView.setAnimation("forum_post_common_like_cancel_anim_night.json");
        } else {
            likeAnimationView.setImageAssetsFolder("post_common_cancel_like");
            likeAnimationView.setAnimation("forum_post_common_like_cancel_anim.json");
        }
        // Both animations play at 1.5 times normal speed.
        likeAnimationView.setSpeed(1.5f);
        likeAnimationView.playAnimation();
    }

    /**
     * Mirror of the cancel path: 12 likes with isMyLike false become 13 with isMyLike true. Night
     * mode loads its own asset folder and animation file.
     */
    private void playLikeAnimation() {
        if (hotTopicItem.getPostListBean() == null) {
            return;
        }
        ForumPostListBean postDetail = hotTopicItem.getPostListBean();
        postDetail.setMyLike(true);
        postDetail.setLikes(postDetail.getLikes() + 1);
        if (LibExtendHelper.isContextNightMode(context)) {
            likeAnimationView.setImageAssetsFolder("post_common_like/night");
            likeAnimationView.setAnimation("forum_post_common_like_anim_night.json");
        } else {
            likeAnimationView.setImageAssetsFolder("post_common_like");
            likeAnimationView.setAnimation("forum_post_common_like_anim.json");
        }
        likeAnimationView.setSpeed(1.5f);
        likeAnimationView.playAnimation();
    }

    @ReflectionMethod
    public void showLike() {
        RealNameVerifier.getInstance().checkRealNameWithCallback(context, this, 65);
    }

    /**
     * Posts a TouchAreaExpander on the parent that widens the view's touch area toward the dp30
     * size. The parent must be a View, or the cast throws.
     */
    private void setViewOffset(View v) {
        // applied once the parent has been laid out
        int minTouchTarget = getResources().getDimensionPixelOffset(R.dimen.dp30);
        View parent = (View) v.getParent();
        parent.post(new TouchAreaExpander(v, parent, minTouchTarget));
    }

    /**
     * The accessibility text is the author name, a newline, a fixed label and the shown count, so
     * nameView must already hold the name. Example: a count of 0 or -1 is displayed as 0.
     */
    private void updateLikeCount(ForumPostListBean postDetail) {
        if (postDetail.getLikes() > 0) {
            likeCountView.setText(ForumCommonUtils.formatLongCount(postDetail.getLikes()));
        } else {
            likeCountView.setText("0");
        }
        likeCountView.setContentDescription(nameView.getText() + "\n" + context.getResources().getString(2131824162) + likeCountView.getText());
    }

    /**
     * Resets night-mode handling on the count view, then chooses one of four colours from the like
     * flag and day or night mode.
     */
    private void updateLikeColor(ForumPostListBean postDetail) {
        LibExtendHelper.setViewNightMode(0, likeCountView);
        if (postDetail.isMyLike()) {
            if (LibExtendHelper.isContextNightMode(context)) {
                likeCountView.setTextColor(getResources().getColor(2131102080));
            } else {
                likeCountView.setTextColor(getResources().getColor(2131102079));
            }
        } else {
            if (LibExtendHelper.isContextNightMode(context)) {
                likeCountView.setTextColor(getResources().getColor(2131100025));
            } else {
                likeCountView.setTextColor(getResources().getColor(2131102350));
            }
        }
    }

    /**
     * A liked post uses the same drawable in both modes; only the unliked icon differs by mode.
     * The talkback description follows the like flag.
     */
    private void updateLikeIcon(ForumPostListBean postDetail) {
        if (LibExtendHelper.isContextNightMode(context)) {
            if (postDetail.isMyLike()) {
                likeAnimationView.setImageResource(2131233998);
                TalkBackUtils.setThumbDescription(likeAnimationView, true);
            } else {
                likeAnimationView.setImageResource(2131234000);
                TalkBackUtils.setThumbDescription(likeAnimationView, false);
            }
        } else {
            if (postDetail.isMyLike()) {
                likeAnimationView.setImageResource(2131233998);
                TalkBackUtils.setThumbDescription(likeAnimationView, true);
            } else {
                likeAnimationView.setImageResource(2131233999);
                TalkBackUtils.setThumbDescription(likeAnimationView, false);
            }
        }
    }

    @Override
    public final void onLikeChanged(boolean isLike) {
        if (hotTopicItem.getPostListBean() != null && hotTopicItem.getPostListBean().getAuthor() != null) {
            if (isLike && hotTopicItem.getPostListBean().getThreadType() != PostThreadType.TYPE_ELSE.getTypeValue()) {
                String userDefUrl = hotTopicItem.getPostListBean().getAuthor().getAvatar();
                ForumExtend.showLikeToast(hotTopicItem.getPostListBean().getAuthor().getDesignationTypeIcon(), userDefUrl);
            }
        }
    }
}
