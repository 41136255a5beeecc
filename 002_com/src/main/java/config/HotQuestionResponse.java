/*
 * Holds a parsed hot-question reply: the "data" array becomes a list of HotQuestionData, while
 * title and subtitle have no annotation, so Gson matches them by field name, and callers can also
 * overwrite them through the setters.
 */
package config;

import app.fenlalin.bean.HotQuestionData;
import app.net.BaseServerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HotQuestionResponse extends BaseServerBean {
    @SerializedName("data")
    private List<HotQuestionData> data;
    private String subtitle;
    private String title;

    public final List<HotQuestionData> getData() {
        return this.data;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public final String toString() {
        // Only the list goes into the string; title and subtitle are left out.
        return androidx.collection.g_2.c(new StringBuilder("HotQuestionResponseData{mData="), this.data, '}');
    }
}
