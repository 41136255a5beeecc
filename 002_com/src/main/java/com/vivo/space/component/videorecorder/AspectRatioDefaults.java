/*
 * Declares a single default aspect ratio constant of 4 by 3.
 */
package com.vivo.space.component.videorecorder;

//指定默认的宽高比
interface AspectRatioDefaults {
    AspectRatio DEFAULT_RATIO = AspectRatio.of(4, 3);
}
