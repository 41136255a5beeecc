/*
 * Abstract base for popup alerts. It passes its alert type to BaseAlert and holds fields for
 * subclasses to fill and use: title, subtitle, message and icon views, root and content views,
 * text fields, animations and a click listener.
 */
package app.notify;

import android.animation.AnimatorSet;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BasePopView extends BaseAlert {
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView messageView;
    protected ImageView iconView;
    protected ImageView leftIcon;
    protected ImageView rightIcon;
    protected View contentView;
    protected String alertId2;
    protected String extraText;
    protected String jumpUrl;
    protected View rootView;
    protected AnimatorSet animatorSet;
    protected AnimationDrawable loadingAnimation;
    protected AnimationDrawable flashAnimation;
    protected Listener clickListener;

    public BasePopView(int alertType) {
        super(alertType);
    }

    /**
     * Click callback with no arguments, kept in clickListener.
     */
    public abstract static class Listener {
        public abstract void onClick();
    }
}
