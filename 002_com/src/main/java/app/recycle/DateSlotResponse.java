/*
 * Maps a reply whose data field is a list of date slots, each with a date string, a day index kept
 * as a string, and a list of time strings.
 */
package app.recycle;

import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DateSlotResponse extends BaseServerBean {
    @SerializedName("data")
    private List<DateSlot> data;

    public final List<DateSlot> getData() {
        return data;
    }

    public static final class DateSlot {
        @SerializedName("date")
        private String date;
        @SerializedName("dayIndex")
        private String dayIndex;
        @SerializedName("time")
        private List<String> time;

        public final String getDate() {
            return date;
        }

        public final String getDayIndex() {
            return dayIndex;
        }

        public final List<String> getTime() {
            return time;
        }
    }
}
