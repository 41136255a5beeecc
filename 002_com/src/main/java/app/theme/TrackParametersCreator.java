/*
 * Holds two static helpers, a parcel writer and an error logger, plus a Bundleable.Creator that
 * restores DefaultTrackSelector.Parameters through ExoPlayer's own creator.
 */
package app.theme;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.vivo.space.lib.utils.LogUtils;

public final class TrackParametersCreator implements Bundleable.Creator {
    /**
     * Writes version, then the unboxed Integer; a null Integer throws NullPointerException during
     * unboxing.
     */
    public static void writeParcel(Parcel output, int version, Integer parcelable) {
        output.writeInt(version);
        output.writeInt(parcelable);
    }

    public static void logException(String message, String tag, Exception e) {
        LogUtils.error(tag, message + e);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        return DefaultTrackSelector.Parameters.CREATOR.fromBundle(bundle);
    }
}
