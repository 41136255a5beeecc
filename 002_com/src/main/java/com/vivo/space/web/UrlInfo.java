package com.vivo.space.web;

/**
 * One picture of a post being written: the local file, the placeholder tag that stands for it in
 * the post's text, its MediaStore id (0 when unknown) and whether the file was compressed already.
 */
public final class UrlInfo {
    public final String path;
    public final String tag;
    public final long id;
    public boolean compressed;

    public UrlInfo(String path, String tag, long id) {
        this.path = path;
        this.tag = tag;
        this.id = id;
    }
}
