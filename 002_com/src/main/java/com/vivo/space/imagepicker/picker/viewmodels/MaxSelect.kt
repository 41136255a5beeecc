/*
 * Lists the results of a selection-limit check: under the limit or one of four limits reached.
 */
package com.vivo.space.imagepicker.picker.viewmodels

/**
 * @Description  超出选择数量的定义
 */
enum class MaxSelect {
    UNDER_MAX, MAX_SELECT, MAX_IMAGE_SELECT, MAX_VIDEO_SELECT, MAX_ALL_SELECT
}
