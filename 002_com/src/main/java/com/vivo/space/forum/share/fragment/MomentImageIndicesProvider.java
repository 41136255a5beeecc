/*
 * Tells the drag helper which adapter positions may be dragged in the moment image list, keeping a
 * trailing add item out of the range.
 */
package com.vivo.space.forum.share.fragment;

import com.vivo.space.forum.share.momentPic.ImageType;
import com.vivo.space.forum.share.momentPic.MomentImageUIBean;
import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter;

import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class MomentImageIndicesProvider implements DragForMultiTypeAdapter.DraggableRangeProvider {

    final ShareMomentFragment fragment;

    MomentImageIndicesProvider(ShareMomentFragment shareMomentFragment) {
        this.fragment = shareMomentFragment;
    }

    @Override
    public final IntRange provideRange() {
        // lastOrNull gives null for an empty list, which falls into the full-indices branch and
        // yields an empty range.
        Object last = CollectionsKt.lastOrNull(this.fragment.getImageAdapter().getItems());
        MomentImageUIBean momentImageUIBean = last instanceof MomentImageUIBean ? (MomentImageUIBean) last : null;
        if (momentImageUIBean == null || momentImageUIBean.getType() != ImageType.ADD.getTypeValue()) {
            return CollectionsKt.getIndices((Collection) this.fragment.getImageAdapter().getItems());
        }
        // the trailing "add" item is never draggable
        if (this.fragment.getImageAdapter().getItems().size() == 2) {
            return IntRange.Companion.getEMPTY();
        }
        // For four items ending in the add item this is 0 until 3, so indices 0 to 2 are
        // draggable.
        return RangesKt.until(0, this.fragment.getImageAdapter().getItems().size() - 1);
    }
}
