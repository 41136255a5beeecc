/*
 * A click on a rendered mention whose id is "-1" shows a hint toast; any other id opens the
 * personal page for the mention's label.
 */
package com.vivo.space.forum.at

import android.text.style.ClickableSpan
import android.view.View

import com.vivo.space.forum.R
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.ForumRouterHelper
import app.dimen.ResourceUtils
import app.detect.model.NamedDetectResult

class AtClickableSpan(val id: String?, val atSpan: NamedDetectResult) : ClickableSpan() {
    override fun onClick(view: View) {
        if ("-1" == id) {
            ForumExtend.showToast(
                null,
                ResourceUtils.getString2(R.string.space_forum_logout_user_go_to_person_hint)
            )
        } else {
            ForumRouterHelper.openPersonalPageDefault(atSpan.label)
        }
    }
}
