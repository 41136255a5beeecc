/*
 * A tab-bar icon that hands its display over to Lottie animation views when its selection changes.
 * One of the two apply methods stores the tab index and the click animation view, then loads a
 * tab-specific asset file into that view. setSelected later reads the stored index to choose its
 * branch. The home tab (index 0) also drives the hint image, title text, checked and idle views,
 * so those must be set through the setters before that tab is selected or deselected. While a
 * click animation runs, listener callbacks hide this icon and show it again when the animation
 * ends or is cancelled.
 */
package com.vivo.space.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.AccountUtils;
import com.vivo.space.lib.utils.LogUtils;
import config.TabConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.h_2;
import com.airbnb.lottie.m_2;
import com.vivo.space.R;
import com.vivo.space.ui.VivoSpaceTabActivity;

public class ImageViewForSelect extends ImageView {
    private ImageView hintImageView;
    private LottieAnimationView checkedAnimationView;
    private LottieAnimationView idleAnimationView;

    private LottieAnimationView clickAnimationView;

    private TextView titleTextView;

    /**
     * When true, selecting the home tab shows the checked animation with the fine-selected title
     * instead of the click animation. Besides the setter, every home-tab deselection rewrites it.
     */
    private boolean useSecondAnim = false;

    /**
     * Set by both apply methods before any remapping, and read by setSelected to choose a branch.
     * Until an apply method runs it is 0, so setSelected takes the home-tab branch.
     */
    private int tabIndex;

    /**
     * Kept for the home tab's asset load through m_2.f.
     */
    private Context context;

    public ImageViewForSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImageViewForSelect(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setUseSecondAnim(boolean useSecondAnim) {
        this.useSecondAnim = useSecondAnim;
    }

    /**
     * 设置选中动画元素
     */
    public void setCheckedAnimationView(LottieAnimationView checkedAnimationView) {
        this.checkedAnimationView = checkedAnimationView;
    }

    /**
     * 设置提示图片元素
     */
    public void setHintImageView(ImageView hintImageView) {
        this.hintImageView = hintImageView;
    }

    /**
     * 设置标题文本元素
     */
    public void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

    /**
     * Tab点击动画
     *
     * @param clickAnimationView 点击动画视图
     * @param tabIndex           Tab索引
     */
    public void applyTabClickAnimation(LottieAnimationView clickAnimationView, int tabIndex) {
        // Both fields are stored before the index is checked, so setSelected uses them even when
        // the switch below returns early.
        this.clickAnimationView = clickAnimationView;
        this.tabIndex = tabIndex;

        final int SELECT_HOME = 0, SELECT_SHOP = 1, SELECT_USER = 3,
                SELECT_MANAGE = 4;

        String animAssetsName;
        // Only the local copy is remapped; the field keeps 3. For example, index 3 with the member
        // tab replaced becomes 4, which loads fp_tab_manage_click_lottie.json instead of the
        // member animation.
        if (tabIndex == SELECT_USER) {
            if (TabConfig.isMemberTabReplaced()) {
                tabIndex++;
            }
        }

        // After the remap, index 2 and any value outside 0, 1, 3 and 4 return without loading any
        // asset.
        switch (tabIndex) {
            case SELECT_HOME:
                animAssetsName = "fp_tab_recomend_click_lottie.json";
                break;
            case SELECT_SHOP:
                int tabStyle = VivoSpaceTabActivity.sTabStyle;
                animAssetsName = "fp_tab_shop_click_lottie.json";
                break;
            case SELECT_USER:
                animAssetsName = "fp_tab_member_click_lottie.json";
                break;
            case SELECT_MANAGE:
                animAssetsName = "fp_tab_manage_click_lottie.json";
                break;
            default:
                return;
        }
        LogUtils.info(ImageViewForSelect.class.getSimpleName(), "animAssetsName==" + animAssetsName);

        // 第一个tab的lottie从asset同步加载并缓存
        if (tabIndex == SELECT_HOME) {
            int lottieFlag = m_2.c;
            clickAnimationView.n((h_2) m_2.f(context, animAssetsName, "asset_" + animAssetsName).b());
        } else {
            clickAnimationView.m(animAssetsName);
        }
    }

    public void setIdleAnimationView(LottieAnimationView idleAnimationView) {
        this.idleAnimationView = idleAnimationView;
    }
    /**
     * Stores the fields the same way as applyTabClickAnimation, but has no member-tab remap and no
     * separate home-tab loading. Indices 0 to 4 all go to m, with 3 and 4 sharing the manage
     * animation and 2 using the forum one.
     */
    public void applyTabClickAnimationSimple(LottieAnimationView clickAnimationView, int tabIndex) {
        this.clickAnimationView = clickAnimationView;
        this.tabIndex = tabIndex;

        final int SELECT_HOME = 0, SELECT_SHOP = 1, SELECT_FORUM = 2, SELECT_PUSH = 3,
                SELECT_MANAGE = 4;

        String animAssetsName = "";
        switch (tabIndex) {
            case SELECT_HOME:
                animAssetsName += "fp_tab_recomend_click_lottie.json";
                break;
            case SELECT_SHOP:
                int tabStyle = VivoSpaceTabActivity.sTabStyle;
                animAssetsName += "fp_tab_shop_click_lottie.json";
                break;
            case SELECT_FORUM:
                animAssetsName += "third_fp_tab_forum_click_lottie.json";
                break;
            case SELECT_PUSH:
                animAssetsName += "fp_tab_manage_click_lottie.json";
                break;
            case SELECT_MANAGE:
                animAssetsName += "fp_tab_manage_click_lottie.json";
                break;
            default:
                return;
        }
        LogUtils.info(ImageViewForSelect.class.getSimpleName(), "animAssetsName==" + animAssetsName);
        clickAnimationView.m(animAssetsName);
    }

    @Override
    public void setSelected(final boolean selected) {
        // Tab 2 with an active account only toggles the selection state and plays nothing. When
        // the account is not active, tab 2 takes the generic branch at the end.
        if (tabIndex == 2 && AccountUtils.isActive()) {
            super.setSelected(selected);
        } else if (tabIndex == 0) {
            // Deselection dereferences all five views, so each must have been set beforehand.
            if (!selected) {
                idleAnimationView.f();
                checkedAnimationView.f();
                clickAnimationView.f();
                clickAnimationView.setVisibility(GONE);
                setVisibility(VISIBLE);

                // The checked view's visibility at deselection decides the style of the next
                // selection. If it was showing, the hint reappears, the title is reset and
                // useSecondAnim becomes true. Once true, the flag stays true, because each
                // selection then makes the checked view visible again.
                if (checkedAnimationView.getVisibility() == VISIBLE) {
                    titleTextView.setText(R.string.vivospace_app_tab_recommended_selected);
                    hintImageView.setVisibility(VISIBLE);
                    useSecondAnim = true;
                } else {
                    useSecondAnim = false;
                }

                // This must come after the visibility check above, or useSecondAnim would always
                // be reset to false.
                checkedAnimationView.setVisibility(GONE);
                super.setSelected(false);
            } else {
                hintImageView.setVisibility(GONE);

                if (this.useSecondAnim) {
                    clickAnimationView.setVisibility(View.GONE);
                    checkedAnimationView.setVisibility(View.VISIBLE);
                    checkedAnimationView.j();
                    titleTextView.setText(R.string.vivospace_app_tab_fine_selected);
                } else {
                    checkedAnimationView.setVisibility(View.GONE);
                    titleTextView.setText(R.string.vivospace_app_tab_recommended_selected);
                    clickAnimationView.k();
                    clickAnimationView.setVisibility(View.VISIBLE);
                    // A new listener is added on each selection. It hides this icon when the
                    // animation starts and restores it on end or cancel, then removes itself so it
                    // does not fire again on later runs.
                    clickAnimationView.d(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            ImageViewForSelect.this.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LogUtils.debug(ImageViewForSelect.class.getSimpleName(), "recommend onAnimationEnd");
                            ImageViewForSelect.this.setVisibility(View.VISIBLE);
                            animation.removeListener(this);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            ImageViewForSelect.this.setVisibility(View.VISIBLE);
                            animation.removeListener(this);
                        }
                    });
                    clickAnimationView.j();
                }
                // The home tab is marked selected at once, without waiting for its animation.
                super.setSelected(true);
            }
        } else {
            if (selected) {
                clickAnimationView.setVisibility(VISIBLE);
                clickAnimationView.k();

                // Here the selected state is set only in onAnimationEnd. A cancelled animation
                // restores visibility but leaves the view unselected.
                clickAnimationView.d(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ImageViewForSelect.this.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ImageViewForSelect.super.setSelected(true);
                        ImageViewForSelect.this.setVisibility(View.VISIBLE);
                        animation.removeListener(this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        ImageViewForSelect.this.setVisibility(View.VISIBLE);
                        animation.removeListener(this);
                    }
                });

                clickAnimationView.j();
            } else {
                // Deselecting a non-home tab needs only clickAnimationView to be set.
                clickAnimationView.f();
                clickAnimationView.setVisibility(GONE);
                super.setSelected(false);
            }
        }
    }
}
