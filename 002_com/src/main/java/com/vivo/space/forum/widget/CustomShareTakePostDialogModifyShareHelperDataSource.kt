/*
 * Serves as a predicate over share-item maps and returns true when an item's "app_label" equals
 * either the copy-link label or the space_component_share_to_sina label.
 */
package com.vivo.space.forum.widget

import com.vivo.space.component.R
import app.dimen.ResourceUtils

/**
 * 筛选一些item
 */
internal object CustomShareTakePostDialogModifyShareHelperDataSource : (MutableMap<String, Any>) -> Boolean {
    override fun invoke(it: MutableMap<String, Any>): Boolean {
        return it["app_label"] == ResourceUtils.getString2(R.string.space_component_share_copy_link)
                || it["app_label"] == ResourceUtils.getString2(R.string.space_component_share_to_sina)
    }

}
