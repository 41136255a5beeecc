package com.vivo.space.forum.activity

/**
 * Row kinds of the picture lists. ForumExtend.addPictureToPnToIndex names the kind it inserts
 * into in its log.
 */
class CustomItemDecoration {

    enum class ItemDecorationType {
        /** The background choice grid of ForumPersonBgChosenActivity. */
        ITEM_CHOOSE_BG_TYPE,
    }
}
