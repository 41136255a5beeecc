package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Forwards four untyped arguments, in order, to refreshMediaView: images, video path, video id,
 * edit wrapper.
 */
public final class ShareMomentSubmitFunction implements Function4 {
    public final ShareMomentActivity activity;

    public ShareMomentSubmitFunction(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
       activity.refreshMediaView((List) p1, (String) p2, (Long) p3, (ShareMomentEditWrapperBean) p4);
       return Unit.INSTANCE;
    }
}
