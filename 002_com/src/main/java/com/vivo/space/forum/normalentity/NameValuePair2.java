/*
 * Keeps a name and a value string, both set once in the constructor; with no setters, neither
 * changes afterwards.
 */
package com.vivo.space.forum.normalentity;

public final class NameValuePair2 {
    private String name;
    private String value;

    public NameValuePair2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }
}
