/*
 * Stores one TimestampHistory per preference key as Gson JSON in SettingPreferences and reads it
 * back to count records over a period. recordTimestamp does a read, append and write cycle, while
 * getCount only reads and turns every failure into 0.
 */
package com.vivo.space.lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.vivo.space.lib.sp.SettingPreferences;

public final class TimestampRecordManager {
    /**
     * getInstance returns the manager produced by this holder's create(); recordTimestamp is
     * static and does not use it.
     */
    private static final ResettableLazy<TimestampRecordManager> instanceHolder = new ResettableLazy() {

        @Override
        protected final Object create() {
            return new TimestampRecordManager();
        }
    };

    public static TimestampRecordManager getInstance() {
        return instanceHolder.get();
    }
    /**
     * How many times were recorded under key in the given period ("1" to "4": the last 7, 30, 90
     * or 365 days before today); 0 when nothing readable is stored.
     */
    public final int getCount(String key, String period) {
        try {
            String result = SettingPreferences.getInstance().getString(key, "");
            if (TextUtils.isEmpty(result)) {
                return 0;
            }
            TimestampHistory history = new Gson().fromJson(result, TimestampHistory.class);
            return history == null ? 0 : history.countInPeriod(period);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void recordTimestamp(String key) {

        TimestampHistory history;

        try{
            String result = SettingPreferences.getInstance().getString(key, "");
            if(TextUtils.isEmpty(result)){
                history = new TimestampHistory();
            }else{
                Gson gson = new Gson();
                history = gson.fromJson(result, TimestampHistory.class);
            }

            history.recordCurrentTime();
            String json = new Gson().toJson(history);
            SettingPreferences.getInstance().putString(key, json);
        }catch (Exception e){

            // Reached when the stored JSON fails to parse or parses to null, since the
            // recordCurrentTime call then throws; the old history is replaced by one that holds
            // only the current time.
            history = new TimestampHistory();
            history.recordCurrentTime();
            String json = new Gson().toJson(history);
            SettingPreferences.getInstance().putString(key, json);
        }
    }
}
