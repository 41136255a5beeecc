/*
 * A Function0 whose invoke chooses by type. Type 0 builds a Glide download-only request for a live
 * room's share picture, and any other type delegates to CommentReplyViewDelegate.onReplyTopClick.
 * The source and data must match the casts for the chosen type, or invoke throws
 * ClassCastException.
 */
package com.vivo.space.live.utils;

import android.app.Activity;
import android.os.Parcelable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.vivo.space.forum.entity.ForumCommentItemBean;
import com.vivo.space.forum.entity.NewLiveRoomInfo;
import com.vivo.space.forum.entity.RoomInfoVO;
import com.vivo.space.forum.entity.ShareInfoVO;

import java.io.File;

import forum.delegate.CommentReplyViewDelegate;

import kotlin.jvm.functions.Function0;

public final class LiveShareFunction implements Function0 {
    public final Object source;
    public final Parcelable data;
    public final int type;

    public LiveShareFunction(Object source, Parcelable data, int type) {
        this.type = type;
        this.source = source;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        // Type 0 needs an Activity as source and a NewLiveRoomInfo as data.
        switch (type) {
            case 0: {
                RequestBuilder<File> with = Glide.with((Activity) source)
                        .downloadOnly();
                // If the room info or share info is missing, the URL stays null and null is passed
                // to load.
                String sharePicUrl = null;
                RoomInfoVO roomInfo = ((NewLiveRoomInfo) data).getRoomInfoVO();
                if (roomInfo != null) {
                    ShareInfoVO shareInfoVO = roomInfo.getShareInfoVO();
                    if (shareInfoVO != null) {
                        sharePicUrl = shareInfoVO.getSharePicUrl();
                    }
                }
                // Returns the configured RequestBuilder. load only sets the model, so nothing is
                // downloaded until the caller submits the request.
                return with.load(sharePicUrl);
            }
            // Every type other than 0 lands here. It needs a CommentReplyViewDelegate as source
            // and a TopReplyDtosBean as data.
            default: {
                return CommentReplyViewDelegate.onReplyTopClick((CommentReplyViewDelegate) source, (ForumCommentItemBean.TopReplyDtosBean) data);
            }
        }
    }
}
