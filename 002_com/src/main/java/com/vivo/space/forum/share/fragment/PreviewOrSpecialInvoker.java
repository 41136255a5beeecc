/*
 * One Kotlin function whose behaviour depends on type. With 0, target is treated as a list preview
 * fragment and the argument as a PostViewState. With any other value, they are treated as a
 * special detail activity and a SpecialListBean. The return value is whatever the chosen static
 * method returns.
 */
package com.vivo.space.forum.share.fragment;

import com.vivo.space.forum.entity.SpecialListBean;
import com.vivo.space.forum.special.SpecialDetailActivity;
import com.vivo.space.forum.widget.PostViewState;

import kotlin.jvm.functions.Function1;

public final class PreviewOrSpecialInvoker implements Function1 {
    public final int type;
    public final Object target;

    public PreviewOrSpecialInvoker(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ForumPostListPreviewSingleFragment.onPreviewItemsChanged((ForumPostListPreviewSingleFragment) this.target, (PostViewState) obj);
            default:
                return SpecialDetailActivity.updateHeader((SpecialDetailActivity) this.target, (SpecialListBean) obj);
        }
    }
}
