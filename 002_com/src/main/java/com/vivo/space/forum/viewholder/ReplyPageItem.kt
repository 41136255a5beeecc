package com.vivo.space.forum.viewholder

/**
 * The comment header row of the post detail list; total is the post's comment count it shows.
 */
class ReplyPageItem(
    var total: Int = 0,
)
