/*
 * Binds each picture cell of a multi-picture post. A cell whose image has zero width and height
 * only hides the image. Any other cell gets custom padding on its root and rounded corners on its
 * live-photo foreground, both chosen by index and item count. It then loads the image and attaches
 * click and long-click listeners. hasEmptyImage switches between two corner tables: one used when
 * some image has no size, and one used otherwise. The count label appears only on the cell at
 * index 5.
 */
package com.vivo.space.forum.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.vivo.space.common.bean.ForumImagesBean;
import com.vivo.space.component.widget.recycler.view.RecyclerViewQuickAdapter;
import com.vivo.space.forum.R;
import com.vivo.space.forum.utils.ForumExtend;
import com.vivo.space.lib.widget.torviria.SpaceConstraintLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class SeveralPicAdapter extends RecyclerViewQuickAdapter {
    /**
     * data must hold ForumImagesBean objects, because bindData and hasEmptyImage cast every
     * element to that type.
     */
    SeveralPicAdapter(ForumPostListSeveralPicViewHolder forumPostListSeveralPicViewHolder, List data) {
        super(data);
        holder = forumPostListSeveralPicViewHolder;
    }

    @Override
    public final int getLayoutId(int type) {
        return R.layout.space_forum_more_img_layout;
    }

    @Override
    public final void bindData(RecyclerViewQuickAdapter.VH vh, Object o, int index) {
        ForumImagesBean item = (ForumImagesBean) o;
        SpaceConstraintLayout root = (SpaceConstraintLayout) vh.getView(R.id.root_framelayout);
        SpaceImageView image = (SpaceImageView) vh.getView(R.id.image);
        TextView picLabel = (TextView) vh.getView(R.id.pic_label);
        ImageView livePhotoIcon = (ImageView) vh.getView(R.id.live_photo_icon);
        ShapeableImageView livePhotoForeground = ((ShapeableImageView) vh.getView(R.id.live_photo_foreground));
        // The label uses the holder's getImageNum, not this adapter's getItemCount.
        int pics = ForumPostListSeveralPicViewHolder.getImageNum(holder);
        // The label needs index 5, a label view, no zero-size image and more than six pictures.
        // Example: 9 pictures show the plural string for 9 on the sixth cell, and 6 pictures hide
        // it.
        if (index == 5 && picLabel != null && !hasEmptyImage() && pics > 6) {
            picLabel.setVisibility(0);
            // getQuantityString already formats the string with pics, and String.format then runs
            // on that result.
            picLabel.setText(String.format(holder.getContext().getResources().getQuantityString(R.plurals.space_forum_several_pic, pics, pics)));
        } else {
            // 0 and 8 are View.VISIBLE and View.GONE.
            picLabel.setVisibility(8);
        }
        // A zero-by-zero image only hides the image view. Padding, corners, the live-photo views
        // and the listeners are left as they were for this cell.
        if (item.getHeight() == 0 && item.getWidth() == 0) {
            image.setVisibility(8);
        } else {
            image.setVisibility(0);
            // The card radius dimension in pixels. It is the only non-zero value passed to both
            // setCustomPadding and the corner setters.
            int width = this.holder.getContext().getResources().getDimensionPixelOffset(com.vivo.space.lib.R.dimen.os_card_radius);
            root.setStrokeEnabled(true);
            // Stroke and refresh run before the padding is set, for every visible image.
            root.refresh();
            // When a zero-size image is present, only indexes 0, 1, 3 and 4 get padding set, and
            // the other indexes keep what the root already had.
            if (hasEmptyImage()) {
                switch (index) {
                    case 0:
                        root.setCustomPadding(width, 0, 0, 0);
                        break;
                    case 1:
                        root.setCustomPadding(0, width, 0, 0);
                        break;
                    case 3:
                        root.setCustomPadding(0, 0, 0, width);
                        break;
                    case 4:
                        root.setCustomPadding(0, 0, width, 0);
                        break;
                }
            } else {
                // Example with 4 items and no empty image: index 0 gets (w,0,0,0), index 1 gets
                // (0,0,0,0), index 2 gets (0,w,w,0) and index 3 gets (0,0,w,w).
                switch (index) {
                    case 0:
                        // With 2 or 3 items index 0 gets the same two values, and any other count
                        // gets one.
                        if (this.getItemCount() == 3) {
                            root.setCustomPadding(width, 0, 0, width);
                            break;
                        } else if (this.getItemCount() == 2) {
                            root.setCustomPadding(width, 0, 0, width);
                            break;
                        } else {
                            root.setCustomPadding(width, 0, 0, 0);
                            break;
                        }
                    case 1:
                        if (this.getItemCount() == 2) {
                            root.setCustomPadding(0, width, width, 0);
                            break;
                        } else {
                            root.setCustomPadding(0, 0, 0, 0);
                            break;
                        }
                    case 2:
                        // Only with 6 items does index 2 get a single value. Every other count
                        // also sets the third argument.
                        if (this.getItemCount() == 6) {
                            root.setCustomPadding(0, width, 0, 0);
                            break;
                        } else {
                            root.setCustomPadding(0, width, width, 0);
                            break;
                        }
                    case 3:
                        if (this.getItemCount() == 4) {
                            root.setCustomPadding(0, 0, width, width);
                            break;
                        } else {
                            root.setCustomPadding(0, 0, 0, width);
                            break;
                        }
                    case 4:
                        if (this.getItemCount() == 5) {
                            root.setCustomPadding(0, 0, width, 0);
                            break;
                        } else {
                            root.setCustomPadding(0, 0, 0, 0);
                            break;
                        }
                    case 5:
                        root.setCustomPadding(0, 0, width, 0);
                        break;
                }
            }
            // The image loads only for cells with a non-zero size, after the padding is set.
            ForumExtend.loadImageOrWebp(item, image, this.holder.getContext());
            // The live-photo views are shown only when the foreground exists and getIsLivePhoto is
            // 1. livePhotoIcon is used without a null check.
            if (livePhotoForeground != null && item.getIsLivePhoto() == 1) {
                if (hasEmptyImage()) {
                    switch (index) {
                        case 0:
                            // The first argument of each corner setter is corner family 0, which
                            // in Material is CornerFamily.ROUNDED.
                            livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                    .toBuilder()
                                    .setTopLeftCorner(0, width)
                                    .build());
                            break;
                        case 1:
                            livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()
                                    .toBuilder()
                                    .setTopRightCorner(0, width)
                                    .build());
                            break;
                        case 3:
                            livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()
                                    .toBuilder()
                                    .setBottomRightCorner(0, width)
                                    .build());
                            break;
                        case 4:
                            livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()
                                    .toBuilder()
                                    .setBottomLeftCorner(0, width)
                                    .build());
                            break;
                    }
                } else {
                    switch (index) {
                        case 0:
                            // Each builder starts from the view's current ShapeAppearanceModel, so
                            // these cases only add rounded corners. Branches with no setter, such
                            // as index 1 with other than 2 items, keep the corners the view
                            // already had.
                            if (this.getItemCount() == 3) {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()
                                        .toBuilder()
                                        .setTopLeftCorner(0, width)
                                        .setBottomLeftCorner(0, width)
                                        .build());
                            } else if (this.getItemCount() == 2) {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .setTopLeftCorner(0, width)
                                        .setBottomLeftCorner(0, width)
                                        .build());
                            } else {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .setTopLeftCorner(0, width)
                                        .build());
                            }
                            break;
                        case 1:
                            if (this.getItemCount() == 2) {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .setTopRightCorner(0, width)
                                        .setBottomRightCorner(0, width)
                                        .build());
                            } else {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .build());
                            }
                            break;
                        case 2:
                            if (this.getItemCount() == 6) {
                                // Example with 6 items: index 0 rounds top-left, index 2
                                // top-right, index 3 bottom-right and index 5 bottom-left, while
                                // indexes 1 and 4 add nothing.
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()
                                        .toBuilder()
                                        .setTopRightCorner(0, width)
                                        .build()

                                );
                            } else {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .setTopRightCorner(0, width)
                                        .setBottomRightCorner(0, width)
                                        .build());
                            }
                            break;
                        case 3:
                            if (this.getItemCount() == 4) {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .setBottomRightCorner(0, width)
                                        .setBottomLeftCorner(0, width)
                                        .build());
                            } else {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .setBottomRightCorner(0, width)
                                        .build());
                            }
                            break;
                        case 4:
                            if (this.getItemCount() == 5) {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()
                                        .setBottomLeftCorner(0, width)
                                        .build());
                            } else {
                                livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                        .toBuilder()

                                        .build());
                            }
                            break;
                        case 5:
                            livePhotoForeground.setShapeAppearanceModel(livePhotoForeground.getShapeAppearanceModel()

                                    .toBuilder()
                                    .setBottomLeftCorner(0, width)
                                    .build());
                            break;
                    }
                }
                livePhotoIcon.setVisibility(View.VISIBLE);
                livePhotoForeground.setVisibility(View.VISIBLE);
            } else {
                livePhotoIcon.setVisibility(View.GONE);
                livePhotoForeground.setVisibility(View.GONE);
            }
            // The listeners are replaced on every bind with the current item, index and root.
            root.setOnClickListener(new ImageClickListener(this, item, index, root));
            root.setOnLongClickListener(new SeveralPicLongClickListener2(this));
        }
    }

    /**
     * True when any image has both width and height zero, and false for an empty list. Each call
     * scans the whole data list, and bindData may call it up to three times per cell.
     */
    public final boolean hasEmptyImage() {
        boolean found = false;
        Collection images = this.getData();
        Iterator iterator = images.iterator();
        while (iterator.hasNext()) {
            ForumImagesBean image = (ForumImagesBean) iterator.next();
            if (image.getWidth() == 0 && image.getHeight() == 0) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Gives the context for resources and image loading, and the total picture count through
     * getImageNum.
     */
    final ForumPostListSeveralPicViewHolder holder;
}
