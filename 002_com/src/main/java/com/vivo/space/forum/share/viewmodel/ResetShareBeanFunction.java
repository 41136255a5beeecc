/*
 * Function object picked by an int. With 0 it clears a share bean's video state and swaps its edit
 * bean for a Gson copy marked as holding no video. Any other value returns a MultiTypeAdapter's
 * items.
 */
package com.vivo.space.forum.share.viewmodel;

import com.drakeet.multitype.MultiTypeAdapter;
import com.google.android.exoplayer2.i3_2;
import com.google.gson.Gson;
import com.vivo.space.forum.entity.ShareMomentEditWrapperBean;
import com.vivo.space.forum.share.activity.AbsShareActivity;

import kotlin.jvm.functions.Function1;

public final class ResetShareBeanFunction<T> implements Function1<T, T> {
    public final int type;

    public ResetShareBeanFunction(int type) {
        this.type = type;
    }

    @Override
    public T invoke(T p1) {
        switch (type) {
            case 0:
                AbsShareActivity.ShareUIBean shareUIBean = (AbsShareActivity.ShareUIBean)p1;
                // Video id 0, an empty path and auto-save on are written every time, whether or
                // not an edit bean exists.
                shareUIBean.setVideoId(0L);
                shareUIBean.setVideoPath("");
                shareUIBean.setAutoSave(true);
                ShareMomentEditWrapperBean editBean = shareUIBean.getEditBean();
                // Without an edit bean there is nothing to copy, so the field stays null.
                if (editBean != null) {
                    ShareMomentEditWrapperBean shareMomentEditWrapperBean = null;
                    Object item;
                    // deep copy through a Gson round trip
                    try {
                        Gson gson = new Gson();
                        item = gson.fromJson(gson.toJson(editBean), ShareMomentEditWrapperBean.class);
                    } catch (Exception e) {
                        i3_2.a("deepClone ", e.getMessage(), "ForumExtend", "e");
                        item = null;
                    }
                    // The copy, not the original edit bean, gets containsVideo false and an empty
                    // edit video id, so the old object is left unchanged.
                    if (item != null) {
                        ((ShareMomentEditWrapperBean)item).setContainsVideo(false);
                        ((ShareMomentEditWrapperBean)item).setEditVideoId("");
                        shareMomentEditWrapperBean = (ShareMomentEditWrapperBean)item;
                    }
                    // If the round trip threw, the edit bean becomes null rather than keeping the
                    // original.
                    shareUIBean.setEditBean(shareMomentEditWrapperBean);
                }
                return (T) shareUIBean;
            default:
                return (T) ((MultiTypeAdapter)p1).getItems();
        }
    }
}
