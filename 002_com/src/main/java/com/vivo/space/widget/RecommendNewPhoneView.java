/*
 * Hosts a looping pager of recommended new phones that steps one page per tap on a "more" link
 * rather than by swiping. After inflation the views are looked up and the banner is pulled up by
 * the icon offset; setData then builds a NewPhonePagerAdapter over the list and starts an eased
 * animator whose update and end callbacks both receive this view. Taps on the link are ignored
 * until animationFinished is true or when they come within 400 ms of the last accepted tap, and
 * each accepted tap advances the adapter and reports a statistics event.
 */
package com.vivo.space.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.space.R;
import com.vivo.space.utils.AccountManager2;
import com.vivo.space.utils.JumpHelper;
import com.vivo.space.utils.ReflectionMethod;
import com.vivo.space.utils.StatisticsReporter;
import com.vivo.space.utils.anim.AnimatorUtils;
import com.vivo.space.widget.loopviewpager.LoopPageTransformer;
import com.vivo.space.widget.loopviewpager.LoopPagerAdapter;
import com.vivo.space.widget.loopviewpager.ViewPagerSlide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendNewPhoneView  extends FrameLayout implements View.OnClickListener {


    /**
     * Maps positions 0 to 5 to indicator icon drawables; it is package-visible and nothing in this
     * class reads it.
     */
    static Map iconResMap = new HashMap() {

        private static final long serialVersionUID = 1L;

        {
            put(0, R.drawable.space_lib_bg_indicator_icon_1);
            put(1, R.drawable.space_lib_bg_indicator_icon_2);
            put(2, R.drawable.space_lib_bg_indicator_icon_3);
            put(3, R.drawable.space_lib_bg_indicator_icon_0);
            put(4, R.drawable.space_lib_bg_indicator_icon_4);
            put(5, R.drawable.space_lib_bg_indicator_icon_5);
        }
    };
    RelativeLayout bannerLayout;
    private TextView moreText;
    private ViewPagerSlide viewPager;
    int itemTopOffset;
    int itemTopPadding;
    int itemBottomPadding;
    private LoopPagerAdapter adapter;
    private Context context;
    private long lastClickTime;
    /**
     * Starts false and nothing in this class sets it; until it becomes true, taps on the more link
     * do nothing.
     */
    boolean animationFinished = false;

    public RecommendNewPhoneView(Context context) {
        this(context, null);
    }

    public RecommendNewPhoneView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RecommendNewPhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bannerLayout = (RelativeLayout) findViewById(R.id.home_discover_get_layout);
        moreText = (TextView) findViewById(R.id.discover_more_text);
        moreText.setOnClickListener(this);
        viewPager = (ViewPagerSlide) findViewById(R.id.viewPager);
        viewPager.disableSlide();
        viewPager.setPageTransformer(false, new LoopPageTransformer());
        // Pixel sizes from dimension resources; the banner's top margin becomes padding minus
        // offset, so for example 16 and 6 give a 10 px margin. The cast needs the banner's layout
        // params to be FrameLayout's.
        itemTopOffset = getResources().getDimensionPixelOffset(R.dimen.home_discover_get_icon_top_offset);
        itemTopPadding = getResources().getDimensionPixelOffset(R.dimen.home_discover_get_item_top_padding);
        itemBottomPadding = getResources().getDimensionPixelOffset(R.dimen.home_discover_get_item_bottom_padding);
        ((FrameLayout.LayoutParams) bannerLayout.getLayoutParams()).topMargin = itemTopPadding - itemTopOffset;
    }

    /**
     * Size of the last non-empty list given to setData; 0 before that.
     */
    public int itemCount = 0;
    public final void setData(List data) {
        // Null or empty data returns at once, keeping the previous adapter, itemCount and
        // more-link visibility.
        if(data == null || data.isEmpty()) {
            return;
        }
        itemCount = data.size();
        // A single item leaves nothing to page to, so the more link is hidden; two or more show
        // it.
        moreText.setVisibility(itemCount <= 1 ? View.GONE : View.VISIBLE);
        adapter = new NewPhonePagerAdapter(this, context, data, viewPager);

        // The control points (0.25, 0.1, 0.25, 1.0) are the common ease curve; every setData call
        // with data builds a new adapter and starts a new animator.
        ValueAnimator va = AnimatorUtils.createBezierCubicAnimator(0.25F, 0.1F, 0.25F, 1.0F, 300);
        va.addUpdateListener(new NewPhoneAnimatorUpdateListener(this));
        va.addListener(new NewPhoneAnimatorListener(this));
        va.start();

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.discover_more_text:
                if(!animationFinished) {
                    return;
                }
                long curTime = System.currentTimeMillis();
                // Debounce: lastClickTime moves only on accepted taps, so taps at 1000, 1300 and
                // 1450 ms run the first and third. Math.abs also rejects a tap stamped up to 400
                // ms before the last one if the clock goes back.
                if(Math.abs(curTime - lastClickTime) < 400) {
                    return;
                }
                lastClickTime = curTime;
                adapter.showNextPage();
                StatisticsReporter.getInstance();
                StatisticsReporter.reportEvent("1176");
                break;
        }
    }

    /**
     * Does nothing unless the account manager reports a login; then jumps with code "6" from this
     * view's context.
     */
    @ReflectionMethod
    private void doLoginSkip() {
        if(AccountManager2.getInstance().isLogin()) {
            JumpHelper.jump(context, "6");
        }
    }
}
