package com.vivo.space.component.share.component.api;

import android.graphics.Bitmap;

/**
 * What a share to one channel sends: texts, link, the image (local path, URL or bitmap), the
 * share type (1 and 2 are image shares, 3 a WeChat mini program) and the chosen channel.
 * Strings are never null; an absent one is empty.
 */
public class ShareContent {
    private String title = "";
    private String content = "";
    private String url = "";
    private String link = "";
    private String imageUrl = "";
    private String imagePath = "";
    private Bitmap bitmap;
    private int shareType;
    private MiniProgram miniProgram;
    private ShareChannel channel;

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = orEmpty(title);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = orEmpty(content);
    }

    /**
     * The page the share points to.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = orEmpty(url);
    }

    /**
     * The text a link copy or a Weibo post carries.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = orEmpty(link);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = orEmpty(imageUrl);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = orEmpty(imagePath);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public MiniProgram getMiniProgram() {
        return miniProgram;
    }

    public void setMiniProgram(MiniProgram miniProgram) {
        this.miniProgram = miniProgram;
    }

    public ShareChannel getChannel() {
        return channel;
    }

    public void setChannel(ShareChannel channel) {
        this.channel = channel;
    }

    /**
     * The WeChat mini program page a share opens, with the image its card shows.
     */
    public static class MiniProgram {
        private final String path;
        private final String imageUrl;

        public MiniProgram(String path, String imageUrl) {
            this.path = path;
            this.imageUrl = imageUrl;
        }

        public String getPath() {
            return path;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
