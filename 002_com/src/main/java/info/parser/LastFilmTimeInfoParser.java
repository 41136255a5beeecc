/*
 * Parses a last-creation-time response, hands createTime and the query type to
 * FilmNotificationManager, and always returns null. Only a retcode of 0 with a data object reaches
 * judgeLastFilmTimeQualified. Every other handled outcome calls skipRemind.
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

public final class LastFilmTimeInfoParser extends DataParser {
    /**
     * Defaults to 0 and is forwarded unchanged; call setQueryType before parseData to use another
     * value.
     */
    private int queryType;

    public final void setQueryType(int type) {
        this.queryType = type;
    }

    @Override // app.json.DataParser
    public final Object parseData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.error("LastFilmTimeInfoParser", "LastFilmTimeInfoParser data is null");
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        }
        ConcatLogger.log("data: ", data, "LastFilmTimeInfoParser");
        try {
            JSONObject object = new JSONObject(data);
            int status = JsonParserUtil2.getInt("retcode", object);
            if (status == 0) {
                JSONObject dataObj = JsonParserUtil2.getJsonObject("data", object);
                if (dataObj != null) {
                    // The default passed is null, so createTime can be null and is still forwarded
                    // without a check.
                    String createTime = JsonParserUtil2.getStringOrDefault("createTime", dataObj, null);
                    LogUtils.debug("LastFilmTimeInfoParser", "LastFilmTimeInfoParser    query   createtime =   " + createTime);
                    FilmNotificationManager.getInstance().judgeLastFilmTimeQualified(this.queryType, createTime);
                    return null;
                }
            }
            // Covers a non-zero retcode and also a zero retcode whose data object is missing.
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        } catch (JSONException e) {
            LogUtils.errorWithThrowable("LastFilmTimeInfoParser", "ex=", e);
            FilmNotificationManager.getInstance().skipRemind();
            return null;
        }
    }
}
