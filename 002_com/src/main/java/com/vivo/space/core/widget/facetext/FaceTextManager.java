package com.vivo.space.core.widget.facetext;

import app.face.text.FaceManager;

/**
 * Turns the face codes in a text into the form the face text views show, through
 * FaceManager.replaceFaceFormat (localFaces keeps them as local codes instead of image tags).
 */
public final class FaceTextManager {

    private static final FaceTextManager INSTANCE = new FaceTextManager();

    private FaceTextManager() {
    }

    public static FaceTextManager getInstance() {
        return INSTANCE;
    }

    public String parseFaceText(String content, boolean localFaces) {
        return FaceManager.replaceFaceFormat(content, localFaces);
    }

    public String formatFaceText(String content, boolean localFaces) {
        return parseFaceText(content, localFaces);
    }

    public String formatText(String content, boolean localFaces) {
        return parseFaceText(content, localFaces);
    }

    public String convertFaceText(String content, boolean localFaces) {
        return parseFaceText(content, localFaces);
    }
}
