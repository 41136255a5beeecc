package com.vivo.videoeditorsdk.videoeditor;

/**
 * The listeners an editor's user may hand in besides VideoFactoryListener.
 */
public class ListenerFactory {
    private ListenerFactory() {
    }

    /** Told the encoding settings an export uses, once they are chosen. */
    public interface ExportParameterListener {
        void onEncodingParameter(String mimeType, int width, int height, int bitrate, int frameRate, int sampleRate);
    }
}
