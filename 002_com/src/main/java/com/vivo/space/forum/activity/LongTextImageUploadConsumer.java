/*
 * Handles the file produced for one long-text image and either uploads it or reports that it is
 * missing. When the file exists, it builds a multipart request with the post's tid and the image
 * part and enqueues it. The call is stored on the activity, and the callback is tied to this image
 * id. When the file is null or absent, it sends the image id with status "-2" to the page's
 * JavaScript through changeImageUploadStatus and shows a short toast.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.R;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.function.ValueConsumer;
import com.google.gson.Gson;
import com.vivo.space.forum.api.ForumApiService;
import com.vivo.space.forum.utils.PostLongTextEditHelper;
import com.vivo.space.lib.base.BaseApplication;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;

import app.cashier.ErrorLogUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import toast.ToastHelper;

public final class LongTextImageUploadConsumer implements ValueConsumer {

    public final PostLongTextActivity activity;
    /**
     * Path used only to derive the extension for the image media type. The uploaded bytes come
     * from the File passed to accept.
     */
    public final String filePath;
    /**
     * Identifies the image in the page, both in the upload callback and in the missing-file status
     * sent to JavaScript.
     */
    public final String imageId;

    public LongTextImageUploadConsumer(PostLongTextActivity activity, String imageId, String filePath) {
        this.activity = activity;
        this.imageId = imageId;
        this.filePath = filePath;
    }

    @Override
    public final void accept(Object file) {
        String filePath = this.filePath;
        File imageFile = (File) file;
        int flag = PostLongTextActivity.ZERO_VALUE;
        PostLongTextActivity activity = this.activity;
        String imageId = this.imageId;
        // This one local holds the file extension in the upload branch and the JSON status string
        // in the missing-file branch.
        String extension = "";
        if (imageFile != null && imageFile.exists()) {
            HashMap<String, RequestBody> params = new HashMap<>();
            String tid = activity.tid;
            // A null or empty tid is sent as an empty text part rather than omitted.
            String tidValue = TextUtils.isEmpty(tid) ? "" : tid;
            params.put("tid", RequestBody.create(MediaType.parse("text/plain"), tidValue));
            String encodedName = "";
            try {
                encodedName = URLEncoder.encode(imageFile.getName(), "UTF-8");
                // Takes the text after the last dot: "/x/photo.jpg" gives "jpg", so the type is
                // "image/jpg". A path with no dot yields the whole path. If encoding throws first,
                // the extension stays empty.
                extension = filePath.substring(filePath.lastIndexOf(".") + 1);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("get image file err: "), "PostLongTextActivity");
            }
            // If the try block failed, the part is still sent, with an empty file name and
            // possibly the type "image/".
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", encodedName,
                    RequestBody.create(MediaType.parse("image/" + extension), imageFile));
            (activity.postImageCall = ForumApiService.Factory.create().uploadLongTextImage(params, part))
                    .enqueue(new ImageUploadCallback(activity, imageId, imageFile));
        } else {
            PostLongTextEditHelper.UploadResult status = new PostLongTextEditHelper.UploadResult();
            status.setImageId(imageId);
            status.setStatus("-2");
            try {
                // If serialisation fails, the JavaScript call receives an empty string.
                extension = new Gson().toJson(status);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("GSON toJson err: "), "PostLongTextActivity");
            }
            activity.mJsBridge.evaluateJs("changeImageUploadStatus", extension, null);
            ToastHelper.getInstance();
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(BaseApplication.getContext(), activity.getText(R.string.space_forum_pic_not_exist_hint), 0).show();
        }
    }
}
