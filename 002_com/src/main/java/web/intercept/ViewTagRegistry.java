package web.intercept;

import android.view.View;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import web.cache.PageApiListBean;

/**
 * 全局 View<->Tag 注册表
 * 维护 View 与 {@link PageApiListBean} 的绑定关系
 */
public final class ViewTagRegistry {

    /** 全局 View -> Tag 映射表 */
    private static final Map<View, PageApiListBean> viewTags =
            Collections.synchronizedMap(new WeakHashMap<View, PageApiListBean>());

    /**
     * 获取 View 对应的 Tag
     *
     * @param view 源 View
     * @return 绑定的 Tag，未绑定时 null
     */
    public static PageApiListBean getViewTag(View view) {
        // Weak keys let a View be collected while bound; its entry then disappears on its own.
        return viewTags.get(view);
    }

    /**
     * 设置 View 对应的 Tag
     *
     * @param view 源 View
     * @param tag  目标 Tag；为 null 时表示移除绑定
     */
    public static void setViewTag(View view, PageApiListBean tag) {
        // Passing null removes the binding instead of storing a null value.
        if (tag == null) {
            viewTags.remove(view);
        } else {
            viewTags.put(view, tag);
        }
    }
}
