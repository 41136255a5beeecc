/*
 * A zero-argument function that looks up R.id.load_view in the dialog's layout on each call and
 * returns it as a SmartLoadView.
 */
package com.vivo.unifiedpayment.cashier.order

import cashier.CashierOrderDetailDialog
import com.vivo.space.lib.widget.loadingview.SmartLoadView
import com.vivo.unifiedpayment.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class LoadViewLookup(private val dialog: CashierOrderDetailDialog) : Lambda<SmartLoadView>(0),
    Function0<SmartLoadView> {
    override fun invoke(): SmartLoadView {
        return dialog.layout.findViewById(R.id.load_view)
    }
}
