package com.vivo.space.branotro.activity

import app.anim.SpaceBottomSheetDialog
import cashier.CashierOrderDetailDialog
import com.vivo.unifiedpayment.cashier.order.CashierOrderDetailWebView
import com.vivo.space.branotro.R
import com.vivo.space.branotro.ui.widget.BranotroDetailContentView

/**
 * 根据kind从所属对话框的布局中查找对应的View
 */
public class DetailViewSupplier2(
    val owner: SpaceBottomSheetDialog,
    val kind: Int
): () -> Any? {
    override fun invoke(): Any? {
        // Kind 0 needs an BranotroDetailBottomSheetDialog owner, any other kind a
        // CashierOrderDetailDialog; a wrong owner throws. Null if the id is absent.
        return when (kind) {
            0 -> (owner as BranotroDetailBottomSheetDialog).getContentLayout()
                .findViewById<BranotroDetailContentView>(R.id.detail_content_sub1)
            else -> (owner as CashierOrderDetailDialog).layout
                .findViewById<CashierOrderDetailWebView>(com.vivo.payment.R.id.web_view)
        }
    }
}
