package com.vivo.videoeditorsdk.lyrics;

import com.vivo.videoeditorsdk.videoeditor.ThemeLibrary;

/**
 * A lyrics overlay of one of the library's lyric styles (cloud, hiphop, confession, times,
 * settingsun), named by its ThemeLibrary id.
 */
public class LyricsOverlay {
    private final String mStyleId;

    LyricsOverlay(String styleId) {
        mStyleId = styleId;
    }

    /** The overlay of the style with this id, or null for an id that names no lyric style. */
    public static LyricsOverlay createLyricsOverlay(String styleId) {
        if (ThemeLibrary.LyricsCloud.equals(styleId) || ThemeLibrary.LyricsHiphop.equals(styleId)
                || ThemeLibrary.LyricsConfession.equals(styleId) || ThemeLibrary.LyricsTimes.equals(styleId)
                || ThemeLibrary.LyricsSettingsun.equals(styleId)) {
            return new LyricsOverlay(styleId);
        }
        return null;
    }

    public String getStyleId() {
        return mStyleId;
    }
}
