/*
 * Each invoke looks up the dialog's close-button ImageView by id; nothing is cached between calls.
 */
package com.vivo.space.service.ui

import android.widget.ImageView
import com.vivo.space.service.R

class AfterSaleServiceDialogCloseBtn2(private val dialog: AfterSaleServiceDialog): () -> ImageView {
    override fun invoke(): ImageView {
        return dialog.findViewById<ImageView>(R.id.after_sale_dialog_close_btn)
    }
}
