/*
 * Renders a post detail page early from data already on hand, then always requests the full detail
 * through getMixDetailList. A cached detail for the tid is used first; only when there is none is
 * a detail assembled from the list item. Checks on the list item's thread type, votes, video and
 * body, and on the page source, decide whether the early render is skipped. When it runs, UI state
 * is updated in order (data, load state, title bar style, page style), then the built items are
 * published to _contentState.
 */
package com.vivo.space.forum.detail.core

import com.vivo.space.forum.entity.ForumPostDetailServerBean
import com.vivo.space.forum.entity.ForumPostListBean
import com.vivo.space.forum.normalentity.PostAuthorEntity
import com.vivo.space.forum.utils.DetailPageSource
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.forum.utils.PostPreloadHelper
import com.vivo.space.forum.utils.PostThreadType
import forum.delegate.ForumDimenHolder
import com.vivo.space.lib.R

/**
 * 获取帖子详情数据（优先使用预加载缓存，缺失时使用帖子列表基础数据构建详情）。
 *
 * - 优先读取 [PostPreloadHelper.getPreloadCache] 缓存的预加载详情。
 * - 无缓存时，使用 [postListBean] 构建 [ForumPostDetailServerBean.DataBean]。
 * - 无可用数据或满足任一条件时，不使用预加载数据渲染，直接请求详情。
 */
internal suspend fun PostDetailViewModel.getPostDetailWithPreLoadCache(
    tid: String,
    postListBean: ForumPostListBean?,
    pageSource: Int,
    from: Int
) {
    // The cache takes priority, so the list bean's fields are read only when postCache has no
    // entry for this tid.
    var dataBean: ForumPostDetailServerBean.DataBean? = PostPreloadHelper.postCache[tid]
    if (dataBean == null) {
        dataBean = postListBean?.let { listBean ->
            ForumPostDetailServerBean.DataBean().apply {
                setTid(listBean.getTid())
                setAuthor(listBean.getAuthor())
                setComments(listBean.getComments())
                setTitle(listBean.getTitle())
                setPublish(listBean.getPublish())
                setViews(listBean.getViews())
                setLikes(listBean.getLikes())
                setHide(listBean.getHide())
                // Share-moment posts take their body from the summary, while other types use the
                // preload detail or an empty string, which later makes textPostCondition true for
                // image-content posts.
                setDetail(
                    if (listBean.getThreadType() == PostThreadType.SHARE_MOMENT.typeValue) {
                        listBean.getSummary()
                    } else {
                        listBean.getThreadPreLoadDto()?.detail ?: ""
                    }
                )
                setSummary(listBean.getSummary())
                setThreadType(listBean.getThreadType())
                setForumZoneBean(listBean.getForum())
                setImages(listBean.getImages())
                setImagesOne(listBean.getImageOnes())
                setImagesTwo(listBean.getImageTwos())
                setImageNum(listBean.getImageNum())
                setAntispamStatus(1)
                setVoteDtos(listBean.getVoteDtos())
                setVideoDtos(listBean.getVideoDtos())
                setContainsVideo(listBean.isContainsVideo())
                setSkuVos(listBean.getThreadPreLoadDto()?.skuVos)
                setAtUsers(listBean.getThreadPreLoadDto()?.atUsers)
                setHeadImageDto(listBean.getThreadPreLoadDto()?.headImageDtos)
                this.mContainAiContent = listBean.getContainAiContent()
                setAllowComment(listBean.getAllowComment())
                // The first head image is put ahead of the post's own images in all three lists;
                // if images is null only imagesOne and imagesTwo receive it.
                listBean.getThreadPreLoadDto()?.headImageDtos?.firstOrNull()?.let { headImageDtos ->
                    images?.add(0, headImageDtos)
                    imagesOne.add(0, headImageDtos)
                    imagesTwo.add(0, headImageDtos)
                }
            }
        }
    }

    // 计算是否跳过预加载渲染的各项条件
    val isMomentVideoCondition =
        postListBean != null && postListBean.getThreadType() == PostThreadType.SHARE_MOMENT.typeValue
                && postListBean.isContainsVideo()
    val hasVoteCondition = postListBean?.getVoteDtos()?.isNotEmpty() == true
    // A null postListBean also makes this true, since a null type differs from both values, so a
    // missing list bean always takes the full-detail path.
    val threadTypeCondition = postListBean?.getThreadType() != PostThreadType.IMAGE_CONTENT.typeValue
            && postListBean?.getThreadType() != PostThreadType.SHARE_MOMENT.typeValue
    // An image-content post renders early only if it has body text and, when the list reports a
    // head image, the built detail also has one.
    val textPostCondition =
        postListBean != null && postListBean.getThreadType() == PostThreadType.IMAGE_CONTENT.typeValue
                && (dataBean?.getDetail().isNullOrEmpty()
                || postListBean.isContainsHeadImage() && dataBean?.getHeadImageDto().isNullOrEmpty())
    // Early rendering is limited to these two sources; any other pageSource forces the full
    // request.
    val isFromMainFeeds = pageSource == DetailPageSource.PAGE_SOURCE_MAIN_FEEDS.value
            || pageSource == DetailPageSource.PAGE_SOURCE_PERSON_CENTER.value

    ForumExtend.printLog(
        "isMomentVideoCondition = $isMomentVideoCondition hasVoteCondition = $hasVoteCondition " +
                "threadTypeCondition = $threadTypeCondition textPostCondition = $textPostCondition",
        "PostDetailViewModel"
    )

    // 满足任一条件，或不是从首页信息流、个人中心进入时，不使用预加载数据渲染，直接请求详情
    val forceShowDetailContent = isMomentVideoCondition || hasVoteCondition || threadTypeCondition
            || textPostCondition || isFromMainFeeds.not()

    // Both paths end in getMixDetailList, so the full detail is always requested; the preload render only
    // fills the page before that.
    if (dataBean == null || forceShowDetailContent) {
        updateUiState { copy(isPreloadRendered = false) }
        ForumExtend.printLog("postListBean?.threadType == ${postListBean?.getThreadType()}", "PostDetailViewModel")
        ForumExtend.printLog("getPostDetailWithPreLoadCache preload false", "PostDetailViewModel")
        getMixDetailList(true, tid, from)
        return
    }

    updateUiState { copy(data = PostDetailData(dataBean)) }

    val contentList = ArrayList<Any>()

    // Load state becomes SUCCESS before the items are built, so the page leaves its loading state
    // using the preloaded content.
    updateUiState { copy(loadState = LoadState.SUCCESS) }
    contentList.addAll(buildListItems(dataBean))

    // A leading ForumDimenHolder from buildListItems selects title bar style 3; any other first
    // item, or an empty list, selects style 1 and flags the change.
    if (contentList.isNotEmpty() && contentList[0] is ForumDimenHolder) {
        updateUiState { copy(titleBarStyle = 3) }
    } else {
        updateUiState { copy(titleBarStyle = 1, titleBarStyleChanged = true) }
    }

    // 遍历筛选 作者信息元素
    val authorItem = contentList.firstOrNull { it is PostAuthorEntity } as? PostAuthorEntity

    if (authorItem != null) {
        // Image-content posts get page style 1 and all other types get style 2; for example, a
        // share-moment post reaching this point gets style 2.
        val pageStyle = if (dataBean?.getThreadType() == PostThreadType.IMAGE_CONTENT.typeValue) 1 else 2

        if (pageStyle == 2) {
            // In style 2 the list is dispatched while it still holds the author entity, before the
            // page style is published.
            dispatchListItems(contentList)
        }

        updateUiState { copy(pageStyleDto = PostDetailViewModel.PageStyleDto(authorItem, pageStyle)) }


        // The author entity moves out of the list into pageStyleDto and a 60dp spacer takes first
        // place; index is not negative because authorItem was found in this same list.
        if (pageStyle == 2) {
            // 找出 PostAuthorEntity 所在的位置并替换为 ForumDimenHolder
            val index = contentList.indexOfFirst { it is PostAuthorEntity }
            // 删除原来的
            contentList.removeAt(index)
            // 放在列表首位
            contentList.add(0, ForumDimenHolder(R.dimen.dp60))
        }
    }

    updateUiState { copy(isPreloadRendered = true) }

    // This is published after all the edits above, so it holds the list without the author entity
    // and with the spacer in style 2.
    _contentState.value = PostDetailViewModel.PostContent(isFirstPage = true, isPreLoadData = true, items = contentList)

    getMixDetailList(true, tid, from)
}
