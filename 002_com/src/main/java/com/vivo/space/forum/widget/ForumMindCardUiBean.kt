/*
 * Immutable UI holder for the MindCardDtoBean list taken from the thread-list server bean.
 */
package com.vivo.space.forum.widget

import com.vivo.space.forum.entity.ForumMainPageThreadListServerBean

data class ForumMindCardUiBean(val mindCardList: List<ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean>)
