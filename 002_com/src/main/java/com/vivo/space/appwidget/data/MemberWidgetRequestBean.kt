/*
 * Gson request body that carries an optional openid under the key openid.
 */
package com.vivo.space.appwidget.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class MemberWidgetRequestBean(
    @SerializedName("openid")
    var openid: String? = null
)
