/*
 * Maps integer picture state codes to named values.
 */
package com.vivo.space.forum.share.momentPic

enum class ImageType(val typeValue: Int) {
    ADD(1),
    PREVIEW(2),
    Failed(3),
    CHECKED(4),
    CHECKED_FAILED(5),
    UNSUPPORTED_TYPE(-1);

    companion object {

        /**
         * 通过typeValue获取对应的enum
         */

        fun fromTypeValue(type: Int): ImageType {
            // This is a linear scan. An unmatched code, such as MomentImageUIBean's default type
            // 0, gives UNSUPPORTED_TYPE and never null.
            values().forEach {
                if (it.typeValue == type) {
                    return it
                }
            }
            return UNSUPPORTED_TYPE
        }
    }
}
