/*
 * Tells the drag helper which positions in the report screen's image list may be dragged, reading
 * the adapter's items again on each call.
 */
package com.vivo.space.forum.activity;

import com.vivo.space.forum.share.addPic.ImageModel;
import com.vivo.space.forum.share.addPic.MediaType;
import com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ForumReportImageRangeProvider implements DragForMultiTypeAdapter.DraggableRangeProvider {
    final ForumReportReasonActivity activity;

    ForumReportImageRangeProvider(ForumReportReasonActivity forumReportReasonActivity) {
        this.activity = forumReportReasonActivity;
    }

    // A trailing "add" item is excluded from the draggable range
    @Override // com.vivo.space.lib.widget.draghelper.DragForMultiTypeAdapter.DraggableRangeProvider
    public final IntRange provideRange() {
        ForumReportReasonActivity forumReportReasonActivity = this.activity;
        // Only an ImageModel in last place can be the add placeholder. Any other type, or an empty
        // list, keeps the full index range.
        Object lastItem = CollectionsKt.lastOrNull(forumReportReasonActivity.getImageAdapter().getItems());
        ImageModel imageModel = lastItem instanceof ImageModel ? (ImageModel) lastItem : null;
        // Example: items [img, img, img, add] give 0 until 3, which is 0..2. Items [img, add] give
        // an empty range, so a single image cannot be dragged. Without a trailing add item, every
        // index is draggable.
        return (imageModel == null || imageModel.getType() != MediaType.ADD.getTypeValue()) ? CollectionsKt.getIndices(forumReportReasonActivity.getImageAdapter().getItems()) : forumReportReasonActivity.getImageAdapter().getItems().size() == 2 ? IntRange.Companion.getEMPTY() : RangesKt.until(0, forumReportReasonActivity.getImageAdapter().getItems().size() - 1);
    }
}
