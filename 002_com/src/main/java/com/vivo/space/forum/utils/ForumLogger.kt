/*
 * Log calls pass the message first, then the tag, then a level letter: "d" for log, debug and the
 * top-level functions, "i" for i and info, "e" for error and e, and forumLogWithLevel passes its
 * own letter. The object also spreads a click listener over a Group's views.
 */
package com.vivo.space.forum.utils

import android.view.View
import androidx.constraintlayout.widget.Group

/**
 * Forum log calls that take the tag first. Each level goes through ForumExtend.handleRouteType.
 */
object ForumLogger {

    @JvmStatic
    fun log(tag: String, message: String) = ForumExtend.handleRouteType(message, tag, "d")

    @JvmStatic
    fun debug(tag: String, message: String) = ForumExtend.handleRouteType(message, tag, "d")

    @JvmStatic
    fun i(tag: String, message: String) = ForumExtend.handleRouteType(message, tag, "i")

    @JvmStatic
    fun info(tag: String, message: String) = ForumExtend.handleRouteType(message, tag, "i")

    @JvmStatic
    fun error(tag: String, message: String) = ForumExtend.handleRouteType(message, tag, "e")

    /**
     * The throwable's message follows after a space, and a null throwable adds the text "null".
     * The stack trace is not passed on.
     */
    @JvmStatic
    fun e(tag: String, message: String, throwable: Throwable?) =
        ForumExtend.handleRouteType("$message ${throwable?.message}", tag, "e")

    /**
     * A Group takes no clicks itself: the listener goes on every view that it references.
     */
    @JvmStatic
    fun setOnGroupClickListener(group: Group, listener: View.OnClickListener) {
        // The views are looked up in the group's parent, so a group with no View parent gets no
        // listeners.
        val parent = group.parent as? View ?: return
        for (id in group.referencedIds) {
            parent.findViewById<View>(id)?.setOnClickListener(listener)
        }
    }
}

fun forumLog(message: String, tag: String) = ForumExtend.handleRouteType(message, tag, "d")

/**
 * Without JvmName, this extension would clash on the JVM with the top-level forumLog(String,
 * String) above.
 */
@JvmName("forumLogExt")
fun String.forumLog(tag: String) = ForumExtend.handleRouteType(this, tag, "d")

fun String.forumLogWithLevel(tag: String, level: String) = ForumExtend.handleRouteType(this, tag, level)
