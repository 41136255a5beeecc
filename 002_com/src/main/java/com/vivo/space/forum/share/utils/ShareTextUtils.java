/*
 * Static helpers for editing a forum post again after it is published. One opens the long-text
 * editor from a JSON payload that carries a tid. One builds a dialog offering to continue editing,
 * and one sends an edit request either to the hosting activity or to the share route.
 * buildShareTextUIBean converts post-detail server data into a ShareTextUIBean: the JS bean gets
 * only ids, while a long-text content bean gets the fuller image, vote and video data from the
 * same source. None of the methods keeps state between calls.
 */
package com.vivo.space.forum.share.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.torviria.widget.dialog.VDialog;
import com.vivo.space.common.bean.Author;
import com.vivo.space.common.bean.ForumBean;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.common.bean.ForumSkuVo;
import com.vivo.space.common.bean.Option;
import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.component.NoticeBaseActivity;
import com.vivo.space.forum.activity.PostEditCoverBean;
import com.vivo.space.forum.entity.CommodityBean;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.entity.ForumVideoDtosBean;
import com.vivo.space.forum.entity.ForumVoteSaveBean;
import com.vivo.space.forum.entity.ForumZoneDto;
import com.vivo.space.forum.entity.PostLongTextImageDtosBean;
import com.vivo.space.forum.entity.TopicBean;
import com.vivo.space.forum.share.fragment.ShareTextFragment;
import com.vivo.space.forum.share.fragment.ShareTextFragment.ShareTextUIBean;
import com.vivo.space.forum.utils.PostLongTextEditHelper;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.json.JsonParserUtil2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;


import org.json.JSONObject;

import route.RouterHelper;

public final class ShareTextUtils {

    public static final int DEFAULT_TYPE = 0;

    /**
     * 调整发布器编辑
     */
    public static void openLongTextEditor(FragmentActivity fragmentActivity, String content) {
        // Stops before parsing when the content is empty, the activity is null or the activity is
        // finishing, so no editor task is started for an activity that is going away.
        if (TextUtils.isEmpty(content) || fragmentActivity == null || fragmentActivity.isFinishing()) {
            return;
        }
        try {
            // Malformed JSON throws here; the catch below logs it and nothing is opened.
            JSONObject json = new JSONObject(content);
            String tid = JsonParserUtil2.getStringOrDefault("tid", json, null);
            // A missing tid is normalised to an empty string, so {} and {"tid":""} both stop at
            // the next check, while {"tid":"123"} launches with "123".
            if (tid == null) tid = "";
            if (tid.length() == 0) return;
            EditLongTextTask.launch(tid, fragmentActivity);
        } catch (Exception e) {
            LogUtils.errorWithThrowable("ShareTextH5Helper", "ex", e);
        }
    }

    /**
     * Implementers expose their ShareTextFragment and switch editing on or off through
     * setEditEnabled.
     */
    public interface ShareTextContainer {
        ShareTextFragment getShareTextFragment();

        void setEditEnabled(boolean enabled);
    }

    /**
     * 发布帖子后再次编辑弹框
     */
    @JvmStatic
    public static VDialog createSecondEditDialog(NoticeBaseActivity noticeBase, ShareTextUIBean bean) {
        SpaceVDialogBuilder builder = new SpaceVDialogBuilder(noticeBase);
        builder.setTitle(R.string.space_lib_common_tips);
        builder.setMessage(com.vivo.space.forum.R.string.space_forum_edit_second_hint);
        // The positive button gets a listener built from the activity and the bean, so "continue
        // edit" can act on this post's data.
        builder.setPositiveButton(com.vivo.space.forum.R.string.space_forum_continue_edit, new ShareMomentNavigateClickListener(noticeBase, bean));
        builder.setNegativeButton(com.vivo.space.forum.R.string.space_forum_exit, new ShareTextNoOpClickListener());
        return builder.create();
    }

    /**
     * Activities that implement this can handle an edit request themselves instead of being routed
     * to a new screen.
     */
    public static interface ShareTextEditHost {
        void onShareTextEdit(ShareTextUIBean bean);
    }

    @JvmStatic
    public static void startShareTextEdit(Activity owner, ShareTextUIBean bean) {
        // Owners that do not implement ShareTextEditHost are ignored completely, including the
        // routing branch below, so a plain Activity never reaches the share screen through this
        // method.
        if (!(owner instanceof ShareTextEditHost)) {
            return;
        }

        // The bean decides whether the host handles the edit in place or the share route is
        // opened.
        if (bean.shouldEditInHost()) {
            ((ShareTextEditHost) owner).onShareTextEdit(bean);
        } else {
            RouterHelper.getInstance().getClass();
            // Opens the share route with TOPIC_VIEW_FROM set to 4 and the bean as the "textUIBean"
            // parcelable, using request code 1 with the owner activity.
            RouterHelper.build("/forum/shareMomentAndText")
                    .withInt("com.vivo.space.ikey.TOPIC_VIEW_FROM", 4)
                    .withParcelable("textUIBean", bean).navigation(owner, 1);
        }
    }

    /**
     * 将帖子详情数据转换为编辑用的 ShareTextUIBean
     */
    public static ShareTextUIBean buildShareTextUIBean(ForumPostDetailServerBean.DataBean itemsBean) {
        // The constructor argument 0 equals DEFAULT_TYPE.
        ShareTextUIBean t = new ShareTextUIBean(0);

        ArrayList<ForumVoteSaveBean> voteSaveBeans = new ArrayList<>();

        List<VoteDto> vote = itemsBean.getVoteDtos();
        // With no vote list, voteSaveBeans stays an empty list rather than null.
        if (vote != null) {
            voteSaveBeans = new ArrayList<>(vote.size());
            for (VoteDto voteItem : vote) {
                ForumVoteSaveBean bean = new ForumVoteSaveBean();
                bean.setVoteId(voteItem.getVoteId());
                bean.setType(voteItem.getType());
                // Numeric vote fields are stored as strings, e.g. a deadline of 30 becomes "30".
                bean.setDeadline(String.valueOf(voteItem.getDeadline()));
                bean.setTitle(voteItem.getTitle());
                bean.setTotalPersonNum(String.valueOf(voteItem.getTotalPersonNum()));
                bean.setAntispamStatus(String.valueOf(voteItem.getAntispamStatus()));
                List<Option> options = voteItem.getOptions();
                // If the vote has no options list, setOptions receives null rather than an empty
                // list.
                ArrayList<String> option = null;
                if (options != null) {
                    option = new ArrayList<>(options.size());
                    for (Option optionsBean : options) {
                        option.add(optionsBean.getOptionName());
                    }
                }
                bean.setOptions(option);

                voteSaveBeans.add(bean);
            }
        }

        t.setShowEditToast(itemsBean.isShowEditToast());
        // Visibility is the inverse of the server's hide flag.
        t.setVisible(!itemsBean.getHideByStatus());
        t.setAllowDownload(itemsBean.getAllowDownloadByStatus());
        ForumPostDetailServerBean.DataBean.CanDtoBean bean = itemsBean.getCanDtoBean();
        boolean hasSecretPostRight = false;
        // A missing CanDtoBean counts as having no secret-post right.
        if (bean != null && bean.isHasSecretPostRight()) {
            hasSecretPostRight = true;
        }
        t.setHasSecretPostRight(hasSecretPostRight);

        // 1.id
        t.setTid(itemsBean.getTid());

        t.getShareTextJsBean().setDetail(itemsBean.getDetail());

        List<String> atUserIds = new ArrayList<>();
        List<Author> atUsers = itemsBean.getAtUsers();
        if (atUsers != null) {
            atUserIds = new ArrayList<>(atUsers.size());
            for (Author author : atUsers) {
                String openId = author.getOpenId();
                // A null openId becomes "", so the id list has exactly one entry per at-user, in
                // the same order.
                atUserIds.add(openId == null ? "" : openId);
            }
        }
        t.getShareTextJsBean().setAtUserIds(atUserIds);

        List<CommodityBean> commodities = new ArrayList<>();
        List<ForumSkuVo> skuVos = itemsBean.getSkuVos();
        if (skuVos != null) {
            commodities = new ArrayList<>(skuVos.size());
            for (ForumSkuVo skuVo : skuVos) {
                commodities.add(new CommodityBean(skuVo.getSkuId(), skuVo.getSpuId()));
            }
        }
        t.getShareTextJsBean().setCommodities(commodities);
        t.getShareTextJsBean().setTitle(itemsBean.getTitle());

        List<TopicBean> topics = new ArrayList<>();
        // Only the first topic is carried over. Its id, interaction count and thread count are
        // turned into strings with toString, so those getters must not return null.
        ForumPostDetailServerBean.DataBean.TopicsBean topicsBean = CollectionsKt.firstOrNull(itemsBean.getTopics());
        if (topicsBean != null) {
            TopicBean topicBean = new TopicBean(
                    topicsBean.getTopicId().toString(),
                    "",
                    topicsBean.getTopicName(),
                    topicsBean.getInterActions().toString(),
                    topicsBean.getThreads().toString(),
                    true);
            topics = CollectionsKt.mutableListOf(topicBean);
        }
        t.setTopics(topics);

        List<ForumZoneDto.ForumSendPostRecommendZoneBean> zoneBeans = new ArrayList<>();
        ForumBean forumBean = itemsBean.getForumZoneBean();
        // Without a forum bean, the zone list is set to an empty list.
        if (forumBean != null) {
            ForumZoneDto.ForumSendPostRecommendZoneBean recommendZoneBean =
                    new ForumZoneDto.ForumSendPostRecommendZoneBean(forumBean.getName(), forumBean.getForumId(), true);
            zoneBeans = CollectionsKt.mutableListOf(recommendZoneBean);
        }
        t.setZones(zoneBeans);

        List<String> imageIds = new ArrayList<>();
        List<ForumImagesBean> imageList = itemsBean.getImages();
        if (imageList != null) {
            imageIds = new ArrayList<>(imageList.size());
            for (ForumImagesBean imageBean : imageList) {
                String id = imageBean.getId();
                // As with at-users, a null image id becomes "" so that positions match the source
                // images.
                imageIds.add(id == null ? "" : id);
            }
        }
        t.getShareTextJsBean().setImageIds(imageIds);
        // The same voteSaveBeans instance is also passed to the content bean further down, so
        // changing one changes the other.
        t.getShareTextJsBean().setVoteBeans(voteSaveBeans);

        List<String> videoIds = new ArrayList<>();
        List<ForumVideoDtosBean> videoDtos = itemsBean.getVideoDtos();
        if (videoDtos != null) {
            videoIds = new ArrayList<>(videoDtos.size());
            for (ForumVideoDtosBean videoBean : videoDtos) {
                String id = videoBean.getId();
                videoIds.add(id == null ? "" : id);
            }
        }
        // Only video ids reach the JS bean; the content bean below receives the full video DTO
        // list.
        t.getShareTextJsBean().setVideoDtos(videoIds);

        List<String> headImageIds = new ArrayList<>();
        List<ForumImagesBean> headImageDto = itemsBean.getHeadImageDto();
        if (headImageDto != null) {
            headImageIds = new ArrayList<>(headImageDto.size());
            for (ForumImagesBean headImage : headImageDto) {
                String id = headImage.getId();
                headImageIds.add(id == null ? "" : id);
            }
        }
        t.getShareTextJsBean().setHeadImageIds(headImageIds);

        // The content bean repeats title and detail but keeps full image records (status, id, url,
        // video id, size) instead of ids only.
        PostLongTextEditHelper.PostlongTextContentBean contentBean =
                new PostLongTextEditHelper.PostlongTextContentBean();
        contentBean.setTitle(itemsBean.getTitle());
        contentBean.setDetail(itemsBean.getDetail());
        List<PostLongTextImageDtosBean.ImageDtosBean> imageDtos = new ArrayList<>();
        // Reads getImages() again; the same source list feeds both the JS bean's image ids and
        // these image records.
        List<ForumImagesBean> images = itemsBean.getImages();
        if (images != null) {
            List<PostLongTextImageDtosBean.ImageDtosBean> imageDtosBeans =
                    new ArrayList<>(images.size());
            for (ForumImagesBean forumImagesBean : images) {
                imageDtosBeans.add(new PostLongTextImageDtosBean.ImageDtosBean(
                        forumImagesBean.getStatus(),
                        forumImagesBean.getId(),
                        forumImagesBean.getUrl(),
                        forumImagesBean.getVideoId(),
                        forumImagesBean.getWidth(),
                        forumImagesBean.getHeight()
                ));
            }
            // Copies the built list into a mutable list; with no images it stays an empty list.
            imageDtos = CollectionsKt.toMutableList(imageDtosBeans);
        }

        contentBean.setImages(imageDtos);
        // At-users and video DTOs are handed over as the server lists themselves, not converted.
        contentBean.setAtUsers(itemsBean.getAtUsers());
        contentBean.setVoteDtos(voteSaveBeans);
        contentBean.setVideoDtos(itemsBean.getVideoDtos());
        t.setLongTextContent(contentBean);
        //只取了第一个封面
        PostEditCoverBean coverBean = null;
        ForumImagesBean coverImage = CollectionsKt.firstOrNull(itemsBean.getCovers());
        // A cover is set only when the first cover has a non-empty URL. Otherwise the cover stays
        // null, even if later covers have URLs.
        if (coverImage != null && !TextUtils.isEmpty(coverImage.getUrl())) {
            String coverId = coverImage.getId();
            coverBean = new PostEditCoverBean(null,
                    coverId == null ? "" : coverId,
                    coverImage.getUrl(),
                    coverImage.getWidth(),
                    coverImage.getHeight(),
                    coverImage.getStatus());
        }

        t.setCover(coverBean);
        // Zero or negative secret times are stored as 0.
        t.setSecretPostTime(itemsBean.getSecretPostTime() > 0 ? itemsBean.getSecretPostTime() : 0L);
        // The secret time is in seconds and is multiplied by 1000L in long arithmetic before
        // formatting. For example, 90 becomes 90000 ms and is formatted in the device's default
        // time zone; when there is no positive time the text is empty.
        t.setSecretPostTimeText(itemsBean.getSecretPostTime() > 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm").format(itemsBean.getSecretPostTime() * 1000L) : "");
        // Only the value 1 marks the post as containing AI content; any other value is false.
        t.setContainAiContent(itemsBean.mContainAiContent == 1);

        return t;
    }
}
