/*
 * Binds the goods comment item layout. inflate inflates it without attaching it and looks up
 * eighteen children by id in a fixed order. It returns a binding that holds the root and fourteen
 * of those children as final fields. If any lookup returns null, it stops there and throws a
 * NullPointerException naming the missing id, so a binding exists only when every required child
 * is present.
 */
package com.vivo.space.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;
import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.lib.widget.torviria.SpaceView;
import com.vivo.space.shop.R;
import com.vivo.space.shop.comment.view.ChildRecyclerview;
import com.vivo.space.shop.comment.view.CommentItemView;
import com.vivo.space.shop.comment.view.CommentQaGuideView;

public final class VivoshopCommentGoodsItemViewBinding implements ViewBinding {
    /**
     * Typed as CommentItemView rather than View, so getItemView can return it without a cast.
     */
    @NonNull
    private final CommentItemView rootView;

    @NonNull
    public final SpaceRelativeLayout commentGoodsBottomLayout;

    @NonNull
    public final Space commentGoodsDivide;

    @NonNull
    public final RecyclerView commentGoodsPicAdd;

    @NonNull
    public final RelativeLayout commentGoodsRewardLayout;

    /**
     * A ChildRecyclerview from the comment view package, not the plain RecyclerView used for
     * commentGoodsPicAdd and quickRecycler.
     */
    @NonNull
    public final ChildRecyclerview commentRecycler;

    @NonNull
    public final SpaceTextView downCountdownTextId;

    @NonNull
    public final LinearLayout editLayout;

    @NonNull
    public final LinearLayout gradeContainer;

    /**
     * Typed as plain View, so any view class placed under hot_layout satisfies the lookup.
     */
    @NonNull
    public final View hotLayout;

    @NonNull
    public final RelativeLayout labelLayout;

    @NonNull
    public final SpaceImageView phoneIcon;

    @NonNull
    public final SpaceTextView phoneMessage;

    @NonNull
    public final CommentQaGuideView qaGuideView;

    @NonNull
    public final RecyclerView quickRecycler;

    /**
     * Private, so inflate is the only way to build one, and it only stores the views it is given.
     * Several parameters share a type (two each of RelativeLayout, SpaceTextView, LinearLayout and
     * RecyclerView), so the argument order in inflate must match this list exactly.
     */
    private VivoshopCommentGoodsItemViewBinding(@NonNull CommentItemView rootView,
            @NonNull SpaceRelativeLayout commentGoodsBottomLayout, @NonNull Space commentGoodsDivide,
            @NonNull RecyclerView commentGoodsPicAdd,
            @NonNull RelativeLayout commentGoodsRewardLayout, @NonNull ChildRecyclerview commentRecycler,
            @NonNull SpaceTextView downCountdownTextId, @NonNull LinearLayout editLayout,
            @NonNull LinearLayout gradeContainer, @NonNull View hotLayout,
            @NonNull RelativeLayout labelLayout, @NonNull SpaceImageView phoneIcon,
            @NonNull SpaceTextView phoneMessage, @NonNull CommentQaGuideView qaGuideView,
            @NonNull RecyclerView quickRecycler) {
        this.rootView = rootView;
        this.commentGoodsBottomLayout = commentGoodsBottomLayout;
        this.commentGoodsDivide = commentGoodsDivide;
        this.commentGoodsPicAdd = commentGoodsPicAdd;
        this.commentGoodsRewardLayout = commentGoodsRewardLayout;
        this.commentRecycler = commentRecycler;
        this.downCountdownTextId = downCountdownTextId;
        this.editLayout = editLayout;
        this.gradeContainer = gradeContainer;
        this.hotLayout = hotLayout;
        this.labelLayout = labelLayout;
        this.phoneIcon = phoneIcon;
        this.phoneMessage = phoneMessage;
        this.qaGuideView = qaGuideView;
        this.quickRecycler = quickRecycler;
    }

    /**
     * Returns the inflated top view, the same view every field was looked up under.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot, typed as CommentItemView for callers that need that
     * type.
     */
    @NonNull
    public final CommentItemView getItemView() {
        return rootView;
    }

    /**
     * parent supplies layout params during inflation but the view is not attached to it; null is
     * accepted.
     */
    @NonNull
    public static VivoshopCommentGoodsItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so root is the layout's own top view and the caller must add it
        // to a container itself.
        View root = inflater.inflate(R.layout.vivoshop_comment_goods_item_view, parent, false);
        // Holds the id of the lookup in progress; after a break it is the id that came back null,
        // and the error message names it.
        int id;
        // Each lookup breaks out of this labeled block on null, which skips the return and falls
        // through to the throw. For example, if edit_layout is absent, the eight lookups before it
        // succeed, id is left at R.id.edit_layout, and the message names that resource.
        missingId: {
            id = R.id.comment_goods_bottom_layout;
            SpaceRelativeLayout commentGoodsBottomLayout = ViewBindings.findChildViewById(root, id);
            if (commentGoodsBottomLayout == null) {
                break missingId;
            }

            id = R.id.comment_goods_divide;
            Space commentGoodsDivide = ViewBindings.findChildViewById(root, id);
            if (commentGoodsDivide == null) {
                break missingId;
            }

            id = R.id.comment_goods_pic_add;
            RecyclerView commentGoodsPicAdd = ViewBindings.findChildViewById(root, id);
            if (commentGoodsPicAdd == null) {
                break missingId;
            }

            id = R.id.comment_goods_reward_layout;
            RelativeLayout commentGoodsRewardLayout = ViewBindings.findChildViewById(root, id);
            if (commentGoodsRewardLayout == null) {
                break missingId;
            }

            id = R.id.comment_recycler;
            ChildRecyclerview commentRecycler = ViewBindings.findChildViewById(root, id);
            if (commentRecycler == null) {
                break missingId;
            }

            id = R.id.down_countdown_text_id;
            SpaceTextView downCountdownTextId = ViewBindings.findChildViewById(root, id);
            if (downCountdownTextId == null) {
                break missingId;
            }

            // down_icon_id, down_text_id, goods_layout and shadow must also exist or inflate
            // throws, though the binding keeps no field for any of them.
            id = R.id.down_icon_id;
            SpaceImageView downIconId = ViewBindings.findChildViewById(root, id);
            if (downIconId == null) {
                break missingId;
            }

            id = R.id.down_text_id;
            SpaceTextView downTextId = ViewBindings.findChildViewById(root, id);
            if (downTextId == null) {
                break missingId;
            }

            id = R.id.edit_layout;
            LinearLayout editLayout = ViewBindings.findChildViewById(root, id);
            if (editLayout == null) {
                break missingId;
            }

            id = R.id.goods_layout;
            LinearLayout goodsLayout = ViewBindings.findChildViewById(root, id);
            if (goodsLayout == null) {
                break missingId;
            }

            id = R.id.grade_container;
            LinearLayout gradeContainer = ViewBindings.findChildViewById(root, id);
            if (gradeContainer == null) {
                break missingId;
            }

            id = R.id.hot_layout;
            View hotLayout = ViewBindings.findChildViewById(root, id);
            if (hotLayout == null) {
                break missingId;
            }

            id = R.id.label_layout;
            RelativeLayout labelLayout = ViewBindings.findChildViewById(root, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.phone_icon;
            SpaceImageView phoneIcon = ViewBindings.findChildViewById(root, id);
            if (phoneIcon == null) {
                break missingId;
            }

            id = R.id.phone_message;
            SpaceTextView phoneMessage = ViewBindings.findChildViewById(root, id);
            if (phoneMessage == null) {
                break missingId;
            }

            id = R.id.qa_guide_view;
            CommentQaGuideView qaGuideView = ViewBindings.findChildViewById(root, id);
            if (qaGuideView == null) {
                break missingId;
            }

            id = R.id.quick_recycler;
            RecyclerView quickRecycler = ViewBindings.findChildViewById(root, id);
            if (quickRecycler == null) {
                break missingId;
            }

            id = R.id.shadow;
            SpaceView shadow = ViewBindings.findChildViewById(root, id);
            if (shadow == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's top view is not a
            // CommentItemView.
            return new VivoshopCommentGoodsItemViewBinding((CommentItemView) root, commentGoodsBottomLayout, commentGoodsDivide, commentGoodsPicAdd, commentGoodsRewardLayout, commentRecycler, downCountdownTextId, editLayout, gradeContainer, hotLayout, labelLayout, phoneIcon, phoneMessage, qaGuideView, quickRecycler);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
