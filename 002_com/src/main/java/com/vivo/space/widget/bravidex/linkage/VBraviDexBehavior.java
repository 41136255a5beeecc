/*
 * Slides a tab layout out of view and back in as a RecyclerView scrolls. onScrolled reads a size
 * from the provider under key 1 in TabBehaviorRegistry. Depending on the tab's current mode, it
 * starts a 300 ms hide or show animation that shifts the layout's Y by its own height. The layout
 * stores modes 1 to 4 (shown, hidden, showing, hiding), and these decide which transition is
 * allowed; each animator sets the in-progress mode when it starts and the final mode when it ends.
 * When item 0 is first visible, onScrolled, and onScrollStateChanged on idle, start a show if the
 * tab is hidden or hiding.
 */
package com.vivo.space.widget.bravidex.linkage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.x_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.widget.bravidex.widget.VBraviDexLayout;

import app.util.AppUtils;
import app.indexing.IndexSizeProvider;
import payment.util.PaymentLog;

public class VBraviDexBehavior extends RecyclerView.OnScrollListener {

    //tab距离顶部滑动的距离
    private int targetY;
    //tab的高度
    private int targetHeight;
    /**
     * Kept so that a running hide can be cancelled when a show must start instead, and likewise
     * for the show animator below.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator showAnimator;

    //触发动画显示和隐藏的阈值
    private int thresholdOffset;

    private VBraviDexLayout tabLayout;

    public VBraviDexBehavior(Context context, VBraviDexLayout tabLayout) {
        Resources res;
        if (context == null) {
            AppUtils.getInstance();
            res = BaseApplication.a().getResources();
        } else {
            res = context.getResources();
        }

        int statusBarHeight = AppInfoUtils.getStatusBarHeight(context);
        // Padding for the hide line: the title-layout height dimension plus the status bar height,
        // truncated to int.
        thresholdOffset = (int) (res.getDimension(R.dimen.vspace_index_cmos_title_layout_height) + statusBarHeight);

        if (tabLayout != null) {
            this.tabLayout = tabLayout;
            //校订mTargetY数据
            if (targetY <= 0 || targetHeight <= 0) {
                int layoutTop = tabLayout.getTop();
                //mTargetY初始化为tab在布局中的top值
                if (layoutTop > 0) {
                    targetY = layoutTop;
                }
                //get VtabLayout height
                targetHeight = tabLayout.getMeasuredHeight();

            }
            android.support.v4.media.a_2.b(new StringBuilder("VBraviDexBehavior mTargetY: "), targetY, "VBraviDexBehavior");
        }

    }

    static VBraviDexLayout getTabLayout(VBraviDexBehavior behavior) {
        return behavior.tabLayout;
    }

    /**
     * 隐藏VTab
     */
    private void startHideAnimator() {
        android.support.v4.media.a_2.b(new StringBuilder("showVtabAnimator mTargetY: ").append(targetY).append(" mTargetHeight: "), targetHeight, "VBraviDexBehavior");
        // Moves Y from targetY up by the tab height, so 200 becomes 80 for a 120 px tab.
        hideAnimator = ValueAnimator.ofInt(targetY, targetY - targetHeight);
        hideAnimator.setDuration(300).setInterpolator(new DecelerateInterpolator());

        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                Object val = animation.getAnimatedValue();
                if (val instanceof Integer){
                    Integer va = (Integer) val;
                    getTabLayout(VBraviDexBehavior.this).setY(va);
                }
            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // 2: 已隐藏
                getTabLayout(VBraviDexBehavior.this).setTabMode(2);
            }
        });
        // Mode 4 is set right after start and replaced by 2 when the animation ends.
        hideAnimator.start();
        // 4: 隐藏动画中
        tabLayout.setTabMode(4);
    }

    /**
     * 展示VTab
     */
    private void startShowAnimator() {
        android.support.v4.media.a_2.b(new StringBuilder("showVtabAnimator mTargetY: ").append(targetY).append(" mTargetHeight: "), targetHeight, "VBraviDexBehavior");
        // Always runs from the fully hidden position, targetY - targetHeight, back to targetY.
        showAnimator = ValueAnimator.ofInt(targetY - targetHeight, targetY);
        showAnimator.setDuration(300).setInterpolator(new DecelerateInterpolator());

        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                Object val = animation.getAnimatedValue();
                if (val instanceof Integer){
                    Integer va = (Integer) val;
                    getTabLayout(VBraviDexBehavior.this).setY(va);
                }
            }
        });

        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // 1: 已显示
                getTabLayout(VBraviDexBehavior.this).setTabMode(1);
            }
        });
        showAnimator.start();
        // 3: 显示动画中
        tabLayout.setTabMode(3);
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // When the list comes to rest with item 0 first visible while the tab is hidden or
                // hiding, the tab is brought back.
                if (null != tabLayout && isCannotScroll(recyclerView)){
                    int currentTabMode = tabLayout.getTabMode();
                    if (currentTabMode == 2 || currentTabMode == 4){
                        if (hideAnimator != null){
                            // The hide is cancelled first so it stops driving setY before the show
                            // animation takes over.
                            hideAnimator.cancel();
                        }
                        startShowAnimator();
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }


    }

    /**
     * 首个可见项是否为第0项
     */
    private static boolean isCannotScroll(RecyclerView rv) {
        // Returns false for a null view or a non-linear layout manager, so those cases never force
        // the tab back.
        boolean result = false;
        if (rv != null) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) lm;
                int position = llm.findFirstVisibleItemPosition();
                result = position == 0;
            }
        }

        x_2.c("isCannotScroll: ", "VBraviDexBehavior", result);
        return result;
    }

    /**
     * 当前滚动值,正数为向上滚动，负数为向下
     */
    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A null provider means nothing is registered under key 1 or it was collected; the tab is
        // then only brought back, never hidden.
        IndexSizeProvider listener = TabBehaviorRegistry.Holder.INSTANCE.getListener();
        com.davemorrissey.labs.subscaleview.decoder.a_2.b("VBraviDexBehavior", new StringBuilder("onScrolled callback: "), listener == null);

        VBraviDexLayout tabLayoutRef = this.tabLayout;
        //校订mTargetY,mTargetHeight数据
        if (targetY <= 0 || targetHeight <= 0) {
            if (tabLayoutRef != null) {
                int layoutTop = tabLayoutRef.getTop();
                //mTargetY初始化为tab在布局中的top值
                if (layoutTop > 0) {
                    targetY = layoutTop;
                }
                //get VtabLayout height
                targetHeight = tabLayoutRef.getMeasuredHeight();
            }
        }
        // Nothing moves until the tab has a positive top and a positive height.
        if (tabLayoutRef == null || targetY <= 0 || targetHeight <= 0) {
            return;
        }

        //get VtabLayout state
        int state = tabLayoutRef.getTabMode();

        //粘住了	and 已经滑动到顶部就不需要在onScroll回调中做Y联动
        if (listener == null || isCannotScroll(recyclerView)){
            if (state == 2 || state == 4){
                if (hideAnimator != null){
                    hideAnimator.cancel();
                }
                startShowAnimator();
            }
            return;
        }
        // With a list height of 2000 and targetY of 200, bottom is 1800; with targetHeight 120 and
        // thresholdOffset 180, the hide line is 300. A shown tab hides once the size drops to 300
        // or less, and a hidden one shows once it exceeds 1800. Sizes in between leave the mode as
        // it is.
        int bottom = recyclerView.getMeasuredHeight() - targetY;
        // dx and dy are not used; the decision rests only on this size and the tab mode.
        int Y = listener.getSize();
        PaymentLog.logIndexAndLength(bottom, Y, "onScrolled bottom: ", "Y: ", "VBraviDexBehavior");
        int thresholdOffset = this.thresholdOffset;
        if (state == 1) {
            if (Y <= targetHeight + thresholdOffset) {//状态：待隐藏
                startHideAnimator();
            }
        } else if (state == 2) {
            if (Y > bottom) { //状态：待显示
                startShowAnimator();
            }
        } else if (state == 4) {
            // A hide in progress is cancelled and turned into a show, by the same rule as the
            // hidden state.
            if (Y > bottom) {
                if (hideAnimator != null) {
                    hideAnimator.cancel();
                }
                startShowAnimator();
            }
        } else if (state == 3) {
            // A running show is cancelled and replaced by a hide once the size falls back to the
            // hide line.
            if (Y <= targetHeight + thresholdOffset) {
                if (showAnimator != null) {
                    showAnimator.cancel();
                }
                startHideAnimator();
            }
        }
    }
}
