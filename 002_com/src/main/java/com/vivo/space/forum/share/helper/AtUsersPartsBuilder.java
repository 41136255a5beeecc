/*
 * Adds the mentioned users to the multipart publish request, one form field named "atUserIds" per
 * key of the bean's friend info map. It is one step of the filler chains run by
 * ShareRequestBuilder. It appends to the list that builder.getParts() returns and hands the same
 * builder back.
 */
package com.vivo.space.forum.share.helper;

import com.vivo.space.forum.entity.ForumShareMomentBean;
import com.vivo.space.forum.normalentity.AtUserBean;
import com.vivo.space.forum.share.service.PostShareMomentIntentService;
import com.vivo.space.forum.utils.UploadProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import okhttp3.MultipartBody;

/**
 * @用户信息
 */
public final class AtUsersPartsBuilder implements PublishRequestFiller {

    @Override
    public PostReqBean fill(PostShareMomentIntentService service, PostReqBean builder,
                                         ForumShareMomentBean.PublishPostRequestBean bean, final UploadProgressListener listener) {
        Map<String, AtUserBean> mAtUserBeanMap = bean.getFriendInfoMap();
        // With a null map nothing is added, and an empty map adds no parts either.
        if (mAtUserBeanMap != null) {
            List<MultipartBody.Part> parts = builder.getParts();
            Set<String> atUserIdSet = mAtUserBeanMap.keySet();
            // The list is pre-sized to the number of ids.
            ArrayList<MultipartBody.Part> atPayloads = new ArrayList<MultipartBody.Part>(CollectionsKt.collectionSizeOrDefault(atUserIdSet, 10));
            for (String id : atUserIdSet) {
                // Every id becomes its own part under the same field name, so three mentioned
                // users give three "atUserIds" parts rather than one joined value, in the key
                // order of the map.
                MultipartBody.Part part = MultipartBody.Part.createFormData("atUserIds", id);
                atPayloads.add(part);
            }
            // The collected parts go after whatever the earlier fillers of the chain already
            // added.
            parts.addAll(atPayloads);

        }
        return builder;
    }
}
