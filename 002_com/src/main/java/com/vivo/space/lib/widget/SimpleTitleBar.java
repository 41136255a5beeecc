/*
 * Builds a reusable title bar from one inflated layout: a left icon, a centered title text or
 * image, two right-side icons with an optional notice badge, a right text button and a divider
 * line. The constructor inflates the layout, looks up the child views and copies the XML
 * attributes into fields. None of those values reach the views until onFinishInflate pushes them
 * through the public setters, which callers can also use later to change the bar at runtime.
 * Setters generally skip a missing child view, and most that take a resource id or size treat zero
 * or less as hide or leave unchanged. applyGravity is shared by the title text and the middle
 * image to switch between centered and left-anchored placement.
 */
package com.vivo.space.lib.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.c;

import com.vivo.space.lib.R;
import com.vivo.space.lib.widget.torviria.SpaceRelativeLayout;

import com.vivo.space.lib.utils.NightModeUtils;
import com.vivo.space.lib.utils.DisplayUtils;

/**
 * 通用简单标题栏，左右图标 按钮，及标题
 * 支持xml引用,进而减少 代码
 */

public class SimpleTitleBar extends FrameLayout {
    private static final String TAG = "SimpleTitleBar";

    //title custom
    private int             leftImgResId;
    /**
     * Night-mode variant of the left icon; the XML default is a built-in night drawable, but
     * setLeftImg only uses it when leftImgResId is also positive.
     */
    private int             leftDarkImgResId;
    private int             rightImgResId;
    private int             rightSecondImgResId;
    private int             middleImgResId;
    private int             titleTextResId;
    /**
     * Gravity constant for the title, read with Gravity.CENTER as default; left at 0 when there
     * are no attributes, which makes applyGravity do nothing.
     */
    private int             gravity;
    /**
     * Defaults to -1 from XML, so the middle image keeps the placement rules from the layout
     * unless the attribute is given.
     */
    private int             middleImgGravity;
    private int             backgroundColor;
    private int             textColor;
    private int             dividerColor;
    /**
     * Title size in pixels as returned by getDimensionPixelSize; 0 keeps the layout's own size.
     */
    private int             textSize;
    private boolean titleFontBold;

    private int             rightTextColor;
    private int             rightTextSize;
    private int             rightTextResId;

    /**
     * Only when true does Gravity.LEFT anchor a view to the right of the left icon; otherwise LEFT
     * is centered like any other positive gravity.
     */
    private boolean         gravityEnforceLeft = false;

    private Resources       resources;

    /**
     * inflate with attachToRoot true returns the root, so this is the bar itself and the lookups
     * search its own subtree.
     */
    private View inflatedView;
    private ViewGroup mTitleBarRootLayout;
    private ImageView leftImgView;
    private TextView mTitleTextView;
    private ImageView mMiddleTitleImgView;
    private SpaceRelativeLayout mRightImgLayout;
    private ImageView rightImgView;
    private SpaceRelativeLayout mRightSecondLayout;
    private ImageView mRightSecondImgView;
    private TextView        rightSecondNoticeView;
    private View mDividerLine;
    private TextView rightTextButton;
    /**
     * Passed to SimpleTitleTextView.setTitleColor in onFinishInflate; stays 0 when the bar is
     * built without attributes.
     */
    private int titleUnderShadowColor;

    // Not meant to be called; always fails.
    public SimpleTitleBar() {
        super(null);
        throw null;
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftImgResId = 0;
        leftDarkImgResId = 0;
        rightImgResId = 0;
        rightSecondImgResId = 0;
        middleImgResId = 0;
        titleTextResId = 0;
        gravity = 0;
        middleImgGravity = 0;
        backgroundColor = 0;
        textColor = 0;
        textSize = 0;
        gravityEnforceLeft = false;

        // Kept for the string and color lookups in setTitleRes, setTitleColorRes and
        // setRightTextRes.
        resources = context.getResources();

        inflatedView = LayoutInflater.from(context).inflate(R.layout.space_lib_simple_titlebar, this, true);
        mTitleBarRootLayout = inflatedView.findViewById(R.id.title_bar_root_layout);
        leftImgView = inflatedView.findViewById(R.id.left_img_view);
        mTitleTextView = inflatedView.findViewById(R.id.title_text_view);
        mMiddleTitleImgView = inflatedView.findViewById(R.id.middle_title_img_view);
        mRightImgLayout = inflatedView.findViewById(R.id.right_img_layout);
        rightImgView = inflatedView.findViewById(R.id.right_img_view);
        TextView rightImgNoticeView = inflatedView.findViewById(R.id.right_img_notice_view);
        mRightSecondLayout = inflatedView.findViewById(R.id.right_second_layout);
        mRightSecondImgView = inflatedView.findViewById(R.id.right_second_img_view);
        rightSecondNoticeView = inflatedView.findViewById(R.id.right_second_notice_view);
        mDividerLine = inflatedView.findViewById(R.id.divider_line);
        rightTextButton = inflatedView.findViewById(R.id.right_text_button);

        // Without attributes every field keeps its zero default, so a later onFinishInflate hides
        // the images and leaves text, size and gravity untouched.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleTitleBar);

        if (typedArray == null) {
            return;
        }

        // Each id, color and size read here is only stored; onFinishInflate applies them once the
        // children are in place.
        leftImgResId = typedArray.getResourceId(R.styleable.SimpleTitleBar_vivoSimpleTitleBarLeftImg, 0);
        leftDarkImgResId = typedArray.getResourceId(R.styleable.SimpleTitleBar_vivoSimpleTitleBarLeftDarkImg, R.drawable.space_lib_left_button_night);
        rightImgResId = typedArray.getResourceId(R.styleable.SimpleTitleBar_vivoSimpleTitleBarRightImg, 0);
        rightSecondImgResId = typedArray.getResourceId(R.styleable.SimpleTitleBar_vivoSimpleTitleBarRightSecondImg, 0);
        middleImgResId = typedArray.getResourceId(R.styleable.SimpleTitleBar_vivoSimpleTitleBarMiddleImg, 0);
        titleTextResId = typedArray.getResourceId(R.styleable.SimpleTitleBar_vivoSimpleTitleBarTitleText, 0);
        gravity = typedArray.getInt(R.styleable.SimpleTitleBar_vivoSimpleTitleBarGravity, Gravity.CENTER);
        middleImgGravity = typedArray.getInt(R.styleable.SimpleTitleBar_vivoSimpleTitleBarMiddleImgGravity, -1);
        backgroundColor = typedArray.getColor(R.styleable.SimpleTitleBar_vivoSimpleTitleBarColor, 0);
        textColor = typedArray.getColor(R.styleable.SimpleTitleBar_vivoSimpleTitleBarTextColor, 0);
        dividerColor =typedArray.getColor(R.styleable.SimpleTitleBar_vivoSimpleTitleBarDividerColor, 0);
        textSize = typedArray.getDimensionPixelSize(R.styleable.SimpleTitleBar_vivoSimpleTitleBarTextSize, 0);

        rightTextColor = typedArray.getColor(R.styleable.SimpleTitleBar_vivoSimpleTitleBarRightTextColor, 0);
        rightTextSize = typedArray.getDimensionPixelSize(R.styleable.SimpleTitleBar_vivoSimpleTitleBarRightTextSize, 0);
        rightTextResId = typedArray.getResourceId(R.styleable.SimpleTitleBar_vivoSimpleTitleBarRightText, 0);

        titleFontBold = typedArray.getBoolean(R.styleable.SimpleTitleBar_vivoSimpleTitleBarTitleFontBold, false);

        titleUnderShadowColor = typedArray.getColor(R.styleable.SimpleTitleBar_vivoSimpleTitleBarTitleUnderShadowColor, resources.getColor(R.color.color_f0f0f0));
        gravityEnforceLeft = typedArray.getBoolean(R.styleable.SimpleTitleBar_vivoSimpleTitleBarGravityEnforceLeft, false);
        // Must come after the last read, since reading from a recycled TypedArray is not allowed.
        typedArray.recycle();
    }


    /**
     * Re-anchors targetView inside a RelativeLayout parent by swapping rules, so calling it again
     * with a different gravity undoes the previous choice instead of adding conflicting rules.
     */
    public final void applyGravity(int itemGravity, View targetView) {
        if (null == targetView) {
            return;
        }

        // Zero or negative means leave the layout alone; this covers the -1 middle-image default
        // and the 0 title gravity when no attributes were read.
        if (itemGravity <= 0) {
            return;
        }

        ViewGroup.LayoutParams params = targetView.getLayoutParams();

        if (!(params instanceof RelativeLayout.LayoutParams)) {
            return;
        }

        RelativeLayout.LayoutParams lP = (RelativeLayout.LayoutParams) params;

        // Example: gravity 3 (Gravity.LEFT) with gravityEnforceLeft true puts the view right of
        // the left icon; gravity 3 without it, or 17 (CENTER), drops RIGHT_OF and centers it.
        if (itemGravity == Gravity.LEFT && gravityEnforceLeft) {
            lP.removeRule(RelativeLayout.CENTER_IN_PARENT);
            lP.addRule(RelativeLayout.RIGHT_OF, R.id.left_img_view);
        } else {
            lP.removeRule(RelativeLayout.RIGHT_OF);
            lP.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        // Reassigning the params is what makes the view request a new layout with the changed
        // rules.
        targetView.setLayoutParams(lP);
    }

    public final void setDividerLineVisibility(int visibility) {
        try {
            if (null != mDividerLine) {
                mDividerLine.setVisibility(visibility);
            }
        } catch (Exception e) {
            c.c(e, new StringBuilder("setDividerLineVisibility error: "), TAG);
        }
    }


    /**
     *  设置左侧 图标单击事件
     * @param listener
     */
    public final void setLeftImgClickListener(OnClickListener listener) {
        if (leftImgView != null) {
            leftImgView.setOnClickListener(listener);
        }
    }

    /**
     * Chooses the icon by day or night mode at call time; it is not re-run on its own when the
     * mode changes.
     */
    public final void setLeftImg(int leftImgRes, int leftDarkImgRes) {
        if (leftImgView == null) {
            return;
        }

        if (leftImgRes <= 0 && leftDarkImgRes <= 0) {
            leftImgView.setVisibility(GONE);
            return;
        }

        boolean isNight = NightModeUtils.isNightMode(
                getContext());

        // Example: leftImgRes 5 and leftDarkImgRes 0 shows 5 by day but hides the icon at night;
        // leftImgRes 0 with any dark id hides it in both modes.
        if (leftImgRes > 0 && !isNight) {
            leftImgView.setVisibility(VISIBLE);
            leftImgView.setImageResource(leftImgRes);
        } else if (leftImgRes > 0 && leftDarkImgRes > 0 && isNight) {
            leftImgView.setVisibility(VISIBLE);
            leftImgView.setImageResource(leftDarkImgRes);
        } else {
            leftImgView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧 图标单击事件
     * @param listener
     */
    public final void setRightImgLayoutClickListener(OnClickListener listener) {
        if (mRightImgLayout != null) {
            mRightImgLayout.setOnClickListener(listener);
        }
    }

    public final void setRightImg(int rightImgRes) {
        if (rightImgView == null) {
            return;
        }

        if (rightImgRes > 0) {
            rightImgView.setVisibility(VISIBLE);
            rightImgView.setImageResource(rightImgRes);
        } else {
            rightImgView.setVisibility(GONE);
        }
    }

    /**
     * 第二个（从右往左数）
     * @param listener
     */
    public final void setRightSecondLayoutClickListener(OnClickListener listener) {
        if (mRightSecondLayout != null) {
            mRightSecondLayout.setOnClickListener(listener);
        }
    }

    /**
     * Positive values show the badge with the text DisplayUtils.formatBadgeCount builds from the
     * number; zero or less hides it.
     */
    public final void setRightSecondNotice(int resId) {
        if(rightSecondNoticeView != null) {
            if(resId > 0) {
                rightSecondNoticeView.setVisibility(VISIBLE);
                rightSecondNoticeView.setText(DisplayUtils.formatBadgeCount(resId));
            } else {
                rightSecondNoticeView.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置右边第二个 图片
     * @param rightImgRes   图片
     */
    public final void setRightSecondImg(int rightImgRes) {
        if (mRightSecondImgView == null) {
            return;
        }

        if (rightImgRes > 0) {
            mRightSecondImgView.setVisibility(VISIBLE);
            mRightSecondImgView.setImageResource(rightImgRes);
        } else {
            mRightSecondImgView.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧 文字单击事件
     * @param listener
     */
    public final void setRightTextClickListener(OnClickListener listener) {
        if (rightTextButton != null) {
            rightTextButton.setOnClickListener(listener);
        }
    }

    @Override
    protected final void onFinishInflate() {
        // The framework calls this when the bar is inflated from XML, which is when the attribute
        // values collected in the constructor are turned into visible state.
        super.onFinishInflate();
        if (null != inflatedView) {
            // 1 绑定子view
            mTitleBarRootLayout = inflatedView.findViewById(R.id.title_bar_root_layout);
            leftImgView = inflatedView.findViewById(R.id.left_img_view);
            mTitleTextView = inflatedView.findViewById(R.id.title_text_view);
            mMiddleTitleImgView = inflatedView.findViewById(R.id.middle_title_img_view);
            mRightImgLayout = inflatedView.findViewById(R.id.right_img_layout);
            rightImgView = inflatedView.findViewById(R.id.right_img_view);
            TextView rightImgNoticeView = inflatedView.findViewById(R.id.right_img_notice_view);
            mRightSecondLayout = inflatedView.findViewById(R.id.right_second_layout);
            mRightSecondImgView = inflatedView.findViewById(R.id.right_second_img_view);
            rightSecondNoticeView = inflatedView.findViewById(R.id.right_second_notice_view);
            mDividerLine = inflatedView.findViewById(R.id.divider_line);
            rightTextButton = inflatedView.findViewById(R.id.right_text_button);
        }

        // 2 数据生效
        // 2.1 左侧图片
        setLeftImg(leftImgResId, leftDarkImgResId);

        // 2.2 右侧图片
        setRightImg(rightImgResId);

        // 2.3 中间图片
        setMiddleImg(middleImgResId);

        // 2.3.2 右侧图片
        setRightSecondImg(rightSecondImgResId);

        // 2.4 剧中显示文字配置项
        setTitleRes(titleTextResId);

        // 2.5 剧中x方向配置项
        setTitleGravity(gravity);

        // 2.6 设置中间图像对齐方式
        setMiddleImgGravity(middleImgGravity);

        // 2.7 设置文字颜色
        if (textColor != 0) {
            setTitleColor(textColor);
        }

        // 2.8 设置背景颜色
        setTitleBarBackgroundColor(backgroundColor);

        // 2.9 设置文字大小
        setTitleTextSize(textSize);

        // 3.0 字体粗体
        setNeedTitleBold(titleFontBold);

        // 3.1 针对分割线 做统一处理
        int customDividerColor = dividerColor;
        // setDividerColor always makes the line visible; with the default 0 it is drawn in fully
        // transparent color.
        setDividerColor(customDividerColor);

        // 3.2.1 右侧文字颜色
        int customRightTextSize = rightTextColor;
        // As with the title, 0 means no attribute, so the right button keeps its layout color.
        if (customRightTextSize != 0) {
            setRightTextColor(customRightTextSize);
        }

        // 3.2.2 右侧文字大小
        int ctumRightTextSize = rightTextSize;
        setRightTextSize(ctumRightTextSize);

        // 3.2.3 针对右侧文字 做统一处理
        int ctumRightTextRes = rightTextResId;
        setRightTextRes(ctumRightTextRes);

        // 3.3 设置标题栏 下的阴影颜色
        setTitleUnderShadowColor(titleUnderShadowColor);

    }

    /**
     * Only a positive string id is looked up; an id that resolves to an empty string hides the
     * button, and a failed lookup is caught so inflation goes on.
     */
    private void setRightTextRes(int ctumRightTextRes) {
        if (ctumRightTextRes > 0) {
            try {
                String customDividerColorRes = resources.getString(ctumRightTextRes);

                if (null != rightTextButton) {

                    if (!TextUtils.isEmpty(customDividerColorRes)) {
                        rightTextButton.setText(customDividerColorRes);
                        rightTextButton.setVisibility(VISIBLE);
                    } else {
                        rightTextButton.setVisibility(GONE);
                    }
                }

            } catch (Exception e) {
                c.c(e, new StringBuilder("setRightText error: "), TAG);
            }
        }
    }

    private void setRightTextSize(int ctumRightTextSize) {
        if (ctumRightTextSize > 0 && null != rightTextButton) {
            // The size is already in pixels, so COMPLEX_UNIT_PX stops TextView from scaling it a
            // second time.
            rightTextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctumRightTextSize);
        }
    }

    private void setRightTextColor(int customRightTextSize) {
        if (null == rightTextButton) {
            return;
        }

        try {
            rightTextButton.setTextColor(customRightTextSize);
        } catch (Exception e) {
            c.c(e, new StringBuilder("setRightTextColor error: "), TAG);
        }
    }

    private void setDividerColor(int customDividerColor) {
        if (null == mDividerLine) {
            return;
        }

        try {
            mDividerLine.setVisibility(VISIBLE);
            // Visibility is forced before coloring, so calling this also reveals a line hidden by
            // setDividerLineVisibility.
            mDividerLine.setBackgroundColor(customDividerColor);
        } catch (Exception e) {
            c.c(e, new StringBuilder("setDividerColor error: "), TAG);
        }

    }

    /**
     * Zero or less is ignored and a missing resource is caught, so the current title stays in both
     * cases.
     */
    public final void setTitleRes(int titleRes) {
        if (titleRes > 0) {
            try {
                String title = resources.getString(titleRes);
                setTitle(title);
            } catch (Exception e) {
                c.c(e, new StringBuilder("setTitle error: "), TAG);
            }
        }
    }

    public final void setTitle(String title) {
        // A null or empty title is skipped, so this cannot be used to clear the title.
        if (null != mTitleTextView && !TextUtils.isEmpty(title)) {
            mTitleTextView.setText(title);
        }
    }

    public final void setTitleGravity(int gravity) {
        applyGravity(gravity, this.mTitleTextView);
    }

    public final void setMiddleImgGravity(int middleImgGravity) {
        applyGravity(middleImgGravity, this.mMiddleTitleImgView);
    }

    public final ImageView getLeftImgView() {
        return this.leftImgView;
    }

    public final ImageView getRightImgView() {
        return this.rightImgView;
    }

    public final void setTitleBarBackgroundColor(int backgroundColor) {
        if (null != mTitleBarRootLayout) {
            try {
                mTitleBarRootLayout.setBackgroundColor(backgroundColor);
            } catch (Exception e) {
                c.c(e, new StringBuilder("setTitleBarBgColor error: "), TAG);
            }
        }
    }

    /**
     * Unlike the other setters this does not check the button for null.
     */
    public final void setRightTextEnabled(boolean enabled) {
        rightTextButton.setEnabled(enabled);
    }

    public final void setTitleBarClickListener(OnClickListener listener) {
        if (null != mTitleBarRootLayout) {
            mTitleBarRootLayout.setOnClickListener(listener);
        }
    }

    public final ViewGroup getTitleBarRootLayout() {
        return mTitleBarRootLayout;
    }

    public final TextView getTitleTextView() {
        return mTitleTextView;
    }

    public final void setTitleColor(int color) {
        if (null == mTitleTextView) {
            return;
        }

        try {
            mTitleTextView.setTextColor(color);
        } catch (Exception e) {
            c.c(e, new StringBuilder("setTitleColor error: "), TAG);
        }
    }

    /**
     * Resources.getColor throws for an unknown id; the exception is caught and the title color
     * stays as it was.
     */
    public final void setTitleColorRes(int colorRes) {
        if (null == mTitleTextView) {
            return;
        }

        try {
            int color = resources.getColor(colorRes);
            this.mTitleTextView.setTextColor(color);
        } catch (Exception e) {
            c.c(e, new StringBuilder("error: "), TAG);
        }
    }

    public final void setMiddleImg(int middleImgResId) {
        if (mMiddleTitleImgView == null) {
            return;
        }
        if (middleImgResId > 0) {
            mMiddleTitleImgView.setVisibility(VISIBLE);
            mMiddleTitleImgView.setImageResource(middleImgResId);
        } else {
            mMiddleTitleImgView.setVisibility(GONE);
        }
    }

    /**
     * Expects pixels, like the XML value read with getDimensionPixelSize; zero or less keeps the
     * current size.
     */
    public final void setTitleTextSize(int textSize) {

        if (textSize <= 0) {
            return;
        }

        if (mTitleTextView != null) {
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Fake bold thickens the glyphs through the Paint and works with any typeface; passing false
     * turns it off again.
     */
    private void setNeedTitleBold(final boolean isNeedBold) {
        if (mTitleTextView == null) {
            return;
        }

        Paint paint = mTitleTextView.getPaint();
        if (paint == null) {
            return;
        }

        // Changing the paint does not by itself schedule a redraw; during onFinishInflate the
        // first draw comes later anyway.
        paint.setFakeBoldText(isNeedBold);
    }

    /**
     * The shadow color (the bar SimpleTitleTextView draws under its text, its title color) only
     * takes effect when the title view is a SimpleTitleTextView. For any
     * other TextView this does nothing.
     */
    public final void setTitleUnderShadowColor(int shadowColor) {
        // The instanceof check covers a layout that supplies a plain TextView for the title id.
        if (mTitleTextView == null || !(mTitleTextView instanceof SimpleTitleTextView)) {
            return;
        }

        ((SimpleTitleTextView) mTitleTextView).setTitleColor(shadowColor);
    }

    /**
     * Requires the bar's context to be an Activity, since the click casts it and finishes it; it
     * replaces any listener set by setLeftImgClickListener.
     */
    public final void bindFinishOnLeftClick() {
        leftImgView.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ((Activity) SimpleTitleBar.this.getContext()).finish();
            }
        }
        ));
    }
}
