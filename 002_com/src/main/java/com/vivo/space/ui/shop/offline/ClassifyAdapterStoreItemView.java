/*
 * Renders one store row: bindItem copies a ClassifyAdapterStoreItem's text into child views that
 * onFinishInflate looks up once, and hides optional labels that are empty. It measures whichever
 * level and distance-type badges are shown and caps the name's width at the screen width left
 * after the badges and fixed margins. Row taps go to StoreItemClickListener and phone taps to
 * StorePhoneClickListener; each is built with this view and the item.
 */
package com.vivo.space.ui.shop.offline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.jsonparser.data.Item;
import com.vivo.space.utils.ScreenUtils;
import com.vivo.space.widget.itemview.ItemView;

public class ClassifyAdapterStoreItemView extends ItemView {
    private TextView rankText;
    private TextView nameText;
    private TextView addressText;
    private TextView distanceText;
    private TextView phoneText;
    private TextView levelText;
    private TextView distanceTypeText;

    public ClassifyAdapterStoreItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.white_blue_pressed_bg);
    }

    public ClassifyAdapterStoreItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ClassifyAdapterStoreItemView(Context context) {
        this(context, null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        rankText = (TextView) findViewById(R.id.rank_text);
        nameText = (TextView) findViewById(R.id.name_text);
        levelText = (TextView) findViewById(R.id.level_text);
        distanceTypeText = (TextView) findViewById(R.id.distance_type_text);
        addressText = (TextView) findViewById(R.id.address_text);
        distanceText = (TextView) findViewById(R.id.distance_text);
        phoneText = (TextView) findViewById(R.id.phone_text);
    }

    @Override
    public final void bindItem(Item item, int position, boolean isLight, String extra) {
        // Other item types are ignored, and because of the early return the base bindItem is not
        // called for them.
        if (item == null || !(item instanceof ClassifyAdapterStoreItem)) {
            return;
        }
        ClassifyAdapterStoreItem storeItem = (ClassifyAdapterStoreItem) item;

        nameText.setText(storeItem.mName);
        // Rank is one-based, so position 0 shows 1.
        rankText.setText(String.valueOf(position + 1));

        addressText.setText(storeItem.mAddress);

        int levelWidth = 0;
        if (TextUtils.isEmpty(storeItem.mStoreLevel)) {
            levelText.setVisibility(GONE);
        } else {
            levelText.setText(storeItem.mStoreLevel);
            levelText.setVisibility(VISIBLE);
            // Measuring with UNSPECIFIED gives the badge's natural width for its new text before
            // layout, so the name width below can subtract it; a hidden badge adds 0.
            levelText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            levelWidth = levelText.getMeasuredWidth();

        }

        int distanceTypeWidth = 0;
        if (TextUtils.isEmpty(storeItem.mDistanceType)) {
            distanceTypeText.setVisibility(GONE);
        } else {
            distanceTypeText.setText(storeItem.mDistanceType);
            distanceTypeText.setVisibility(VISIBLE);
            distanceTypeText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            distanceTypeWidth = distanceTypeText.getMeasuredWidth();
        }

        if (TextUtils.isEmpty(storeItem.mDistance)) {
            // INVISIBLE rather than GONE keeps the distance column's space, unlike the other
            // optional fields.
            distanceText.setVisibility(INVISIBLE);
        } else {
            distanceText.setVisibility(VISIBLE);
            distanceText.setText(storeItem.mDistance);
        }

        if (TextUtils.isEmpty(storeItem.mPhone)) {
            phoneText.setVisibility(GONE);
        } else {
            phoneText.setVisibility(VISIBLE);
            phoneText.setText(storeItem.mPhone);
        }

        // Each visible badge also takes 16dp of spacing; a width of 0 means hidden and gets none.
        int offset = getContext().getResources().getDimensionPixelSize(R.dimen.dp16);
        if (levelWidth != 0) {
            levelWidth = levelWidth + offset;
        }
        if (distanceTypeWidth != 0) {
            distanceTypeWidth = distanceTypeWidth + offset;
        }
        // Screen width minus 48dp, two 12dp, 20dp, 46dp and 24dp margins and the badges. At 3 px
        // per dp on a 1080 px screen: 1080 - 144 - 72 - 60 - 138 - 72 = 594, and a 90 px level
        // badge plus 48 px spacing leaves 456. Only the first three terms are truncated to int.
        int screenWidth = (int) (ScreenUtils.getInstance().getScreenWidth()
                - getContext().getResources().getDimensionPixelSize(R.dimen.dp48)
                - 2.0f * getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp12)) - getContext().getResources()
                .getDimensionPixelSize(R.dimen.dp20)
                - getContext().getResources().getDimensionPixelSize(R.dimen.dp46)
                - levelWidth
                - distanceTypeWidth
                - getContext().getResources().getDimensionPixelSize(R.dimen.dp24);
        nameText.setMaxWidth(screenWidth);
        // New listeners are built on every bind so they refer to the item now shown.
        setOnClickListener(new StoreItemClickListener(this, storeItem));
        phoneText.setOnClickListener(new StorePhoneClickListener(this, storeItem));

        super.bindItem(item, position, isLight, extra);
    }

}
