/*
 * RecyclerView built on VRecyclerView that, like SpaceLinearLayout, forwards grid, touch, size,
 * draw, visibility and configuration callbacks to a RoundCornerHelper. Unlike that layout, it
 * creates the helper in every constructor path, edit mode included. A cached preference read at
 * construction can switch a private VRecyclerView field off through reflection.
 */
package com.vivo.space.lib.widget.torviria;

import app.grid.GridChangeListener;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.anim.RoundCornerHelper;
import app.anim.SheetController;
import app.cashier.ErrorLogUtil;

import com.torviria.widget.recyclerview.VRecyclerView;
import com.vivo.space.lib.sp.CachePreferences;

import java.lang.reflect.Field;

public class SpaceRecyclerView extends VRecyclerView implements SheetController {
    private final RoundCornerHelper helper;

    public SpaceRecyclerView(@NonNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public SpaceRecyclerView(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.helper = new RoundCornerHelper(this);
        this.helper.initAttributes(context, attr, defStyleAttr, 0);
        // The reflective change happens only when the cached flag is false, and its default is
        // true; if the field is missing or cannot be set, the error is logged and construction
        // goes on.
        if (!CachePreferences.getInstance().getBoolean("space_cc_scroll_clickable_enable", true)) {
            // Switch off VRecyclerView's private flag "C" through reflection
            try {
                Field field = VRecyclerView.class.getDeclaredField("C");
                field.setAccessible(true);
                field.set(this, Boolean.FALSE);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, new StringBuilder("onScrollClickSwitchEnabled ex = "), "SpaceRecyclerView");
            }
        }
    }

    @Override
    public final void bindModel(GridChangeListener listener) {
        if (this.helper != null) {
            this.helper.setGridRule(listener);
        }
    }

    @Override
    public final void release() {
        if (this.helper != null) {
            this.helper.notifyGridLayout();
        }
    }

    @Override
    public final boolean isGridIndentShown() {
        return this.helper != null && this.helper.isGridIndentShown();
    }

    @Override
    public final void setGridIndentOpen(boolean enabled) {
        if (this.helper != null) {
            this.helper.setGridIndentOpen(enabled);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.helper != null) {
            this.helper.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.helper != null) {
            this.helper.setHeight(getMeasuredHeight());
            this.helper.setWidth(getMeasuredWidth());
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.helper != null) {
            this.helper.drawRoundCorner(canvas);
        }
        super.draw(canvas);
    }

    public final void setSpaceBackground(Drawable drawable) {
        if (this.helper != null) {
            this.helper.setBackgroundDrawable(drawable);
        }
    }

    @Override
    protected final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (this.helper != null) {
            this.helper.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.helper != null) {
            this.helper.onConfigurationChanged(newConfig);
        }
    }

    public final void setCornerRadius(int radiusDimenResId) {
        if (this.helper != null) {
            this.helper.setBackgroundResId(radiusDimenResId);
        }
    }
}
