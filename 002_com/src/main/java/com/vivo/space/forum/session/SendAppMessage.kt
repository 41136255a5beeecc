/*
 * Sends a raw app message on the IO dispatcher. The recipient is read from the otherOpenId field
 * of the message's own JSON, and the message goes through a pair conversation between the
 * signed-in user and that user.
 */
package com.vivo.space.forum.session

import account2.UserInfoManager
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.im2.IMManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

fun SessionDetailViewModel.sendAppMessageTask(msgContent: String?) {
    viewModelScope.launch(Dispatchers.IO) {
        val myOpenId = UserInfoManager.getInstance().openId
        // Null content becomes "", which JSONObject rejects, so both null and malformed content
        // yield an empty id and the send is skipped.
        val otherOpenId = try {
            JSONObject(msgContent ?: "").optString("otherOpenId")
        } catch (e: JSONException) {
            ""
        }
        if (TextUtils.isEmpty(myOpenId) || TextUtils.isEmpty(otherOpenId)) {
            return@launch
        }
        val sender = IMManager.INSTANCE.createPairConversation(myOpenId, otherOpenId)
        sender?.sendAppMessage(msgContent, AppMessageCallback())
    }
}
