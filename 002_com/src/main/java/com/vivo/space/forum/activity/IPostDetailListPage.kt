/*
 * Defines the contract for a post-detail list screen: one interface that extends many callback
 * interfaces, so the page that implements it can be handed to every view binder as that binder's
 * listener. Its default registerItemTypes method wires a MultiTypeAdapter. Each item class maps to
 * a binder, and for image, list, image-group, comment and vote items a linker picks one of several
 * binders per item from that item's own data. The method has to run before the adapter binds items
 * of these classes. The optional reportLoadSuccess callback is passed into the card, header and
 * rich-text binders, and each implementer must supply hasMore.
 */
package com.vivo.space.forum.activity

import com.drakeet.multitype.MultiTypeAdapter
import com.vivo.space.common.bean.VoteDto
import com.vivo.space.forum.layout.VerticalInteractionBottomLayout
import com.vivo.space.forum.normalentity.ForumButtonItem
import com.vivo.space.forum.normalentity.ForumCardItem
import com.vivo.space.forum.normalentity.ForumDividerItem
import com.vivo.space.forum.normalentity.ForumImageGroupItem
import com.vivo.space.forum.normalentity.ForumImagesItem
import com.vivo.space.forum.normalentity.ForumLinkItem
import com.vivo.space.forum.normalentity.ForumRichTextItem
import com.vivo.space.forum.normalentity.ForumSpaceItem
import com.vivo.space.forum.normalentity.ForumTagItem
import com.vivo.space.forum.normalentity.ForumTextItem
import com.vivo.space.forum.normalentity.ForumTitleItem
import com.vivo.space.forum.normalentity.ForumVideoItem
import com.vivo.space.forum.viewholder.AbsCommentListViewDelegate
import com.vivo.space.forum.viewholder.ArrowListBinder
import com.vivo.space.forum.viewholder.BottomInteractionBinder
import com.vivo.space.forum.viewholder.CommentNoImageBinder
import com.vivo.space.forum.viewholder.CommentSquareImageBinder
import com.vivo.space.forum.viewholder.CommentTallImageBinder
import com.vivo.space.forum.viewholder.CommentViewHolder
import com.vivo.space.forum.viewholder.CommentWideImageBinder
import com.vivo.space.forum.viewholder.DecimalListBinder
import com.vivo.space.forum.viewholder.DefaultListBinder
import com.vivo.space.forum.viewholder.DoubleImageGroupBinder
import com.vivo.space.forum.viewholder.ForumAnswerBinder
import com.vivo.space.forum.viewholder.ForumAnswerItem
import com.vivo.space.forum.viewholder.ForumBlankBinder
import com.vivo.space.forum.viewholder.ForumBlankItem
import com.vivo.space.forum.viewholder.ForumButtonBinder
import com.vivo.space.forum.viewholder.ForumCardBinder
import com.vivo.space.forum.viewholder.ForumDividerBinder
import com.vivo.space.forum.viewholder.ForumEmptyBinder
import com.vivo.space.forum.viewholder.ForumEmptyItem
import com.vivo.space.forum.viewholder.ForumFooterBinder
import com.vivo.space.forum.viewholder.ForumFooterItem
import com.vivo.space.forum.viewholder.ForumHeaderBinder
import com.vivo.space.forum.viewholder.ForumHeaderItem
import com.vivo.space.forum.viewholder.ForumInteractionItem
import com.vivo.space.forum.viewholder.ForumLinkBinder
import com.vivo.space.forum.viewholder.ForumListItem
import com.vivo.space.forum.viewholder.ForumMoreBinder
import com.vivo.space.forum.viewholder.ForumMoreItem
import com.vivo.space.forum.viewholder.ForumPlaceholderBinder
import com.vivo.space.forum.viewholder.ForumPlaceholderItem
import com.vivo.space.forum.viewholder.ForumPostCallbacks
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsListItemDto
import com.vivo.space.forum.viewholder.ForumQuestionBinder
import com.vivo.space.forum.viewholder.ForumQuestionItem
import com.vivo.space.forum.viewholder.ForumRichTextBinder
import com.vivo.space.forum.viewholder.ForumSpaceBinder
import com.vivo.space.forum.viewholder.ForumTagBinder
import com.vivo.space.forum.viewholder.ForumTextBinder
import com.vivo.space.forum.viewholder.ForumTitleBinder
import com.vivo.space.forum.viewholder.ForumTopicBinder
import com.vivo.space.forum.viewholder.ForumTopicItem
import com.vivo.space.forum.viewholder.ForumUserBinder
import com.vivo.space.forum.viewholder.ForumUserItem
import com.vivo.space.forum.viewholder.ForumVideoBinder
import com.vivo.space.forum.viewholder.GoodsItemBinder
import com.vivo.space.forum.viewholder.GoodsListBinder
import com.vivo.space.forum.viewholder.InteractionBinder
import com.vivo.space.forum.viewholder.MultiImageGroupBinder
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemSeeMoreViewBinder
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemViewBinder
import com.vivo.space.forum.viewholder.PostHeaderBinder
import com.vivo.space.forum.viewholder.PostHeaderItem
import com.vivo.space.forum.viewholder.PostImageBinder
import com.vivo.space.forum.viewholder.PostLongImageBinder
import com.vivo.space.forum.viewholder.SingleImageGroupBinder
import com.vivo.space.forum.viewholder.SuggestBinder
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder
import com.vivo.space.common.bean.RelatePostSeeMoreItem
import com.vivo.space.forum.utils.ForumUtilsCallbacks
import com.vivo.space.lib.utils.LogUtils
import vote.ForumDetailListener
import vote.VoteListener
import vote.VoteMultiBinder
import vote.VoteSingleBinder

/**
 * Because the interface extends every listener type the binders below ask for, the same object can
 * be passed as this to each of them; an implementer must therefore handle every callback from all
 * these parents.
 */
interface IPostDetailListPage : PostDetailCallbacks, PostCommentCallbacks, PostShareCallbacks,
    AbsCommentListViewDelegate.CommentActions, InteractionBinder.InteractionActions, ForumPostCallbacks,
    PostStatusCallbacks, ForumDetailListener, VoteListener, PostReplyCallbacks,
    SuggestBinder.SuggestActions, PostDetailEvents, PostDetailRelatePostItemViewBinder.RelatePostActions,
    ForumUtilsCallbacks, GoodsListBinder.GoodsActions {

    /**
     * Registers each item class with its binder on the given adapter. reportLoadSuccess may be
     * null; every use goes through a safe call, so a null value simply means no load notice is
     * sent.
     */
    fun registerItemTypes(
        mAdapter: MultiTypeAdapter,
        reportLoadSuccess: (() -> Unit)?,
    ) {
        // The bottom-actions type from the layout package is itself the list item here, and its
        // binder reports back to this page.
        mAdapter.register(VerticalInteractionBottomLayout.BottomActions::class.java, BottomInteractionBinder(this))
        mAdapter.register(ForumPlaceholderItem::class.java, ForumPlaceholderBinder())
        mAdapter.register(PostHeaderItem::class.java, PostHeaderBinder(this))
        mAdapter.register(
            PostDetailRelatePostItemViewBinder.RelatePostItem::class.java,
            PostDetailRelatePostItemViewBinder(this)
        )
        mAdapter.register(RelatePostSeeMoreItem::class.java, PostDetailRelatePostItemSeeMoreViewBinder(this))
        mAdapter.register(ForumTextItem::class.java, ForumTextBinder())
        // One item class with two binders. For every ForumImagesItem the linker below returns one
        // binder class, chosen from the image's width and height.
        mAdapter.register<ForumImagesItem>(ForumImagesItem::class).to(
            PostImageBinder(this@IPostDetailListPage),
            PostLongImageBinder(this@IPostDetailListPage),
        ).withKotlinClassLinker { _, i -> // 根据imageDto实际的宽高来选择binder
            val imageDto = i.images
            // Items with no images at all go to PostLongImageBinder, as the last branch of this
            // check shows.
            if (imageDto != null) {
                LogUtils.log(
                    "IPostDetailListPage",
                    "postDetail Delegate width = ${imageDto.width} height = ${imageDto.height}"
                )
                // The ratio is height divided by width. If the division throws, the ratio falls
                // back to 0, which fails both ratio tests below, so the item then gets
                // PostImageBinder.
                val ratio = try {
                    i.images.height.toFloat() / imageDto.width
                } catch (e: Exception) {
                    0f
                }
                // Counts as tall only when both hold. For example, 1000x5000 gives a ratio of 5
                // with a height of 5000, so it is tall. A 400x2400 image has a ratio of 6 but a
                // height under 4500, so it is not.
                val isTallImage: Boolean = ratio >= 5 && imageDto.height >= 4500
                // Reads as (width > 550 and ratio > 3) or tall. A 600x2000 image gives a ratio of
                // 3.33 with a width over 550, so it goes long. A 400x2400 image fails both tests
                // and uses PostImageBinder.
                if (imageDto.width > 550 && ratio > 3 || isTallImage) {
                    PostLongImageBinder::class
                } else {
                    PostImageBinder::class
                }
            } else {
                PostLongImageBinder::class
            }
        }
        mAdapter.register(ForumVideoItem::class.java, ForumVideoBinder(this))
        // The list style comes from the item's type string. Only "decimal" and "arrow" get their
        // own binders; any other value falls to DefaultListBinder.
        mAdapter.register<ForumListItem>(ForumListItem::class).to(
            DecimalListBinder(),
            ArrowListBinder(),
            DefaultListBinder(),
        ).withKotlinClassLinker { _, i ->
            when (i.type) {
                "decimal" -> DecimalListBinder::class
                "arrow" -> ArrowListBinder::class
                else -> DefaultListBinder::class
            }
        }
        mAdapter.register(ForumDividerItem::class.java, ForumDividerBinder())
        mAdapter.register(ForumTitleItem::class.java, ForumTitleBinder())
        mAdapter.register(ForumSpaceItem::class.java, ForumSpaceBinder())
        mAdapter.register(ForumTagItem::class.java, ForumTagBinder())
        // The card binder gets a lambda that forwards to reportLoadSuccess, so the page can learn
        // when card content has loaded.
        mAdapter.register(
            ForumCardItem::class.java,
            ForumCardBinder(this) { reportLoadSuccess?.invoke() },
        )
        mAdapter.register(ForumEmptyItem::class.java, ForumEmptyBinder())
        mAdapter.register(ForumButtonItem::class.java, ForumButtonBinder(this))
        mAdapter.register(ForumLinkItem::class.java, ForumLinkBinder())
        // The header binder takes this page three times, once for each callback role it needs,
        // plus the same load-success hook.
        mAdapter.register(
            ForumHeaderItem::class.java,
            ForumHeaderBinder(this, this, this) {
                reportLoadSuccess?.invoke()
            },
        )
        // The binder is chosen by the image count: 1 gives single, 2 gives double, and anything
        // else, including an empty list, gives the multi-image group.
        mAdapter.register<ForumImageGroupItem>(ForumImageGroupItem::class).to(
            SingleImageGroupBinder(this),
            DoubleImageGroupBinder(this),
            MultiImageGroupBinder(this),
        ).withKotlinClassLinker { _, item ->
            when (item.imageList.size) {
                1 -> SingleImageGroupBinder::class
                2 -> DoubleImageGroupBinder::class
                else -> MultiImageGroupBinder::class
            }
        }
        mAdapter.register(ForumFooterItem::class.java, ForumFooterBinder())
        mAdapter.register(ForumAnswerItem::class.java, ForumAnswerBinder(this))
        mAdapter.register(ForumQuestionItem::class.java, ForumQuestionBinder())
        mAdapter.register(
            ForumPostDetailGoodsItemDto::class.java,
            GoodsItemBinder(this),
        )
        mAdapter.register(
            ForumPostDetailGoodsListItemDto::class.java,
            GoodsListBinder(this),
        )
        // Rich text is the third binder wired to reportLoadSuccess, after card and header.
        mAdapter.register(
            ForumRichTextItem::class.java,
            ForumRichTextBinder(
                this
            ) { reportLoadSuccess?.invoke() })
        mAdapter.register(ForumUserItem::class.java, ForumUserBinder(this))
        mAdapter.register(ForumSuggestAndQuestionViewHolder.SuggestItem::class.java, SuggestBinder(this))
        // Comment items share one class, and the binder depends on whether the comment has images
        // and on the shape of its first image.
        mAdapter.register<CommentViewHolder>(CommentViewHolder::class).to(
            CommentNoImageBinder(this),
            CommentWideImageBinder(this),
            CommentTallImageBinder(this),
            CommentSquareImageBinder(this),
        ).withKotlinClassLinker { _, item ->
            val imageDtos = item.comment.imageDtos
            // Only the first image's width-to-height ratio is checked. A null or empty image list
            // gives the no-image layout.
            when {
                imageDtos.isNullOrEmpty() -> CommentNoImageBinder::class
                // Ratios above 1 are wide, so a 1200x800 image (ratio 1.5) gets
                // CommentWideImageBinder.
                imageDtos[0].width / imageDtos[0].height.toFloat() > 1 -> CommentWideImageBinder::class
                // Ratios below 1 are tall, so an 800x1200 image gets CommentTallImageBinder. An
                // exact 1 falls through to the square binder.
                imageDtos[0].width / imageDtos[0].height.toFloat() < 1 -> CommentTallImageBinder::class
                else -> CommentSquareImageBinder::class
            }
        }
        mAdapter.register(ForumBlankItem::class.java, ForumBlankBinder())
        mAdapter.register(ForumMoreItem::class.java, ForumMoreBinder(this))
        mAdapter.register(ForumTopicItem::class.java, ForumTopicBinder())
        mAdapter.register(ForumInteractionItem::class.java, InteractionBinder(this))
        // Each vote binder receives this page in two listener roles. A type of exactly "2" selects
        // the multi-choice binder; any other value, null included, gives the single-choice one.
        mAdapter.register<VoteDto>(VoteDto::class).to(
            VoteSingleBinder(this, this),
            VoteMultiBinder(this, this),
        ).withKotlinClassLinker { _, item ->
            if (item.type == "2") VoteMultiBinder::class else VoteSingleBinder::class
        }
    }

    /**
     * This is the only member here without a default body, so every implementing page must say
     * whether more list data remains.
     */
    fun hasMore(): Boolean
}
