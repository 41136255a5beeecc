package com.vivo.space.web;

import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Pattern;

import app.face.text.FaceManager;

/**
 * Converts forum and service texts between the editor form, where a face is its code
 * "[key:code:order]", and the posted or shown forms: smiley img tags of the forum's HTML, or the
 * short "[keyCode]" tags when the faces stay local. The face packages come from FaceManager.
 */
public final class HtmlFilter {
    private static final HtmlFilter INSTANCE = new HtmlFilter();

    private HtmlFilter() {
    }

    public static HtmlFilter getInstance() {
        return INSTANCE;
    }

    /** Loads the face packages that codes are looked up in. */
    public static void init() {
        FaceManager.getInstance();
    }

    public static void prepare() {
        init();
    }

    /** Matches one face code of the editor form. */
    public static Pattern getFacePattern() {
        return FaceManager.getFaceCodePattern();
    }

    /** Editor text to the posted form: face codes become img tags, or short tags when localFaces. */
    public static String filter(String text, boolean localFaces) {
        return FaceManager.replaceFaceFormat(text, localFaces);
    }

    /** The same conversion for a text that is HTML already (links and line breaks added). */
    public static String filterHtml(String html, boolean localFaces) {
        return FaceManager.replaceFaceFormat(html, localFaces);
    }

    public String formatText(String text, boolean localFaces) {
        return filter(text, localFaces);
    }

    /**
     * A posted HTML message back to editor text: smiley img tags become face codes, line breaks
     * stay, other tags are dropped and entities decoded.
     */
    public String filter(String html) {
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        String withCodes = FaceManager.getInstance().restoreFaceFormatLocal(html);
        return Html.fromHtml(withCodes).toString();
    }

    /** A text stored with short face tags back to the editor's face codes. */
    public String restoreText(String text) {
        return FaceManager.getInstance().restoreFaceFormat(text);
    }

    /** A message body as a whole page for a WebView, at device width and in UTF-8. */
    public static String wrapHtml(String body) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }
}
