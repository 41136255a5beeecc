package com.vivo.videoeditorsdk.themeloader;

import java.nio.charset.StandardCharsets;

/**
 * Builds an effect from the bytes of its XML description. The description is read with the
 * platform's SAX parser, through ThemeContentHandler.
 */
public class NativeXMLParser {

    /**
     * Returns the effect built, or null for null data or a description that can't be read.
     */
    public Object buildEffectFromXML(byte[] xmlData) {
        if (xmlData == null) {
            return null;
        }
        return ExtensibleEffect.parseXMLWithSAX(new String(xmlData, StandardCharsets.UTF_8));
    }
}
