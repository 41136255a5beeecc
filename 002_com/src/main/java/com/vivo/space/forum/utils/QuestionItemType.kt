/*
 * Codes the item kinds of a question form as integers, with -1 marking unsupported items.
 */
package com.vivo.space.forum.utils

enum class QuestionItemType(val typeValue: Int) {
    UNSUPPORTED_TYPE(-1),
    QUESTION_FREQUENCY_TYPE(1),
    QUESTION_TYPE_TYPE(2),
    PRODUCT_NUMBER_TYPE(3),
    SYSTEM_NUMBER_TYPE(4),

    IMEI_TYPE(5),
    LOG_TYPE(6),
    CONTACT_INFORMATION_TYPE(7);

    companion object
}
