/*
 * Centralizes forum navigation: each method builds a router path with the extras the target page
 * reads, or opens a web page through the bridge. routePostDetailOrH5 uses fields of the clicked
 * list item to choose among the square post page, an H5 page, the video preview and the post
 * detail page. The Default methods fill in fixed values and delegate to their full forms, while
 * openPostDetail, routeVideoPreview and the square-post branch navigate without passing a context.
 */
package com.vivo.space.forum.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import android.support.v4.app.ActivityOptionsCompat;

import com.vivo.space.component.commondata.WebIntentData;
import com.vivo.space.forum.entity.ForumPostListBean;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.LogUtils;

import app.device.SystemInfoUtils;
import bridge.BridgeCenter;
import route.RouterHelper;

/**
 * 论坛页面路由统一跳转逻辑
 */

public final class ForumRouterHelper {

    // 打开单独帖子页
    public static void openShowPost(Context context, String sharePostId) {
        RouterHelper.getInstance().build("/app/vpickShowPost").withString("id", sharePostId).navigation(context);
    }

    public static void openTopicDetail(int topicType, Long communityId, Context context) {
        // The two share-moment types open one fixed question web page that differs only by
        // optType, 0 for questions and 1 for suggestions; every other type goes to the topic
        // detail page, where a null community id is sent as 0.
        if (topicType == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue() || topicType == PostThreadType.SHAREMOMENT_SUGGEST.getTypeValue()) {
            BridgeCenter.getBridge().openWebUrl(context, topicType == PostThreadType.SHAREMOMENT_QUESTIONS.getTypeValue()
                    ? "https://forum.example/wap/question?commonImmersive=1&hide_loading_progress=0&optType=0&enableFollowActivityLifecycle=1"
                    : "https://forum.example/wap/question?commonImmersive=1&hide_loading_progress=0&optType=1&enableFollowActivityLifecycle=1");
            return;
        }
        //跳转话题详情页面
        RouterHelper.getInstance().build("/forum/topicDetail")
                .withLong("topicsId", communityId == null ? 0L : communityId)
                .navigation(context);
    }

    public static void openPostDetail(int pageSource, String tid) {
        RouterHelper.getInstance().build("/forum/forumPostDetail")
                .withString("tid", tid)
                .withInt("pageSource", pageSource)
                .navigation();
    }

    public static void openPostDetailDefault(String tid) {
        // Uses PAGE_SOURCE_OTHER as the page source when the caller has none.
        openPostDetail(DetailPageSource.PAGE_SOURCE_OTHER.getValue(), tid);
    }

    public static void openWebPage(Context context, String url) {
        WebIntentData webIntentData = new WebIntentData();
        webIntentData.setFromLogo(false);
        BridgeCenter.getBridge().startWebPage(context, url, webIntentData);
    }

    public static void openPersonalPage(Context context, String openId) {
        RouterHelper.getInstance().build("/forum/newpersonal").withString("otherOpenId", openId).navigation(context);
    }

    public static void openPersonalPageDefault(String openId) {
        // Uses the application object as context, for callers that hold no activity.
        openPersonalPage(BaseApplication.getInstance(), openId);
    }

    public static void routeVideoPreviewDefault(int pageSource, String tid) {
        // Opens the preview with an empty video id and without the preloaded player.
        routeVideoPreview(tid, "", pageSource, false);
    }

    public static void routePostDetailOrH5Default(ForumPostListBean postListBean, Context context, boolean isSourceFromWaterVideo, int postType, int pageSource, int mask) {
        // When bit 0x4 of mask is set, the post type is forced to 0, e.g. mask 5 sends 0 while
        // mask 3 keeps postType. The other arguments are fixed: follow index -1, an empty page id,
        // the share-moment tab, no data source flag, no snackbar, and no view, so there is no
        // shared-element transition.
        routePostDetailOrH5(postListBean, context, isSourceFromWaterVideo, (mask & 0x00000004) != 0 ? 0 : postType, -1, pageSource, "", PostThreadType.SHARE_MOMENT.getTypeValue(), false, false, null);
    }

    /**
     * 处理跳转，如果是外跳，webview打开，否则跳转视频预览页或帖子详情页
     *
     * @param pageSource 跳转来源
     * @param view       点击的view
     */
    public static void routePostDetailOrH5(ForumPostListBean postListBean,
                                           Context context,
                                           boolean isSourceFromWaterVideo,
                                           int postType,
                                           int fromFollowFragmentIndex,
                                           int pageSource,
                                           String topicName,
                                           int tabName,
                                           boolean addDataSource,
                                           boolean showMaskLayerWithPostList,
                                           View view) {
        // Checks run in order and the first match returns: null bean, then square content
        // (contentSource 2), then an H5 link, then video preview or post detail.
        if (null == postListBean) {
            return;
        }
        // 如果是上层广场(vpick)，则按照vpick路由跳转
        if (postListBean.getContentSource() == 2) {
            RouterHelper.getInstance().build("/app/vpickShowPost").withString("id", postListBean.getTid()).navigation();
            return;
        }
        // Open mode 2 with an empty link does not open H5; it falls through to the video or detail
        // branch. If appendH5Flag returns null, nothing is opened.
        if (postListBean.getOpenMode() == 2 && !TextUtils.isEmpty(postListBean.getLinkUrl())) {
            // 跳H5，需要添加h5的跳转标志
            String linkUrl = postListBean.getLinkUrl();
            String h5Url = linkUrl != null ? ForumExtend.appendH5Flag(linkUrl) : null;
            if (h5Url != null) {
                openWebPage(context, h5Url);
            }
        } else {
            if (isSourceFromWaterVideo) {
                LogUtils.verbose("ForumRouterHelper", " routerToPostDetailOrH5 tid:" + postListBean.getTid() + " pageSource:" + pageSource + " pageId:" + topicName);
                // Sends the first video's id, or an empty string when the post has no videos.
                String videoId = (postListBean.getVideoDtos() == null || postListBean.getVideoDtos().isEmpty()) ? "" : postListBean.getVideoDtos().get(0).getId();
                String tid = postListBean.getTid();
                // The shared-element transition is skipped when there is no view, or when the app
                // is both in multi-window landscape and on the foldable main screen; in every
                // other case it is tried.
                if (view != null && (!SystemInfoUtils.isInMultiLandscapeApps() || !SystemInfoUtils.isFoldableMainScreen(context))) {
                    LogUtils.verbose("ForumRouterHelper", "routerToVideoPreviewWithTransition pageSource:" + pageSource + " tid:" + tid + " videoId:" + videoId);
                    Activity currentContext = null;
                    Context viewContext = view.getContext();
                    if (viewContext instanceof Activity) {
                        currentContext = (Activity) viewContext;
                    }
                    // Scene transitions need an Activity, so a view whose context is not one falls
                    // back to plain navigation with the passed context.
                    if (currentContext == null) {
                        RouterHelper.getInstance().build("/forum/videoPreview")
                                .withString("tid", tid)
                                .withInt("postTypeDto", tabName)
                                .withString("videoId", videoId)
                                .withInt("pageSource", pageSource)
                                .withBoolean("usePreLoadPlayerByClick", addDataSource)
                                .withString("pageId", topicName)
                                .navigation(context);
                    } else {
                        // The transition name must match the one set on the shared view in the
                        // preview page for the cover to animate between screens.
                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(currentContext, view, "video_cover_transition");
                        RouterHelper.getInstance().build("/forum/videoPreview")
                                .withString("tid", tid)
                                .withInt("postTypeDto", tabName)
                                .withString("videoId", videoId)
                                .withInt("pageSource", pageSource)
                                .withBoolean("usePreLoadPlayerByClick", addDataSource)
                                .withString("pageId", topicName)
                                .withOptionsCompat(activityOptionsCompat)
                                .navigation(currentContext);
                    }
                } else {
                    RouterHelper.getInstance().build("/forum/videoPreview")
                            .withString("tid", tid)
                            .withInt("postTypeDto", tabName)
                            .withString("videoId", videoId)
                            .withInt("pageSource", pageSource)
                            .withBoolean("usePreLoadPlayerByClick", addDataSource)
                            .withString("pageId", topicName)
                            .navigation(context);
                }
            } else {
                // The follow-tab index is kept only for post type 7; any other type sends -1.
                if (postType != 7) {
                    fromFollowFragmentIndex = -1;
                }
                // The whole list bean is passed as a Parcelable along with the tid.
                RouterHelper.getInstance().build("/forum/forumPostDetail")
                        .withString("tid", postListBean.getTid())
                        .withInt("postTypeDto", tabName)
                        .withInt("openModel", postListBean.getOpenMode())
                        .withInt("fromFollowFragmentIndex", fromFollowFragmentIndex)
                        .withInt("pageSource", pageSource)
                        .withString("pageId", topicName)
                        .withParcelable("postListBean", postListBean)
                        .withBoolean("isShowSnackbar", showMaskLayerWithPostList)
                        .navigation(context);
            }
        }
    }

    public static void routeVideoPreview(String tid, String videoId, int pageSource, boolean isUsePreLoadPlayerByClick) {
        // Unlike the water-video branch above, this route sends no postTypeDto or pageId extras.
        LogUtils.verbose("ForumRouterHelper", "routerToVideoPreview pageSource:" + pageSource + " tid:" + tid + " videoId:" + videoId);
        RouterHelper.getInstance().build("/forum/videoPreview")
                .withString("tid", tid)
                .withString("videoId", videoId)
                .withInt("pageSource", pageSource)
                .withBoolean("usePreLoadPlayerByClick", isUsePreLoadPlayerByClick)
                .navigation();
    }
}
