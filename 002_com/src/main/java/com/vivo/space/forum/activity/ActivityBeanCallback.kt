package com.vivo.space.forum.activity

import com.vivo.space.forum.entity.ForumPostDetailServerBean

/** Told which offline activity's contact button was pressed on a post detail card. */
fun interface ActivityBeanCallback {
    fun invoke(bean: ForumPostDetailServerBean.DataBean.ActivityInfoBean)
}
