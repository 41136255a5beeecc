/*
 * Adds the video to a publish request. When the post has a non-empty edit video id, only that id
 * is sent as the "videoId" parameter. Otherwise the local file at the video path is attached as a
 * multipart "video" part, wrapped in ProgressRequestBody so the listener receives upload progress.
 * A missing file instead marks the request through setExitPublishByFileNoExist and attaches
 * nothing. The same PostReqBean is returned in every case.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.ProgressRequestBody;
import com.vivo.space.forum.utils.UploadProgressListener;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import kotlin.Unit;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class VideoUploadRequestFiller implements PublishRequestFiller {
    @Override
    public PostReqBean fill(PostShareMomentIntentService service, PostReqBean postReqBean, ForumShareMomentBean.PublishPostRequestBean rb, UploadProgressListener c) {
        String editVideoId = rb.getEditVideoId();
        // With a non-empty edit id, no file is read, sized or attached.
        if (editVideoId != null && editVideoId.length() != 0) {
            postReqBean.getParams().put("videoId", ForumExtend.stringToRequestBody(rb.getEditVideoId()));
        } else {
            String name = "";

            String videoPath2 = rb.getVideoPath();
            // A null path becomes "", and a File for "" does not exist, so it takes the
            // missing-file branch.
            File mediaFilePath = new File(videoPath2 == null ? "" : videoPath2);

            if (!mediaFilePath.exists()) {
                postReqBean.setExitPublishByFileNoExist();
            } else {
                // size in MB
                float length = mediaFilePath.length();
                float kilo = 1024;
                postReqBean.setMediaSize(String.valueOf(length / kilo / kilo));
                String s1 = rb.getVideoPath();
                if (s1 != null && s1.length() != 0) {
                    postReqBean.setHasMultimediaFile();
                    // The MIME subtype is the text after the last dot of the file name. For
                    // example, clip.mp4 gives video/mp4, and a name with no dot gives "video/".
                    RequestBody requestBody = RequestBody.create(MediaType.parse("video/" + StringsKt.substringAfterLast(mediaFilePath.getName(), ".", "")), mediaFilePath);

                    List<MultipartBody.Part> parts = postReqBean.getParts();
                    String fileName = mediaFilePath.getName();
                    try {
                        // The file name is URL-encoded for the form part; if encoding throws, the
                        // name stays "".
                        name = URLEncoder.encode(fileName, "UTF-8");
                    } catch (Exception e) {
                    }
                    ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestBody);
                    progressRequestBody.setListener(c);
                    // Total bytes come from the file size and the written count starts at 0, so
                    // progress is measured against the whole file.
                    progressRequestBody.setTotalBytes(mediaFilePath.length());
                    progressRequestBody.setBytesWritten(0L);
                    Unit unit = Unit.INSTANCE;
                    parts.add(MultipartBody.Part.createFormData("video", name, progressRequestBody));
                }
            }
        }
        return postReqBean;
    }
}
