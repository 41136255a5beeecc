package push

/**
 * Receives the out-push token of this phone's vendor push service once it is known.
 */
interface TokenCallback {
    fun onTokenCallBack(token: String) {}
}
