/*
 * Property reference to VideoListState.data that gets and sets the list by casting an untyped
 * receiver; because of erasure, set checks only that the value is a List.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.entity.VideoInfoBean
import com.vivo.space.forum.viewmodel.ForumVideoListViewModel
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object VideoListDataProperty : MutablePropertyReference1Impl(
    ForumVideoListViewModel.VideoListState::class.java, "data", "getData()Ljava/util/List;", 0
) {
    override fun get(receiver: Any?): Any? = (receiver as ForumVideoListViewModel.VideoListState).data
    override fun set(receiver: Any?, value: Any?) {
        (receiver as ForumVideoListViewModel.VideoListState).data = value as List<VideoInfoBean>
    }
}
