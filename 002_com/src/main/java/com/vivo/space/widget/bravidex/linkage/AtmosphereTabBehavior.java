/*
 * Switches a tab strip between an atmosphere style and a normal style as a RecyclerView scrolls.
 * onScrolled reads the first visible item position. For positions 0 and 1 it compares that item's
 * top edge with a fixed anchor height, and that choice picks tryShowAtmosphereStyle or
 * tryShowNormalStyle. Both methods flip the adapter's enabled flag, and they refresh the tabs only
 * when the flag really changes and the adapter reports atmosphere support. The tab layout and the
 * anchor height are set once at construction and are the only state.
 */
package com.vivo.space.widget.bravidex.linkage;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.b_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.R;
import com.vivo.space.lib.base.BaseApplication;
import com.vivo.space.lib.utils.AppInfoUtils;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.utils.RecommendFloorInfoUtils;
import com.vivo.space.widget.bravidex.widget.VBraviDexLayout;

import app.util.AppUtils;
import app.cashier.ErrorLogUtil;
import app.bravidex.BaseTabAdapter;

public final class AtmosphereTabBehavior extends RecyclerView.OnScrollListener {
    /**
     * Anchor in pixels: the spinner-height dimension plus the status bar height, so 150 and 60
     * give 210. onScrolled compares item tops against this value.
     */
    private final int anchorHeight;
    /**
     * Stays null when the constructor receives null, and then no style switch ever changes
     * anything.
     */
    private VBraviDexLayout tabLayout;

    public AtmosphereTabBehavior(Context context, VBraviDexLayout tabLayout) {
        Resources res;
        // Without a context, resources come from the application instance instead.
        if (context == null) {
            AppUtils.getInstance();
            res = BaseApplication.a().getResources();
        } else {
            res = context.getResources();
        }

        int statusBarHeight = AppInfoUtils.getStatusBarHeight(context);
        anchorHeight = res.getDimensionPixelSize(R.dimen.vigour_spinner_height) + statusBarHeight;

        if (tabLayout != null) {
            this.tabLayout = tabLayout;
        }
    }

    /**
     * 是否适配过氛围 如果已适配则可以切换氛围效果
     */
    private boolean isAtmosphereSupported() {
        // Returns false when the layout or its adapter is missing, otherwise the adapter's
        // atmosphere flag. This gates only the refresh, not the flag change.
        if (tabLayout == null) {
            return false;
        }
        BaseTabAdapter adapter = tabLayout.getAdapter();
        if (adapter == null) {
            return false;
        }
        return adapter.isAtmosphereEnabled();
    }

    /**
     * 尝试切换到氛围效果
     */
    private void tryShowAtmosphereStyle() {
        // isAtmosArea keeps the flag as it was before this call. The refresh check below therefore
        // fires only on a real false-to-true change, and repeated scroll callbacks in the same
        // area do no extra refresh.
        boolean isAtmosArea = false;
        if (tabLayout != null) {
            BaseTabAdapter adapter = tabLayout.getAdapter();
            if (adapter != null) {
                isAtmosArea = adapter.isEnabled();
            }
        }
        // The flag is set even when atmosphere is unsupported; only the redraw below depends on
        // support.
        if (!isAtmosArea) {
            if (tabLayout != null) {
                BaseTabAdapter adapter = tabLayout.getAdapter();
                if (adapter != null) {
                    adapter.setEnabled(true);
                }
            }
        }
        LogUtils.debug("AtmosphereTabBehavior", "tryShowAtmosphereStyle and isSupportAtmosStyle = " + isAtmosphereSupported() + " isAtmosArea = " + isAtmosArea);
        if (isAtmosphereSupported() && !isAtmosArea) {
            LogUtils.debug("AtmosphereTabBehavior", "tryShowAtmosphereStyle and refreshTabView");
            if (tabLayout != null) {
                BaseTabAdapter adapter = tabLayout.getAdapter();
                if (adapter != null) {
                    adapter.notifySelectedTab();
                    adapter.refreshViews();
                }
            }
        }
    }

    /**
     * 尝试切换到正常效果
     */
    private void tryShowNormalStyle() {
        // Mirror of tryShowAtmosphereStyle. With enabled=true and support, it calls
        // setEnabled(false) and refreshes; with enabled=false it changes nothing.
        boolean isAtmosArea = false;
        if (tabLayout != null) {
            BaseTabAdapter adapter = tabLayout.getAdapter();
            if (adapter != null) {
                isAtmosArea = adapter.isEnabled();
            }
        }
        if (isAtmosArea) {
            if (tabLayout != null) {
                BaseTabAdapter adapter = tabLayout.getAdapter();
                if (adapter != null) {
                    adapter.setEnabled(false);
                }
            }
        }
        LogUtils.debug("AtmosphereTabBehavior", "tryShowNormalStyle and isSupportAtmosStyle = " + isAtmosphereSupported() + " isAtmosArea = " + isAtmosArea);
        if (isAtmosphereSupported() && isAtmosArea) {
            LogUtils.debug("AtmosphereTabBehavior", "tryShowNormalStyle and refreshTabView");
            if (tabLayout != null) {
                BaseTabAdapter adapter = tabLayout.getAdapter();
                if (adapter != null) {
                    adapter.notifySelectedTab();
                    adapter.refreshViews();
                }
            }
        }
    }

    /**
     * Scroll state is ignored; the style follows only the offsets seen in onScrolled.
     */
    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

    }

    @Override
    public final void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        if (rv == null) {
            return;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            int position;
            position = llm.findFirstVisibleItemPosition();
            b_2.b(position, "position: ", "AtmosphereTabBehavior");

            int anchor = anchorHeight;

            // With item 1 first visible, the tab goes normal once item 1's top reaches the anchor.
            // With an anchor of 210, a top of 200 gives normal and a top of 300 gives atmosphere.
            if (position == 1) {
                View view = null;
                try {
                    view = llm.findViewByPosition(1);
                } catch (Exception e) {
                    // On failure view stays null and the style is left unchanged.
                    ErrorLogUtil.logError(e, new StringBuilder("ex: "), "AtmosphereTabBehavior");
                }
                if (view != null) {
                    LogUtils.debug("AtmosphereTabBehavior", "trySwitchStyle view.getTop() =  " + view.getTop() + " mAnchorHeight = " + anchor);
                    if (view.getTop() <= anchor) {
                        tryShowNormalStyle(); //氛围刷新
                    } else {
                        tryShowAtmosphereStyle();//氛围刷新
                    }
                }
            } else if (position <= 0) {
                // Position 0, or -1 when nothing is visible, lands here. With a positive floor
                // offset, item 0 keeps the atmosphere style while its top has moved at most the
                // anchor height: with anchor 210, a top of -150 stays atmosphere and -250 goes
                // normal. Without an offset the atmosphere style is shown.
                if (RecommendFloorInfoUtils.getInstance().getRecFloorOffset() > 0) {
                    try {
                        View view = llm.findViewByPosition(0);
                        if (view != null) {
                            LogUtils.debug("AtmosphereTabBehavior", "tryShowAtNewProductStyle and view.getTop() = " + view.getTop());
                            if (Math.abs(view.getTop()) <= anchor) {
                                LogUtils.debug("AtmosphereTabBehavior", "tryShowAtNewProductStyle and  tryShowAtmosphereStyle");
                                tryShowAtmosphereStyle();//氛围刷新
                            } else {
                                LogUtils.debug("AtmosphereTabBehavior", "tryShowAtNewProductStyle and tryShowNormalStyle");
                                tryShowNormalStyle();//氛围刷新
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.errorWithThrowable("AtmosphereTabBehavior", "tryShowAtNewProductStyle ex: ", e);
                    }
                } else {
                    tryShowAtmosphereStyle();//氛围刷新
                }
            } else {
                // Position 2 or later always gets the normal style.
                tryShowNormalStyle();//氛围刷新
            }

        }
    }
}
