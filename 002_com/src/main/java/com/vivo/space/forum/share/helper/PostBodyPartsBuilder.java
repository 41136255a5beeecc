/*
 * Puts the text fields of the publish request into the builder's params map as request bodies. It
 * is the first filler in both chains of ShareRequestBuilder. The detail, source, type and app_ver
 * fields are always set, while forumId and topicIds are added only when non-empty.
 */
package com.vivo.space.forum.share.helper;

import android.text.TextUtils;

import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.forum.utils.UploadProgressListener;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 基础信息
 */
public final class PostBodyPartsBuilder implements PublishRequestFiller {

    @Override
    public PostReqBean fill(PostShareMomentIntentService service, PostReqBean builder,
                                         ForumShareMomentBean.PublishPostRequestBean bean, final UploadProgressListener listener) {
        Map<String, RequestBody> paramsBodyMap = builder.getParams();
        String detail = bean.getDetail();
        // A null detail is sent as "", so the detail field is always present.
        paramsBodyMap.put("detail", ForumExtend.stringToRequestBody(null != detail ? detail : ""));
        paramsBodyMap.put("source", ForumExtend.intToRequestBody(bean.getSource()));
        paramsBodyMap.put("type", ForumExtend.intToRequestBody(bean.getType()));
        long verCode = bean.getVerCode();
        // The version code is sent as decimal text with the text/plain media type, so 1234 is sent
        // as "1234".
        paramsBodyMap.put("app_ver", RequestBody.create(
                okhttp3.MediaType.parse("text/plain"), String.valueOf(verCode)));
        // TextUtils.isEmpty is true for both null and "", so such a forum or topic id leaves its
        // key out rather than sending an empty value.
        if (!TextUtils.isEmpty(bean.getForumId())) {
            paramsBodyMap.put("forumId", ForumExtend.stringToRequestBody(bean.getForumId()));
        }
        if (!TextUtils.isEmpty(bean.getTopicIds())) {
            paramsBodyMap.put("topicIds", ForumExtend.stringToRequestBody(bean.getTopicIds()));
        }
        return builder;
    }
}
