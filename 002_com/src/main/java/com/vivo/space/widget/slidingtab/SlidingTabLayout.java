/*
 * Horizontally scrollable tab bar that holds a LinearLayout strip as its child and paints a solid
 * background color on each draw. The constructor first resolves three theme colors from resources,
 * then, when XML attributes are given, reads the tab mode and uses it to pick mode-dependent
 * defaults for the indicator attributes read after it. As a ViewPager page-change listener it asks
 * for a redraw on every page-scroll callback.
 */
package com.vivo.space.widget.slidingtab;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.vivo.space.R;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Container that sits inside the scroll view; created and added once in the constructor, and
     * onPageSelected reads its child count.
     */
    private LinearLayout tabStrip;
    private Context context;
    /**
     * Filled over the whole canvas in onDraw; stays white unless the background-color attribute
     * overrides it.
     */
    private int backgroundColor = Color.WHITE;
    /**
     * Read first from the attributes because modes 1 and 2 change several indicator defaults
     * below; 0 when there are no attributes or the attribute is absent.
     */
    private int tabMode = 0;

    private int primaryColor;
    private int secondaryColor;
    private int accentColor;
    private boolean distributeEvenly;

    /**
     * Delegates with a default style of 0, so the XML inflation path and the three-argument path
     * share one setup.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // drawing helpers that are allocated but never kept
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Rect();
        new GradientDrawable();
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Rect();
        new Path();
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new Paint(Paint.ANTI_ALIAS_FLAG);

        this.context = context;

        // Colors are resolved before the attributes are read because they serve as the defaults
        // for the indicator, underline, divider and text colors.
        Resources res = context.getResources();
        primaryColor = res.getColor(R.color.primary_black);
        secondaryColor =res.getColor(R.color.secondary_gray);
        accentColor = res.getColor(R.color.accent_blue);
        // Stretches the strip to the viewport width when the tabs together are narrower than the
        // screen.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the background fill in onDraw would
        // never be painted.
        setWillNotDraw(false);
        // With clipping off for children and padding, content may draw outside a child's bounds
        // and into this view's padding.
        setClipChildren(false);
        setClipToPadding(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip);

        // With no attributes, the fields keep mode 0, a white background and no even distribution.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
            this.tabMode = a.getInt(R.styleable.SlidingTabLayout_space_tab__mode, 0);

            // Mode 2 defaults the indicator to the accent color; every other mode uses the primary
            // color.
            int indicatorColorDefault = this.tabMode == 2 ? accentColor : this.primaryColor;
            int indicatorColor = a.getColor(R.styleable.SlidingTabLayout_space_tab__indicator_color, indicatorColorDefault);
            // Mode 1 gives 4dp, mode 2 gives -1 and any other mode gives 2dp; for example, mode 1
            // at density 2 gives (int)(4*2+0.5) = 8 px.
            int indicatorHeightDefault = (this.tabMode == 1) ? dpToPx(4) : (this.tabMode == 2 ? -1 : dpToPx(2));
            float indicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_space_tab__indicator_height, indicatorHeightDefault);
            // Only mode 1 has a real default width (10dp); otherwise -1 is used.
            float indicatorWidthDefault = (this.tabMode == 1) ? dpToPx(10) : -1;
            float indicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_space_tab__indicator_width, indicatorWidthDefault);
            float indicatorCornerRadius = a.getDimension(R.styleable.SlidingTabLayout_space_tab__indicator_corner_radius, this.tabMode == 2 ? -1 : 0);
            float indMarginLeft = a.getDimension(R.styleable.SlidingTabLayout_space_tab__indicator_margin_left, 0);
            // Mode 2 gets 7dp top and bottom margins by default; other modes get 0.
            float indMarginTop = a.getDimension(R.styleable.SlidingTabLayout_space_tab__indicator_margin_top, (this.tabMode == 2) ? dpToPx(7) : 0);
            float indMarginRight = a.getDimension(R.styleable.SlidingTabLayout_space_tab__indicator_margin_right, 0);
            float indMarginBottom = a.getDimension(R.styleable.SlidingTabLayout_space_tab__indicator_margin_bottom, (this.tabMode == 2) ? dpToPx(7) : 0);
            int indicatorGravity = a.getInt(R.styleable.SlidingTabLayout_space_tab__indicator_gravity, Gravity.BOTTOM);
            boolean indicatorAlwaysInCenter = a.getBoolean(R.styleable.SlidingTabLayout_space_tab__indicator_always_in_center, false);
            int underlineColor = a.getColor(R.styleable.SlidingTabLayout_space_tab_underline_color, this.primaryColor);
            float underlineHeight = a.getDimension(R.styleable.SlidingTabLayout_space_tab_underline_height, 0);
            int underlineGravity = a.getInt(R.styleable.SlidingTabLayout_space_tab_underline_gravity, Gravity.BOTTOM);
            int dividerColor = a.getColor(R.styleable.SlidingTabLayout_space_tab_divider_color, this.primaryColor);
            float dividerWidth = a.getDimension(R.styleable.SlidingTabLayout_space_tab_divider_width, 0);
            float dividerPadding = a.getDimension(R.styleable.SlidingTabLayout_space_tab_divider_padding, dpToPx(8));

            // When attributes are present but give no background color, the background stays
            // white.
            this.backgroundColor = a.getColor(R.styleable.SlidingTabLayout_space_tab_background_color, this.backgroundColor);

            int tabPadding = (int) a.getDimension(R.styleable.SlidingTabLayout_space_tab_padding, dpToPx(16));

            int textSelectColor = a.getColor(R.styleable.SlidingTabLayout_space_tab_text_selector_color, this.primaryColor);
            int textNormalColor = a.getColor(R.styleable.SlidingTabLayout_space_tab_text_normal_color, this.secondaryColor);

            int iconPosition = a.getInt(R.styleable.SlidingTabLayout_space_tab_icon_position, 0);
            this.distributeEvenly = a.getBoolean(R.styleable.SlidingTabLayout_space_tab_distribute_evenly, false);
            float equalWidth = a.getDimension(R.styleable.SlidingTabLayout_space_tab_equal_width, -1);
            // The icon gap defaults to 0 when tabs are spread evenly or an equal width above 0 is
            // set; with the defaults (false and -1) it becomes 8dp.
            int tabIconDefault = (this.distributeEvenly || equalWidth > 0) ? 0 : dpToPx(8);
            float tabIcon = a.getDimension(R.styleable.SlidingTabLayout_space_tab_icon_gap, tabIconDefault);

            int tabTextView = a.getResourceId(R.styleable.SlidingTabLayout_space_tab_text_view_id, R.layout.space_tab_text);
            int tabTextColor = a.getInt(R.styleable.SlidingTabLayout_space_tab_text_alpha_domain, 500);
            // Returns the TypedArray to the framework pool, so it must come after the last read.
            a.recycle();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 2dp at density 2.75 gives 5.5 +
     * 0.5 = 6.
     */
    protected final int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs before the children are drawn in the normal View draw order, so the tabs appear on
        // top of this fill.
        canvas.drawColor(backgroundColor);

        isInEditMode();
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
        invalidate();
    }

    @Override
    public final void onPageSelected(int i) {
        if (tabStrip != null) {
            int tabStripChildCount = tabStrip.getChildCount();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }
}
