package com.vivo.space.forum.flutter

/** The taps a forum Flutter page hands to its host page (after [FlutterPageHost.initForumPage]). */
interface FlutterPageActionCallback {
    /** The Flutter page asks for the personal-page upgrade hint. */
    fun onShowPersonPageHint()

    /** The Flutter page's title back button. */
    fun onTitleBackClick()
}
