/*
 * Adds the thread id and the uploaded image ids to a multipart request being built for a post,
 * changing and returning the same PostReqBean.
 */
package com.vivo.space.forum.share.helper

import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.share.service.PostShareMomentIntentService
import com.vivo.space.forum.utils.UploadProgressListener
import com.vivo.space.forum.utils.ForumExtend.intToRequestBody
import com.vivo.space.forum.utils.ForumExtend.stringToRequestBody

class ImageIdsPostHandler : PublishRequestFiller {
    override fun fill(
        service: PostShareMomentIntentService,
        reqBean: PostReqBean,
        bean: ForumShareMomentBean.PublishPostRequestBean,
        listener: UploadProgressListener
    ): PostReqBean {
        if (!bean.tid.isNullOrEmpty()) {
            reqBean.params["tid"] = bean.tid.stringToRequestBody()
        }
        // A null or empty imageIds list adds nothing; otherwise each entry gets two keys, so two
        // images give imageIds[0].resId, imageIds[0].sort, imageIds[1].resId and imageIds[1].sort.
        bean.imageIds?.takeIf { imageIds ->
            imageIds.isNotEmpty()
        }?.forEachIndexed { index, reqBean1 ->
            reqBean.params[String.format("imageIds[%d].resId", index)] = reqBean1.resId.stringToRequestBody()
            reqBean.params[String.format("imageIds[%d].sort", index)] = reqBean1.sort.intToRequestBody()
        }
        return reqBean
    }
}
