package com.vivo.space.forum.share.helper

import com.vivo.space.forum.share.activity.AbsShareActivity.ShareUIBean

/**
 * The length check measures bean.title after trimming characters up to ' '. Bounds are inclusive,
 * so 10 and 1500 both pass.
 */
interface ShareContentValidator {
    /**
     * trimmed content must be between 10 and 1500 characters
     */
    fun isContentLengthValid(bean: ShareUIBean): Boolean =
        bean.title.trim { it <= ' ' }.length in 10..1500

    /** The rule as it stands, for implementations that delegate to it. */
    companion object DefaultContentValidator : ShareContentValidator
}
