/*
 * Base view for new-product floors that binds a NewProductDataV2 item, hands it to the subclass
 * renderer and ties the view's lifetime to two listener registries. Attaching adds it to the
 * listener manager and EventBus, detaching removes both and clears queued main-thread work, so
 * each attach is paired with one detach. Subclasses expose their image, fold, left and right views
 * through the hook methods; the base uses them to run the floor fade animation on an event and,
 * after each layout of non-cached data, to report the image's screen rectangle to the popup
 * manager.
 */
package com.vivo.space.widget.newproduct;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vivo.space.component.jsonparser.BaseItem;
import com.vivo.space.jsonparser.data.NewProductDataV2;
import com.vivo.space.lib.utils.LogUtils;
import com.vivo.space.lib.utils.ViewUtils;
import com.vivo.space.utils.NewProductPopupManager;

import event.AdvEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNewProductLayout extends ConstraintLayout implements binder.ItemBinder, notify.ChangeNotifier.OnChangeListener {
    /**
     * Static, so one handler is shared by every instance and subclass posting to the main thread.
     */
    protected static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected String source = "";
    /**
     * Last bound item; stays null until bind receives a NewProductDataV2.
     */
    protected NewProductDataV2 currentData;

    protected abstract void renderData(NewProductDataV2 data);
    protected View getImageView() {
        return null;
    };
    protected View getFoldView() {
        return null;
    };

    protected View getLeftView() {
        return null;
    }

    protected View getRightView() {
        return null;
    }

    public BaseNewProductLayout(@NonNull Context context,
        @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNewProductLayout(@NonNull Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void bind(BaseItem item, int index, boolean isShow) {
        // Delegates with an empty source string.
        bind(item, index, isShow, "");
    }

    @Override
    public final void bind(BaseItem item, int index, boolean isShow, String source) {
        // The source is stored even when the item is of another type, which leaves currentData and
        // the rendered content unchanged.
        this.source = source;
        if (item instanceof NewProductDataV2) {
            currentData = (NewProductDataV2) item;
            renderData(currentData);
        }
    }

    @Override
    public final void refresh() {
        // Re-renders the last bound data; before any successful bind this passes null to
        // renderData.
        renderData(currentData);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.ListenerManager.getInstance().addListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because the handler is shared, this drops every pending callback and message on it,
        // including those queued by other instances.
        mainHandler.removeCallbacksAndMessages(null);
        listener.ListenerManager.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdvEvent event) {
        LogUtils.d("BaseNewProductLayout", "onEvent: AdvEvent=" + event);
        if (event != null && "FLOOR_ALPHA_ANIM_START".equals(event.getType())) {
            // Only non-null views are collected, in left, right, fold order; a subclass returning
            // null for all three passes an empty list.
            ArrayList arrayList = new ArrayList();
            if (getLeftView() != null) {
                arrayList.add(getLeftView());
            }
            if (getRightView() != null) {
                arrayList.add(getRightView());
            }
            if (getFoldView() != null) {
                arrayList.add(getFoldView());
            }
            floor.FloorAnimHelper.startAlphaAnim(arrayList);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewUtils.setViewStyle(0, this);
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached data skips this, so the popup manager only receives a rectangle measured for live
        // data; a null rect leaves its stored rectangle untouched.
        if (currentData != null && !currentData.isFromCache()) {
            View descView = getImageView();
            Rect rect = com.vivo.space.utils.ViewRectUtils.getRectOnScreen(descView);
            if (rect != null) {
                NewProductPopupManager.getInstance().setFloorRect(rect);
            }
        }
    }
}
