/*
 * Parses a usage-count response, passes the remaining and used counts to FilmNotificationManager
 * and always returns null. A retcode of 0 with a data object leads to a judge call chosen by
 * queryType. An empty body, another retcode, a missing data object or bad JSON each call
 * skipRemind.
 */
package info.parser;

import android.text.TextUtils;

import com.vivo.space.lib.utils.LogUtils;

import film.notification.FilmNotificationManager;

import app.json.DataParser;
import app.json.JsonParserUtil2;

import logging.ConcatLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class FilmNumInfoParser extends DataParser {
    /**
     * 0 selects the yearly-level check and 1 the interval check. With any other value, a valid
     * response triggers neither check and does not call skipRemind either.
     */
    private int queryType;

    public final void setQueryType(int type) {
        this.queryType = type;
    }

    @Override // app.json.DataParser
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.error("FilmNumInfoParser", "FilmNumInfoParser data is null");
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        }
        ConcatLogger.log("data: ", data, "FilmNumInfoParser");
        try {
            JSONObject object = new JSONObject(data);
            int status = JsonParserUtil2.getInt("retcode", object);
            if (status == 0) {
                JSONObject jsonObject = JsonParserUtil2.getJsonObject("data", object);
                if (jsonObject != null) {
                    int remainedTimes = JsonParserUtil2.getInt("remainedTimes", jsonObject);
                    int usedTimes = JsonParserUtil2.getInt("usedTimes", jsonObject);
                    LogUtils.debug("FilmNumInfoParser", "FilmNumInfoParser   query   remainderNum =     " + remainedTimes + "      useTimes =   " + usedTimes);
                    // With remainedTimes 2, usedTimes 1 and queryType 1, the call is
                    // judgeByLastFilmTimeInterval(1, 2): the used count goes first.
                    if (this.queryType == 0) {
                        FilmNotificationManager.getInstance().judgeByYearLevel(remainedTimes);
                    } else if (this.queryType == 1) {
                        FilmNotificationManager.getInstance().judgeByLastFilmTimeInterval(usedTimes, remainedTimes);
                    }
                    return null;
                }
            }
            // Reached for a non-zero retcode and for a zero retcode without a data object.
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("FilmNumInfoParser", "ex=", e);
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        }
    }
}
