/*
 * Draws the empty-comments placeholder: an icon, a text line and an optional button, each centered
 * horizontally and stacked top to bottom. The layout takes the full width, a fixed dp243 height
 * and dp70 top padding. Each child's top is the bottom of the child above plus its own top margin,
 * so the icon must be placed before the text and the text before the button. The button starts
 * GONE and callers reach it through getAdoptButton.
 */
package app.forum.widget2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.widget.ComCompleteTextView;
import com.vivo.space.lib.widget.torviria.SpaceVButton;

import app.device.SystemInfoUtils;

public final class PostNoCommentLayout extends SmartCustomLayout {
    public PostNoCommentLayout(Context context) {
        super(context);


        SmartCustomLayout.DefaultMarginLayoutParams layoutParams=new SmartCustomLayout.DefaultMarginLayoutParams(-1, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp243));

        setPadding(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp70), 0, 0);

        setLayoutParams(layoutParams);
        AppCompatImageView imageView = new AppCompatImageView(context);
        // Icon drawable is chosen by a device-model check.
        imageView.setImageResource(SystemInfoUtils.isIqooDeviceByModelName() ? com.vivo.space.forum.R.drawable.space_forum_iqoo_activity_post_detail_no_comment_icon : com.vivo.space.forum.R.drawable.space_forum_activity_post_detail_no_comment_icon);

        SmartCustomLayout.DefaultMarginLayoutParams layoutParams2 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp60), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp60));


        imageView.setLayoutParams(layoutParams2);
        this.addView(imageView);
        this.image = imageView;
        // The button is added before the text view, but the vertical order comes from onLayout,
        // not from the order of addView calls.
        SpaceVButton button = new SpaceVButton(context, com.vivo.space.lib.R.style.space_lib_VButton_L);



        SmartCustomLayout.DefaultMarginLayoutParams layoutParams3 = new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp180), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp46));


        layoutParams3.topMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp25);

        button.setLayoutParams(layoutParams3);
        button.setFillColor(getColorRes(com.vivo.space.lib.R.color.color_edf7ff));
        button.setButtonTextColor(android.content.res.ColorStateList.valueOf(getColorRes(com.vivo.space.lib.R.color.color_4089ff)));
        button.setButtonTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp16));
        // Hidden until a caller shows it through getAdoptButton.
        button.setVisibility(8);
        button.setButtonStyle(3);

        button.setButtonText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_adopt_help_he));

        this.addView(button);
        this.adoptButton = button;
        ComCompleteTextView textView = new ComCompleteTextView(context);

        textView.setText(getStringRes(com.vivo.space.forum.R.string.space_forum_post_no_comment));
        textView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.sp16));
        textView.setTextColor(getColorRes(com.vivo.space.lib.R.color.color_b2b2b2));
        textView.setTextWeight60();
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams4 = new SmartCustomLayout.DefaultMarginLayoutParams(-2, -2);


        layoutParams4.topMargin = getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp18);
        textView.setLayoutParams(layoutParams4);
        this.addView(textView);
        this.emptyText = textView;
    }

    private final AppCompatImageView image;
    private final ComCompleteTextView emptyText;
    private final SpaceVButton adoptButton;


    @Override
    protected void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildIfVisible(image);
        measureChildIfVisible(emptyText);
        measureChildIfVisible(adoptButton);

        // Re-sets the size already measured, so the children never change the placeholder's size.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        AppCompatImageView appCompatImageView = image;
        // Icon top is the top padding, dp70.
        SmartCustomLayout.layoutChildAt(this, appCompatImageView, getHorizontalCenterOffset(appCompatImageView, this), getPaddingTop());
       ComCompleteTextView comCompleteTextView = emptyText;
        // Text top is the icon's bottom plus the text's dp18 top margin; with padding 210 and a
        // 180 px icon, the icon ends at 390 and the text starts at 390 + 54 = 444.
        SmartCustomLayout.layoutChildAt(this, comCompleteTextView, getHorizontalCenterOffset(comCompleteTextView, this), image.getBottom() + marginTopOf(comCompleteTextView));
        SpaceVButton spaceVButton = adoptButton;
        // Button top is the text's bottom plus the button's dp25 top margin.
        SmartCustomLayout.layoutChildAt(this, spaceVButton, getHorizontalCenterOffset(spaceVButton, this), emptyText.getBottom() + marginTopOf(spaceVButton));
    }

    // Top margin read from MarginLayoutParams, 0 for any other layout params.
    private static int marginTopOf(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) params).topMargin : 0;
    }

    public final AppCompatImageView getImage() {
        return this.image;
    }

    public final ComCompleteTextView getEmptyText() {
        return this.emptyText;
    }

    public final SpaceVButton getAdoptButton() {
        return this.adoptButton;
    }
}
