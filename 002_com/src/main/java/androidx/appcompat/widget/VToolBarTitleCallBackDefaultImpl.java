/*
 * Gives title callers a no-op receiver: each method has an empty body and background changes
 * report false. Background alpha, edit mode and the blur methods are not overridden here, so they
 * keep the interface defaults.
 */
package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/** A title callback that ignores every change; a receiver overrides the ones it mirrors. */
public class VToolBarTitleCallBackDefaultImpl implements VToolBarTitleCallBack {
    @Override
    public boolean callbackUpdateVToolbarBackground(Drawable drawable) {
        // False reports that this receiver did not take the toolbar's background over.
        return false;
    }

    /**
     * The interface leaves this method abstract, so the class needs a body here to be
     * instantiable.
     */
    @Override
    public void callbackUpdateTitle(CharSequence title) {
    }

    @Override
    public void callbackUpdateSubTitle(CharSequence subTitle) {
    }

    @Override
    public void callbackUpdateTitleColor(ColorStateList color) {
    }

    @Override
    public void callbackUpdateCenterTitle(CharSequence title) {
    }

    @Override
    public void callbackUpdateCenterTitleColor(ColorStateList color) {
    }

    @Override
    public void callbackUpdateCenterTitleViewAplha(float alpha) {
    }

    @Override
    public void callbackUpdateTitleTextViewVisibility(float alpha) {
    }

    @Override
    public void callbackUpdateTitleTextViewAplha(float alpha) {
    }

    @Override
    public void callbackVToolbarHeightChange(int newHeightPx, int oldHeightPx) {
    }
}
