package app.progress

import java.util.Collections

/**
 * The progress callbacks of the image loads under way, by url. A load registers its callback
 * when it is requested; each later change of the load's state reports the url here, which drops
 * its callback so the hosting activity is not held.
 */
object BaseChainHandler {
    @JvmField
    val handlers: MutableMap<String?, ProgressCallback> = Collections.synchronizedMap(HashMap())

    @JvmStatic
    fun onStateChanged(url: String?) {
        handlers.remove(url)
    }
}
