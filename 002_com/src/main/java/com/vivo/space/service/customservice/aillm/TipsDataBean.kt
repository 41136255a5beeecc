/*
 * Holds one tip record that Gson maps from JSON keys such as show_question and img_url; every
 * field starts as an empty string, so a key that is missing stays empty.
 */
package com.vivo.space.service.customservice.aillm

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TipsDataBean {
    @SerializedName("show_question")
    var showQuestion: String = ""

    @SerializedName("answer")
    var answer: String = ""

    @SerializedName("img_url")
    var imgUrl: String = ""

    @SerializedName("custom_case")
    var customCase: String = ""

    @SerializedName("deeplink")
    var deeplink: String = ""

    @SerializedName("os_version")
    var osVersion: String = ""

    @SerializedName("jump_params")
    var jumpParams: String = ""

    /**
     * The JSON key id maps to tipsId, so the property can be renamed without changing the wire
     * format.
     */
    @SerializedName("id")
    var tipsId: String = ""
}
