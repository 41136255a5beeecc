package com.vivo.space.forum.activity.compose

class ForumReportReasonComposeActivityItemsIndexedContentTypeLambda(private val items: List<List<String?>?>) :
    Function1<Int, Any?> {
    /**
     * An index outside items throws here, as in the key lambda.
     */
    override fun invoke(index: Int): Any? {
        // All items share the default content type; the item is still read by index.
        items[index]
        return null
    }
}
