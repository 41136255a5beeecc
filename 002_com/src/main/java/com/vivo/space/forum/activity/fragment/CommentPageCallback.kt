/*
 * One callback serves two fragments, and the type value picks which one. Type 0 merges a newly
 * loaded page of comments into a CommentListFragment at its pagination placeholder. Any other type
 * resets refreshing on a PersonalPostFragment. Each branch casts the fragment to the class it
 * expects, so a fragment paired with the wrong type throws a cast exception.
 */
package com.vivo.space.forum.activity.fragment

import androidx.fragment.app.Fragment
import app.util3.FileIoUtil
import com.vivo.space.forum.entity.ForumPostCommentsBean
import com.vivo.space.forum.utils.ForumExtend
import forum.delegate.CommentListMiddlePageBean
import forum.delegate.CommentUiDto

class CommentPageCallback(
    private val fragment: Fragment,
    private val type: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                // A null page means the request failed, so the callback only shows a toast and
                // changes no data.
                val newPages = p1 as ForumPostCommentsBean?
                if (newPages == null) {
                    FileIoUtil.showNetExceptionMessage { _, message -> ForumExtend.showToast(null, message) }
                } else {
                    fragment as CommentListFragment
                    val items = fragment.dataList
                    // 分页项的位置
                    val index = items.indexOfFirst { it is CommentListMiddlePageBean }
                    // With no placeholder in the list there is nowhere to merge the page, so the
                    // page is dropped.
                    if (index == -1) return Unit
                    // 分页项后的第一条内容
                    val firstIndex = index + 1
                    if (!ForumExtend.isValidIndex(firstIndex, items)) return Unit
                    val firstItem = fragment.dataList[firstIndex]
                    val firstCommendId =
                        (firstItem as? CommentUiDto)?.commentDto?.id ?: ""
                    val pageList = newPages.data?.list
                    // Keeps only the new comments that come before the first local comment, which
                    // drops the overlap. For example, page ids A, B, C with local first comment C
                    // become A, B.
                    newPages.data?.setList(
                        pageList?.takeWhile { it.id != firstCommendId }
                            ?.toCollection(ArrayList())
                    )
                    // 新页数据为空或已衔接到本地第一条评论时，移除分页项
                    val reachedFirst =
                        pageList.isNullOrEmpty() || pageList.any { it.id == firstCommendId }
                    // Removing the placeholder shifts every later row up by one, so those rows are
                    // also marked changed from index to the end of the list.
                    if (reachedFirst && ForumExtend.isValidIndex(index, fragment.dataList)) {
                        fragment.dataList.removeAt(index)
                        fragment.commentAdapter.notifyItemRemoved(index)
                        fragment.commentAdapter.notifyItemRangeChanged(
                            index, fragment.dataList.size - index
                        )
                    }
                    // The trimmed page is passed on with the placeholder's former index as the
                    // insert position.
                    newPages.data?.let { CommentListFragment.appendCommentPage(fragment, it, index) }
                }
            }

            else -> {
                p1 as Int?
                return (fragment as PersonalPostFragment).resetRefresh()
            }
        }
        return Unit
    }
}
