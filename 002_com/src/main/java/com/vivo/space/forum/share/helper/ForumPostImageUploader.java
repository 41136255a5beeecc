/*
 * Builds the image part of a publish request from the post bean. Remote images become id-and-sort
 * entries, and local images are copied and, unless marked original, compressed. If every local
 * copy succeeds, each file becomes an "images" multipart part whose progress is counted over the
 * whole batch. Otherwise the request is flagged to exit publishing. A toast is posted when any
 * type-4 model is present.
 */
package com.vivo.space.forum.share.helper;

import android.os.Handler;
import android.os.Looper;

import com.vivo.space.branotro.activity.ImageCompressFunction;
import com.vivo.space.forum.R;
import com.vivo.space.forum.entity.ForumImageListBean;
import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ProgressRequestBody;
import com.vivo.space.forum.utils.UploadProgressListener;
import com.vivo.space.imagepicker.compress.CompressHelper;
import com.vivo.space.imagepicker.compress.ImageCompressor;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class ForumPostImageUploader implements PublishRequestFiller {
    @Override
    public PostReqBean fill(PostShareMomentIntentService service, PostReqBean postReqBean,
                            ForumShareMomentBean.PublishPostRequestBean mPostBean,
                            UploadProgressListener listener) {
        // Goes false when any local image cannot be copied; the loop still runs to the end, and
        // the flag then chooses between adding parts and flagging the request.
        boolean isImageSuccess = true;

        List<ForumShareMomentBean.PublishPostRequestBean.ImageReq> imageIdsList = new ArrayList<>();
        List<File> imageUriList = new ArrayList<>();

        if (mPostBean.getImageListModels() != null) {
            // Models of type 4 are dropped here, so they reach neither the id list nor the file
            // list.
            List<ForumImageListBean.ImageListModel> imageListModels =
                    mPostBean.getImageListModels().stream().filter(imageListModel -> imageListModel.getType() != 4).collect(Collectors.toList());
            // Counts every kept model, including ones with a null URL and local files, so a remote
            // image's sort is its place among all kept models: kept models [local, remote] give
            // the remote one sort 1.
            int index = 0;
            for (ForumImageListBean.ImageListModel imageListModel : imageListModels) {
                if (imageListModel.getImageUrl() != null) {
                    // Remote images send only their id and order, with no file body.
                    if (ForumExtend.isHttpUrl(imageListModel.getImageUrl())) {
                        ForumShareMomentBean.PublishPostRequestBean.ImageReq imageReq = new ForumShareMomentBean.PublishPostRequestBean.ImageReq();
                        imageReq.setResId(imageListModel.getImageId());
                        imageReq.setSort(index);
                        imageIdsList.add(imageReq);
                    } else {
                        File iFile = CompressHelper.copyFileWithUniqueName(imageListModel.getImageUrl());
                        if (iFile != null && iFile.exists()) {
                            if (!imageListModel.isOrigin()) {
                                iFile = ImageCompressor.compressImage(service, iFile, "1", 2048L, new ImageCompressFunction(iFile, 1));
                            }
                            imageUriList.add(iFile);
                        } else {
                            isImageSuccess = false;
                        }
                    }
                }
                index++;
            }
        }
        if (mPostBean.getImageListModels() != null &&
                mPostBean.getImageListModels().stream().filter(imageListModel -> imageListModel.getType() == 4)
                        .findFirst()
                        .orElse(null) != null) {
            // An illegal image is dropped from the upload; the hint toast is shown on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                String text = ForumExtend.getString(R.string.space_forum_image_illegal_hint);
                ForumExtend.handleVideoRoute("post service showToast text = " + text, "PublishPostHelper");
                ForumExtend.showToast(null, text);
            });
        }
        // Both lists are stored on the post bean even when a copy failed.
        mPostBean.setImageList(imageUriList);
        mPostBean.setImageIds(imageIdsList);
        if (isImageSuccess) {
            if (mPostBean.getImageList() != null && !mPostBean.getImageList().isEmpty()) {
                long currentUpload = 0;
                long totalUpload = 0;
                for (File file : mPostBean.getImageList()) {
                    totalUpload += file.length();
                }
                postReqBean.setHasMultimediaFile();
                // total size in megabytes
                postReqBean.setMediaSize(String.valueOf(totalUpload / 1024f / 1024f));
                for (File file : mPostBean.getImageList()) {
                    // The media type comes from the text after the last dot in the name, so
                    // "a.jpg" gives image/jpg.
                    RequestBody imageBody = RequestBody.create(MediaType.parse("image/" + StringsKt.substringAfterLast(file.getName(), ".", "")), file);
                    ProgressRequestBody requestBody = new ProgressRequestBody(imageBody);
                    requestBody.setListener(listener);
                    // Each body gets the batch total and the bytes of the files before it, so
                    // progress runs over the whole batch: with files of 1 MB and 3 MB, the second
                    // body starts at 1 MB of 4 MB.
                    requestBody.setTotalBytes(totalUpload);
                    requestBody.setBytesWritten(currentUpload);
                    currentUpload += file.length();
                    List<MultipartBody.Part> imageParts = postReqBean.getParts();
                    String fileName = "";
                    try {
                        // The name is URL-encoded as UTF-8 before it goes into the part, which is
                        // appended to the list returned by getParts.
                        fileName = URLEncoder.encode(file.getName(), "UTF-8");
                    } catch (Exception e) {
                        // the part is sent with an empty file name
                    }
                    imageParts.add(MultipartBody.Part.createFormData("images", fileName, requestBody));
                }
            }
        } else {
            postReqBean.setExitPublishByFileNoExist();
        }

        // The request object passed in is returned after being changed in place.
        return postReqBean;
    }
}
