/*
 * Two plain constants that tell image media apart from video media.
 */
package com.vivo.space.imagepicker.picker.repository

enum class MediaType {
    IMAGE,
    VIDEO,
}
