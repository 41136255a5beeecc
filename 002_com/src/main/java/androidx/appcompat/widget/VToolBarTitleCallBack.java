package androidx.appcompat.widget;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Hears the toolbar's title, colours, background and height change, to mirror them (a collapsing layout does). */
public interface VToolBarTitleCallBack {
    default void callbackUpdateVToolbarBackgroundAlpha(float alpha) {
    }

    /** @return whether the receiver took the background over; by default it doesn't */
    default boolean callbackUpdateVToolbarBackground(Drawable drawable) {
        return false;
    }

    void callbackUpdateTitle(CharSequence title);

    default void callbackUpdateSubTitle(CharSequence subTitle) {
    }

    void callbackUpdateTitleColor(ColorStateList color);

    void callbackUpdateCenterTitle(CharSequence title);

    void callbackUpdateCenterTitleColor(ColorStateList color);

    default void callbackUpdateCenterTitleViewAplha(float alpha) {
    }

    default void callbackUpdateTitleTextViewVisibility(float alpha) {
    }

    default void callbackUpdateTitleTextViewAplha(float alpha) {
    }

    default void callbackVToolbarHeightChange(int newHeightPx, int oldHeightPx) {
    }

    default void callSetEditMode(boolean editMode) {
    }

    /** The view whose blurred background shows behind the toolbar, with the blur's corner radius. */
    default void callbacksetBlurParentView(View view, float materialRadius) {
    }

    /** The view whose background the toolbar's blur shows through, or null for the toolbar's own. */
    default View callbackGetBlurParentView() {
        return null;
    }
}
