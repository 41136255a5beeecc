package com.vivo.media.common;

import android.os.Parcelable;

/** Metadata a media file carries beside its pixels or samples; it travels between processes as a Parcelable. */
public interface Metadata extends Parcelable {
}
