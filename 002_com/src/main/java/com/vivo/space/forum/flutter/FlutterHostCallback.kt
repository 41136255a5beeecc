package com.vivo.space.forum.flutter

/** What the forum's Flutter side asks of its host page through the message channel. */
interface FlutterHostCallback {
    /** The Flutter side has no page left to pop: the host page closes. True when it did. */
    fun popSystemNavigator(): Boolean
}
