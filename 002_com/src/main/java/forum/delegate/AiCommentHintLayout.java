/*
 * Builds a hint row of a 12dp icon followed by a white 10dp label on its own background, with 6dp
 * of left and bottom padding. Both children are created once in the constructor and never
 * replaced, so the measure and layout passes use the fields without null checks. Measuring visits
 * the icon and then the label. Layout must place the icon before the label, because the label's x
 * is taken from the icon's right edge. Callers set the text through getLabel.
 */
package forum.delegate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

public final class AiCommentHintLayout extends SmartCustomLayout {

    private final SpaceImageView icon;

    private final SpaceTextView label;

    public AiCommentHintLayout(Context context) {
        super(context);
        setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_ai_comment_content_hint_bg);
        // Padding is only on the left and bottom; top and right are 0. The bottom padding is later
        // passed to each child placement in onLayout.
        setPadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp6), 0, 0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp6));
        SpaceImageView spaceImageView = new SpaceImageView(context);
        spaceImageView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12)));
        spaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        spaceImageView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_img_ai_icon);
        addView(spaceImageView);
        this.icon = spaceImageView;
        SpaceTextView spaceTextView = new SpaceTextView(context);
        // -2 is WRAP_CONTENT, so the label's width follows its text while its height is fixed at
        // 12dp to match the icon.
        SmartCustomLayout.DefaultMarginLayoutParams defaultMarginLayoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(-2, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12));
        defaultMarginLayoutParams.setMargins(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp2), 0, 0, 0);
        spaceTextView.setLayoutParams(defaultMarginLayoutParams);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dp10 dimension, already converted to
        // pixels, is used as is and not scaled again.
        spaceTextView.setTextSize(0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10));
        spaceTextView.setTextColor(getColorRes(com.vivo.space.lib.R.color.white));
        spaceTextView.setTextWeightRegular();
        addView(spaceTextView);
        this.label = spaceTextView;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildIfVisible(this.icon);
        measureChildIfVisible(this.label);
        // Re-applies the measured size the view already holds instead of deriving one from the two
        // children here.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = this.icon;
        // The icon has to be laid out first: the label's x below comes from the icon's getRight(),
        // which is only current after this call.
        layoutChildFromBottom(view, getPaddingLeft(), getPaddingBottom());
        View view2 = this.label;
        int right2 = view.getRight();
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        // If the label's params are not margin params, the gap falls back to 0. For example, an
        // icon right edge of 30 with a leftMargin of 4 puts the label at x = 34.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        layoutChildFromBottom(view2, right2 + (marginLayoutParams != null ? marginLayoutParams.leftMargin : 0), getPaddingBottom());
    }

    /**
     * Exposes the label so callers can set its text; the icon has no accessor.
     */
    public final SpaceTextView getLabel() {
        return this.label;
    }
}
