/*
 * Acts as a function object: each call searches the held dialog's current layout for the loading
 * view, and yields null when that id is absent.
 */
package com.vivo.payment.cashier.order

import cashier.CashierOrderDetailDialog
import com.vivo.payment.R
import com.vivo.space.lib.widget.loadingview.SmartLoadView

// Lazily resolves the loading view from the dialog's layout.
internal class CashierOrderDetailDialogLoadView
    : () -> SmartLoadView? {

    private val dialog: CashierOrderDetailDialog

    constructor(dialog: CashierOrderDetailDialog) {
        this.dialog = dialog
    }

    override fun invoke(): SmartLoadView? {
        // No result is cached, so every call repeats the search.
        return dialog.layout.findViewById(R.id.load_view)
    }
}
