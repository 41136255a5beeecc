/*
 * Holds the details of one VPick item as read-only values, including author, content, image, trace
 * data and vote list. Only openMode is non-nullable. @Keep stops the shrinker from removing or
 * renaming the class and its members.
 */
package com.vivo.space.forum.entity

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class VPickDetailDto(
    val avatar: String?,
    val designationName: String?,
    val designationTypeIcon: String?,
    val containVideo: Int?,
    val content: String?,
    val contentId: String?,
    val id: String?,
    val imageDto: ImageDto?,
    val label: String?,
    val openId: String?,
    val readNum: Int?,
    val traceDto: VPickTraceDto?,
    val type: Int?,
    val userName: String?,
    val openMode: Int,
    val linkUrl: String?,
    val voteDtos: List<VoteDto>?,
){
    /**
     * Prints all seventeen properties in declaration order and replaces the data class's generated
     * text, so any new property must be added here as well.
     */
    override fun toString(): String {
        return "VPickDetailDto(" +
                "avatar=$avatar, " +
                "designationName=$designationName, " +
                "designationTypeIcon=$designationTypeIcon, " +
                "containVideo=$containVideo, " +
                "content=$content, " +
                "contentId=$contentId, " +
                "id=$id, " +
                "imageDto=$imageDto, " +
                "label=$label, " +
                "openId=$openId, " +
                "readNum=$readNum, " +
                "traceDto=$traceDto, " +
                "type=$type, " +
                "userName=$userName, " +
                "openMode=$openMode, " +
                "linkUrl=$linkUrl, " +
                "voteDtos=$voteDtos" +
                ")";
    }
}
