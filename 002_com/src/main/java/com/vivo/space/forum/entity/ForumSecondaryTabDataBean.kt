/*
 * Describes a secondary tab read from JSON: its id and name, two Int settings, the tab list, mind
 * cards, a tab colour and a live section.
 */
package com.vivo.space.forum.entity

import com.google.gson.annotations.SerializedName

data class ForumSecondaryTabDataBean(@SerializedName("id") var id: String? = "",
                                     @SerializedName("specialName") var specialName: String = "",
                                     @SerializedName("defaultStyle") var defaultStyle: Int = 1,
                                     @SerializedName("supportSwitch") var supportSwitch: Int = 0,
                                     @SerializedName("tabVos") var tabVos: List<SecondaryTabVo>? = null,
                                     @SerializedName("mindCardDtos") var mindCardDtos: List<ForumMainPageThreadListServerBean.DataBean.MindCardDtoBean>? = listOf(),
                                     @SerializedName("tabColor") var tabColor: String? = "",
                                     @SerializedName("nativeLiveDto") var nativeLiveDto: NativeLiveDto? = null
)
