/*
 * Picks the user detail background address, loads it into a SpaceImageView, and returns the review
 * status that decided how it was shown.
 */
package com.vivo.space.forum.entity

import app.image3.NetImageLoader
import com.vivo.space.forum.ForumBaseActivity
import com.vivo.space.forum.R
import com.vivo.space.forum.utils.BlurTransformation
import com.vivo.space.lib.widget.torviria.SpaceImageView

// 用户详情背景图
fun loadBgToView(headBackground: PersonalTopBgBean?, baseActivity: ForumBaseActivity, imageView: SpaceImageView): Int {
    // Prefers webp, falls back to url, and yields an empty string when the bean is null or both
    // addresses are empty.
    val headbackgroundurl =
        headBackground?.run {
            if (webp.isNullOrEmpty()) {
                if (url.isNullOrEmpty()){
                    ""
                } else {
                    url.orEmpty()
                }
            } else {
                webp.orEmpty()
            }
        }.orEmpty()
    // Stays 1 when no bean is given, so a missing background is returned as not rejected.
    var status = 1
    headBackground?.let {
        status = it.antispamStatus
    }
    // Without an address, the bundled default background is shown whatever the status.
    if (headbackgroundurl.isEmpty()) {
        NetImageLoader.displayFull(
            baseActivity,
            null,
            R.drawable.space_forum_default_person_bg,
            imageView,
            0, 0, null, null, 0, 0, null, null, false,
            // every optional argument after the view takes its default
            16 or 32 or 256 or 2048 or 4096 or 8192 or 16384 or 65536 or 131072
        )
    } else if (status != 2) {//status分析：2：背景审核被拒绝 其他都按照默认正常处理
        NetImageLoader.displayInView(
            baseActivity,
            headbackgroundurl,
            imageView,
        )
    } else {
        // A rejected background (status 2) is still loaded, but blurred through
        // BlurTransformation.
        NetImageLoader.displayForum(
            baseActivity,
            headbackgroundurl,
            imageView,
            BlurTransformation()
        )
    }
    return status
}
