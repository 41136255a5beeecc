/*
 * Row view that lays out up to three product columns from a ClassifyAdapterPhoneThreeItem.
 * onFinishInflate looks up the child views and, outside edit mode, sizes each image from a third
 * of the usable screen width; the child fields stay null until it runs. bindData fills the
 * columns, hides every state label, attaches a click listener to each visible column, and then
 * calls ItemView.bindData. setStateNames is called afterwards to show any non-empty labels. The
 * left column is always bound, while the middle and right columns become invisible when their
 * names are empty.
 */
package com.vivo.space.ui.shop.phone;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.vivo.space.R;
import com.vivo.space.image.ImageOptions;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.widget.itemview.ItemCallback;
import com.vivo.space.widget.itemview.ItemView;

public class ClassifyAdapterPhoneThreeItemView extends ItemView {

    private LinearLayout mLeftLayout;
    private LinearLayout mMiddleLayout;
    private LinearLayout mRightLayout;
    private ImageView    mLeftImage;
    private ImageView    mMiddleImage;
    private ImageView    mRightImage;
    private TextView     mLeftNameText;
    private TextView     mMiddleNameText;
    private TextView     mRightNameText;
    private TextView     mLeftStateText;
    private TextView     mMiddleStateText;
    private TextView     mRightStateText;

    public ClassifyAdapterPhoneThreeItemView(Context context) {
        this(context, null);
    }

    public ClassifyAdapterPhoneThreeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyAdapterPhoneThreeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the background is set here. The children come from a later inflate into this view.
        setBackgroundResource(2131034474);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mLeftLayout = (LinearLayout) findViewById(R.id.shop_phone_item_left_layout);
        mMiddleLayout = (LinearLayout) findViewById(R.id.shop_phone_item_middle_layout);
        mRightLayout = (LinearLayout) findViewById(R.id.shop_phone_item_right_layout);
        mLeftImage = (ImageView) findViewById(R.id.shop_phone_item_left_image);
        mMiddleImage = (ImageView) findViewById(R.id.shop_phone_item_middle_image);
        mRightImage = (ImageView) findViewById(R.id.shop_phone_item_right_image);
        mLeftNameText = (TextView) findViewById(R.id.shop_phone_item_left_name);
        mMiddleNameText = (TextView) findViewById(R.id.shop_phone_item_middle_name);
        mRightNameText = (TextView) findViewById(R.id.shop_phone_item_right_name);
        mLeftStateText = (TextView) findViewById(R.id.shop_phone_item_left_state);
        mMiddleStateText = (TextView) findViewById(R.id.shop_phone_item_middle_state);
        mRightStateText = (TextView) findViewById(R.id.shop_phone_item_right_state);

        // isInEditMode is true in layout previews. There the screen-based sizing through
        // ScreenUtils is skipped and the layout heights stay as declared.
        if (!isInEditMode()) {
            // 每项宽度 = (屏幕宽度 - 边距) / 3
            int itemWidth = (int) (
                    (ScreenUtils.getInstance().getScreenWidth()
                            - getResources().getDimensionPixelSize(R.dimen.space_lib_dimen_28)
                            - (2.0F*getResources().getDimensionPixelSize(R.dimen.space_lib_dimen_16)))
                            / 3F);
            // Example: on a 1080 px screen, if the two insets total 120 px, each column is 960 / 3
            // = 320 px. With a 10 px padding dimension, each image is 320 - 20 = 300 px high, and
            // all three images get the same height.
            mLeftImage.getLayoutParams().height = itemWidth - 2*getResources().getDimensionPixelSize(R.dimen.space_lib_dimen_11);
            mMiddleImage.getLayoutParams().height = itemWidth - 2*getResources().getDimensionPixelSize(R.dimen.space_lib_dimen_11);
            mRightImage.getLayoutParams().height = itemWidth - 2*getResources().getDimensionPixelSize(R.dimen.space_lib_dimen_11);
        }
    }

    @Override
    public final void bindData(Item item, final int position, boolean center, ItemCallback itemCallback) {
        // A null item, or one of another type, returns before any view changes and before
        // ItemView.bindData, so the previous content stays on screen.
        if (null == item || !(item instanceof ClassifyAdapterPhoneThreeItem)) {
            return;
        }
        final ClassifyAdapterPhoneThreeItem threeItem = (ClassifyAdapterPhoneThreeItem)item;
        // left
        ImageLoader.getInstance().displayImage(threeItem.mLeftImageUrlSmall,
                mLeftImage, ImageOptions.PRODUCT_IMAGE_OPTIONS);
        mLeftNameText.setText(threeItem.mLeftName);
        // Labels are reset on every bind, so none from an earlier item remains. setStateNames must
        // follow for them to appear.
        mLeftStateText.setVisibility(View.GONE);
        // The left column has no empty-name check and is always visible and clickable.
        mLeftLayout.setOnClickListener(new ThreeItemLeftClickListener(this, threeItem, itemCallback));

        // middle
        mMiddleStateText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(threeItem.mMiddleName)) {
            // INVISIBLE rather than GONE keeps the column's space, so the other columns stay in
            // their thirds. Clearing the listener leaves no listener from an earlier item
            // attached.
            mMiddleLayout.setVisibility(View.INVISIBLE);
            mMiddleLayout.setOnClickListener(null);
        } else {
            mMiddleLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(threeItem.mMiddleImageUrlSmall,
                    mMiddleImage, ImageOptions.PRODUCT_IMAGE_OPTIONS);
            mMiddleNameText.setText(threeItem.mMiddleName);
            mMiddleLayout.setOnClickListener(new ThreeItemMiddleClickListener(this, threeItem, itemCallback));
        }

        // right
        mRightStateText.setVisibility(View.GONE);
        if (TextUtils.isEmpty(threeItem.mRightName)) {
            // Handled the same way as the middle column, so a row with one product keeps it in the
            // left third.
            mRightLayout.setVisibility(View.INVISIBLE);
            mRightLayout.setOnClickListener(null);
        } else {
            mRightLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(threeItem.mRightImageUrlSmall,
                    mRightImage, ImageOptions.PRODUCT_IMAGE_OPTIONS);
            mRightNameText.setText(threeItem.mRightName);
            mRightLayout.setOnClickListener(new ThreeItemRightClickListener(this, threeItem, itemCallback));
        }

        // Runs last, after all three columns are filled.
        super.bindData(item, position, center, itemCallback);
    }

    /**
     * Each label is shown only for a non-empty value and is set to GONE otherwise, so passing null
     * for a position clears its label.
     */
    public final void setStateNames(String leftStateName, String middleStateName, String rightStateName) {
        if (!TextUtils.isEmpty(leftStateName)) {
            mLeftStateText.setVisibility(View.VISIBLE);
            mLeftStateText.setText(leftStateName);
        } else {
            mLeftStateText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(middleStateName)) {
            mMiddleStateText.setVisibility(View.VISIBLE);
            mMiddleStateText.setText(middleStateName);
        } else {
            mMiddleStateText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightStateName)) {
            mRightStateText.setVisibility(View.VISIBLE);
            mRightStateText.setText(rightStateName);
        } else {
            mRightStateText.setVisibility(View.GONE);
        }
    }
}
