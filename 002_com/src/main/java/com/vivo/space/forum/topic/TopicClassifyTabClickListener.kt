/*
 * Handles a tab tap by selecting that class on the fragment, then jumping its pager straight to
 * the same page.
 */
package com.vivo.space.forum.topic

import android.view.View

class TopicClassifyTabClickListener(private val fragment: ForumTopicClassifyFragment,
                                    private val position: Int) :
        View.OnClickListener {

    override fun onClick(v: View) {
        fragment.selectClass(position)
        fragment.viewBinding.viewPager.setCurrentItem(position, false)
    }
}
