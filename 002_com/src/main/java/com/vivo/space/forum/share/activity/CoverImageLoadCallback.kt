/*
 * Receives the file of a loaded cover image, records its URI as the default selection if none is
 * set yet, and posts a CoverImageApplyTask to display it and wire up the click. The holder keeps
 * the first URI it gets, so later loads that share it never replace that choice.
 */
package com.vivo.space.forum.share.activity

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter
import java.io.File
import kotlin.jvm.internal.Ref

public class CoverImageLoadCallback(
    val imageRef: Ref.ObjectRef<Uri?>,
    val imageView: ImageView,
    val viewHolder: RecyclerViewQuickAdapter.VH,
    val activity: ForumSelectLongTextCoverActivity
) : Function1<File?, Unit> {
    public override operator fun invoke(file: File?) {
        // Sets the preferred bitmap config on the SubsamplingScaleImageView class before showing
        // the image, so full-colour ARGB_8888 bitmaps are used.
        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)
        val uri: Uri = Uri.fromFile(file)
        // Only the first load fills the holder; with two images sharing one holder, the second
        // load leaves the first URI in place.
        if (imageRef.element == null) {
            imageRef.element = uri
        }
        // Posting queues the view update on the view's UI thread, whichever thread this callback
        // runs on.
        imageView.post(
            CoverImageApplyTask(imageView, uri, viewHolder, imageRef, activity))
    }
}
