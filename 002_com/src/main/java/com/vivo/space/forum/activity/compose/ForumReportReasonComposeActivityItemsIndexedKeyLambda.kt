/*
 * Gives the lazy list a key for each index by passing that index and its item to the supplied key
 * function.
 */
package com.vivo.space.forum.activity.compose

class ForumReportReasonComposeActivityItemsIndexedKeyLambda(
    private val key: (Int, List<String?>?) -> Any,
    private val items: List<List<String?>?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
