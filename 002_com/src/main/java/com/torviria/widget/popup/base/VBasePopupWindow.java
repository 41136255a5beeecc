package com.torviria.widget.popup.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.annotation.AttrRes;
import androidx.annotation.StyleRes;

import com.torviria.core.utils.VViewUtils;

public class VBasePopupWindow extends PopupWindow {
    private VBaseListPopupWindow listPopup;
    private Context context;
    private boolean multiWindowMode = false;

    /**
     * The default dismisses without cancelling the list popup's hover; a null window is ignored.
     */
    public interface DismissCallback {
        default void dismiss(VBasePopupWindow popupWindow) {
            if (popupWindow != null) {
                popupWindow.dismissWithoutCancel();
            }
        }
    }

    /**
     * Returns the window of the context this popup window was created with.
     *
     * @return the window obtained from the context
     */
    public final Window getWindow() {
        // The window comes from the creation context, not from the anchor.
        return VViewUtils.getWindowFromContext(context);
    }

    public final boolean isMultiWindowMode() {
        return multiWindowMode;
    }

    public final void setMultiWindowMode(boolean multiWindowMode) {
        this.multiWindowMode = multiWindowMode;
    }

    public VBasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VBasePopupWindow(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public VBasePopupWindow(Context context, AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public final void dismiss() {
        // The list popup's hover is cancelled before the window closes, whichever caller dismisses
        // it.
        VBaseListPopupWindow vBaseListPopupWindow = this.listPopup;
        if (vBaseListPopupWindow != null) {
            vBaseListPopupWindow.cancelHover();
        }
        super.dismiss();
    }

    public final void setListPopup(VBaseListPopupWindow listPopup) {
        this.listPopup = listPopup;
    }

    /**
     * <p>Change the width of this popup window. While attached to a {@link VBaseListPopupWindow},
     * a width below its positive list width is ignored; otherwise the list popup's width
     * is applied.</p>
     *
     * @param width New width
     */
    @Override
    public final void setWidth(int width) {
        // While linked to a list popup with a positive width, a narrower request is ignored and
        // any accepted request applies the list width, not the argument. With a list width of 300,
        // setWidth(0) is ignored and setWidth(400) sets 300. With a list width of -1 or -2, every
        // call sets that value.
        if (this.listPopup != null && this.listPopup.getWidthValue() > 0 && width < this.listPopup.getWidthValue()) {
            return;
        }
        VBaseListPopupWindow vBaseListPopupWindow = this.listPopup;
        if (vBaseListPopupWindow == null) {
            super.setWidth(width);
        } else {
            super.setWidth(vBaseListPopupWindow.getWidthValue());
        }
    }

    // Dismisses through PopupWindow directly, without cancelling the list popup's hover.
    private void dismissWithoutCancel() {
        super.dismiss();
    }
}
