/*
 * Keeps the generic List<LiveMemberFace> type so Gson can deserialize face lists.
 */
package com.vivo.space.live.utils

import com.google.gson.reflect.TypeToken
import com.vivo.space.live.entity.LiveMemberFace

class FaceListTypeToken : TypeToken<List<LiveMemberFace>>()
