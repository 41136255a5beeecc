/*
 * Builds a hint row of a 12dp icon and a white 10dp label on its own background. It differs from
 * AiCommentHintLayout in setting no padding, leaving a 4dp gap before the label and using medium
 * text weight. Children are made once in the constructor. Measuring visits the icon and then the
 * label. Layout must place the icon before the label, because the label's x is read from the
 * icon's right edge.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class AiHintLayout extends SmartCustomLayout {

    private final SpaceImageView icon;

    private final SpaceTextView label;

    public AiHintLayout(Context context) {
        super(context);
        // No setPadding call follows, so getPaddingLeft and getPaddingBottom in onLayout return
        // whatever padding the background drawable or the base class supplies.
        setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_ai_content_hint_bg);
        SpaceImageView spaceImageView = new SpaceImageView(context);
        spaceImageView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12)));
        spaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        spaceImageView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_img_ai_icon);
        addView(spaceImageView);
        this.icon = spaceImageView;
        SpaceTextView spaceTextView = new SpaceTextView(context);
        // -2 is WRAP_CONTENT: the width follows the text, and the height is fixed at 12dp like the
        // icon.
        SmartCustomLayout.DefaultMarginLayoutParams defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12));
        defaultMarginLayoutParams.setMargins(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp4), 0, 0, 0);
        spaceTextView.setLayoutParams(defaultMarginLayoutParams);
        // Unit 0 means raw pixels, so the converted dp10 size is not scaled a second time.
        spaceTextView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10));
        spaceTextView.setTextColor(getColorRes(com.vivo.space.lib.R.color.white));
        spaceTextView.setTextWeightMedium();
        addView(spaceTextView);
        this.label = spaceTextView;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildIfVisible(this.icon);
        measureChildIfVisible(this.label);
        // Keeps the measured size already set rather than computing one from the children.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = this.icon;
        // The icon goes first, because the label's x below is read from the icon's right edge,
        // which is only set once the icon is laid out.
        layoutChildFromBottom(view, getPaddingLeft(), getPaddingBottom());
        View view2 = this.label;
        int right2 = view.getRight();
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        // Without margin params the gap is 0. For example, a right edge of 30 with a leftMargin of
        // 8 puts the label at x = 38.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        layoutChildFromBottom(view2, right2 + (marginLayoutParams != null ? marginLayoutParams.leftMargin : 0), getPaddingBottom());
    }

    public final SpaceTextView getLabel() {
        return this.label;
    }
}
