/*
 * Declares the set of callbacks a post detail screen must provide, and registers every item type
 * of its list with a MultiTypeAdapter, wiring each view delegate back to the object that
 * implements them. bindAdapterItems takes that implementer, a flag z that it forwards to most
 * delegates, the adapter, a reply listener used only for comment reply items, and an optional
 * Function0 that it wraps differently for the header, banner and share delegates. Item classes
 * that have several layouts are registered one-to-many, and a linker picks the delegate for each
 * item. Registration must finish before the adapter binds items, or an item of an unregistered
 * class has no delegate.
 */
package com.vivo.space.forum.activity;

import com.drakeet.multitype.MultiTypeAdapter;
import com.vivo.space.common.bean.MoreRelateContentDto;
import com.vivo.space.common.bean.VoteDto;
import com.vivo.space.forum.normalentity.AppealEntity;
import com.vivo.space.forum.normalentity.AtUsersEntity;
import com.vivo.space.forum.normalentity.ForumEmptyEntity;
import com.vivo.space.forum.normalentity.ForumPostImageListEntity;
import com.vivo.space.forum.normalentity.ForumPostImagesEntity;
import com.vivo.space.forum.normalentity.ForumPostShowImageEntity;
import com.vivo.space.forum.normalentity.ForumPostSpannableEntity;
import com.vivo.space.forum.normalentity.ForumPostStyledTextEntity;
import com.vivo.space.forum.normalentity.ForumPostTwoImagesEntity;
import com.vivo.space.forum.normalentity.ForumVideoEntity;
import com.vivo.space.forum.normalentity.OpenIdListEntity;
import com.vivo.space.forum.normalentity.PostAuthorEntity;
import com.vivo.space.forum.utils.UrlFilter;
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsItemDto;
import com.vivo.space.forum.viewholder.ForumPostDetailGoodsListItemDto;
import com.vivo.space.forum.viewholder.PostDetailFeedBackViewDelegate;
import com.vivo.space.forum.viewholder.PostDetailBannerImageViewDelegate;
import com.vivo.space.forum.viewholder.PostDetailCommentAdoptTipsDelegate;
import com.vivo.space.forum.viewholder.PostDetailGoodsListDelegate;
import com.vivo.space.forum.viewholder.PostDetailNineImageDelegate;
import com.vivo.space.forum.viewholder.PostDetailOlUlDelegate;
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemSeeMoreViewBinder;
import com.vivo.space.forum.viewholder.PostDetailRelatePostItemViewBinder;
import com.vivo.space.forum.widget.ForumSuggestAndQuestionViewHolder;

import forum.delegate.BannerDto;
import forum.delegate.BlockquoteDelegate;
import forum.delegate.CheckStatusDelegate;
import forum.delegate.CommentHeaderDelegate;
import forum.delegate.CommentReplyEntity;
import forum.delegate.CommentUiDto;
import forum.delegate.CommentViewDelegate;
import forum.delegate.CompactDelegate;
import forum.delegate.DividerDelegate;
import forum.delegate.EmptyAnswerDelegate;
import forum.delegate.ForumDimenHolder;
import forum.delegate.ForumGoodsItemDelegate;
import forum.delegate.ForumGoodsSelectListener;
import forum.delegate.ForumImageListDelegate;
import forum.delegate.ForumPostDetailArticleLabelDto;
import forum.delegate.ForumPostDetailCommentNumDto;
import forum.delegate.ForumPostDetailDateAndViewsDto;
import forum.delegate.ForumPostVideoItem;
import forum.delegate.HeadImageItem;
import forum.delegate.HiddenItemDelegate;
import forum.delegate.ImageCardDelegate;
import forum.delegate.IntroductionDelegate;
import forum.delegate.LandscapeCoverDelegate;
import forum.delegate.LeadItem;
import forum.delegate.LongImageDelegate;
import forum.delegate.NormalImageDelegate;
import forum.delegate.PortraitCoverDelegate;
import forum.delegate.PostDetailHeaderDelegate;
import forum.delegate.PostDetailImageDelegate;
import delegate.PostDetailItemHelper;
import forum.delegate.PostDetailLabelDelegate;
import forum.delegate.PostDetailShareContentDelegate;
import forum.delegate.PostDetailTitleDelegate;
import forum.delegate.PostSummaryDelegate;
import forum.delegate.ProgressStatusHolder;
import forum.delegate.QuestionStatusDelegate;
import forum.delegate.RectImageDelegate;
import forum.delegate.ReplaceItemDelegate;
import forum.delegate.RichTextDelegate;
import forum.delegate.SquareGridDelegate;
import forum.delegate.SquareItemDelegate;
import forum.delegate.StatusFlags;
import forum.delegate.SuggestQuestionDelegate;
import forum.delegate.TitleArrowDelegate;
import forum.delegate.TitleBarDelegate;
import forum.delegate.TitleDecimalDelegate;
import forum.delegate.TitleStyleItem;
import forum.delegate.VideoItemDelegate2;
import forum.delegate.VideoPostDelegate;
import forum.delegate.WideItemDelegate;
import forum.vote.MultiVoteDelegate;
import forum.vote.SingleVoteDelegate;
import forum.vote.VoteActionListener;
import forum.vote.VoteSelectListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Merges every listener interface that the registered delegates need, so one implementing object
 * can be handed to all of them.
 */
public interface ForumPostDetailAdapterBinding extends ForumItemActionListener, CommentViewDelegate.CommentActions, ForumDataCallback, PostDetailItemHelper.ItemListener, QuestionStatusDelegate.QuestionStatusCallback, ForumGoodsSelectListener, VoteSelectListener, VoteActionListener, ForumStringResultCallback, SuggestQuestionDelegate.LikeCallback, PostInfo, PostDetailRelatePostItemViewBinder.PostDetailInfo, UrlFilter, PostDetailCommentAdoptTipsDelegate.AdoptTipsListener, PostDetailGoodsListDelegate.GoodsClickListener {

    /**
     * Static holder for the registration routine; callers pass the implementer explicitly as the
     * first argument.
     */
    public static final class DefaultImpls {
        public static void bindAdapterItems(ForumPostDetailAdapterBinding forumPostDetailAdapterBinding, boolean z, MultiTypeAdapter multiTypeAdapter, forum.delegate.CommentReplyViewDelegate.CommentReplyListener forumPostDetailListActivity$initRecyclerView$4, Function0 function0) {
            // Comment reply items get one of four layouts; the linker set below returns, for each
            // item, which of these delegates draws it.
            com.drakeet.multitype.OneToManyFlow h = multiTypeAdapter.register(Reflection.getOrCreateKotlinClass(CommentReplyEntity.class));
            // The array order does not make the choice; the linker returns a delegate class, which
            // has to be one of the classes listed here.
            com.drakeet.multitype.OneToManyEndpoint hEnd = h.to(new com.drakeet.multitype.ItemViewDelegate[]{new HiddenItemDelegate(forumPostDetailListActivity$initRecyclerView$4, z), new LandscapeCoverDelegate(forumPostDetailListActivity$initRecyclerView$4, z), new PortraitCoverDelegate(forumPostDetailListActivity$initRecyclerView$4, z), new SquareGridDelegate(forumPostDetailListActivity$initRecyclerView$4, z)});
            hEnd.withKotlinClassLinker(new ForumImageAspectClassSelector());
            // ReplaceItemDelegate, PostDetailImageDelegate and EmptyAnswerDelegate are built with
            // no arguments, so they get neither the flag z nor a callback.
            multiTypeAdapter.register(ForumDimenHolder.class, new ReplaceItemDelegate());
            // The two video item classes get separate delegates: ForumPostVideoItem with the flag,
            // and ForumVideoEntity without it.
            multiTypeAdapter.register(ForumPostVideoItem.class, new VideoPostDelegate(forumPostDetailAdapterBinding, z));
            // These delegates are declared over Any, so their item classes go in raw.
            multiTypeAdapter.register((Class) PostDetailCommentAdoptTipsDelegate.AdoptTipsBean.class, new PostDetailCommentAdoptTipsDelegate(forumPostDetailAdapterBinding, z));
            // Related-post rows and their see-more row are separate item classes; the see-more
            // delegate gets the implementer but not z.
            multiTypeAdapter.register(PostDetailRelatePostItemViewBinder.RelatePostItem.class, new PostDetailRelatePostItemViewBinder(forumPostDetailAdapterBinding, z));
            multiTypeAdapter.register(MoreRelateContentDto.class, new PostDetailRelatePostItemSeeMoreViewBinder(forumPostDetailAdapterBinding));
            multiTypeAdapter.register((Class) OpenIdListEntity.class, new PostDetailFeedBackViewDelegate(z));
            // Post images are split between two delegates; PostDetailClassSelector is built with
            // the implementer, while each of the other linkers here takes no arguments.
            com.drakeet.multitype.OneToManyFlow h2 = multiTypeAdapter.register(Reflection.getOrCreateKotlinClass(ForumPostShowImageEntity.class));
            com.drakeet.multitype.OneToManyEndpoint h2End = h2.to(new com.drakeet.multitype.ItemViewDelegate[]{new NormalImageDelegate(forumPostDetailAdapterBinding), new LongImageDelegate(forumPostDetailAdapterBinding)});
            h2End.withKotlinClassLinker(new PostDetailClassSelector(forumPostDetailAdapterBinding));
            multiTypeAdapter.register(ForumVideoEntity.class, new VideoItemDelegate2(forumPostDetailAdapterBinding));
            // Title items come in three styles, and each style's delegate takes only z.
            com.drakeet.multitype.OneToManyFlow h3 = multiTypeAdapter.register(Reflection.getOrCreateKotlinClass(TitleStyleItem.class));
            com.drakeet.multitype.OneToManyEndpoint h3End = h3.to(new com.drakeet.multitype.ItemViewDelegate[]{new TitleDecimalDelegate(z), new TitleArrowDelegate(z), new TitleBarDelegate(z)});
            h3End.withKotlinClassLinker(new ChartTypeClassSelector());
            // Each of these single-layout item classes maps to one delegate that needs only z.
            multiTypeAdapter.register(ForumPostImageListEntity.class, new BlockquoteDelegate(z));
            multiTypeAdapter.register(ForumEmptyEntity.class, new DividerDelegate(z));
            multiTypeAdapter.register(AppealEntity.class, new CheckStatusDelegate(z));
            multiTypeAdapter.register(ForumPostSpannableEntity.class, new PostDetailTitleDelegate(z));
            // The header delegate takes the implementer in two parameter slots, and function0
            // wrapped in an OptionalCallbackInvoker.
            multiTypeAdapter.register(PostAuthorEntity.class, new PostDetailHeaderDelegate(forumPostDetailAdapterBinding, forumPostDetailAdapterBinding, z, new OptionalCallbackInvoker(function0)));
            multiTypeAdapter.register(LeadItem.class, new IntroductionDelegate(z));
            multiTypeAdapter.register(ForumPostStyledTextEntity.class, new RichTextDelegate(forumPostDetailAdapterBinding, z));
            multiTypeAdapter.register(ForumPostImagesEntity.class, new PostDetailOlUlDelegate(z));
            // The banner delegate takes the implementer in three slots, and function0 in an
            // OptionalCallbackRunner, a different wrapper from the header's.
            multiTypeAdapter.register((Class) BannerDto.class, new PostDetailBannerImageViewDelegate(forumPostDetailAdapterBinding, forumPostDetailAdapterBinding, forumPostDetailAdapterBinding, new OptionalCallbackRunner(function0)));
            // Multi-image items choose among a card, a list and a nine-image layout through
            // ForumItemClassFunction.
            com.drakeet.multitype.OneToManyFlow h4 = multiTypeAdapter.register(Reflection.getOrCreateKotlinClass(ForumPostTwoImagesEntity.class));
            com.drakeet.multitype.OneToManyEndpoint h4End = h4.to(new com.drakeet.multitype.ItemViewDelegate[]{new ImageCardDelegate(forumPostDetailAdapterBinding, z), new ForumImageListDelegate(forumPostDetailAdapterBinding, z), new PostDetailNineImageDelegate(forumPostDetailAdapterBinding, z)});
            h4End.withKotlinClassLinker(new ForumItemClassFunction());
            multiTypeAdapter.register(HeadImageItem.class, new PostDetailImageDelegate());
            multiTypeAdapter.register(ForumPostDetailArticleLabelDto.class, new PostDetailLabelDelegate(forumPostDetailAdapterBinding, z));
            multiTypeAdapter.register(ForumPostDetailDateAndViewsDto.class, new PostSummaryDelegate(z));
            multiTypeAdapter.register(ForumPostDetailGoodsItemDto.class, new ForumGoodsItemDelegate(forumPostDetailAdapterBinding, z));
            multiTypeAdapter.register(ForumPostDetailGoodsListItemDto.class, new PostDetailGoodsListDelegate(forumPostDetailAdapterBinding, z));
            // The share-content delegate gets function0 through a LazyResultFunction, the third
            // wrapper used for the same function.
            multiTypeAdapter.register((Class) AtUsersEntity.class, new PostDetailShareContentDelegate(forumPostDetailAdapterBinding, z, new LazyResultFunction(function0, 0)));
            // CommentHeaderDelegate is the type that ForumDetailClickListener casts its target to
            // for ids other than 0 and 1.
            multiTypeAdapter.register(ForumPostDetailCommentNumDto.class, new CommentHeaderDelegate(forumPostDetailAdapterBinding, z));
            multiTypeAdapter.register(ForumSuggestAndQuestionViewHolder.CommentItem.class, new SuggestQuestionDelegate(forumPostDetailAdapterBinding, z));
            // Comments are split across four layouts, and ImageAspectClassResolver returns the
            // delegate class for each item.
            com.drakeet.multitype.OneToManyFlow h5 = multiTypeAdapter.register(Reflection.getOrCreateKotlinClass(CommentUiDto.class));
            com.drakeet.multitype.OneToManyEndpoint h5End = h5.to(new com.drakeet.multitype.ItemViewDelegate[]{new CompactDelegate(forumPostDetailAdapterBinding, z), new WideItemDelegate(forumPostDetailAdapterBinding, z), new RectImageDelegate(forumPostDetailAdapterBinding, z), new SquareItemDelegate(forumPostDetailAdapterBinding, z)});
            h5End.withKotlinClassLinker(new ImageAspectClassResolver());
            // EmptyAnswerDelegate takes no arguments, while QuestionStatusDelegate gets the
            // implementer and z.
            multiTypeAdapter.register(StatusFlags.class, new EmptyAnswerDelegate());
            multiTypeAdapter.register(ProgressStatusHolder.class, new QuestionStatusDelegate(forumPostDetailAdapterBinding, z));
            // Votes use a single-choice or a multi-choice delegate, each built with z first and
            // the implementer in two more slots; VoteTypeClassSelector picks one for each vote
            // item.
            com.drakeet.multitype.OneToManyFlow h6 = multiTypeAdapter.register(Reflection.getOrCreateKotlinClass(VoteDto.class));
            com.drakeet.multitype.OneToManyEndpoint h6End = h6.to(new com.drakeet.multitype.ItemViewDelegate[]{new SingleVoteDelegate(z, forumPostDetailAdapterBinding, forumPostDetailAdapterBinding), new MultiVoteDelegate(z, forumPostDetailAdapterBinding, forumPostDetailAdapterBinding)});
            h6End.withKotlinClassLinker(new VoteTypeClassSelector());
        }
    }

    /**
     * Implementers report whether the adopt-tips row should show, and the delegates handed this
     * object can query it.
     */
    boolean isAdoptTipsVisible();

    /**
     * Likewise reports whether related posts should show.
     */
    boolean isRelatePostVisible();
}
