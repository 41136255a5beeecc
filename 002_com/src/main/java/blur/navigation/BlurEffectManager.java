/*
 * Fades a bound toolbar or blur layout in step with list scrolling. bindBlurTarget must run before
 * enableBlurEffectByRecyclerView: it records the target and sets blurActive, and without that no
 * scroll listener is installed. The installed listener reports a scrollTop fraction into the
 * shared scrollListener, which stores it and calls applyBlurAlpha to set the toolbar, blur,
 * material or divider alpha. Blur support is sampled once in the constructor, and it decides
 * whether a VBlurLinearLayout gets real blur or only divider fading.
 */
package blur.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;
import com.vivo.space.lib.widget.torviria.blur.RecyclerViewBlurEffectImpl;

import app.blur.BlurListener;

/**
 * 用于 RecyclerView 等列表的模糊效果管理。
 */
public final class BlurEffectManager {
    /**
     * 控制滚动时 Toolbar / Blur 背景的透明度；0 完全透明，1 完全不透明。
     */
    private float scrollTop = 1F;
    /**
     * The toolbar or blur layout being faded. It is null until bindBlurTarget runs, and it is also
     * passed to each scroll listener.
     */
    private View scrollTarget;
    private View contentView;
    /**
     * Sampled once at construction. When false, a VBlurLinearLayout only has its divider faded.
     */
    private boolean blurEnabled;
    /**
     * Set only by bindBlurTarget. While false, no listener is installed and applyBlurAlpha forces
     * alpha 1.
     */
    private boolean blurActive;
    /**
     * Once true, enableBlurEffectByRecyclerView skips its posted padding update.
     */
    private boolean blurBound;

    private BlurListener scrollListener = new BlurListener() {
        @Override
        public void onBlurChanged(float scrollTop) {
            androidx.appcompat.app.d_2.d("onScrollTopCalculated = ", scrollTop, "BlurEffectManager");
            BlurEffectManager.this.scrollTop = scrollTop;
            applyBlurAlpha();
        }
    };

    public BlurEffectManager(Context ctx) {
        blurEnabled = BlurEffectUtil.isBlurSupported(ctx);
    }

    /**
     * 设置滚动模糊目标（Toolbar 或其容器）并初始化其透明度。
     */
    public void bindBlurTarget(View target) {
        this.scrollTarget = target;
        blurBound = true;
        blurActive = true;
        scrollTop = 0f;
        if (blurEnabled && target instanceof SpaceVToolbar) {
            // 如果开启了模糊，Toolbar 设置为完全透明
            ((SpaceVToolbar) target).N0(0f);
        } else if (target instanceof VBlurLinearLayout) {
            VBlurLinearLayout blurLayout = (VBlurLinearLayout) target;
            if (blurEnabled) {
                VBlurUtils.setBlurEffect(blurLayout, 2,
                        false, true, false, false, null);
                blurLayout.enableBlur();
                // blurActive was set true just above, so both alphas start at 0 here.
                blurLayout.setBlurAlpha(blurActive ? 0f : 1f);
                VBlurUtils.setMaterialAlpha(blurLayout, blurActive ? 0f : 1f);
            }
            blurLayout.setShowDivider(true);
        }
    }

    /**
     * 基于 RecyclerView 的滚动模糊。
     */
    public void enableBlurEffectByRecyclerView(View rv) {
        contentView = rv;
        try {
            enableScrollBlur(rv);
            if (rv != null && !blurBound) {
                // Reached only when no target is bound, so scrollTarget is null and the offset is
                // 0. The posted update therefore sets both top and bottom padding to 0.
                rv.post(() -> applyPaddingTop(this, rv));
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("BlurEffectManager", "enableBlurEffectByRecyclerView error", e);
        }
    }

    /**
     * 根据当前支持情况绑定滚动监听。
     */
    private void enableScrollBlur(View view) {
        if (blurActive && view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            // With clipping to padding off, rows can draw under the target inside the top padding.
            recyclerView.setClipChildren(false);
            recyclerView.setClipToPadding(false);
            recyclerView.addOnScrollListener(
                    new RecyclerViewBlurEffectImpl(scrollTarget, scrollListener)
            );
        } else if (blurActive && view instanceof ListView) {
            ListView listView = (ListView) view;
            listView.setClipChildren(false);
            listView.setClipToPadding(false);
            // setOnScrollListener replaces any earlier ListView listener. The RecyclerView branch
            // adds one instead, so repeated calls there stack listeners.
            listView.setOnScrollListener(
                    new ListViewBlurScrollListener(scrollTarget, scrollListener)
            );
        }
    }

    /**
     * Caps the target's height at 300 and writes it as the top padding, keeping start and end and
     * setting bottom to 0. For example, a measured height of 420 becomes 300.
     */
    public static void applyPaddingTop(BlurEffectManager manager, View view) {
        int heightOffset = 0;
        if (manager.scrollTarget != null) {
            if (manager.scrollTarget instanceof SpaceVToolbar) {
                heightOffset = ((SpaceVToolbar) manager.scrollTarget).U();
            } else if (manager.scrollTarget instanceof VBlurLinearLayout) {
                heightOffset = ((VBlurLinearLayout) manager.scrollTarget).getMeasuredHeight();
            }
        }
        androidx.constraintlayout.widget.b_2.b(heightOffset, "paddingTopBlur = ", "BlurEffectManager");
        if (heightOffset > 300) {
            heightOffset = 300;
        }
        VViewUtils.setPaddingRelative(view, view.getPaddingStart(),
                heightOffset, view.getPaddingEnd(), 0);
    }

    /**
     * 按照 scrollTop 和 blurActive 状态更新 Toolbar / Blur 透明度。
     */
    private void applyBlurAlpha() {
        // When blur is inactive, full opacity is forced; otherwise alpha equals scrollTop, for
        // example 0.4 partway through a fade.
        float targetAlpha = blurActive ? this.scrollTop : 1f;
        if (scrollTarget instanceof SpaceVToolbar) {
            VToolbar toolbar = (SpaceVToolbar) scrollTarget;
            if (toolbar.Z()) {
                toolbar.N0(targetAlpha);
            } else {
                toolbar.G0(targetAlpha);
            }
            if (contentView instanceof RecyclerView) {
                // H0 gets true once the list has scrolled at all, and false when it is back at the
                // very top.
                boolean showText = ((RecyclerView) contentView).computeVerticalScrollOffset() > 0;
                toolbar.H0(showText);
            }
        } else if (scrollTarget instanceof VBlurLinearLayout) {
            VBlurLinearLayout layout = (VBlurLinearLayout) this.scrollTarget;
            if (blurEnabled) {
                float backgroundAlpha = blurActive ? scrollTop : 1f;
                float materialAlpha = blurActive ? scrollTop : 1f;
                float contentAlpha = blurActive ? scrollTop : 1f;
                layout.setBlurAlpha(backgroundAlpha);
                VBlurUtils.setMaterialAlpha(layout, materialAlpha);
                layout.setDividerAlpha(contentAlpha);
            } else {
                if (layout.getBackground() == null) {
                    layout.setDividerAlpha(blurActive ? scrollTop : 1f);
                } else {
                    // The divider never exceeds the background's own alpha. A background alpha of
                    // 128 gives 128/255 ≈ 0.50, so a scrollTop of 0.8 yields 0.50.
                    float bgAlpha = layout.getBackground().getAlpha() / 255f;
                    layout.setDividerAlpha(blurActive ? Math.min(scrollTop, bgAlpha) : 1f);
                }
            }
        }
    }
}
