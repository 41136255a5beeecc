/*
 * Bottom sheet for choosing whether a post is visible or hidden. The constructor inflates the
 * layout, checks the button that matches isCurInvisible, and gives the visible and invisible rows
 * click listeners built with this dialog. selectPublic and selectPrivate flip both buttons and
 * pass the choice to onSelected. The callback runs on every call, even when the choice repeats the
 * current state.
 */
package com.vivo.space.forum.widget;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.vivo.space.forum.R;
import com.vivo.space.forum.activity.ForumClickListener2;
import com.vivo.space.forum.databinding.SpaceForumPostVisibleRangeDialogLayoutBinding;

import app.anim.SpaceBottomSheetDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.dimen.ResourceUtils;

/**
 * Post Visible Range Dialog, 帖子可见范围弹窗
 */
public final class PostVisibleRangeDialog extends SpaceBottomSheetDialog {
    /**
     * Receives true when the post is set to invisible and false when it is set to visible.
     */
    private final Function1<Boolean, Unit> onSelected;

    private SpaceForumPostVisibleRangeDialogLayoutBinding binding;

    @SuppressWarnings("unchecked")
    public PostVisibleRangeDialog(
            FragmentActivity ctx,
            boolean isCurInvisible,
            Function1<? super Boolean, Unit> onSelected
    ) {
        super(ctx);
        // The cast is unchecked, but any function that accepts a supertype of Boolean can take the
        // Boolean passed here.
        this.onSelected = (Function1<Boolean, Unit>) onSelected;

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        this.binding = SpaceForumPostVisibleRangeDialogLayoutBinding.inflate(LayoutInflater.from(getContext()));
        this.setContentView(binding.getRoot());
        this.setTitle(R.string.space_forum_post_visible_range);

        // Exactly one of the two buttons starts checked, matching the current state.
        this.binding.visibleBtn.setChecked(!isCurInvisible);
        this.binding.invisibleBtn.setChecked(isCurInvisible);

        this.binding.visibleBg.setupItemStyle();
        this.binding.visibleBg.setOnClickListener(new ForumClickListener2(this, 1));

        this.binding.invisibleBg.setupItemStyle();
        this.binding.invisibleBg.setOnClickListener(new LiveNoticeOrNavigationClickListener(this, 0));

        this.buildContent();
        // The divider gets the transparent colour, so it does not show.
        this.getDivider().setDividerColor(ResourceUtils.getColor2(com.vivo.space.lib.R.color.transparent));
    }

    public static void selectPrivate(PostVisibleRangeDialog o) {
        o.binding.visibleBtn.setChecked(false);
        o.binding.invisibleBtn.setChecked(true);
        // Both buttons are updated before the callback, so the dialog already reflects the choice
        // when the caller reacts.
        o.onSelected.invoke(Boolean.TRUE);
    }

    public static void selectPublic(PostVisibleRangeDialog o) {
        o.binding.visibleBtn.setChecked(true);
        o.binding.invisibleBtn.setChecked(false);
        o.onSelected.invoke(Boolean.FALSE);
    }
}
