/*
 * Records each exposed feed post as a row in the local exposure database. Each event launches a
 * coroutine on the fragment's lifecycleScope with the IO dispatcher. The insert therefore runs off
 * the main thread and is cancelled if the fragment's lifecycle is destroyed first.
 */
package com.vivo.space.forum.activity.fragment

import androidx.lifecycle.lifecycleScope
import com.vivo.space.forum.db.ExposureContentEntity
import com.vivo.space.forum.db.ForumExposureContentDatabaseHolder
import com.vivo.space.forum.widget.ForumStaggerPostListExposure
import com.vivo.space.forum.widget.PostViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostExposureCallback(
    private val fragment: MultiFeedsFragment
) : ForumStaggerPostListExposure.ExposureCallback {
    /**
     * Index-level exposure is ignored; only post-level events are persisted.
     */
    override fun onIndexExposed(index: Int) = Unit

    override fun onPostExposed(exposedVo: PostViewState?) {
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            val db = ForumExposureContentDatabaseHolder.getDatabase().exposureContentDao()
            // A null view state or post still inserts a row, with both content ids stored as empty
            // strings and the current time as its timestamp.
            db.insertAll(
                arrayOf(
                    ExposureContentEntity(
                        contentId = exposedVo?.post?.tid ?: "",
                        uniteContentId = exposedVo?.post?.uniteContentId ?: "",
                        contentFrom = 12,
                        timeStamp = System.currentTimeMillis()
                    )
                )
            )
        }
    }
}
