/*
 * Property reference to VideoListState.autoChange that reads and writes it by casting an untyped
 * receiver; a non-Boolean value fails the cast in set.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.viewmodel.ForumVideoListViewModel
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoListAutoChangeProperty : MutablePropertyReference1Impl(
    ForumVideoListViewModel.VideoListState::class.java, "autoChange", "getAutoChange()Z", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ForumVideoListViewModel.VideoListState).autoChange
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ForumVideoListViewModel.VideoListState).autoChange = value as Boolean
    }
}
