package com.vivo.space.web;

/**
 * One picture of a post being written: the local file, the placeholder tag that stands for it in
 * the post's text, its MediaStore id (0 when unknown), whether the file was compressed already and
 * whether it goes up as the original (the editor's preview shows that choice).
 */
public final class UrlInfo {
    public final String path;
    public final String tag;
    public final int id;
    public boolean compressed;
    public boolean origin;

    public UrlInfo(String path, String tag, int id) {
        this.path = path;
        this.tag = tag;
        this.id = id;
    }
}
