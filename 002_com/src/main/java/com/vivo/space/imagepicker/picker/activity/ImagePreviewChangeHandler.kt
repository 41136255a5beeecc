package com.vivo.space.imagepicker.picker.activity

import androidx.lifecycle.Observer

class ImagePreviewChangeHandler(val activity: ImagePreviewActivity) : Observer<Int> {

    /** position is the page step just taken; the thumbnail strip follows it. */
    override fun onChanged(position: Int) {
        activity.smoothScrollThumb(position)
        // Returns before indexing when currentIndex is outside previewUris, so the lookup below
        // can't throw.
        if(activity.mediaListViewModel.previewUris.isEmpty() || !ListIndexUtils.isValidIndex(activity.mediaListViewModel.previewUris, activity.currentIndex)) {
            return
        }

        val currentMedia = activity.mediaListViewModel.selectedMedia.find {
            it.uri == activity.mediaListViewModel
                .previewUris[activity.currentIndex]
        }
        // If no picked media matches the uri, currentMedia is null and indexOf gives -1 as the
        // position.
        activity.thumbAdapter?.setSelectedPosition(activity.mediaListViewModel.selectedMedia.indexOf(currentMedia))
    }
}
