package com.vivo.space.forum.share.activity;

import com.vivo.space.forum.normalentity.AtUserBean;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards the bean's content and its mentioned users to the editor, which rebuilds the mention
 * spans from them.
 */
public final class ShareMomentMapCallback implements Function2<String, Map<String, AtUserBean>, Unit> {
    public final ShareMomentActivity activity;

    public ShareMomentMapCallback(ShareMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(String p1, Map<String, AtUserBean> p2) {
       activity.refreshContentView(p1, p2);
       return Unit.INSTANCE;
    }
}
