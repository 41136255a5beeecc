package com.vivo.space.forum.utils

import com.google.gson.Gson

/**
 * A copy of [obj] made by a Gson round trip, so it shares no objects with the original; null when
 * the object does not survive the round trip.
 */
fun <T : Any> deepCloneByGson(obj: T): T? {
    return try {
        val gson = Gson()
        gson.fromJson(gson.toJson(obj), obj.javaClass)
    } catch (e: Exception) {
        null
    }
}

/** The receiver's Gson copy ([deepCloneByGson]). */
fun <T : Any> T.deepClone(): T? = deepCloneByGson(this)
