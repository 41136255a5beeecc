package webp

import java.util.Locale

/**
 * Tells a WebP image URL by its path's extension (query and fragment aside).
 */
object WebpUtils {
    @JvmStatic
    fun isWebp(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val path = url.substringBefore('#').substringBefore('?')
        return path.lowercase(Locale.ROOT).endsWith(".webp")
    }
}
