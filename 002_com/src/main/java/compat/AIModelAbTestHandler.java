package compat;

import android.animation.AnimatorSet;
import android.content.res.Configuration;
import android.view.View;

import app.permission.PermissionTipsUtils.UsageTipsAnimatorListener;

import com.vivo.space.fenlalin.autocheck.AutoCheckClickListener;

/**
 * Stands for a tips card on a ROM that the card does not support (an overseas ROM up to 6.0): the
 * card inflates no views there and hands every setting to this helper, which keeps them; its
 * dismiss animation has nothing to move, so the listener hears it start and end at once.
 */
public class AIModelAbTestHandler {
    private int closeButtonRes;
    private int titleTextUnit;
    private float titleTextSize;
    private int contentTextUnit;
    private float contentTextSize;
    private int buttonOrientation;
    private int cardBackgroundRes;
    private AutoCheckClickListener closeClickListener;
    private final int[] padding = new int[4];
    private String titleText;
    private String contentText;
    private int titleTextColor;
    private int contentTextColor;
    private int visibility = View.VISIBLE;

    public AIModelAbTestHandler() {
    }

    public void playDismissAnimation(View labelLayout, UsageTipsAnimatorListener listener) {
        AnimatorSet dismiss = new AnimatorSet();
        if (listener != null) {
            dismiss.addListener(listener);
        }
        dismiss.start();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // No views to recolour: the kept colours are the ones set last.
    }

    public void onVisibilityChanged(View changedView, int visibility) {
        this.visibility = visibility;
    }

    public void setCloseButtonIcon(int closeButtonRes) {
        this.closeButtonRes = closeButtonRes;
    }

    public void setTitleTextSize(int unit, float size) {
        titleTextUnit = unit;
        titleTextSize = size;
    }

    public void setContentTextSize(int unit, float size) {
        contentTextUnit = unit;
        contentTextSize = size;
    }

    public void setButtonOrientation(int orientation) {
        buttonOrientation = orientation;
    }

    public void setCardBackground(int drawableRes) {
        cardBackgroundRes = drawableRes;
    }

    public void setCloseClickListener(AutoCheckClickListener clickListener) {
        closeClickListener = clickListener;
    }

    public void setPaddingRelative(int start, int top, int end, int bottom) {
        padding[0] = start;
        padding[1] = top;
        padding[2] = end;
        padding[3] = bottom;
    }

    public void setContentText(String content) {
        contentText = content;
    }

    public void setContentTextColor(int color) {
        contentTextColor = color;
    }

    public void setTitleText(String title) {
        titleText = title;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }
}
