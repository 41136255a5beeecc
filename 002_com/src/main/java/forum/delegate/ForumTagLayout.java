/*
 * Custom layout for a hint tag that shows an AI icon followed by a short text label. The
 * constructor creates both children with fixed 12dp heights and adds the icon first. Measuring
 * visits each visible child. Layout places the icon at the left padding and the label after the
 * icon plus the label's left margin, with both aligned to the bottom padding.
 */
package forum.delegate;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vivo.space.component.widget.SmartCustomLayout;
import com.vivo.space.lib.widget.torviria.SpaceImageView;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

/* 带 AI 图标的提示标签：图标在左、文字在右，均贴底排列。 */
public final class ForumTagLayout extends SmartCustomLayout {
    private final SpaceTextView label;
    private final SpaceImageView icon;

    public ForumTagLayout(Context context) {
        super(context);
        this.setBackgroundResource(com.vivo.space.forum.R.drawable.space_forum_ai_comment_content_hint_bg);
        // Padding is 6dp on the left and bottom only. onLayout reads just these two values, so top
        // or right padding would not move the children.
        this.setPadding(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp6), 0, 0, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp6));
        SpaceImageView spaceImageView = new SpaceImageView(context);
        spaceImageView.setLayoutParams(new SmartCustomLayout.DefaultMarginLayoutParams(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12), getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12)));
        spaceImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        spaceImageView.setImageResource(com.vivo.space.forum.R.drawable.space_forum_img_ai_icon);
        addView(spaceImageView);
        // The icon is kept in a field because onLayout positions the label from the icon's right
        // edge.
        icon = spaceImageView;
        SpaceTextView spaceTextView = new SpaceTextView(context);
        SmartCustomLayout.DefaultMarginLayoutParams layoutParams = new SmartCustomLayout.DefaultMarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp12));
        // This 2dp left margin is the gap onLayout adds between the icon's right edge and the
        // label.
        layoutParams.setMargins(getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp2), 0, 0, 0);
        spaceTextView.setLayoutParams(layoutParams);
        // The size is given in pixels from the 10dp resource, so it follows that dimension rather
        // than the user's font scale.
        spaceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionPixelSizeRes(com.vivo.space.lib.R.dimen.dp10));
        spaceTextView.setTextColor(getColorRes(com.vivo.space.lib.R.color.white));
        spaceTextView.applyTextStyle();
        addView(spaceTextView);
        label = spaceTextView;
    }

    @Override
    protected final void onMeasureContent(int widthMeasureSpec,
                             int heightMeasureSpec) {
        measureChildIfVisible(this.icon);
        measureChildIfVisible(this.label);
        // Re-commits the current measured width and height unchanged once both children have been
        // measured.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public final SpaceTextView getLabel() {
        return this.label;
    }

    @Override
    protected final void onLayout(boolean isContentChanged,
                            int left,
                            int top,
                            int right,
                            int bottom) {
        layoutChildFromBottom(this.icon, getPaddingLeft(), getPaddingBottom());
        // The label's x is the icon's right edge plus the label's left margin. For example, with
        // 6dp left padding and a 12dp icon, the label starts at 6 + 12 + 2 = 20dp. A non-margin
        // params object gives no gap.
        layoutChildFromBottom(this.label, this.icon.getRight() + (this.label.getLayoutParams() instanceof MarginLayoutParams ? ((MarginLayoutParams) this.label.getLayoutParams()).leftMargin : 0), getPaddingBottom());
    }
}
