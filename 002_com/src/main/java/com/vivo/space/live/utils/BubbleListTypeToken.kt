package com.vivo.space.live.utils

import com.google.gson.reflect.TypeToken
import model.MemberBubble

/**
 * Subclassing keeps the generic List<MemberBubble> type available to Gson at runtime.
 */
class BubbleListTypeToken : TypeToken<List<MemberBubble>>()
