/*
 * Parses HTML into a Spanned on the caller's coroutine context. Above Android N it uses HtmlCompat
 * with HtmlImageGetter, and otherwise it uses Html.fromHtml without an image getter. A parse
 * exception is logged and leaves the result null.
 */
package com.vivo.unifiedpayment.cashier.widget.sytania

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import com.vivo.space.lib.widget.torviria.SpaceTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vivo.util.VLog

/**
 * Parses the HTML text and shows the result on the main thread.
 */
internal suspend fun SytaNiaAuthDialogAdapter.applyHtmlText(
    text: String,
    textview: SpaceTextView
) {
    var spannable: Spanned? = null
    try {

        spannable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {

            HtmlCompat.fromHtml(
                text,
                FROM_HTML_MODE_LEGACY,
                HtmlImageGetter(context),
                null
            )
        } else {
            Html.fromHtml(text, null, null)
        }

    } catch (e: Exception) {
        VLog.e("SytaNiaAuthDialogAdapter ", " $e")
    }
    // Suspends until the text is set, since views may only be changed on the main thread.
    withContext(Dispatchers.Main) {
        // Null after a failed parse, so the view keeps its previous text.
        spannable?.let { textview.setText(it) }
    }
}
