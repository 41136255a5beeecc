package com.vivo.space.lib.widget.torviria;

import android.content.Context;
import android.util.AttributeSet;

import com.torviria.widget.selection.VCheckBox;

/**
 * The app's check box: a VCheckBox whose tap can be vetoed. An OnCheckInterceptListener that
 * returns true blocks the change; a ToggleInterceptor lets it through only when it returns true.
 * Either may instead set the state itself.
 */
public class SpaceVCheckBox extends VCheckBox {

    private OnCheckInterceptListener onCheckInterceptListener;
    private ToggleInterceptor toggleInterceptor;

    public SpaceVCheckBox(Context context) {
        this(context, null);
    }

    public SpaceVCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpaceVCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckInterceptListener(OnCheckInterceptListener listener) {
        this.onCheckInterceptListener = listener;
    }

    public void setToggleInterceptor(ToggleInterceptor interceptor) {
        this.toggleInterceptor = interceptor;
    }

    public void setCheckInterceptor(ToggleInterceptor interceptor) {
        setToggleInterceptor(interceptor);
    }

    /**
     * Sets the colour of the checked box.
     */
    public void q(int color) {
        setCheckBackgroundColor(color);
    }

    @Override
    public void toggle() {
        if (onCheckInterceptListener != null && onCheckInterceptListener.interceptCheck(this)) {
            return;
        }
        if (toggleInterceptor != null && !toggleInterceptor.shouldToggle(this)) {
            return;
        }
        super.toggle();
    }

    public interface OnCheckInterceptListener {
        /**
         * Called on a tap before the state changes, with the old state still shown; true keeps it.
         */
        boolean interceptCheck(SpaceVCheckBox checkBox);
    }

    public interface ToggleInterceptor {
        /**
         * Called on a tap before the state changes, with the old state still shown; true lets it
         * change.
         */
        boolean shouldToggle(SpaceVCheckBox checkBox);
    }
}
