/*
 * Abstract error page that inflates the subclass layout into itself during construction and
 * attaches its own click handler to an optional click view. Clicks on err_btn are debounced by
 * recording the time of the last accepted click. Touch events that reach the page are consumed, so
 * they do not pass to views underneath.
 */
package com.vivo.live.baselibrary.livebase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.vivo.live.baselibrary.R;

public abstract class BaseErrorPageView extends LinearLayout implements View.OnClickListener {
    private long lastClickTime;
    private View clickTarget;

    public BaseErrorPageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public View getClickView() {
        return null;
    }

    public BaseErrorPageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lastClickTime = 0L;
        // getLayoutId and getClickView are called from the constructor, before subclass fields are
        // initialised, so overrides must not depend on those fields. The default getClickView
        // returns null, in which case no listener is attached.
        View.inflate(context, getLayoutId(), this);
        this.clickTarget = getClickView();
        View view = this.clickTarget;
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == null) {
            return;
        }
        long now = System.currentTimeMillis();
        // The first click is accepted (lastClickTime is 0), as is any click at least 500 ms after
        // the last accepted one. For example, clicks at t=1000 and t=1300 leave lastClickTime at
        // 1000.
        if (v.getId() == R.id.err_btn && (this.lastClickTime == 0 || now - this.lastClickTime >= 500)) {
            this.lastClickTime = now;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public abstract int getLayoutId();
}
