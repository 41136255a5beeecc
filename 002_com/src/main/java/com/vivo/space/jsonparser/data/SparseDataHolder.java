/*
 * Pairs a text string with an Android SparseArray. The text starts as an empty string rather than
 * null, while the array starts null.
 */
package com.vivo.space.jsonparser.data;

import android.util.SparseArray;

public final class SparseDataHolder {
    String text = "";
    SparseArray sparseArray = null;

    public final String getText() {
        return text;
    }

    /**
     * The array is returned typed as Object, so callers must cast it back to SparseArray before
     * use.
     */
    public final Object getSparseArray() {
        return sparseArray;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setSparseArray(SparseArray sparseArray) {
        this.sparseArray = sparseArray;
    }

}
