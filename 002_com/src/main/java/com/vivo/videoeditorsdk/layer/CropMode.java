package com.vivo.videoeditorsdk.layer;

/** How a picture fills its frame: scaled to cover it, scaled to fit inside it, or stretched to it. */
public enum CropMode {
    Fill,
    Fit,
    Stretch
}
