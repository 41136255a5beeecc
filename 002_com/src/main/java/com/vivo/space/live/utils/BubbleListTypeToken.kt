/*
 * Keeps the generic List<MemberBubble> type so Gson can deserialize bubble lists.
 */
package com.vivo.space.live.utils

import com.google.gson.reflect.TypeToken
import live.dto.LiveMemberBubble as MemberBubble

class BubbleListTypeToken : TypeToken<List<MemberBubble>>()
