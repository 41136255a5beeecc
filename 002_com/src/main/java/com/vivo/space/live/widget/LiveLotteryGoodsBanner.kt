/*
 * Lottery goods banner that reuses ForumCommonSimpleBanner unchanged; the two-argument constructor
 * passes a zero default style.
 */
package com.vivo.space.live.widget

import android.content.Context
import android.util.AttributeSet
import com.vivo.space.forum.widget.ForumCommonSimpleBanner

class LiveLotteryGoodsBanner: ForumCommonSimpleBanner {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
