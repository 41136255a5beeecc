/*
 * Mutable holder for a session's name, text, url and count, plus a closed flag that starts false
 * and is set by close(). No method here sets the flag back, so closing is one-way.
 */
package com.vivo.space.service.jsonparser.customservice;

/**
 * @Description : 客服会话
 */
public final class ServiceSession {
    private String name;
    private String text;
    private String url;
    private int count;
    private boolean closed = false;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setName(String session) {
        this.name = session;
    }

    public void setText(String message) {
        this.text = message;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void close() {
        this.closed = true;
    }
}
