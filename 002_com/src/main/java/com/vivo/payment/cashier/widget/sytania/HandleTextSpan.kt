/*
 * Parses an HTML string into styled text, keeps it in the caller's shared reference and shows it
 * on the text view from the main thread.
 */
package com.vivo.payment.cashier.widget.sytania

import android.os.Build
import android.text.Html
import android.text.Spanned

import androidx.core.text.HtmlCompat

import com.vivo.space.lib.widget.torviria.SpaceTextView

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import vivo.util.VLog

suspend fun handleTextSpan(
    html: Ref.ObjectRef<Spanned?>,
    text: String,
    adapter: SytaNiaAuthDialogAdapter,
    textView: SpaceTextView,
) {
    try {
        // Above API level N, images go through an image getter built from the adapter's context;
        // older versions parse without one.
        html.element = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(adapter.getContext()), null)
        } else {
            Html.fromHtml(text, null, null)
        }
    } catch (e: Exception) {
        VLog.e("SytaNiaAuthDialogAdapter ", " $e")
    }

    // The text view is only touched on the main thread
    withContext(Dispatchers.Main) {
        // A parse failure only logs, so a null reference leaves the view's text unchanged.
        html.element?.let {
            textView.text = it
        }
    }
}
