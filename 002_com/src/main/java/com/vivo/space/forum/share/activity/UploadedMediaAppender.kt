/*
 * Runs with the results of a media upload, turns each uploaded bean into a preview ImageModel and
 * adds them to the suggestion activity's picture grid. The grid keeps an ADD tile as its last item
 * while it holds fewer than 18 entries. New pictures go in before that tile, and the tile is
 * dropped once the picture count reaches 18. After inserting, it notifies the adapter of exact
 * ranges, scrolls to the last item and calls dispatchContentChanged. That call also runs when the
 * adapter data is not a mutable list, but not when the result list is empty.
 */
package com.vivo.space.forum.share.activity

import com.vivo.space.forum.entity.UploadMediaBean
import com.vivo.space.forum.share.addPic.ImageModel
import com.vivo.space.forum.share.addPic.MediaType
import com.vivo.space.forum.utils.ForumExtend

public class UploadedMediaAppender(private val activity: ForumShareSuggestActivity) : Function1<List<UploadMediaBean>, Unit> {
    public override operator fun invoke(result: List<UploadMediaBean>) {
        // Adapter data that is null or not a mutable list takes the else branch, which only
        // dispatches the content change.
        val uploadedList: MutableList<ImageModel>? =
            activity.adapter.data as? MutableList<ImageModel>
        if (uploadedList != null) {
            val imagesToAppend: ArrayList<ImageModel> = ArrayList()
            // Each bean keeps its url, path and video flag and is typed as PREVIEW.
            imagesToAppend.addAll(
                result.map { bean ->
                    ImageModel(bean.url, bean.path, MediaType.PREVIEW.typeValue, bean.isVideo())
                }
            )
            // An empty result returns before any adapter call or content-change dispatch.
            if (imagesToAppend.isEmpty())
                return
            if (!uploadedList.isEmpty()) {
                val lastItem: Any = uploadedList.last()
                // The ADD tile is recognised by the type of the last item; a last item that is not
                // an ImageModel counts as no tile.
                val isAddBtnAttached: Boolean =
                    (lastItem as? ImageModel)?.type == MediaType.ADD.typeValue
                if (isAddBtnAttached) {
                    // Insert the new images before the ADD button.
                    val insertPos: Int = uploadedList.size - 1
                    val newCnt: Int = imagesToAppend.size
                    val oldItemCount: Int = uploadedList.size
                    // Counts the existing pictures without the tile plus the new ones. For
                    // example, 15 pictures plus the tile, with 3 new, gives 16 - 1 + 3 = 18, so
                    // the tile is removed and the grid ends with 18 pictures.
                    if (oldItemCount - 1 + newCnt >= 18) {
                        // Reaches the limitation. Remove the Add button.
                        uploadedList.removeAt(uploadedList.lastIndex)
                        activity.adapter.notifyItemRemoved(oldItemCount - 1)
                    }
                    uploadedList.addAll(insertPos, imagesToAppend)
                    activity.adapter.notifyItemRangeInserted(insertPos, newCnt)
                    val recyclerView = activity.recyclerView
                    if (recyclerView != null) {
                        ForumExtend.scrollToPositionDelayed(recyclerView,
                            activity.adapter.getItemCount() - 1, 0, 2)
                    }
                    activity.dispatchContentChanged()
                    return
                }
            }
            // Append the new images and, below the limit, the ADD button, then scroll to the end.
            val insertPos: Int = uploadedList.size
            var newCnt: Int = imagesToAppend.size
            uploadedList.addAll(imagesToAppend)
            // This path covers an empty grid or one without a trailing tile. For example, 4
            // existing pictures plus 3 new ones gives size 7, below 18, so a tile is added and 4
            // items are reported inserted from index 4.
            if (uploadedList.size < 18) {
                uploadedList.add(
                    ImageModel(null as String?, null as String?, MediaType.ADD.typeValue)
                )
                newCnt++
            }
            activity.adapter.notifyItemRangeInserted(insertPos, newCnt)
            val recyclerView = activity.recyclerView
            if (recyclerView != null) {
                ForumExtend.scrollToPositionDelayed(recyclerView,
                    activity.adapter.getItemCount() - 1, 0, 2)
            }
            activity.dispatchContentChanged()
        } else {
            activity.dispatchContentChanged()
        }
    }
}
