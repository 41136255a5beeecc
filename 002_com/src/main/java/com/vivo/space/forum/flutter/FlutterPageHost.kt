package com.vivo.space.forum.flutter

/** A page that shows a forum Flutter module through a [SpaceFlutterViewController]. */
interface FlutterPageHost {
    /** The page's Flutter controller; null when the page could not show Flutter. */
    fun getFlutterPageController(): SpaceFlutterViewController?

    /**
     * Hands the page's actions ([FlutterPageActionCallback], when the page takes them) to its
     * message channel, so the Flutter page's taps reach it.
     */
    fun initForumPage() {
        getFlutterPageController()?.getMsgChannel()?.setPageActionCallback(this as? FlutterPageActionCallback)
    }
}
