/*
 * Turns a post-detail bean into a flat list of display items on the Default dispatcher. It picks a
 * chain of handlers by thread type, runs the chain over the bean and a fresh list, then drops a
 * duplicate goods entry. The handler lists kept in fields are single instances, so every chain
 * this view model builds reuses the same objects. The proposal and comment handlers are built new
 * on each call.
 */
package com.vivo.space.forum.viewmodel

import androidx.lifecycle.ViewModel
import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.handler.AntispamProgressHandler
import com.vivo.space.forum.handler.FeedbackDetailHandler
import com.vivo.space.forum.handler.HeadImageHandler
import com.vivo.space.forum.handler.ImageContentTitleHandler
import com.vivo.space.forum.handler.ImageGroupHandler
import com.vivo.space.forum.handler.ImageWrapperHandler
import com.vivo.space.forum.handler.NewForumDetailLongContentHandler
import com.vivo.space.forum.handler.PostAntispamHandler
import com.vivo.space.forum.handler.PostAuthorHandler
import com.vivo.space.forum.handler.PostCommentHandler
import com.vivo.space.forum.handler.PostDetailHandler
import com.vivo.space.forum.handler.PostDetailHandlerChain
import com.vivo.space.forum.handler.PostDetailTextHandler
import com.vivo.space.forum.handler.PostHeaderHandler
import com.vivo.space.forum.handler.PostInfoHandler
import com.vivo.space.forum.handler.PostProposalHandler
import com.vivo.space.forum.handler.RelatePostHandler
import com.vivo.space.forum.handler.SkuGoodsHandler
import com.vivo.space.forum.handler.VideoHandler
import com.vivo.space.forum.utils.PostThreadType
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class ParseDetailInfoViewModel : ViewModel() {

    /**
     * These instances are added by reference into every chain built for any supported thread type.
     */
    private val commonHandlers: List<RelatePostHandler> = listOf(
        RelatePostHandler()
    )

    private val longContentHandlers: List<PostDetailHandler> = listOf(
        NewForumDetailLongContentHandler()
    )

    private val contentHandlers: List<PostDetailHandler> = listOf(
        PostHeaderHandler(),
        PostInfoHandler(),
        SkuGoodsHandler()
    )

    private val extraHandlers: List<PostDetailHandler> = listOf(
        PostAntispamHandler(),
        ImageContentTitleHandler(),
        PostAuthorHandler()
    )


    /**
     * Unlike the field lists, this builds new handler instances on each call.
     */
    private fun createTailHandlers(): List<PostDetailHandler> {
        return listOf(
            PostProposalHandler(),
            PostCommentHandler()
        )
    }

    /**
     * Counts only goods DTOs whose goodsItemType matches; elements of any other type are ignored,
     * so an empty list gives 0.
     */
    private fun ArrayList<Any>.countGoodsItemsOfType(goodsType: Int): Int {
        return count { it is ForumPostDetailGoodsItemDto && it.goodsItemType == goodsType }
    }

    /**
     * The returned list holds whatever the chain put into it, minus at most one goods item of type
     * 2.
     */
    suspend fun parseDetailBean(
        recommendData: Boolean,
        data: ForumPostDetailServerBean.DataBean
    ): ArrayList<Any> = withContext(Dispatchers.Default) {
        val list = arrayListOf<Any>()
        // True only when the video list is non-null and has at least one entry; it makes the
        // builder choose VideoHandler over the image handlers.
        val hasVideo = data.getVideoDtos() != null && data.getVideoDtos().isNotEmpty()

        val threadType = data.getThreadType()
        // This throws IllegalStateException for UNSUPPORTED_TYPE and any other type, and
        // parseDetailBean passes it on to its caller.
        val chain = createHandlerChain(recommendData, hasVideo, PostThreadType.fromValue(threadType))
        // Set before dispatch, so the flag is already on the bean when the chain receives it.
        data.setIsRecommendData(recommendData)
        chain.dispatch(data, list)

        // With exactly one goods item of type 1 and one of type 2, the type 2 item is dropped
        if (list.countGoodsItemsOfType(1) == 1 && list.countGoodsItemsOfType(2) == 1) {
            // Because the count check found exactly one type-2 item, the first match is the only
            // one. For example, [goods type 1, text, goods type 2] gives index 2, and the list
            // shrinks to two items.
            var indexOfRecommendTag = -1
            for ((index, item) in list.withIndex()) {
                if (item is ForumPostDetailGoodsItemDto && item.goodsItemType == 2) {
                    indexOfRecommendTag = index
                    break
                }
            }
            // Stays -1 only if no match is found, which cannot happen after the count check; this
            // keeps removeAt from getting a negative index.
            if (indexOfRecommendTag >= 0) {
                list.removeAt(indexOfRecommendTag)
            }
        }
        list
    }

    /**
     * Handlers are added in the order they should run, and each branch's order differs.
     */
    fun createHandlerChain(
        recommendData: Boolean,
        hasVideo: Boolean,
        type: PostThreadType
    ): PostDetailHandlerChain {
        val postDetailChain = PostDetailHandlerChain()
        val handlerList = arrayListOf<PostDetailHandler>()
        when (type) {
            // The proposal and comment handlers are left out when recommendData is true.
            PostThreadType.SHAREMOMENT_SUGGEST -> {
                handlerList.apply {
                    add(PostAntispamHandler())
                    add(AntispamProgressHandler())
                    add(PostAuthorHandler())
                    add(PostDetailTextHandler())
                    if (hasVideo) {
                        add(VideoHandler())
                    } else {
                        add(ImageWrapperHandler())
                    }
                    add(FeedbackDetailHandler())
                    addAll(contentHandlers)
                    addAll(commonHandlers)
                    if (!recommendData) {
                        addAll(createTailHandlers())
                    }
                }
            }

            // This is the only branch that always adds the tail handlers. Here recommendData
            // instead goes to HeadImageHandler.
            PostThreadType.SHARE_MOMENT, PostThreadType.IMAGE_CONTENT -> {
                handlerList.apply {
                    add(HeadImageHandler(recommendData))
                    add(AntispamProgressHandler())
                    addAll(extraHandlers)
                    addAll(longContentHandlers)
                    addAll(contentHandlers)
                    addAll(commonHandlers)
                    addAll(createTailHandlers())
                }
            }

            // Video or image group comes before the text handler here, unlike in the other
            // branches.
            PostThreadType.SHAREMOMENT_QUESTIONS -> {
                handlerList.apply {
                    add(PostAntispamHandler())
                    add(PostAuthorHandler())
                    if (hasVideo) {
                        add(VideoHandler())
                    } else {
                        add(ImageGroupHandler())
                    }
                    add(PostDetailTextHandler())
                    addAll(contentHandlers)
                    addAll(commonHandlers)
                    if (!recommendData) {
                        addAll(createTailHandlers())
                    }
                }
            }

            // Same order as the suggest branch but without the progress and feedback handlers.
            PostThreadType.TYPE_ELSE -> {
                handlerList.apply {
                    add(PostAntispamHandler())
                    add(PostAuthorHandler())
                    add(PostDetailTextHandler())
                    if (hasVideo) {
                        add(VideoHandler())
                    } else {
                        add(ImageWrapperHandler())
                    }
                    addAll(contentHandlers)
                    addAll(commonHandlers)
                    if (!recommendData) {
                        addAll(createTailHandlers())
                    }
                }
            }

            PostThreadType.UNSUPPORTED_TYPE -> throw IllegalStateException("unsupport thread type")
            else -> throw IllegalStateException("unsupport thread type")
        }
        // The whole list is handed over at once, after the branch has finished building it.
        postDetailChain.addHandlers(handlerList)
        return postDetailChain
    }
}
