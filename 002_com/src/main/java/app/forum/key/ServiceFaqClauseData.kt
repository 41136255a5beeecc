/*
 * Holds a service FAQ result with product name, Q&A items and clause URL.
 */
package app.forum.key

import app.recycle.QaItem

data class ServiceFaqClauseData(
    val code: Int,
    val productName: String?,
    val qaList: List<QaItem>?,
    val status: Int,
    val clauseUrl: String
) {
    /**
     * Takes the same fields in another parameter order and forwards them to the primary
     * constructor.
     */
    constructor(
        productName: String?,
        code: Int,
        clauseUrl: String,
        qaList: List<QaItem>?,
        status: Int
    ) : this(code, productName, qaList, status, clauseUrl)
}
