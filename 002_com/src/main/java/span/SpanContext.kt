/*
 * Pairs a private context with a span count as a value object.
 */
package span

import android.content.Context

data class SpanContext(private val context: Context, val spanCount: Int)
