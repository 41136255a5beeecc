/*
 * Kotlin Function1 adapter whose construction type sets what its single argument means. It is an
 * Integer for a search page's stagger layout update or a post detail DataBean bound into a video
 * detail fragment, and otherwise a Tuple4 unpacked into a share-moment submit function.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.activity.fragment.VideoDetailFragment;
import com.vivo.space.forum.entity.ForumPostDetailServerBean;
import com.vivo.space.forum.share.activity.ShareMomentSubmitFunction;
import com.vivo.space.lib.extend.Tuple4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ForumFunctionDispatcher2 implements Function1 {
    public final int type;
    public final Object data;

    public ForumFunctionDispatcher2(Object obj, int i10) {
        this.type = i10;
        this.data = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.data;
        // Types 0 and 1 return whatever the delegated method returns; the default branch returns
        // Unit because the four-argument invoke gives back nothing here.
        switch (this.type) {
            case 0:
                return ForumSearchActivity.updateStaggerLayout((ForumSearchActivity) obj2, ((Integer) obj).intValue());
            case 1:
                return VideoDetailFragment.bindStatusInfo((VideoDetailFragment) obj2, (ForumPostDetailServerBean.DataBean) obj);
            default:
                Tuple4 tuple4 = (Tuple4) obj;
                ((ShareMomentSubmitFunction) obj2).invoke(tuple4.getFirst(), tuple4.getSecond(), tuple4.getThird(), tuple4.getFourth());
                return Unit.INSTANCE;
        }
    }
}
