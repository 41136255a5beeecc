/*
 * Lays out a row of two TextViews, a label and a content badge, and shortens the label with "..."
 * when both do not fit. After the normal LinearLayout pass, onMeasure measures the label text
 * taken from the first child's tag and the content text with one shared Paint. It subtracts the
 * content width and a gap from the row width. If the label is still too wide, it estimates how
 * many characters fit, trims up to three more if needed, sets the shortened text and re-measures
 * both children at exact widths.
 */
package com.vivo.space.search.widget;

import com.vivo.space.lib.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.space.forum.utils.ForumLogger;

/**
 * 热门搜索
 */
public class HotWordLayout extends LinearLayout {
    /**
     * Shared by label and content measurement; its text size is reset before each measureText,
     * because the two use different sizes.
     */
    private Paint paint = new Paint();
    private int tinySpacing;
    private int gapSize;
    private int contentTextSize;
    private int labelTextSize;

    public HotWordLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotWordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        tinySpacing = resources.getDimensionPixelSize(R.dimen.dp1);
        gapSize = resources.getDimensionPixelSize(R.dimen.dp6);
        contentTextSize = resources.getDimensionPixelSize(R.dimen.dp11);
        labelTextSize = resources.getDimensionPixelSize(R.dimen.dp13);
        paint.setTextSize(labelTextSize);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int layoutWidth = getMeasuredWidth();//获取布局宽度
        TextView child;
        int childCount = getChildCount();//获取字控件数
        ForumLogger.i("HotWordLayout", "count:" + childCount);
        // Only a row of exactly two children is adjusted, and both must be TextViews or the casts
        // throw ClassCastException.
        if (childCount == 2) {
            child = (TextView) getChildAt(0);//获取标签控件
            int labelWidth = child.getMeasuredWidth();
            TextView contentChild = (TextView) getChildAt(1);//获取内容控件
            Object tagObj = child.getTag();
            // The full label comes from the tag, not from the displayed text. A shortened text set
            // in an earlier pass therefore never becomes the source for the next pass.
            String label = tagObj instanceof String ? ((String) tagObj).trim() : "";
            paint.setTextSize(labelTextSize);
            float originWidth = paint.measureText(label);
            // Rounds the label width to the nearest pixel; an empty label measures 0.
            int originWidthInt = (int) (originWidth > 0 ? originWidth + 0.5f : 0);
            int contentTextWidth = 0;
            String string = contentChild.getText() != null ? contentChild.getText().toString().trim() : "";
            // Content width is text width plus horizontal padding, plus 2 * tinySpacing for texts
            // longer than one character. Example: row 300, gap 6, text 40, padding 8, extra 2
            // gives content 50 and leaves 244 for the label.
            if (!TextUtils.isEmpty(string)) {
                paint.setTextSize(contentTextSize);
                contentTextWidth = (int) paint.measureText(string);//文字宽度
                contentTextWidth += contentChild.getPaddingLeft() + contentChild.getPaddingRight();
                if (string.length() > 1) {
                    contentTextWidth += tinySpacing * 2;
                }
                layoutWidth -= gapSize;
                layoutWidth -= contentTextWidth;
            }
            int contentChildHeight = contentChild.getLayoutParams().height;//获取控件布局高度
            // Truncation runs only when some room is left and the label does not fit in it;
            // otherwise the else branch keeps the label's measured width.
            if (layoutWidth > 0 && (originWidthInt > layoutWidth)) {
                //获取文字截取后的长度
                int len = label.length();
                // Estimates the number of characters that fit by proportion. Example: 244 of 400
                // px for a 20-character label gives 244 / 400 * 20 + 0.5 = 12.7, so 12 characters.
                int textlenth = (int) (layoutWidth * 1.0f / (originWidthInt * 1.0f) * len + 0.5f);
                if (!TextUtils.isEmpty(label)) {
                    if (textlenth > 0 && textlenth <= label.length()) {
                        paint.setTextSize(labelTextSize);
                        String substring = label.substring(0, textlenth).trim() + "...";
                        int textWidth = (int) (paint.measureText(substring) + 0.5f);
                        // Adding "..." can push the estimate past the limit. The code then
                        // measures lengths one and two characters shorter, and finally takes three
                        // fewer without measuring, falling back to two fewer if that would reach
                        // zero.
                        if (textWidth > layoutWidth) {
                            // 截取后仍超宽时，最多再依次少取三个字
                            int shorterLength = textlenth - 1;
                            if (shorterLength > 0) {
                                substring = label.substring(0, shorterLength).trim() + "...";
                                textWidth = (int) (paint.measureText(substring));
                                int shortestLength = textlenth - 2;
                                if (textWidth > layoutWidth && shortestLength > 0) {
                                    substring = label.substring(0, shortestLength).trim() + "...";
                                    textWidth = (int) paint.measureText(substring);
                                    if (textWidth > layoutWidth) {
                                        textlenth = textlenth - 3;
                                        if (textlenth <= 0) {
                                            textlenth = shortestLength;
                                        }
                                    } else {
                                        textlenth = shortestLength;
                                    }
                                } else {
                                    textlenth = shorterLength;
                                }
                            }
                        }
                    } else {
                        // An estimate outside 1..length marks "no cut", so the label text is left
                        // as it is and given the whole remaining width.
                        textlenth = -1;
                    }
                }
                String cutString = null;
                if (textlenth > 0 && textlenth <= len) {
                    cutString = label.substring(0, textlenth).trim();
                }
                int width = layoutWidth;
                if (!TextUtils.isEmpty(cutString)) {
                    paint.setTextSize(labelTextSize);
                    String text = cutString + "...";//显示的全部内容
                    width = (int) (paint.measureText(text) + 0.5f);
                    child.setText(text);
                }
                // The label gets exactly the width of its displayed text and the parent's height
                // spec. The content gets its computed width, which is 0 when its text is empty,
                // and its layout-params height.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                contentChild.measure(MeasureSpec.makeMeasureSpec(contentTextWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentChildHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
                contentChild.measure(MeasureSpec.makeMeasureSpec(contentTextWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentChildHeight, MeasureSpec.EXACTLY));
            }
        }
    }
}
