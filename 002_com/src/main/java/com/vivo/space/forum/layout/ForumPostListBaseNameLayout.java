/*
 * Creates its four children in code in the fixed order name, type icon, author label, phone label,
 * and the horizontal layout draws them left to right in that order. The three trailing views start
 * GONE and each has a 4dp left margin. The holder reaches them through the getters to fill them
 * and show them. Before each normal LinearLayout measure, onMeasure caps the name's width at the
 * space the visible trailing views leave.
 */
package com.vivo.space.forum.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.space.forum.R;
import com.vivo.space.lib.widget.torviria.SpaceTextView;

/**
 * The author row of a post list card: the name, then the post-type icon, the author label and the
 * phone-model label on one line. The labels keep their width; the name takes what is left and is
 * cut with an ellipsis. The holder sets the texts, colours and visibility.
 */
public class ForumPostListBaseNameLayout extends LinearLayout {
    private final SpaceTextView nameView;
    private final ImageView typeIconView;
    private final SpaceTextView authorLabelView;
    private final SpaceTextView phoneLabelView;
    /**
     * This is the last max width given to the name. It is -1 until the first bounded measure, so
     * that pass always sets it. Later passes call setMaxWidth only when the value changes, because
     * TextView.setMaxWidth requests a new layout.
     */
    private int nameMaxWidth = -1;

    public ForumPostListBaseNameLayout(Context context) {
        this(context, null);
    }

    public ForumPostListBaseNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        nameView = new SpaceTextView(context);
        nameView.setId(R.id.author_name);
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the sp12 resource is used as the pixel size it
        // resolves to.
        nameView.setTextSize(0, dimen(com.vivo.space.lib.R.dimen.sp12));
        nameView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_333333));
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        typeIconView = new ImageView(context);
        typeIconView.setId(R.id.post_type_else_label);
        typeIconView.setImageResource(R.drawable.space_forum_post_type_else);
        typeIconView.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dimen(com.vivo.space.lib.R.dimen.dp14));
        iconParams.leftMargin = dimen(com.vivo.space.lib.R.dimen.dp4);
        addView(typeIconView, iconParams);

        authorLabelView = new SpaceTextView(context);
        authorLabelView.setText(R.string.space_forum_post_comment_author_lable);
        authorLabelView.setTextSize(0, dimen(com.vivo.space.lib.R.dimen.sp9));
        authorLabelView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_999999));
        authorLabelView.setGravity(Gravity.CENTER);
        authorLabelView.setBackgroundResource(R.drawable.space_forum_post_comment_anthor_lable_bg);
        authorLabelView.setVisibility(View.GONE);
        // The author label's width is fixed at 28dp, so its text never changes its width.
        LayoutParams authorParams = new LayoutParams(dimen(com.vivo.space.lib.R.dimen.dp28), LayoutParams.WRAP_CONTENT);
        authorParams.leftMargin = dimen(com.vivo.space.lib.R.dimen.dp4);
        addView(authorLabelView, authorParams);

        phoneLabelView = new SpaceTextView(context);
        phoneLabelView.setId(R.id.phone_label);
        phoneLabelView.setMaxLines(1);
        phoneLabelView.setEllipsize(TextUtils.TruncateAt.END);
        phoneLabelView.setTextSize(0, dimen(com.vivo.space.lib.R.dimen.sp9));
        phoneLabelView.setTextColor(getResources().getColor(com.vivo.space.lib.R.color.color_999999));
        phoneLabelView.setGravity(Gravity.CENTER);
        int padding = dimen(com.vivo.space.lib.R.dimen.dp4);
        // Only horizontal padding is set, so the label's height is its text's height.
        phoneLabelView.setPadding(padding, 0, padding, 0);
        phoneLabelView.setBackgroundResource(R.drawable.space_forum_bg_phone_label);
        phoneLabelView.setVisibility(View.GONE);
        LayoutParams phoneParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        phoneParams.leftMargin = dimen(com.vivo.space.lib.R.dimen.dp4);
        addView(phoneLabelView, phoneParams);
    }

    /**
     * Resolves a dimension resource to whole pixels.
     */
    private int dimen(int id) {
        return getResources().getDimensionPixelSize(id);
    }

    public final SpaceTextView getNameView() {
        return nameView;
    }

    public final ImageView getTypeIconView() {
        return typeIconView;
    }

    public final SpaceTextView getAuthorLabelView() {
        return authorLabelView;
    }

    public final SpaceTextView getPhoneLabelView() {
        return phoneLabelView;
    }

    /**
     * With a bounded width, the visible labels are measured first and the name may use the rest.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width there is no space to share, so the name keeps the max width
        // set in an earlier pass.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int used = getPaddingLeft() + getPaddingRight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == nameView || child.getVisibility() == View.GONE) {
                    continue;
                }
                // Each trailing view is measured with an unbounded width so that its natural width
                // counts. The author label still gets exactly 28dp, because fixed layout-param
                // sizes override the parent spec.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                // Margins count toward the used width as well.
                used += child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }
            // For example, take a width of 300px with no padding, a phone label of 80px plus a
            // 12px margin and an icon of 20px plus a 12px margin. That uses 124px and caps the
            // name at 176px. When the labels take more than the width, this gives 0 instead of a
            // negative width.
            int maxWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - used);
            if (maxWidth != nameMaxWidth) {
                nameMaxWidth = maxWidth;
                nameView.setMaxWidth(maxWidth);
            }
        }
        // The LinearLayout pass then measures all the children again, with the name already
        // capped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
