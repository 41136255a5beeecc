/*
 * Lays out a goods card as a row: a fixed-size thumbnail at the left, a one-line title above a
 * price in the middle, and a fixed-size button at the right. The title gets only the width left
 * over after the thumbnail, the button and its own side margins, so the other three children are
 * measured before it. The height is the title-plus-price stack, never below the minimum height set
 * in the constructor. During layout the title and price are placed first, and the thumbnail and
 * button are then vertically centered on the stack they form.
 */
package app.forum.widget2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.widget.ComCompleteTextView;

public final class PostGoodsItemLayout extends SmartCustomLayout {
    public PostGoodsItemLayout(Context context) {
        super(context);
        toggleDelegateState(true);
        setDelegateCorner(com.vivo.space.forum.R.drawable.space_forum_post_goods_item_bg);
        SmartCustomLayout.DefaultMarginLayoutParams containerParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);


        // The card sets its own margin layout params, with page-margin sides and a dp10 top
        // margin, so cards are spaced apart by any parent that keeps these params.
        containerParams.setMargins(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_page_margin), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.os_page_margin), 0);

        this.setLayoutParams(containerParams);
        // Floor for the measured height; see onMeasureContent.
        this.setMinimumHeight(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp70));
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Thumbnail is a fixed dp50 square with a dp10 left margin, which onLayout adds when
        // placing the title.
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp50), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp50));


        layoutParams2.leftMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10);

        imageView.setLayoutParams(layoutParams2);
        this.addView(imageView);
        this.image = imageView;
        AppCompatTextView titleView = new AppCompatTextView(context);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Single line with end ellipsis, so the width computed in onMeasureContent decides where
        // the title is cut.
        titleView.setMaxLines(1);
        titleView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp14));
        titleView.setTextColor(getColorRes(com.vivo.space.lib.R.color.black));
        // The MATCH_PARENT width here is overridden by the exact width given in onMeasureContent.
        SmartCustomLayout.DefaultMarginLayoutParams  layoutParams3 = new SmartCustomLayout.DefaultMarginLayoutParams(-1, -2);


        layoutParams3.topMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp17);
        layoutParams3.leftMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp11);
        layoutParams3.rightMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10);

        titleView.setLayoutParams(layoutParams3);
        this.addView(titleView);
        this.title = titleView;
        AppCompatTextView priceView = new AppCompatTextView(context);
        priceView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp12));
        com.vivo.space.lib.utils.LibExtendHelper.setViewNightMode(0,priceView);
        // In night mode the price uses a color resource; otherwise it is plain red (-65536 is
        // 0xFFFF0000).
        priceView.setTextColor(com.vivo.space.lib.utils.LibExtendHelper.isContextNightMode(context)?getColorRes(com.vivo.space.lib.R.color.color_ff4a4a):-65536);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);

        layoutParams4.topMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp4);
        layoutParams4.bottomMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp14);

        priceView.setLayoutParams(layoutParams4);
        this.addView(priceView);
        this.price = priceView;

        ComCompleteTextView seeView = new ComCompleteTextView(context);

        seeView.setOutlineEnabled(true);
        com.vivo.space.lib.utils.LibExtendHelper.setViewNightMode(0,seeView);
        seeView.setBackgroundResource(androidx.collection.e_2.c(context) ? com.vivo.space.forum.R.drawable.space_forum_detail_goods_item_see_night
                : com.vivo.space.forum.R.drawable.space_forum_detail_goods_item_see);
        seeView.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_goods_see));
        seeView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp11));
        // White text (-1), centered (17 is Gravity.CENTER), in a fixed dp64 by dp25 box.
        seeView.setTextColor(-1);
        seeView.setGravity(17);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams5 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp64), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp25));

        layoutParams5.rightMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16);

        seeView.setLayoutParams(layoutParams5);
        this.addView(seeView);
        this.seeButton = seeView;

    }

    private final AppCompatImageView image;
    private AppCompatTextView title;
    private final AppCompatTextView price;
    private final ComCompleteTextView seeButton;

    @Override
    protected boolean isForumPostLayout() {
        return true;
    }

    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildIfVisible(image);
        measureChildIfVisible(price);
        measureChildIfVisible(seeButton);

        View titleView = title;
        // Example: measured width 1000, title margins 33 and 30, thumbnail outer width 180 and
        // button outer width 240 leave 1000 - 33 - 30 - 180 - 240 = 517 px for the title.
        int maxWidth = (((getMeasuredWidth() - marginLeftOf(titleView)) - marginRightOf(titleView)) - getVisibleChildOuterWidth(image)) - getVisibleChildOuterWidth(seeButton);


        // 1073741824 is MeasureSpec.EXACTLY, so the title takes exactly the leftover width.
        titleView.measure(MeasureSpec.makeMeasureSpec(maxWidth, 1073741824), measureChildHeightSpec(titleView, this));
        // Example: title outer height 91 plus price outer height 90 is 181, below a minimum of
        // 210, so the card measures 210 high.
        int infoHeight = Math.max(getMinimumHeight(), getVisibleChildOuterHeight(title) + getChildOuterHeight(price));


        setMeasuredDimension(getMeasuredWidth(), infoHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppCompatTextView appCompatTextView = title;
        AppCompatImageView appCompatImageView = image;
        // Title starts right of the thumbnail at thumbnail left margin plus thumbnail width plus
        // its own left margin; its top is only its top margin.
        SmartCustomLayout.layoutChildAt(this, appCompatTextView, marginLeftOf(appCompatImageView) + appCompatImageView.getMeasuredWidth() + marginLeftOf(appCompatTextView), marginTopOf(appCompatTextView));
        AppCompatTextView price = this.price;
        // Price shares the title's left edge and starts one price top margin below the title's
        // bottom.
        SmartCustomLayout.layoutChildAt(this, price, title.getLeft(), title.getBottom() + marginTopOf(price));

        // Centers the thumbnail on the stack that starts at the title's top. Example: title top
        // 51, title 40, price margin 12, price 36 give a stack of 88; a 150 px thumbnail gives (88
        // - 150) / 2 = -31, so its top is 51 - 31 = 20.
        SmartCustomLayout.layoutChildAt(this, image, marginLeftOf(image), (title.getMeasuredHeight() + price.getMeasuredHeight() + marginTopOf(price) - image.getMeasuredHeight()) / 2 + title.getTop());
        // The button gets the same vertical centering, with its right margin passed as the
        // horizontal argument to layoutChild.
        layoutChild(seeButton, marginRightOf(seeButton), (title.getMeasuredHeight() + price.getMeasuredHeight() + marginTopOf(price) - seeButton.getMeasuredHeight()) / 2 + title.getTop(), true);
    }

    // Margins read from MarginLayoutParams, 0 for any other layout params.
    private static int marginLeftOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).leftMargin : 0;
    }

    private static int marginTopOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
    }

    private static int marginRightOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).rightMargin : 0;
    }

    public final AppCompatImageView getImage() {
        return this.image;
    }

    public final AppCompatTextView getTitle() {
        return this.title;
    }

    public final AppCompatTextView getPrice() {
        return this.price;
    }
}
