/*
 * Each invoke looks up the dialog's layout ViewGroup by id; nothing is cached between calls.
 */
package com.vivo.space.service.ui

import android.view.ViewGroup
import com.vivo.space.service.R

class AfterSaleServiceDialogRootView2(private val dialog: AfterSaleServiceDialog): () -> ViewGroup {
    override fun invoke(): ViewGroup {
        return dialog.findViewById<ViewGroup>(R.id.after_sale_dialog_layout)
    }
}
