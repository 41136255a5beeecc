package com.vivo.vivo3rdalgoservice;

import com.vivo.vivo3rdalgoservice.enumeration.MetadataTag;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the phone's camera algorithm service metadata set (com.vivo.vivo3rdalgoservice.CaptureResultComposition):
 * the key/value settings sent with a frame and read back from its result.
 */
public class CaptureResultComposition {
    private final Map<String, Object> metadata = new LinkedHashMap<>();

    public void putMetadata(String key, Object value) {
        metadata.put(key, value);
    }

    public void putMetadata(MetadataTag.Tag tag, Object value) {
        metadata.put(tag.getName(), value);
    }

    public Object getMetadata(String key) {
        return metadata.get(key);
    }

    @Override
    public String toString() {
        return metadata.toString();
    }
}
