/*
 * Lets WebDialogFixer hand a fragment the covered height, then reset it.
 */
package com.vivo.space.web;

public interface LayoutHeightAdjustable {
    void setLayoutHeight(int height);

    void resetLayoutHeight();
}
