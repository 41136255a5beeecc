/*
 * Static helpers that style a tab layout whose items are buttons. They cover layout setup,
 * attaching a button style to each tab, choosing corner radii from a tab's position and the system
 * fillet level, and setting 1 dp gaps between neighbouring items. The two corner sizes are shared
 * static state: createButtonStyle loads both defaults, and applyCornerRadius overwrites
 * startEndCornerSize and then reads both. As a result, middleCornerSize stays 0 until
 * createButtonStyle has run at least once.
 */
package tabstyle;

import com.torviria.widget.tabs.R;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.bridge.ContextBridge;
import com.torviria.widget.button.VButton;
import com.torviria.widget.tabs.VTabItemButtonStyleImpl;
import com.torviria.widget.tabs.VTabLayout;
import com.torviria.widget.tabs.internal.VTabLayoutInternal;

public final class TabStyleHelper {
    
    // 中间圆角大小
    static int middleCornerSize;
    
    // 首尾圆角大小
    static int startEndCornerSize;
    
    // 应用布局样式
    public static void applyLayoutStyle(ContextBridge bridge,VTabLayout tabLayout) {
        tabLayout.t1(1);
        int tabHeight;
        // This holds a resource id, not a height, until getInteger resolves it below. The base id
        // applies unless isDomesticStyle16 is true; in that case isOverSeas chooses between the
        // two variant ids.
        int imageWithTextHeight = R.integer.tab_sub_button_style_height;
        if (VRomVersionUtils.isDomesticStyle16(bridge)) {
            if (VRomVersionUtils.isOverSeas()) {
                imageWithTextHeight = R.integer.tab_sub_button_style_height_vos7_0;
            } else {
                imageWithTextHeight = R.integer.tab_sub_button_style_height_rom16_0;
            }
        }
        tabHeight = VResUtils.getInteger(bridge, imageWithTextHeight);
        tabLayout.d1(tabHeight);
        tabLayout.w1();
        tabLayout.v1();
        tabLayout.s1(1);
    }
    
    /**
     * Builds a button style, centres the tab's h view horizontally, passes the style to the tab
     * through p, and then refreshes both static corner sizes from resources.
     */
    public static VTabItemButtonStyleImpl createButtonStyle(ContextBridge bridge,VTabLayoutInternal.n_2 tab) {
        final VTabItemButtonStyleImpl subButtonStyle = new VTabItemButtonStyleImpl(bridge, null);
        // 按钮内容水平居中
        tab.h.setGravity(Gravity.CENTER_HORIZONTAL);
        tab.p(subButtonStyle);
        startEndCornerSize = VResUtils.getDimensionPixelSize(bridge, R.dimen.torviria_vtablayout_button_item_start_end_corner_size);
        middleCornerSize = VResUtils.getDimensionPixelSize(bridge, R.dimen.torviria_vtablayout_button_item_middle_corner_size);
        return subButtonStyle;
    }
    
    /**
     * Fillet levels 0, 2 and 3 choose the small, medium and large end-corner sizes; any other
     * level, 1 included, uses the default size. middleCornerSize is not touched here.
     */
    public static void applyCornerRadius(Context context,VTabLayoutInternal.n_2 tab,TabItemStyleListener subButtonStyle) {
        final int systemFilletLevel = VThemeIconUtils.getSystemFilletLevel();
        switch (systemFilletLevel) {
            case 0: {
                startEndCornerSize = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_button_item_start_end_corner_size_small);
                break;
            }
            case 2: {
                startEndCornerSize = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_button_item_start_end_corner_size_medium);
                break;
            }
            case 3: {
                startEndCornerSize = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_button_item_start_end_corner_size_large);
                break;
            }
            default: {
                startEndCornerSize = VResUtils.getDimensionPixelSize(context, R.dimen.torviria_vtablayout_button_item_start_end_corner_size);
                break;
            }
        }
        // The listener passed in must be a VTabItemButtonStyleImpl, or this cast throws
        // ClassCastException.
        final VButton subButtonStyle2 = (VTabItemButtonStyleImpl) subButtonStyle;
        // Corners 1 to 4 are set by position. When g's v0() is 1, all four get the end size. When
        // h() is 0, corners 1 and 2 get the end size and 3 and 4 the middle size. When h() equals
        // v0() - 1, the sizes are reversed. Any other position gets the middle size on all four.
        if (tab.g.v0() == 1) {
            subButtonStyle2.B(1, TabStyleHelper.startEndCornerSize);
            subButtonStyle2.B(2, TabStyleHelper.startEndCornerSize);
            subButtonStyle2.B(3, TabStyleHelper.startEndCornerSize);
            subButtonStyle2.B(4, TabStyleHelper.startEndCornerSize);
        } else if (tab.h() == 0) {
            subButtonStyle2.B(1, TabStyleHelper.startEndCornerSize);
            subButtonStyle2.B(2, TabStyleHelper.startEndCornerSize);
            subButtonStyle2.B(3, TabStyleHelper.middleCornerSize);
            subButtonStyle2.B(4, TabStyleHelper.middleCornerSize);
        } else if (tab.h() == tab.g.v0() - 1) {
            subButtonStyle2.B(1, TabStyleHelper.middleCornerSize);
            subButtonStyle2.B(2, TabStyleHelper.middleCornerSize);
            subButtonStyle2.B(3, TabStyleHelper.startEndCornerSize);
            subButtonStyle2.B(4, TabStyleHelper.startEndCornerSize);
        } else {
            subButtonStyle2.B(1, TabStyleHelper.middleCornerSize);
            subButtonStyle2.B(2, TabStyleHelper.middleCornerSize);
            subButtonStyle2.B(3, TabStyleHelper.middleCornerSize);
            subButtonStyle2.B(4, TabStyleHelper.middleCornerSize);
        }
    }
    
    /**
     * Gives each item 1 dp on the sides that face a neighbour and 0 on the outer sides; a single
     * item gets no margin at all. Under RTL the start and end values are swapped, so the first
     * item's 1 dp moves to its start side.
     */
    public static void applyItemMargins(VTabLayout tabLayout) {
        int tabCount = tabLayout.v0();
        // Direction here comes from the no-argument isRtl, not from a bridge.
        boolean isRtl = VDisplayUtils.isRtl();
        for (int i = 0; i < tabCount; i++) {
            VTabLayoutInternal.n_2 tab = tabLayout.u0(i);
            /* 设置item间距 */
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.h.getLayoutParams();
            if (tabCount == 1) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                tab.h.setLayoutParams(layoutParams);
            } else if (i == 0) {
                layoutParams.setMarginStart(isRtl ? VPixelUtils.dp2Px(1.0f) : 0);
                layoutParams.setMarginEnd(isRtl ? 0 : VPixelUtils.dp2Px(1.0f));
            } else if (i == tabCount - 1) {
                layoutParams.setMarginStart(isRtl ? 0 : VPixelUtils.dp2Px(1.0f));
                layoutParams.setMarginEnd(isRtl ? VPixelUtils.dp2Px(1.0f) : 0);
            } else {
                layoutParams.setMarginStart(VPixelUtils.dp2Px(1.0f));
                layoutParams.setMarginEnd(VPixelUtils.dp2Px(1.0f));
            }
        }
    }
}
