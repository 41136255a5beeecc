package com.vivo.payment.cashier.order

import cashier.CashierOrderDetailDialog
import com.vivo.payment.R
import com.vivo.unifiedpayment.cashier.order.CashierOrderDetailWebView

// Lazily resolves the order detail web view from the dialog's layout.
internal class CashierOrderDetailDialogCommonWebView
    : () -> CashierOrderDetailWebView? {

    private val dialog: CashierOrderDetailDialog

    constructor(dialog: CashierOrderDetailDialog) {
        this.dialog = dialog
    }

    // Looks the view up on every call without caching, so it yields null while the layout lacks
    // R.id.web_view.
    override fun invoke(): CashierOrderDetailWebView? {
        return dialog.layout.findViewById(R.id.web_view)
    }
}
