/*
 * Four kinds of picker item: photo or video, each from the gallery or the camera.
 */
package com.vivo.space.imagepicker.picker.adapter

enum class MediaItemType {
    PHOTO,
    VIDEO,
    CAMERA_PHOTO,
    CAMERA_VIDEO,
}
