/*
 * Shared base for list rows that show a video post. bind lays out the title and summary views
 * according to the thread type, then attaches click and long-click listeners. onItemClick turns a
 * tap into navigation to the post detail page, using the viewState and postBean that binding
 * leaves on the holder. Subclasses must assign contentTextLayout, titleView, summaryView,
 * coverImage and videoStartImage in their constructors, because bind uses them directly. On a tap
 * the list's position code becomes a page source and key, a video player may be preloaded, the
 * router is called, and then actionCallback is notified and the click reported.
 */
package com.vivo.space.forum.widget;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.face.text.FaceManager;
import app.face.text.FaceUrlClickHelper;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.forum.utils.DetailPageSource;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ForumRouterHelper;
import com.vivo.space.forum.utils.PostThreadType;
import com.vivo.space.forum.utils.VideoPreLoadManager;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

public class ForumPostListVideoBaseViewHolder extends ForumPostListBaseViewHolder {
    public static final int TYPE_DEFAULT = 0;

    /**
     * Optional wrapper around the text views; when a subclass sets it, bind gives it its own click
     * listener.
     */
    protected ViewGroup contentTextLayout;
    protected TextView titleView;
    protected TextView summaryView;
    protected ImageView coverImage;
    protected ImageView videoStartImage;

    public ForumPostListVideoBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Final so every video row handles taps the same way; which is only passed through to
     * reportItemClick.
     */
    @Override
    protected final void onItemClick(int position, String which) {
        // A holder that has not been bound yet does nothing on tap: no routing, callback or
        // report.
        if (viewState == null || postBean == null) {
            return;
        }
        // This position is a code for the hosting list, not the adapter index. Each code picks a
        // page source and, for some, a key for the detail page: code 1 uses the view state's
        // extra, code 2 its cover URL and code 8 its image URL. Unlisted codes keep
        // PAGE_SOURCE_OTHER and an empty key.
        int type = viewState.getPosition();
        int pageSource = DetailPageSource.PAGE_SOURCE_OTHER.getValue();
        String key = "";
        switch (type) {
            case 2:
                pageSource = DetailPageSource.PAGE_SOURCE_TOPIC.getValue();
                key = viewState.getCoverUrl();
                break;
            case 1:
                pageSource = DetailPageSource.PAGE_SOURCE_ZONE.getValue();
                key = viewState.getExtra();
                break;
            case 3:
            case 9:
            case 10:
                pageSource = DetailPageSource.PAGE_SOURCE_PERSON_CENTER.getValue();
                break;
            case 4:
                pageSource = DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.getValue();
                break;
            case 8:
                pageSource = DetailPageSource.PAGE_SOURCE_SPECIAL_DETAIL.getValue();
                key = viewState.getImageUrl();
                break;
            case 7:
                pageSource = DetailPageSource.PAGE_SOURCE_FOLLOW.getValue();
                break;
            // Code 12 turns tapping off entirely: nothing is routed, called back or reported.
            case 12:
                return;
            case 11:
                // 搜索
                pageSource = DetailPageSource.PAGE_SOURCE_SUB_MODULE_SEARCH.getValue();
                break;
            case 13:
                pageSource = DetailPageSource.PAGE_SOURCE_SUB_MAIN_FEEDS.getValue();
                break;
            default:
                break;
        }
        // shareType becomes 1 only for a share-moment post with content source 1. Combined with
        // hasVideoUrl, it gives the first boolean passed to the router.
        int shareType = 0;
        if (postBean.getContentSource() == 1
                && postBean.getThreadType() == PostThreadType.SHARE_MOMENT.getTypeValue()) {
            shareType = 1;
        }
        boolean hasVideoUrl = ForumExtend.hasVideoUrl(postBean);
        boolean isRouteVideo = false;
        // A player is prepared only for page sources the preload manager accepts. The post must
        // also have a non-empty video list, a content source other than 2, and a non-empty m3u8
        // URL on its first video. isRouteVideo then tells the router that preloading was started.
        if (VideoPreLoadManager.isPreloadSource(pageSource)) {
            if (postBean.getVideoDtos() != null && postBean.getContentSource() != 2
                    && !postBean.getVideoDtos().isEmpty()) {
                String url = postBean.getVideoDtos().get(0).getM3u8Url();
                LogUtils.verbose("ForumPostListBaseViewHolder", "routeToPostDetail click video m3u8 url:" + url);
                if (!TextUtils.isEmpty(url)) {
                    VideoPreLoadManager.INSTANCE.preparePreLoadPlayer(context, url);
                    isRouteVideo = true;
                }
            }
        }
        // The thread type passed here is read from viewState.getPost(), while the checks above use
        // postBean; position is the adapter index the listener was built with.
        ForumRouterHelper.routePostDetailOrH5(postBean, context,
                shareType != 0 && hasVideoUrl,
                viewState.getPosition(),
                position, pageSource, key,
                viewState.getPost().getThreadType(),
                isRouteVideo, viewState.isHighlight(), itemView);
        // The callback fires after routing has been started, and the report uses the same position
        // and which.
        if (actionCallback != null) {
            actionCallback.onItemAction(position, viewState);
        }
        reportItemClick(viewState, position, which);
    }

    @Override
    public void bind(Object data, int position, @NonNull ArrayList payloads) {
        // The parent bind runs first; a null data item then leaves the text views and listeners as
        // they were.
        super.bind(data, position, payloads);
        PostViewState item = (PostViewState) data;
        if (item == null) {
            return;
        }
        ForumPostListBean postBean = item.getPost();
        // Moment-style threads (vpick show content, share moment and its question and suggestion
        // variants) use a compact layout. A share moment with a title shows the title plus the
        // trimmed summary. Other cases move the trimmed summary into titleView and hide
        // summaryView, and with no summary both views hide.
        if (postBean.getThreadType() == PostThreadType.VPICK_SHOW_CONTENT.getTypeValue()
                || postBean.getThreadType() == PostThreadType.SHARE_MOMENT.getTypeValue()
                || postBean.getThreadType() == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()
                || postBean.getThreadType() == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()) {
            boolean isShowTitle = postBean.getThreadType() == PostThreadType.SHARE_MOMENT.getTypeValue() && !TextUtils.isEmpty(postBean.getTitle());
            boolean noSummary = TextUtils.isEmpty(postBean.getTrimSummary());
            if (isShowTitle) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(postBean.getTitle());
                titleView.setContentDescription(postBean.getTitle());
                if (!noSummary) {
                    summaryView.setVisibility(View.VISIBLE);
                    SpannableStringBuilder trimSummarySpan = buildSummary(postBean.getTrimSummary());
                    summaryView.setText(trimSummarySpan);
                    // Accessibility text is the full summary with face codes removed, not the
                    // trimmed span shown on screen.
                    summaryView.setContentDescription(FaceManager.getInstance().removeFaceCodes(postBean.getSummary()));
                } else {
                    summaryView.setVisibility(View.GONE);
                }
            } else {
                if (!noSummary) {
                    SpannableStringBuilder summarySpan = buildSummary(postBean.getTrimSummary());
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(summarySpan);
                    titleView.setContentDescription(FaceManager.getInstance().removeFaceCodes(postBean.getSummary()));
                    summaryView.setVisibility(View.GONE);
                } else {
                    titleView.setVisibility(View.GONE);
                    summaryView.setVisibility(View.GONE);
                }
            }
        } else {
            // Other threads cap the title at one line, then show the title and the summary each
            // only when it is non-empty.
            titleView.setMaxLines(1);
            if (!TextUtils.isEmpty(postBean.getTitle())) {
                titleView.setVisibility(View.VISIBLE);
                SpannableStringBuilder titleSpan = buildSummary(postBean.getTitle());
                titleView.setText(titleSpan);
                titleView.setContentDescription(FaceManager.getInstance().removeFaceCodes(postBean.getTitle()));
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(postBean.getSummary())) {
                summaryView.setVisibility(View.VISIBLE);
                SpannableStringBuilder summarySpan;
                // This reads titleView's visibility, so the title must be handled first. Without a
                // title the summary goes through buildSummary; under a visible title it is built
                // from face-formatted text by FaceUrlClickHelper.
                if (titleView.getVisibility() == View.GONE) {
                    summarySpan = buildSummary(postBean.getTrimSummary());
                } else {
                    summarySpan = new FaceUrlClickHelper().buildSpannable(context,
                            FaceManager.getInstance().replaceFaceFormat(postBean.getTrimSummary(), false));
                }
                summaryView.setText(summarySpan);
                summaryView.setContentDescription(FaceManager.getInstance().removeFaceCodes(postBean.getSummary()));
            } else {
                summaryView.setVisibility(View.GONE);
            }
        }
        // Listeners are created anew on each bind so that they carry the current adapter position.
        if (contentTextLayout != null) {
            contentTextLayout.setOnClickListener(new VideoPostFirstClickListener(this, position));
        }
        titleView.setOnClickListener(new VideoPostClickListener(this, position));
        summaryView.setOnClickListener(new VideoPostClickListener2(this, position));
        coverImage.setOnClickListener(new VideoPostAltClickListener(this, position));
        // 长按监听只在封面可见时设置
        if (coverImage != null && coverImage.getVisibility() == View.VISIBLE) {
            coverImage.setOnLongClickListener(new VideoPostLongClickListener(this));

            // Title and summary long-press listeners are added only when those views ended up
            // visible after the text layout above.
            if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
                titleView.setOnLongClickListener(new VideoPostSecondLongClickListener(this));
            }
            if (summaryView != null && summaryView.getVisibility() == View.VISIBLE) {
                summaryView.setOnLongClickListener(new PostListVideoLongClickListener(this));
            }
        }
    }
}
