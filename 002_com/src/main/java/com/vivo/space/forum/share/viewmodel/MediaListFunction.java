/*
 * Function object whose action is picked by the int given at construction. With 0 it rebuilds a
 * share bean's image list. Each image is deep-copied through Gson, the first entry is dropped, and
 * an ADD-type placeholder is appended when the list ends up empty or the item a_2.a picks from it
 * is not ADD. Any other value treats the input as an adapter and returns its items.
 */
package com.vivo.space.forum.share.viewmodel;

import androidx.constraintlayout.core.widgets.analyzer.a_2;

import com.google.android.exoplayer2.i3_2;
import com.google.gson.Gson;
import com.vivo.space.component.widget.recycler.view.SmartRecyclerViewBaseAdapter;
import com.vivo.space.forum.share.activity.AbsShareActivity;
import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MediaListFunction<T> implements Function1<T, T> {
    /**
     * Set once in the constructor; 0 selects the image-list rebuild, and every other value selects
     * the adapter branch.
     */
    public final int type;

    public MediaListFunction(int type) {
        this.type = type;
    }

    @Override
    public T invoke(T p1) {
        switch (type) {
            case 0:
                AbsShareActivity.ShareUIBean shareUIBean = (AbsShareActivity.ShareUIBean)p1;
                List<ImageModel> images = shareUIBean.getImages();
                ArrayList arrayList = new ArrayList();
                for (Object item : images) {
                    // deep copy through a Gson round trip, falling back to the original item
                    Object copy;
                    try {
                        Gson gson = new Gson();
                        copy = gson.fromJson(gson.toJson(item), ImageModel.class);
                    } catch (Exception e) {
                        i3_2.a("deepClone ", e.getMessage(), "ForumExtend", "e");
                        copy = null;
                    }
                    if (copy != null) {
                        item = copy;
                    }
                    arrayList.add(item);
                }
                // The first copied entry is removed, so the source list needs at least one image;
                // for example [A, B] becomes [B'] before the ADD check.
                arrayList.remove(0);
                if (arrayList.isEmpty() || MediaType.Companion.fromTypeValue(((ImageModel) a_2.a(arrayList, 1)).getType()) != MediaType.ADD) {
                    arrayList.add(new ImageModel(MediaType.ADD.getTypeValue(), null, null, "", false));
                }
                // A new list replaces the old one, so the original list object itself is never
                // modified.
                shareUIBean.setImages(arrayList);
                return (T) shareUIBean;
            default:
                return (T) ((SmartRecyclerViewBaseAdapter)p1).getItems();
        }
    }
}
