package qm

/**
 * The forum Flutter module's calls into the app: each call names a method of [Callback] and
 * carries its JSON argument.
 */
object ForumBridge {
    const val METHOD_CALL_LOGIN = "callLoginFromDart"

    /** The app side of the bridge. */
    interface Callback {
        /** The Flutter page asks for login; the login result goes back to Dart as JSON. */
        fun callLoginFromDart(json: String?)
    }

    /** Runs [method] on [callback]; false when the bridge has no such method. */
    @JvmStatic
    fun dispatch(callback: Callback?, method: String?, arguments: Any?): Boolean {
        if (callback == null) return false
        return when (method) {
            METHOD_CALL_LOGIN -> {
                callback.callLoginFromDart(arguments as? String)
                true
            }
            else -> false
        }
    }
}
