/*
 * Property reference to the Boolean delFlag of ForumShareSuggestActivity.FeedBackShareUIBean,
 * which lets code pass its getter and setter around as a value. Both accessors cast the receiver,
 * and set also requires a Boolean value, so other types throw ClassCastException.
 */
package com.vivo.space.forum.share.activity

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ObserveViewStateDelFlag :
    MutablePropertyReference1Impl(ForumShareSuggestActivity.FeedBackShareUIBean::class.java, "delFlag", "getDelFlag()Z", 0) {
    public override operator fun get(`receiver`: Any?): Any? {
        return (`receiver` as ForumShareSuggestActivity.FeedBackShareUIBean).delFlag
    }

    public override operator fun set(`receiver`: Any?, value: Any?) {
        (`receiver` as ForumShareSuggestActivity.FeedBackShareUIBean).delFlag = (value as kotlin.Boolean)
    }
}
