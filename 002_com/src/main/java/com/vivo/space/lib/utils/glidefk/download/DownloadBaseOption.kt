/*
 * Enumerates option keys, each a GlideOptionKey, that select a preset image-loading configuration.
 */
package com.vivo.space.lib.utils.glidefk.download

import app.image.GlideOptionKey

enum class DownloadBaseOption : GlideOptionKey {
    MAIN_OPTIONS_NORMAL_OLNY_ERROR,
    MAIN_OPTIONS_NORMAL_DARK_OLNY_ERROR,
    MAIN_OPTIONS_NORMAL,
    MAIN_OPTIONS_NORMAL_NO_CENTER_CROP,
    MAIN_OPTIONS_NORMAL_DARK,
    MAIN_OPTIONS_TOUMING,
}
