/*
 * Draws a row of a board list in one of two shapes, chosen by the item's view type. Type 30 is a
 * category header with a divider and a local icon picked by category type. Type 31 is a board row
 * that shows a remote icon. bindItem toggles the visibility of the three widgets found in
 * onFinishInflate, and every accepted item ends with the row disabled.
 */
package com.vivo.space.widget.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.BoardLabelItem;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ImageUrlUtils;

public class BoardCategoryItemView extends ItemView
{
    private ImageView categoryIcon;
    private ImageView iconImage;
    private View divider;

    public BoardCategoryItemView(Context context) {
        this(context, null);
    }

    public BoardCategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BoardCategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 is the color int 0xFFFFFFFF, an opaque white background.
        setBackgroundColor(-1);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        this.categoryIcon = ((ImageView)findViewById(2131230919));
        this.iconImage = ((ImageView)findViewById(2131230920));
        this.divider = findViewById(2131231012);
    }

    @Override
    public final void bindItem(Item item, int position, boolean flag, String extra) {
        if ((item == null) || (!(item instanceof BoardLabelItem)))
            return;
        super.bindItem(item, position, flag, extra);
        BoardLabelItem boardItem = (BoardLabelItem)item;
        switch (item.getItemViewType()) {
            case 30:
                this.divider.setVisibility(0);
                this.categoryIcon.setVisibility(0);
                // Category types other than 0 and 1 set no image, so a recycled row keeps the icon
                // from its previous bind.
                if (boardItem.getCategoryType() == 0) {
                    this.categoryIcon.setImageResource(R.dimen.choose_friends_item_name_margin_left);
                }
                else if (boardItem.getCategoryType() == 1) {
                    this.categoryIcon.setImageResource(R.dimen.choose_friends_drawable_padding);
                }
                // 8 is View.GONE, so the remote icon takes no space in a header row; the board-row
                // branch reverses this.
                this.iconImage.setVisibility(8);
            break;
            case 31:

                this.divider.setVisibility(8);
                this.categoryIcon.setVisibility(8);
                this.iconImage.setVisibility(0);
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(getContext(), boardItem.getIconUrl(), this), this.iconImage, ImageOptions.BOARD_ICON);
            break;

        }
        // Runs for both view types and for any other type as well, whose widget visibility the
        // switch leaves untouched.
        setEnabled(false);
    }
}
