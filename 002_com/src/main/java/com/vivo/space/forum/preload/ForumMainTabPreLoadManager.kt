/*
 * Holds two separate entry points for the forum main tab: one starts a background fetch of tab
 * data on the default coroutine scope, and the other removes two layouts from the view injector's
 * cache.
 */
package com.vivo.space.forum.preload

import com.vivo.space.apm.module.CoroutineScopes
import com.vivo.space.apm.module.ViewContextInjector
import com.vivo.space.forum.R
import com.vivo.space.forum.repos.ForumMainTabRepository
import com.vivo.space.lib.utils.LogUtils
import kotlinx.coroutines.launch

object ForumMainTabPreLoadManager {

    @JvmStatic
    fun preLoadMainPage() {
        LogUtils.verbose("MainTabInfoPreLoad", "do preLoadMainPage")
        // preload main tab data
        CoroutineScopes.getDefaultScope().launch {
            ForumMainTabRepository.fetchTabData(true)
        }
    }

    fun clearMainTabPreloadView() {
        LogUtils.verbose("MainTabInfoPreLoad", "do clearMainTabPreloadView")
        ViewContextInjector.removeCachedView(R.layout.space_forum_new_main_page)
        ViewContextInjector.removeCachedView(R.layout.space_forum_fragment_double_column)

    }
}
