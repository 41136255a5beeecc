/*
 * Persists forum-page state in a key-value store opened under its own file name: share drafts, a
 * publish-feedback draft, an unread session map, zone sort orders, feedback click counts and an
 * image size limit. Objects are stored as JSON strings and read back by parsing the string under
 * the same key, so a writer and its reader must agree on key and type. The share drafts and zone
 * orders go through a shared gson that carries a Uri adapter, while the other JSON methods build a
 * plain Gson on each call. Most callers use getInstance; newInstance opens a separate object over
 * the same store.
 */
package com.vivo.space.forum.utils

import android.net.Uri
import android.util.Log
import config.AppConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.vivo.space.forum.entity.ForumShareMomentBean
import com.vivo.space.forum.share.fragment.ShareMomentFragment.ShareMomentUIBean
import com.vivo.space.forum.share.fragment.ShareTextFragment.ShareTextUIBean
import com.vivo.space.forum.share.fragment.ShareVideoFragment.ShareVideoUIBean
import com.vivo.space.lib.base.BaseApplication
import com.vivo.space.lib.sp.BaseMmkv
import com.vivo.space.lib.utils.LogUtils
import kotlin.LazyThreadSafetyMode
import app.media4.MediaUtils

internal class ForumSp private constructor() : BaseMmkv() {
    /**
     * Built at the end of init with the Uri adapter.
     */
    private val gson: Gson

    val shareMomentDraft: ShareMomentUIBean?
        get() {
            var shareMomentClass: ShareMomentUIBean? = null
            val shareMomentDraftStr =
                getString("forumShareMomentDraft", DEFAULT_VALUE_STRING)
            // Any parse failure is logged and leaves the result null, so callers must treat null
            // as no usable draft; the text and video getters follow the same pattern under their
            // own keys.
            try {
                shareMomentClass = gson.fromJson(shareMomentDraftStr, ShareMomentUIBean::class.java)
            } catch (ex: Exception) {
                Log.e("getNewShareMomentDraft", "GSON toJson err: ${ex.message}")
            }
            return shareMomentClass
        }

    val shareTextDraft: ShareTextUIBean?
        get() {
            var shareTextClass: ShareTextUIBean? = null
            val shareTextDraftStr =
                getString("forumShareTextDraft", DEFAULT_VALUE_STRING)
            try {
                shareTextClass = gson.fromJson(shareTextDraftStr, ShareTextUIBean::class.java)
            } catch (ex: Exception) {
                Log.e("getNewShareTextDraft", "GSON toJson err: ${ex.message}")
            }
            return shareTextClass
        }

    val shareVideoDraft: ShareVideoUIBean?
        get() {
            var shareVideoClass: ShareVideoUIBean? = null
            val shareVideoDraftStr =
                getString("forumShareVideoDraft", DEFAULT_VALUE_STRING)
            try {
                shareVideoClass = gson.fromJson(shareVideoDraftStr, ShareVideoUIBean::class.java)
            } catch (ex: Exception) {
                Log.e("getNewShareVideoDraft", "GSON toJson err: ${ex.message}")
            }
            return shareVideoClass
        }

    fun putString2(key: String?, value: String?) {
        // A null value is stored as an empty string instead of being passed on.
        this.putString(key, value ?: "")
    }


    fun putShareMomentDraft(shareMomentBean: ShareMomentUIBean?) {
        // Serialising a null bean writes the JSON literal null, which the matching getter parses
        // back to a null draft.
        this.putString("forumShareMomentDraft", gson.toJson(shareMomentBean))
    }

    fun putShareTextDraft(shareTextBean: ShareTextUIBean?) {
        this.putString("forumShareTextDraft", gson.toJson(shareTextBean))
    }

    fun putShareVideoDraft(shareVideoBean: ShareVideoUIBean?) {
        this.putString("forumShareVideoDraft", gson.toJson(shareVideoBean))
    }

    fun putUnreadSessionMessageMap(unreadSessionMessageMap: HashMap<*, *>?) {
        // If serialising throws, an empty string is stored, so the previous map is overwritten
        // rather than kept.
        val map: String = try {
            Gson().toJson(unreadSessionMessageMap)
        } catch (e: Exception) {
            LogUtils.e("ForumSp", "putUnreadSessionMsgUser e: ", e)
            ""
        }
        putString("unreadSessionMessageMap", map)
    }

    /**
     * The zone-detail sort order the user chose, per forum id; read back under the same key.
     */
    fun putUserSelectedZoneOrder(zoneOrders: HashMap<String, String>) {
        putString("forumUserSelectedZoneOrder", gson.toJson(zoneOrders))
    }

    fun getPublishFeedbackDraft(): ForumShareMomentBean.PublishPostRequestBean? {
        return try {
            // Parsed with a plain Gson that has no Uri adapter; any exception returns null.
            val shareMomentDraftStr = this.getString("publishFeedBackDraftCache", DEFAULT_VALUE_STRING)
            Gson().fromJson(
                shareMomentDraftStr,
                ForumShareMomentBean.PublishPostRequestBean::class.java
            )
        } catch (e: Exception) {
            Log.e("ForumSp", "getShareMomentDraft e: ${e.message}")
            null
        }
    }

    val homePageFeedbackClickNum: MutableList<String>?
        get() {
            try {
                val args = this.getString("forumHomePageListFeedbackClickNum", DEFAULT_VALUE_STRING)
                // Gson fills a raw list, so the String element type is not checked here; a stored
                // value that is not a JSON array makes fromJson throw, which is logged and gives
                // null.
                @Suppress("UNCHECKED_CAST")
                return Gson().fromJson(args, MutableList::class.java) as MutableList<String>?
            } catch (e: Exception) {
                LogUtils.e("ForumSp", "getHomePageFeedbackClickNum e: ", e)
            }
            return null
        }

    fun getSelectImageMaxSize(): Long {
        // A value stored under forumSelectImageMaxSize wins; otherwise the fallback is computed on
        // each call from MediaUtils.getUnitSize() and DEFAULT_VALUE_SIZE.
        val defaultSize = MediaUtils.getUnitSize() * DEFAULT_VALUE_SIZE
        return this.getLong(
            "forumSelectImageMaxSize",
            (MediaUtils.getUnitSize() * defaultSize).toLong()
        )
    }

    /**
     * Writes a Uri as its toString form and reads it back with Uri.parse, keeping JSON null as
     * null both ways; a null reader or writer makes the !! throw.
     */
    class UriTypeAdapter : TypeAdapter<Uri?>() {
        override fun read(reader: JsonReader?): Uri? {
            return if (reader!!.peek() == JsonToken.NULL) {
                reader.nextNull()
                null
            } else {
                Uri.parse(reader.nextString())
            }
        }

        override fun write(writer: JsonWriter?, value: Uri?) {
            if (value != null) {
                writer!!.value(value.toString())
            } else {
                writer!!.nullValue()
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE_STRING = ""
        private const val DEFAULT_VALUE_SIZE = 50

        /**
         * Created on the first getInstance call; SYNCHRONIZED keeps it to one object even when
         * threads race there.
         */
        private val LAZY_INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ForumSp()
        }

        @JvmStatic
        fun newInstance() = ForumSp()

        @JvmStatic
        fun getInstance(): ForumSp = LAZY_INSTANCE
    }

    init {
        // the config instance is fetched before the store is opened
        AppConfig.getInstance()
        // Every key used in this class is read from and written to the store opened under this
        // name.
        @Suppress("DEPRECATION")
        init(BaseApplication.getInstance(), "com.vivo.space_preferences_forum_page")

        gson = GsonBuilder().apply {
            registerTypeAdapter(Uri::class.java, UriTypeAdapter())
        }.create()
    }
}
