/*
 * URL-encodes a file's name as UTF-8 form data, so spaces become plus signs.
 */
package com.vivo.space.forum.share.viewmodel

import java.io.File
import java.net.URLEncoder

internal suspend fun encodeCoverFileName(file: File): String {
    return URLEncoder.encode(file.name, "UTF-8")
}
