/*
 * URL-encodes only the file's bare name, not its path, as UTF-8 form data.
 */
package com.vivo.space.forum.share.viewmodel

import java.io.File
import java.net.URLEncoder

internal fun encodeFileName(
    file: File
): String {
    return URLEncoder.encode(file.name, "UTF-8")
}
