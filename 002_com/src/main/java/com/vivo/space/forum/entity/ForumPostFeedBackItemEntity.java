/*
 * Holds one feedback row as a key-value string pair. Both values are fixed by the constructor and
 * read only through the getters.
 */
package com.vivo.space.forum.entity;

public class ForumPostFeedBackItemEntity {
    private String mKey;
    private String mValue;

    public ForumPostFeedBackItemEntity(String key, String value) {
        this.mKey = key;
        this.mValue = value;
    }

    public final String getKey() {
        return mKey;
    }

    public final String getValue() {
        return mValue;
    }
}
