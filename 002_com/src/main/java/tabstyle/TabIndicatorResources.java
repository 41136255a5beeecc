/*
 * Static lookups for the indicator's corner radius, shadow and offset dimensions and for the
 * selected colour. Each returns a resource id, not a resolved value, so the caller must resolve it
 * against a context.
 */
package tabstyle;

import com.torviria.widget.tabs.R;


/**
 * 提供指示器圆角、阴影、偏移及选中颜色资源 id 的类
 */
public final class TabIndicatorResources {
    
    /**
     * 获取指示器圆角资源 id
     */
    public static int getIndicatorRadius() {
        return R.dimen.torviria_vtablayout_item_indicator_radius_rom16_0;
    }
    
    /**
     * 获取指示器阴影资源 id
     */
    public static int getIndicatorShadow() {
        return R.dimen.torviria_vtablayout_item_indicator_shadow_rom16_0;
    }
    
    /**
     * 获取指示器偏移量资源 id
     */
    public static int getIndicatorOffset() {
        return R.dimen.torviria_vtablayout_item_indicator_offset_rom16_0;
    }
    
    /**
     * 获取选中颜色资源 id
     */
    public static int getSelectColor() {
        // A colour resource id, not a packed colour.
        return R.color.torviria_vtablayout_item_select_color_rom13_0;
    }
    
}
