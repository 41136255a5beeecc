package com.vivo.playengine.engine.util;

import android.text.TextUtils;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Names of the audio tracks a player reports: a track's language code becomes its language name. */
public final class SoundtrackUtils {
    private SoundtrackUtils() {
    }

    /**
     * The same track indexes with readable names: "en" becomes "English" (in the device's language);
     * a value that is no language code stays as it is, an empty one becomes "Track n" (n from 1).
     */
    public static Map<Integer, String> soundTrackName(Map<Integer, String> tracks) {
        Map<Integer, String> names = new LinkedHashMap<>();
        if (tracks == null) {
            return names;
        }
        int number = 1;
        for (Map.Entry<Integer, String> entry : tracks.entrySet()) {
            String value = entry.getValue();
            String name;
            if (TextUtils.isEmpty(value)) {
                name = "Track " + number;
            } else {
                String language = new Locale(value).getDisplayLanguage();
                name = TextUtils.isEmpty(language) || language.equalsIgnoreCase(value) ? value : language;
            }
            names.put(entry.getKey(), name);
            number++;
        }
        return names;
    }
}
