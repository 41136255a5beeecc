/*
 * Runnable posted to the image view that shows a loaded cover image and then makes the row
 * clickable. The click listener is kind 0 of ClickActionListener and shares the same URI holder,
 * so the crop screen opens with whatever URI the holder has at click time.
 */
package com.vivo.space.forum.share.activity

import android.net.Uri
import android.widget.ImageView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import kotlin.jvm.internal.Ref

public class CoverImageApplyTask(
    val imageView: ImageView,
    val imageUri: Uri,
    val viewHolder: RecyclerViewQuickAdapter.VH,
    val imageRef: Ref.ObjectRef<Uri?>,
    val activity: ForumSelectLongTextCoverActivity
) : java.lang.Runnable {
    public override fun run() {
        imageView.setImageURI(imageUri)
        // The row gets this listener only once its image is shown.
        viewHolder.itemView.setOnClickListener(
            ClickActionListener(0, imageRef, activity))
    }
}
