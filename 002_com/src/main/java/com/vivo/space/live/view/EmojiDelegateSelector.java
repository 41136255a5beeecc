/*
 * Chooses the list item delegate type for each face on a landscape emoji page. Given a position
 * and a FaceItem, it returns the Kotlin class of the delegate that should bind that item.
 */
package com.vivo.space.live.view;

import com.vivo.space.live.delegate.LiveEmojiFaceDelegate;
import com.vivo.space.live.delegate.LiveEmojiFaceItemDelegate;
import app.face.text.FaceManager;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

public final class EmojiDelegateSelector implements Function2 {
    public final LiveLandScapeVivoFaceCategoryPage page;
    public final List faceList;

    public EmojiDelegateSelector(LiveLandScapeVivoFaceCategoryPage liveLandScapeVivoFaceCategoryPage, List list) {
        this.page = liveLandScapeVivoFaceCategoryPage;
        this.faceList = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The position must be a non-null Integer, because unboxing throws otherwise.
        int intValue = ((Integer) obj).intValue();
        FaceManager.FaceItem faceItem = (FaceManager.FaceItem) obj2;
        int flags = LiveLandScapeVivoFaceCategoryPage.DEFAULT_FLAGS;
        // 最后一项使用单独的条目样式
        return Reflection.getOrCreateKotlinClass(intValue == this.faceList.size() - 1 ? LiveEmojiFaceItemDelegate.class : LiveEmojiFaceDelegate.class);
    }
}
