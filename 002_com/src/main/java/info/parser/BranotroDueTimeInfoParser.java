/*
 * Parses a due-time response, reports the outcome to FilmNotificationManager and always returns
 * null. A respCode of 200 with a non-empty dueTime stores that value as the expire time. The
 * manager then judges its sell time using the query type set through setQueryType. Every other
 * handled outcome, including empty input and bad JSON, calls skipRemind.
 */
package info.parser;

import android.text.TextUtils;

import com.vivo.space.branotro.utils.BranotroManager;
import com.vivo.space.lib.utils.LogUtils;

import film.notification.FilmNotificationManager;

import app.json.DataParser;
import app.json.JsonParserUtil2;

import logging.ConcatLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class BranotroDueTimeInfoParser extends DataParser {
    /**
     * Set before parseData runs. It defaults to 0 and is passed unchanged to
     * judgeSellTimeIsQualified.
     */
    private int queryType;

    public final void setQueryType(int type) {
        this.queryType = type;
    }

    @Override // app.json.DataParser
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.error("BranotroDueTimeInfoParser", "BranotroDueTimeInfoParser data is null");
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        }
        ConcatLogger.log("data: ", data, "BranotroDueTimeInfoParser");
        try {
            JSONObject object = new JSONObject(data);
            // A missing respCode throws JSONException, which ends in skipRemind. A numeric 200
            // also matches, because getString converts it to text.
            String respCode = object.getString("respCode");
            if (TextUtils.equals("200", respCode)) {
                String dueTime = JsonParserUtil2.getStringOrDefault("dueTime", object, null);
                if (TextUtils.isEmpty(dueTime)) {
                    FilmNotificationManager.getInstance().skipRemind();
                } else {
                    // The expire time is stored before the sell time is read and judged.
                    BranotroManager.getInstance().setExpireTime(dueTime);
                    long sellTime = FilmNotificationManager.getInstance().getSellTime();
                    LogUtils.debug("BranotroDueTimeInfoParser", "BranotroDueTimeInfoParser   query   selltime = " + sellTime);
                    FilmNotificationManager.getInstance().judgeSellTimeIsQualified(this.queryType, sellTime);
                }
            } else {
                FilmNotificationManager.getInstance().skipRemind();
            }
            return null;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("BranotroDueTimeInfoParser", "ex=", e);
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        }
    }
}
