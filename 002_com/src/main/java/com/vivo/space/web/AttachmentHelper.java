package com.vivo.space.web;

import android.text.TextUtils;

import com.vivo.space.func.mediaupload.UploadItem;
import com.vivo.space.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pictures of a forum post or blog being written. In the editor's text each picture is the
 * tag "[localimg=id]path[/localimg]"; before posting, the tags are replaced, in order, by the
 * forum's "[attachimg]attachId[/attachimg]" of the uploaded files.
 */
public final class AttachmentHelper {
    private static final Pattern IMAGE_PATTERN = Pattern.compile("\\[localimg=(\\d+)\\](.+?)\\[/localimg\\]");
    private static final AttachmentHelper INSTANCE = new AttachmentHelper();

    /** Pictures seen so far, by tag and by path, so a compressed flag set once is kept. */
    private final HashMap<String, UrlInfo> infos = new HashMap<>();

    private AttachmentHelper() {
    }

    public static AttachmentHelper getInstance() {
        return INSTANCE;
    }

    /** Matches one picture tag; group 1 is the MediaStore id, group 2 the path. */
    public static Pattern getImagePattern() {
        return IMAGE_PATTERN;
    }

    /** The picture a tag or a local path stands for; null for an empty key. */
    public synchronized UrlInfo getUrlInfo(String tagOrPath) {
        if (TextUtils.isEmpty(tagOrPath)) {
            return null;
        }
        UrlInfo info = infos.get(tagOrPath);
        if (info != null) {
            return info;
        }
        Matcher matcher = IMAGE_PATTERN.matcher(tagOrPath);
        if (matcher.matches()) {
            info = new UrlInfo(matcher.group(2), tagOrPath, Integer.parseInt(matcher.group(1)));
        } else {
            info = new UrlInfo(tagOrPath, "[localimg=0]" + tagOrPath + "[/localimg]", 0);
        }
        infos.put(info.tag, info);
        infos.put(info.path, info);
        return info;
    }

    /** Paths of the pictures in a text, in the order they appear. */
    public ArrayList<String> getLocalImagePaths(String text) {
        ArrayList<String> paths = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return paths;
        }
        Matcher matcher = IMAGE_PATTERN.matcher(text);
        while (matcher.find()) {
            paths.add(matcher.group(2));
        }
        return paths;
    }

    /** Keeps the picture paths of a draft under key, one a line, beside the draft's text. */
    public void saveImages(String content, String key) {
        PreferenceHelper.getInstance().putString(key, TextUtils.join("\n", getLocalImagePaths(content)));
    }

    /**
     * The text with its picture tags replaced by the uploaded attachments, the n-th tag by the
     * n-th upload; a tag without an upload (its upload failed) is dropped.
     */
    public static String insertAttachments(List<?> uploadItems, String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher matcher = IMAGE_PATTERN.matcher(text);
        StringBuffer result = new StringBuffer();
        int index = 0;
        while (matcher.find()) {
            Object item = uploadItems != null && index < uploadItems.size() ? uploadItems.get(index) : null;
            index++;
            String replacement = item instanceof UploadItem
                    ? "[attachimg]" + ((UploadItem) item).getAttachId() + "[/attachimg]" : "";
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
