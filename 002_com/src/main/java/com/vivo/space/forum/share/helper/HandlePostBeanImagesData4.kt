/*
 * Shows the illegal-image hint as a toast after logging its text; it switches to the main
 * dispatcher so the toast runs on the main thread whatever dispatcher the caller uses.
 */
package com.vivo.space.forum.share.helper

import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend.handleVideoRoute
import com.vivo.space.forum.utils.ForumExtend.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resource.string2

private suspend fun CoroutineScope.handlePostBeanImagesData4() {
    withContext(Dispatchers.Main) {
        val text = R.string.space_forum_image_illegal_hint
        "post service showToast text = ${text.string2}".handleVideoRoute("PublishPostHelper")
        showToast(null, text.string2)
    }
}
