/*
 * Wraps a public, directly assignable list of StartPageData; the int constructor leaves pages
 * null.
 */
package com.vivo.space.jsonparser.data;

import java.util.ArrayList;

public final class StartPageDataHolder {
    public ArrayList<StartPageData> pages;

    public StartPageDataHolder() {
        throw null;
    }

    public StartPageDataHolder(int i) {}
}
