/*
 * Hooks into Markwon so that clicks on links in rendered AI replies go to AiLlmLinkClickHandler
 * instead of the default resolver. Web links open through ServiceStartHelper. Any other link, when
 * the context is a CustomServiceActivity, becomes a follow-up query built from link text in the
 * clicked TextView.
 */
package com.vivo.space.service.customservice.aillm

import android.content.Context
import android.text.Spannable
import android.view.View
import android.widget.TextView
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.service.customservice.CustomServiceActivity
import com.vivo.space.service.utils.ServiceStartHelper
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.core.spans.LinkSpan

class AiLlmMarkwonPlugin(private val context: Context) : AbstractMarkwonPlugin() {

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.linkResolver(AiLlmLinkClickHandler(context))
    }


    class AiLlmLinkClickHandler(private val context: Context) : LinkResolverDef() {

        override fun resolve(widget: View, link: String) {
            if (link.isEmpty()) {
                return
            }
            if (link.startsWith("http://") || link.startsWith("https://")) {
                ServiceStartHelper(context).startServiceEntry(context, 1, false, link)
            } else {
                if (context is CustomServiceActivity) {
                    try {
                        // send the text of the first link span as a new query
                        var text = (widget as TextView).text as Spannable
                        val spans = text.getSpans(0, text.length, LinkSpan::class.java)
                        for (span in spans) {
                            val start = text.getSpanStart(span)
                            val end = text.getSpanEnd(span)
                            var AiText = text.subSequence(start, end).toString()
                            context.sendTextToPresenter(AiText)
                            break
                        }
                    } catch (e: Exception) {
                        LogUtils.e("AiLlmUtil", "AiLlmClickSendInfo is error")
                    }

                }
            }
        }
    }
}
