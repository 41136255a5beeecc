/*
 * Returns, in ascending order, the indices of PostAuthorEntity rows in items whose zoneName equals
 * openId; if none match, the list is empty.
 */
package com.vivo.space.forum.activity

import com.vivo.space.forum.normalentity.PostAuthorEntity

private fun ForumPostDetailListActivity.getAuthorEntityListByOpenId(
    openId: String
): ArrayList<Int> {
    val authorIndexList: ArrayList<Int> = ArrayList()
    items.forEachIndexed { index, data ->
        run {
            if (data is PostAuthorEntity && data.zoneName == openId) {
                authorIndexList.add(index)
            }
        }
    }
    return authorIndexList
}
