package com.torviria.resmap.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VRomVersionUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The context a widget reads its resources through. Resource names listed by an isolate file
 * (loadIsolateResourceXml) are the ones a global theme supplies; isIsolated tells them apart.
 */
public class ContextBridge extends ContextWrapper {
    private static final String TAG = "ContextBridge";
    private final Set<String> isolatedNames = new HashSet<>();

    public ContextBridge(Context base) {
        super(base);
    }

    /**
     * Reads an isolate file: each element's "name" attribute names a resource that the global
     * theme supplies. A file that can't be read adds nothing.
     */
    public ContextBridge loadIsolateResourceXml(int xmlResId) {
        try (XmlResourceParser parser = getResources().getXml(xmlResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getAttributeValue(null, "name");
                    if (name != null) {
                        isolatedNames.add(name);
                    }
                }
            }
        } catch (Exception | Error e) {
            VLogUtils.e(TAG, "loadIsolateResourceXml " + xmlResId + " error: " + e);
        }
        return this;
    }

    /**
     * The id of the resource's variant for this ROM: "name_rom13_5" maps to "name_rom15_0" on ROM
     * 15.0 (or "name_vos5_0" overseas) where that variant exists, else stays.
     */
    public int getResMapId(int resId) {
        try {
            Resources res = getResources();
            String name = res.getResourceEntryName(resId);
            Matcher m = ROM_SUFFIX.matcher(name);
            if (!m.matches()) {
                return resId;
            }
            float rom = VRomVersionUtils.getMergedRomVersion(this);
            String suffix = VRomVersionUtils.isOverSeas()
                    ? "_vos" + (int) (rom - 10) + "_0"
                    : "_rom" + (int) rom + "_" + Math.round((rom - (int) rom) * 10);
            int mapped = res.getIdentifier(m.group(1) + suffix, res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return mapped != 0 ? mapped : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    private static final Pattern ROM_SUFFIX = Pattern.compile("(.*)_(rom|vos)\\d+_\\d");

    /** Whether the resource of that name comes from the global theme. */
    public boolean isIsolated(String name) {
        return isolatedNames.contains(name);
    }

    /** Whether the resource id's entry is one the global theme supplies. */
    public boolean isIsolated(int resId) {
        try {
            return isIsolated(getResources().getResourceEntryName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
