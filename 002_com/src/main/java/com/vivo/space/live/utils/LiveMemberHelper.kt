/*
 * Keeps live-room member state in a singleton: the current user, the chosen chat bubble, bubble
 * and face catalogues read from bundled JSON, registered callbacks and the lock snackbar.
 * setUserInfo stores the user, may drop a bubble above the new level and notifies listeners.
 * isMemberLocked compares a required level with the user's level, and showMemberLockTip uses that
 * check to show a snackbar with a benefits action. readBubbleList and readFaceList must run before
 * findBubble, findFace or getCurrentBubbleId can return catalogue entries; until then those calls
 * fall back to null or default values.
 */
package com.vivo.space.live.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import blur.navigation.BlurEffectUtil
import com.google.gson.reflect.TypeToken
import com.vivo.space.forum.entity.LiveCommentExpressionsDto
import com.vivo.space.forum.entity.UserInfoDto
import com.vivo.space.forum.utils.ForumExtend
import com.vivo.space.lib.utils.LogUtils
import com.vivo.space.live.R
import com.vivo.space.live.controller.LiveRoomCallback
import com.vivo.space.live.controller.LiveRoomInfoProvider
import com.vivo.space.live.entity.LiveMemberFace
import live.dto.LiveMemberBubble
import app.dimen.ResourceUtils
import com.google.android.material.snackbar.Snackbar
import app.anim.TorviRiaUtils
import java.lang.ref.WeakReference

object LiveMemberHelper {

    /**
     * A null user counts as level 1 in every level check here.
     */
    private var userInfo: UserInfoDto? = null
    private val listeners = ArrayList<LiveRoomCallback>()
    private var currentBubble: LiveMemberBubble? = null
    private var bubbleList: List<LiveMemberBubble> = emptyList()
    private var faceList: List<LiveMemberFace> = emptyList()
    /**
     * Weakly held, so the helper does not keep a finished snackbar reachable; dismissSnackbar
     * reads it back.
     */
    private var snackbarRef: WeakReference<Snackbar>? = null

    fun setUserInfo(new: UserInfoDto?) {
        LogUtils.debug(
            "LiveMemberHelper",
            "set userInfo name = ${new?.nickName} userInfo.memberLevel = ${userInfo?.memberLevel}",
        )
        userInfo = new
        val newMemberLevel = new?.memberLevel ?: 1
        // Elvis binds tighter than >, so this is (level ?: 0) > newLevel: a level-3 bubble with a
        // new level of 2 is cleared, and with no bubble 0 > level is false.
        if (currentBubble?.memberLevel ?: 0 > newMemberLevel) currentBubble = null
        // Listeners run in registration order on every call, even when the user did not change.
        listeners.forEach { it.onEvent() }
    }

    @JvmStatic
    fun findBubble(bubbleId: String): LiveMemberBubble {
        // An unknown id, or an unread catalogue, yields a default bubble instead of null.
        return bubbleList.find { it.bubbleId == bubbleId } ?: LiveMemberBubble()
    }

    @JvmStatic
    fun findFace(faceId: String): LiveMemberFace? {
        // Returns null until readFaceList has filled the catalogue.
        return faceList.find { it.faceId == faceId }
    }

    @JvmStatic
    fun findFaceIn(faceId: String, expressions: List<LiveCommentExpressionsDto>?): LiveMemberFace? {
        // An empty id or no groups returns null without building the face list.
        if (faceId.isEmpty() || expressions.isNullOrEmpty()) return null
        return expressions.toFaceList().find { it.faceId == faceId }
    }

    fun addListener(listener: LiveRoomCallback) {
        listeners.add(listener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    @JvmStatic
    fun setCurrentBubble(bubble: LiveMemberBubble?) {
        currentBubble = bubble
    }

    fun getCurrentBubbleId(): String? {
        // Falls back from the chosen bubble to the first catalogue entry, then to a default
        // bubble's id.
        return (currentBubble ?: bubbleList.firstOrNull() ?: LiveMemberBubble()).bubbleId
    }

    /**
     * Only levels 2 to 4 have their own icon; 1, 0 or any other value gets the same default icon.
     */
    fun getLevelIcon(level: Int): Drawable {
        return when (level) {
            2 -> ResourceUtils.getDrawable3(R.drawable.space_live_icon_member_level_gold)
            3 -> ResourceUtils.getDrawable3(R.drawable.space_live_icon_member_level_black_gold)
            4 -> ResourceUtils.getDrawable3(R.drawable.space_live_icon_member_level_diamond)
            else -> ResourceUtils.getDrawable3(R.drawable.space_live_icon_member_level_re)
        }
    }

    @JvmStatic
    fun containsFaceTag(text: String): Boolean {
        // Matches either "[memberFace:12]" or "[mFace:1:23]"; the second form allows only one
        // digit before the colon.
        return text.contains(Regex("\\[memberFace:(\\d+)]")) ||
                text.contains(Regex("\\[mFace:(\\d:\\d+)]"))
    }

    fun isMemberLocked(level: Int): Boolean {
        ForumExtend.log(
            "isMemberLock name = ${userInfo?.nickName} level $level userInfo.memberLevel = ${userInfo?.memberLevel}",
            "LiveMemberHelper",
        )
        // Example: required level 2 with no user gives 2 <= 1 false, so it is locked.
        if (level <= (userInfo?.memberLevel ?: 1)) return false
        return true
    }

    @JvmStatic
    fun showMemberLockTip(
        context: Context, container: ViewGroup, level: Int,
        isTaskBenefit: Boolean, liveRoomController: LiveRoomInfoProvider
    ): Boolean {
        // Returns false after showing the tip when locked, and true when the level is allowed.
        if (isMemberLocked(level)) {
            // Hides any earlier tip first, so at most one tracked snackbar stays on screen.
            dismissSnackbar()
            val levelText = when (level) {
                1 -> ResourceUtils.getString2(R.string.space_live_member_iron)
                2 -> ResourceUtils.getString2(R.string.space_live_member_gold)
                3 -> ResourceUtils.getString2(R.string.space_live_member_black_gold)
                4 -> ResourceUtils.getString2(R.string.space_live_member_diamond)
                else -> ""
            }
            val builder = Snackbar.make(
                container,
                String.format(ResourceUtils.getString2(R.string.space_live_member_level_lock_format), levelText),
                Snackbar.LENGTH_LONG
            ).apply {
                setAction(
                    ResourceUtils.getString2(R.string.space_live_fans_level_text),
                    LiveBenefitClickListener(context, liveRoomController, isTaskBenefit, level)
                )
                setBackgroundTint(ResourceUtils.getColor2(R.color.dialog_text_bg))
                if (!TorviRiaUtils.isDomesticStyle() || BlurEffectUtil.isBlurSupported(context)) {
                    // Replaces the tint set just above whenever the style is not domestic or blur
                    // is supported.
                    setBackgroundTint(ResourceUtils.getColor2(R.color.dialog_blur_tint))
                }
                show()
            }
            // Stored so a later tip or dismissSnackbar can hide this one.
            snackbarRef = WeakReference(builder)
            return false
        }
        return true
    }

    fun dismissSnackbar() {
        // Hides the view at once, then dismisses it; if the snackbar is gone, both steps do
        // nothing.
        snackbarRef?.get()?.view?.visibility = View.GONE
        snackbarRef?.get()?.dismiss()
    }

    fun reset() {
        // Clears the user and notifies listeners before choosing a bubble; with an unread
        // catalogue the bubble becomes null.
        setUserInfo(null)
        currentBubble = bubbleList.firstOrNull()
    }

    suspend fun readBubbleList(context: Context): List<LiveMemberBubble> {
        // The file is read only while the cache is empty, so an empty or failed read is retried on
        // the next call.
        if (bubbleList.isEmpty()) {
            bubbleList = ForumExtend.readListFromFile<LiveMemberBubble>(
                context,
                "live_member_bubble/live_member_bubble.json",
                object : TypeToken<List<LiveMemberBubble>>() {}.type
            ) ?: emptyList()
        }
        return bubbleList
    }

    suspend fun readFaceList(context: Context): List<LiveMemberFace> {
        // Same lazy cache as readBubbleList: read once, retried while empty.
        if (faceList.isEmpty()) {
            faceList = ForumExtend.readListFromFile<LiveMemberFace>(
                context,
                "live_member_face/live_member_face.json",
                object : TypeToken<List<LiveMemberFace>>() {}.type
            ) ?: emptyList()
        }
        return faceList
    }

    // Any group without expressions makes the whole result empty.
    fun List<LiveCommentExpressionsDto>?.toFaceList(): List<LiveMemberFace> {
        if (isNullOrEmpty()) return emptyList()
        return mutableListOf<LiveMemberFace>().apply {
            // Each expression becomes a network face with its group's memberLevel; a null code or
            // url becomes an empty string, and the same url serves as both animated and static
            // image.
            this@toFaceList.forEach { f ->
                addAll(f.expressions?.map { e ->
                    LiveMemberFace(
                        faceId = e?.code ?: "",
                        memberLevel = f.memberLevel,
                        faceRes = e?.url ?: "",
                        faceStaticRes = e?.url ?: "",
                        isNetFace = true
                    )
                } ?: return emptyList())
            }
        }
    }

    // Text with an mFace tag is returned unchanged; otherwise the id of a memberFace tag is extracted.
    @JvmStatic
    fun extractFaceId(text: String): String? {
        if (text.contains(Regex("\\[mFace:(\\d:\\d+)]"))) return text
        // Example: "hi [memberFace:7]" gives "7"; text without either tag gives null.
        return Regex("\\[memberFace:(\\d+)]").find(text)?.groupValues?.get(1)
    }

    fun getUserInfo(): UserInfoDto? {
        return userInfo
    }
}
