/*
 * Multi-mode counts as on only when tabVisible is exactly true; null or false count as off.
 */
package com.vivo.space.forum.secondary

import com.vivo.space.forum.utils.PostListPage

class TabVisibilityCheck(private val fragment: ForumSecondaryFragment): PostListPage.MultiModeChecker {
    override fun check(): Boolean {
        return fragment.viewModel.value.tabVisible.value == true
    }
}
