/*
 * Maps the integers stored in ImageModel.type to picture-slot states. fromTypeValue(3) gives
 * CHECKING, and any value not listed, such as 7, gives UNSUPPORTED_TYPE.
 */
package com.vivo.space.forum.share.addPic

enum class MediaType(val typeValue: Int) {
    ADD(1),
    PREVIEW(2),
    CHECKING(3),
    NO_PASS(4),
    ERR(5),
    UNSUPPORTED_TYPE(-1);

    companion object {
        fun fromTypeValue(value: Int): MediaType {
            return entries.firstOrNull { it.typeValue == value } ?: UNSUPPORTED_TYPE
        }
    }
}
