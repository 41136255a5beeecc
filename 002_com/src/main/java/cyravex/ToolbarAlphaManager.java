/*
 * Fades the toolbar and a background view from transparent to opaque white as content scrolls,
 * using the 20 dp dimension in pixels as the threshold. Three entry points feed a scroll offset
 * into one shared updateAlpha step: onCheckScrollChanged for a CheckScrollView,
 * updateAlphaByScrollDistance for a RecyclerView, and onConfigChange after a configuration change.
 * The last alpha and an at-top flag are kept between calls. The alpha skips repeated repaints, and
 * the flag keeps the toolbar opaque when a RecyclerView reports offset 0 after leaving the top.
 */
package cyravex;

import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.space.fenlalin.view.CheckScrollView;
import com.vivo.space.lib.R;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.widget.torviria.SpaceVToolbar;

/**
 * Tool Bar 渐变透明度管理器
 * 1. 初始透明度 0.0
 * 2. 完全显示时透明度 1.0
 * 3. 支持 RecyclerView 和 ScrollView 两种模式。
 * 4. 支持 CheckScrollView 检测项目滚动状态驱动透明度。
 * 5. 支持屏幕方向变化时的特殊处理。
 */
public final class ToolbarAlphaManager {

    private static final String TAG = "HardwareCheckingToolBarAlphaMgr";
    private static final float ALPHA_INITIAL = 0.0f;

    /**
     * Unclamped value of the last applied alpha; a matching new value skips the repaint.
     */
    private float lastAlpha = ALPHA_INITIAL;
    /**
     * Pixel distance for full opacity; it stays 0 without a view or context, which keeps alpha at
     * 0.
     */
    private int scrollThreshold = 0;
    private boolean atTop = true;

    private View scrollView;      // 可以是 RecyclerView 或 ScrollView
    private View backgroundView;
    private SpaceVToolbar toolbar;

    public ToolbarAlphaManager(View scrollView, View backgroundView, SpaceVToolbar toolbar) {
        this.scrollView = scrollView;
        this.backgroundView = backgroundView;
        this.toolbar = toolbar;

        if (null != scrollView && null != scrollView.getContext()) {
            this.scrollThreshold = scrollView.getContext().getResources().getDimensionPixelSize(R.dimen.dp20);
        }
    }

    /**
     * 统一滚动距离驱动透明度（相对顶部偏移）
     */
    public void onCheckScrollChanged(int scrollY) {
        if (scrollView == null || backgroundView == null || toolbar == null) {
            LogUtils.e(TAG, "onAlphaChange null");
            return;
        }

        if (scrollView instanceof CheckScrollView) {
            updateAlpha(scrollY);
        }
    }

    /**
     * 统一更新透明度逻辑
     */
    private void updateAlpha(int scrollY) {
        float alpha = ALPHA_INITIAL;

        // Offsets up to 10 px stay transparent. Above that, alpha is scrollY over the threshold:
        // 30 px over a 60 px threshold gives 0.5, painted as alpha 127. Values above 1 are clamped
        // later.
        if (scrollY > 10 && scrollThreshold != 0) {
            alpha = (float) scrollY / scrollThreshold;
        }
        // The at-top flag is refreshed on every call, even when the alpha does not change.
        atTop = scrollY == 0;

        if (alpha != lastAlpha) {
            setToolbarAlpha(alpha);
            lastAlpha = alpha;
        }
    }

    /**
     * 屏幕配置变化时按当前滚动位置刷新透明度，未处于顶部时保持完全显示。
     */
    public void onConfigChange() {
        if (scrollView instanceof RecyclerView) {
            int scrollY = ((RecyclerView) scrollView).getScrollY();
            LogUtils.d(TAG, "handleOnConfigChange mIsScrollTop = " + atTop + " scrollY = " + scrollY);
            // When the view reports 0 but the list was flagged as not at top, the toolbar is
            // forced fully opaque rather than faded back to transparent.
            if (scrollY == 0 && !atTop) {
                setToolbarAlpha(1f);
                lastAlpha = 1f;
                return;
            }
            updateAlpha(scrollY);
        } else if (scrollView instanceof ScrollView) {
            updateAlpha(((ScrollView) scrollView).getScrollY());
        }
    }

    /**
     * 设置 Toolbar 透明度
     */
    private void setToolbarAlpha(float alpha) {
        // Clamps at 1 and paints both views white with alpha (int)(alpha * 255), so 1.5 becomes
        // 255.
        float newAlpha = Math.min(alpha, 1f);
        if (null != backgroundView) {
            backgroundView.setBackgroundColor(Color.argb((int) (newAlpha * 255), 255, 255, 255));
        }
        if (null != toolbar) {
            toolbar.setBackgroundColor(Color.argb((int) (newAlpha * 255), 255, 255, 255));
        }
    }

    /**
     * 按 RecyclerView 的滚动距离更新透明度
     */
    public void updateAlphaByScrollDistance() {
        if (scrollView == null || backgroundView == null || toolbar == null) {
            LogUtils.e(TAG, "onAlphaChange null");
            return;
        }

        if (scrollView instanceof RecyclerView) {
            int scrollY = getScrollYDistance();
            updateAlpha(scrollY);
        }
    }

    private int getScrollYDistance() {
        if (!(scrollView instanceof RecyclerView)) {
            LogUtils.e(TAG, "getScrollYDistance not rv");
            return 0;
        }

        RecyclerView recyclerView = (RecyclerView) scrollView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            // The offset is capped at the threshold, so this path never yields alpha above 1;
            // layout managers other than LinearLayoutManager give 0.
            return recyclerView.computeVerticalScrollOffset() <= scrollThreshold
                    ? recyclerView.computeVerticalScrollOffset() : scrollThreshold;
        }
        return 0;
    }

    /**
     * Records that the list has left the top, for the next onConfigChange check.
     */
    public void markNotAtTop() {
        atTop = false;
    }
}
