/*
 * Carries a push message's title, content and deep link, which are fixed at construction, plus a
 * channel that can be set later.
 */
package app.startsource;

import android.text.TextUtils;

public final class PushMessageInfo {
    private String title;
    private String content;
    private String deepLink;
    public static String EMPTY_STRING = "";
    private String channel = "";

    public PushMessageInfo(String title, String content, String deepLink) {
        this.title = title;
        this.content = content;
        this.deepLink = deepLink;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setChannel(String channel) {
        // Null or empty input is stored as the empty string, so getChannel, which also starts from
        // it, never returns null.
        if (TextUtils.isEmpty(channel)) {
            channel = "";
        }

        this.channel = channel;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDeepLink() {
        return this.deepLink;
    }
}
