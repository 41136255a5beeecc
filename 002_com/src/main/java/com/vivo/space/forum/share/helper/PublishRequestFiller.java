/*
 * Contract for steps that add fields or file parts to a publish request held in a PostReqBean. The
 * implementations shown return the same instance they receive.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.UploadProgressListener;

public interface PublishRequestFiller {
    PostReqBean fill(PostShareMomentIntentService service, PostReqBean bean, ForumShareMomentBean.PublishPostRequestBean body, UploadProgressListener progressListener);
}
