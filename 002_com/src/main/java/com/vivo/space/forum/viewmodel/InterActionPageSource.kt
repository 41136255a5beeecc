package com.vivo.space.forum.viewmodel

/**
 * The page a like or collect was made on. It travels with the like and collect events, so that a
 * page can leave aside the events it posted itself; 0 stays for events with no page.
 */
enum class InterActionPageSource(val value: Int) {
    POST_LIST(1),
    POST_DETAIL(2),
    IMAGE_POST_DETAIL(3)
}
