/*
 * Captures the outcome of adding a calendar event: onEventAdded turns the event id, title and
 * description into a setCalendarEventCallback JS call string, which getResult returns, or null
 * before any call.
 */
package app.web.jsbridge;

import com.vivo.space.utils.CalendarReminderUtils;
import com.vivo.space.utils.SpaceCommonUtil;

final class CalendarEventResultHolder implements CalendarReminderUtils.EventAddedCallback {
    private String result;

    @Override
    public final void onEventAdded(long id, String title, String description) {
        this.result = SpaceCommonUtil.buildJsCallString("setCalendarEventCallback", String.valueOf(id), String.valueOf(title), String.valueOf(description));
    }

    public final String getResult() {
        return this.result;
    }

    public CalendarEventResultHolder() {
    }
}
