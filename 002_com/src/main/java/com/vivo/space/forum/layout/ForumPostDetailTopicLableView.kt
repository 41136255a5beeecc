package com.vivo.space.forum.layout

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.forum.utils.ForumCommonUtils

/**
 * The topic label of a post: the zone label's row of icon, one-line name and arrow, with the
 * topic icon in place of the zone icon.
 */
class ForumPostDetailTopicLableView(
    context: Context,
    attrs: AttributeSet?
) : ForumPostDetailCircleLableView(context, attrs) {

    init {
        icon.setImageDrawable(ForumCommonUtils.getIqooTopicLabelIcon(context))
    }
}
