package com.evmerel.account.oauth.util;

import android.content.Context;

/**
 * Looks up the app's resource ids by name, so the OAuth pages find their layouts, views and
 * strings in whichever app package hosts them. A name the package lacks gives 0.
 */
public class ResourceHelper {
    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    public int getLayoutId(String name) {
        return getIdentifier(name, "layout");
    }

    public int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    private int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
