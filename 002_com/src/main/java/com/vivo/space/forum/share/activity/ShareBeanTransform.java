/*
 * One Function1 that serves two uses, chosen by type. Type 0 forwards a view event to the share
 * activity and returns Unit. Any other type stamps a picked video's id and path onto a share UI
 * bean and returns that same bean. T is only nominal: the caller must pass the value type that
 * each branch casts to.
 */
package com.vivo.space.forum.share.activity;

import com.google.android.exoplayer2.i3_2;
import com.google.gson.Gson;
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.viewmodel.ShareViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShareBeanTransform<T> implements Function1<T, T> {
    public final int type;
    public final Object target;

    public ShareBeanTransform(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final T invoke(T obj) {
        switch (this.type) {
            case 0:
                AbsShareActivity.handleViewEvent((AbsShareActivity<?, ?>) this.target, (ShareViewModel.ViewEvent) obj);
                return (T) Unit.INSTANCE;
            default:
                AbsShareActivity.ShareUIBean shareBeanWithUrl = (AbsShareActivity.ShareUIBean) obj;
                ForumShareSuggestActivity.PickedVideo video = (ForumShareSuggestActivity.PickedVideo) this.target;
                shareBeanWithUrl.setVideoId(video.getId());
                shareBeanWithUrl.setVideoPath(video.getPath());
                // The edit bean is deep-copied through a Gson round trip rather than changed in
                // place. The copy is marked as holding no video, with an empty edit video id, and
                // replaces the original.
                ShareMomentEditWrapperBean editBean = shareBeanWithUrl.getEditBean();
                if (editBean != null) {
                    Object obj2 = null;
                    try {
                        obj2 = new Gson().fromJson(new Gson().toJson(editBean), ShareMomentEditWrapperBean.class);
                    } catch (Exception e) {
                        // If serialising or parsing throws, the error is logged and obj2 stays
                        // null, so the bean's edit bean becomes null.
                        i3_2.a("deepClone ", e.getMessage(), "ForumExtend", "e");
                    }
                    ShareMomentEditWrapperBean shareMomentEditWrapperBean = (ShareMomentEditWrapperBean) obj2;
                    if (shareMomentEditWrapperBean != null) {
                        shareMomentEditWrapperBean.setContainsVideo(false);
                        shareMomentEditWrapperBean.setEditVideoId("");
                    } else {
                        shareMomentEditWrapperBean = null;
                    }
                    shareBeanWithUrl.setEditBean(shareMomentEditWrapperBean);
                }
                return (T) shareBeanWithUrl;
        }
    }
}
