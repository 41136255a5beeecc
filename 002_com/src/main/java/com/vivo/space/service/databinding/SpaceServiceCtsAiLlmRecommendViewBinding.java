/*
 * Checks that an already-inflated view tree contains every child view the AI recommendation layout
 * requires, and wraps its root. The static bind method looks each required id up under the given
 * root in a fixed order. It stops at the first absent id and throws a NullPointerException that
 * names it. When all are found it casts the root to SpaceRelativeLayout and returns a binding
 * holding only that root, so getRootLayout and getRoot both return that same object. There is no
 * inflate method here, so the caller must inflate the layout before calling bind.
 */
package com.vivo.space.service.databinding;

import com.vivo.space.service.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceLinearLayout;
import com.vivo.space.lib.widget.torviria.SpaceRecyclerView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;
import com.vivo.space.lib.widget.torviria.SpaceVDivider;
import com.vivo.space.service.widget.QuickViewLayout;

/**
 * Immutable once built: the single field is set by the private constructor, and only bind calls
 * that constructor.
 */
public final class SpaceServiceCtsAiLlmRecommendViewBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the passed view to this declared type, so a root of any
     * other class fails the cast.
     */
    @NonNull
    private final SpaceRelativeLayout rootView;

    /**
     * Private so that every instance comes from bind, and therefore from a tree that passed all of
     * its lookups.
     */
    private SpaceServiceCtsAiLlmRecommendViewBinding(@NonNull SpaceRelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static SpaceServiceCtsAiLlmRecommendViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it still holds the id that was not
        // found, and the error message reports that id.
        int id;
        // Labeled block: any break leaves it, skipping the return and reaching the throw below.
        // Example: if ai_llm_boundary_layout is found but ai_llm_boundary_line is not, the second
        // lookup breaks with id equal to R.id.ai_llm_boundary_line, and the exception names that
        // view.
        missingId: {
        id = R.id.ai_llm_boundary_layout;
        // findChildViewById searches the descendants of rootView and returns null when none of
        // them carries the id.
        SpaceLinearLayout aiLlmBoundaryLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmBoundaryLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_boundary_line;
        SpaceVDivider aiLlmBoundaryLine = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmBoundaryLine == null) {
            break missingId;
        }

        id = R.id.ai_llm_boundary_question_1;
        SpaceRelativeLayout aiLlmBoundaryQuestion1 = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmBoundaryQuestion1 == null) {
            break missingId;
        }

        id = R.id.ai_llm_boundary_question_1_tv;
        SpaceTextView aiLlmBoundaryQuestion1Tv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmBoundaryQuestion1Tv == null) {
            break missingId;
        }

        id = R.id.ai_llm_boundary_question_2;
        SpaceRelativeLayout aiLlmBoundaryQuestion2 = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmBoundaryQuestion2 == null) {
            break missingId;
        }

        id = R.id.ai_llm_boundary_question_2_tv;
        SpaceTextView aiLlmBoundaryQuestion2Tv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmBoundaryQuestion2Tv == null) {
            break missingId;
        }

        id = R.id.ai_llm_boundary_tv;
        SpaceTextView aiLlmBoundaryTv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmBoundaryTv == null) {
            break missingId;
        }

        id = R.id.ai_llm_commodity_by_now;
        SpaceVButton aiLlmCommodityByNow = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmCommodityByNow == null) {
            break missingId;
        }

        id = R.id.ai_llm_commodity_out_layout;
        SpaceLinearLayout aiLlmCommodityOutLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmCommodityOutLayout == null) {
            break missingId;
        }

        // Unlike its neighbours, this child is typed as the service module's QuickViewLayout, so
        // the view under this id must be of that class.
        id = R.id.ai_llm_commodity_simple_banner;
        QuickViewLayout aiLlmCommoditySimpleBanner = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmCommoditySimpleBanner == null) {
            break missingId;
        }

        id = R.id.ai_llm_exception_connect_people_layout;
        SpaceRelativeLayout aiLlmExceptionConnectPeopleLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmExceptionConnectPeopleLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_exception_connect_people_tv;
        SpaceTextView aiLlmExceptionConnectPeopleTv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmExceptionConnectPeopleTv == null) {
            break missingId;
        }

        id = R.id.ai_llm_exception_layout;
        SpaceLinearLayout aiLlmExceptionLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmExceptionLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_exception_tv;
        SpaceTextView aiLlmExceptionTv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmExceptionTv == null) {
            break missingId;
        }

        id = R.id.ai_llm_func_layout;
        SpaceRelativeLayout aiLlmFuncLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmFuncLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_func_title;
        SpaceTextView aiLlmFuncTitle = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmFuncTitle == null) {
            break missingId;
        }

        id = R.id.ai_llm_loading_iv;
        SpaceImageView aiLlmLoadingIv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmLoadingIv == null) {
            break missingId;
        }

        id = R.id.ai_llm_loading_layout;
        SpaceLinearLayout aiLlmLoadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmLoadingLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_loading_tv;
        SpaceTextView aiLlmLoadingTv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmLoadingTv == null) {
            break missingId;
        }

        id = R.id.ai_llm_more_layout;
        SpaceLinearLayout aiLlmMoreLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmMoreLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_more_post_title;
        SpaceTextView aiLlmMorePostTitle = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmMorePostTitle == null) {
            break missingId;
        }

        id = R.id.ai_llm_more_text;
        SpaceTextView aiLlmMoreText = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmMoreText == null) {
            break missingId;
        }

        id = R.id.ai_llm_post_line;
        SpaceVDivider aiLlmPostLine = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmPostLine == null) {
            break missingId;
        }

        id = R.id.ai_llm_post_more_root;
        SpaceRelativeLayout aiLlmPostMoreRoot = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmPostMoreRoot == null) {
            break missingId;
        }

        id = R.id.ai_llm_post_rv;
        SpaceRecyclerView aiLlmPostRv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmPostRv == null) {
            break missingId;
        }

        id = R.id.ai_llm_recommend_question_head_icon;
        SpaceImageView aiLlmRecommendQuestionHeadIcon = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmRecommendQuestionHeadIcon == null) {
            break missingId;
        }

        id = R.id.ai_llm_recommend_question_layout;
        SpaceLinearLayout aiLlmRecommendQuestionLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmRecommendQuestionLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_recommend_question_line;
        SpaceVDivider aiLlmRecommendQuestionLine = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmRecommendQuestionLine == null) {
            break missingId;
        }

        id = R.id.ai_llm_recommend_question_recyclerView;
        SpaceRecyclerView aiLlmRecommendQuestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmRecommendQuestionRecyclerView == null) {
            break missingId;
        }

        id = R.id.ai_llm_recommend_question_title;
        SpaceTextView aiLlmRecommendQuestionTitle = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmRecommendQuestionTitle == null) {
            break missingId;
        }

        // The root is cast only after the first thirty lookups pass. A missing child among those
        // is reported first, and a root of the wrong class surfaces as a ClassCastException only
        // when all thirty are present.
        SpaceRelativeLayout rootView2 = (SpaceRelativeLayout) rootView;

        // The remaining fourteen lookups still run against the rootView parameter rather than the
        // cast local; both refer to the same object.
        id = R.id.ai_llm_stream_out_layout;
        SpaceLinearLayout aiLlmStreamOutLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmStreamOutLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_text;
        SpaceTextView aiLlmText = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmText == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_divider;
        SpaceVDivider aiLlmTipsDivider = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsDivider == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_btn;
        SpaceRelativeLayout aiLlmTipsHelperBtn = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperBtn == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_btn_text;
        SpaceTextView aiLlmTipsHelperBtnText = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperBtnText == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_desc;
        SpaceTextView aiLlmTipsHelperDesc = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperDesc == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_divider;
        SpaceVDivider aiLlmTipsHelperDivider = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperDivider == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_icon;
        SpaceImageView aiLlmTipsHelperIcon = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperIcon == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_image;
        SpaceImageView aiLlmTipsHelperImage = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperImage == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_layout;
        SpaceLinearLayout aiLlmTipsHelperLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_name;
        SpaceTextView aiLlmTipsHelperName = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperName == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_helper_title;
        SpaceTextView aiLlmTipsHelperTitle = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsHelperTitle == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_layout;
        SpaceLinearLayout aiLlmTipsLayout = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsLayout == null) {
            break missingId;
        }

        id = R.id.ai_llm_tips_tv;
        SpaceTextView aiLlmTipsTv = ViewBindings.findChildViewById(rootView, id);
        if (aiLlmTipsTv == null) {
            break missingId;
        }

        // Reached only when every lookup returned non-null; the new binding receives the cast root
        // and nothing else.
        return new SpaceServiceCtsAiLlmRecommendViewBinding(rootView2);
        }
        // getResourceName yields the "package:id/entry" form, for example
        // "com.vivo.space.service:id/ai_llm_text". The id was taken from R.id, so it resolves in
        // this package's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception means bind either returns a complete binding or throws, so
        // callers never receive a partially bound result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public SpaceRelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
