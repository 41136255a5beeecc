/*
 * Opens the forum image preview for a chat group's media, using JSON that Gson parses into a
 * ShopBigImageBean. Each media item in the browse block becomes a BigImageObject, and the clicked
 * index travels with the list in the intent. Empty or unparseable data, a missing browse block or
 * an empty item list each log and return without starting anything. The launch also requires an
 * activity that is not finishing.
 */
package app.web.jsbridge;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.vivo.space.component.commondata.BigImageObject;
import com.vivo.space.forum.activity.ForumImagePreViewActivity;
import com.vivo.space.lib.utils.LogUtils;

import java.util.ArrayList;

import shop.ShopBigImageBean;

public final class ChatGroupImageRunnable implements Runnable {
    public final String jsonData;
    public final FragmentActivity activity;

    public ChatGroupImageRunnable(FragmentActivity activity, String jsonData) {
        this.jsonData = jsonData;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            ShopBigImageBean shopBigImageBean = null;
            // Empty or null jsonData skips parsing and leaves the bean null, so the check below
            // logs and returns. A parse failure returns right away.
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    LogUtils.debug("JavaHandler", "showChatGroupImage");
                    shopBigImageBean = new Gson().fromJson(jsonData, ShopBigImageBean.class);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable("JavaHandler", "showChatGroupImage encodeCommentData error: ", e);
                    return;
                }
            }
            if (shopBigImageBean == null || shopBigImageBean.getBrowse() == null) {
                LogUtils.error("JavaHandler", "showChatGroupImage or getBrowse is null");
                return;
            }
            // The intent is built before the item check, but it is only used once at least one
            // media item exists.
            Intent intent = new Intent(activity, ForumImagePreViewActivity.class);
            ArrayList<BigImageObject> imageLists = new ArrayList<>();
            if (shopBigImageBean.getBrowse().getVideoAndImages() == null || shopBigImageBean.getBrowse().getVideoAndImages().isEmpty()) {
                LogUtils.info("JavaHandler", "showChatGroupImage is empty");
                return;
            }

            for (ShopBigImageBean.BrowseInfo.MediaItem img : shopBigImageBean.getBrowse().getVideoAndImages()) {
                // Every item shares the browse block's spec item, nick and estimate. Only the image
                // and video URLs vary.
                BigImageObject obj = new BigImageObject(img.getImageUrl(), img.getVideoUrl(),
                        shopBigImageBean.getBrowse().getSpecItem(), shopBigImageBean.getBrowse().getNick(),
                        shopBigImageBean.getBrowse().getEstimate());
                imageLists.add(obj);
            }
            // The click index is passed exactly as given, with no clamping against the list size.
            intent.putExtra("KEY_CLICK_IMAGE_INDEX", shopBigImageBean.getBrowse().getImageIndex());
            // A finishing activity drops the intent. Because the whole run sits in a catch-all, a
            // failure in startActivity is logged rather than thrown.
            if (activity != null && !activity.isFinishing()) {
                intent.putParcelableArrayListExtra("KEY_IMAGE_OR_VIDEO_LIST", imageLists);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("JavaHandler", "showChatGroupImage and startActivity error", e);
        }
    }
}
