/*
 * A zero-argument function that looks up R.id.web_view in the dialog's layout on each call and
 * returns it as a CashierOrderDetailWebView.
 */
package com.vivo.unifiedpayment.cashier.order

import cashier.CashierOrderDetailDialog
import com.vivo.unifiedpayment.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class CommonWebViewLookup(private val dialog: CashierOrderDetailDialog) : Lambda<CashierOrderDetailWebView>(0),
    Function0<CashierOrderDetailWebView> {
    override fun invoke(): CashierOrderDetailWebView {
        return dialog.layout.findViewById(R.id.web_view)
    }
}
