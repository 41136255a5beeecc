package com.vivo.space.branotro.activity

import app.anim.SpaceBottomSheetDialog
import cashier.CashierOrderDetailDialog
import com.vivo.space.branotro.R
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.space.lib.widget.torviria.SpaceTextView

/**
 * 根据kind从所属对话框的布局中查找对应的View
 */
public class LoadViewSupplier(
    val owner: SpaceBottomSheetDialog,
    val kind: Int
): () -> Any? {
    override fun invoke(): Any? {
        // As in DetailViewSupplier2, kind 0 expects an BranotroDetailBottomSheetDialog and other
        // kinds a CashierOrderDetailDialog; null if the view is absent.
        return when (kind) {
            0 -> (owner as BranotroDetailBottomSheetDialog).getContentLayout()
                .findViewById<SpaceTextView>(R.id.branotro_expire_time_tv)
            else -> (owner as CashierOrderDetailDialog).layout
                .findViewById<SmartLoadView>(com.vivo.payment.R.id.load_view)
        }
    }
}
