/*
 * Each invoke looks up the dialog's RecyclerView by id; nothing is cached, so the search repeats
 * per call.
 */
package com.vivo.space.service.ui

import androidx.recyclerview.widget.RecyclerView
import com.vivo.space.service.R

class AfterSaleServiceDialogRv2(private val dialog: AfterSaleServiceDialog): () -> RecyclerView {
    override fun invoke(): RecyclerView {
        return dialog.findViewById<RecyclerView>(R.id.after_sale_dialog_rv)
    }
}
