/*
 * Shows the time left on an order quick view: bindItem stores the item, registers with the shared
 * QuickViewTimer and draws at once, and each tick draws again. setPlainText or detaching from the
 * window unregisters it. The time left is close minus system time for paid orders and end minus
 * start for comments.
 */
package com.vivo.space.service.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.space.lib.widget.torviria.SpaceTextView;
import com.vivo.space.service.R;
import com.vivo.space.service.jsonparser.data.uibean.order.BaseQuickViewItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderCommentItem;
import com.vivo.space.service.jsonparser.data.uibean.order.OrderPaidItem;
import com.vivo.space.service.utils.QuickViewTimer;

import app.util7.DateUtils2;

/**
 * Countdown text of an order quick view: the time left until a paid order closes or a comment
 * window ends, refreshed on every QuickViewTimer tick. setPlainText shows fixed text instead and
 * stops the countdown.
 */
public class TimerTextView extends SpaceTextView implements QuickViewTimer.TimerCallback {
    /**
     * One day in milliseconds, used to split the time left into whole days and a remainder.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private BaseQuickViewItem item;

    public TimerTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bindItem(BaseQuickViewItem item) {
        this.item = item;
        // Removing before adding keeps a single registration when the view is bound again.
        QuickViewTimer.getInstance().removeCallback(this);
        QuickViewTimer.getInstance().addCallback(this);
        refreshTime();
    }

    public void setPlainText(CharSequence text) {
        // Clearing the item makes refreshTime return early, so nothing redraws over this text.
        item = null;
        QuickViewTimer.getInstance().removeCallback(this);
        setText(text);
    }

    @Override
    public void onTick() {
        refreshTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QuickViewTimer.getInstance().removeCallback(this);
    }

    private void refreshTime() {
        long left;
        if (item instanceof OrderPaidItem) {
            OrderPaidItem order = (OrderPaidItem) item;
            left = order.getOrderCloseTime() - order.getOrderSystemTime();
        } else if (item instanceof OrderCommentItem) {
            OrderCommentItem order = (OrderCommentItem) item;
            left = order.getEndTime() - order.getStartTime();
        } else {
            return;
        }
        // A time already past shows as zero rather than negative.
        left = Math.max(0, left);
        long days = left / DAY_MILLIS;
        // For example, 90,061,000 ms is 1 whole day and 3,661,000 ms over, so the day text is
        // followed by the remainder formatted as 1 h 1 min 1 s; with no whole day only the
        // remainder shows.
        String time = DateUtils2.formatHourMinuteSeconds(left % DAY_MILLIS);
        setText(days > 0
                ? getResources().getQuantityString(R.plurals.space_service_timer_day, (int) days, (int) days) + " " + time
                : time);
    }
}
