package com.vivo.space.imagepicker.picker.activity

import kotlin.jvm.functions.Function1

class ImagePreviewChangeHandler(val activity: ImagePreviewActivity):Function1<Int, Unit> {

    override fun invoke(position: Int) {
        val emptyIndex = ImagePreviewActivity.EMPTY_INDEX
        activity.scrollThumbsBy(position)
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
