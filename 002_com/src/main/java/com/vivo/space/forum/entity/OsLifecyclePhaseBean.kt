/*
 * Gson-mapped phase card: a phase number, display texts, a link and content references, with
 * equals, hashCode and toString written out over all eight fields.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName
import com.vivo.space.common.bean.LinkTypeDto

class OsLifecyclePhaseBean {

    @SerializedName("phase")
    var phase: Int = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("summary")
    var summary: String? = null

    @SerializedName("buttonName")
    var buttonName: String? = null

    @SerializedName("linkTypeDto")
    var linkTypeDto: LinkTypeDto? = null

    @SerializedName("type")
    var type: Int = 0

    @SerializedName("contentId")
    var contentId: String? = null

    @SerializedName("topicThreadType")
    var topicThreadType: Int = 0

    override fun hashCode(): Int {
        // Folds the eight fields with the factor 31 in declaration order; null fields and zero
        // numbers add 0, so a default instance hashes to 0, and type = 1 alone gives 31 * 31 =
        // 961.
        return ((((((phase.hashCode() * 31 + title.hashCode()) * 31 + summary.hashCode()) * 31 + buttonName.hashCode()) * 31 + linkTypeDto.hashCode()) * 31 + type) * 31 + contentId.hashCode()) * 31 + topicThreadType.hashCode()
    }

    override fun toString(): String {
        return "OsLifecyclePhaseBean(phase=$phase, title=$title, summary=$summary, buttonName=$buttonName, linkTypeDto=$linkTypeDto, type=$type, contentId=$contentId, topicThreadType=$topicThreadType)"
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is OsLifecyclePhaseBean -> false
            // Fields are checked in declaration order and the first mismatch returns false.
            this.phase != other.phase -> false
            this.title != other.title -> false
            this.summary != other.summary -> false
            this.buttonName != other.buttonName -> false
            // Delegates to LinkTypeDto's equals, so how links compare is decided by that class.
            this.linkTypeDto != other.linkTypeDto -> false
            this.type != other.type -> false
            this.contentId != other.contentId -> false
            else -> this.topicThreadType == other.topicThreadType
        }
    }
}
