/*
 * Opens the shop comment image preview from data sent by a page. run parses a ShopBigImageBean
 * from commentJson and falls back to encodedCommentJson. It then builds a list of BigImageObject
 * items from follow-up comment pictures when the browse counter is set, or from the top-level
 * video and image list otherwise. The list, a start index and paging fields go into an Intent for
 * CommentImagePreviewActivity. Each failure either returns early or is logged, so no exception
 * leaves run.
 */
package app.web.jsbridge;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.shop.comment.CommentImagePreviewActivity;
import shop.ShopBigImageBean;

import java.util.ArrayList;

public final class ShowImageInfoTask implements Runnable {
    /**
     * Tried first; a blank value or a failed parse moves on to encodedCommentJson.
     */
    public final String commentJson;
    /**
     * Fallback input, parsed with Gson exactly like commentJson; this class does no decoding of
     * it.
     */
    public final String encodedCommentJson;
    /**
     * Used both as the Intent context and to start the preview; a finishing activity stops the
     * launch.
     */
    public final FragmentActivity activity;

    public ShowImageInfoTask(FragmentActivity activity, String commentJson, String encodedCommentJson) {
        this.commentJson = commentJson;
        this.encodedCommentJson = encodedCommentJson;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stays null if both inputs are blank or unusable, which ends the task at the null check
        // below.
        ShopBigImageBean shopBigImageJsBean = null;

        try {
            // 优先尝试用Gson解析commentJson
            if (!TextUtils.isEmpty(commentJson)) {
                try {
                    LogUtils.debug("JavaHandler", "showShopCommentImage and use commentData");
                    shopBigImageJsBean = new Gson().fromJson(commentJson, ShopBigImageBean.class);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "showShopCommentImage and parse commentData error: ", e);
                    // 不抛异常，也不终止方法执行，继续尝试解析encodedCommentJson
                }
            }

            // 如果commentJson解析没有结果，且encodedCommentJson不为空，尝试解析encodedCommentJson
            if (shopBigImageJsBean == null && !TextUtils.isEmpty(encodedCommentJson)) {
                try {
                    LogUtils.debug("JavaHandler", "showShopCommentImage and use encodeCommentData");
                    shopBigImageJsBean =  new Gson().fromJson(encodedCommentJson, ShopBigImageBean.class);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "showShopCommentImage and parse encodeCommentData error: ", e);
                    // Unlike the first parse, a failure here ends the task at once.
                    return;
                }
            }

            // 检查shopBigImageJsBean和其getBrowse()是否为null
            if (shopBigImageJsBean == null || shopBigImageJsBean.getBrowse() == null) {
                LogUtils.error("JavaHandler", "showShopCommentImage shopBigImageJsBean or getBrowse is null");
                return;
            }

            Intent intent = new Intent(activity, CommentImagePreviewActivity.class);

            ArrayList<BigImageObject> bigImageList = new ArrayList<>();

            // A non-empty getCurCounter() selects the follow-up comment branch; an empty or null
            // counter selects the top-level media branch.
            if (!TextUtils.isEmpty(shopBigImageJsBean.getBrowse().getCurCounter())) {
                LogUtils.info("JavaHandler", "showShopCommentImage curCounter not empty");
                // Only null ends the task here; an empty list passes and yields an empty
                // bigImageList.
                if (shopBigImageJsBean.getBrowse().getRemarkPreviewList() == null) {
                    LogUtils.info("JavaHandler", "showShopCommentImage remarkPreviewList is empty");
                    return;
                }
                // 来自追评部分的图片
                for (ShopBigImageBean.BrowseInfo.CommentInfo info : shopBigImageJsBean.getBrowse().getRemarkPreviewList()) {
                    // Each picture becomes one item carrying its own comment's spec, nickname and
                    // text. Two comments with 2 and 3 pictures give 5 items in order, and comments
                    // without pictures add none.
                    if (info.getCommentListPics() != null && !info.getCommentListPics().isEmpty()) {
                        for (ShopBigImageBean.BrowseInfo.CommentInfo.CommentPic mediaItem : info.getCommentListPics()) {
                            BigImageObject item = new BigImageObject(mediaItem.getBigPic(), mediaItem.getVideoUrl(), info.getSpecItem(), info.getNickName(), info.getContent());
                            bigImageList.add(item);
                        }
                    }
                }
                intent.putExtra("appendImageComment", true);
                // The counter is 1-based here: "3/10" selects list entry 2.
                intent.putExtra("selectImageindex", shopBigImageJsBean.getSelectImageIndex() - 1);
            } else {
                LogUtils.info("JavaHandler", "showShopCommentImage curCounter is empty");
                // In this branch every item shares the top-level spec, nickname and estimate text.
                if (shopBigImageJsBean.getBrowse().getVideoAndImages() == null || shopBigImageJsBean.getBrowse().getVideoAndImages().isEmpty()) {
                    LogUtils.info("JavaHandler", "showShopCommentImage videoAndImages is empty");
                    return;
                }
                for (ShopBigImageBean.BrowseInfo.MediaItem mediaItem : shopBigImageJsBean.getBrowse().getVideoAndImages()) {
                    BigImageObject item = new BigImageObject(mediaItem.getImageUrl(), mediaItem.getVideoUrl(), shopBigImageJsBean.getBrowse().getSpecItem(), shopBigImageJsBean.getBrowse().getNick(), shopBigImageJsBean.getBrowse().getEstimate());
                    bigImageList.add(item);
                }
                intent.putExtra("appendImageComment", false);
                // Here the index is passed through unchanged, unlike in the follow-up branch.
                intent.putExtra("selectImageindex", shopBigImageJsBean.getBrowse().getImageIndex());
            }
            // Checked only after the list is built, just before the shared extras are added and
            // the activity is started.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // These paging and filter fields come from the browse object in both branches.
            intent.putExtra("spuid", shopBigImageJsBean.getBrowse().getSpuId());
            intent.putExtra("pageNum", shopBigImageJsBean.getBrowse().getPageNum());
            intent.putExtra("lastid", shopBigImageJsBean.getBrowse().getLastId());
            intent.putExtra("tagid", shopBigImageJsBean.getBrowse().getTagId());
            intent.putExtra("sortorder", shopBigImageJsBean.getBrowse().getSortOrder());
            intent.putParcelableArrayListExtra("bigImageList", bigImageList);

            activity.startActivity(intent);
        } catch (Exception e) {
            // Any other exception, such as one from building the Intent or from startActivity, is
            // logged and swallowed.
            LogUtils.errorWithThrowable("JavaHandler", "showShopCommentImage and startActivity error", e);
        }
    }
}
